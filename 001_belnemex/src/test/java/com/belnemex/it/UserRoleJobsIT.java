/*
 * Integration tests for user and role management, login, the permission trees and the operation
 * log. The class logs in once as admin before any test, so form, get and postJson act as admin,
 * while test users log in through OWN with its own cookie jar. Each test creates the users and
 * roles it needs under unique names, so tests do not depend on each other or on earlier runs. user
 * and role add through the endpoints and then read the new id back by SQL. Results are checked
 * through endpoint replies, through SQL on the user, role, permission and log tables, and once
 * through Redis.
 */
package com.belnemex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/** /user, /role, /permission, login and the operation log. */
public class UserRoleJobsIT extends JobTestSupport {

    /**
     * Ids of the seeded admin role and the seeded ordinary role.
     */
    static final String ADMIN_ROLE = "10000000000000000000000000000001", USER_ROLE = "10000000000000000000000000000002";
    /**
     * Start time in milliseconds written in base 36, so names from different runs differ.
     */
    static final String RUN = Long.toString(System.currentTimeMillis(), 36);
    /**
     * Counter appended by unique; it only grows during a run.
     */
    static int n;
    /** Test users log in on this client, so the shared session stays the admin's. */
    static final HttpClient OWN = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @BeforeClass
    public static void admin() throws Exception {
        login("admin", "admin123");
    }

    static String unique(String prefix) {
        // With RUN abc and n at 4, unique with prefix lg returns lgabc4 and leaves n at 5.
        return prefix + RUN + n++;
    }

    static String form(String path, String... pairs) throws Exception {
        // Posts a form and returns only the displayMessage text of the reply.
        return json(postForm(path, pairs)).get("displayMessage").asText();
    }

    static JsonNode getJson(String path) throws Exception {
        // The body bytes are decoded as UTF-8 so that non-ASCII names compare correctly.
        return json(new String(get(path).body(), "UTF-8"));
    }

    static Object one(String sql, Object... args) throws Exception {
        // Returns the first value of the first row; a query with no rows throws.
        return query(sql, args).get(0).values().iterator().next();
    }

    /** [[real_name, enable_flag, org_id, role, organisation], ...], a list per relation pair */
    static String relations(String id) throws Exception {
        List<Object> rows = new ArrayList<>();
        // The LEFT JOINs keep the user row after its role or organisation link is gone, showing
        // null in its place; a user with two links of one kind gives two rows.
        query("SELECT u.real_name, u.enable_flag, u.org_id, ur.sys_role_id, uo.sys_organization_id FROM sys_user u LEFT JOIN sys_user_role ur"
                + " ON ur.sys_user_id = u.id LEFT JOIN sys_user_organization uo ON uo.sys_user_id = u.id WHERE u.id = ?", id).forEach(r -> rows.add(r.values()));
        return rows.toString();
    }

    /** A new user of organisation 100100 with password pw1; its id. */
    static String user(String name, String roleId) throws Exception {
        // The id is looked up among enabled users only, so a soft-deleted user of the same name is
        // skipped.
        assertEquals("添加成功!", form("/user/insert", "userName", name, "password", "pw1", "orgId", "100100", "roleId", roleId));
        return (String) one("SELECT id FROM sys_user WHERE user_name = ? AND enable_flag = '1'", name);
    }

    static String roleRow(String id) throws Exception {
        // Permission ids are joined in id order, giving null when the role has none.
        return query("SELECT role_name, role_type, role_source, org_id, enable_flag, (SELECT GROUP_CONCAT(sys_permission_id ORDER BY"
                + " sys_permission_id) FROM sys_role_permission WHERE sys_role_id = r.id) FROM sys_role r WHERE id = ?", id).get(0).values().toString();
    }

    static String role(String name, String orgId, String permissionIds) throws Exception {
        assertEquals("添加成功!", form("/role/insert", "roleName", name, "orgId", orgId, "permissionIds", permissionIds));
        return (String) one("SELECT id FROM sys_role WHERE role_name = ? AND enable_flag = '1'", name);
    }

