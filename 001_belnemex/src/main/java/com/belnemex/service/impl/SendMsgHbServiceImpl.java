/*
 * Sends one SMS text to each number in a list through an HTTP gateway authenticated per batch, and
 * reports the outcome per number. sendMessageBatch reads the current time once as a 14-digit
 * yyyyMMddHHmmss string. From it, it derives an MD5 hex token over account number, timestamp and
 * password, and a Base64 Authorization header over "account:timestamp". It then POSTs one request
 * per number, with token, number and text as URL-encoded query values. A number counts as sent
 * only on HTTP 200 with a JSON "RetCode" of "0"; any other reply or exception gives "Failure".
 */
package com.belnemex.service.impl;

import com.belnemex.service.SendMsgHbService;
import com.xiaoleilu.hutool.crypto.digest.DigestUtil;
import com.xiaoleilu.hutool.date.DateUtil;
import com.xiaoleilu.hutool.json.JSONObject;
import com.xiaoleilu.hutool.json.JSONUtil;
import com.xiaoleilu.hutool.lang.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SendMsgHbServiceImpl implements SendMsgHbService {

    private Logger logger = Logger.getLogger(SendMsgHbServiceImpl.class);

    @Value("${acctNo}")
    private String acctNo;

    @Value("${passwd}")
    private String passwd;

    @Value("${sendUrl}")
    private String sendUrl;

    @Override
    public Map<String, String> sendMessageBatch(List<String> mobileList, String msg) {
        Map<String, String> resultMap = new HashMap<String, String>();

        // The time is taken once before the loop, so every request in the batch carries the same
        // token and header, and both derive from this one string.
        Date date = DateUtil.date();
        String timestamp = DateUtil.format(date, "yyyyMMddHHmmss");

        // Concatenation order is account number, then timestamp, then password, with no
        // separators, before the MD5 hash.
        String str = acctNo + timestamp + passwd;
        String token = DigestUtil.md5Hex(str);
        String authorization = Base64.encode(acctNo + ":" + timestamp);
        // A null list skips the loop and returns an empty map.
        if (null != mobileList) {
            for (int i = 0; i < mobileList.size(); i++) {
                // All data travels in the query string; the POST carries no body even though a
                // JSON content type is declared.
                String params = "?token=" + encodeParam(token) + "&mobile=" + encodeParam(mobileList.get(i)) + "&msg=" + encodeParam(msg);
                HttpClient httpClient = new DefaultHttpClient();
                // the token is left out of the log
                logger.debug("sendUrl=" + sendUrl + ",mobile=" + mobileList.get(i));
                HttpPost httpPost = new HttpPost(sendUrl + params);
                httpPost.addHeader("Accept", "application/json");
                httpPost.addHeader("Content-Type", "application/json;charset=utf-8");
                httpPost.addHeader("Authorization", authorization);
                try {
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    String response = EntityUtils.toString(httpEntity);
                    // Only after a 200 is the body parsed as JSON; a body that is not JSON throws,
                    // and the catch records "Failure".
                    if (statusCode == HttpStatus.SC_OK) {
                        logger.debug("请求河北移动短信接口成功，http状态码为：" + statusCode);
                        logger.debug("成功Http请求响应：" + response);
                        // 解析返回值
                        JSONObject result = JSONUtil.parseObj(response);
                        String retCode = result.getStr("RetCode");
                        if ("0".equals(retCode)) {
                            resultMap.put(mobileList.get(i), "OK");
                        } else {
                            resultMap.put(mobileList.get(i), "Failure");
                            logger.debug("河北移动下行短信发送失败，RetCode状态码为：" + retCode);
                        }
                    } else {
                        resultMap.put(mobileList.get(i), "Failure");
                        logger.debug("失败Http请求响应：" + response + ",statusCode=" + statusCode);
                    }
                } catch (Exception e) {
                    // A failure on one number is recorded and the loop carries on with the next.
                    resultMap.put(mobileList.get(i), "Failure");
                    logger.error("下发短信失败(河北移动)" + e.getMessage());
                }
            }
        }

        return resultMap;
    }

    /**
     * URL-encodes a query value as UTF-8; a null becomes the text "null". UTF-8 is always
     * available in Java, so the checked exception is rethrown unchecked.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
