/*
 * Sends one text message to each number in a list through an HTTP SMS gateway and reports the
 * outcome for each number. For every number it posts a signed form to sendUrlAh, takes the
 * returned message id, and then posts a second signed form to queryUrlAh to read the delivery
 * state. Signatures come from AcitveSignHelper, built from openId, openKey, the target URL and the
 * fields being posted. The result maps each number to "OK" or "Failure", and a null list gives an
 * empty map.
 */
package com.belnemex.service.impl;

import com.belnemex.common.ismg.AcitveSignHelper;
import com.belnemex.service.SendMsgAhService;
import com.xiaoleilu.hutool.json.JSONObject;
import com.xiaoleilu.hutool.json.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 安徽移动短信发送
 *
 */
@Service
@Transactional
public class SendMsgAhServiceImpl implements SendMsgAhService {

	private Logger logger = Logger.getLogger(SendMsgAhServiceImpl.class);
	
	/**
	 * openId is posted as a form field and also signs each request; openKey is used only for
	 * signing and is never posted.
	 */
	@Value("${openId}")
	private String openId;
	
	@Value("${openKey}")
	private String openKey;

	@Value("${sendUrlAh}")
	private String sendUrlAh;

	@Value("${queryUrlAh}")
	private String queryUrlAh; 

	@SuppressWarnings("deprecation")
	@Override
	public Map<String, String> sendMessageBatch(List<String> mobileList, String msg) {
		Map<String, String> resultMap = new HashMap<>();
		if(null != mobileList){
			// Each number is handled in its own try block, so an exception for one number records
			// Failure for that number and the loop moves on to the next.
			for(int i=0; i<mobileList.size(); i++){
				try {
					//下行短信发送接口
					Map<String, String> params = new HashMap<>();
					params.put("openId", openId);
					params.put("msisdn", mobileList.get(i));
					params.put("msgContent", msg);
					
					// The signed params map must hold the same fields as the form posted below,
					// apart from sign itself.
					String sign = AcitveSignHelper.generateSign(openId, openKey, sendUrlAh, params);
					// A new client is created for each number, and the same client is reused for
					// that number's status query.
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(sendUrlAh);
					//装填参数
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("openId", openId));
					nvps.add(new BasicNameValuePair("msisdn", mobileList.get(i)));
					nvps.add(new BasicNameValuePair("msgContent", msg));
					nvps.add(new BasicNameValuePair("sign", sign));
					//设置参数到请求对象中
					httpPost.setEntity(new UrlEncodedFormEntity(nvps, Consts.UTF_8));
					
					HttpResponse httpResponse = httpClient.execute(httpPost);
					HttpEntity httpEntity = httpResponse.getEntity();
					int statusCode = httpResponse.getStatusLine().getStatusCode();
					//获取响应内容
					String response = EntityUtils.toString(httpEntity);
					if(statusCode == HttpStatus.SC_OK){
						logger.debug("请求安徽移动短信接口成功，http状态码为：" + statusCode);
						logger.debug("成功Http请求响应：" + response);
						JSONObject result = JSONUtil.parseObj(response);
						String retCode = result.getStr("code");
						// Code "0" means the send was accepted, and data.id is the handle used for
						// the status query.
						if("0".equals(retCode)){
							JSONObject data = result.getJSONObject("data");
							String id = data.getStr("id");
							
							//状态查询
							params = new HashMap<>();
							// Params is rebuilt, so the second signature covers only id for the
							// query URL.
							params.put("id", id);
							sign = AcitveSignHelper.generateSign(openId, openKey, queryUrlAh, params);
							httpPost = new HttpPost(queryUrlAh);
							//装填参数
							nvps = new ArrayList<NameValuePair>();
							nvps.add(new BasicNameValuePair("openId", openId));
							nvps.add(new BasicNameValuePair("id", id));
							nvps.add(new BasicNameValuePair("sign", sign));
							//设置参数到请求对象中
							httpPost.setEntity(new UrlEncodedFormEntity(nvps, Consts.UTF_8));
							
							httpResponse = httpClient.execute(httpPost);
							httpEntity = httpResponse.getEntity();
							statusCode = httpResponse.getStatusLine().getStatusCode();
							//获取响应内容
							response = EntityUtils.toString(httpEntity);
							if(statusCode == HttpStatus.SC_OK){
								logger.debug("请求安徽移动短信状态查询接口成功，http状态码为：" + statusCode);
								logger.debug("成功Http请求响应：" + response);
								result = JSONUtil.parseObj(response);
								retCode = result.getStr("code");
								if("0".equals(retCode)){
									// Only the first element of the data array is read.
									data = (JSONObject) result.getJSONArray("data").get(0);
									String msgState = data.getStr("msgState");
									// msgState "0" or "1" counts as OK and "2" as Failure; any
									// other state adds no entry, so that number is missing from
									// the result map.
									if(!"0".equals(msgState) && !"1".equals(msgState)){
										if("2".equals(msgState)){
											resultMap.put(mobileList.get(i), "Failure");
											logger.debug("安徽移动下行短信发送失败，msgState为：" + msgState);
										}
									}else {
										resultMap.put(mobileList.get(i), "OK");
									}
								}else {
									resultMap.put(mobileList.get(i), "Failure");
									logger.debug("安徽移动短信状态查询失败，RetCode状态码为：" + retCode);
								}
							}else {
								resultMap.put(mobileList.get(i), "Failure");
								logger.debug("失败Http请求响应：" + response+ ",statusCode=" + statusCode);
							}
						}else {
							resultMap.put(mobileList.get(i), "Failure");
							logger.debug("安徽移动下行短信发送失败，RetCode状态码为：" + retCode);
						}
					}else {
						resultMap.put(mobileList.get(i), "Failure");
						logger.debug("失败Http请求响应：" + response+ ",statusCode=" + statusCode);
					}
				} catch (Exception e) {
					// Any exception lands here, including a missing data object or an empty data
					// array; only the exception message is logged.
					resultMap.put(mobileList.get(i), "Failure");
					logger.error("下发短信失败(安徽移动)"+e.getMessage());
				}
			}
		}
		return resultMap;
	}
}
