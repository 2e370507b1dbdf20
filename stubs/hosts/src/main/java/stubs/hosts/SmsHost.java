/*
 * Stand-in for the operators' SMS gateways that the web app's seven senders call (JDK HTTP server on
 * loopback, one port, one path per endpoint as config.properties names them):
 *   operators 1, 2, 6, 7 (GatewaySendMsg)  POST /sms/send, /wf/send, /xz/send, /qd/send
 *       form account, password, mobile, content          -> {"code":"0"} or another code
 *   operator 3, Hebei                      POST /hb/send?token=&mobile=&msg=
 *       header Authorization = Base64("acctNo:timestamp"), token = MD5 hex of acctNo+timestamp+passwd
 *                                                         -> {"RetCode":"0"} or another RetCode
 *   operator 4, Beijing                    GET  /bj/token?username=&password=
 *                                                         -> {"code":"0","access_token":...}
 *                                          POST /bj/send, header "Authorization: Bearer <token it issued>",
 *       JSON body {username, content, phones}            -> {"code":"0"} or another code
 *   operator 5, Anhui                      POST /ah/send, form openId, msisdn, msgContent, sign
 *                                                         -> {"code":"0","data":{"id":...}}
 *                                          POST /ah/query, form openId, id, sign
 *                                                         -> {"code":"0","data":[{"id","msisdn","msgState":"1"}]}
 * It checks the credentials and token, that a sign is present, that the number has 11 digits and that
 * there is a text; it keeps each accepted message (operator, mobile, content) and lists them at
 * GET /messages, so that tests can see what reached the gateways.
 */
