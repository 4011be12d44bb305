/*
 * Appends "&client_type=2" and a user_id parameter (the given id, or 0 when empty) to a non-null
 * share URL, unless it already contains "&client_type=2".
 */
package com.brinofen.app.help.share;

import android.text.TextUtils;

public class ShareTargetUrlHelper {

	public static String getShareTargetUrlWithUserId(String shareTargetUrl, String userId){
		if(shareTargetUrl.contains("&client_type=2"))
			return shareTargetUrl;
		shareTargetUrl +=	"&client_type=2";
		if(!TextUtils.isEmpty(userId)){
			shareTargetUrl +="&user_id="+userId;
		}else{
			shareTargetUrl +="&user_id="+"0";
		}
		return shareTargetUrl;
	}
}
