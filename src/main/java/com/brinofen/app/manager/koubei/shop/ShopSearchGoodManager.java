/*
 * Searches one store's goods by keyword, one page per POST, and parses the reply into
 * ShopSearchBean; cancelTask stops requests registered under the same label.
 */
package com.brinofen.app.manager.koubei.shop;

import android.content.Context;

import com.brinofen.app.bean.koubei.shop.ShopSearchBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ShopSearchGoodManager {

	public static final int PAGE_SIZE=10;
	private static final String LABEL_SHOP_LOAD_GOODS="loadGoodsData";
	/**
	 * Shared mutable page value starting at 1; loadGoodsData does not read it, so callers pass the
	 * page in themselves.
	 */
	public static int PAGE=1;
	
	public static void loadGoodsData(Context context,final String storeId,final String keyWord,final int page,final int page_size,GsonHttpRequestProxy.IHttpResponseCallback<ShopSearchBean> iCallback){
		
		BaseHttpParams httpParams=new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> otherParams) {
				otherParams.put("store_id", storeId);
				// The keyword goes through unchanged, and an empty keyword is still sent, because
				// no emptiness check is made here.
				otherParams.put("keyword", keyWord);
				otherParams.put("page", String.valueOf(page));
				otherParams.put("page_size", String.valueOf(page_size));
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, LABEL_SHOP_LOAD_GOODS, ServerConfig.NEW_BASE_URL+"/Search/Goods/goods_list", ShopSearchBean.class, httpParams, iCallback);
	}
	
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag(LABEL_SHOP_LOAD_GOODS);
	}
}
