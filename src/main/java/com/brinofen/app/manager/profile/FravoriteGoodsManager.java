/*
 * Wraps two POST calls about a user's favourite goods: a paged list request and a request that
 * removes one goods item from favourites. Each call builds its fields in an anonymous
 * BaseHttpParams and is sent under its own tag. cancelTask cancels both tags together. The list
 * page size comes from PAGE_SIZE, not from the caller.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.profile.FavoriteGoodsInfo;
import com.brinofen.app.bean.profile.ProfileCancelGood;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class FravoriteGoodsManager {

	/**
	 * Sent as page_size by loadFravorite, so callers cannot change the size per request.
	 */
	public static final int PAGE_SIZE = 10;
	
	public static int PAGE = 1;

	
	
	/**
	 * 喜欢商品列表
	 * 
	 * @param context
	 * @param user_id  user_id
	 * @param page  页码
	 * @param callback
	 */
	public static void loadFravorite(Context context , final String user_id , final int page , 
			GsonHttpRequestProxy.IHttpResponseCallback<FavoriteGoodsInfo> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("user_id",user_id);
				// page is sent as given, so the caller decides which number the first page has.
				map.put("page",String.valueOf(page));
				map.put("page_size",String.valueOf(PAGE_SIZE));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadFravorite" , ServerConfig.NEW_BASE_URL + "/Social/Favorite/goodsList", 
				FavoriteGoodsInfo.class, params, callback);
	}
	
	/**
	 * 取消收藏商品
	 * 
	 * @param context
	 * @param user_id  user_id
	 * @param goods_id  商品ID
	 * @param callback
	 */
	public static void loadCancel(Context context , final String user_id ,final String goods_id,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileCancelGood> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("user_id",user_id);
				map.put("goods_id",goods_id);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadCancel" , ServerConfig.NEW_BASE_URL + "/Social/Favorite/cancelGoods", 
				ProfileCancelGood.class, params, callback);
	}
	
	/**
	 * Cancels requests under both tags used in this class, the list tag and the remove-favourite
	 * tag.
	 */
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadFravorite");
		HttpRequestManager.cancelHttpRequestByTag("loadCancel");
	}
	
}
