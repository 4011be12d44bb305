/*
 * Builds and launches the POST requests behind the sale screens: the header banner, the running,
 * upcoming and past sale lists, the "want it again" submission, and adding or removing a sale
 * reminder. Each method subclasses BaseHttpParams anonymously so that its addOtherParams adds the
 * request's own fields, then passes everything to HttpRequestManager.luanchPostHttpRequest with a
 * string tag, a URL and the response class that the callback's result is parsed into. The clear
 * methods cancel in-flight requests by those same tag strings, so each tag must stay identical in
 * its launch call and its clear method.
 */
package com.brinofen.app.manager.sale;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.SlideListInfo;
import com.brinofen.app.bean.sale.GrouponGoingOnListInfo;
import com.brinofen.app.bean.sale.GrouponListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.impl.NetImpl;

import java.util.Map;

/**
 * 特卖请求管理类
 *
 */

public class SaleManager {

	/**
	 * Page numbers for the history list count from 1, so FIRST_PAGE is the page a caller starts
	 * from.
	 */
	public static final int FIRST_PAGE = 1;
	/**
	 * Sent as page_size with every history request, so each page asks for 10 entries.
	 */
	public static final int PAGE_SIZE = 10;

	/**
	 * @Title: loadSaleBannnerDatas
	 * @Description: 加载特卖头部广告栏数据
	 * @param cont
	 * @param callback
	 * @return void
	 */
	public static void loadSaleBannnerDatas(Context cont,
			GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo> callback) {

		// addOtherParams is left empty, so this request carries only the fields BaseHttpParams
		// itself supplies.
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
			}
		};

		// The tag "loadSaleBannnerDatas" is the key clearSaleBannnerDatasTask uses to cancel this
		// request; the banner comes from NEW_BASE_URL while the list requests use BASE_URL.
		HttpRequestManager.luanchPostHttpRequest(cont, "loadSaleBannnerDatas",
				ServerConfig.NEW_BASE_URL + "/Apistore/Cms/index_carousel", SlideListInfo.class,
				params, callback);
	}

	/**
	 * @Title: loadSaleGoingOnListDatas
	 * @Description: 加载正在进行的特卖列表数据
	 * @param cont
	 * @param callback
	 * @return void
	 */
	public static void loadSaleGoingOnListDatas(Context cont,
			GsonHttpRequestProxy.IHttpResponseCallback<GrouponGoingOnListInfo> callback) {

		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {

			}
		};

		HttpRequestManager.luanchPostHttpRequest(cont, "loadSaleGoingOnListDatas",
				ServerConfig.BASE_URL + "", GrouponGoingOnListInfo.class, params,
				callback);
	}

	/**
	 * @Title: loadSaleWillStartListDatas
	 * @Description: 加载未开始的特卖列表数据
	 * @param cont
	 * @param callback
	 * @return void
	 */
	public static void loadSaleWillStartListDatas(Context cont,
			GsonHttpRequestProxy.IHttpResponseCallback<GrouponListInfo> callback) {

		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				// dpi is a fixed string here and does not depend on the device.
				params.put("dpi", "320x640");
				params.put("auth_code", NetImpl.getAuthCode("dpi"));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(cont, "loadSaleWillStartListDatas",
				ServerConfig.BASE_URL + "/index/announce", GrouponListInfo.class, params,
				callback);
	}

	/**
	 * @Title: loadSaleHistoryListDatas
	 * @Description: 加载历史特卖列表数据
	 * @param cont
	 * @param page
	 * @param callback
	 * @return void
	 */
	public static void loadSaleHistoryListDatas(final Context cont, final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<GrouponListInfo> callback) {
		// page and cont are declared final because the anonymous subclass captures them.
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("type", "history");
				// Numbers are turned into strings by concatenation, so page 2 is sent as "2" and
				// PAGE_SIZE as "10".
				params.put("page", page + "");
				params.put("page_size", PAGE_SIZE + "");
				params.put("auth_code", NetImpl.getAuthCode("type"));
			}
		};

		// loadSaleWillStartListDatas posts to the same /index/announce endpoint; this request
		// differs by sending type=history and the paging fields, and both parse into
		// GrouponListInfo.
		HttpRequestManager.luanchPostHttpRequest(cont, "loadSaleHistoryListDatas",
				ServerConfig.BASE_URL + "/index/announce", GrouponListInfo.class, params,
				callback);
	}

	/**
	 * @Title: saleAgain
	 * @Description: 想要的请求
	 * @param cont
	 * @param user_id
	 * @param groupon_id
	 * @param goods_name
	 * @param price
	 * @param summary
	 * @param pic
	 * @param callback
	 * @return void
	 */
	public static void saleAgain(final Context cont, final String user_id,
			final String groupon_id, final String goods_name, final String price,
			final String summary, final String pic, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("groupon_id", groupon_id);
				params.put("goods_name", goods_name);
				params.put("price", price);
				params.put("summary", summary);
				// pic is wrapped as a one-element JSON array string, so "a.jpg" is sent as
				// ["a.jpg"]; a null pic becomes ["null"] through string concatenation.
				params.put("pic", "[\"" + pic + "\"]");
				params.put("auth_code",
						NetImpl.getAuthCode("user_id", "groupon_id", "goods_name", "price",
								"summary", "pic"));
			}
		};

		// The tag "saleAgain" must match the one in clearSaleAgainTask, or that cancel call stops
		// nothing.
		HttpRequestManager.luanchPostHttpRequest(cont, "saleAgain",
				ServerConfig.NEW_BASE_URL + "/Grow/GrowTheme/history_groupon_back", BaseBean.class,
				params, callback);
	}

	/**
	 * @Title: saleAddNotice
	 * @Description: 特卖的添加提醒
	 * @param cont
	 * @param id
	 * @param callback
	 * @return void
	 */
	public static void saleAddNotice(final Context cont, final String id,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				// saleAddNotice and saleCancelNotice send the same fields and differ only in
				// endpoint (alarm_join or alarm_cancel) and tag.
				params.put("id", id);
				params.put("auth_code", NetImpl.getAuthCode("dpi", "id"));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(cont, "saleAddNotice",
				ServerConfig.BASE_URL + "/groupon/alarm_join", BaseBean.class, params,
				callback);
	}

	/**
	 * @Title: saleCancelNotice
	 * @Description: 特卖取消提醒
	 * @param cont
	 * @param id
	 * @param callback
	 * @return void
	 */
	public static void saleCancelNotice(final Context cont, final String id,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("id", id);
				params.put("auth_code", NetImpl.getAuthCode("dpi", "id"));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(cont, "saleCancelNotice",
				ServerConfig.BASE_URL + "/groupon/alarm_cancel", BaseBean.class, params,
				callback);
	}

	/**
	 * Each clear method cancels by the tag its launch method uses, so a renamed tag must be
	 * changed in both places.
	 */
	public static void clearsaleCancelNoticeTask() {

		HttpRequestManager.cancelHttpRequestByTag("saleCancelNotice");
	}

	public static void clearsaleAddNoticeTask() {

		HttpRequestManager.cancelHttpRequestByTag("saleAddNotice");
	}

	public static void clearSaleAgainTask() {
		HttpRequestManager.cancelHttpRequestByTag("saleAgain");
	}

	public static void clearSaleHistoryListDatasTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadSaleHistoryListDatas");
	}

	public static void clearSaleWillStartListDatasTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadSaleWillStartListDatas");
	}

	public static void clearSaleGoingOnListDatasTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadSaleGoingOnListDatas");
	}

	public static void clearSaleBannnerDatasTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadSaleBannnerDatas");
	}

}
