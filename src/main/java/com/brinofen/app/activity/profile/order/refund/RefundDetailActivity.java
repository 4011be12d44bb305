/*
 * Shows one refund request and the actions it allows. The order and refund numbers arrive as
 * intent extras in initializeViews, requestRelativeDatas fetches the detail, and displayDetailData
 * fills the text views, maps the server's operation list onto four buttons and renders up to three
 * status tips, colouring any <marked> text red. The fetched RefundDetailInfo stays in detailInfo,
 * whose store id the customer-service tap needs, and the store manager list is cached in mDataInfo
 * after its first successful load. Revoking goes through a confirmation dialog and then a
 * revocation request whose reply is handed to the inherited displayRevocation.
 */
package com.brinofen.app.activity.profile.order.refund;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.order.ManagerDataInfo;
import com.brinofen.app.bean.profile.order.RefundDataInfo;
import com.brinofen.app.bean.profile.order.RefundDetailInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.profile.order.OrderRefundDetailManager;
import com.brinofen.app.manager.profile.order.OrderRevocationRefundManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.dialog.ActionSheetDialog;

import java.util.List;
import java.util.Map;

public class RefundDetailActivity extends BaseRefundDetailActivity implements View.OnClickListener{
	/** 订单号 **/
	private String mOrderSn;
	/** 退款单号 **/
	private String mRefundSn;
	private ProgressLayout mProgressLayout;
	/**
	 * Starts as an empty object so the service tap has something to read before any load; a
	 * successful load replaces it with the server's detail, which may be null.
	 */
	private RefundDetailInfo detailInfo = new RefundDetailInfo();
	private RelativeLayout mRelativeLayout;//底部操作布局
	private Button mActionOne,mActionTwo,mActionThree,mActionFour;//四个操作按钮
	private TextView mRefundStatus,mRefundStatusOne,mRefundStatusTwo,mRefundStatusThree;//退款状态跟提示信息
	private TextView mShopName,mRefundType,mRefundAmcount,mRefundReason;//退款信息
	private TextView mRefundSnShow,mRefundApplyTime;
	private RelativeLayout mNegotiateLayout; //查看协商详情
	private TextView mRefundToSeller; //联系卖家
	/**
	 * Store manager reply cached by displayService; while it is null, each service tap sends a new
	 * lookup.
	 */
	private ManagerDataInfo mDataInfo = null;
	
