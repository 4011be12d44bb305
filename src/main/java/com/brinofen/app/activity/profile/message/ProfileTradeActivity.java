/*
 * Lists the current user's trade messages in a pull-to-refresh list with load-more paging, and
 * opens a refund or order detail screen when a row is tapped. Every request sends the trade_num
 * intent extra as the shipping value. The page field holds the next page: pull-down resets it to
 * TradeMessageManager.PAGE, load-more requests it, and each successful response sets it to the
 * loaded page plus one. One data list backs both the adapter and the click handler, so both see
 * every accepted page.
 */
package com.brinofen.app.activity.profile.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderDetailActivity;
import com.brinofen.app.activity.profile.order.refund.RefundDetailActivity;
import com.brinofen.app.adapter.profile.message.TradeMessageAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.message.TradeMessageInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.message.TradeMessageManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ProfileTradeActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener{
	/**
	 * Next page to request. The callback's page parameter shadows this field, so the field is
	 * written through ProfileTradeActivity.this.
	 */
	private int page = TradeMessageManager.PAGE;
	/**
	 * Read from the trade_num intent extra, 0 when absent, and sent with every request.
	 */
	private int shipping;
	private TradeMessageAdapter mTradeMessageAdapter;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	/**
	 * Rows from every accepted page, in order; created in initializeViews before any load.
	 */
	private List<TradeMessageInfo.TradeDataBean> data;
	@Override
	protected void clearRequestTask() {
		// Cancels the manager's pending trade request.
		TradeMessageManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		loadTrade(page);
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_trade_message_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		data = new ArrayList<>();
		mTradeMessageAdapter = new TradeMessageAdapter();
		shipping = getIntent().getIntExtra("trade_num", 0);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_trade_progress);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_trade_list_view);
		mPullRefreshListView.setAdapter(mTradeMessageAdapter);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more starts off until isLoadMore sees a full page.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnItemClickListener(this);
		
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadTrade(page);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		page = TradeMessageManager.PAGE;
		loadTrade(page);
	}
	
	private void loadTrade(final int page){
		TradeMessageManager.loadTrade(this, ZinTaoApplication.getUserId_2(), shipping, page, new GsonHttpRequestProxy.IHttpResponseCallback<TradeMessageInfo>() {
			
			@Override
			public void httpResponseSuccess(int status, TradeMessageInfo responseT) {
				
				// Success needs transport status 0 and body status 1. Otherwise the indicators
				// stop and the server's message is shown as a toast.
				if(status == 0 && responseT.getStatus() == 1){
					
					displayRefrashStatus(mPullRefreshListView);
					mProgressLayout.showContent();
					// The list is replaced only when the requested page is exactly 1. A refresh
					// requests TradeMessageManager.PAGE.
					if(page == 1){
						data.clear();
					}
					if(responseT.getData() != null){
						data.addAll(responseT.getData());
						// The adapter receives the whole accumulated list and this response's
						// attachment path; it is not updated when the data is null.
						mTradeMessageAdapter.setTradeDataBeen(data, responseT.getAttachmentPath());
					}
					// This runs before page is advanced, so the check uses the page just loaded.
					isLoadMore();
					ProfileTradeActivity.this.page = page + 1;
				}else{
					displayRefrashStatus(mPullRefreshListView);
					mProgressLayout.showContent();
					ToastUtils.showLongToast(ProfileTradeActivity.this, responseT.getMessage());
				}
			}
			
			@Override
			public void httpResponseEror(int status, String responseErrorT) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(ProfileTradeActivity.this, responseErrorT);
			}
		});
	}
	
	private void isLoadMore(){
		// If page is 1 and PAGE_SIZE is 10, 10 rows gives 10 > 10, which is false, so load-more
		// stays on. 6 rows gives 10 > 6, so it is turned off.
		if(page * TradeMessageManager.PAGE_SIZE > data.size())
			mPullRefreshListView.setLoadMoreEnable(false);
		else
			mPullRefreshListView.setLoadMoreEnable(true);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(data == null || data.size() <= 0)
			return;
		// Header views are counted in the position, so they are subtracted; a tap on a header is
		// ignored.
		int realPosition = position - mPullRefreshListView.getHeaderViewsCount();
		if(realPosition < 0)
			return;
		String target_id = data.get(realPosition).getTarget_id();
		if(TextUtils.isEmpty(target_id))
			return;
		// The row's cate value picks the screen: the three listed codes open the refund detail
		// keyed by target_id, and any other value opens the order detail.
		if(TextUtils.equals(data.get(realPosition).getCate(), "6001") || TextUtils.equals(data.get(realPosition).getCate(), "6002") || TextUtils.equals(data.get(realPosition).getCate(), "6007")){
			Intent intent = new Intent(this, RefundDetailActivity.class);
			intent.putExtra("refund_order_sn", target_id);
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, ProfileOrderDetailActivity.class);
			intent.putExtra("order_detail_order_sn", target_id);
			startActivity(intent);
		}
	}
}
