/*
 * Collects static helpers used by older screens. Several of them delegate to help-package classes
 * such as ToastUtils, DensityUtils, ScreenUtils and DateUtils. It also keeps one process-wide
 * UserInfoJio, built lazily from the logged-in account and cleared on logout. The rest parse dates
 * with fallback patterns and write bitmaps as JPEG files under an app pictures directory. The date
 * helpers take milliseconds or seconds, so callers must check which unit each one expects.
 */
package com.brinofen.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.VersionUtils;
import com.brinofen.app.http.afinal.FinalHttp;
import com.brinofen.app.parser.jio.UserInfoJio;

import org.apache.http.cookie.Cookie;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 旧版页面使用的工具：提示、尺寸、登录用户、日期格式、图片保存
 */
public class Utils {

	/**
	 * Same pattern as the one in IsMobileNo, but checkPhoneNum does not trim its input first.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus 1.
	 */
	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	// 旧版接口返回的登录用户信息
	private static UserInfoJio sUserInfo;

	public static void toastShowTips(Context context, String msg) {
		ToastUtils.showShortToast(context, msg);
	}

	public static int dip2px(Context context, float dpValue) {
		return DensityUtils.dp2px(context, dpValue);
	}

	public static int dp2px(float dpValue) {
		// Uses the application context, so callers need no Context of their own.
		return DensityUtils.dp2px(ZinTaoApplication.getInstance().getAppContext(), dpValue);
	}

	public static int getScreenWidthPixels(Context context) {
		return ScreenUtils.getScreenWidth(context);
	}

	public static String getVersionName(Context context) {
		return VersionUtils.getVersionName(context);
	}

	/**
	 * 复制到剪贴板
	 */
	public static void copyText(Context context, String label, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
	}

	/* ---------------- 登录用户 ---------------- */

	public static boolean isLogin() {
		return ZinTaoApplication.isLogin();
	}

	/**
	 * 当前登录用户；旧版接口没有设置过时由登录账户生成，未登录为null
	 */
	public static UserInfoJio getUserInfo(Context context) {
		if (!ZinTaoApplication.isLogin()) {
			return null;
		}
		AccountInfo account = ZinTaoApplication.getAccount();
		// The cached object is rebuilt from the saved account whenever it is missing or has a
		// different id. A value passed to setUserInfo therefore survives only while its id matches
		// getUserId_2().
		if (sUserInfo == null || !ZinTaoApplication.getUserId_2().equals(sUserInfo.getId())) {
			UserInfoJio info = new UserInfoJio();
			info.setId(ZinTaoApplication.getUserId_2());
			info.setNickname(account.getNickname());
			info.setLogo(account.getLogo());
			info.setPhone(account.getPhone());
			info.setStatus(1);
			sUserInfo = info;
		}
		return sUserInfo;
	}

	public static void setUserInfo(UserInfoJio userInfo) {
		sUserInfo = userInfo;
	}

	/**
	 * 退出登录：清除用户信息与保存的账户
	 */
	public static void releaseLogin() {
		sUserInfo = null;
		LoginStoreHelper.deleteAccount(ZinTaoApplication.getInstance());
		ZinTaoApplication.setAccount(null);
	}

	/**
	 * 请求中保存下来的cookie
	 */
	public static List<Cookie> getCookies() {
		return FinalHttp.getCookieStore().getCookies();
	}

	/* ---------------- 日期 ---------------- */

