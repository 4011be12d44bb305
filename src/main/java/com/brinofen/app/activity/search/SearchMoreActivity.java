/*
 * Lists goods matching a search keyword from the launching Intent, requesting one page at a time
 * through SearchMoreGoodsManager. Each successful page is merged into saleDataInfo, and its whole
 * goods list is pushed to the adapter. Load more is then enabled by comparing the pages read with
 * saleDataInfo.searchsize(), after which mCurrent advances. Pull-down refresh resets mCurrent to
 * 1, so the next response clears the accumulated data first.
 */
package com.brinofen.app.activity.search;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.display.search.DisplaySearchResultConstants;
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

public class SearchMoreActivity extends BaseActivity implements OnPullRefreshListener,OnLoadMoreListener
{

	private PullRefreshListView mPullRefreshListView;
	private ProgressLayout mProgressLayout;
	/**
	 * Next page to request; starts at 1 and rises by one after each successful page.
	 */
	private int mCurrent = 1;
	private SearchMoreAdapter searchMoreAdapter;
	/**
	 * Accumulates goods across pages; created in initializeViews and cleared when a first page
	 * arrives.
	 */
	private SaleDataInfo saleDataInfo = null;
	private String mSearchKeyWard = null;
	@Override
	protected int getCurrentLayoutId()
	{
		return R.layout.activity_search_more_layout;
	}

	@Override
	protected void clearRequestTask()
	{
		SearchMoreGoodsManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas()
	{
		mSearchKeyWard = getIntent().getStringExtra(DisplaySearchResultConstants.KEY_INTENT_PUT_SEARCH_KEY_WORDS);
		mProgressLayout.showProgress();
		// Without a keyword no request is sent, and the progress view is dismissed at once.
		if (!TextUtils.isEmpty(mSearchKeyWard)) {
			loadSearchMore(1);
		} else {
			mProgressLayout.showContent();
		}
	}

	@Override
	protected void registerListener()
	{
		super.registerListener();
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	@Override
	protected void initializeViews()
	{
		super.initializeViews();
		searchMoreAdapter = new SearchMoreAdapter();
		saleDataInfo = new SaleDataInfo();
		mProgressLayout = (ProgressLayout)findViewById(R.id.activity_search_more_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_search_more_listview);
		mPullRefreshListView.setAdapter(searchMoreAdapter);
	}

	@Override
	public void onLoadMore(AbsListView view)
	{
		loadSearchMore(mCurrent);
	}

	@Override
	public void onPullDownRefresh(AbsListView view)
	{
		mCurrent = 1;
		loadSearchMore(mCurrent);
	}
	
	private boolean isLoadMore(){
		// Assumes 10 goods per page: with mCurrent 2 and searchsize() 20, 20 <= 20 keeps load more
		// on, while with 15 it turns off. It is evaluated before mCurrent is incremented.
		return mCurrent * 10 <= saleDataInfo.searchsize();
	} 

	private void loadSearchMore(final int mCurrent) { 
		SearchMoreGoodsManager.loadSearchMoreGood(this,mSearchKeyWard, mCurrent, new GsonHttpRequestProxy.IHttpResponseCallback<SaleListInfo>()
				{
					@Override
					public void httpResponseSuccess(int resultCode, SaleListInfo saleListInfo)
					{
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						diaplaySearchData(resultCode, saleListInfo);
					}
					@Override
					public void httpResponseEror(int resultCode, String failMesage)
					{
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						ToastUtils.showLongToast(SearchMoreActivity.this, failMesage);
					}
				});
	}

	private void diaplaySearchData(int resultCode, SaleListInfo saleListInfo)
	{
		if(saleListInfo != null) {
			if(resultCode == 0 && saleListInfo.getStatus() == 1) {
				// Checks the field mCurrent, which onPullDownRefresh resets to 1 before
				// requesting, so a refresh replaces the data rather than appending to it.
				if(mCurrent == 1){
					saleDataInfo.searchclear();
				}
				saleDataInfo.searchaddAll(saleListInfo.getSaleDataInfo());
	            String attachmentPath = saleListInfo.getAttachmentPath();
				List<GoodsInfo> list = saleDataInfo.getmGoodsInfo();
				if(list != null){
					searchMoreAdapter.resetDatas(list, attachmentPath);
				}
				mPullRefreshListView.setLoadMoreEnable(isLoadMore());
				mCurrent++;
			} else {
				// A non-success body leaves mCurrent and the list unchanged and shows the server's
				// message.
				ToastUtils.showLongToast(this, saleListInfo.getMessage());
			}
		}
	}
}
