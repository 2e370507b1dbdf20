/*
 * Integration tests for the terminal parameter endpoints: set and query commands are posted as
 * forms, and their effect is read back through one device's paged command history. Each test
 * records now() before sending and passes it as the history's startTime, so entries from earlier
 * runs fall outside its window. unique() supplies fresh values so that expected params cannot
 * match old entries. entries flattens a history page to type/params/replyStatus strings, where in
 * these tests type 1 is a query and 2 a set; each device from D0002 to D0005 serves one test, and
 * D0007 is offline.
 */
package com.belnemex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** /terminalParam against the big-data stand-in; each test uses its own device and reads its history from its own start. */
public class TerminalParamJobsIT extends JobTestSupport {

    /**
     * Display message expected whenever the app accepts a command.
     */
    private static final String SENT = "指令发送成功";
    /**
     * Label prefixes the history puts before the values of parameters 1 and 2.
     */
    private static final String P1 = "车载终端本地存储时间周期:", P2 = "正常时信息上报时间周期:";

    private static String msg(String body) throws Exception {
        return json(body).get("displayMessage").asText();
    }

    private static String set(String did, String params, String values) throws Exception {
        // params and paramsValue are parallel comma-separated lists, e.g. 1,2 with 12345,12346.
        return msg(postForm("/terminalParam/setTerminalParam", "did", did, "params", params, "paramsValue", values, "userName", "admin"));
    }

    private static String ask(String did, String params) throws Exception {
        return msg(postForm("/terminalParam/queryTerminalParam", "did", did, "params", params, "userName", "admin"));
    }

    private static String now() {
        // Second precision in a fixed-width pattern, so these strings order by time when compared
        // as text.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JsonNode history(String did, String since, int length, int start) throws Exception {
        // The history filter takes the device, the start time and the vehicle number, which for
        // these seeded devices is V- plus the did.
        return json(postJson("/terminalParam/queryTerminalParamHistory",
                page(length, start, "equal.did", did, "equal.startTime", since, "equal.vehicleNumber", "V-" + did)));
    }

    /** Each entry as type/params/replyStatus. */
    private static List<String> entries(JsonNode history) {
        List<String> list = new ArrayList<>();
        history.get("data").forEach(e -> list.add(e.get("type").asText() + "/" + e.get("params").asText() + "/" + e.get("replyStatus").asText()));
        return list;
    }

    private static int unique() {
        // For a non-negative nanoTime this lies in 10000 to 99999: remainder 0 gives 10000 and
        // remainder 89999 gives 99999.
        return (int) (System.nanoTime() % 90000) + 10000;
    }

    @Test
    public void vehicleListPagesTheMatchingVehicles() throws Exception {
        JsonNode r = json(postJson("/terminalParam/queryVehicleListForPage",
                page(2, 1, "like.idPath", "100101", "equal.sSearch", "LBNEV20A00000000")));
        // Three vehicles match the org path and search text; a page of two from offset 1 starts at
        // D0005.
        assertEquals(3, r.get("recordsTotal").asInt());
        assertEquals("D0005 D0006", r.get("data").get(0).get("did").asText() + " " + r.get("data").get(1).get("did").asText());
        assertEquals("组织A1", r.get("data").get(0).get("orgName").asText());
        JsonNode none = json(postJson("/terminalParam/queryVehicleListForPage", page(10, 0, "equal.sSearch", "none-" + unique())));
        // asInt gives 0 for an array or null node, so this holds when data is empty.
        assertEquals(0, none.get("data").asInt());
    }

    @Test
    public void queryIsSentAndItsReplyDecoded() throws Exception {
        String since = now();
        assertEquals(SENT, ask("D0002", "7,8"));
        JsonNode h = history("D0002", since, 10, 0);
        assertEquals(List.of("1/硬件版本:HW1.0,固件版本:FW2.3.0/0"), entries(h));
        JsonNode e = h.get("data").get(0);
        assertEquals("V-D0002", e.get("vehicleNumber").asText());
        // Both times are at or after since under the text ordering noted at now().
        assertTrue(e.get("sendTimeStr").asText().compareTo(since) >= 0);
        assertTrue(e.get("receiveTimeStr").asText().compareTo(since) >= 0);
    }

    @Test
    public void setIsSentAndShownWithItsValues() throws Exception {
        String since = now();
        int v = unique();
        assertEquals(SENT, set("D0003", "1,2", v + "," + (v + 1)));
        assertEquals(List.of("2/" + P1 + v + "," + P2 + (v + 1) + "/0"), entries(history("D0003", since, 10, 0)));
    }

    /** A set, then a query a second later: newest first, the query answering the values set (id 5 travels Base64). */
    @Test
    public void historyShowsSetThenQueryNewestFirst() throws Exception {
        String since = now();
        int v = unique();
        String host = "gw" + v + ".example.cn";
        assertEquals(SENT, set("D0004", "1,5", v + "," + host));
        // Waiting more than one second puts the query's send time in a later second than the
        // set's, which fixes the newest-first order.
        Thread.sleep(1100);
        assertEquals(SENT, ask("D0004", "1,5"));
        String params = P1 + v + ",远程服务与管理平台网关域名:" + host;
        // The query (type 1) comes first, and its reply shows the same labelled values as the set,
        // including the host for id 5.
        assertEquals(List.of("1/" + params + "/0", "2/" + params + "/0"), entries(history("D0004", since, 10, 0)));
    }

    @Test
    public void offlineDeviceRefusesBothCommands() throws Exception {
        String since = now();
        assertEquals("车辆不在线,不能下发控制指令", set("D0007", "1", "10"));
        assertEquals("车辆不在线,不能下发控制指令", ask("D0007", "1"));
        // Refused commands leave no history entries.
        assertEquals(0, history("D0007", since, 10, 0).get("data").asInt());
    }

    /** Three sets (possibly within one second, so of equal send time): pages are slices of the whole ordered list. */
    @Test
    public void historyPagesByOffsetAndLimit() throws Exception {
        String since = now();
        int v = unique();
        for (int i = 0; i < 3; i++) {
            assertEquals(SENT, set("D0005", "1", String.valueOf(v + i)));
        }
        // Entries with equal send times may come in any order, so this page is compared as a Set,
        // and later pages are checked against slices of this list.
        List<String> all = entries(history("D0005", since, 10, 0));
        assertEquals(Set.of("2/" + P1 + v + "/0", "2/" + P1 + (v + 1) + "/0", "2/" + P1 + (v + 2) + "/0"), Set.copyOf(all));
        // Length 1 at start 1 is the second entry.
        assertEquals(all.subList(1, 2), entries(history("D0005", since, 1, 1)));
        JsonNode last = history("D0005", since, 2, 2);
        // At start 2 only one of the three entries remains, even though length is 2.
        assertEquals(all.subList(2, 3), entries(last));
        assertEquals(3, last.get("recordsTotal").asInt());
        // Offset 4 is past the end: data is empty, but recordsTotal still counts all three.
        JsonNode beyond = history("D0005", since, 2, 4);
        assertEquals(0, beyond.get("data").asInt());
        assertEquals(3, beyond.get("recordsTotal").asInt());
    }
}