	@Override
	protected void clearRequestTask() {
		OrderRefundDetailManager.cancelTask();
		OrderRevocationRefundManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		// Relies on initializeViews having run, since mRefundSn is read there; with no refund
		// number passed, nothing is requested.
		if(!TextUtils.isEmpty(mRefundSn)){
			loadRefundDetail();
		}	
	}


	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		mOrderSn = this.getIntent().getStringExtra("order_detail_order_sn");
		mRefundSn = this.getIntent().getStringExtra("refund_order_sn");
		mProgressLayout = (ProgressLayout)findViewById(R.id.refund_detail_progress);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.refund_bottom_layout);
		mActionOne = (Button)findViewById(R.id.refund_detail_action_one);
	    mActionTwo = (Button)findViewById(R.id.refund_detail_action_two);
	    mActionThree = (Button)findViewById(R.id.refund_detail_action_three);
	    mActionFour = (Button)findViewById(R.id.refund_detail_action_four);
	    mRefundStatus = (TextView)findViewById(R.id.refund_stauts);
	    mRefundStatusOne = (TextView)findViewById(R.id.refund_stauts_tips_one);
	    mRefundStatusTwo = (TextView)findViewById(R.id.refund_stauts_tips_two);
	    mRefundStatusThree = (TextView)findViewById(R.id.refund_stauts_tips_three);
	    mShopName = (TextView)findViewById(R.id.shop_name);
	    mRefundType = (TextView)findViewById(R.id.refund_type);
	    mRefundAmcount = (TextView)findViewById(R.id.refund_amount);
	    mRefundReason = (TextView)findViewById(R.id.refund_reason);
	    mRefundSnShow = (TextView)findViewById(R.id.refund_sn);
	    mRefundApplyTime = (TextView)findViewById(R.id.refund_apply_time);
	    mNegotiateLayout = (RelativeLayout)findViewById(R.id.netotiate_detail);
	    mRefundToSeller = (TextView)findViewById(R.id.refund_to_seller);
		
		mProgressLayout.showProgress();
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mNegotiateLayout.setOnClickListener(this);
		mRefundToSeller.setOnClickListener(this);
	}
	
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.netotiate_detail: //查看协商详情
			ConsultRecord(mRefundSn);
			break;
		case R.id.refund_to_seller: //联系客服
			final ActionSheetDialog dialog = new ActionSheetDialog(RefundDetailActivity.this);
			dialog.builder();
			dialog.setTitle("请选择客服");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(true);
			// detailInfo is null after a load whose reply held no detail; in that case, or with no
			// store id, the toast replaces the manager lookup.
			String storeId = detailInfo != null ? detailInfo.getStoreId() : null;
			if (storeId != null) {
				loadService(dialog, storeId);
			}else{
				showToast("网络状况不好");
			}
			break;
		}
		
	}
	
	
	/** 获取退款订单详情数据**/
	private  void loadRefundDetail()
	{
		// Both callbacks switch the progress layout to its content, so the spinner from
		// initializeViews goes away on any reply.
		OrderRefundDetailManager.loadRefundDetail(this,ZinTaoApplication.getUserId_2(), mRefundSn,
			new GsonHttpRequestProxy.IHttpResponseCallback<RefundDataInfo>() {
	
				@Override
				public void httpResponseSuccess(int code,RefundDataInfo refundDataInfo) {
					mProgressLayout.showContent();
					if(refundDataInfo != null){
						// Only code 0 together with status 1 counts as success; any other pair
						// shows the server's message and keeps the previous detailInfo.
						if(code == 0 && refundDataInfo.getStatus() == 1){//后台数据返回正常
							detailInfo = refundDataInfo.getDetailInfo();
							if(detailInfo != null){
								displayDetailData(detailInfo);
							}
						}else{
							// 弹出提示
							ToastUtils.showLongToast(RefundDetailActivity.this, refundDataInfo.getMessage());
						}
					}
				}
	
				@Override
				public void httpResponseEror(int code, String message) {
					mProgressLayout.showContent();
					// 弹出提示
					ToastUtils.showShortToast(RefundDetailActivity.this, message);
				}
		});
	}
	
	/** 显示退款详情数据**/
	private void displayDetailData(RefundDetailInfo detailInfo) {
		mShopName.setText(detailInfo.getStoreName());
		mRefundType.setText(detailInfo.getRefundTypeDesc());
		mRefundAmcount.setText(detailInfo.getRefundAmount());
		mRefundReason.setText(detailInfo.getRefundReason());
		mRefundSnShow.setText(detailInfo.getRefundSn());
		mRefundApplyTime.setText(DateUtils.timeStamp2Date(detailInfo.getCreateTime(), null));
		mRefundStatus.setText(detailInfo.getProcessDesc());
		// A null or empty operation list leaves the bottom layout as it was; otherwise all four
		// buttons are hidden first so none from an earlier render stays visible.
		if (detailInfo.getOperate() != null && detailInfo.getOperate().size() != 0) {//有可用操作时显示按钮布局
			List<String> action = detailInfo.getOperate();
			mRelativeLayout.setVisibility(View.VISIBLE);
			mActionOne.setVisibility(View.INVISIBLE);
			mActionTwo.setVisibility(View.INVISIBLE);
			mActionFour.setVisibility(View.INVISIBLE);
			mActionThree.setVisibility(View.INVISIBLE);
			Logger.e("action.size()"+action.size());

			// The list length picks the mapping, always in the same order: index 0 to the third
			// button, 1 to the second, 2 to the first, 3 to the fourth. More than four operations
			// leave every button hidden.
			if (action.size() == 1) {
				displayActionThree(action,mActionThree,mRefundSn,mOrderSn);
			}else if(action.size() == 2){
				setAction2(action);
			}else if(action.size() == 3){
				setAction3(action);
			}else if(action.size() == 4){
				setAction4(action);
			}
		}
		
		// Tip views are only made visible here; a null or empty list, or more than three entries,
		// leaves them untouched.
		if (detailInfo.getProcessRemark() != null && detailInfo.getProcessRemark().size() != 0) {
			List<String> remark = detailInfo.getProcessRemark();
			if(remark.size() == 1){
				// A '<' after the first character, followed later by '>', marks text for red. Both
				// brackets and the one character before '<' are dropped, and the span covers the
				// marked text. Example: "ab <x> c" gives i=3, m=5, markedText "x", lastString "abx
				// c", span 2 to 3, which is the "x". A '<' at index 0 fails the check and the text
				// is shown as is.
				if (remark.get(0).indexOf("<") > 0 && remark.get(0).indexOf(">", remark.get(0).indexOf("<")) > 0) {
					int i = remark.get(0).indexOf("<");
					int m = remark.get(0).indexOf(">", i);
					String markedText = remark.get(0).substring(i + 1, m);
					String lastString = remark.get(0).substring(0,i-1)+markedText+remark.get(0).substring(m+1,remark.get(0).length());
			        SpannableStringBuilder builder = new SpannableStringBuilder(lastString);
			        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			        builder.setSpan(span,i-1, m-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			        mRefundStatusOne.setText(builder);
					
				}else{
					mRefundStatusOne.setText(remark.get(0));
				}
				mRefundStatusOne.setVisibility(View.VISIBLE);
			}else if(remark.size() == 2){
				// With two tips, only the second gets markup handling; the first is shown as plain
				// text.
				mRefundStatusOne.setText(remark.get(0));
				mRefundStatusOne.setVisibility(View.VISIBLE);
				
				if (remark.get(1).indexOf("<") > 0 && remark.get(1).indexOf(">", remark.get(1).indexOf("<")) > 0) {
					int i = remark.get(1).indexOf("<");
					int m = remark.get(1).indexOf(">", i);
					String markedText = remark.get(1).substring(i + 1, m);
					String lastString = remark.get(1).substring(0,i-1)+markedText+remark.get(1).substring(m+1,remark.get(1).length());
			        SpannableStringBuilder builder = new SpannableStringBuilder(lastString);
			        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			        builder.setSpan(span,i-1, m-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			        mRefundStatusTwo.setText(builder);
					
				}else{
					mRefundStatusTwo.setText(remark.get(1));
				}
				mRefundStatusTwo.setVisibility(View.VISIBLE);
			}else if(remark.size() == 3){
				// With three tips, only the third gets markup handling, in ShowRedTips.
				mRefundStatusOne.setText(remark.get(0));
				mRefundStatusTwo.setText(remark.get(1));
				ShowRedTips(remark,remark.get(2));
				mRefundStatusOne.setVisibility(View.VISIBLE);
				mRefundStatusTwo.setVisibility(View.VISIBLE);
				mRefundStatusThree.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Applies the same markup rule as the single-remark case to the third tip line. The check
	 * reads remark.get(2), which the caller also passes as remarkText.
	 */
	private void ShowRedTips(List<String> remark,String remarkText) {
		if (remark.get(2).indexOf("<") > 0 && remark.get(2).indexOf(">", remark.get(2).indexOf("<")) > 0) {
			int i = remarkText.indexOf("<");
			int m = remarkText.indexOf(">", i);
			String markedText = remarkText.substring(i + 1, m);
			String lastString = remarkText.substring(0,i-1)+markedText+remarkText.substring(m+1,remarkText.length());
	        SpannableStringBuilder builder = new SpannableStringBuilder(lastString);
	        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
	        builder.setSpan(span,i-1, m-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        mRefundStatusThree.setText(builder);
			
		}else{
			mRefundStatusThree.setText(remarkText);
		}
	}


	/**
	 * Fills the buttons in the fixed order third, second, first, fourth for list positions 0 to 3;
	 * each helper receives the whole list and both order numbers.
	 */
	private void setAction4(List<String> action) {
		int size = action.size();
		for (int i = 0; i < size; i++) {
			if(i == 0){
				displayActionThree(action,mActionThree,mRefundSn,mOrderSn);
			}
			if(i == 1){
				displayActionTwo(action,mActionTwo,mRefundSn,mOrderSn);
			}
			if(i == 2){
				displayActionOne(action,mActionOne,mRefundSn,mOrderSn);
			}
			if(i == 3){
				displayActionFour(action,mActionFour,mRefundSn,mOrderSn);
			}
		}
	}

	/**
	 * Same order as setAction4, without the fourth button.
	 */
	private void setAction3(List<String> action) {
		int size = action.size();
		for (int i = 0; i < size; i++) {
			if(i == 0){
				displayActionThree(action,mActionThree,mRefundSn,mOrderSn);
			}
			if(i == 1){
				displayActionTwo(action,mActionTwo,mRefundSn,mOrderSn);
			}
			if(i == 2){
				displayActionOne(action,mActionOne,mRefundSn,mOrderSn);
			}
		}
	}
	
	/**
	 * Only the third and second buttons are filled, from positions 0 and 1.
	 */
	private void setAction2(List<String> action) {
		int size = action.size();
		for (int i = 0; i < size; i++) {
			if(i == 0){
				displayActionThree(action,mActionThree,mRefundSn,mOrderSn);
			}
			if(i == 1){
				displayActionTwo(action,mActionTwo,mRefundSn,mOrderSn);
			}
		}
	}
	
	
	/**
	 * The first tap posts store_id to the store-manager endpoint and hands a status-1 reply to
	 * displayService, which caches it; later taps build the choices from mDataInfo. A failed or
	 * non-success reply shows nothing and leaves mDataInfo null, so the next tap asks again.
	 */
	private void loadService(final ActionSheetDialog dialog, final String storeId) {
		if (mDataInfo == null) {
			BaseHttpParams params = new BaseHttpParams(this) {

				@Override
				public void addOtherParams(Map<String, String> params) {
					params.put("store_id", storeId);
				}
			};
			HttpRequestManager.luanchPostHttpRequest(this, "Zintao",
					ServerConfig.NEW_BASE_URL + "/Shop/store/get_store_manager",
					ManagerDataInfo.class, params, new GsonHttpRequestProxy.IHttpResponseCallback<ManagerDataInfo>() {

						@Override
						public void httpResponseSuccess(int code,
								ManagerDataInfo info) {
							if (info != null && code == 0) {
								if (info.getStatus() == 1) {
									displayService(dialog, info);
								}
							}

						}

						@Override
						public void httpResponseEror(int code,
								String message) {

						}
					});

		} else {
			if (mDataInfo.getData() != null) {
				if (mDataInfo.getData().getManagers() != null) {
					// A single manager opens chat at once without the sheet; otherwise each
					// manager becomes a "storeName_managerName" item whose tapped index goes to
					// ToChat2. An empty manager list still shows the sheet, with no items.
					if (mDataInfo.getData().getManagers().size() == 1) {
						ToChat1(mDataInfo);
					} else {
						for (int i = 0; i < mDataInfo.getData().getManagers().size(); i++) {
							dialog.addSheetItem(mDataInfo.getData().getStore_name() + "_" + mDataInfo.getData().getManagers().get(i).getManager_name(), ActionSheetDialog.SheetItemColor.Blue,
									new ActionSheetDialog.OnSheetItemClickListener() {
										@Override
										public void onClick(int which) {
											ToChat2(mDataInfo,which);
										}
									});
						}
						dialog.show();
					}
				}
			}
		}
	}

	/**
	 * Caches the reply before building the sheet, then takes the same single-versus-many branch as
	 * the cached path in loadService.
	 */
	private void displayService(final ActionSheetDialog dialog,ManagerDataInfo managerDataInfo) {
		mDataInfo = managerDataInfo;
		if (mDataInfo.getData() != null) {
			if (mDataInfo.getData().getManagers() != null) {
				if (mDataInfo.getData().getManagers().size() == 1) {
					ToChat1(mDataInfo);
				} else {
					for (int i = 0; i < mDataInfo.getData().getManagers().size(); i++) {
						dialog.addSheetItem(mDataInfo.getData().getStore_name() + "_" + mDataInfo.getData().getManagers().get(i).getManager_name(), ActionSheetDialog.SheetItemColor.Blue,
								new ActionSheetDialog.OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										ToChat2(mDataInfo,which);
									}
								});
					}
					dialog.show();
				}
			}
		}
		
	}
	
	/**
	 * Confirm dismisses and sends the revocation; cancel dismisses and shows the bottom layout
	 * again, which LoadRevocation hid.
	 */
	private void loadRevocation() {
		new MaterialDialog(this)
		.setTitle(getResources().getString(R.string.delete_good_remind_title))
		.setMessage(getResources().getString(R.string.order_refund_detail_revocation))
		.setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text),new MaterialDialog.OnClickListener() {
							@Override
							public void onClick(MaterialDialog materialdialog) {
								materialdialog.dismiss();
								loadOperation();
							}
						})
		.setNegativeButton(getResources().getString(R.string.dialog_remove_tag_negative_button_text),new MaterialDialog.OnClickListener() {
							@Override
							public void onClick(MaterialDialog dialog) {
								dialog.dismiss();
								mRelativeLayout.setVisibility(View.VISIBLE);
							}
						}).show();
		
	}

	/**
	 * mDialog is the inherited progress dialog; both callbacks dismiss it.
	 */
	private void loadOperation() {
		mDialog.show();
		OrderRevocationRefundManager.loadRevocation(this,mRefundSn, ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int code, BaseBean refundRevocationInfo) {
				mDialog.dismiss();
				if(refundRevocationInfo != null){
					// The code is not checked here; it goes to displayRevocation with the bean and
					// the bottom layout.
					displayRevocation(code,refundRevocationInfo,mRelativeLayout);
				}
			}
			
			@Override
			public void httpResponseEror(int code, String message) {
				mDialog.dismiss();
				ToastUtils.showLongToast(RefundDetailActivity.this, message);
			}
		});
	}

	/**重新加载数据**/
	@Override
	public void reLoadData() {
		Logger.e("重新加载");
		// Reloads without showing the spinner; a successful reply renders the screen again through
		// displayDetailData.
		loadRefundDetail();
	}
	
	/** 撤销申请**/
	@Override
	public void LoadRevocation() {
		Logger.e("撤销退款");
		// The bottom layout stays hidden while the confirmation is open; only the cancel button
		// restores it in this class.
		mRelativeLayout.setVisibility(View.INVISIBLE);
		loadRevocation();
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return  R.layout.activity_profile_refund_detail_layout;
	}

}
