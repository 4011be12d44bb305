/*
 * Reports a share event to the statistics endpoint by POST, carrying a user, the to and from
 * codes, an item ID and a primary key. Null is passed as the callback, so this method gives
 * callers no hook for the reply.
 */
package com.brinofen.app.manager.marketing;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ShareStatisticsManager {

	private final static String TAG_LOAD_SHARE_STATISTICS="loadShareStatistics";
	
	
	public static void loadShareStatistics(Context context,final String userId,final int to,final int from,final String did,final String primarykey){
		BaseHttpParams baseHttpParams=new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> otherParams) {
				// A null or empty user ID is sent as "0" instead of being omitted, so user_id is
				// present on every request.
				if(!TextUtils.isEmpty(userId)) otherParams.put("user_id", userId);
				else otherParams.put("user_id", "0");
				otherParams.put("dev", String.valueOf(2));//2为安卓
				// to and from are ints sent in decimal, e.g. to=3 becomes "3".
				otherParams.put("to", String.valueOf(to));
				otherParams.put("from", String.valueOf(from));
				otherParams.put("did", did);
				otherParams.put("primary_key", primarykey);
			}
		};
		
		// cleanLoadTask cancels through this same tag.
		HttpRequestManager.luanchPostHttpRequest(context, TAG_LOAD_SHARE_STATISTICS, ServerConfig.NEW_BASE_URL+"/Social/Statics/get_statics", BaseBean.class, baseHttpParams, null);
	}
	
	public static void cleanLoadTask(){
		HttpRequestManager.cancelHttpRequestByTag(TAG_LOAD_SHARE_STATISTICS);
	}
}
