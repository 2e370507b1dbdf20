/*
 * Runs the /upgrade endpoints against a live app together with its database and FTP server. Class
 * setup uploads one package under a non-ASCII, run-unique name and starts an upgrade of
 * D0001–D0004 with it. Most tests then read back that package, its id or its four history rows, so
 * they rely on setup having passed, while the rest make their own packages or rows. Helpers decode
 * replies, write to the database directly, fetch stored files over FTP with the web app's account,
 * build did workbooks and parse the history export into rows of cell strings.
 */
package com.belnemex.it;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

/** The /upgrade jobs: packages on the FTP server, upgrade history, did import and the Excel files. */
public class RemoteUpgradeJobsIT extends JobTestSupport {

    /**
     * Base-36 timestamp that keeps this run's file names, versions and vehicle prefixes apart from
     * earlier runs.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
    /** A non-ASCII name: the first upload of the app's life must keep it on the FTP server. */
    private static final String FILE = "升级包-" + RUN + ".bin";
    /**
     * Shared by every upload in this class, so any stored file can be compared byte for byte with
     * it.
     */
    private static final byte[] CONTENT = ("firmware " + RUN).getBytes(StandardCharsets.UTF_8);
    /**
     * The upload happens once in setup, so its reply is kept for a test to check.
     */
    private static String insertReply;
    private static String upgradeId;

    /** One package (insert) and one upgrade of D0001-D0004 with it (remoteUpgrade). */
    @BeforeClass
    public static void uploadAndUpgrade() throws Exception {
        login("admin", "admin123");
        // Only this upload sends protocolType and createBy. The other uploads in this class leave
        // them out.
        insertReply = text(postFile("/upgrade/insert", "imgFile", FILE, CONTENT, "version", "V" + RUN, "protocolType", "2", "createBy", "admin"));
        // The reply carries only a message, so the new package's id is looked up by its unique
        // file name.
        upgradeId = (String) query("SELECT id FROM tb_remote_upgrade WHERE file_name = ?", FILE).get(0).get("id");
        // The same package is sent to four dids in one request, with retry count 3 and charge
        // upgrade set to 1.
        assertEquals("{\"displayMessage\":\"操作成功\"}", postForm("/upgrade/remoteUpgrade", "dids", "D0001,D0002,D0003,D0004",
                "upgradeId", upgradeId, "createBy", "admin", "retryCount", "3", "chargeUpgrade", "1"));
    }

    @Test
    public void insertStoresThePackageOnFtpAndRefusesItTwice() throws Exception {
        assertEquals("{\"displayMessage\":\"添加成功!\"}", insertReply);
        List<Map<String, Object>> rows = query("SELECT version, file_size, model FROM tb_remote_upgrade WHERE file_name = ?", FILE);
        assertEquals(1, rows.size());
        assertEquals("V" + RUN, rows.get(0).get("version"));
        assertEquals((long) CONTENT.length, ((Number) rows.get(0).get("file_size")).longValue());
        // The download url that queryUpgrade gives must lead to exactly the bytes that were sent.
        assertArrayEquals(CONTENT, fetch(json(postForm("/upgrade/queryUpgrade", "id", upgradeId)).get("url").asText()));

        // A second upload with the same file name is refused even though its version differs, and
        // no second row appears.
        assertEquals("{\"displayMessage\":\"升级包已存在\"}", text(postFile("/upgrade/insert", "imgFile", FILE, CONTENT, "version", "V2" + RUN)));
        assertEquals(1, query("SELECT id FROM tb_remote_upgrade WHERE file_name = ?", FILE).size());
    }

