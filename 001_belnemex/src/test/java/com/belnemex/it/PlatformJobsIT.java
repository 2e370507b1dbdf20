/*
 * Exercises the /platform endpoints of a running app end to end, checking each reply against
 * MariaDB rows, Redis hashes and, for login, the messages on a Kafka topic. Each test adds its own
 * platform through platform(), which records the new id in CREATED so that cleanUp can soft-delete
 * every one of them after the class. bind() attaches vehicles by small numbers that vid and vin
 * turn into vehicle ids and VINs, and the assertions expect vid(n) to be the vehicle whose did is
 * D000n. The class-level sign-in must run before any request.
 */
package com.belnemex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/** /platform: forwarding platforms and their vehicles, kept in MariaDB, Redis (GB db 1, FB db 2, did-VIN db 3) and Kafka. */
public class PlatformJobsIT extends JobTestSupport {

    /**
     * Current time in base 36, so accounts, login IPs and other values made by one run don't
     * collide with rows or messages left by earlier runs in the shared stores.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
    /**
     * Ids of every platform added through platform(), in creation order. The list is static
     * because JUnit makes a new instance for each test and cleanUp must see all of them.
     */
    private static final List<String> CREATED = new ArrayList<>();
    /**
     * Per-run suffix that keeps accounts distinct within one run: the first call makes
     * "it<RUN>-0", the third "it<RUN>-2".
     */
    private static int count;

    @BeforeClass
    public static void signIn() throws Exception {
        // Every test posts as this signed-in user, so it runs once before any test.
        login("admin", "admin123");
    }

    /** Soft-deletes the platforms made here, which also drops their Redis entries. */
    @AfterClass
    public static void cleanUp() throws Exception {
        // Deletes go through the endpoint rather than SQL so the app's own Redis cleanup runs as
        // well. Replies are ignored, so platforms a test already deleted are simply posted again.
        for (String id : CREATED) {
            postForm("/platform/deletePlatform", "id", id);
        }
    }

    private static String vid(int n) {
        // Fixed prefix followed by n. The tests treat vid(4) as the vehicle with did D0004, so n
        // is meant to stay a single digit.
        return "a100000000000000000000000000000" + n;
    }

    private static String vin(int n) {
        // Numbers below 7 use one prefix and 7 or more another. The tests expect vin(7) to belong
        // to a vehicle outside organisation 100100, which is why it is rejected or filtered out.
        return (n < 7 ? "LBNEV20A00000000" : "LBNEV20B00000000") + n;
    }

    private static String msg(String reply) throws Exception {
        // Pulls the displayMessage text out of a JSON reply. This is the form every add, update,
        // delete and bind result takes.
        return json(reply).get("displayMessage").asText();
    }

    /** Adds a platform; returns its id, redis key and account. */
    private static String[] platform(String agreement) throws Exception {
        // Post-increment, so the account is read before the counter moves on to the next call's
        // number.
        String acc = "it" + RUN + "-" + count++;
        // Only the agreement varies between calls. The target agreement is always GB, which is why
        // every expected Redis value below ends in ",GB," followed by the access code.
        assertEquals("添加成功!", msg(postForm("/platform/insertPlatform", "name", "P" + acc, "ip", "192.0.2.7", "port", "9100",
                "account", acc, "password", "pw", "agreement", agreement, "targetAgreement", "GB", "orgId", "100100")));
        // The insert reply holds only a message, so the new row is found by its run-unique account
        // among enabled rows, and get(0) is that row.
        Map<String, Object> row = query("SELECT id, redis_key FROM tb_platform WHERE account = ? AND enable_flag = '1'", acc).get(0);
        // Recorded before anything else can fail, so cleanUp still removes the platform if a later
        // assertion in the test throws.
        CREATED.add((String) row.get("id"));
        return new String[] {(String) row.get("id"), (String) row.get("redis_key"), acc};
    }

