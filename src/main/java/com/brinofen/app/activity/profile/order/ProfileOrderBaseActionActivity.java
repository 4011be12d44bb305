/*
 * Base activity for the profile order-list screens. It turns a tap on an order's button into
 * navigation or a server request, and picks the action from the order's numeric status range
 * (1–100 unpaid, 101–200 unshipped, 201–300 unreceived, 301–400 completed, and 401, 403 or 404
 * deletable). Subclasses call dealWithOrderAction with the tapped group and child position, and
 * they supply the goods name, the description and the list reload. Cancelling takes two steps: the
 * cancel-reason screen is started for a result, and onActivityResult then sends the matching
 * cancel request. Successful cancel, delete and confirm-receive requests end by calling
 * reLoadOrderDatas.
 */
package com.brinofen.app.activity.profile.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.cargo.GrouponGoodsDetailActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.activity.profile.evaluate.EvaluateOrderActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.bean.cargo.order.OrderInfo;
import com.brinofen.app.bean.cargo.order.OrderListDataInfo;
import com.brinofen.app.bean.cargo.order.OrderStatusDataInfo;
import com.brinofen.app.bean.cargo.order.OrderStatusInfo;
import com.brinofen.app.help.DialogUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.order.OrderActionManager;
import com.brinofen.app.manager.cargo.order.OrderManager;
import com.brinofen.app.manager.profile.order.OrderDelayReceiveManager;
import com.brinofen.app.manager.profile.order.OrderRefundManager;
import com.brinofen.app.pay.PayUtils;
import com.brinofen.app.pay.alipay.AliPayUtil;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;
import com.brinofen.app.widget.dialog.CommonMsgDialog;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.ypy.eventbus.EventBus;

/**
 * 个人资料中订单管理的 操作基类
 */
