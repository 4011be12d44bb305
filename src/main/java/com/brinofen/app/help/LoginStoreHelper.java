/*
 * Keeps the signed-in account as AccountInfo JSON and an authorization code in a private
 * SharedPreferences file, and mirrors the account into LoginService when it is stored or deleted.
 * All access goes through getPreferences on the application context. Every write uses commit, so
 * the value is saved when the call returns and a following read, such as the parseAccount inside
 * storeAccount, sees it.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.utils.LoginService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 登录账户与授权码的本地保存
 */
public class LoginStoreHelper {

	private static final String PREFERENCES_NAME = "zintao.account";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_AUTHO_CODE = "autho_code";

	private static SharedPreferences getPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存账户（AccountInfo的json）
	 */
	public static void storeAccount(Context context, String accountJson) {
		getPreferences(context).edit().putString(KEY_ACCOUNT, accountJson).commit();
		// 旧版页面从LoginService的info.properties读取登录用户
		AccountInfo account = parseAccount(context);
		// Unparseable JSON is still saved, but nothing is then mirrored to LoginService.
		if (account != null) {
			LoginService.saveProUserInfo(context, account.getPhone(), null, account.getId(), account.getLogo(), null, account.getNickname());
		}
	}

	/**
	 * 读取保存的账户，没有保存或无法解析时返回null
	 */
	public static AccountInfo parseAccount(Context context) {
		String json = getPreferences(context).getString(KEY_ACCOUNT, null);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			// Gson syntax errors are caught, so callers see null for bad data.
			return new Gson().fromJson(json, AccountInfo.class);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	public static void deleteAccount(Context context) {
		getPreferences(context).edit().remove(KEY_ACCOUNT).commit();
		// LoginService is cleared only when it holds saved login data.
		if (LoginService.getProObject(context) != null) {
			LoginService.clearLoginStatus(context);
		}
	}

	public static String getAutho_code(Context context) {
		// Returns "" rather than null when no code was saved.
		return getPreferences(context).getString(KEY_AUTHO_CODE, "");
	}

	public static void saveAutho_code(Context context, String authoCode) {
		getPreferences(context).edit().putString(KEY_AUTHO_CODE, authoCode).commit();
	}
}
