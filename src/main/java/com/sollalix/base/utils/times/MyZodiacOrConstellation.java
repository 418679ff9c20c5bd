/*
 * Maps a calendar date to its zodiac animal by year modulo 12, and to its star sign by comparing
 * the day with the start day for its month.
 */
package com.sollalix.base.utils.times;

import java.util.Calendar;

/**
 * 生肖与星座
 */
public class MyZodiacOrConstellation {

	/** 公历年份除以12的余数对应的生肖，如2020年余4为鼠 */
	private static final String[] ZODIAC = { "猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊" };

	/** 每月第一个属于下一星座的日子，从1月开始 */
	private static final int[] CONSTELLATION_START_DAY = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	private static final String[] CONSTELLATION = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
			"巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };

	public static String date2Zodiac(Calendar time) {
		return ZODIAC[time.get(Calendar.YEAR) % 12];
	}

	public static String date2Constellation(Calendar time) {
		int month = time.get(Calendar.MONTH);
		int day = time.get(Calendar.DAY_OF_MONTH);
		// Example: 25 March has month 2 and start day 21, so index 3 is used; a day from 22
		// December on uses index 12, the repeated first sign.
		return day < CONSTELLATION_START_DAY[month] ? CONSTELLATION[month] : CONSTELLATION[month + 1];
	}
}