	private static String format(String pattern, Date date) {
		// A new formatter is made on every call, so no SimpleDateFormat instance is shared between
		// threads. Times use the device's default time zone.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * 毫秒时间 -> yyyy-MM-dd
	 */
	public static String getDateFormat(long millis) {
		return format("yyyy-MM-dd", new Date(millis));
	}

	/**
	 * 毫秒时间 -> yyyy-MM-dd HH:mm
	 */
	public static String getDateTimeFormat(long millis) {
		return format("yyyy-MM-dd HH:mm", new Date(millis));
	}

	/**
	 * 日期时间字符串统一为 yyyy-MM-dd HH:mm，无法解析时原样返回
	 */
	public static String getDateTimeFormat(String dateTime) {
		Date date = getDateTimeForDate(dateTime);
		// Null or unparsable input comes back as it was given, which includes null.
		return date == null ? dateTime : getDateTimeFormat(date.getTime());
	}

	/**
	 * 解析 yyyy-MM-dd HH:mm:ss（或省略秒、时间）的字符串，无法解析时为null
	 */
	public static Date getDateTimeForDate(String dateTime) {
		if (dateTime == null) {
			return null;
		}
		// The longest pattern must come first, because parse accepts trailing text. If
		// "yyyy-MM-dd" were tried first, it would match a full date-time string and drop the time.
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };
		for (String pattern : patterns) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateTime.trim());
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		return null;
	}

	/**
	 * 星期几：周日~周六
	 */
	public static String getWeekFormat(Date date) {
		if (date == null) {
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
		return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * yyyy-MM-dd HH:mm 中的时间部分 HH:mm
	 */
	public static String getTime(String dateTime) {
		Date date = getDateTimeForDate(dateTime);
		// Unparsable input is returned unchanged rather than as a time.
		return date == null ? dateTime : format("HH:mm", date);
	}

	/**
	 * 倒计时：剩余秒数 -> [x天]HH:mm:ss
	 */
	public static String getTimeFuture(long seconds) {
		long[] dhms = formatDHMS(seconds);
		StringBuilder sb = new StringBuilder();
		if (dhms[0] > 0) {
			sb.append(dhms[0]).append("天");
		}
		// For example, 90061 seconds gives "1天01:01:01", and 3661 seconds gives "01:01:01" because
		// the day part is left out when it is 0.
		sb.append(String.format(Locale.CHINA, "%02d:%02d:%02d", dhms[1], dhms[2], dhms[3]));
		return sb.toString();
	}

	public static String getTimeFutureHour(long seconds) {
		return DateUtils.getTimeFutureHour(seconds);
	}

	/**
	 * 秒时间戳 -> yyyy-MM-dd HH:mm:ss
	 */
	public static String getLong2StrTime(long seconds) {
		// Converts seconds to milliseconds for Date.
		return format("yyyy-MM-dd HH:mm:ss", new Date(seconds * 1000));
	}

	/**
	 * 秒数拆成 {天, 时, 分, 秒}，负数按0计
	 */
	public static long[] formatDHMS(long seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// For example, 90061 splits into 1 day, then 3661 % 86400 / 3600 = 1 hour, 61 / 60 = 1
		// minute and 1 second.
		long day = seconds / 86400;
		long hour = seconds % 86400 / 3600;
		long minute = seconds % 3600 / 60;
		long second = seconds % 60;
		return new long[] { day, hour, minute, second };
	}

	/**
	 * 宝宝年龄：服务器时间（秒）与生日（yyyy-MM-dd）之差，如"1岁3个月"、"5个月"、"12天"
	 */
	public static String getAge(long nowSeconds, String birthday) {
		Date birth = getDateTimeForDate(birthday);
		if (birth == null) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(nowSeconds * 1000);
		Calendar born = Calendar.getInstance();
		born.setTime(birth);
		// A birthday later than the server time gives an empty string.
		if (born.after(now)) {
			return "";
		}
		// Counts whole calendar months. Born on the 20th and now on the 10th, fifteen months later
		// by month fields, the count drops to 14 and the result is "1岁2个月".
		int months = (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12
				+ now.get(Calendar.MONTH) - born.get(Calendar.MONTH);
		if (now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		if (months <= 0) {
			// Under one full month, the age is given in whole 24-hour days from the millisecond
			// difference.
			long days = (now.getTimeInMillis() - born.getTimeInMillis()) / 86400000L;
			return days + "天";
		}
		int years = months / 12;
		months = months % 12;
		if (years == 0) {
			return months + "个月";
		}
		// Exact years leave out the month part, for example "2岁".
		return months == 0 ? years + "岁" : years + "岁" + months + "个月";
	}

	/* ---------------- 其它 ---------------- */

	/**
	 * 11位手机号
	 */
	public static boolean checkPhoneNum(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/**
	 * 评分取到半颗星
	 */
	public static float caleRating(float score) {
		// Rounds to the nearest half: 3.3 becomes 6.6 and then 7, giving 3.5, while 3.2 becomes
		// 6.4 and then 6, giving 3.0.
		return Math.round(score * 2) / 2f;
	}

	private static File getImageDir() {
		// getExternalFilesDir returns null when external storage is unavailable, so internal
		// files/pictures is used instead.
		File dir = ZinTaoApplication.getInstance().getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = new File(ZinTaoApplication.getInstance().getAppContext().getFilesDir(), "pictures");
		}
		if (!dir.exists()) {
			// The directory is created on demand, so every path helper can assume it exists.
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 头像裁剪用的临时文件
	 */
	public static String getCacheFileName() {
		// The name is fixed, so each save overwrites the previous avatar file.
		return new File(getImageDir(), "avatar_cache.jpg").getAbsolutePath();
	}

	/**
	 * 拍照保存的新文件
	 */
	public static String getFileName() {
		// The timestamp gives a new name on each call.
		return new File(getImageDir(), "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
	}

	/**
	 * 保存为头像临时文件，返回路径，失败为null
	 */
	public static String saveBitmap(Bitmap bitmap) {
		return writeJpeg(bitmap, new File(getCacheFileName()));
	}

	/**
	 * 保存到公共图片目录，返回路径，失败为null
	 */
	public static String saveBitmapBackPath(Bitmap bitmap, String name) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Falls back to the app's own pictures directory when the public one is missing and cannot
		// be created.
		if (!dir.exists() && !dir.mkdirs()) {
			dir = getImageDir();
		}
		return writeJpeg(bitmap, new File(dir, name + ".jpg"));
	}

	private static String writeJpeg(Bitmap bitmap, File file) {
		// A null bitmap gives null without creating a file.
		if (bitmap == null) {
			return null;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG at quality 100, the highest setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed on both the success path and the failure path.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
