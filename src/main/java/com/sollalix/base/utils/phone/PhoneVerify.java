/*
 * Accepts only an 11-digit number starting with 1 then 3 to 9; null fails.
 */
package com.sollalix.base.utils.phone;

import java.util.regex.Pattern;

/**
 * 手机号码校验
 */
public class PhoneVerify {

	/** 大陆手机号：11位，1开头，第二位3-9 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
