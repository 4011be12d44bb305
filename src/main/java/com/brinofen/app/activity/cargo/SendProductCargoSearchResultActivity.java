/*
 * Shows a paged grid of goods that match the search words passed in the "key" extra, and returns
 * the tapped item's price, id, name and photo to the caller with result code 521.
 * requestRelativeDatas turns the key into keyword chips for the search widget, shows the progress
 * view and loads page 1. Pulling up from the end advances mCurrentPage and loads the next page.
 * Each accepted response is merged into mResultListInfo, which is cleared first on page 1, and the
 * goods list taken from that merged data feeds the adapter. A failed or empty later page rolls
 * mCurrentPage back, so the next pull asks for the same page again.
 */
package com.brinofen.app.activity.cargo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.cargo.SendProductAdapter;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.cargo.search.CargoSearchResultDataInfo;
import com.brinofen.app.bean.cargo.search.CargoSearchResultListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoSearchManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.logic.display.search.SearchWidget;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase;
import com.brinofen.app.widget.pullrefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendProductCargoSearchResultActivity extends BaseActivity implements SearchWidget.SearchWidgetOperationCallBack {

	private PullToRefreshGridView mResultGridView;
	private SearchWidget mSearchView;
	private ProgressLayout mProgressLayout;
	private SendProductAdapter mResultAdapter;
	private ImageView mEmptyView;
	
	/**
	 * 1-based index of the last requested page. It is raised before a load-more request and
	 * lowered again when that page fails or comes back empty.
	 */
	private int mCurrentPage = 1;
	/**
	 * The non-empty words of the key, handed to the search widget. reloadResultDatas checks its
	 * size to decide whether to close.
	 */
	private List<String> mKeyList;
	/**
	 * Holds the results of every page loaded so far. It is created in requestRelativeDatas, so no
	 * load may start before that call.
	 */
	private CargoSearchResultListInfo mResultListInfo;
	/**
	 * Backing list for grid clicks. It is replaced with the goods of the merged result after each
	 * accepted page.
	 */
	private List<GoodsInfo> mGoodsInfoList = new ArrayList<GoodsInfo>();
	
	private String mKey;
	/**
	 * Optional "tag" extra, sent unchanged with every search request.
	 */
	private String tag;
	private String[] mKeyStrr;
	
	@Override
	protected void clearRequestTask() {
		CargoSearchManager.clearLoadCargoSearchResultTask();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		
		// Only pull-from-end (load more) is enabled, which is why onPullDownToRefresh does
		// nothing.
		mResultGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mResultGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The click position indexes mGoodsInfoList directly, so this list must line up
				// with the rows the adapter shows.
				GoodsInfo info = mGoodsInfoList.get(position);
				Intent intent = new Intent();
				intent.putExtra("curPrice", info.getPrice());
				intent.putExtra("productId", info.getGoodId());
				intent.putExtra("title", info.getName());
				intent.putExtra("img_url", info.getPhoto());
				setResult(521, intent);
				finish();
			}
		});
		
		mResultGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				//not deal
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// The page is advanced before the request is sent; the response handlers undo this
				// on an error or an empty result.
				mCurrentPage++;
				loadCargoResultDatasByPage();
			}
		});
	}
	
	@Override
	protected void requestRelativeDatas() {
		// This must run first because it sets mKey, and loadCargoResultDatasByPage sends nothing
		// while mKey is empty.
		initSearchWidgetView();
		
		mProgressLayout.showProgress();
		mResultListInfo = new CargoSearchResultListInfo();
		
		loadCargoResultDatasByPage();
	}

	private void initSearchWidgetView() {
		// The key is trimmed and split on single spaces. A run of spaces gives empty pieces, e.g.
		// "a  b" gives ["a", "", "b"], and the emptiness check below drops them.
		mKey = this.getIntent().getStringExtra("key").trim();
		mKeyStrr = mKey.split(" ");
		mKeyList = new ArrayList<String>();
		for (String string : Arrays.asList(mKeyStrr)) {
			if(!TextUtils.isEmpty(string)){
				mKeyList.add(string);
			}
		}
		mSearchView.setKeyWords(mKeyList);
		mSearchView.initSearchWidgetContents();
		mSearchView.setSearchWidgetOperationCallBack(this);
	}

	/**
	 * 根据当前的分页加载展示的数据
	 */
	private void loadCargoResultDatasByPage(){
		// When the key is empty no request is made and neither callback runs.
		if(!TextUtils.isEmpty(mKey)){
			// The whole key string is sent, not the split words, along with the page and the tag.
			CargoSearchManager.loadCargoSearchResultDatasByPage(this, mCurrentPage, mKey, tag, new GsonHttpRequestProxy.IHttpResponseCallback<CargoSearchResultListInfo>() {

				@Override
				public void httpResponseSuccess(int httpResponsesSuccess, CargoSearchResultListInfo mInfo) {
					mProgressLayout.showContent();
					// Ends any running pull-up animation before the data is examined, whatever the
					// result.
					displayRefrashStatus();
					
					displaySearchResultDatas(httpResponsesSuccess, mInfo);
				}
				
				@Override
				public void httpResponseEror(int httpResponseError, String message) {
					// Undoes the increment made in onPullUpToRefresh, so the next pull retries the
					// same page. Page 1 is never lowered.
					if(mCurrentPage > 1){
						mCurrentPage--;
					}
					mProgressLayout.showContent();
					displayRefrashStatus();
					ToastUtils.showShortToast(SendProductCargoSearchResultActivity.this, message);
				}
			});
		}
	}

	/**
	 * 展示数据列表
	 * @param httpResponsesSuccess
	 * @param mInfo
	 */
	private void displaySearchResultDatas(int httpResponsesSuccess,
			CargoSearchResultListInfo mInfo) {
		if(mInfo != null && mInfo.size() > 0){
			mResultGridView.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
			// Data is accepted only when the transport code is 0 and the server status is 1.
			// Otherwise the server message is shown and the page is rolled back.
			if (httpResponsesSuccess == 0 && mInfo.getStatus() == 1) {
				if(mCurrentPage == 1){
					// On page 1 the old results are replaced rather than appended, for example
					// after a keyword change resets the page to 1.
					mResultListInfo.clear();
				}
				mResultListInfo.addAll(mInfo);
				
				String attachmentPath = mInfo.getAttachmentPath();
				CargoSearchResultDataInfo dataInfo = mResultListInfo.getSearchResultData();
				if(dataInfo != null){
					// The list comes from the merged result, so it holds every page loaded so far.
					mGoodsInfoList = dataInfo.getSearchGoodInfos();
					setAdapter(attachmentPath);
				}
				
				dealLoadMoreDatas();
			}else{
				if(mCurrentPage > 1){
					mCurrentPage--;
				}
				ToastUtils.showShortToast(SendProductCargoSearchResultActivity.this, mInfo.getMessage());
			}
		}else{
			// An empty first page swaps the grid for the empty image. An empty later page only
			// rolls back the page and keeps the rows already shown.
			if(mCurrentPage == 1){
				mResultGridView.setVisibility(View.GONE);
				mEmptyView.setVisibility(View.VISIBLE);
			}else{
				mCurrentPage--;
			}
		}
	}

	/**
	 * 因为直接进行了全数据填充，所以进行了 上拉加载
	 */
	private void dealLoadMoreDatas() {
		// Fewer merged rows than pages times PAGE_SIZE means the last page was short. For example,
		// if PAGE_SIZE were 20, page 2 with 35 rows gives 35 < 40, and the refresh state is ended
		// again.
		if(mResultListInfo.size() < mCurrentPage * CargoSearchManager.PAGE_SIZE){
			displayRefrashStatus();
		}
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		// Read here so that it is set before requestRelativeDatas triggers the first load.
		tag = getIntent().getStringExtra("tag");
		
		mSearchView = (SearchWidget) findViewById(R.id.cargo_search_result_widget);
		
		mProgressLayout = (ProgressLayout) findViewById(R.id.cargo_search_result_progress_layout);
		
		mResultGridView = (PullToRefreshGridView) findViewById(R.id.cargo_search_result_gridview);
		
		mEmptyView = (ImageView) findViewById(R.id.iv_cargo_result_empty);
	}
	
	/**
	 * 跳转到搜索主页
	 * @param v
	 */
	public void forward2SearchLayout(View v){
		finish();
	}

	private void reloadResultDatas(String key) {
		// The new key is the widget's current text. The close check reads mKeyList, the list given
		// to the widget through setKeyWords, and does not look at this key.
		mKey = key;
		if(mKeyList.size() < 1){
			//最后一个关键字被删除了，所有的搜索信息都在这里取消了
			finish();
		}else{
			// Resetting to page 1 makes the next accepted response clear the accumulated results.
			mCurrentPage = 1;
			
			loadCargoResultDatasByPage();
		}
	}
	
	@Override
	public void searchCancerCallBack() {
		//取消搜索的时候，所有的搜索信息都在这里取消了
		finish();
	}

	@Override
	public void searchKeyWordsUpdateCallBack(String currentEditKeyword) {
		reloadResultDatas(currentEditKeyword);
	}

	@Override
	public void searchkeyContainerClickCallBack() {
		// Result code 2 sends the current key back to the caller inside the launching intent.
		setResult(2, getIntent().putExtra("key", mKey));
		//到搜索主页
		finish();
	}
	
	/**
	 * 设置刷新状态
	 */
	public void displayRefrashStatus() {
		mResultGridView.onRefreshComplete();
	}
	
	/**
	 * 设置适配器
	 * @param attachmentPath 
	 */
	private void setAdapter(String attachmentPath) {
		// The adapter is built once, from the first accepted page's list and attachment path.
		// Later pages only call notifyDataSetChanged, and their attachmentPath is not passed on.
		if(mResultAdapter == null){
			mResultAdapter = new SendProductAdapter(mGoodsInfoList, this, attachmentPath);
			mResultGridView.setAdapter(mResultAdapter);
		}else{
			mResultAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.send_product_search_cargo_result_layout;
	}

}
