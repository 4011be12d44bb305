package com.brinofen.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.ThreadUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：保存登录账户、定位信息和打开的页面，启动时初始化图片加载和聊天客户端
 */
public class ZinTaoApplication extends Application {

	/** 定位信息存放的SharedPreferences文件名（utils.LocationUtils写入） */
	public static final String LOCATION_PREFERENCES = "location.info";

	private static ZinTaoApplication sInstance;

	// 当前登录的账户，未登录为null
	private static AccountInfo sAccount;

	// 打开的页面，退出应用时统一关闭
	private final List<Activity> mActivities = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		// 上次登录保存在本地的账户
		sAccount = LoginStoreHelper.parseAccount(this);
		initImageLoader();
		GlideImageLoader.initGlideWithOkHttpClient(this);
	}

	public static ZinTaoApplication getInstance() {
		return sInstance;
	}

	public Context getAppContext() {
		return getApplicationContext();
	}

	public static boolean isLogin() {
		return sAccount != null;
	}

	public static AccountInfo getAccount() {
		return sAccount;
	}

	public static void setAccount(AccountInfo account) {
		sAccount = account;
	}

	/**
	 * 登录用户的id，未登录时为空字符串
	 */
	public static String getUserId_2() {
		if (sAccount == null || sAccount.getId() == null) {
			return "";
		}
		return String.valueOf(sAccount.getId());
	}

	public static String getNickName() {
		return sAccount == null ? "" : sAccount.getNickname();
	}

	/**
	 * 定位得到的国家、省、市、地点（key：country、province、city、feature），没有定位时为空字符串
	 */
	public static String getCPCity(String key) {
		SharedPreferences sp = sInstance.getSharedPreferences(LOCATION_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	/**
	 * 用应用账户登录聊天服务器（环信）：账户名为用户id，没有聊天账户时先注册
	 */
	public void createRandomAccountAndLoginChatServer(final String userId, final String password) {
		ThreadUtils.runOnSubThread(new Runnable() {
			@Override
			public void run() {
				try {
					EMClient.getInstance().createAccount(userId, password);
				} catch (HyphenateException e) {
					// 账户已存在
				}
				EMClient.getInstance().login(userId, password, new EMCallBack() {
					@Override
					public void onSuccess() {
						Logger.e("聊天服务器登录成功 " + userId);
					}

					@Override
					public void onError(int code, String message) {
						Logger.e("聊天服务器登录失败 " + code + " " + message);
					}

					@Override
					public void onProgress(int progress, String status) {
					}
				});
			}
		});
	}

	public void addActivity(Activity activity) {
		if (!mActivities.contains(activity)) {
			mActivities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * 关闭所有打开的页面
	 */
	public void exit() {
		for (Activity activity : mActivities) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		mActivities.clear();
	}

	private void initImageLoader() {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}
}
