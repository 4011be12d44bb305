/*
 * Shows one order's details in a pull-to-refresh expandable list, with an inflated header (status
 * image, consignee, buyer message, group-buy panel) and footer (prices, order number, pay time,
 * merchant contact). onResume, a pull-down and reLoadOrderDatas all call loadOrderDetailBySn. Its
 * success callback passes the response to displayOrderDatas, which resets the adapter and then
 * fills the status buttons, prices and header. Button and list handlers read the order back from
 * the adapter's getOrderDetail, so they act on the last accepted load and do nothing before one
 * arrives. The header and footer view fields are assigned only in initializeViews, so the display
 * methods depend on it having run first.
 */
package com.brinofen.app.activity.profile.order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.brinofen.app.R;
import com.brinofen.app.activity.buy.FightGroupOrderDetailActivity;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.adapter.profile.order.ProfileOrderDetailAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.order.ManagerInfo;
import com.brinofen.app.bean.cargo.order.OrderDetailDataInfo;
import com.brinofen.app.bean.cargo.order.OrderDetailInfo;
import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.bean.cargo.order.OrderInfo;
import com.brinofen.app.bean.cargo.order.OrderUserInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.cargo.order.OrderDetailManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.order.OrderRevoke;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.FlowGroupView;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.actionsheet.ShareCommonActionSheet;
import com.brinofen.app.widget.dialog.ActionSheetDialog;
import com.brinofen.app.widget.dialog.ActionSheetDialog.OnSheetItemClickListener;
import com.brinofen.app.widget.dialog.CopyDialog;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own pull-refresh, group-click, child-click and footer click listener.
 * Helpers such as dealWithSecondActionClick, dealWithThridActionClick, toEvaluate and
 * forward2GoodsDetail are inherited rather than defined here.
 */
