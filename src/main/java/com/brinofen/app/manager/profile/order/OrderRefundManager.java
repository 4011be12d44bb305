/*
 * Groups the refund calls: listing refunds by page, reading and posting negotiation records,
 * fetching refund reasons for an order item, submitting a refund application, and loading and
 * submitting edits to an existing refund. Each method builds an anonymous BaseHttpParams whose
 * addOtherParams puts its own keys, then posts to an OrderRefund endpoint under a tag equal to the
 * method name, with the response class matching the callback's type. The only cancel method here
 * addresses the "loadOrderRefund" tag, and only loadOrderRefund reads the shared PAGE_SIZE field.
 */
package com.brinofen.app.manager.profile.order;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.order.ConsultDataInfo;
import com.brinofen.app.bean.profile.order.EditRefundDataInfo;
import com.brinofen.app.bean.profile.order.OrderRefundInfo;
import com.brinofen.app.bean.profile.order.RefundReasonDataInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 退货退款列表
 */
public class OrderRefundManager {
	
	public static int PAGE = 1;
	/**
	 * Public and not final, so any caller can change it; loadOrderRefund reads it when its
	 * addOtherParams runs and sends it as page_size, "10" by default.
	 */
	public static int PAGE_SIZE = 10;
	/**
	 * 加载退货退款列表
	 * @param userId
	 * @param page
	 * @param callback
	 * @param context
	 */
	public static void loadOrderRefund(Context context,final String userId,final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<OrderRefundInfo> callback){
		
		// page is sent as given, so callers track the page number themselves; e.g. page 2 with the
		// default size sends page "2" and page_size "10".
		BaseHttpParams param = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadOrderRefund", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/refund_list", OrderRefundInfo.class, param, callback);
	}
	
	/**
	 * 取消请求
	 */
	public static void cancel() {
		// Matches only the "loadOrderRefund" tag; the other requests in this class are launched
		// under their own method-name tags and are not reached by this call.
		HttpRequestManager.cancelHttpRequestByTag("loadOrderRefund");
	}

	/**
	 * 获取协商记录
	 * @param context
	 * @param user_id
	 * @param refund_sn
	 * @param page
	 * @param callback
	 */
	public static void getConsultRecord(Context context,final String user_id,final String refund_sn,
			final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<ConsultDataInfo> callback){
		
		BaseHttpParams param = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("refund_sn", refund_sn); 
				params.put("page", String.valueOf(page));
				// The page size for negotiation records is fixed at "20" here and does not follow
				// PAGE_SIZE.
				params.put("page_size", "20"); 
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getConsultRecord", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/negotiate", ConsultDataInfo.class, param, callback);
	}
	
	/**
	 * 发布协商记录
	 * @param context
	 * @param user_id
	 * @param refund_sn
	 * @param message
	 */
	public static void sendConsultRecord(Context context,final String user_id,final String refund_sn,
			final String message,final String evidence_img,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback){
		
		// The message argument goes out under the key content, and evidence_img is passed through
		// as a single string value.
		BaseHttpParams param = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("refund_sn", refund_sn); 
				params.put("content", message); 
				params.put("evidence_img", evidence_img); 
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "sendConsultRecord", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/publish_negotiate", BaseBean.class, param, callback);
	}

	/**
	 * 提交退货退款申请
	 * @param context
	 * @param user_id
	 * @param product_id
	 * @param order_sn
	 */
	public static void submitApplyRefund(Context context, final String user_id,
	                                     final String product_id, final String order_sn,
	                                     final String refund_type, final String receipt_type,
	                                     final String refund_reason, final String refund_amount,
	                                     final String desc, final String evidence_img,
	                                     GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback){

		// All nine keys are put unconditionally; refund_type, receipt_type and refund_amount
		// arrive as strings, so any formatting of the amount is up to the caller.
		BaseHttpParams param = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("product_id", product_id);
				params.put("order_sn", order_sn);
				params.put("refund_type", refund_type);
				params.put("receipt_type", receipt_type);
				params.put("refund_reason", refund_reason);
				params.put("refund_amount", refund_amount);
				params.put("desc", desc);
				params.put("evidence_img", evidence_img);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "submitApplyRefund", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/submit_apply_refund", BaseBean.class, param, callback);
	}
	/**
	 * 退款原因
	 */
	public static  void getRefundReason(Context context,final String user_id,final String product_id,
			final String order_sn,
			GsonHttpRequestProxy.IHttpResponseCallback<RefundReasonDataInfo> callback){
		
		// The order item is identified by both product_id and order_sn, and the
		// RefundReasonDataInfo comes from the refund_apply endpoint.
		BaseHttpParams param = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("product_id", product_id); 
				params.put("order_sn", order_sn); 
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getRefundReason", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/refund_apply", RefundReasonDataInfo.class, param, callback);
	
	}
	/**
	 * 获取编辑退款信息
	 * @param context
	 * @param user_id
	 * @param refund_sn
	 * @param callback
	 */
	public static void getEditRefundData(Context context,final String user_id,final String refund_sn,
			GsonHttpRequestProxy.IHttpResponseCallback<EditRefundDataInfo> callback){
		
		// Looks up an existing refund by refund_sn alone, rather than by order and product as
		// submitApplyRefund does.
		BaseHttpParams param = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("refund_sn", refund_sn); 
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getEditRefundData", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/edit_apply_refund", EditRefundDataInfo.class, param, callback);
	
	}
	/**
	 * 提交编辑退款信息
	 * @param context
	 * @param user_id
	 * @param refund_sn
	 * @param refund_type
	 * @param refund_reason
	 * @param refund_amount
	 * @param desc
	 * @param evidence_img
	 * @param receipt_type
	 * @param callback
	 */
	public static void submitEditRefundData(Context context,final String user_id,
			final String refund_sn, final String refund_type,
			final String refund_reason, final String refund_amount,
			final String desc,final String evidence_img, 
			final String receipt_type,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback){

		// Carries the same refund fields as submitApplyRefund but keyed by refund_sn instead of
		// product_id and order_sn; receipt_type is the last parameter here, whereas
		// submitApplyRefund takes it right after refund_type, so argument order differs between
		// the two.
		BaseHttpParams param = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("refund_sn", refund_sn); 
				params.put("refund_type", refund_type); 
				params.put("refund_reason", refund_reason);
				params.put("refund_amount", refund_amount);
				params.put("desc", desc);
				params.put("evidence_img", evidence_img);
				params.put("receipt_type", receipt_type); 
			}
		};
		// The callback receives a BaseBean from submit_edit_apply_refund, not an
		// EditRefundDataInfo.
		HttpRequestManager.luanchPostHttpRequest(context, "submitEditRefundData", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/submit_edit_apply_refund", BaseBean.class, param, callback);
	}
}
