/*
 * Formats dates as text and rewrites compact 14-digit timestamps for display, building a new
 * SimpleDateFormat on each call.
 */
package com.belnemex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

	/**
	 * 毫秒时间转字符串
	 * @param millis 毫秒时间
	 * @param pattern 格式，如 yyyyMMddHHmmss
	 */
	public static String utcToStr(long millis, String pattern) {
		return format(new Date(millis), pattern);
	}

	/**
	 * 日期转字符串
	 */
	public static String format(Date date, String pattern) {
		// A new formatter is made for each call because SimpleDateFormat instances are not
		// thread-safe to share.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 14位时间(yyyyMMddHHmmss)转为 yyyy-MM-dd HH:mm:ss；无法解析时原样返回
	 */
	public static String stringToFormat(String time) {
		try {
			// The parse reads from the start of the string and ignores trailing text. A null time
			// throws NullPointerException, which the catch does not stop.
			return format(new SimpleDateFormat("yyyyMMddHHmmss").parse(time), "yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			return time;
		}
	}
}
