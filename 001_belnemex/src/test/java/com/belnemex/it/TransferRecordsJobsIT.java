/*
 * Integration tests for transfer record paging and the CAN detail tabs, checked against fixed rows
 * whose keys are did_yyyyMMddHHmmss. records builds the equalMap filter from key/value pairs and
 * posts it with a limit, and field pulls one property out of every row of a page. getCanDetail
 * returns a list of tabs, which render turns into one string each so that a whole tab can be
 * compared at once. One test adds a platform row through execute and removes it in a finally
 * block.
 */
package com.belnemex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** /platform queryRecordsForPage and getCanDetail over the stand-in's transfer logs and CAN rows (bigdata.json). */
public class TransferRecordsJobsIT extends JobTestSupport {

    private static JsonNode records(int limit, String... pairs) throws Exception {
        Map<String, String> equal = new HashMap<>();
        // pairs alternate key and value, so an odd count reads past the end of the array.
        for (int i = 0; i < pairs.length; i += 2) {
            equal.put(pairs[i], pairs[i + 1]);
        }
        // The body is {"limit": n, "equalMap": {...}}; with no pairs the map is empty.
        return json(postJson("/platform/queryRecordsForPage", Map.of("limit", limit, "equalMap", equal)));
    }

    private static List<String> field(JsonNode page, String name) {
        List<String> list = new ArrayList<>();
        // Each row's property is read with asText, so a JSON null becomes the text null.
        page.get("data").forEach(r -> list.add(r.get(name).asText()));
        return list;
    }

    /** The CAN tabs of one row, each rendered as text[=value][children...]. */
    private static List<String> can(String rowKey) throws Exception {
        List<String> tabs = new ArrayList<>();
        canTabs(rowKey).forEach(t -> tabs.add(render(t)));
        return tabs;
    }

    private static JsonNode canTabs(String rowKey) throws Exception {
        // Every row used here belongs to D0001, so the did is fixed.
        return json(postJson("/platform/getCanDetail", Map.of("equalMap", Map.of("did", "D0001", "rowKey", rowKey))));
    }

    /**
     * Renders text, then =value unless value is JSON null, then the rendered children in
     * List.toString form; a node T with one child A of value 1 gives T[A=1].
     */
    private static String render(JsonNode n) {
        StringBuilder b = new StringBuilder(n.get("text").asText());
        if (!n.get("value").isNull()) b.append('=').append(n.get("value").asText());
        // Only an array of children adds brackets, so a leaf prints none.
        if (n.get("children").isArray()) {
            List<String> children = new ArrayList<>();
            n.get("children").forEach(c -> children.add(render(c)));
            b.append(children);
        }
        return b.toString();
    }

