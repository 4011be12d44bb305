/*
 * Loads a paged list of a store's help entries from the storeHelpList endpoint into ShopQuestBean,
 * and cancels it by the matching "loadShopQuest" tag.
 */
package com.brinofen.app.manager.koubei.shop;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.koubei.shop.ShopQuestBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 坐堂问诊数据接口
 *
 */
public class KouBeiShopQuestManager {

	/**一页显示条数**/
	public static final int PAGE_SIZE = 10;
	/**第一页**/
	public static int PAGE = 1;
	/**
	 * 获取店铺问诊数据接口
	 * 
	 */
	public static void loadShopQuest(Context context, final String storeId, final int page,final int pageSize, final String managerId,
							   IHttpResponseCallback<ShopQuestBean> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// page and page_size are always sent; the caller chooses pageSize, so PAGE_SIZE
				// applies only when passed in, e.g. loadShopQuest(ctx, id, 1, PAGE_SIZE, null,
				// cb).
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(pageSize));

				// store_id and manager_id are each optional and left out when null or empty, so
				// either filter, both or neither can be used.
				if (!TextUtils.isEmpty(storeId)) {
					params.put("store_id", storeId);
				}
				if (!TextUtils.isEmpty(managerId)) {
					params.put("manager_id", managerId);
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadShopQuest", ServerConfig.NEW_BASE_URL + "/Shop/Store/storeHelpList",ShopQuestBean.class, params, callback);

	}
	/**
	 * 取消网络请求方法
	 * 
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadShopQuest");
	}
}
