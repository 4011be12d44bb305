/*
 * Shows store results for a search keyword in a pull-to-refresh list, fetched one page at a time.
 * The keyword comes from the launching intent. requestRelativeDatas loads the first page,
 * pull-down resets page to 1 and reloads, and load-more asks for whatever page currently holds.
 * Each reply goes through displayData, which merges rows into shopList and hands them to the
 * adapter. isLoadMore then decides whether load-more stays on, and only after that does page
 * advance.
 */
package com.brinofen.app.activity.display.search;

import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.adapter.koubei.find.BestShopAdapter;
import com.brinofen.app.bean.cargo.search.CargoSearchStoresInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoSearchManager;
import com.brinofen.app.manager.find.FindBestShopManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看更多相关店铺信息
 *
 */
public class SearchMoreStoresActivity extends BaseShareActivity implements OnPullRefreshListener,OnLoadMoreListener{
	/**
	 * Next page to request; starts at 1 and grows by one after each successful page that leaves
	 * shopList non-empty.
	 */
	private int page = 1;
	private PullRefreshListView mPullRefreshListView;
	private ProgressLayout mProgressLayout;
	private List<BestShopListInfo> shopList;
	private BestShopAdapter mBestShopAdapter;
	private String mKey;
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_find_best_shop_layout;
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		 loadCargoSearchStores(page);
	}
	@Override
	protected void initializeViews() {
		// The keyword is trimmed, so one made only of spaces counts as empty and
		// loadCargoSearchStores sends no request for it.
		mKey = getIntent().getStringExtra(DisplaySearchResultConstants.KEY_INTENT_PUT_SEARCH_KEY_WORDS).trim();
		super.initializeViews();
		mBestShopAdapter = new BestShopAdapter();
		shopList = new ArrayList<BestShopListInfo>();
		mProgressLayout = (ProgressLayout) findViewById(R.id.find_good_shop_progres_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.find_good_shop_refresh_listview);
		mPullRefreshListView.setAdapter(mBestShopAdapter);
		TextView mActionBarTitle = (TextView) findViewById(R.id.app_action_bar_title);
		mActionBarTitle.setText("相关店铺");
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more starts off and is switched on only by isLoadMore once a full page has arrived.
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		 // Passes page unchanged, since displayData has already moved it past the last page
		 // received.
		 loadCargoSearchStores(page);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		page = 1;
		 loadCargoSearchStores(page);
	}
	
	/**
	 * Success requires requestCode 0 and status 1. On page 1 the list is cleared so a refresh
	 * replaces the rows instead of appending. If the list is still empty after adding, page stays
	 * where it was.
	 */
	private void displayData(int requestCode, CargoSearchStoresInfo info){
		if(null != info){
			if(requestCode == 0 && info.getStatus() == 1){//success
				if(page == 1){
					shopList.clear();
				}
				shopList.addAll(info.getSearchResultData().getSearchStoreInfos());
				mBestShopAdapter.setData(shopList, info.getAttachmentPath());
				if(shopList.size() != 0){
					isLoadMore();
					page++;
				}
			} else {
				ToastUtils.showLongToast(this,info.getMessage());
			}
			
		}
	}
	
	/**
	 * Keeps load-more on only while every page so far came back full. With page 2 and PAGE_SIZE N,
	 * fewer than 2N rows in shopList means the last page was short, so no further page is offered.
	 * It must run before page is incremented.
	 */
	private void isLoadMore(){
		if(FindBestShopManager.PAGE_SIZE * page > shopList.size()){
			mPullRefreshListView.setLoadMoreEnable(false);
		}else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	private void loadCargoSearchStores(int currentPage){
		// With an empty key no request is sent and the loading states are left at once.
		if (!TextUtils.isEmpty(mKey)) {
			// Both callbacks first leave the progress and pull-refresh states, so the list becomes
			// usable again whether the request succeeded or failed.
			CargoSearchManager.loadCargoSearchStores(this, currentPage, mKey, "2",new GsonHttpRequestProxy.IHttpResponseCallback<CargoSearchStoresInfo>() {
				public void httpResponseSuccess(int requestCode, CargoSearchStoresInfo requestData) {
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					displayData(requestCode, requestData);
				}
				
				public void httpResponseEror(int errorNo, String strMsg) {
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					ToastUtils.showLongToast(SearchMoreStoresActivity.this,strMsg);
				}
			});
		} else {
			mProgressLayout.showContent();
			displayRefrashStatus(mPullRefreshListView);
		}
		
	}
	
	@Override
	protected void clearRequestTask() {
		FindBestShopManager.cancelTask();
	}

	@Override
	protected WebShareInfo getShareParams() {
		return null;
	}
	
}