package stubs.hosts;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SmsHost {

    private static final Gson GSON = new Gson();
    /** Every accepted message, in arrival order. */
    private static final List<Map<String, Object>> MESSAGES = Collections.synchronizedList(new ArrayList<>());
    /** Beijing: issued token -> user name. */
    private static final Map<String, String> BJ_TOKENS = new ConcurrentHashMap<>();
    /** Anhui: message id -> accepted message. */
    private static final Map<String, Map<String, Object>> AH_SENT = new ConcurrentHashMap<>();
    private static final AtomicLong AH_IDS = new AtomicLong();

    interface Endpoint {
        Object answer(HttpExchange exchange, String body) throws Exception;
    }

    public static void start(Properties settings) throws Exception {
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", Integer.parseInt(settings.getProperty("smsPort"))), 0);
        gateway(server, "/sms/send", 1, settings);
        gateway(server, "/wf/send", 2, settings);
        gateway(server, "/xz/send", 6, settings);
        gateway(server, "/qd/send", 7, settings);
        endpoint(server, "/hb/send", "POST", (ex, body) -> hebei(ex, settings));
        endpoint(server, "/bj/token", "GET", (ex, body) -> beijingToken(ex, settings));
        endpoint(server, "/bj/send", "POST", SmsHost::beijingSend);
        endpoint(server, "/ah/send", "POST", (ex, body) -> anhuiSend(ex, body, settings));
        endpoint(server, "/ah/query", "POST", (ex, body) -> anhuiQuery(ex, body, settings));
        endpoint(server, "/messages", "GET", (ex, body) -> {
            synchronized (MESSAGES) {
                return new ArrayList<>(MESSAGES);
            }
        });
        server.start();
    }

    /** Operators 1, 2, 6 and 7: settings smsAccount<n> and smsPassword<n>. */
    private static void gateway(HttpServer server, String path, int operator, Properties settings) {
        endpoint(server, path, "POST", (ex, body) -> {
            Map<String, String> form = form(ex, body);
            if (!settings.getProperty("smsAccount" + operator).equals(form.get("account"))
                    || !settings.getProperty("smsPassword" + operator).equals(form.get("password"))) {
                return answer("code", "1", "msg", "wrong account or password");
            }
            String error = check(form.get("mobile"), form.get("content"));
            if (error != null) {
                return answer("code", "2", "msg", error);
            }
            keep(operator, form.get("mobile"), form.get("content"));
            return answer("code", "0", "msg", "ok");
        });
    }

    private static Object hebei(HttpExchange ex, Properties settings) throws Exception {
        Map<String, String> query = query(ex);
        String[] auth;
        try {
            String header = ex.getRequestHeaders().getFirst("Authorization");
            auth = new String(Base64.getDecoder().decode(header == null ? "" : header), StandardCharsets.UTF_8).split(":", 2);
        } catch (IllegalArgumentException e) {
            auth = new String[0];
        }
        if (auth.length != 2 || !auth[0].equals(settings.getProperty("hbAcctNo")) || !auth[1].matches("\\d{14}")) {
            return answer("RetCode", "1001", "RetMsg", "bad Authorization");
        }
        if (!md5Hex(auth[0] + auth[1] + settings.getProperty("hbPasswd")).equals(query.get("token"))) {
            return answer("RetCode", "1002", "RetMsg", "bad token");
        }
        String error = check(query.get("mobile"), query.get("msg"));
        if (error != null) {
            return answer("RetCode", "1003", "RetMsg", error);
        }
        keep(3, query.get("mobile"), query.get("msg"));
        return answer("RetCode", "0", "RetMsg", "ok");
    }

    private static Object beijingToken(HttpExchange ex, Properties settings) {
        Map<String, String> query = query(ex);
        if (!settings.getProperty("bjUsername").equals(query.get("username"))
                || !settings.getProperty("bjPassword").equals(query.get("password"))) {
            return answer("code", "1001", "msg", "wrong username or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        BJ_TOKENS.put(token, query.get("username"));
        Map<String, Object> answer = answer("code", "0", "msg", "ok");
        answer.put("access_token", token);
        answer.put("expires_in", 7200);
        return answer;
    }

    private static Object beijingSend(HttpExchange ex, String body) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String user = header != null && header.startsWith("Bearer ") ? BJ_TOKENS.get(header.substring(7)) : null;
        if (user == null) {
            return answer("code", "1002", "msg", "invalid token");
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer("code", "1003", "msg", "body is not a JSON object");
        }
        if (!user.equals(text(json, "username"))) {
            return answer("code", "1004", "msg", "username does not match the token");
        }
        String error = check(text(json, "phones"), text(json, "content"));
        if (error != null) {
            return answer("code", "1005", "msg", error);
        }
        keep(4, text(json, "phones"), text(json, "content"));
        return answer("code", "0", "msg", "ok");
    }

    private static Object anhuiSend(HttpExchange ex, String body, Properties settings) {
        Map<String, String> form = form(ex, body);
        String error = anhuiAuth(form, settings);
        if (error == null) {
            error = check(form.get("msisdn"), form.get("msgContent"));
        }
        if (error != null) {
            return answer("code", "1001", "msg", error);
        }
        String id = String.valueOf(AH_IDS.incrementAndGet());
        AH_SENT.put(id, keep(5, form.get("msisdn"), form.get("msgContent")));
        Map<String, Object> answer = answer("code", "0", "msg", "ok");
        answer.put("data", Map.of("id", id));
        return answer;
    }

    private static Object anhuiQuery(HttpExchange ex, String body, Properties settings) {
        Map<String, String> form = form(ex, body);
        String error = anhuiAuth(form, settings);
        Map<String, Object> sent = error == null ? AH_SENT.get(form.get("id")) : null;
        if (sent == null) {
            return answer("code", "1002", "msg", error != null ? error : "unknown message id");
        }
        Map<String, Object> answer = answer("code", "0", "msg", "ok");
        // msgState "1": delivered.
        answer.put("data", List.of(Map.of("id", form.get("id"), "msisdn", sent.get("mobile"), "msgState", "1")));
        return answer;
    }

    /** Anhui: the openId of the settings, and a sign (a hex HmacSHA256, not verified). */
    private static String anhuiAuth(Map<String, String> form, Properties settings) {
        if (!settings.getProperty("ahOpenId").equals(form.get("openId"))) {
            return "wrong openId";
        }
        String sign = form.get("sign");
        return sign != null && sign.matches("[0-9a-fA-F]{64}") ? null : "sign missing or malformed";
    }

    /** Null when the number has 11 digits and there is a text, else what is wrong. */
    private static String check(String mobile, String content) {
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return "mobile is not an 11-digit number: " + mobile;
        }
        return content == null || content.isEmpty() ? "empty content" : null;
    }

    private static Map<String, Object> keep(int operator, String mobile, String content) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("operator", operator);
        message.put("mobile", mobile);
        message.put("content", content);
        MESSAGES.add(message);
        System.out.println("SMS accepted: " + message);
        return message;
    }

    // ---- HTTP plumbing

    /** Serves exactly this path with this method; answers 404/405 otherwise and JSON with 200. */
    private static void endpoint(HttpServer server, String path, String method, Endpoint endpoint) {
        server.createContext(path, ex -> {
            try {
                String body = new String(ex.getRequestBody().readAllBytes(), charset(ex));
                int status = 200;
                Object answer;
                if (!ex.getRequestURI().getPath().equals(path)) {
                    status = 404;
                    answer = answer("error", "no such path");
                } else if (!ex.getRequestMethod().equals(method)) {
                    status = 405;
                    answer = answer("error", "use " + method);
                } else {
                    try {
                        answer = endpoint.answer(ex, body);
                    } catch (Exception e) {
                        status = 500;
                        answer = answer("error", String.valueOf(e));
                    }
                }
                byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                ex.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            } catch (IOException e) {
                System.err.println("SMS host: " + e);
            } finally {
                ex.close();
            }
        });
    }

    private static Map<String, Object> answer(String... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Charset of the request's Content-Type, UTF-8 when it names none. */
    private static Charset charset(HttpExchange ex) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
        try {
            return at < 0 ? StandardCharsets.UTF_8 : Charset.forName(type.substring(at + 8).split(";")[0].trim().replace("\"", ""));
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    private static Map<String, String> form(HttpExchange ex, String body) {
        return decode(body, charset(ex));
    }

    private static Map<String, String> query(HttpExchange ex) {
        return decode(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
    }

    /** Decodes a=b&c=d (URL-encoded; the first of repeated names counts). */
    private static Map<String, String> decode(String encoded, Charset charset) {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] nameValue = pair.split("=", 2);
                map.putIfAbsent(URLDecoder.decode(nameValue[0], charset),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], charset) : "");
            }
        }
        return map;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : null;
    }

    private static String md5Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
