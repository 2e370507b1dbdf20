/*
 * Stand-in of the remote big-data/command server that the web app reaches through its `commandApi`,
 * `bigDataApi` and `bigDataNeApi` proxies (Spring HTTP invoker, Java serialization). It exports
 * CommandApi, BigDataApi and BigDataNeApi with Spring's SimpleHttpInvokerServiceExporter on the JDK
 * HTTP server at http://127.0.0.1:<bigDataPort>/commandApi, /bigDataApi and /bigDataNeApi.
 *
 * Only the members the web app calls are served: CommandApi.queryParam/setParam,
 * BigDataApi.getDeviceOnlineStatus/getCommandLog and BigDataNeApi.getTransferLogs/getCanByRowkey.
 * Every other member throws UnsupportedOperationException.
 *
 * Every answer is computed from its input: the data file read at start (setting bigDataFile, or
 * bigdata.json on the classpath when blank: devices with online flag and kept parameters, CAN rows by
 * row key, transfer-log rows) and the commands sent since start. A command to an online device is
 * answered at once with RESULT:0 (set values are kept and answered to later queries); a command to an
 * offline device is logged without a reply. Commands are kept in memory only.
 */
package stubs.hosts;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import org.springframework.remoting.httpinvoker.SimpleHttpInvokerServiceExporter;

import uml.api.bigdata.BigDataApi;
import uml.api.bigdata.BigDataNeApi;
import uml.api.bigdata.CommandApi;
import uml.api.bigdata.pojo.CmdEnvironment;
import uml.api.bigdata.pojo.DeviceOnlineStatus;
import uml.api.bigdata.pojo.Environment;
import uml.api.bigdata.pojo.HbasePage;
import uml.api.bigdata.pojo.LogsParams;
import uml.api.bigdata.pojo.QueryParamsEnum;
import uml.api.bigdata.pojo.SetParamsEnum;

