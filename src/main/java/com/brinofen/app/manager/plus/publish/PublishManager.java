/*
 * Sends share posts to the server. Both methods build the same form fields from a PublishInfo
 * through an anonymous BaseHttpParams and POST them to the same share_issue endpoint. They differ
 * only in the request tag and in the share_id field that the edit variant adds. The parsed
 * PublishSuccessInfoData is delivered through the supplied Gson callback.
 * clearPublishSelfShareTask cancels requests tagged publishSelfShare.
 */
package com.brinofen.app.manager.plus.publish;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.plus.editimage.PublishInfo;
import com.brinofen.app.bean.plus.editimage.PublishSuccessInfoData;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class PublishManager {
	
	/**
	 * 发布达人秀（ post ）
	 */
	public static void publishSelfShare(Context context , final PublishInfo publishInfo , GsonHttpRequestProxy.IHttpResponseCallback<PublishSuccessInfoData> callback){
		// The anonymous subclass captures publishInfo, so its getters are read when addOtherParams
		// runs rather than when the params object is created.
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> map) {
				// user_id and location are optional and are put only when non-empty, so a null or
				// empty value omits the key. The other fields are put exactly as the getters
				// return them.
				if (!TextUtils.isEmpty(publishInfo.getUserId())) {
					map.put("user_id", publishInfo.getUserId());
				}
				map.put("cover", publishInfo.getCover());
				map.put("content", publishInfo.getContent());
				map.put("topic", publishInfo.getTopic());
				map.put("class_id", publishInfo.getClassId());
				map.put("share_title", publishInfo.getShareTitle());
				map.put("share_type", publishInfo.getShare_type());
				if (!TextUtils.isEmpty(publishInfo.getLocation())) {
					map.put("location", publishInfo.getLocation());
				}
				Logger.e(".getLocation()()>>>>>" + publishInfo.getLocation());
				Logger.e("getCover()>>>>>" + publishInfo.getCover());
				Logger.e("getContent()>>>>>" + publishInfo.getContent());
			}
		};
		// This tag string must match the literal that clearPublishSelfShareTask passes to
		// cancelHttpRequestByTag, or that call will no longer reach this request.
		HttpRequestManager.luanchPostHttpRequest(context, "publishSelfShare" , ServerConfig.NEW_BASE_URL + "/Social/ShareIssue/share_issue", 
				PublishSuccessInfoData.class, params, callback);
	}
	
	
	/**
	 * Builds the same fields as publishSelfShare plus share_id from publishInfo, and posts them to
	 * the same URL under its own tag publishEditSelfShare.
	 */
	public static void publishEditSelfShare(Context context , final PublishInfo publishInfo , GsonHttpRequestProxy.IHttpResponseCallback<PublishSuccessInfoData> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> map) {
				if (!TextUtils.isEmpty(publishInfo.getUserId())) {
					map.put("user_id", publishInfo.getUserId());
				}
				map.put("cover", publishInfo.getCover());
				map.put("content", publishInfo.getContent());
				map.put("topic", publishInfo.getTopic());
				map.put("class_id", publishInfo.getClassId());
				map.put("share_title", publishInfo.getShareTitle());
				map.put("share_type", publishInfo.getShare_type());
				map.put("share_id", publishInfo.getShare_id());
				if (!TextUtils.isEmpty(publishInfo.getLocation())) {
					map.put("location", publishInfo.getLocation());
				}
				Logger.e(".getLocation>>>" + publishInfo.getLocation());
				Logger.e("cover()>>>>>" + publishInfo.getCover());
				Logger.e("publishInfo()>>>>>" + publishInfo.getContent());
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "publishEditSelfShare" , ServerConfig.NEW_BASE_URL + "/Social/ShareIssue/share_issue", 
				PublishSuccessInfoData.class, params, callback);
	}
	

	public static void clearPublishSelfShareTask(){
		HttpRequestManager.cancelHttpRequestByTag("publishSelfShare");
	}
}
