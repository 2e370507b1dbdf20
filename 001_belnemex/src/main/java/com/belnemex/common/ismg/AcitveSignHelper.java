package com.belnemex.common.ismg;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 短信网关接口签名
 */
public class AcitveSignHelper {

	/**
	 * Signs a request: the text {@code openId + url + k1=v1&k2=v2...} (parameters sorted by name)
	 * is digested with HmacSHA256 keyed with openKey, and the digest is returned as lower-case hex.
	 *
	 * @param openId 账号
	 * @param openKey 密钥
	 * @param url 接口地址
	 * @param params 请求参数
	 * @return 签名
	 */
	public static String generateSign(String openId, String openKey, String url, Map<String, String> params) throws Exception {
		StringBuilder text = new StringBuilder(openId).append(url);
		String sep = "";
		for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
			text.append(sep).append(e.getKey()).append('=').append(e.getValue());
			sep = "&";
		}
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(openKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
