/*
 * Shows a paged list of goods matching a search keyword passed in the intent. requestRelativeDatas
 * reads the keyword and loads page 1, a pull-down refresh resets to page 1 and cancels the running
 * request, and load-more asks for the page in mCurrent. Each successful response goes through
 * diaplaySearchData, which clears saleDataInfo on page 1, appends the new goods, pushes the whole
 * accumulated list into the adapter, decides whether load-more stays on and advances mCurrent.
 * Views and the adapter are bound in initializeViews, which must run before requestRelativeDatas
 * and registerListener use them.
 */
package com.brinofen.app.activity.display.search;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.cargo.SearchMoreAdapter;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.cargo.sale.SaleDataInfo;
import com.brinofen.app.bean.cargo.sale.SaleListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.search.SearchMoreGoodsManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.List;

/**
 * 发现分类商品更多
 * 
 */
public class DisplaySearchMoreActivity extends BaseActivity implements OnPullRefreshListener,OnLoadMoreListener {
	
	private PullRefreshListView mPullRefreshListView;
	/**
	 * Page number of the next request; it starts at 1 and only moves forward after a successful
	 * page.
	 */
	private int mCurrent = 1;
	private ProgressLayout mProgressLayout;
	/**
	 * Replaced in requestRelativeDatas by the intent extra, which can be null.
	 */
	private String mSearchKeyWard = "面霜";
	private SearchMoreAdapter searchMoreAdapter;
	/**
	 * Goods from every page loaded so far; the adapter is always reset from this, not from the
	 * latest page alone.
	 */
	private SaleDataInfo saleDataInfo;
	
	@Override
	protected void requestRelativeDatas() {
		Intent intent = getIntent();
		mSearchKeyWard = intent.getStringExtra(DisplaySearchResultConstants.KEY_INTENT_PUT_SEARCH_KEY_WORDS);
		mProgressLayout.showProgress();
		// With no keyword, no request is sent and the progress view stays shown.
		if(!TextUtils.isEmpty(mSearchKeyWard))
			loadSearchMore(1);
	}
	
	@Override
	protected void clearRequestTask() {
		SearchMoreGoodsManager.cancelTask();
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_search_more_layout;
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more starts off and is only turned on once a loaded page shows more results may
		// exist.
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		searchMoreAdapter = new SearchMoreAdapter();
		saleDataInfo = new SaleDataInfo();
		mProgressLayout = (ProgressLayout)findViewById(R.id.activity_search_more_progress_layout);
		mPullRefreshListView = (PullRefreshListView)findViewById(R.id.activity_search_more_listview);
		mPullRefreshListView.setAdapter(searchMoreAdapter);
	}
	@Override
	public void onLoadMore(AbsListView view) {
		loadSearchMore(mCurrent);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		mCurrent=1;
		// The running request is cancelled before page 1 is asked for again.
		SearchMoreGoodsManager.cancelTask();
		loadSearchMore(mCurrent);
	}
	
	/**
	 * 是否加载更多
	 * */
	private boolean isLoadMore() {
		// Called before mCurrent is incremented, with ten goods per page assumed. Example: after
		// page 1 with 10 goods, 1 * 10 <= 10 turns load-more on; with 7 goods, 10 <= 7 is false
		// and it stays off.
		return mCurrent * 10 <= saleDataInfo.searchsize();
	}
	
	/**
	 * 加载搜索更多
	 * */
	private void loadSearchMore(int current) {
		SearchMoreGoodsManager.loadSearchMoreGood(this, mSearchKeyWard, current, new GsonHttpRequestProxy.IHttpResponseCallback<SaleListInfo>() {
			@Override
			public void httpResponseSuccess(int statusCode, SaleListInfo entity) {
				// Both outcomes hide the progress view and end the refresh or load-more indicator.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				diaplaySearchData(statusCode, entity);
			}
			@Override
			public void httpResponseEror(int errorCode, String errorMessage) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(DisplaySearchMoreActivity.this, errorMessage);
			}
		});
	}
	
	/**
	 * 显示搜索数据
	 * 
	 * @param statusCode
	 * @param saleListInfo
	 */

	private void diaplaySearchData(int statusCode, SaleListInfo saleListInfo) {
		if (saleListInfo != null) {
			if (statusCode == 0 && saleListInfo.getStatus() == 1) {
				// Page 1, from the first load or a refresh, replaces the earlier results instead
				// of appending.
				if (mCurrent == 1) {
					saleDataInfo.searchclear();
				}
				saleDataInfo.searchaddAll(saleListInfo.getSaleDataInfo());
				String localpath = saleListInfo.getAttachmentPath();
				List<GoodsInfo> datas = saleDataInfo.getmGoodsInfo();
				if (datas != null)
					searchMoreAdapter.resetDatas(datas, localpath);
				mPullRefreshListView.setLoadMoreEnable(isLoadMore());
				// Advanced only on success, so after a failure or a bad status the same page is
				// requested again.
				mCurrent++;
			} else {
				ToastUtils.showLongToast(this, saleListInfo.getMessage());
			}
		}
	}

	
}
