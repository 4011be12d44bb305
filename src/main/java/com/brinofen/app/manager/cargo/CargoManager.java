/*
 * Builds the group-buy, purchase-reminder and chat-group requests for the shop screens, one static
 * POST per endpoint. It shares no state beyond the device id and the application-wide user id that
 * it reads. Four list methods share the /Shop/Groupon/lists endpoint and differ only in the type,
 * cid and device fields they send. Each uses its own tag, so they can be cancelled separately. The
 * three chat-group calls all parse into BlackNameData, and the clear methods below cover four of
 * the tags.
 */
package com.brinofen.app.manager.cargo;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.BlackNameData;
import com.brinofen.app.bean.cargo.goods.HotSightData;
import com.brinofen.app.bean.cargo.sale.SaleClassifyListInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponListInfo;
import com.brinofen.app.bean.cargo.special.SpecialBannerInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class CargoManager {

	/**
	 * 格子铺王牌商品接口
	 * 
	 * @param iHttpResponseCallback
	 */
	public static void loadSpecialBannerDatas(Context context, IHttpResponseCallback<SpecialBannerInfo> iHttpResponseCallback) {

		// No fields are added, so this method contributes nothing to the special banner request.
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {

			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadSpecialBannerDatas", ServerConfig.NEW_BASE_URL + "/App/index/banner_specal",
				SpecialBannerInfo.class, baseHttpParams, iHttpResponseCallback);
	}

	/**
	 * 团购正在销售商品列表
	 * 
	 * @param iHttpResponseCallback
	 */
	public static void loadGoingOnSaleGoodsListDatas(Context context, IHttpResponseCallback<GrouponListInfo> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				// Type is fixed at "1" here and at "2" in the two will-start methods, while
				// loadNewGoingOnSaleGoodsListDatas leaves it to the caller.
				paramsMap.put("type", "1");
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadGoingOnSaleGoodsListDatas",
				ServerConfig.NEW_BASE_URL + "/Shop/Groupon/lists", GrouponListInfo.class, baseHttpParams, iHttpResponseCallback);
	}

	/**
	 * 按类型和分类获取团购商品列表
	 *
	 * @param context
	 * @param iHttpResponseCallback
	 */
	public static void loadNewGoingOnSaleGoodsListDatas(Context context, final String type, final String cid, IHttpResponseCallback<GrouponListInfo> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				// Both values come straight from the caller without a check. For example, type "2"
				// with cid "5" sends the same type as the will-start calls, but without their
				// device field.
				paramsMap.put("type", type);
				paramsMap.put("cid", cid);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadNewGoingOnSaleGoodsListDatas",
				ServerConfig.NEW_BASE_URL + "/Shop/Groupon/lists", GrouponListInfo.class, baseHttpParams, iHttpResponseCallback);
	}

	/**
	 * 团购即将销售商品列表
	 * 
	 * @param iHttpResponseCallback
	 */
	public static void loadWillStartGoodsListDatas(Context context, IHttpResponseCallback<GrouponListInfo> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				paramsMap.put("type", "2");
				// The device id is read each time the map is filled, not when this method is
				// called. The two will-start methods and addOrCancelNotice send it; the
				// going-on-sale methods do not.
				paramsMap.put("device", SystemUtils.getDeviceId());
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadWillStartGoodsListDatas",
				ServerConfig.NEW_BASE_URL + "/Shop/Groupon/lists", GrouponListInfo.class, baseHttpParams, iHttpResponseCallback);
	}

	/**
	 * 即将销售商品列表（可由分类显示）
	 *
	 * @param context
	 * @param iHttpResponseCallback
	 */
	public static void loadNewWillStartGoodsListDatas(Context context, final String cid,  IHttpResponseCallback<GrouponListInfo> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				// Sends the same fields as loadWillStartGoodsListDatas plus cid, under its own
				// tag, so clearLoadWillStartGoodsListDatasTask does not reach it.
				paramsMap.put("type", "2");
				paramsMap.put("device", SystemUtils.getDeviceId());
				paramsMap.put("cid", cid);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadNewWillStartGoodsListDatas",
				ServerConfig.NEW_BASE_URL + "/Shop/Groupon/lists", GrouponListInfo.class, baseHttpParams, iHttpResponseCallback);
	}

	/**
	 * 抢购提醒
	 * 
	 * @param grouponId
	 * @param isApply
	 * @param iHttpResponseCallback
	 */
	public static void addOrCancelNotice(Context context, final String grouponId, final int isApply, IHttpResponseCallback<BaseBean> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				paramsMap.put("groupon_id", grouponId);
				paramsMap.put("device", SystemUtils.getDeviceId());
				// isApply is an int turned into its decimal string, so 1 becomes "1". The reply is
				// parsed only as a BaseBean.
				paramsMap.put("is_apply", String.valueOf(isApply));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "addOrCancelNotice", ServerConfig.NEW_BASE_URL + "/Shop/Groupon/addApplyRecord", BaseBean.class,
				baseHttpParams, iHttpResponseCallback);

	}

	/**
	 * 查询用户是否为黑名单用户
	 *
	 * @param context
	 * @param iHttpResponseCallback
     */
	public static void checkBlackUser(Context context, final String user_id,final String groupid, IHttpResponseCallback<BlackNameData> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				// Both ids are sent exactly as passed, so unlike in checkIsshow a null user_id is
				// not replaced here.
				paramsMap.put("user_id", user_id);
				paramsMap.put("groupid", groupid);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "checkBlackUser", ServerConfig.NEW_BASE_URL + "/Social/Chatgroup/checkBack",
                BlackNameData.class, baseHttpParams, iHttpResponseCallback);
	}

	/**
	 * 查询模块是否开启（群组）
	 *
	 * @param context
	 * @param iHttpResponseCallback
     */
	public static void checkIsshow(Context context, final String module_id, IHttpResponseCallback<BlackNameData> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				paramsMap.put("module_id", module_id);
				// A null user id from the application is sent as an empty string, not as "0" as in
				// the brand and category requests. getUserId_2 is then called a second time to get
				// the value.
				if(ZinTaoApplication.getUserId_2() == null){
					paramsMap.put("user_id", "");
				}else{
					paramsMap.put("user_id",  ZinTaoApplication.getUserId_2());
				}

			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "checkIsshow", ServerConfig.NEW_BASE_URL + "/Social/Chatgroup/checkIsshow",
                BlackNameData.class, baseHttpParams, iHttpResponseCallback);
	}

	/**
	 * 获取群组详情
	 *
	 * @param context
	 * @param iHttpResponseCallback
     */
	public static void getGroupDetail(Context context, final String groupid, IHttpResponseCallback<BlackNameData> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				paramsMap.put("groupid", groupid);
				// Follows the same null-to-empty rule as checkIsshow and also parses its reply
				// into BlackNameData.
				if(ZinTaoApplication.getUserId_2() == null){
					paramsMap.put("user_id", "");
				}else{
					paramsMap.put("user_id",  ZinTaoApplication.getUserId_2());
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getGroupDetail", ServerConfig.NEW_BASE_URL + "/Social/Chatgroup/getdetail",
                BlackNameData.class, baseHttpParams, iHttpResponseCallback);
	}


	public static void saleClassify(Context context, final String user_id, IHttpResponseCallback<SaleClassifyListInfo> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				// user_id is forwarded without a null or empty check.
				paramsMap.put("user_id",user_id);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "saleClassify",
				ServerConfig.NEW_BASE_URL + "/Shop/Groupon/getcate", SaleClassifyListInfo.class, baseHttpParams, iHttpResponseCallback);
	}

	public static void getSightList(Context context, final String user_id,final String cid, IHttpResponseCallback<HotSightData> iHttpResponseCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				// Both fields are forwarded without a check, and the reply is parsed into
				// HotSightData.
				paramsMap.put("user_id",user_id);
				paramsMap.put("cid",cid);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getSightList",
				ServerConfig.NEW_BASE_URL + "/Shop/Sight/getList", HotSightData.class, baseHttpParams, iHttpResponseCallback);
	}

	/**
	 * 取消添加抢购提醒任务
	 */
	public static void clearAddOrCancelNoticeTask() {
		// Matches the "addOrCancelNotice" tag; changing the string on either side means this
		// cancel no longer matches the reminder request.
		HttpRequestManager.cancelHttpRequestByTag("addOrCancelNotice");
	}

	/**
	 * 取消获取即将开始抢购的请求任务
	 */
	public static void clearLoadWillStartGoodsListDatasTask() {
		// Cancels only the plain will-start request, because the cid variant uses a different tag.
		HttpRequestManager.cancelHttpRequestByTag("loadWillStartGoodsListDatas");
	}

	/**
	 * 取消正在抢购的请求任务
	 */
	public static void clearLoadGoingOnSaleGoodsListDatasTask() {
		// Cancels only the plain going-on-sale request, not loadNewGoingOnSaleGoodsListDatas,
		// whose tag differs.
		HttpRequestManager.cancelHttpRequestByTag("loadGoingOnSaleGoodsListDatas");
	}
	
	public static void clearLoadSpecialBannerDatasTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadSpecialBannerDatas");
	}
	

}