    static HttpResponse<String> ownLogin(String name, String password) throws Exception {
        // The JSON is built by concatenation, so names and passwords here must not contain quotes;
        // sending through OWN puts the new session's cookies only in OWN's jar.
        return OWN.send(HttpRequest.newBuilder(URI.create(BASE + "/login/userLogin")).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers
                .ofString("{\"equalMap\":{\"userName\":\"" + name + "\",\"password\":\"" + password + "\"}}")).build(), HttpResponse.BodyHandlers.ofString());
    }

    static String loginMsg(String name, String password) throws Exception {
        JsonNode result = json(ownLogin(name, password).body());
        // A successful login carries flag; a failure has a null flag, and its resultMsg is
        // returned instead.
        return result.get(result.get("flag").isNull() ? "resultMsg" : "flag").asText();
    }

    static List<String> ids(JsonNode nodes, String field) {
        List<String> ids = new ArrayList<>();
        nodes.forEach(node -> ids.add(node.get(field).asText()));
        return ids;
    }

    @Test
    public void loginWithRightPassword() throws Exception {
        String name = unique("lg"), id = user(name, USER_ROLE);
        HttpResponse<String> response = ownLogin(name, "pw1");
        assertEquals("组织A", json(response.body()).at("/data/orgName").asText());
        String cookies = response.headers().allValues("Set-Cookie").toString();
        // The cookies must name the new user and its organisation, and the whole cookie list
        // serves as the failure message.
        assertTrue(cookies, cookies.contains("COOKIE_USERID=" + id) && cookies.contains("COOKIE_ORGID=100100"));
        try (Jedis redis = redis(0)) {
            // The session is kept in Redis database 0 under the user id plus SUPPORT; it holds the
            // role and has an expiry set.
            assertEquals(USER_ROLE, json(redis.get(id + "SUPPORT")).get("roleId").asText());
            assertTrue(redis.ttl(id + "SUPPORT") > 0);
        }
    }

    @Test
    public void loginWithWrongPassword() throws Exception {
        HttpResponse<String> response = ownLogin("admin", "wrong");
        // A wrong password gives the message and sets no cookie, which shows as an empty list.
        assertEquals("密码错误 []", json(response.body()).get("resultMsg").asText() + " " + response.headers().allValues("Set-Cookie"));
    }

    @Test
    public void annotatedEndpointLogsTheOperator() throws Exception {
        String name = unique("op"), id = user(name, USER_ROLE);
        // The call is made in the test user's session rather than the admin's, so the log row must
        // name that user.
        ownLogin(name, "pw1");
        // Sent as a GET with query parameters.
        OWN.send(HttpRequest.newBuilder(URI.create(BASE + "/user/startOrRevokeUser?userStatus=1&id=" + id)).build(), HttpResponse.BodyHandlers.ofString());
        // There must be exactly one log row for the changed user, carrying the operation type and
        // module.
        assertEquals(List.of(Map.of("user_name", name, "operation_type", "startOrRevoke", "operation_module", "userManage")),
                query("SELECT user_name, operation_type, operation_module FROM sys_log_info WHERE user_id = ?", id));
    }

    @Test
    public void insertUser() throws Exception {
        // A new user has no real name, is enabled, and is linked to the given role and to
        // organisation 100100.
        assertEquals("[[null, 1, 100100, " + USER_ROLE + ", 100100]]", relations(user(unique("in"), USER_ROLE)));
    }

    @Test
    public void queryUserListForPage() throws Exception {
        String name = unique("pg");
        user(name, USER_ROLE);
        JsonNode result = json(postJson("/user/queryUserListForPage", page(10, 0, "like.userName", name)));
        assertEquals(1, result.get("recordsTotal").asInt());
        // The page joins in the organisation and role names.
        assertEquals("组织A 普通用户", result.at("/data/0/orgName").asText() + " " + result.at("/data/0/roleName").asText());
    }

    @Test
    public void queryUser() throws Exception {
        String name = unique("qu"), id = user(name, USER_ROLE);
        JsonNode user = getJson("/user/queryUser?id=" + id);
        assertEquals(name + " 组织A 普通用户", user.get("userName").asText() + " " + user.get("orgName").asText() + " " + user.get("roleName").asText());
    }

    @Test
    public void updateUser() throws Exception {
        // update needs userRoleId from queryUser to identify the role link it replaces.
        String id = user(unique("up"), USER_ROLE), userRoleId = getJson("/user/queryUser?id=" + id).get("userRoleId").asText();
        assertEquals("修改成功!", form("/user/update", "id", id, "realName", "新名", "orgId", "100101", "roleId", ADMIN_ROLE, "userRoleId", userRoleId));
        // The org changes on the user row and on its organisation link, and the role link now
        // points at the admin role.
        assertEquals("[[新名, 1, 100101, " + ADMIN_ROLE + ", 100101]]", relations(id));
    }

    @Test
    public void deleteUser() throws Exception {
        String id = user(unique("de"), USER_ROLE);
        assertEquals("删除成功!", form("/user/delete", "id", id));
        // Delete clears enable_flag and removes both links, but keeps org_id.
        assertEquals("[[null, 0, 100100, null, null]]", relations(id));
    }

    @Test
    public void startOrRevokeUser() throws Exception {
        String name = unique("sr"), id = user(name, USER_ROLE);
        assertEquals("吊销成功!", form("/user/startOrRevokeUser", "id", id, "userStatus", "0"));
        // A revoked account cannot log in until it is enabled again.
        assertEquals("账号已注销", loginMsg(name, "pw1"));
        assertEquals("启用成功!", form("/user/startOrRevokeUser", "id", id, "userStatus", "1"));
        assertEquals("success", loginMsg(name, "pw1"));
    }

    @Test
    public void updatePasswordNeedsTheOldOne() throws Exception {
        String name = unique("pw"), id = user(name, USER_ROLE);
        // A wrong old password leaves the password unchanged, so the second call still uses pw1.
        assertEquals("旧密码错误!", form("/user/updatePassword", "id", id, "userName", name, "password", "bad", "newPassword", "pw2"));
        assertEquals("修改成功!", form("/user/updatePassword", "id", id, "userName", name, "password", "pw1", "newPassword", "pw2"));
        assertEquals("success", loginMsg(name, "pw2"));
    }

    @Test
    public void resetPassword() throws Exception {
        String name = unique("rs"), id = user(name, USER_ROLE);
        assertEquals("重置成功!", form("/user/resetPassword", "id", id, "userName", name, "newPassword", "pw9"));
        assertEquals("success", loginMsg(name, "pw9"));
        // After a reset only the new password works.
        assertEquals("密码错误", loginMsg(name, "pw1"));
    }

    @Test
    public void insertRole() throws Exception {
        String name = unique("ri");
        // Added roles get role_type 2 and role_source 2, are enabled, and hold the given
        // permissions.
        assertEquals("[" + name + ", 2, 2, 100100, 1, 2000,2001]", roleRow(role(name, "100100", "2000,2001")));
    }

    @Test
    public void queryRoleListForPage() throws Exception {
        String name = unique("rp");
        role(name, "100100", "2000,2001");
        JsonNode result = json(postJson("/role/queryRoleListForPage", page(10, 0, "like.roleName", name)));
        assertEquals(1, result.get("recordsTotal").asInt());
        assertEquals("2000,2001", result.at("/data/0/permissionIds").asText());
    }

    @Test
    public void updateRole() throws Exception {
        // Two unique calls with one prefix still give different names, because n grows between
        // them.
        String id = role(unique("ru"), "100100", "2000"), name = unique("ru");
        assertEquals("修改成功!", form("/role/update", "id", id, "roleName", name, "permissionIds", "1000,1001"));
        assertEquals("[" + name + ", 2, 2, 100100, 1, 1000,1001]", roleRow(id));
    }

    @Test
    public void deleteRoleUnlessAUserHoldsIt() throws Exception {
        String name = unique("rd"), id = role(name, "100100", "2000"), userId = user(unique("rd"), id);
        // Deletion is refused while a user holds the role; after that user's soft delete the role
        // can go.
        assertEquals("角色已被用户绑定", form("/role/delete", "id", id));
        form("/user/delete", "id", userId);
        assertEquals("删除成功!", form("/role/delete", "id", id));
        // The role row stays, disabled, with its permission links removed.
        assertEquals("[" + name + ", 2, 2, 100100, 0, null]", roleRow(id));
    }

    @Test
    public void queryRole() throws Exception {
        String name = unique("rq"), id = role(name, "100200", "2000,2002");
        JsonNode role = getJson("/role/queryRole?id=" + id);
        assertEquals(name + " 100200 2000,2002", role.get("roleName").asText() + " " + role.get("orgId").asText() + " " + role.get("permissionIds").asText());
    }

    @Test
    public void queryRoleList() throws Exception {
        String name = unique("rl");
        role(name, "100200", "2000");
        // Listing under the 100200 path shows the new role but not the two seeded roles.
        List<String> names = ids(getJson("/role/queryRoleList?idPath=100000/100200/"), "roleName");
        assertTrue(names.contains(name) && !names.contains("普通用户") && !names.contains("超级管理员"));
    }

    /** Child nodes held bring their parents, unchecked. */
    @Test
    public void queryPermissionTree() throws Exception {
        JsonNode tree = getJson("/permission/queryPermissionTree?sysRoleId=" + role(unique("pt"), "100100", "1001,2001"));
        // Only held nodes and their parents appear: the parents 1000 and 2000, with 1001 alone
        // under 1000.
        assertEquals(List.of("1000", "2000"), ids(tree, "nodeId"));
        assertEquals(List.of("1001"), ids(tree.get(0).get("childrenList"), "nodeId"));
        // The parent is unchecked even though its child is held.
        assertEquals("false true", tree.at("/0/ischecked").asText() + " " + tree.at("/0/childrenList/0/ischecked").asText());
    }

    /** Siblings in descending sort_num order. */
    @Test
    public void queryPermissionTreeByEdit() throws Exception {
        JsonNode tree = getJson("/permission/queryPermissionTreeByEdit?sysRoleId=" + role(unique("pe"), "100100", "1001"));
        // The edit tree shows every top-level permission (parent -1) in the order sorted gives,
        // and under each one all its children in the same order.
        assertEquals(sorted("-1"), ids(tree, "nodeId"));
        for (JsonNode top : tree) {
            assertEquals(sorted(top.get("nodeId").asText()), ids(top.get("childrenList"), "nodeId"));
            // Only the held permission 1001 is checked.
            top.get("childrenList").forEach(c -> assertEquals(c.get("nodeId").asText().equals("1001"), c.get("ischecked").asBoolean()));
        }
    }

    static List<String> sorted(String parentId) throws Exception {
        List<String> ids = new ArrayList<>();
        // Ties in sort_num fall back to id, so the expected order is fixed.
        query("SELECT id FROM sys_permission WHERE parent_id = ? ORDER BY sort_num DESC, id", parentId).forEach(row -> ids.add((String) row.get("id")));
        return ids;
    }

    @Test
    public void queryPermissionByLogin() throws Exception {
        JsonNode list = getJson("/permission/queryPermissionByLogin?sysRoleId=" + role(unique("pl"), "100100", "2002"));
        // A flat list that puts the held permission's parent 2000 before 2002.
        assertEquals(List.of("2000", "2002"), ids(list, "id"));
        assertEquals("/upgrade", list.at("/1/url").asText());
    }

    @Test
    public void duplicateUserAndRoleNamesAreRefused() throws Exception {
        // other is a second role, later renamed to an existing name.
        String name = unique("du"), roleName = unique("dr"), other = role(unique("dr"), "100100", "2000");
        user(name, USER_ROLE);
        // The duplicate name is refused even when no other fields are sent.
        assertEquals("用户名已存在", form("/user/insert", "userName", name));
        role(roleName, "100100", "2000");
        assertEquals("角色名已存在", form("/role/insert", "roleName", roleName, "permissionIds", "2000"));
        // Renaming a role to another role's name is refused too.
        assertEquals("角色名已存在", form("/role/update", "id", other, "roleName", roleName, "permissionIds", "1000"));
    }

    @Test
    public void softDeletedUserAndRoleAreHidden() throws Exception {
        String name = unique("sd"), id = user(name, USER_ROLE), roleName = unique("sd"), roleId = role(roleName, "100100", "2000");
        form("/user/delete", "id", id);
        form("/role/delete", "id", roleId);
        // Both lookups return empty bodies for soft-deleted rows.
        assertEquals(0, get("/user/queryUser?id=" + id).body().length + get("/role/queryRole?id=" + roleId).body().length);
        // Login treats the deleted account as absent.
        assertEquals("账号不存在", loginMsg(name, "pw1"));
        // The names can be reused after the soft delete, and user finds the new row because it
        // searches enabled users only.
        user(name, USER_ROLE);
        role(roleName, "100100", "2000");
    }
}
