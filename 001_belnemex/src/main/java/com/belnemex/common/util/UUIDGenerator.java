/*
 * Produces random primary keys as 32-character hex strings taken from a random UUID.
 */
package com.belnemex.common.util;

import java.util.UUID;

/**
 * 主键生成
 */
public class UUIDGenerator {

	/**
	 * 32位无横线UUID
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