    private static void execute(String sql, Object... args) throws Exception {
        // Each call opens and closes its own connection.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/belnemex?useUnicode=true&characterEncoding=utf8&useSSL=false", "belnemex", "belnemex");
             PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters are 1-based, hence i + 1.
                ps.setObject(i + 1, args[i]);
            }
            ps.executeUpdate();
        }
    }

    @Test
    public void recordsPageByRowKey() throws Exception {
        JsonNode first = records(3, "sSearchParam", "D0001");
        // Limit 3 returns the first three D0001 keys in ascending row-key order.
        assertEquals(List.of("D0001_20240506080000", "D0001_20240506081000", "D0001_20240506082000"), field(first, "rowKey"));
        JsonNode r = first.get("data").get(0);
        // The row combines vehicle and org data with the log's transfer time, agreement and
        // status.
        assertEquals("LBNEV20A000000001 组织A 2024-05-06 08:00:02 0 1", r.get("vin").asText() + " " + r.get("orgName").asText() + " "
                + r.get("transferTime").asText() + " " + r.get("agreement").asText() + " " + r.get("transferStatus").asText());
        // The fourth key is reported as the start of the next page.
        assertEquals("D0001_20240506083000", first.get("nextPageFirstRowKey").asText());
        // Passing that key as startRowKey gives the one remaining row, a link back to the first
        // page's start, and no next key.
        JsonNode second = records(3, "sSearchParam", "D0001", "startRowKey", "D0001_20240506083000");
        assertEquals(List.of("D0001_20240506083000"), field(second, "rowKey"));
        assertEquals(List.of("2"), field(second, "agreement"));
        assertEquals("D0001_20240506080000", second.get("prePageFirstRowKey").asText());
        assertTrue(second.get("nextPageFirstRowKey").isNull());
    }

    @Test
    public void recordsFilteredByDidOrVin() throws Exception {
        List<String> keys = List.of("D0002_20240506090000", "D0002_20240506091000", "D0002_20240506092000", "D0002_20240506093000");
        assertEquals(keys, field(records(10, "sSearchParam", "D0002"), "rowKey"));
        // Searching by the VIN finds the same rows as searching by the did.
        assertEquals(keys, field(records(10, "sSearchParam", "LBNEV20A000000002"), "rowKey"));
    }

    /** A platform of the logs' 127.0.0.1:9001/acc1, added by SQL for this test only. */
    @Test
    public void recordsFilteredByPlatform() throws Exception {
        // A nanoTime suffix keeps the id and the name unique across runs.
        String id = "0it5" + System.nanoTime(), name = "records-" + id;
        execute("INSERT INTO tb_platform (id, name, ip, port, account, agreement, enable_flag, create_time) VALUES (?, ?, '127.0.0.1', '9001', 'acc1', '0', '1', NOW())", id, name);
        // The finally removes the row even when an assertion fails, so the extra platform does not
        // remain for other tests.
        try {
            JsonNode mine = records(20, "platform", id);
            // Only log rows with that address and account match, spread over several devices.
            assertEquals(List.of("D0001_20240506080000", "D0001_20240506081000", "D0002_20240506090000", "D0002_20240506091000",
                    "D0002_20240506093000", "D0003_20240506100000", "D0003_20240506102000"), field(mine, "rowKey"));
            field(mine, "platformName").forEach(n -> assertEquals(name, n));
            List<String> names = field(records(10, "sSearchParam", "D0001"), "platformName");
            // The first two D0001 rows are on this platform and the third is not.
            assertEquals(List.of(name, name), names.subList(0, 2));
            assertNotEquals(name, names.get(2));
        } finally {
            execute("DELETE FROM tb_platform WHERE id = ?", id);
        }
    }

    /** D0099 has transfer logs but no vehicle record. */
    @Test
    public void recordOfADidWithoutVehicleIsKept() throws Exception {
        // Only D0099's logs fall on or after this start time.
        JsonNode page = records(10, "startTime", "2024-05-07 00:00:00");
        assertEquals(List.of("D0099_20240507080000"), field(page, "rowKey"));
        // There is no vehicle record to join, so vin is null, but the row is still listed.
        assertTrue(page.get("data").get(0).get("vin").isNull());
    }

    @Test
    public void failedRecordsQuerySaysSo() throws Exception {
        // A start time without its time part makes the query fail, and the failure is reported
        // through resultMsg.
        assertEquals("查询失败!", records(10, "startTime", "2024-05-07").get("resultMsg").asText());
    }

    @Test
    public void canDetailGroupsLabelledItems() throws Exception {
        JsonNode tabs = canTabs("D0001_20240506081000");
        List<String> types = new ArrayList<>();
        tabs.forEach(t -> types.add(t.get("type").asText()));
        // Tabs come in type order 1 to 4; the other tests read index 1 as position, 2 as alarms
        // and 3 as batteries.
        assertEquals(List.of("1", "2", "3", "4"), types);
        assertEquals("整车数据[采集时间=2024-05-06 08:10:00, 车速(km/h)=52.0, 累计里程(km)=12041.9, 总电压(V)=354.8, 总电流(A)=-48.1, SOC(%)=85]", render(tabs.get(0)));
        assertEquals("报警数据[报警=]", render(tabs.get(2)));
    }

    @Test
    public void canBatteryListsArePacksOfGroupsWithUnits() throws Exception {
        // The battery tab lists voltage packs and then temperature packs, each with groups indexed
        // from 0 and values carrying their unit.
        assertEquals("电池数据[电池包0[电池组0=3.71V, 电池组1=3.72V, 电池组2=3.70V], 电池包1[电池组0=3.69V, 电池组1=3.71V], "
                + "电池包0[电池组0=25℃, 电池组1=26℃], 电池包1[电池组0=24℃, 电池组1=25℃]]", can("D0001_20240506080000").get(3));
    }

    @Test
    public void canGpsStatusCodes() throws Exception {
        // Both status codes are rendered as labels, and the labels differ between the 08:00 and
        // 08:20 rows.
        assertEquals("定位数据[定位时间=2024-05-06 08:00:00, 定位状态=已定位, 定位有效性=已定位, 经度(°)=116.397128, 纬度(°)=39.916527]",
                can("D0001_20240506080000").get(1));
        assertEquals("定位数据[定位时间=2024-05-06 08:20:00, 定位状态=未定位, 定位有效性=未定位, 经度(°)=116.420004, 纬度(°)=39.930457]",
                can("D0001_20240506082000").get(1));
    }

    @Test
    public void canAlarmsNamedByCodeUnknownKept() throws Exception {
        // Known alarm codes are named and joined with |, and the unknown code 99 is kept as its
        // number.
        assertEquals("报警数据[报警=温度差异报警|车载储能装置类型过压报警|99]", can("D0001_20240506080000").get(2));
        assertEquals("报警数据[报警=电池高温报警]", can("D0001_20240506082000").get(2));
    }
}
