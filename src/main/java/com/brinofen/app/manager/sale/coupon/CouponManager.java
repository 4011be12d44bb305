/*
 * Fetches one page of the user's coupons from the user_coupon endpoint and parses the reply into
 * CouponData. The type argument chooses usable or unusable coupons. Page size is fixed at
 * PAGE_SIZE, while callers choose the page as a string.
 */
package com.brinofen.app.manager.sale.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.sale.coupon.CouponData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 
 * <Li>description	:可用优惠券
 *
 */
public class CouponManager {
	/**
	 * 默认每页获取的优惠券数量
	 */
	public static final int PAGE_SIZE = 10;

	/**
	 * 默认获取第一页优惠券
	 */
	public static final int FIRST_PAGE = 1;

	
	/**
	 * 获取用户可用优惠券数据
	 * @param context 上下文
	 * @param userId 用户id
	 * @param type 1 可用优惠券 2不可用优惠券
	 * @param callback 回调
	 */
	public static void getCouponsData(Context context, final String userId,
			final String type,final String page, GsonHttpRequestProxy.IHttpResponseCallback<CouponData> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				// An empty or null userId drops user_id from the form instead of sending it blank.
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("type", type);
				params.put("page", page);
				// PAGE_SIZE + "" turns the int 10 into the string "10" that the form map needs.
				params.put("page_size", PAGE_SIZE + "");

			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getCouponsData",
				ServerConfig.NEW_BASE_URL
						+ "/Market/UserCoupon/user_coupon", CouponData.class,
				params, callback);
		
	}

}
