package com.belnemex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belnemex.service.impl.SendMsgHbServiceImpl;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;

import org.junit.Test;

/**
 * /sendMsg/sendMsg against the SMS gateways stand-in: each operator with a good number and a 10-digit one
 * that the gateway refuses; the text of each run is its own, so the history rows and gateway messages are too.
 */
public class SendMsgJobsIT extends JobTestSupport {

    private static String text() {
        // A random UUID makes the text unique per call, so history and delivered see only this
        // send; the equality checks also need the CJK characters and &=+ to come back unchanged.
        return "短信 i7 &=+ " + UUID.randomUUID();
    }

    private static String good() {
        // Builds an 11-digit number from 139 plus the low eight decimal digits of nanoTime,
        // zero-padded; a nanoTime ending in 00012345 gives 13900012345.
        return "139" + String.format("%08d", System.nanoTime() % 100000000);
    }

    private static JsonNode send(String operator, String mobiles, String content) throws Exception {
        // The body is {"equalMap":{"mobiles","content","operator"}}, where mobiles holds
        // comma-separated numbers; the reply is parsed as JSON.
        return json(postJson("/sendMsg/sendMsg", Map.of("equalMap", Map.of("mobiles", mobiles, "content", content, "operator", operator))));
    }

    /** number -> send_result/operators of the history rows with this text. */
    private static Map<String, String> history(String content) throws Exception {
        // Map.equals compares entries only, so this TreeMap can be asserted equal to a Map.of.
        Map<String, String> rows = new TreeMap<>();
        for (Map<String, Object> r : query("SELECT send_sim_no, send_result, operators FROM th_message_history WHERE send_message = ?", content)) {
            // A second row for the same number fails the test here instead of silently overwriting
            // the first in put.
            assertFalse("one row per number", rows.containsKey((String) r.get("send_sim_no")));
            // Each value is send_result and operators joined by a slash, e.g. 1/3 for a successful
            // send through operator 3.
            rows.put((String) r.get("send_sim_no"), r.get("send_result") + "/" + r.get("operators"));
        }
        return rows;
    }

    /** operator:mobile of each message with this text that reached the gateways (their stand-in lists them). */
    private static List<String> delivered(String content) throws Exception {
        List<String> list = new ArrayList<>();
        URI messages = URI.create(setting("sendUrlSms").replace("/sms/send", "/messages"));
        // A plain GET on a fresh client; the body must be a JSON array of objects with content,
        // operator and mobile.
        for (JsonNode m : json(HttpClient.newHttpClient().send(HttpRequest.newBuilder(messages).build(), BodyHandlers.ofString()).body())) {
            if (content.equals(m.get("content").asText())) {
                list.add(m.get("operator").asText() + ":" + m.get("mobile").asText());
            }
        }
        return list;
    }

    private static String setting(String key) throws Exception {
        Properties p = new Properties();
        try (InputStream in = SendMsgJobsIT.class.getResourceAsStream("/config.properties")) {
            p.load(in);
        }
        // A JVM system property of the same key overrides config.properties, which is reloaded on
        // every call.
        return System.getProperty(key, p.getProperty(key));
    }

    private static void sendsGoodAndFailsShort(String operator) throws Exception {
        // bad drops the leading 1 and keeps 10 digits, e.g. 13900012345 gives 3900012345.
        String content = text(), ok = good(), bad = ok.substring(1);
        JsonNode r = send(operator, ok + "," + bad, content);
        // The lists compare as JSON text, so each must hold exactly one number.
        assertEquals("[\"" + ok + "\"]", r.get("successList").toString());
        assertEquals("[\"" + bad + "\"]", r.get("failList").toString());
        // Both numbers get a history row with the operator, but only the good one has send_result
        // 1.
        assertEquals(Map.of(ok, "1/" + operator, bad, "0/" + operator), history(content));
        assertEquals(List.of(operator + ":" + ok), delivered(content));
    }

    @Test
    public void operator1() throws Exception {
        sendsGoodAndFailsShort("1");
    }

    @Test
    public void operator2() throws Exception {
        sendsGoodAndFailsShort("2");
    }

    @Test
    public void operator3Hebei() throws Exception {
        sendsGoodAndFailsShort("3");
    }

    @Test
    public void operator4Beijing() throws Exception {
        sendsGoodAndFailsShort("4");
    }

    @Test
    public void operator5Anhui() throws Exception {
        sendsGoodAndFailsShort("5");
    }

    @Test
    public void operator6() throws Exception {
        sendsGoodAndFailsShort("6");
    }

    @Test
    public void operator7() throws Exception {
        sendsGoodAndFailsShort("7");
    }

    /** The running app's password is fixed at its start, so the Hebei sender is driven here with the app's other settings and a wrong one. */
    @Test
    public void wrongHebeiPasswordFailsEveryNumber() throws Exception {
        // The instance is made with new rather than taken from the app, so only the three fields
        // set below are configured, written by reflection through their declared names.
        SendMsgHbServiceImpl hebei = new SendMsgHbServiceImpl();
        for (String[] f : new String[][] {{"acctNo", setting("acctNo")}, {"passwd", setting("passwd") + "x"}, {"sendUrl", setting("sendUrl")}}) {
            Field field = SendMsgHbServiceImpl.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(hebei, f[1]);
        }
        // b keeps a's last eight digits under prefix 138, so the batch holds two distinct numbers.
        String content = text(), a = good(), b = "138" + a.substring(3);
        // sendMessageBatch maps each number to its outcome; with the wrong password both are
        // Failure.
        assertEquals(Map.of(a, "Failure", b, "Failure"), hebei.sendMessageBatch(List.of(a, b), content));
        assertEquals(List.of(), delivered(content));
    }

    @Test
    public void unknownOperatorSendsNothingAndWritesNoRow() throws Exception {
        String content = text();
        // Operator 8 gets an empty JSON object as the reply.
        assertEquals("{}", send("8", good(), content).toString());
        assertEquals(Map.of(), history(content));
        assertEquals(List.of(), delivered(content));
    }
}
