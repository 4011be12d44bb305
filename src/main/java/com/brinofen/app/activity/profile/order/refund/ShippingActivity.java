/*
 * Lists shipping companies in a centred, dialog-sized window and returns the tapped company's name
 * to the caller. requestRelativeDatas loads the list into both the adapter and listInfo, item
 * clicks index into listInfo, and backDatas sets the result and closes.
 */
package com.brinofen.app.activity.profile.order.refund;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.order.ProfileOrderShippingAdapter;
import com.brinofen.app.bean.profile.order.OrderShipDataInfo;
import com.brinofen.app.bean.profile.order.OrderShipListInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.order.OrderShippingManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShippingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private PullRefreshListView mPullRefreshListView;
	private ProgressLayout mProgressLayout;
	private ProfileOrderShippingAdapter shipAdapter; //物流适配器
	/**
	 * Replaced by the loaded list on success, which the adapter also receives, so click positions
	 * map onto its entries.
	 */
	private List<OrderShipListInfo> listInfo; 

	@Override
	protected void clearRequestTask() {
		OrderShippingManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		OrderShippingManager.loadShiping( this,new GsonHttpRequestProxy.IHttpResponseCallback<OrderShipDataInfo>() {
			
			@Override
			public void httpResponseSuccess(int code, OrderShipDataInfo mOrderShipDataInfo) {
				mProgressLayout.showContent();
				if(mOrderShipDataInfo != null){
					if(code == 0){
						// Only code 0, status 1 and a non-null list update the data; anything else
						// keeps the previous list with no message.
						if(mOrderShipDataInfo.getStatus() == 1 ){
							if(mOrderShipDataInfo.getData() != null){
								listInfo = mOrderShipDataInfo.getData();
								shipAdapter.resetDatas(listInfo);//装载适配器
							}
						}
					}
				}
			}
			
			@Override
			public void httpResponseEror(int code, String message) {
				mProgressLayout.showContent();
				ToastUtils.showShortToast(ShippingActivity.this, message);
			}
		});
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		setUpPositionAndSize();
		shipAdapter = new ProfileOrderShippingAdapter();
		listInfo = new ArrayList<OrderShipListInfo>();
		mProgressLayout = (ProgressLayout)findViewById(R.id.activity_shipping_list_progress);
		mPullRefreshListView = (PullRefreshListView)findViewById(R.id.activity_shipping_list_list_view);
		mPullRefreshListView.setAdapter(shipAdapter); //物流
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnItemClickListener(this);
	}
	
	private void setUpPositionAndSize() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The height comes from the screen width and the width is 0.78 of it: a 1080-pixel-wide
		// screen gives a 1080 by 842 window.
		params.height = ScreenUtils.getScreenWidth(this);
		params.width = (int) (params.height * 0.78);
		getWindow().setAttributes(params);
		getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Finishes without setting a result, so the caller receives RESULT_CANCELED.
	 */
	public void pop(View view) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		if(listInfo != null){
			// Header rows shift list positions; with one header, position 1 maps to entry 0 and a
			// tap on the header itself is ignored.
			int dataPosition = position - mPullRefreshListView.getHeaderViewsCount();
			if(dataPosition >= 0){
				backDatas(listInfo.get(dataPosition));
			}
		}
	}
	
	private void backDatas(OrderShipListInfo ShipListInfo) {
		Intent mIntent = new Intent();
		// The caller reads the chosen company name from the shipping_name extra.
		mIntent.putExtra("shipping_name", ShipListInfo.getName());
		setResult(Activity.RESULT_OK,mIntent);
		finish();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_shiping_list;
	}
	
	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}

}
