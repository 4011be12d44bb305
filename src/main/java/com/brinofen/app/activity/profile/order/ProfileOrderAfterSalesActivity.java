/*
 * Lists the user's refund orders page by page. loadRefund asks OrderRefundManager for one page for
 * the current user id. The callback either replaces the list (page 1) or appends to it, hands the
 * combined list and attachment path to the adapter, and moves mCurrent to the next page. Pull-down
 * refresh restarts from OrderRefundManager.PAGE, and load-more requests mCurrent. Adapter actions
 * open the order detail or the refund detail screen.
 */
package com.brinofen.app.activity.profile.order;

import android.content.Intent;
import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.profile.order.refund.RefundDetailActivity;
import com.brinofen.app.adapter.profile.order.ProfileOrderAfterSalesAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.order.OrderRefundInfo;
import com.brinofen.app.bean.profile.order.OrderRefundListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.order.OrderRefundManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ProfileOrderAfterSalesActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener, ProfileOrderAfterSalesAdapter.IonOrderActionCallback {
	
	private PullRefreshListView mPullRefreshListView;
	private ProgressLayout mProgressLayout;
	
	/**
	 * The next page to request; it starts at 1 and advances only after a successful response with
	 * a non-negative status.
	 */
	private int mCurrent;
	private ProfileOrderAfterSalesAdapter afterSalesAdapter;
	private List<OrderRefundListInfo> orderRefundList;

	
	public ProfileOrderAfterSalesActivity() {
		mCurrent = 1;
	}


	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_order_refund_layout;
	}

	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}
	
	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		loadRefund(mCurrent);
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		orderRefundList = new ArrayList<OrderRefundListInfo>();
		
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_profile_order_base_progress);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_profile_order_base_list_view);
		afterSalesAdapter = new ProfileOrderAfterSalesAdapter();
		mPullRefreshListView.setAdapter(afterSalesAdapter);
		
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		afterSalesAdapter.setOnActionCallback(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more stays off until a loaded page proves full in loadMoreDatasEnabled.
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void clearRequestTask() {
		OrderRefundManager.cancel();
	}
	
	@Override
	public void onPullDownRefresh(AbsListView absListView) {
		mCurrent = OrderRefundManager.PAGE;
		loadRefund(mCurrent);
	}
	
	@Override
	public void onLoadMore(AbsListView absListView) { 
		loadRefund(mCurrent);
	}
	/**
	 * page is captured as final so the callback handles the page it asked for, even if mCurrent
	 * has moved on by then. On error, mCurrent is not advanced, so the next load-more retries the
	 * same page.
	 */
	private void loadRefund(final int page) {
		OrderRefundManager.loadOrderRefund(this, ZinTaoApplication.getUserId_2(), page, 
				new GsonHttpRequestProxy.IHttpResponseCallback<OrderRefundInfo>() {

			@Override
			public void httpResponseSuccess(int requestCode, OrderRefundInfo response) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				displayData(page, response);
			}

			@Override
			public void httpResponseEror(int responseCode, String errorMsg) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(ProfileOrderAfterSalesActivity.this, errorMsg);
			}
			
		});
	}
	
	/**
	 * A null response does nothing, and a negative status only shows its message. Only page 1
	 * clears the list; any other page appends to it.
	 */
	private void displayData(int page, OrderRefundInfo response) {
		
		if(response != null) {
			if (response.getStatus() >= 0) {
				if(page == 1) {
					orderRefundList.clear();
				}
				
				orderRefundList.addAll(response.getData());
				String attachmentPath = response.getAttachmentPath();
				
				afterSalesAdapter.resetData(orderRefundList, attachmentPath);
				loadMoreDatasEnabled();
				mCurrent++;
				
			} else {
				ToastUtils.showLongToast(this, response.getMessage());
			}
		}
	}
	
	private void loadMoreDatasEnabled() {
		// This runs before mCurrent++, so mCurrent is still the page just loaded. With a page size
		// of 10, 20 items after page 2 keep load-more on, while 17 turn it off.
		if (orderRefundList.size() < mCurrent * OrderRefundManager.PAGE_SIZE) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

	// action 1: view the order detail, action 2: view the refund detail
	@Override
	public void onOrderAction(int action, OrderRefundListInfo orderInf) {
		
		if(action == 1) {
			
			if(orderInf != null) {
				Intent intent = new Intent(this, ProfileOrderDetailActivity.class);
				intent.putExtra("order_detail_order_sn", orderInf.getOrder_sn());
				intent.putExtra("refund_order_sn", orderInf.getRefund_sn());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(intent);
			}
		} else if (action == 2) {
			
			if (orderInf != null) {
				Intent intent = new Intent(this, RefundDetailActivity.class);
				intent.putExtra("refund_order_sn", orderInf.getRefund_sn());
				intent.putExtra("order_detail_order_sn", orderInf.getOrder_sn());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(intent);
			}
		}
	}
}
