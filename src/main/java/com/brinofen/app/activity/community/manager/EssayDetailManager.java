/*
 * Sends the requests for a share's detail page: the share itself, a filtered list of picked shares
 * from its class, and a page of its comments. Each method builds its form fields in an anonymous
 * BaseHttpParams and posts under its own tag. cancelTask cancels all three tags together.
 */
package com.brinofen.app.activity.community.manager;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.activity.community.bean.CommunityListBean;
import com.brinofen.app.activity.community.bean.EssayDetailBean;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class EssayDetailManager {
	public static int PAGE =1;
	public static final int PAGE_SIZE = 10;

	public static void loadEssayDetial(Context mContext,
			final String mShareId,
			final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<EssayDetailBean> callback){
		BaseHttpParams params = new BaseHttpParams(mContext) {
			@Override
			public void addOtherParams(Map<String, String> mTmap) {
				mTmap.put("share_id", mShareId);
				// Anonymous viewers are sent as user "0" rather than having the field left out.
				if(!TextUtils.isEmpty(userId)){
					mTmap.put("f_user_id", userId);
				}else{
					mTmap.put("f_user_id", "0");
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(mContext, 
				"loadEssayDetial",
				ServerConfig.NEW_BASE_URL + "/Social/ShareShow/share", 
				EssayDetailBean.class, params, callback);
	}




	public static void loadEssayList(Context mContext,
			final int page,
			final int pageSize,
			final String classId,
			final String shareId,
			GsonHttpRequestProxy.IHttpResponseCallback<CommunityListBean> callback){
		BaseHttpParams params = new BaseHttpParams(mContext) {
			@Override
			public void addOtherParams(Map<String, String> mTmap) {



				// The class and share ids go out as given; only the user id is checked for
				// emptiness.
				mTmap.put("class_id", classId);
				mTmap.put("page",String.valueOf(page));
				mTmap.put("page_size", String.valueOf((pageSize)));
				mTmap.put("is_pick", "1");//判断是否精选
				mTmap.put("filter_share_id", shareId);//过滤当前分享
				// The user id is read from the application when the request is built, not passed
				// in by the caller.
				if(!TextUtils.isEmpty(ZinTaoApplication.getUserId_2())){
					mTmap.put("f_user_id", ZinTaoApplication.getUserId_2());
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(mContext,
				"loadEssayList",
				ServerConfig.NEW_BASE_URL + "/Social/ShareShow/share_list",
				CommunityListBean.class, params, callback);
	}

	public static void loadShareCommentList(Context mContext ,
			final String shareId,
			final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<CommentListInfo> callback){
		BaseHttpParams	params = new BaseHttpParams(mContext) {
			@Override
			public void addOtherParams(Map<String, String> tmap) {
				tmap.put("share_id",shareId);
				tmap.put("page", String.valueOf(page));
				// Comments are always fetched four per page; PAGE_SIZE is not used here.
				tmap.put("page_size", String.valueOf(4));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(mContext,
				"loadShareCommentList",
				ServerConfig.NEW_BASE_URL + "/Social/Comment/comment_list",CommentListInfo.class, params, callback);
	}

	/**
	 * Cancels every request from this class, including ones a screen did not start itself.
	 */
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadEssayList");
		HttpRequestManager.cancelHttpRequestByTag("loadEssayDetial");
		HttpRequestManager.cancelHttpRequestByTag("loadShareCommentList");
	}
}