    private static String bind(String platformId, int... vehicles) throws Exception {
        // For example, bind(id, 1, 4) sends vid(1) and vid(4) joined by a comma in a single
        // insertBatch request and returns its displayMessage.
        String vids = java.util.Arrays.stream(vehicles).mapToObj(PlatformJobsIT::vid).collect(Collectors.joining(","));
        return msg(postJson("/platform/insertBatch", Map.of("equalMap", Map.of("platformId", platformId, "vids", vids))));
    }

    private static String hget(int db, String key, String field) {
        // Opens a connection to the given Redis database index for this one read and closes it on
        // exit.
        try (Jedis jedis = redis(db)) {
            return jedis.hget(key, field);
        }
    }

    /**
     * Builds a one-column workbook with cells[r] in row r. Callers pass the header text first, so
     * data starts on the second row.
     */
    private static byte[] xlsx(String... cells) throws Exception {
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = wb.createSheet();
            for (int r = 0; r < cells.length; r++) {
                sheet.createRow(r).createCell(0).setCellValue(cells[r]);
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    /**
     * With a null field, each array element's own text is collected, which suits flat string
     * arrays. Otherwise the named member of each object element is collected.
     */
    private static List<String> texts(JsonNode array, String field) {
        List<String> list = new ArrayList<>();
        array.forEach(node -> list.add(field == null ? node.asText() : node.get(field).asText()));
        return list;
    }

    @Test
    public void queryPlatformListForPage() throws Exception {
        String[] p = platform("0");
        // Searching by the unique account must match exactly one platform.
        JsonNode page = json(postJson("/platform/queryPlatformListForPage", page(10, 0, "sSearch", p[2])));
        assertEquals(1, page.get("recordsTotal").asInt());
        assertEquals(p[0], page.get("data").get(0).get("id").asText());
        assertEquals("P" + p[2], page.get("data").get(0).get("name").asText());
    }

    @Test
    public void queryPlatform() throws Exception {
        String[] p = platform("0");
        JsonNode platform = json(postForm("/platform/queryPlatform", "id", p[0]));
        assertEquals(p[2], platform.get("account").asText());
        assertEquals(p[1], platform.get("redisKey").asText());
        assertEquals("100100", platform.get("orgId").asText());
    }

    @Test
    public void insertPlatform() throws Exception {
        String[] p = platform("0");
        // The redis key the app assigns is always three digits; nextKeyAfter9And99And554 covers
        // how it is chosen.
        assertTrue(p[1].matches("\\d{3}"));
        // The GB value is the URL from ip and port, a fixed urn, the account, the password and the
        // target agreement. The trailing empty field is the access code, which has not been set
        // yet.
        assertEquals("http://192.0.2.7:9100/,urn:evdata," + p[2] + ",pw,GB,", hget(1, "platform", p[1]));
    }

    @Test
    public void updatePlatform() throws Exception {
        String[] p = platform("0");
        assertEquals("修改成功!", msg(postForm("/platform/updatePlatform", "id", p[0], "ip", "192.0.2.8", "port", "9200",
                "account", p[2], "password", "pw2", "accessCode", "AC1", "agreement", "2")));
        assertEquals("192.0.2.8 0", query("SELECT CONCAT(ip, ' ', agreement) a FROM tb_platform WHERE id = ?", p[0]).get(0).get("a"));
        // The value stays in db 1 under the same key, now carrying the new URL, password and
        // access code.
        assertEquals("http://192.0.2.8:9200/,urn:evdata," + p[2] + ",pw2,GB,AC1", hget(1, "platform", p[1]));
    }

    @Test
    public void queryPlatformVehicles() throws Exception {
        String[] p = platform("0");
        bind(p[0], 1, 4);
        // The reply is the bare count of bound vehicles, not JSON.
        assertEquals("2", postForm("/platform/queryPlatformVehicles", "id", p[0]));
    }

    @Test
    public void deletePlatform() throws Exception {
        String[] p = platform("0");
        bind(p[0], 1);
        // Soft delete: both the platform row and its binding rows keep existing with enable_flag
        // 0, while the platform's Redis value and its binding hash are removed.
        assertEquals("删除成功!", msg(postForm("/platform/deletePlatform", "id", p[0])));
        assertEquals("0", query("SELECT enable_flag FROM tb_platform WHERE id = ?", p[0]).get(0).get("enable_flag"));
        assertEquals("0", query("SELECT enable_flag FROM tb_platform_vehicle WHERE platform_id = ?", p[0]).get(0).get("enable_flag"));
        assertNull(hget(1, "platform", p[1]));
        try (Jedis jedis = redis(1)) {
            assertFalse(jedis.exists("binding_" + p[1]));
        }
    }

    @Test
    public void queryPlatformVehicleListForPage() throws Exception {
        String[] p = platform("0");
        bind(p[0], 4, 1);
        JsonNode page = json(postJson("/platform/queryPlatformVehicleListForPage", page(10, 0, "equal.platformId", p[0])));
        // The vehicles were bound as 4 then 1 but come back ordered by did, each with its own
        // organisation name.
        assertEquals(List.of("D0001", "D0004"), texts(page.get("data"), "did"));
        assertEquals(List.of("组织A", "组织A1"), texts(page.get("data"), "orgName"));
    }

    @Test
    public void queryVehicleByPlatformListForPage() throws Exception {
        String[] p = platform("0");
        bind(p[0], 1);
        // Lists vehicles that can still be bound. Among vin(1), vin(2) and vin(7) under path
        // 100100, vin(1) is already bound and vin(7) is outside the organisation, leaving only
        // D0002.
        JsonNode page = json(postJson("/platform/queryVehicleByPlatformListForPage", page(10, 0, "equal.platformId", p[0],
                "equal.vins", vin(1) + "," + vin(2) + "," + vin(7), "like.idPath", "100100")));
        assertEquals(List.of("D0002"), texts(page.get("data"), "did"));
    }

    @Test
    public void insertBatch() throws Exception {
        String[] p = platform("0");
        assertEquals("共选中2条数据,全部绑定成功！", bind(p[0], 1, 5));
        assertEquals(2, query("SELECT 1 FROM tb_platform_vehicle WHERE platform_id = ? AND enable_flag = '1'", p[0]).size());
        try (Jedis jedis = redis(1)) {
            // The binding hash maps each bound did to "0".
            assertEquals(Map.of("D0001", "0", "D0005", "0"), jedis.hgetAll("binding_" + p[1]));
        }
        // Binding also records the did-to-VIN pair in db 3.
        assertEquals(vin(5), hget(3, "didVin", "D0005"));
    }

    @Test
    public void deletePlatformVehicle() throws Exception {
        String[] p = platform("0");
        bind(p[0], 1, 4);
        // The binding row id is what deletePlatformVehicle takes, not the vehicle id.
        String pv = (String) query("SELECT id FROM tb_platform_vehicle WHERE platform_id = ? AND vehicle_id = ?", p[0], vid(4)).get(0).get("id");
        assertEquals("删除成功!", msg(postForm("/platform/deletePlatformVehicle", "id", pv)));
        assertEquals("0", query("SELECT enable_flag FROM tb_platform_vehicle WHERE id = ?", pv).get(0).get("enable_flag"));
        try (Jedis jedis = redis(1)) {
            // Only the removed vehicle's did leaves the binding hash; D0001 stays bound.
            assertEquals(Set.of("D0001"), jedis.hkeys("binding_" + p[1]));
        }
    }

    @Test
    public void queryAllPlatform() throws Exception {
        String[] p = platform("0");
        // The reply is a plain array of platforms, so the one just made must be among the ids.
        assertTrue(texts(json(postForm("/platform/queryAllPlatform")), "id").contains(p[0]));
    }

    @Test
    public void downTemplate() throws Exception {
        HttpResponse<byte[]> file = get("/platform/downTemplate?downloadPath=template/import_vin.xlsx");
        assertTrue(file.headers().firstValue("Content-Disposition").get().contains("import_vin.xlsx"));
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(file.body()))) {
            // The template holds only its header row, so the last row index is 0.
            assertEquals(0, wb.getSheetAt(0).getLastRowNum());
        }
        // A path outside the template directory is answered with an empty body rather than the
        // file.
        assertEquals(0, get("/platform/downTemplate?downloadPath=WEB-INF/web.xml").body().length);
    }

