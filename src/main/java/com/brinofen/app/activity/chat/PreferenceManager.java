/*
 * Singleton that stores the current user's avatar in the private "saveInfo" preferences of the
 * application context.
 */
package com.brinofen.app.activity.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinofen.app.application.ZinTaoApplication;

/**
 * 聊天的本地设置（当前用户头像）
 */
public class PreferenceManager {

	private static final String PREFERENCE_NAME = "saveInfo";

	private static final String SHARED_KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";

	private static PreferenceManager mPreferenceManager;

	public synchronized static PreferenceManager getInstance() {
		if (mPreferenceManager == null) {
			mPreferenceManager = new PreferenceManager();
		}
		return mPreferenceManager;
	}

	/**
	 * Fetched on each call from the application context, so no Activity is referenced.
	 */
	private SharedPreferences getPreferences() {
		return ZinTaoApplication.getInstance().getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public void setCurrentUserAvatar(String avatar) {
		// apply writes to disk in the background, but the new value is visible to
		// getCurrentUserAvatar at once.
		getPreferences().edit().putString(SHARED_KEY_CURRENTUSER_AVATAR, avatar).apply();
	}

	public String getCurrentUserAvatar() {
		// Null when no avatar has been saved.
		return getPreferences().getString(SHARED_KEY_CURRENTUSER_AVATAR, null);
	}
}
