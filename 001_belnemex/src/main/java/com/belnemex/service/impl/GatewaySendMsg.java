package com.belnemex.service.impl;

import com.xiaoleilu.hutool.json.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * 短信网关发送(运营商1、2、6、7共用)：每个号码一次表单POST(account, password, mobile, content)，
 * 应答JSON的code为"0"记"OK"，其他记"Failure"
 */
public abstract class GatewaySendMsg {

	private Logger logger = Logger.getLogger(GatewaySendMsg.class);

	@SuppressWarnings("deprecation")
	protected Map<String, String> sendMessageBatch(String url, String account, String password, List<String> mobileList, String msg) {
		Map<String, String> resultMap = new HashMap<String, String>();
		if (null != mobileList) {
			for (String mobile : mobileList) {
				try {
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(url);
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("account", account));
					nvps.add(new BasicNameValuePair("password", password));
					nvps.add(new BasicNameValuePair("mobile", mobile));
					nvps.add(new BasicNameValuePair("content", msg));
					httpPost.setEntity(new UrlEncodedFormEntity(nvps, Consts.UTF_8));
					HttpResponse httpResponse = httpClient.execute(httpPost);
					String response = EntityUtils.toString(httpResponse.getEntity(), Consts.UTF_8);
					String code = JSONUtil.parseObj(response).getStr("code");
					resultMap.put(mobile, "0".equals(code) ? "OK" : "Failure");
				} catch (Exception e) {
					resultMap.put(mobile, "Failure");
					logger.error("下发短信失败(" + url + ")" + e.getMessage());
				}
			}
		}
		return resultMap;
	}
}
