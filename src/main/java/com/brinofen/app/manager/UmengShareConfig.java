/*
 * Builds the app's sharing setup by taking the library's SocializeConfig and replacing its
 * platform list with a fixed set.
 */
package com.brinofen.app.manager;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

import java.util.ArrayList;
import java.util.List;

public class UmengShareConfig {

	public static final SocializeConfig getSocialConfig(Context context) {
		SocializeConfig mSocialConfig = SocializeConfig.getSocializeConfig();
		// Sets the platforms to QQ, WeChat, Sina and WeChat circle, in the order
		// getSupportPlatforms adds them.
		mSocialConfig.setPlatforms(getSupportPlatforms());
		return mSocialConfig;
	}

	private static final SHARE_MEDIA[] getSupportPlatforms() {
		List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
		platforms.add(SHARE_MEDIA.QQ);
		platforms.add(SHARE_MEDIA.WEIXIN);
		platforms.add(SHARE_MEDIA.SINA);
		platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
		// The array is sized to the list, so toArray fills and returns this same array.
		return platforms.toArray(new SHARE_MEDIA[platforms.size()]);
	}
}
