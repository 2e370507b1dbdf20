package com.belnemex.redis.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Redis中JSON值的转换
 */
public class RedisJsonUtil {

	private static final Gson GSON = new Gson();

	public static <T> T jsonToObject(String json, TypeToken<T> type) {
		return GSON.fromJson(json, type.getType());
	}
}
