/*
 * Sends one SMS text to each number in a list through an HTTP gateway that needs a bearer token,
 * and reports the outcome per number. For every number, sendMessageBatch first GETs a token,
 * passing the configured username and password as query values encoded by encodeParam. It then
 * POSTs a JSON body with the username, the text and that single number, carrying the token in an
 * Authorization header. Each number ends up in the returned map as "OK" or "Failure"; the map is
 * keyed by number, so a number listed twice keeps only the outcome of its last send.
 */
package com.belnemex.service.impl;

import com.belnemex.service.SendMsgBjService;
import com.xiaoleilu.hutool.json.JSONObject;
import com.xiaoleilu.hutool.json.JSONUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SendMsgBjServiceImpl implements SendMsgBjService {

    private Logger logger = Logger.getLogger(SendMsgBjServiceImpl.class);

    /**
     * The same username goes both into the token request's query and into the JSON body of each
     * send.
     */
    @Value("${username}")
    private String username;

    @Value("${password}")
    private String password;

    @Value("${sendUrlBjGetToken}")
    private String sendUrlBjGetToken;

    @Value("${sendUrlBjSendMsg}")
    private String sendUrlBjSendMsg;

    @Override
    public Map<String, String> sendMessageBatch(List<String> mobileList, String msg) {
        // A null or empty list returns an empty map and makes no HTTP call.
        Map<String, String> resultMap = new HashMap<String, String>();
        if (null != mobileList) {
            for (int i = 0; i < mobileList.size(); i++) {
                try {
                    // A new client is built and a fresh token requested for each number, so a list
                    // of three numbers makes up to six HTTP calls.
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpGet httpGet = new HttpGet(sendUrlBjGetToken + "?username=" + encodeParam(username) + "&password=" + encodeParam(password));
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    String response = EntityUtils.toString(httpEntity, Consts.UTF_8);
                    // Each step succeeds only on HTTP 200 plus a JSON "code" of "0". A token reply
                    // that fails either test marks the number "Failure" without attempting the
                    // send.
                    if (statusCode == HttpStatus.SC_OK) {
                        logger.debug("请求北京移动短信接口-获取Token成功，http状态码为：" + statusCode);
                        logger.debug("成功Http请求响应：" + response);
                        // 解析返回值
                        JSONObject result = JSONUtil.parseObj(response);
                        String code = result.getStr("code");
                        if ("0".equals(code)) {
                            // The token comes from the "access_token" field of the reply and is
                            // sent with the "Bearer " prefix.
                            String accessToken = result.getStr("access_token");
                            HttpPost httpPost = new HttpPost(sendUrlBjSendMsg);
                            httpPost.addHeader("Authorization", "Bearer " + accessToken);
                            JSONObject resultJson = new JSONObject();
                            resultJson.put("username", username);
                            resultJson.put("content", msg);
                            // Only the current number goes into "phones", so each send addresses a
                            // single recipient.
                            resultJson.put("phones", mobileList.get(i));
                            StringEntity stringEntity = new StringEntity(resultJson.toString(), Consts.UTF_8);
                            httpPost.setEntity(stringEntity);
                            httpResponse = httpClient.execute(httpPost);
                            httpEntity = httpResponse.getEntity();
                            statusCode = httpResponse.getStatusLine().getStatusCode();
                            response = EntityUtils.toString(httpEntity, Consts.UTF_8);
                            if (statusCode == HttpStatus.SC_OK) {
                                logger.debug("请求北京移动短信接口-发送短信成功，http状态码为：" + statusCode);
                                logger.debug("成功Http请求响应：" + response);
                                // 解析返回值
                                result = JSONUtil.parseObj(response);
                                code = result.getStr("code");
                                // The send reply is judged by its own "code" field, read from the
                                // reparsed response and not from the token reply.
                                if ("0".equals(code)) {
                                    resultMap.put(mobileList.get(i), "OK");
                                    logger.debug("发送成功");
                                } else {
                                    resultMap.put(mobileList.get(i), "Failure");
                                    logger.debug("北京移动下行短信发送失败，code状态码为：" + code);
                                }
                            } else {
                                resultMap.put(mobileList.get(i), "Failure");
                                logger.debug("失败Http请求响应：" + response + ",statusCode=" + statusCode);
                            }
                        } else {
                            resultMap.put(mobileList.get(i), "Failure");
                            logger.debug("北京移动下行短信发送失败，code状态码为：" + code);
                        }
                    } else {
                        resultMap.put(mobileList.get(i), "Failure");
                        logger.debug("失败Http请求响应：" + response + ",statusCode=" + statusCode);
                    }
                } catch (Exception e) {
                    // An I/O error or an answer that is not JSON on one number is recorded as
                    // "Failure" and the loop moves on to the next number.
                    resultMap.put(mobileList.get(i), "Failure");
                    logger.error("下发短信失败(北京移动)" + e.getMessage());
                }
            }
        }
        return resultMap;
    }

    /**
     * URL-encodes a query value as UTF-8. String.valueOf turns a null into the text "null" rather
     * than failing. UTF-8 support is required of every Java platform, so the checked exception is
     * rethrown unchecked.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