@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class BigDataHost {

    /** The reply the web app counts as "sent". */
    static final String SENT = "发送成功";
    /** Parameter ids whose values travel Base64-encoded (UTF-8) in commands and replies. */
    private static final Set<String> BASE64_IDS = Set.of("5", "7", "8", "14", "128", "129");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final Map<String, Boolean> online = new LinkedHashMap<>();           // did -> online
    private final Map<String, Map<String, String>> params = new HashMap<>();     // did -> id -> value
    private final Map<String, Map<String, Object>> canRows = new TreeMap<>();    // row key -> CAN fields
    private final TreeMap<String, Map<String, Object>> transferLogs = new TreeMap<>(); // row key -> log
    private final List<String[]> commandLog = new ArrayList<>();                 // {did, time, command, reply}
    private int sn;

    public static void start(Properties settings) throws Exception {
        BigDataHost host = new BigDataHost(read(settings.getProperty("bigDataFile", "").trim()));
        int port = Integer.parseInt(settings.getProperty("bigDataPort", "18080").trim());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/commandApi", export(CommandApi.class, host, "queryParam", "setParam"));
        server.createContext("/bigDataApi", export(BigDataApi.class, host, "getDeviceOnlineStatus", "getCommandLog"));
        server.createContext("/bigDataNeApi", export(BigDataNeApi.class, host, "getTransferLogs", "getCanByRowkey"));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("big-data stand-in on http://127.0.0.1:" + port + " (" + host.online.size() + " devices, "
                + host.canRows.size() + " CAN rows, " + host.transferLogs.size() + " transfer logs)");
    }

    /** Serves the named members of api with this class's method of the same signature; refuses the rest. */
    private static HttpHandler export(Class<?> api, BigDataHost host, String... served) throws Exception {
        Set<String> names = Set.of(served);
        Object service = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "toString": if (args == null) return "big-data stand-in " + api.getSimpleName(); break;
                case "hashCode": if (args == null) return System.identityHashCode(proxy); break;
                case "equals": if (args != null && args.length == 1) return proxy == args[0]; break;
            }
            if (!names.contains(method.getName())) {
                throw new UnsupportedOperationException(api.getSimpleName() + "." + method.getName() + " is not served by the stand-in");
            }
            try {
                return BigDataHost.class.getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(host, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        SimpleHttpInvokerServiceExporter exporter = new SimpleHttpInvokerServiceExporter();
        exporter.setServiceInterface(api);
        exporter.setService(service);
        exporter.afterPropertiesSet();
        return exporter;
    }

    private BigDataHost(Map<String, Object> data) {
        for (Map<String, Object> device : (List<Map<String, Object>>) data.getOrDefault("devices", List.of())) {
            String did = (String) device.get("did");
            online.put(did, Boolean.parseBoolean((String) device.get("online")));
            params.put(did, new HashMap<>((Map<String, String>) device.getOrDefault("params", Map.of())));
        }
        canRows.putAll((Map<String, Map<String, Object>>) data.getOrDefault("can", Map.of()));
        for (Map<String, Object> log : (List<Map<String, Object>>) data.getOrDefault("transferLogs", List.of())) {
            transferLogs.put(log.get("did") + "_" + log.get("3014"), log);
        }
    }

    // ---- CommandApi ----

    private synchronized String queryParam(CmdEnvironment env, List<String> vins, String userId, String requestId,
                                           QueryParamsEnum[] items) {
        Map<String, String> ids = new LinkedHashMap<>();
        Arrays.stream(items == null ? new QueryParamsEnum[0] : items).filter(Objects::nonNull)
                .forEach(item -> ids.put(item.getName(), null));
        return send(vins, "GETARG", ids);
    }

    private synchronized String setParam(CmdEnvironment env, List<String> vins, String userId, String requestId,
                                         Map<SetParamsEnum, String> items) {
        Map<String, String> values = new TreeMap<>(Comparator.comparingInt(Integer::parseInt)); // by id
        if (items != null) {
            items.forEach((item, value) -> { if (item != null && value != null) values.put(item.getName(), value); });
        }
        return send(vins, "SETARG", values);
    }

    /**
     * Logs one command per device, "SEND$sn$did$KIND$TIME:t,id[:value],...", and, when the device is
     * online, its reply "REPLY$sn$did$KIND$TIME:t,RESULT:0,id:value,..." carrying the values the
     * device now keeps for those ids (for SETARG after applying them); the last field is a parameter.
     */
    private String send(List<String> vins, String kind, Map<String, String> args) {
        if (vins == null || vins.isEmpty()) return "未指定车辆";
        if (args.isEmpty()) return "没有可下发的参数";
        List<String> unknown = vins.stream().filter(did -> !online.containsKey(did)).toList();
        if (!unknown.isEmpty()) return "设备不存在:" + String.join(",", unknown);
        for (String did : vins) {
            int n = ++sn;
            String time = LocalDateTime.now().format(TIME);
            String command = "SEND$" + n + "$" + did + "$" + kind + "$TIME:" + time + fields(args);
            String reply = null;
            if (online.get(did)) {
                Map<String, String> kept = params.get(did);
                if ("SETARG".equals(kind)) kept.putAll(args);
                Map<String, String> answer = new LinkedHashMap<>();
                args.keySet().forEach(id -> answer.put(id, kept.getOrDefault(id, "")));
                reply = "REPLY$" + n + "$" + did + "$" + kind + "$TIME:" + LocalDateTime.now().format(TIME)
                        + ",RESULT:0" + fields(answer);
            }
            commandLog.add(new String[] {did, time, command, reply});
        }
        return SENT;
    }

    private static String fields(Map<String, String> args) {
        StringBuilder b = new StringBuilder();
        args.forEach((id, value) -> {
            b.append(',').append(id);
            if (value != null) {
                b.append(':').append(BASE64_IDS.contains(id) ? Base64.getEncoder().encodeToString(value.getBytes(UTF_8)) : value);
            }
        });
        return b.toString();
    }

    // ---- BigDataApi ----

    /** One status per asked did, in the asked order; a did the data file doesn't know is offline. */
    private synchronized List<DeviceOnlineStatus> getDeviceOnlineStatus(Environment env, List<String> dids) {
        List<DeviceOnlineStatus> result = new ArrayList<>();
        for (String did : dids == null ? List.<String>of() : dids) {
            DeviceOnlineStatus status = new DeviceOnlineStatus();
            status.setDid(did);
            status.setOnline(online.getOrDefault(did, false));
            result.add(status);
        }
        return result;
    }

    /** The commands sent to did (any did when blank) with their TIME in the range, oldest first. */
    private synchronized List<Map> getCommandLog(Environment env, String did, String startTime, String endTime) {
        String from = bound(startTime, '0'), to = bound(endTime, '9');
        List<Map> result = new ArrayList<>();
        for (String[] c : commandLog) {
            if (matches(did, c[0]) && c[1].compareTo(from) >= 0 && c[1].compareTo(to) <= 0) {
                HashMap<String, String> command = new HashMap<>();
                command.put("command", c[2]);
                if (c[3] != null) command.put("replyCommand", c[3]);
                result.add(new HashMap<>(Map.of("command", command)));
            }
        }
        return result;
    }

    // ---- BigDataNeApi ----

    /**
     * The transfer logs matching did, addr, user, data type and TIME range, in row-key order, one page
     * of pageSize (default 10) starting at the first key >= startRowkey, with the first and last keys
     * of the previous and next pages.
     */
    private synchronized HbasePage getTransferLogs(LogsParams p) {
        String from = bound(p.getStartTime(), '0'), to = bound(p.getEndTime(), '9');
        List<String> keys = new ArrayList<>();
        transferLogs.forEach((key, log) -> {
            String time = String.valueOf(log.get("TIME"));
            if (matches(p.getDid(), log.get("did")) && matches(p.getAddr(), log.get("addr"))
                    && matches(p.getUser(), log.get("user")) && matches(p.getDataType(), log.get("type"))
                    && time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                keys.add(key);
            }
        });
        int size = p.getPageSize() == null || p.getPageSize() < 1 ? 10 : p.getPageSize();
        int start = 0;
        while (!blank(p.getStartRowkey()) && start < keys.size() && keys.get(start).compareTo(p.getStartRowkey()) < 0) start++;
        int end = Math.min(start + size, keys.size());

        HbasePage page = new HbasePage();
        page.setDid(p.getDid());
        List<Map> rows = new ArrayList<>();
        for (String key : keys.subList(start, end)) rows.add(new HashMap<>(Map.of("log", new HashMap<>(transferLogs.get(key)))));
        page.setRows(rows);
        page.setNextPageHasMore(end < keys.size() ? 1 : 0);
        if (end < keys.size()) {
            page.setNextPageFirstRowKey(keys.get(end));
            page.setNextPageLastRowKey(keys.get(Math.min(end + size, keys.size()) - 1));
        }
        if (start > 0) {
            page.setPrePageFirstRowKey(keys.get(Math.max(start - size, 0)));
            page.setPrePageLastRowKey(keys.get(start - 1));
        }
        return page;
    }

    /** The CAN row of that key as {"can": {...}}, or no rows when the key is unknown. */
    private synchronized HbasePage getCanByRowkey(String rowkey) {
        HbasePage page = new HbasePage();
        if (rowkey != null && rowkey.contains("_")) page.setDid(rowkey.substring(0, rowkey.lastIndexOf('_')));
        List<Map> rows = new ArrayList<>();
        Map<String, Object> can = canRows.get(rowkey);
        if (can != null) rows.add(new HashMap<>(Map.of("can", new HashMap<>(can))));
        page.setRows(rows);
        page.setNextPageHasMore(0);
        return page;
    }

    // ---- helpers ----

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static boolean matches(String filter, Object value) {
        return blank(filter) || filter.trim().equals(value);
    }

    /** A time bound as 14 digits: the digits given ("2024-05-06 08:00:00", "20240506"), padded with fill. */
    private static String bound(String time, char fill) {
        String digits = time == null ? "" : time.replaceAll("\\D", "");
        return (digits + String.valueOf(fill).repeat(14)).substring(0, 14);
    }

    private static Map<String, Object> read(String file) throws IOException {
        try (Reader in = file.isEmpty()
                ? new InputStreamReader(Objects.requireNonNull(BigDataHost.class.getResourceAsStream("/bigdata.json")), UTF_8)
                : Files.newBufferedReader(Path.of(file), UTF_8)) {
            return (Map<String, Object>) plain(JsonParser.parseReader(in));
        }
    }

    /** JSON as plain serializable java.util maps and lists, every value a String. */
    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> map.put(x.getKey(), plain(x.getValue())));
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> list.add(plain(x)));
            return list;
        }
        return e.isJsonNull() ? null : e.getAsString();
    }
}