    @Test
    public void importVehicle() throws Exception {
        HttpResponse<byte[]> reply = postFile("/platform/importVehicle", "execelFile", "v.xlsx", xlsx("VIN", vin(1), vin(4)), "orgId", "100100");
        // Reply format: accepted VINs joined by commas, then "#", then any error text, which is
        // empty here. The header row "VIN" is not counted as data.
        assertEquals(vin(1) + "," + vin(4) + "#", new String(reply.body(), StandardCharsets.UTF_8));
    }

    @Test
    public void queryVehicleListByParam() throws Exception {
        String[] p = platform("0");
        bind(p[0], 4, 1);
        JsonNode list = json(postJson("/platform/queryVehicleListByParam", Map.of("equalMap", Map.of("platformId", p[0]))));
        // A flat array: the dids in order, then the VINs in the same order.
        assertEquals(List.of("D0001", "D0004", vin(1), vin(4)), texts(list, null));
    }

    @Test
    public void loginPlatform() throws Exception {
        Properties props = new Properties();
        // No group id is set, so partitions are assigned by hand below instead of subscribed to.
        props.put("bootstrap.servers", System.getProperty("kafkaServers", "127.0.0.1:19092"));
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props, new StringDeserializer(), new StringDeserializer())) {
            List<TopicPartition> parts = consumer.partitionsFor(System.getProperty("kafkaLoginTopic", "platformLogin")).stream()
                    .map(info -> new TopicPartition(info.topic(), info.partition())).collect(Collectors.toList());
            consumer.assign(parts);
            // seekToEnd is lazy. Asking each partition's position forces it now, so only messages
            // sent after this point are read and none from the two login calls are missed.
            consumer.seekToEnd(parts);
            parts.forEach(consumer::position);
            // A run-unique IP lets the loop pick this test's messages out of a shared topic.
            String ip = "login-" + RUN;
            assertEquals("success", msg(postJson("/platform/loginPlatform", Map.of("equalMap",
                    Map.of("type", "0", "ip", ip, "port", "9300", "account", "u", "password", "p", "accessCode", "c")))));
            assertEquals("success", msg(postJson("/platform/loginPlatform", Map.of("equalMap", Map.of("type", "1", "ip", ip, "port", "9300")))));
            List<String> sent = new ArrayList<>();
            // At most 20 polls of 500 ms, about ten seconds, stopping as soon as both messages
            // have arrived.
            for (int i = 0; i < 20 && sent.size() < 2; i++) {
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(500))) {
                    // The value has the form SUBMIT$1$1$PLATFORM$TIME:…,TYPE:n,VALUE:<base64>. The
                    // fifth "$" part is split on commas: fields[1] is "TYPE:n", and fields[2]
                    // minus its six-character "VALUE:" prefix is the Base64 payload.
                    String[] fields = record.value().split("\\$")[4].split(",");
                    String value = new String(Base64.getDecoder().decode(fields[2].substring(6)), StandardCharsets.UTF_8);
                    if (value.startsWith(ip + ",")) {
                        assertTrue(record.value().matches("SUBMIT\\$1\\$1\\$PLATFORM\\$TIME:\\d{14},TYPE:\\d,VALUE:.+"));
                        sent.add(fields[1] + " " + value);
                    }
                }
            }
            // Type 0 carries ip, port, account, password and access code. Type 1 carries only ip
            // and port, with the other three fields left empty.
            assertEquals(List.of("TYPE:0 " + ip + ",9300,u,p,c", "TYPE:1 " + ip + ",9300,,,"), sent);
        }
    }

    // ---- rules ----

    /** Agreements 2 and 3 (FB) use Redis db 2, the others (GB) db 1: platform hash and binding hash. */
    @Test
    public void libraryFollowsAgreement() throws Exception {
        // Agreement 1 counts as GB, so its value goes to db 1 like agreement 0.
        String[] gb = platform("1");
        assertEquals("http://192.0.2.7:9100/,urn:evdata," + gb[2] + ",pw,GB,", hget(1, "platform", gb[1]));
        for (String agreement : new String[] {"2", "3"}) {
            String[] fb = platform(agreement);
            String value = "http://192.0.2.7:9100/,urn:evdata," + fb[2] + ",pw,GB,";
            assertEquals(value, hget(2, "platform", fb[1]));
            // The FB value must not also appear in the GB database under the same key.
            assertNotEquals(value, hget(1, "platform", fb[1]));
            bind(fb[0], 2);
            // Bindings follow the same split, landing in db 2 for FB platforms.
            assertEquals("0", hget(2, "binding_" + fb[1], "D0002"));
        }
    }

    /** The next key is the largest field of the platform hash plus one, three digits, skipping 555/666/777. */
    @Test
    public void nextKeyAfter9And99And554() throws Exception {
        try (Jedis jedis = redis(1)) {
            // The test wipes the shared platform hash, so the existing fields are saved here and
            // put back in finally, even if an assertion fails.
            Map<String, String> saved = jedis.hgetAll("platform");
            jedis.del("platform");
            try {
                // Trace: with only field 9 the key becomes "010". Adding field 99 makes it "100".
                // Adding field 554 gives 555, which is skipped, so the key is "556". Planted
                // fields stay from one step to the next, so each step's planted field is the
                // largest.
                for (String[] step : new String[][] {{"9", "010"}, {"99", "100"}, {"554", "556"}}) {
                    jedis.hset("platform", step[0], "x");
                    String[] p = platform("0");
                    assertEquals(step[1], p[1]);
                    // Deleting at once removes the new key from the hash, so the next step's
                    // maximum is its planted field.
                    postForm("/platform/deletePlatform", "id", p[0]);
                }
            } finally {
                jedis.del("platform");
                if (!saved.isEmpty()) {
                    jedis.hset("platform", saved);
                }
            }
        }
    }

    /** Vehicles already bound count as repeated and are not bound again. */
    @Test
    public void insertBatchRepeats() throws Exception {
        String[] p = platform("0");
        assertEquals("共选中2条数据,全部绑定成功！", bind(p[0], 1, 2));
        // D0002 and D0001 count as repeats. Only vid(3) is newly bound.
        assertEquals("共选中3条数据,其中2条数据重复，1条数据绑定成功！", bind(p[0], 2, 3, 1));
        // The trailing space is part of the reply text the app sends.
        assertEquals("共选中1条数据,全部重复！ ", bind(p[0], 3));
        // Repeats add no rows: three bindings in total, one per distinct vehicle.
        assertEquals(3, query("SELECT 1 FROM tb_platform_vehicle WHERE platform_id = ? AND enable_flag = '1'", p[0]).size());
    }

    /** A VIN outside the organisation is reported by its 1-based row number after the "#". */
    @Test
    public void importVehicleOtherOrganisation() throws Exception {
        HttpResponse<byte[]> reply = postFile("/platform/importVehicle", "execelFile", "v.xlsx", xlsx("VIN", vin(1), vin(7), vin(4)), "orgId", "100100");
        // Row numbers count the header as row 1, so vin(7) is reported on row 3 while the VINs
        // before and after it are still accepted.
        assertEquals(vin(1) + "," + vin(4) + "#第3行数据不是当前用户组织下设备,请重新导入!", new String(reply.body(), StandardCharsets.UTF_8));
    }

    @Test
    public void loginPlatformMissingParameters() throws Exception {
        // An empty body with no equalMap, then a missing type, then a missing port: each gets its
        // own message.
        assertEquals("参数为空!", msg(postJson("/platform/loginPlatform", "{}")));
        assertEquals("type 参数为空!", msg(postJson("/platform/loginPlatform", "{\"equalMap\":{\"ip\":\"h\",\"port\":\"1\"}}")));
        assertEquals("ip port 参数为空!", msg(postJson("/platform/loginPlatform", "{\"equalMap\":{\"type\":\"0\",\"ip\":\"h\"}}")));
    }
}
