/*
 * Shows the logistics of one order in an expandable list whose groups are goods, with the order
 * number passed in as an extra. That number is read when data is requested. A load for the current
 * user goes through OrderLogisticsManager, and a valid response replaces the adapter's data.
 * Pull-down repeats the same load, and tapping a group opens that goods' detail page.
 */
package com.brinofen.app.activity.profile.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.adapter.profile.order.ProfileOrderLogisticsAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.bean.cargo.order.logistics.OrderLogisticsInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.order.OrderLogisticsManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;

public class ProfileOrderLogisticsActivity extends BaseActivity implements OnPullRefreshListener , ExpandableListView.OnGroupClickListener {

	private ProgressLayout mProgressLayout;
	private DirectionPullExpandableListview mExpandableListview;
	private ProfileOrderLogisticsAdapter mLogisticsAdapter;
	private String mOrderSn;

	@Override
	protected void clearRequestTask() {
		// Hands cleanup to OrderLogisticsManager so its logistics load task is cleared.
		OrderLogisticsManager.clearLoadOrderOrderLogisticsDatasTask();
	}

	@Override
	protected void requestRelativeDatas() {
		mOrderSn = getIntent().getStringExtra("order_detail_order_sn");
		// With an empty order number no request is sent, so neither callback runs to hide this
		// progress view.
		mProgressLayout.showProgress();
		loadOrderLogisticsWithSn();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_order_logistics_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mProgressLayout= (ProgressLayout) findViewById(R.id.activity_profile_order_logistics_progress_layout);
		mExpandableListview= (DirectionPullExpandableListview) findViewById(R.id.activity_profile_order_logistics_list_view);
		// The adapter gets the list view itself, and the list's groups are read back from it in
		// onGroupClick.
		mLogisticsAdapter = new ProfileOrderLogisticsAdapter(mExpandableListview);
		mExpandableListview.setAdapter(mLogisticsAdapter);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		// There is no paging here, so only pull-down refresh is turned on.
		mExpandableListview.setLoadMoreEnable(false);
		mExpandableListview.setOnGroupClickListener(this);
		mExpandableListview.setOnPullRefreshListener(this);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		loadOrderLogisticsWithSn();
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		OrderGoodsInfo orderGoodsInfo = mLogisticsAdapter.getGroup(groupPosition);
		if(orderGoodsInfo != null) {
			forward2GoodsDetail(orderGoodsInfo);
		}
		// Taps are always consumed, so groups never expand or collapse when tapped. A null group
		// does nothing.
		return true;
	}
	
	private void forward2GoodsDetail(OrderGoodsInfo orderGoodsInfo) {
		Intent intent = new Intent(this, CargoGoodsDetailActivity.class);
		// With CLEAR_TOP, an existing detail screen in the task is reused and the screens above it
		// are closed, instead of stacking another one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		intent.putExtra("goodId", orderGoodsInfo.getGoodsId());
		startActivity(intent);
	}

	private void loadOrderLogisticsWithSn() {
		if(TextUtils.isEmpty(mOrderSn))
			return;
		OrderLogisticsManager.loadOrderOrderLogisticsDatas(this, ZinTaoApplication.getUserId_2(), mOrderSn,
				new GsonHttpRequestProxy.IHttpResponseCallback<OrderLogisticsInfo>() {
					@Override
					public void httpResponseSuccess(int statusCode, OrderLogisticsInfo response) {
						mProgressLayout.showContent();
						// The refresh indicator is stopped in both callbacks, so a failed
						// pull-down does not keep spinning.
						if(mExpandableListview.isRefreshing()) {
							mExpandableListview.stopPullRefresh();
						}
						displayOrderLogisticsDatas(statusCode, response);
					}
					@Override
					public void httpResponseEror(int statusCode, String error) {
						mProgressLayout.showContent();
						if(mExpandableListview.isRefreshing()) {
							mExpandableListview.stopPullRefresh();
						}
						// 请求失败
						ToastUtils.showLongToast(ProfileOrderLogisticsActivity.this, error);
					}
				});
	}

	private void displayOrderLogisticsDatas(int statusCode, OrderLogisticsInfo response) {
		if(response == null) 
			return;
		// Data is applied only for transport status 0 and a server status of at least 1. Otherwise
		// the server message is toasted and the current list stays.
		if(statusCode == 0 && response.getStatus() >= 1) {
			mLogisticsAdapter.resetDatas(response);
		} else {
            ToastUtils.showLongToast(this, response.getMessage());
		}
	}

}
