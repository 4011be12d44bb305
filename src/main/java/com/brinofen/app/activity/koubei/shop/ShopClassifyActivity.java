/*
 * Shows a shop's goods categories in a pull-refresh list for the store id from the intent. A
 * progress view stays up until the category request answers, and it is dismissed on success or
 * failure alike. A separate handler opens the full goods list for the same store.
 */
package com.brinofen.app.activity.koubei.shop;

import android.content.Intent;
import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.koubei.shop.ShopClassifyAdapter;
import com.brinofen.app.bean.koubei.shop.ShopClassifyBaseInfo;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.KouBeiShopClassifyManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.umeng.analytics.MobclickAgent;

public class ShopClassifyActivity extends BaseActivity
{
	private PullRefreshListView mPullRefreshListView;
	private ShopClassifyAdapter mShopClassifyAdapter;
	private String mStoreId;
	private ProgressLayout mProgressLayout;
	
	@Override
	protected int getCurrentLayoutId()
	{
		return R.layout.activity_shop_classify_layout;
	}
	
	
	@Override 
	protected void clearRequestTask()
	{
		KouBeiShopClassifyManager.cancelTask();
	}
	
	@Override
	protected void requestRelativeDatas()
	{
		// Relies on initializeViews having already set mProgressLayout and mStoreId.
		mProgressLayout.showProgress();
		loadClassifyData();
	}

	@Override
	protected void initializeViews()
	{
		super.initializeViews();
		mShopClassifyAdapter = new ShopClassifyAdapter();
		
		mStoreId = getIntent().getStringExtra("koubei_store_id");
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_shop_classify_progresslayout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_shop_classify_listview);
		mPullRefreshListView.setAdapter(mShopClassifyAdapter);
	}
	
	/**
	 * Takes the clicked view, logs an analytics event and opens the goods list with the title 全部商品
	 * and this store's id but no shop_classify_id extra.
	 */
	public void shopShowAllGoods(View shopClassify)
	{
		MobclickAgent.onEvent(this, "cate_goods_sort");
		Intent shopClassifyIntent = new Intent(this,ShopClassifyTitleActivity.class);
		shopClassifyIntent.putExtra("shop_classify_title", "全部商品");
		shopClassifyIntent.putExtra("koubei_store_id", mStoreId);
		startActivity(shopClassifyIntent);
	}
	
	private void loadClassifyData()
	{
		
		KouBeiShopClassifyManager.loadClassifyData(this, mStoreId, new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyBaseInfo>()
		{
			@Override
			public void httpResponseSuccess(int returnStatus,ShopClassifyBaseInfo responseData)
			{
				// The adapter gets data only when the transport status is 0 and the body status is
				// at least 1; otherwise the list keeps what it had.
				mProgressLayout.showContent();
				if (responseData != null && returnStatus == 0 && responseData.getStatus() >= 1)
				{
					mShopClassifyAdapter.setData(responseData.getData(),mStoreId);
				}
			}

			@Override
			public void httpResponseEror(int errorCode,String errorMessage)
			{
				mProgressLayout.showContent();
			}
		});
	}
}