public abstract class ProfileOrderBaseActionActivity extends BaseShareActivity
		implements OnPullRefreshListener, ExpandableListView.OnGroupClickListener ,ExpandableListView.OnChildClickListener{

	/** 订单中 取消订单的请求码 */
	private final int ORDER_CANCEL_REQUEST_CODE = 1280;
	/*** 订单详情页 */
	public static final int ORDER_RECOKE_REQUEST_CODE = 1536;
	
	/**
	 * Handles the reply from the cancel-reason screen and sends the cancel request that matches
	 * the order's status range. If the status extra is missing it defaults to 1, so the unpaid
	 * branch runs. A status of 150 goes to cancelUnSendOrder, and 0 or anything above 200 is
	 * ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// All three conditions are needed: only results started by forward2OrderCancelReason with
		// OK and an Intent carry the sn, reason and status extras.
		if(requestCode == ORDER_CANCEL_REQUEST_CODE && resultCode == RESULT_OK && data != null){
			int cancelStatus = data.getIntExtra(
					"profile_order_cancel_status", 1);
			String cancelSn = data.getStringExtra(
					"profile_order_cancel_sn");
			String cancelReason = data.getStringExtra(
					"profile_order_cancel_reason");
			// These ranges are the same ones dealWithSecondActionClick uses to open the
			// cancel-reason screen. Unpaid orders and paid-but-unshipped orders go to different
			// server calls.
			if(cancelStatus > 0 && cancelStatus <= 100){
				cancelUnPayOrder(cancelSn , cancelReason);
			}else if(cancelStatus > 100 && cancelStatus <= 200){
				cancelUnSendOrder(cancelSn , cancelReason);
			}
		}
	};

	/**
	 * Unregisters from EventBus and has every order manager used in this class clear or cancel its
	 * pending task. Callbacks for requests still in flight then have nothing left to run against.
	 */
	@Override
	protected void clearRequestTask() {
		EventBus.getDefault().unregister(this);
		OrderActionManager.clearCancelYetPayOrder();
		OrderActionManager.clearRemindSendWithOrderSnTask();
		OrderActionManager.clearCancelProfileSelfOrderTask();
		OrderActionManager.clearDeleteOrderWithOrderSnTask();
		OrderActionManager.clearConfirmReceiveWithOrderSnTask();
		OrderActionManager.clearDeleteCompleteOrderWithOrderSnTask();
		OrderRefundManager.cancel();
		OrderDelayReceiveManager.cancelTask();
	}

	@Override
	protected void onDestroy() {
		// The unregister runs before super.onDestroy so the activity stops being an event target
		// while it is still intact.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 进入订单取消页面
	 * @param cancelSn 取消订单编号
	 * @param cancelStatus 订单状态
	 */
	public void forward2OrderCancelReason(String cancelSn , int cancelStatus){
		// Starts the reason screen with ORDER_CANCEL_REQUEST_CODE. The sn and status sent here use
		// the same extra keys that onActivityResult reads back.
		Intent forwardIntent = new Intent(this , ProfileOrderCancelReasonActivity.class);
		forwardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		forwardIntent.putExtra("profile_order_cancel_sn", cancelSn);
		forwardIntent.putExtra("profile_order_cancel_status", cancelStatus);
		startActivityForResult(forwardIntent, ORDER_CANCEL_REQUEST_CODE);
	}
	
	/**
	 * 物流信息
	 * @param orderInfo
	 */
	private void forward2OrderLogistics(OrderInfo orderInfo) {
		// Opens the logistics screen keyed only by order sn. No result is expected.
		Intent intent = new Intent(this , ProfileOrderLogisticsActivity.class);
		intent.putExtra("order_detail_order_sn", orderInfo.getOrderSn());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * 商品详情页面
	 * @param goodInfo
	 */
	public void forward2GoodsDetail(OrderGoodsInfo goodInfo,OrderInfo orderInfo) {
		// Logs the order type, or null when no order is given, before choosing a detail screen.
		Logger.e("orderinfo" + (orderInfo != null ? orderInfo.getOrderType() : null));
		Intent forwardIntent;
		// Type 6 is marked as a group-buy order. It opens the group-buy detail screen and adds
		// circle_id only when getFight is non-null. A null orderInfo or any other type falls
		// through to the regular goods detail screen.
		if(orderInfo != null && orderInfo.getOrderType() == 6){//拼团商品
			forwardIntent = new Intent(this , GrouponGoodsDetailActivity.class);
			forwardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			forwardIntent.putExtra("goodId", goodInfo.getGoodsId());
			if(orderInfo.getFight() != null){
				forwardIntent.putExtra("circle_id", 
						orderInfo.getFight().getCircle_id());
			}
			startActivity(forwardIntent);
		}else{
			forwardIntent = new Intent(this , CargoGoodsDetailActivity.class);
			forwardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			forwardIntent.putExtra("goodId", goodInfo.getGoodsId());
			startActivity(forwardIntent);
		}
	}
	
	/**
	 * 进入订单详情页
	 */
	private void forward2OrderDetail(OrderListDataInfo orderListInfo) {
		// Does nothing when the list entry or its OrderInfo is null. Otherwise it starts the
		// detail screen for a result under ORDER_RECOKE_REQUEST_CODE.
		if(orderListInfo != null && orderListInfo.getOrderInfo() != null){
			Intent forwardIntent = new Intent(this , ProfileOrderDetailActivity.class);
			forwardIntent.putExtra("order_detail_order_sn", 
					orderListInfo.getOrderInfo().getOrderSn());
			forwardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(forwardIntent , ORDER_RECOKE_REQUEST_CODE);
		}
	}
	
	public void dealWithOrderAction(int actionType , int groupPosition , int childPosition ,
									OrderListDataInfo orderListInfo) {
		// Dispatch on actionType. Types 1 and 5 both open order detail; 2 and 3 hand the OrderInfo
		// to the second or third button handler; 6 opens the shop by store id; 9 opens evaluation;
		// 10 asks for a delayed receipt. Any other value does nothing.
		if(actionType == 1){
			forward2OrderDetail(orderListInfo);
		}else if(actionType == 2){
			if(orderListInfo != null){
				dealWithSecondActionClick(orderListInfo.getOrderInfo());
			}
		}else if(actionType == 3){
			if(orderListInfo != null){
				dealWithThridActionClick(groupPosition , childPosition , orderListInfo.getOrderInfo());
			}
		}else if(actionType == 5){
			if(orderListInfo != null){
				forward2OrderDetail(orderListInfo);
			}
		}else if(actionType == 6){
			if(orderListInfo != null){
				OrderInfo order=orderListInfo.getOrderInfo();
				Intent intentbtn = new Intent(this , KouBeiShopActivity.class);
				// Uses the order's store id as koubei_store_id.
				intentbtn.putExtra("koubei_store_id", order.getStoreId());
				startActivity(intentbtn);
			}
		}else if (actionType == 9){
			Logger.e("去评价");
			Intent forwardIntent = new Intent(this ,
					EvaluateOrderActivity.class);
			forwardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Unlike the other branches, this one reads orderListInfo without a null check.
			forwardIntent.putExtra("order_detail_order_sn",
					orderListInfo.getOrderInfo().getOrderSn());
			startActivity(forwardIntent);
		}else if (actionType == 10){
			if(orderListInfo != null){
					final OrderInfo order = orderListInfo.getOrderInfo();
					if(order != null){
						// A delay is offered unless the flag equals "0". A null flag does not
						// equal "0", so it counts as allowed.
						if(!TextUtils.equals(order.getIs_allow_delay_receive(), "0")){
							final CommonMsgDialog dialog = new CommonMsgDialog(
									this, "确认延长收货时间", "每笔订单只能发起一次延长申请哦！");
							dialog.show();
							// The server request is sent only when the user confirms. The progress
							// dialog mDialog is shown first and dismissed on both success and
							// error.
							dialog.setOnSubmitListener(
									new CommonMsgDialog.OnSubmitListener() {
										@Override
										public void ok() {
											mDialog.show();
											OrderDelayReceiveManager.loadDelayReceive(
													ProfileOrderBaseActionActivity.this,
													ZinTaoApplication.getUserId_2(), order.getOrderSn(),
													new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
														@Override
														public void httpResponseSuccess(int rspCode,BaseBean obj) {
															mDialog.dismiss();
															if(obj != null){
																// Success needs both status 1 and rspCode 0, and
																// then shows the fixed three-day message. Any other
																// reply shows the server message. A null body only
																// dismisses the progress dialog.
																if(obj.getStatus() == 1 && rspCode == 0){
																	ToastUtils.showShortToast(ProfileOrderBaseActionActivity.this,
																			"已延长3天收货，如需更长时间请联系卖家处理！");
																}else{
																	ToastUtils.showLongToast(ProfileOrderBaseActionActivity.this,
																			obj.getMessage());
																}
															}
														}

														@Override
														public void httpResponseEror(int code, String exception) {
															mDialog.dismiss();
														}
													});
										}
									});
						}else{
							ToastUtils.showLongToast(this, "您可以在离确认收货超时结束还剩3天时延长收货！");
						}
					}
			}
		}
	}
	
	/**
	 * 处理用户点击操作列表中第二个按钮的操作（删除,取消订单）
	 * @param orderInfo
	 */
	public void dealWithSecondActionClick(final OrderInfo orderInfo) {
		// Maps status to the second button. For example, 150 opens the cancel-reason screen, 250
		// opens logistics, 301 asks to confirm and then calls deleteCompleteOrder, and 350 asks to
		// confirm and then calls deleteOrder. A status of 0 or below, or above 400, does nothing.
		if(orderInfo != null){
			final int cancelStatus = orderInfo.getOrderStatus();
			if(cancelStatus > 0  && cancelStatus <= 100){//未支付
				forward2OrderCancelReason(orderInfo.getOrderSn() , cancelStatus);
			}else if(cancelStatus > 100 && cancelStatus <= 200){//未发货
				forward2OrderCancelReason(orderInfo.getOrderSn() , cancelStatus);
			}else if(cancelStatus > 200 && cancelStatus <= 300){//未收货
				forward2OrderLogistics(orderInfo);
			}else if(cancelStatus > 300 && cancelStatus <= 400){//完成
				DialogUtils.showMaterialCommonDialog(
						this, "确定删除该订单吗？", new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog,
									@NonNull DialogAction which) {
								// Only the positive button deletes; any other button just closes
								// the dialog.
								if(which == DialogAction.POSITIVE){
									// Status 301 alone uses the completed-order delete request;
									// the rest of 302–400 uses the general one.
									if(cancelStatus == 301){
										deleteCompleteOrder(orderInfo);
									}else{
										deleteOrder(orderInfo);
									}
								}
							}
						});
			}
		}
	}
	
	/**
	 * 处理用户点击操作列表中第三个按钮的操作（去支付，提醒发货，确认收货，查看物流，删除）
	 * @param orderInfo
	 */
	public void dealWithThridActionClick(int groupPosition , int childPosition , 
										final OrderInfo orderInfo){
		// Maps status to the third button. Unpaid orders refresh their status and then pay.
		// Unshipped orders remind the seller. Unreceived orders confirm receipt after a dialog.
		// Completed orders show logistics. Statuses 401, 403 and 404 delete after a dialog, and
		// 402 or any other value does nothing.
		if(orderInfo != null){
			int orderStatus = orderInfo.getOrderStatus();
			if(orderStatus > 0  && orderStatus <= 100){//未支付
				loadOrderNewestStatus(groupPosition , childPosition , orderInfo);
			}else if(orderStatus > 100 && orderStatus <= 200){//未发货
				//提醒卖家发货
				remindSend(orderInfo);
			}else if(orderStatus > 200 && orderStatus <= 300){//未收货
				CommonMsgDialog commonDialog = new CommonMsgDialog(this ,"温馨提示", "确认收货吗？");
				commonDialog.show();
				commonDialog.setOnSubmitListener(new CommonMsgDialog.OnSubmitListener() {
					@Override
					public void ok() {
						confirmReceive(orderInfo);
					}
				});
			}else if(orderStatus > 300 && orderStatus <= 400){//完成
				forward2OrderLogistics(orderInfo);
			}else if(orderStatus == 401 || orderStatus == 403 || orderStatus == 404){//删除 ，删除已取消的订单
				CommonMsgDialog commonDialog = new CommonMsgDialog(this ,"温馨提示", "确定要删除该订单吗？");
				commonDialog.show();
				commonDialog.setOnSubmitListener(new CommonMsgDialog.OnSubmitListener() {
					@Override
					public void ok() {
						deleteOrder(orderInfo);
					}
				});
			}
		}
	}
	
	/**
	 * 跳转到评价页面
	 * @param orderInfo
	 */
	public void toEvaluate(OrderInfo orderInfo) {
		// Opens evaluation by order sn, the same screen that actionType 9 opens from
		// dealWithOrderAction.
		Intent forwardIntent = new Intent(this , EvaluateOrderActivity.class);
		forwardIntent.putExtra("order_detail_order_sn", 
				orderInfo.getOrderSn());
		forwardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(forwardIntent);
	}

	/**
	 * 获取未支付订单的最新状态
	 * 
	 * @param orderInfo
	 */
	private void loadOrderNewestStatus(final int groupPosition , final int childPosition ,
									   final OrderInfo orderInfo) {
		// Asks the server for the unpaid order's latest status before any payment is started. A
		// null body does nothing, and a network error shows its exception text.
		String userId = ZinTaoApplication.getUserId_2();
		String orderSn = orderInfo.getOrderSn();
		OrderManager.loadOrderNewestStatus(this, userId, orderSn,
				new GsonHttpRequestProxy.IHttpResponseCallback<OrderStatusInfo>() {
					@Override
					public void httpResponseSuccess(int rspCode, OrderStatusInfo obj) {
						if (obj != null) {
							if (rspCode == 0
									&& obj.getStatus() >= 1) {
								// Payment goes ahead only when rspCode is 0 and status is at least
								// 1. The list order's ext, sn and type are saved through PayUtils
								// before payment begins, and this sn is the list's own, not the
								// pay sn set later.
								PayUtils.saveOrderInfo(orderInfo.getExt(), orderInfo.getOrderSn(),orderInfo.getOrderType());
								startPayAction(groupPosition , childPosition , orderInfo, obj);
							} else {
								ToastUtils.showLongToast(
										ProfileOrderBaseActionActivity.this,
										obj.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int rspCode, String exception) {
						ToastUtils.showLongToast(
								ProfileOrderBaseActionActivity.this, exception);
					}
				});
	}

	/**
	 * 初始化支付信息，并启动支付
	 * 
	 * @param orderInfo
	 * @param obj
	 */
	private void startPayAction(final int groupPosition , final int childPosition ,
								OrderInfo orderInfo, OrderStatusInfo obj) {
		// Builds the payment order from OrderInfo.copyOrder, replacing its sn, amount and forex
		// amount with the pay sn, total fee and forex amount from the status data. Null status
		// data stops here.
		OrderStatusDataInfo statusDataInfo = obj.getStatusDataInfo();
		if(statusDataInfo != null){
			OrderInfo newOrderInfo = OrderInfo.copyOrder(orderInfo);
 			newOrderInfo.setOrderSn(statusDataInfo.getPayOrderSn());
			newOrderInfo.setOrderAmount(statusDataInfo.getTotalFee());
			newOrderInfo.setForexAmount(statusDataInfo.getForExAmount());
			// Pay id "1" goes to Alipay and "2" to WeChat Pay. Any other pay id starts nothing.
			if("1".equals(newOrderInfo.getPayId())){//支付宝
				startAliPay(groupPosition , childPosition , newOrderInfo);
			}else if("2".equals(newOrderInfo.getPayId())){//微信
				startWeiPay(groupPosition , childPosition , newOrderInfo);
			}
		}
	}

	/**
	 * 微信支付
	 * 
	 */
	private void startWeiPay(final int groupPosition , final int childPosition ,
							 OrderInfo orderInfo) {
		// The positions let the subclass look up the tapped goods. An empty or null name falls
		// back to the order sn, which here is the pay sn set in startPayAction.
		String name = getOrderGoodsName(groupPosition , childPosition);
		if(TextUtils.isEmpty(name)){
			name = orderInfo.getOrderSn();
		}
		// The same sn is passed twice, together with the pay amount, and pay() starts the WeChat
		// payment.
		WChatPayUtil wChatPayUtil = new WChatPayUtil(this,
				name , orderInfo.getOrderSn(), orderInfo.getOrderSn(),
				orderInfo.getOrderAmount());
		wChatPayUtil.pay();
	}

	/**
	 * 获取订单描述
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	public abstract String getOrderGoodsDesc(int groupPosition , int childPosition);
	
	/**
	 * 获取订单商品名称
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	public abstract String getOrderGoodsName(int groupPosition , int childPosition);
	
	/**
	 * 支付宝支付
	 * 
	 */
	private void startAliPay(int groupPositin , int childPosition , OrderInfo orderInfo) {
		// Name and description each fall back to the pay sn when the subclass returns an empty
		// value.
		String userId = ZinTaoApplication.getUserId_2();
		
		String name = getOrderGoodsName(groupPositin , childPosition);
		if(TextUtils.isEmpty(name)){
			name = orderInfo.getOrderSn();
		}
		
		String desc = getOrderGoodsDesc(groupPositin , childPosition);
		if(TextUtils.isEmpty(desc)){
			desc = orderInfo.getOrderSn();
		}
		
		// The amount goes both to the AliPayUtil constructor and to pay(), and pay() also receives
		// the forex amount.
		AliPayUtil aliPayUtil = new AliPayUtil(this, 
				orderInfo.getOrderAmount(), userId);
		aliPayUtil.pay(orderInfo.getOrderSn(), name
				, desc, orderInfo.getOrderAmount(),
				orderInfo.getForexAmount());
	}
	
	/**
	 * 取消已经付款且未发货的订单
	 * @param cancelSn 取消订单编号
	 * @param cancelReason 原因
	 */
	private void cancelUnSendOrder(String cancelSn , String cancelReason) {
		// Cancels a paid but unshipped order with the reason from the cancel screen. The server
		// message is always shown when there is a body.
		OrderActionManager.cancelYetPayOrder(
				this,
				ZinTaoApplication.getUserId_2(),
				cancelSn ,
				cancelReason,
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
					@Override
					public void httpResponseSuccess(int rspCode, BaseBean obj) {
						if(obj != null){
							ToastUtils.showLongToast(
									ProfileOrderBaseActionActivity.this, obj.getMessage());
							// On success a second toast shows the refund tip from resources, and
							// then the list reloads. Failures keep only the server message.
							if(rspCode == 0
									&& obj.getStatus() >= 1){
								
								ToastUtils.showLongToast(
										ProfileOrderBaseActionActivity.this,
										getString(R.string.order_refund_tips));
								reLoadOrderDatas();
							}
						}
					}
					@Override
					public void httpResponseEror(int rspCode,
							String exception) {
						ToastUtils.showLongToast(
								ProfileOrderBaseActionActivity.this, exception);
					}
				});
	}

	/**
	 * 刷新订单
	 */
	public abstract void reLoadOrderDatas();

	/**
	 * 删除订单
	 * @param orderInfo
	 */
	private void deleteOrder(OrderInfo orderInfo) {
		// General delete, used for statuses 302–400 and for 401, 403 and 404. The list reloads
		// only when rspCode is 0 and status is at least 1, and the server message is shown either
		// way.
		OrderActionManager.deleteOrderWithOrderSn(
				this,
				ZinTaoApplication.getUserId_2(), 
				orderInfo.getOrderSn(), 
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
					@Override
					public void httpResponseSuccess(int rspCode, BaseBean obj) {
						if(obj != null){
							ToastUtils.showLongToast(
									ProfileOrderBaseActionActivity.this, obj.getMessage());
							if(rspCode == 0
									&& obj.getStatus() >= 1){
								reLoadOrderDatas();
							}
						}
					}

					@Override
					public void httpResponseEror(int rspCode, String exception) {
						ToastUtils.showLongToast(
								ProfileOrderBaseActionActivity.this, exception);
					}
				});
	}
	
	/**
	 * 删除完成订单
	 * @param orderInfo
	 */
	private void deleteCompleteOrder(OrderInfo orderInfo) {
		// Delete request used only for status 301. Its success rule and reload match deleteOrder,
		// but the message uses a short toast.
		OrderActionManager.deleteCompleteOrderWithOrderSn(
				this,
				ZinTaoApplication.getUserId_2(), 
				orderInfo.getOrderSn(), 
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
					@Override
					public void httpResponseSuccess(int rspCode, BaseBean obj) {
						if(obj != null){
							ToastUtils.showShortToast(
									ProfileOrderBaseActionActivity.this, obj.getMessage());
							if(rspCode == 0
									&& obj.getStatus() >= 1){
								reLoadOrderDatas();
							}
						}
					}
					
					@Override
					public void httpResponseEror(int rspCode, String exception) {
						ToastUtils.showLongToast(
								ProfileOrderBaseActionActivity.this, exception);
					}
				});
	}

	/**
	 * 确认收货
	 * @param orderInfo
	 */
	private void confirmReceive(OrderInfo orderInfo) {
		// Sent after the user confirms in the receipt dialog. A successful reply reloads the list
		// so the order shows its new state.
		OrderActionManager.confirmReceiveWithOrderSn(
				this,
				ZinTaoApplication.getUserId_2(), 
				orderInfo.getOrderSn(), 
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
					@Override
					public void httpResponseSuccess(int rspCode, BaseBean obj) {
						if(obj != null){
							ToastUtils.showShortToast(
									ProfileOrderBaseActionActivity.this, obj.getMessage());
							if(rspCode == 0
									&& obj.getStatus() >= 1){
								reLoadOrderDatas();
							}
						}
					}
					
					@Override
					public void httpResponseEror(int rspCode, String exception) {
						ToastUtils.showLongToast(
								ProfileOrderBaseActionActivity.this, exception);
					}
				});
	}

	/**
	 * 取消订单
	 * @param orderSn 取消订单编号
	 * @param cancelReason 原因
	 */
	private void cancelUnPayOrder(String orderSn, String cancelReason) {
		// Cancels an unpaid order using the sn and reason returned from the cancel-reason screen,
		// and reloads the list on success.
		OrderActionManager.cancelProfileSelfOrder(
				this,
				ZinTaoApplication.getUserId_2(), 
				orderSn , 
				cancelReason, 
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
					@Override
					public void httpResponseSuccess(int rspCode, BaseBean obj) {
						if(obj != null){
							ToastUtils.showShortToast(
									ProfileOrderBaseActionActivity.this, obj.getMessage());
							if(rspCode == 0
									&& obj.getStatus() >= 1){
								reLoadOrderDatas();
							}
						}
					}
					
					@Override
					public void httpResponseEror(int rspCode, String exception) {
						ToastUtils.showLongToast(
								ProfileOrderBaseActionActivity.this, exception);
					}
				});
	}

	/**
	 * 提醒卖家发货
	 * @param orderInfo
	 */
	private void remindSend(OrderInfo orderInfo) {
		// Reminds the seller to ship. It only shows the server message and does not reload the
		// list.
		OrderActionManager.remindSendWithOrderSn(
				this,
				ZinTaoApplication.getUserId_2(), 
				orderInfo.getOrderSn(), 
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
					@Override
					public void httpResponseSuccess(int rspCode, BaseBean obj) {
						if(obj != null){
							ToastUtils.showShortToast(
									ProfileOrderBaseActionActivity.this, obj.getMessage());
						}
					}
					@Override
					public void httpResponseEror(int rspCode, String exception) {
						ToastUtils.showLongToast(
								ProfileOrderBaseActionActivity.this, exception);
					}
				});
	}

	
}