public class ProfileOrderDetailActivity extends ProfileOrderBaseActionActivity implements
OnPullRefreshListener , 
OnGroupClickListener,
OnChildClickListener,
OnClickListener{
	
	/**
	 * Bottom action buttons; setStatus sets their text, visibility and selected state from the
	 * order status range.
	 */
	private Button mActionOne; 
	private Button mActionTwo;
	private Button mActionThree;
	
	/**
	 * Made visible only for order status 402 and hidden (INVISIBLE) for 101–200; other statuses
	 * leave it as it was.
	 */
	private Button mRevokeApply;
	
	/**
	 * Shows progress from initializeViews until the first response, success or error, switches it
	 * to content.
	 */
	private ProgressLayout mProgressLayout;
	private DirectionPullExpandableListview mPullExpandableListview;
	private ShareCommonActionSheet mShareCommonActionSheet;
	
	/**
	 * Read from the "order_detail_order_sn" intent extra; when empty, loadOrderDetailBySn sends no
	 * request.
	 */
	private String mOrderSn;
	/**
	 * Base path from the response, prefixed to goods photo and join-user logo paths to build image
	 * URLs.
	 */
	private String mAttachment;	
	/**
	 * These three tip strings are read from resources on first display and reused on later
	 * reloads.
	 */
	private String mReceiveTip;
	private String mTotalPriceTip;
	private String mTansPriceTip;
	/**
	 * After each load this holds the refund number of the last goods item, because the loop in
	 * displayOrderDatas overwrites it once per item.
	 */
	private String mRefundSn;
	/**
	 * Owns the loaded OrderDetailInfo after resetDatas; the click handlers read the current order
	 * through getOrderDetail.
	 */
	private ProfileOrderDetailAdapter mOrderDetailAdapter;
	//限时秒杀提示
	private TextView mOrderSrckillTips;
	// 订单信息
	private OrderInfo orderInfo;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_order_detail_layout;
	}


	@Override
	protected void clearRequestTask() {
		super.clearRequestTask();
	}

	/**
	 * Reloads every time the screen returns to the foreground, so changes made on other screens
	 * (payment, evaluation) show up here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadOrderDetailBySn();
	}
	
	/**
	 * Left empty; the first request comes from onResume instead.
	 */
	@Override
	protected void requestRelativeDatas() {
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mOrderSn = getIntent().getStringExtra("order_detail_order_sn");
		mActionOne = (Button) findViewById(R.id.activity_profile_order_detail_action_one);
		mActionTwo = (Button) findViewById(R.id.activity_profile_order_detail_action_two);
		mActionThree = (Button) findViewById(R.id.activity_profile_order_detail_action_three);
		
		mRevokeApply = (Button) findViewById(R.id.order_revoke_apply);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_profile_order_detail_progress_layout);
		mPullExpandableListview = (DirectionPullExpandableListview) findViewById(R.id.activity_profile_order_detail_listview);
		//限时秒杀提示
		mOrderSrckillTips = (TextView) findViewById(R.id.order_seckill_tip);
		
		// Header and footer are inflated and attached before the adapter is set, and these calls
		// also assign the view fields that the display methods write to.
		inflateListViewHeaderView();
		inflateListViewFooterView();
		
		mOrderDetailAdapter = new ProfileOrderDetailAdapter(mPullExpandableListview);
		mPullExpandableListview.setAdapter(mOrderDetailAdapter);
		
		mProgressLayout.showProgress();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		
		// Group clicks open the store, child clicks open the goods, and a pull-down reloads the
		// detail.
		mPullExpandableListview.setOnGroupClickListener(this);
		mPullExpandableListview.setOnChildClickListener(this);
		mPullExpandableListview.setOnPullRefreshListener(this);
	}
	/**
	 * Empty handler; nothing happens when it is invoked.
	 */
	public void orderClickActionFirst(View view) {
	}
	/**
	 * Passes the current order to dealWithSecondActionClick; before the first successful load the
	 * adapter has no detail and the click is ignored.
	 */
	public void orderClickActionOne(View view){
		if(mOrderDetailAdapter != null && mOrderDetailAdapter.getOrderDetail() != null){
			OrderDetailDataInfo detailDataInfo = mOrderDetailAdapter.getOrderDetail().getDetailDataInfo();
			if(detailDataInfo != null ){
				dealWithSecondActionClick(detailDataInfo.getOrderInfo());
			}
		}
	}
	/**
	 * Passes the current order, with the fixed arguments 0 and 1, to dealWithThridActionClick; a
	 * tap before any load does nothing.
	 */
	public void orderClickActionTwo(View view){
		if(mOrderDetailAdapter != null && mOrderDetailAdapter.getOrderDetail() != null){
			OrderDetailDataInfo detailDataInfo = mOrderDetailAdapter.getOrderDetail().getDetailDataInfo();
			if(detailDataInfo != null ){
				dealWithThridActionClick(0,1,detailDataInfo.getOrderInfo());
			}
		}
	}
	/**
	 * Opens evaluation for the current order; setStatus shows the third button only for status
	 * 301–400 with allow_appraise equal to "1".
	 */
	public void orderClickActionThree(View view){
		if(mOrderDetailAdapter != null && mOrderDetailAdapter.getOrderDetail() != null){
			OrderDetailDataInfo detailDataInfo = mOrderDetailAdapter.getOrderDetail().getDetailDataInfo();
			if(detailDataInfo != null ){
				toEvaluate(detailDataInfo.getOrderInfo());
			}
		}
	}
	/**
	 * Sends the revoke request for the loaded order number and current user.
	 */
	public void revokeApply(View view){
		if(mOrderDetailAdapter != null && mOrderDetailAdapter.getOrderDetail() != null){
			OrderInfo orderInfo = mOrderDetailAdapter.getOrderDetail().getDetailDataInfo().getOrderInfo();
			if(orderInfo != null){
				OrderRevoke.loadRevokeApply(this, orderInfo.getOrderSn(), ZinTaoApplication.getUserId_2(), new IHttpResponseCallback<BaseBean>() {
					
					@Override
					public void httpResponseSuccess(int status, BaseBean t) {
						// Success needs both HTTP status 0 and bean status 1; any other success
						// response shows nothing and does not reload.
						if(status==0&&1==t.getStatus()){
							ToastUtils.showLongToast(ProfileOrderDetailActivity.this, "撤销成功");
							//申请成功后刷新
							reLoadOrderDatas();
						}
					}
					
					@Override
					public void httpResponseEror(int status, String hints) {
						ToastUtils.showLongToast(ProfileOrderDetailActivity.this, hints);
					}
				});
			}
			
		}
	}
	
	
	/**
	 * 加载订单详情
	 * */
	private void loadOrderDetailBySn() {
		// With no order number, no request is made and the progress view stays up.
		if(!TextUtils.isEmpty(mOrderSn)){
			OrderDetailManager.loadOrderDetailByOrderSn(this, ZinTaoApplication.getUserId_2(), mOrderSn, new IHttpResponseCallback<OrderDetailInfo>(){
				@Override
				public void httpResponseSuccess(int status, OrderDetailInfo t) {
					// Both callbacks switch to content and stop any running pull-refresh, so
					// neither indicator stays on after a failed request.
					mProgressLayout.showContent();
					if(mPullExpandableListview.isRefreshing()) {
						mPullExpandableListview.stopPullRefresh();
					}
					displayOrderDatas(status,t);
				}
				@Override
				public void httpResponseEror(int status, String hints) {
					mProgressLayout.showContent();
					if(mPullExpandableListview.isRefreshing()) {
						mPullExpandableListview.stopPullRefresh();
					}
					ToastUtils.showLongToast(ProfileOrderDetailActivity.this,hints);
				}
			});
		}
	}
	/**
	 * 显示订单详情
	 * */
	private void displayOrderDatas(int status,OrderDetailInfo orderInfo) {
		// A null response is ignored. A response is accepted only when the HTTP status is 0 and
		// the bean status is at least 1; otherwise the bean's message is shown as a toast and the
		// screen keeps its old data.
		if (orderInfo != null) {
			if (status == 0 && orderInfo.getStatus() >= 1 ) {
				OrderDetailDataInfo detailDataInfo = orderInfo.getDetailDataInfo();
				mAttachment = orderInfo.getAttachmentPath();
				
				if(detailDataInfo != null) {
					this.orderInfo = detailDataInfo.getOrderInfo();
					if(this.orderInfo != null) {
						
						// The adapter is reset before the status and price views are filled, so
						// the button handlers already see the new order when the buttons change.
						mOrderDetailAdapter.resetDatas(orderInfo);
						displayOrderStatus(this.orderInfo);
						displayOrderPriceDatas(this.orderInfo);
						// Walks every goods item only to record refund numbers; with three items,
						// mRefundSn ends as item index 2's value.
						if (orderInfo.getDetailDataInfo().getGoodsInfos()!=null&&orderInfo.getDetailDataInfo().getGoodsInfos().size()!=0) {
							int size = orderInfo.getDetailDataInfo().getGoodsInfos().size();
							List<OrderGoodsInfo> mHomeInfo = orderInfo.getDetailDataInfo().getGoodsInfos();
							if (mHomeInfo != null && size != 0) {
								for (int i = 0; i < size; i++) {
									mRefundSn = mHomeInfo.get(i).getRefund_sn();
									Logger.e("mRefundSn"+mRefundSn);
								}
							}
						}
					}
					// The header is filled whenever detail data exists, even if it carries no
					// order info.
					dislayHeaderUserDatas(detailDataInfo);
				}
			} else {
				ToastUtils.showLongToast(this,orderInfo.getMessage());
			}
		}
	}
	/**
	 * 订单状态显示
	 * */
	private void displayOrderStatus(OrderInfo orderInfo) {
		// For group orders (type 6) with a fight status, the status image comes from the fight:
		// "1", "2" and "3" each pick their own image, and any other value loads none. setStatus
		// skips its own image whenever a fight status exists, so the group image is not replaced.
		int order_status = orderInfo.getOrderStatus();
		if(orderInfo.getOrderType() == 6 && orderInfo.getFight()!=null && orderInfo.getFight().getStatus()!=null){
			if(orderInfo.getFight()!=null){
				Logger.e("拼单中" + orderInfo.getFight().getStatus());
				if(orderInfo.getFight().getStatus().equals("1")){
					GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.pindan, mOrderStatusIcon);
				}
				if(orderInfo.getFight().getStatus().equals("2")){
					GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.group_detail_success, mOrderStatusIcon);
				}
				if(orderInfo.getFight().getStatus().equals("3")){
					GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.group_detail_fail, mOrderStatusIcon);
				}
				setStatus(orderInfo, order_status);
			}
			
		}else{
			setStatus(orderInfo, order_status);
		}
		 
	}
	
	/**
	 * Maps the order status onto the buttons and status image: 1–100, 101–200, 201–300 and 301–400
	 * are ranges, while 401, 402, 403 and 404 are single values. Example: status 250 shows buttons
	 * one and two, selects two, and loads wait_receive_goods_icon unless a fight status exists.
	 * Status 0, negative values and anything above 404 change nothing. Each branch touches only
	 * some views, so views it skips keep the state set by an earlier load.
	 */
	private void setStatus(OrderInfo orderInfo, int order_status) {
		if(order_status > 0 && order_status <= 100) {
			mActionTwo.setSelected(true);
			mActionOne.setVisibility(View.VISIBLE);
			mActionTwo.setVisibility(View.VISIBLE);
			mActionTwo.setText(R.string.order_list_now_pay_tip);
			mActionOne.setText(R.string.order_list_cancel_order_tip);
			if(orderInfo.getFight() == null || orderInfo.getFight().getStatus() == null){
				GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.wait_pay_icon, mOrderStatusIcon);
			}
			// The seckill tip is shown when skill_notice is non-empty, with a separate text for
			// group orders. No branch here hides it again.
			if(!TextUtils.isEmpty(orderInfo.getSkill_notice())){
				mOrderSrckillTips.setVisibility(View.VISIBLE);
				if(orderInfo.getOrderType() == 6){
					mOrderSrckillTips.setText(getResources().getText(R.string.ordre_seckill_group));
				}else{
					mOrderSrckillTips.setText(getResources().getText(R.string.ordre_seckill));
				}
				
			}
		} else if(order_status > 100 && order_status <= 200) {
			// Only 101–200 hides the revoke button; button one keeps whatever state it already
			// had.
			mRevokeApply.setVisibility(View.INVISIBLE);
			mActionTwo.setSelected(true);
			mActionTwo.setVisibility(View.VISIBLE);
			mActionTwo.setText(R.string.order_list_notice_send_tip);
			if(orderInfo.getFight() == null || orderInfo.getFight().getStatus() == null){
				GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.wait_delivery_goods_icon, mOrderStatusIcon);
			}
			
		} else if(order_status > 200 && order_status <= 300) {
			mActionTwo.setSelected(true);
			mActionOne.setVisibility(View.VISIBLE);
			mActionTwo.setVisibility(View.VISIBLE);
			mActionOne.setText(R.string.order_list_look_logistics_tip);
			mActionTwo.setText(R.string.order_list_confirm_received_tip);
			if(orderInfo.getFight() == null || orderInfo.getFight().getStatus() == null){
				GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.wait_receive_goods_icon, mOrderStatusIcon);
			}
		} else if(order_status > 300 && order_status <= 400) {
			mActionTwo.setSelected(false);
			mActionOne.setVisibility(View.VISIBLE);
			mActionTwo.setVisibility(View.VISIBLE);
			mActionOne.setText(R.string.order_list_delete_order_tip);
			mActionTwo.setText(R.string.order_list_look_logistics_tip);
			// The third button appears only when the server allows appraisal with the exact string
			// "1".
			if(TextUtils.equals(orderInfo.getAllow_appraise(), "1")){
				mActionThree.setVisibility(View.VISIBLE);
				mActionThree.setText(R.string.order_wait_evaluate);
			}
			if(orderInfo.getFight() == null || orderInfo.getFight().getStatus() == null){
				GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.order_succeed_icon, mOrderStatusIcon);
			}
		} else if(order_status == 401) {
			mActionTwo.setSelected(false);
			mActionOne.setVisibility(View.GONE);
			mActionTwo.setVisibility(View.VISIBLE);
			mActionTwo.setText(R.string.order_list_delete_order_tip);
			if(orderInfo.getFight() == null || orderInfo.getFight().getStatus() == null){
				GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.order_close_icon, mOrderStatusIcon);
			}
		} else if(order_status == 402) {
			// 402 hides both action buttons and leaves the revoke button as the only action.
			mRevokeApply.setVisibility(View.VISIBLE);
			mActionTwo.setSelected(false);
			mActionOne.setVisibility(View.GONE);
			mActionTwo.setVisibility(View.GONE);
			mActionOne.setText(R.string.order_list_delete_order_tip);
			if(orderInfo.getFight() == null || orderInfo.getFight().getStatus() == null){
				GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.refund_in_icon, mOrderStatusIcon);
			}
		} else if(order_status == 403) {
			mActionTwo.setSelected(false);
			mActionOne.setVisibility(View.GONE);
			mActionTwo.setVisibility(View.VISIBLE);
			mActionTwo.setText(R.string.order_list_delete_order_tip);
			if(orderInfo.getFight() == null || orderInfo.getFight().getStatus() == null){
				GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.refund_succeed_icon, mOrderStatusIcon);
			}
		} else if(order_status == 404) {
			mActionTwo.setSelected(false);
			mActionOne.setVisibility(View.GONE);
			mActionTwo.setVisibility(View.VISIBLE);
			mActionTwo.setText(R.string.order_list_delete_order_tip);
			if(orderInfo.getFight() == null || orderInfo.getFight().getStatus() == null){
				GlideImageLoader.loadImageWithResid(getApplicationContext(), R.mipmap.order_close_icon, mOrderStatusIcon);
			}
		}
		
		
		// The layout's orderClickActionTwo is set back first, so a reload after the group formed
		// restores the normal action. While the group is still forming (status "1"), the second
		// button is forced visible as an invite button whatever the order status branch set, and
		// its click listener is replaced by the invite.
		mActionTwo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				orderClickActionTwo(view);
			}
		});
		// The invite override below applies to any order with fight status "1", whatever its order
		// type.
		final OrderInfo.Fight fight = orderInfo.getFight() ;
		if (fight != null && fight.getStatus() != null){
			if(fight.getStatus().equals("1")) {
				mActionTwo.setVisibility(View.VISIBLE);
				mActionTwo.setText("邀请好友");
				mActionTwo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						OrderDetailInfo orderDetailInfo = mOrderDetailAdapter.getOrderDetail();
						if(orderDetailInfo != null) {
							// The share data is built on the first invite tap and reused on later
							// taps, even after a reload. It uses the first goods item's photo,
							// name and id, and the fight's circle id, or an empty string when it
							// has none.
							if (webShareInfo == null) {
								UMImage umImage = new UMImage(ProfileOrderDetailActivity.this, mAttachment + orderDetailInfo.getDetailDataInfo().getGoodsInfos().get(0).getPhoto());
								webShareInfo = new WebShareInfo();							

								String url = !TextUtils.isEmpty(orderInfo.getFight().getCircle_id())? orderInfo.getFight().getCircle_id() : "";
								webShareInfo.setShareTitle(orderDetailInfo.getDetailDataInfo().getGoodsInfos().get(0).getGoodsName());
								webShareInfo.setShareContent(getString(R.string.share_content_groupon_goods));
								webShareInfo.setShareImage(umImage);
								// The target URL is the share base URL plus the fight path with
								// the goods id, circle_id and a fixed tp=n parameter.
								webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/reputationdetail2/fight?id="+
										orderDetailInfo.getDetailDataInfo().getGoodsInfos().get(0).getGoodsId() + "&circle_id=" +url +"&tp=n");
								if (orderDetailInfo.getDetailDataInfo().getGoodsInfos().get(0).getGoodsId() != null) {
									webShareInfo.setPrimarykey(orderDetailInfo.getDetailDataInfo().getGoodsInfos().get(0).getGoodsId());
								}								
								webShareInfo.setUserId(ZinTaoApplication.getUserId_2());
								webShareInfo.setFrom(101);
								webShareInfo.setDid(SystemUtils.getDeviceId());
							}
						}
						// The share sheet is created once, with this activity as its callback, and
						// is not shown a second time while already showing.
						if (mShareCommonActionSheet == null) {
							mShareCommonActionSheet = new ShareCommonActionSheet(ProfileOrderDetailActivity.this);
							mShareCommonActionSheet.setOnClickItemCallback(ProfileOrderDetailActivity.this);
						}
						if (!mShareCommonActionSheet.isShowing()) {
							mShareCommonActionSheet.show();
						}
					}
				});
			}
		}
	}
	/**
	 * 订单详情显示价格数据
	 * */
	@SuppressLint("SimpleDateFormat")
	private void displayOrderPriceDatas(OrderInfo orderInfo) {
		// The price tips are loaded from resources only the first time the order is displayed.
		if(mTotalPriceTip ==null) {
			mTotalPriceTip = getString(R.string.order_total_price_replace_tip);
		}
		if(mTansPriceTip == null) {
			mTansPriceTip = getString(R.string.order_tans_price_replace_tip);
		}
		Logger.e("留言："+(orderInfo.getMessage() == null ? 0 : orderInfo.getMessage().length()));
		// A buyer message shorter than six characters hides the message row; for example, a
		// five-character message is not shown.
		if(TextUtils.isEmpty(orderInfo.getMessage())||orderInfo.getMessage().length()<6){
			mHeaderMessageLayout.setVisibility(View.GONE);
		}
		else {
			mHeaderMessageLayout.setVisibility(View.VISIBLE);
			mMessage.setText(orderInfo.getMessage());
		}
		// Amounts are shown as returned, prefixed with ￥; the coupon amount and order number go
		// through format strings.
		mFooterTotalPrice.setText("￥"+orderInfo.getOrderAmount());
		mFooterTransPrice.setText("￥"+orderInfo.getShippingPrice());
		mFooterCouponPrice.setText(String.format(getString(R.string.order_detail_coupon_price), orderInfo.getCheapPrice()));
		mFooterPromotionPrice.setText("￥"+orderInfo.getReduction_amount());
		mFooterOrderNumber.setText(String.format(getString(R.string.order_detail_order_number), orderInfo.getOrderSn()));
		// A pay time of zero hides the row with INVISIBLE, which keeps its space; any other value
		// is formatted by Utils.getLong2StrTime.
		if(orderInfo.getPayTime()==0.0|| TextUtils.isEmpty(String.valueOf(orderInfo.getPayTime()))){
			mFooterPayTime.setVisibility(View.INVISIBLE);
		}else{
			mFooterPayTime.setVisibility(View.VISIBLE);
			mFooterPayTime.setText(Utils.getLong2StrTime(orderInfo.getPayTime()));
		}
	}
	/**
	 * Fills the consignee block, hides the postcode row when the postcode is empty, and drives the
	 * group panel. The panel is hidden only for non-group orders; a type-6 order without a fight
	 * status leaves it as it was.
	 */
	private void dislayHeaderUserDatas(OrderDetailDataInfo orderDetailDataInfo) {
		OrderUserInfo userInfo = orderDetailDataInfo.getUserInfo();
		if(userInfo != null) {
			if(mReceiveTip == null) {
				mReceiveTip = getString(R.string.order_user_receiver_replace_tip);
			}
			mHeaderUserAddress.setText(userInfo.getLongAddress());
			// The receiver tip resource is prepended to the consignee name.
			mHeaderUserName.setText(mReceiveTip+userInfo.getConsignee());
			mHeaderUserPhone.setText(userInfo.getMobile());
			
			if (TextUtils.isEmpty(userInfo.getPostcode())) {
				mAddressPostCode.setVisibility(View.GONE);
			} else {
				mAddressPostCode.setVisibility(View.VISIBLE);
				mAddressPostCode.setText(getString(R.string.address_postcode)+userInfo.getPostcode());
			}
		}
		final OrderInfo orderInfo = orderDetailDataInfo.getOrderInfo();
		if (orderInfo != null && orderInfo.getOrderType() == 6) {
			final OrderInfo.Fight fight = orderInfo.getFight();
			if (fight != null && fight.getStatus() != null) {
				mGroupLayout.setVisibility(View.VISIBLE);
				// The detail button opens the group order screen for this fight's circle id.
				mGroupDetail.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						FightGroupOrderDetailActivity.startGroupOrderDetail(ProfileOrderDetailActivity.this, fight.getCircle_id());
					}
				});
				// The fight status string is parsed as an integer, so "1", "2" and "3" select a
				// case and other numbers fall to default.
				switch (Integer.parseInt(fight.getStatus())) {
					case 1:
						mGroupStatus.setText("拼团中");
						mGroupNumble.setText("还差" + fight.getUser_shortfall() + "人");
						mGroupTime.setVisibility(View.VISIBLE);
						mCountTips.setVisibility(View.VISIBLE);
						DateUtils.timeStamp2Date(fight.getEnd_time(),"yyyy-MM-dd HH:mm:ss");
						DateUtils.timeStamp2Date(orderInfo.getAddTime(),"yyyy-MM-dd HH:mm:ss");
						Logger.e("开始" + fight.getEnd_time()+"000");
						Logger.e("当前："+System.currentTimeMillis());


						// The countdown length is the end time in seconds times 1000 minus the
						// current time in milliseconds. For example, an end time 600 s ahead
						// starts a 600,000 ms countdown.
						mGroupTime.start(Long.parseLong(fight.getEnd_time())*1000-System.currentTimeMillis());
						break;
					case 2:
						mGroupStatus.setText("拼团成功");
						mGroupTime.setVisibility(View.INVISIBLE);
						mCountTips.setVisibility(View.INVISIBLE);
						break;
					case 3:
						mGroupStatus.setText("拼团失败");
						mGroupTime.setVisibility(View.INVISIBLE);
						mCountTips.setVisibility(View.INVISIBLE);
						break;
					default:
						mGroupTime.setVisibility(View.INVISIBLE);
						mCountTips.setVisibility(View.INVISIBLE);
						break;
				}
				// The first joiner's logo goes to the leader avatar. Up to five logos are
				// collected and the first is removed, so the flow view shows at most four. With
				// seven joiners, indices 1–4 are shown.
				List<String> lists = new ArrayList<String>();
				if (fight.getJoin_users() != null && fight.getJoin_users().size() >0) {
					GlideImageLoader.loadAvatarImageWithString(this,mAttachment+fight.getJoin_users().get(0).getLogo(),mGroupBossLogo);
					int size =  fight.getJoin_users().size();
					for (int i = 0;i < size && i < 5; i ++) {
						lists.add(mAttachment+fight.getJoin_users().get(i).getLogo());
					}
					lists.remove(0);
					flowUserLogo.setFlag(true);
					flowUserLogo.setUrls(lists, this);
				}
			}
		}else {
			mGroupLayout.setVisibility(View.GONE);
			
		}
		
	}
	@SuppressLint("InflateParams")
	private void inflateListViewHeaderView() {
		// Inflated without a parent, then added as a list header; the view fields found here are
		// used later by the display methods.
		View header = LayoutInflater.from(this).inflate(R.layout.activity_profile_order_detail_header_layout,null, false);
		mMessage = (TextView) header.findViewById(R.id.activity_profile_order_detail_header_message);
		mHeaderUserName = (TextView) header.findViewById(R.id.activity_profile_order_detail_header_order_username);
		mHeaderUserAddress = (TextView) header.findViewById(R.id.activity_profile_order_detail_header_order_address);
		mAddressPostCode = (TextView) header.findViewById(R.id.mAddress_postcode);
		mHeaderUserPhone = (TextView) header.findViewById(R.id.activity_profile_order_detail_header_order_phone);
		mHeaderMessageLayout = (LinearLayout) header.findViewById(R.id.activity_profile_order_detail_header_message_container);
		mGroupLayout = (LinearLayout) header.findViewById(R.id.order_detail_group_layout);
		mGroupStatus = (TextView) header.findViewById(R.id.order_detail_status);
		mGroupNumble = (TextView) header.findViewById(R.id.order_detial_numble);
		mGroupTime = (CountdownView) header.findViewById(R.id.order_detail_time);
		// Looked up inside the header, so this is a different view from mActionThree, which is
		// found in the activity layout.
		mGroupDetail = (Button) header.findViewById(R.id.activity_profile_order_detail_action_three);
		flowUserLogo = (FlowGroupView) header.findViewById(R.id.flow_group_view);
		mGroupBossLogo = (CircleImageView) header.findViewById(R.id.boss_group_logo);
		mCountTips = (TextView) header.findViewById(R.id.tip_countdown);
		
		mOrderStatusIcon = (ImageView) header.findViewById(R.id.activity_profile_order_detail_header_order_status_icon);
		// The status image is stretched to the screen width with a 720:192 aspect; a
		// 1080-pixel-wide screen gives a height of 288.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mOrderStatusIcon.getLayoutParams();
		layoutParams.width = ScreenUtils.getScreenWidth(this);
		layoutParams.height = (int) (layoutParams.width*192f/720);
		mOrderStatusIcon.setLayoutParams(layoutParams);
		
		mPullExpandableListview.addHeaderView(header);
	}
	private CopyDialog copyDialog;
	private Button mFooterCopyOrderNumber;
	private ImageView mOrderStatusIcon;
	private TextView mFooterTotalPrice;
	private TextView mFooterTransPrice;
	private TextView mFooterPromotionPrice;
	private TextView mFooterCouponPrice;
	private RelativeLayout mFooterContactMerchant;
	private TextView mFooterOrderNumber;
	private TextView mFooterPayTime;
	private TextView mCountTips;
	private LinearLayout mHeaderMessageLayout;
	private TextView mMessage;
	private TextView mHeaderUserName;
	private TextView mHeaderUserAddress;
	private TextView mAddressPostCode;
	private TextView mHeaderUserPhone;
	private LinearLayout mGroupLayout;
	private TextView mGroupStatus;
	private TextView mGroupNumble;
	private Button mGroupDetail;
	private FlowGroupView flowUserLogo;
	private CircleImageView mGroupBossLogo;
	private CountdownView mGroupTime;

	@SuppressLint("InflateParams")
	private void inflateListViewFooterView() {
		// The footer's merchant and copy controls both dispatch through this activity's onClick.
		View footer = LayoutInflater.from(this).inflate(R.layout.activity_profile_order_detail_footer_layout,null, false);
		mFooterTotalPrice = (TextView) footer.findViewById(R.id.activity_profile_order_detail_footer_total);
		mFooterTransPrice = (TextView) footer.findViewById(R.id.activity_profile_order_detail_footer_trans);
		mFooterPromotionPrice = (TextView) footer.findViewById(R.id.activity_profile_order_detail_footer_promotion);
		mFooterCouponPrice = (TextView) footer.findViewById(R.id.activity_profile_order_detail_footer_coupon);
		
		mFooterContactMerchant = (RelativeLayout) footer.findViewById(R.id.activity_profile_order_detail_footer_contact_merchant);
		mFooterOrderNumber = (TextView) footer.findViewById(R.id.activity_profile_order_detail_footer_order_number);
		mFooterCopyOrderNumber = (Button) footer.findViewById(R.id.activity_profile_order_detail_footer_copy_order_number);
		mFooterPayTime = (TextView) footer.findViewById(R.id.activity_profile_order_detail_footer_pay_time);
		
		mFooterContactMerchant.setOnClickListener(this);
		mFooterCopyOrderNumber.setOnClickListener(this);
		mPullExpandableListview.addFooterView(footer);
	}

	@Override
	public void onClick(View v) {
		// Only the two footer ids are handled; every other view id is ignored.
		switch (v.getId()) {
		case R.id.activity_profile_order_detail_footer_contact_merchant:
			contactMerchant();
			break;
		case R.id.activity_profile_order_detail_footer_copy_order_number:
			copyOrderNumber();
			break;

		default:
			break;
		}
	}

	/**
	 * 联系商家
	 * */
	private void contactMerchant() {
		// Does nothing before a detail has loaded. With no managers it shows a notice dialog;
		// otherwise it offers one chat entry per manager.
		OrderDetailInfo detailInfo = mOrderDetailAdapter.getOrderDetail();
		if(detailInfo == null) {
			return;
		}
		if(detailInfo.getDetailDataInfo().getOrderInfo().getManagers().size() == 0) {
			MaterialDialog alert = new MaterialDialog(this);
			alert.setMessage(R.string.chat_notice_isno_openim);
			alert.setTitle(R.string.default_dialog_title_tip);
			alert.setPositiveButton(R.string.account_confirm_tip, null);
			alert.show();
		} else {
			getManagersDialog(detailInfo);
		}
		
	}
	/**
	 * 复制订单号
	 * */
	private void copyOrderNumber() {
		// Copying happens only when the dialog's confirm listener runs; the listener ignores the
		// -1 argument.
		copyDialog = new CopyDialog(this, new MyCopyDialogOkListener(-1), "订单号已复制到粘贴板");
		copyDialog.show();
	}
	class MyCopyDialogOkListener implements OnClickListener {
		public MyCopyDialogOkListener(int wallRecommand) {
		}
		@Override
		public void onClick(View v) {
			// The dialog is dismissed first, and the order number is copied as plain text labelled
			// "OrderSn" only if the order info exists.
			copyDialog.dismiss();
			OrderDetailInfo orderDetail = mOrderDetailAdapter.getOrderDetail();
			if(orderDetail != null && orderDetail.getDetailDataInfo()!=null
					&& orderDetail.getDetailDataInfo().getOrderInfo() != null) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
	            ClipData clip = ClipData.newPlainText("OrderSn", orderDetail.getDetailDataInfo().getOrderInfo().getOrderSn());
	            cmb.setPrimaryClip(clip);
			}
        }
    }
	@Override
	public void onPullDownRefresh(AbsListView refreshView) {
		loadOrderDetailBySn();
	}
	private WebShareInfo webShareInfo;
	@Override
	protected WebShareInfo getShareParams() {
		// Returns null until the invite button has built share data with a target URL.
		if (webShareInfo == null || webShareInfo.getShareTargetUrl() == null) {
			return null;
		}
		return webShareInfo;
	}

	@Override
	public void reLoadOrderDatas() {
		loadOrderDetailBySn();		
	}

	/**
	 * Both name and description lookups always return null here.
	 */
	@Override
	public String getOrderGoodsName(int type, int position) {
		return null;
	}

	@Override
	public String getOrderGoodsDesc(int type, int position) {
		return null;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
		// Every group row opens the store, and returning true stops the list from expanding or
		// collapsing the group.
		forward2Store();
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
		// A null child item is ignored, but the click is still reported as handled.
		OrderGoodsInfo childItem = mOrderDetailAdapter.getChild(groupPosition, childPosition);
		if(childItem != null) {
			forward2GoodsDetail(childItem,orderInfo);
		}
		return true;
	}
	/**
	 * 进入店铺
	 * */
	private void forward2Store() {
		// Opens the store only when the full detail chain is loaded, passing its store id as
		// "koubei_store_id".
		if(mOrderDetailAdapter.getOrderDetail()!=null&&mOrderDetailAdapter.getOrderDetail().getDetailDataInfo()!=null&&mOrderDetailAdapter.getOrderDetail().getDetailDataInfo().getOrderInfo()!=null){
			Intent storeIntent = new Intent(ProfileOrderDetailActivity.this,KouBeiShopActivity.class);
			storeIntent.putExtra("koubei_store_id", mOrderDetailAdapter.getOrderDetail().getDetailDataInfo().getOrderInfo().getStoreId());
			startActivity(storeIntent);
		}
		
	}
	
	private void getManagersDialog(final OrderDetailInfo detailInfo) {
		
		// Called only when the managers list is non-empty; each sheet item is labelled store name
		// plus "_" plus manager name.
		final List<ManagerInfo> managers= detailInfo.getDetailDataInfo().getOrderInfo().getManagers();
		final OrderInfo order = detailInfo.getDetailDataInfo().getOrderInfo();
		final ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.builder();
		dialog.setTitle("请选择客服");
		// Back cannot cancel the sheet, but touching outside it dismisses it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);
		for (int i = 0; i < managers.size(); i++) {
			dialog.addSheetItem(order.getStoreName()+"_"+managers.get(i).getManager_name(), ActionSheetDialog.SheetItemColor.Blue, new OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							Intent chatIntent = new Intent(ProfileOrderDetailActivity.this,ChatActivity.class);
							// The sheet's index is reduced by one before the lookup, so which is
							// treated as 1-based. The chat screen receives the manager id, the
							// send-order flag, the whole detail, the label and the store id.
							chatIntent.putExtra("userId", managers.get(which-1).getManager_id());
							chatIntent.putExtra("sendorder", true);
							chatIntent.putExtra("detailInfo",detailInfo);
							chatIntent.putExtra("storeName", order.getStoreName()+"_"+managers.get(which-1).getManager_name());
							chatIntent.putExtra("koubei_store_id", order.getStoreId());
							startActivity(chatIntent);
						}
					});
		}

		
		// Shown after every manager item has been added.
		dialog.show();
	}
	
}
