/*
 * Stores login details as key/value pairs in an info.properties file in the app's internal files
 * directory, and reads them back. Each saveProUserInfo overload that takes separate values builds
 * a fresh Properties object and passes it to the overload that takes a Properties object. That
 * overload replaces the whole file. clearLoginStatus instead reads the current file, changes only
 * the status entry and writes it back.
 */
package com.brinofen.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 
 * 用户配置文件，保存用户信息
 *
 */
public class LoginService {
	
	/**
	 * 保存用户信息
	 * @param context 上下文对象
	 * @param username 用户名
	 * @param password 用户密码
	 * @param uid 用户ID
	 * @return 保存是否成功
	 */
	public static boolean saveProUserInfo(Context context,String username,String password,String uid) {
		// Only non-empty values become entries, and the file is rewritten from this object alone,
		// so any key not supplied here disappears from the saved file.
		try {
			Properties pro = new Properties();
			if(!StringUtils.isEmpty(username))
				pro.setProperty("username", username);
			
			if(!StringUtils.isEmpty(password))
				pro.setProperty("password", password);
			
			if(!StringUtils.isEmpty(uid))
				pro.setProperty("uid", uid);
			
			// The status entry is always written, taken from the current Utils.isLogin() result
			// rather than from a parameter.
			pro.setProperty("status", (Utils.isLogin())?"login":"logout");
			return saveProUserInfo(context,pro);
		} catch (Exception e) {
			// Any failure, including a write error from the shared writer, reaches the caller as
			// an unchecked RuntimeException.
			throw new RuntimeException();
		}
	}
	
	/**
	 * 保存用户信息
	 * @param context 上下文对象
	 * @param username 用户名
	 * @param password 用户密码
	 * @param uid 用户ID
	 * @param logo 用户头像
	 * @param nickName 用户昵称
	 * @return 保存是否成功
	 */
	public static boolean saveProUserInfo(Context context,String username,String password,String uid,String logo,String attachmentPath,String nickName) {
		try {
			Properties pro = new Properties();
			if(!StringUtils.isEmpty(username))
				pro.setProperty("username", username);
			
			if(!StringUtils.isEmpty(password))
				pro.setProperty("password", password);
			
			if(!StringUtils.isEmpty(uid))
				pro.setProperty("uid", uid);
			
			if(!StringUtils.isEmpty(logo))
				pro.setProperty("logo", logo);
			
			if(!StringUtils.isEmpty(attachmentPath))
				pro.setProperty("attachmentPath", attachmentPath);
			
			if(!StringUtils.isEmpty(nickName))
				pro.setProperty("nickName", nickName);
			
			pro.setProperty("status", (Utils.isLogin())?"login":"logout");
			return saveProUserInfo(context,pro);
		} catch (Exception e) {
			throw new RuntimeException();
		}
	}
	
	/**
	 * 清除登录状态
	 * @param context
	 * @return
	 */
	public static boolean clearLoginStatus(Context context) {
		// Reading first keeps the existing keys. If the read fails, getProObject returns null and
		// an empty object is used, so the file is left holding only status=logout.
		Properties pro = getProObject(context);
		if (pro == null)
			pro = new Properties();
		pro.setProperty("status", "logout");
		return saveProUserInfo(context,pro);
	}
	
	/**
	 * 将值写入到这个文件
	 */
	public static boolean saveProUserInfo(Context context,Properties pro) {
		try {
			// This is the same path that getProObject reads, so the two methods stay paired.
			File file = new File(context.getFilesDir() , "info.properties");
			// Opening the stream truncates any existing file, so the saved content is exactly the
			// entries in pro.
			FileOutputStream fos = new FileOutputStream(file);
			pro.store(fos, "info.properties");
			fos.close();
			return true;
		} catch (Exception e) {
			throw new RuntimeException();
		}
	}
	
	/**
	 * 获取用户配置对象
	 * @param context 上下文
	 * @return 用户配置对象，读取失败时为null
	 */
	public static Properties getProObject(Context context) {
		try {
			File file = new File(context.getFilesDir() , "info.properties");
			FileInputStream fis = new FileInputStream(file);
			Properties pro = new Properties();
			pro.load(fis);
			fis.close();
			return pro;
		} catch (Exception e) {
			// Every failure, including a file that does not exist yet, comes back as null, so
			// callers must handle null.
			e.printStackTrace();
			return null;
		}
	}
}
