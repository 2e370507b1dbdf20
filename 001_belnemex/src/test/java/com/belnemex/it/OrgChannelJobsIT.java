package com.belnemex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnemex.it.UserRoleJobsIT.RUN;
import static com.belnemex.it.UserRoleJobsIT.getJson;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.Test;

/** /organization, /orgTree, /channel and /generalCode. */
public class OrgChannelJobsIT extends JobTestSupport {

    static JsonNode nameSearch(String name) throws Exception {
        return json(postJson("/orgTree/querySynchronizedOrgTree", Map.of("likeMap", Map.of("name", name))));
    }

    static String insertChannel(String number, String orgId) throws Exception {
        return json(postForm("/channel/insert", "channelNumber", number, "channelName", "渠道" + number, "orgId", orgId)).get("displayMessage").asText();
    }

    /** "id name [children;...]" of tree nodes. */
    static String tree(JsonNode node) {
        if (node.isArray()) {
            StringBuilder list = new StringBuilder();
            node.forEach(child -> list.append(tree(child)).append(';'));
            return list.toString();
        }
        return node.get("id").asText() + " " + node.get("name").asText() + (node.hasNonNull("children") ? " [" + tree(node.get("children")) + "]" : "");
    }

    @Test
    public void queryOrgList() throws Exception {
        assertEquals("100101 组织A1;", tree(getJson("/organization/queryOrgList?parentId=100100")));
    }

    @Test
    public void initOrgTree() throws Exception {
        JsonNode root = getJson("/orgTree/initOrgTree?orgId=100000");
        assertEquals("100000 根组织 [100100 组织A;100200 组织B;]", tree(root));
        assertEquals("true false", root.at("/children/0/isParent").asText() + " " + root.at("/children/1/isParent").asText());
    }

    @Test
    public void queryAsynchronousTree() throws Exception {
        assertEquals("100101 组织A1;", tree(getJson("/orgTree/queryAsynchronousTree?id=100100")));
    }

    /** The organisations whose name matches, with their ancestors only. */
    @Test
    public void querySynchronizedOrgTree() throws Exception {
        assertEquals("100000 根组织 [100100 组织A [100101 组织A1;];]", tree(nameSearch("A1")));
    }

    @Test
    public void insertChannel() throws Exception {
        assertEquals("添加成功!", insertChannel("CI" + RUN, "100200"));
        assertEquals("[渠道CI" + RUN + ", 100200]", query("SELECT channel_name, org_id FROM tb_channel WHERE channel_number = ?", "CI" + RUN)
                .get(0).values().toString());
    }

    @Test
    public void queryChannelListForPage() throws Exception {
        insertChannel("CP" + RUN, "100100");
        JsonNode result = json(postJson("/channel/queryChannelListForPage", page(10, 0, "like.channelNumber", "CP" + RUN)));
        assertEquals(1, result.get("recordsTotal").asInt());
        assertEquals("渠道CP" + RUN + " 组织A", result.at("/data/0/channelName").asText() + " " + result.at("/data/0/orgName").asText());
    }

    @Test
    public void queryOrgRoot() throws Exception {
        JsonNode roots = getJson("/channel/queryOrgRoot?orgId=100101");
        assertEquals(1, roots.size());
        assertEquals("100100 组织A", roots.at("/0/orgId").asText() + " " + roots.at("/0/orgName").asText());
    }

    @Test
    public void queryGeneralCode() throws Exception {
        JsonNode codes = getJson("/generalCode/queryGeneralCode");
        assertEquals("启用 0", codes.at("/userStatus/0/name").asText() + " " + codes.at("/userStatus/1/value").asText());
        assertEquals(19, codes.get("alarmCode").size());
    }

    @Test
    public void duplicateChannelNumberIsRefused() throws Exception {
        insertChannel("CD" + RUN, "100100");
        assertEquals("渠道编号已存在", insertChannel("CD" + RUN, "100200"));
        assertEquals("100100", query("SELECT org_id FROM tb_channel WHERE channel_number = ?", "CD" + RUN).get(0).get("org_id"));
    }

    @Test
    public void nameSearchKeepsEveryMatchInNameOrder() throws Exception {
        assertEquals("100000 根组织 [100100 组织A [100101 组织A1;];100200 组织B;]", tree(nameSearch("组织")));
        assertTrue(nameSearch("无此组织" + RUN).get("id").isNull());
    }
}