    /** Uploads at the same time each reach the FTP server whole. */
    @Test
    public void concurrentInsertsEachStoreTheirPackage() throws Exception {
        List<Callable<String>> uploads = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            String file = "c" + i + "-" + RUN + ".bin", version = "C" + i;
            uploads.add(() -> text(postFile("/upgrade/insert", "imgFile", file, CONTENT, "version", version)));
        }
        // invokeAll returns only when all four uploads are done, so every reply and every file can
        // be checked afterwards.
        for (Future<String> reply : Executors.newFixedThreadPool(4).invokeAll(uploads)) {
            assertEquals("{\"displayMessage\":\"添加成功!\"}", reply.get());
        }
        for (int i = 0; i < 4; i++) {
            // Each file is fetched separately, so an upload cut short or mixed up with another
            // fails here.
            assertArrayEquals(CONTENT, fetch("ftp://127.0.0.1:2121/c" + i + "-" + RUN + ".bin"));
        }
    }

    @Test
    public void queryUpgradeListForPageFindsThePackage() throws Exception {
        JsonNode page = json(postJson("/upgrade/queryUpgradeListForPage", page(10, 0, "sSearch", FILE)));
        assertEquals(1, page.get("recordsTotal").asInt());
        JsonNode row = page.get("data").get(0);
        assertEquals(upgradeId, row.get("id").asText());
        assertEquals(CONTENT.length, row.get("fileSize").asInt());
        assertEquals("ftp://127.0.0.1:2121/" + FILE, row.get("url").asText());
    }

    @Test
    public void queryUpgradeAnswersByIdAndByFileName() throws Exception {
        JsonNode byId = json(postForm("/upgrade/queryUpgrade", "id", upgradeId));
        assertEquals(FILE, byId.get("fileName").asText());
        assertEquals("2", byId.get("protocolType").asText());
        // The id parameter also accepts a file name and answers the same row.
        assertEquals(upgradeId, json(postForm("/upgrade/queryUpgrade", "id", FILE)).get("id").asText());
    }

    @Test
    public void queryVehicleListForPageFiltersByDidsAndNumberRange() throws Exception {
        // The dids are given out of order but come back sorted by did.
        JsonNode byDids = json(postJson("/upgrade/queryVehicleListForPage", page(10, 0, "equal.dids", "D0007,D0001")));
        assertEquals("[D0001, D0007]", field(byDids, "did").toString());
        // D0007 is the second row and belongs to a different organisation from D0001.
        assertEquals("组织B", byDids.get("data").get(1).get("orgName").asText());

        // Prefix plus start and end numbers selects plates 京A10002 through 京A10004, with both ends
        // included.
        JsonNode range = json(postJson("/upgrade/queryVehicleListForPage", page(10, 0,
                "equal.prefixNumber", "京A", "equal.startNumber", "10002", "equal.endNumber", "10004")));
        assertEquals("[D0002, D0003, D0004]", field(range, "did").toString());
    }

    @Test
    public void remoteUpgradeWritesOneRowPerDidUnderOneNumber() throws Exception {
        List<Map<String, Object>> rows = query("SELECT did, upgrade_no, retry_count, charge_upgrade, create_by FROM th_upgrade_history"
                + " WHERE upgrade_id = ? ORDER BY did", upgradeId);
        assertEquals(4, rows.size());
        for (int i = 0; i < 4; i++) {
            assertEquals("D000" + (i + 1), rows.get(i).get("did"));
            // Every row of one request shares the first row's upgrade number, making it one batch.
            assertEquals(rows.get(0).get("upgrade_no"), rows.get(i).get("upgrade_no"));
            assertEquals(3, rows.get(i).get("retry_count"));
            assertEquals("1", rows.get(i).get("charge_upgrade"));
            assertEquals("admin", rows.get(i).get("create_by"));
        }
    }

    @Test
    public void queryUpgradeHistoryForPageJoinsPlateAndPackage() throws Exception {
        // With two rows per page, this page holds the third and fourth of the four history rows,
        // while recordsTotal still counts all four.
        JsonNode page = json(postJson("/upgrade/queryUpgradeHistoryForPage", page(2, 2, "sSearch", FILE)));
        assertEquals(4, page.get("recordsTotal").asInt());
        assertEquals("[D0003, D0004]", field(page, "did").toString());
        JsonNode row = page.get("data").get(0);
        // The plate is joined in from the vehicle and the version from the package.
        assertEquals("京A10003", row.get("vehicleNumber").asText());
        assertEquals("V" + RUN, row.get("version").asText());
        assertEquals("ftp://127.0.0.1:2121/" + FILE, row.get("url").asText());
    }

    @Test
    public void importVehicleAcceptsTheOrganisationsDids() throws Exception {
        // Reply format: accepted dids joined by commas, then "#", then any error text, which is
        // empty here.
        assertEquals("D0001,D0004#", text(postFile("/upgrade/importVehicle", "execelFile", "dids.xlsx", didWorkbook("D0001", "D0004"), "orgId", "100100")));
    }

    @Test
    public void importVehicleNamesTheRowsOfAnotherOrganisation() throws Exception {
        // D0007 and D0008 sit on rows 3 and 4, counting the header as row 1. Both are named in one
        // message, while the other dids are still accepted.
        assertEquals("D0002,D0004#第3,4行数据不是当前用户组织下设备,请重新导入!", text(postFile("/upgrade/importVehicle", "execelFile", "dids.xlsx",
                didWorkbook("D0002", "D0007", "D0008", "D0004"), "orgId", "100100")));
    }

    @Test
    public void queryOrgRootAnswersTheSecondLevelOrganisation() throws Exception {
        // A second-level organisation is answered with its root organisation.
        JsonNode roots = json(postForm("/upgrade/queryOrgRoot", "orgId", "100101"));
        assertEquals(1, roots.size());
        assertEquals("100100", roots.get(0).get("orgId").asText());
        assertEquals("组织A", roots.get(0).get("orgName").asText());
    }

    @Test
    public void remoteUpgradeAllUpgradesEveryVehicleOfTheOrganisation() throws Exception {
        // This upgrade id has no package row. History rows are still written, and retry count 2
        // tells them apart from the setup's rows.
        String id = "all" + RUN;
        assertEquals("{\"displayMessage\":\"操作成功\"}", postJson("/upgrade/remoteUpgradeAll", "{\"equalMap\":{\"upgradeId\":\"" + id
                + "\",\"retryCount\":\"2\",\"chargeUpgrade\":\"0\",\"createBy\":\"admin\"},\"likeMap\":{\"idPath\":\"100101\"}}"));
        List<Map<String, Object>> rows = query("SELECT did, upgrade_no FROM th_upgrade_history WHERE upgrade_id = ? AND retry_count = 2 ORDER BY did", id);
        assertEquals("[D0004, D0005, D0006]", column(rows, "did").toString());
        // Putting the numbers into a set shows they are all one upgrade number.
        assertEquals(1, new java.util.HashSet<>(column(rows, "upgrade_no")).size());
    }

    @Test
    public void downTemplateShipsTheDidWorkbook() throws Exception {
        HttpResponse<byte[]> response = get("/upgrade/downTemplate?downloadPath=template/import_did.xlsx");
        assertTrue(response.headers().firstValue("Content-Disposition").get().contains("import_did.xlsx"));
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(response.body()))) {
            assertEquals(0, wb.getSheetAt(0).getLastRowNum());
            assertTrue(wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue().contains("did"));
        }
        // A path outside the template directory gets an empty body.
        assertEquals(0, get("/upgrade/downTemplate?downloadPath=WEB-INF/web.xml").body().length);
    }

    @Test
    public void exportUpdateHistoryWritesTheConfiguredColumns() throws Exception {
        // POI's temporary directory is counted before and after the export, so any files the
        // export leaves behind show up as a difference.
        File poiFiles = new File(System.getProperty("java.io.tmpdir"), "poifiles");
        int tempFiles = poiFiles.exists() ? poiFiles.list().length : 0;
        List<List<String>> sheet = export(1, 1, 10);
        assertEquals("temporary files left", tempFiles, poiFiles.exists() ? poiFiles.list().length : 0);
        // The header plus the four setup rows fit in one page of ten.
        assertEquals(5, sheet.size());
        assertEquals("[升级批次号, 终端编号, 车辆编号, 版本号, 升级包, 下载地址, 是否充电升级, 重试次数, 升级结果, 操作人]", sheet.get(0).toString());
        Object upgradeNo = query("SELECT upgrade_no FROM th_upgrade_history WHERE upgrade_id = ? LIMIT 1", upgradeId).get(0).get("upgrade_no");
        // The upgrade result cell is still empty for an upgrade that has only been started.
        assertEquals("[" + upgradeNo + ", D0001, 京A10001, V" + RUN + ", " + FILE + ", ftp://127.0.0.1:2121/" + FILE + ", 1, 3, , admin]",
                sheet.get(1).toString());
    }

    // ---- rules ----

    @Test
    public void exportOfPages2To3HoldsTheirRows() throws Exception {
        // Pages 2 to 3 with one row per page give the header, then D0002 and D0003.
        List<List<String>> sheet = export(2, 3, 1);
        assertEquals(3, sheet.size());
        assertEquals("D0002", sheet.get(1).get(1));
        assertEquals("D0003", sheet.get(2).get(1));
    }

    @Test
    public void modelIsKeptOnlyForProtocolType1() throws Exception {
        for (String type : new String[] {"1", "2"}) {
            String file = "p" + type + "-" + RUN + ".bin";
            assertEquals("{\"displayMessage\":\"添加成功!\"}", text(postFile("/upgrade/insert", "imgFile", file, CONTENT,
                    "version", "V" + type, "protocolType", type, "model", "BN-E6")));
            // The model sent with protocol type 2 is dropped, so the column reads null.
            assertEquals("1".equals(type) ? "BN-E6" : null, query("SELECT model FROM tb_remote_upgrade WHERE file_name = ?", file).get(0).get("model"));
        }
    }

    /** Numbers are padded to five digits, and a range is cut to 100000 numbers (else this end would never be reached). */
    @Test(timeout = 120000)
    public void numberRangeIsPaddedAndCapped() throws Exception {
        String prefix = "N" + RUN;
        // The did is the prefix plus 42 padded to five digits, "00042", so a search from 41 to 43
        // can reach it only if the numbers are padded the same way.
        update("INSERT INTO tb_vehicle (id, did, vin, enable_flag) VALUES (?, ?, ?, '1')", prefix, prefix + "00042", prefix);
        try {
            // An end of Integer.MAX_VALUE must still come back within the timeout, which happens
            // only if the range is capped.
            for (String end : new String[] {"43", String.valueOf(Integer.MAX_VALUE)}) {
                JsonNode page = json(postJson("/upgrade/queryVehicleListForPage", page(10, 0,
                        "equal.prefixNumber", prefix, "equal.startNumber", "41", "equal.endNumber", end)));
                assertEquals("[" + prefix + "00042]", field(page, "did").toString());
            }
        } finally {
            // The vehicle row is removed in finally, so other tests don't see it even if an
            // assertion fails.
            update("DELETE FROM tb_vehicle WHERE id = ?", prefix);
        }
    }

    // ---- helpers ----

    private static String text(HttpResponse<byte[]> response) {
        return new String(response.body(), StandardCharsets.UTF_8);
    }

    private static List<String> field(JsonNode page, String name) {
        List<String> values = new ArrayList<>();
        page.get("data").forEach(row -> values.add(row.get(name).asText()));
        return values;
    }

    private static List<Object> column(List<Map<String, Object>> rows, String name) {
        List<Object> values = new ArrayList<>();
        rows.forEach(row -> values.add(row.get(name)));
        return values;
    }

    private static void update(String sql, Object... args) throws Exception {
        // Opens a separate JDBC connection for each write, used for rows that no endpoint creates,
        // and closes it when the statement has run.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/belnemex?useUnicode=true&characterEncoding=utf8&useSSL=false", "belnemex", "belnemex")) {
            java.sql.PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ps.executeUpdate();
        }
    }

    /** The file at an ftp:// url, fetched with the FTP account of the web app. */
    private static byte[] fetch(String url) throws Exception {
        URI uri = URI.create(url);
        FTPClient ftp = new FTPClient();
        // UTF-8 on the control channel lets the non-ASCII package name go through as a path.
        ftp.setControlEncoding("UTF-8");
        ftp.connect(uri.getHost(), uri.getPort());
        try {
            assertTrue(ftp.login("ftpuser", "ftppass"));
            // Passive mode has the client open the data connection.
            ftp.enterLocalPassiveMode();
            // Binary type keeps the bytes unchanged, so they can be compared exactly with CONTENT.
            ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // retrieveFile reports a missing file by returning false, which fails here with the
            // path in the message.
            assertTrue("no " + uri.getPath(), ftp.retrieveFile(uri.getPath(), out));
            return out.toByteArray();
        } finally {
            ftp.disconnect();
        }
    }

    /**
     * A header "did" goes on the first row and the dids follow from the second, matching how the
     * import replies number the rows.
     */
    private static byte[] didWorkbook(String... dids) throws Exception {
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = wb.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("did");
            for (int i = 0; i < dids.length; i++) {
                sheet.createRow(i + 1).createCell(0).setCellValue(dids[i]);
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    /** The cells of the history export of this run's package, pages from..to of the given size. */
    private static List<List<String>> export(int from, int to, int size) throws Exception {
        // The file name is URL-encoded because it is not ASCII. The page parameters pick which
        // pages of the history search go into the workbook.
        HttpResponse<byte[]> response = get("/upgrade/exportUpdateHistory?sSearch=" + java.net.URLEncoder.encode(FILE, "UTF-8")
                + "&pageSize=" + size + "&expotStartPage=" + from + "&expotEndPage=" + to);
        List<List<String>> cells = new ArrayList<>();
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(response.body()))) {
            Sheet sheet = wb.getSheetAt(0);
            for (Row row : sheet) {
                List<String> line = new ArrayList<>();
                // Every cell is read as a string, so the export must write numbers such as the
                // retry count as text. A numeric cell would make getStringCellValue throw.
                row.forEach(cell -> line.add(cell.getStringCellValue()));
                cells.add(line);
            }
        }
        return cells;
    }
}
