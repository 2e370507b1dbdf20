/*
 * Encodes a string's UTF-8 bytes as standard padded Base64 text; a null string throws.
 */
package com.belnemex.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 通用工具类
 */
public class Utils {

	/**
	 * 字符串(UTF-8)转Base64
	 */
	public static String str2Base64(String str) {
		return Base64.getEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8));
	}
}
