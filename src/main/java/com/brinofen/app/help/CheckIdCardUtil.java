/*
 * Checks an ID card number in a fixed order and returns the message of the first check that fails:
 * length and digits, then birth date, then province code, then, for 18 characters, the final check
 * character.
 */
package com.brinofen.app.help;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 身份证号校验：位数、地区码、出生日期与第18位校验码
 */
public class CheckIdCardUtil {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
	// 省级行政区代码
	private static final String AREA_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
			+ "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
	private static final Pattern DIGITS_15 = Pattern.compile("^\\d{15}$");
	private static final Pattern DIGITS_18 = Pattern.compile("^\\d{17}[0-9Xx]$");

	/**
	 * 校验身份证号，合法时返回空字符串，否则返回错误提示
	 */
	public static String IDCardValidate(String idCard) {
		if (idCard == null) {
			return "身份证号码不能为空";
		}
		String id = idCard.trim();
		String base;
		if (id.length() == 15) {
			if (!DIGITS_15.matcher(id).matches()) {
				return "身份证15位号码都应为数字";
			}
			// 15位号码补全为18位的前17位：出生年份补19
			base = id.substring(0, 6) + "19" + id.substring(6, 15);
		} else if (id.length() == 18) {
			if (!DIGITS_18.matcher(id).matches()) {
				return "身份证18位号码除最后一位外都应为数字";
			}
			base = id.substring(0, 17);
		} else {
			return "身份证号码长度应该为15位或18位";
		}

		// For both lengths base has 17 characters with the birth date at positions 6 to 13. For
		// example, the 15-digit 110105491231002 becomes 11010519491231002, giving 19491231.
		String birthday = base.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into
		// March.
		format.setLenient(false);
		Date date;
		try {
			date = format.parse(birthday);
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		Calendar born = Calendar.getInstance();
		born.setTime(date);
		int year = born.get(Calendar.YEAR);
		if (year < 1900 || date.after(new Date())) {
			return "身份证生日不在有效范围";
		}

		// Runs after the date checks, so a number with both a bad date and a bad province reports
		// only the date.
		if (!AREA_CODES.contains("," + base.substring(0, 2) + ",")) {
			return "身份证地区编码错误";
		}

		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				// Weighted sum of the first 17 digits; sum mod 11 picks the check character. A
				// remainder of 2 needs X, and the uppercase comparison also accepts a lowercase x.
				sum += (base.charAt(i) - '0') * WEIGHTS[i];
			}
			char check = CHECK_CODES[sum % 11];
			if (Character.toUpperCase(id.charAt(17)) != check) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "";
	}
}
