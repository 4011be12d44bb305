/*
 * Shows cargo goods results for the "key" extra as a paged list, with a header listing matching
 * stores. Start-up attaches the header and the adapter, then fires two independent requests: page
 * 1 of goods and the store list. Either reply may arrive first, so the empty-state image is
 * decided from the state both replies leave in mTopicInfos and cargoResultListInfo. mCurrentPage
 * is shared by load-more, by error rollback and by keyword updates from the search widget. Tapping
 * the keyword container returns result 2 with the key, and the search screen treats that as a
 * request to edit the query.
 */
package com.brinofen.app.activity.cargo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.display.search.DisplaySearchResultConstants;
import com.brinofen.app.activity.display.search.SearchMoreStoresActivity;
import com.brinofen.app.adapter.cargo.CargoSearchResultAdapter;
import com.brinofen.app.bean.cargo.search.CargoSearchResultDataInfo;
import com.brinofen.app.bean.cargo.search.CargoSearchResultListInfo;
import com.brinofen.app.bean.cargo.search.CargoSearchStoresInfo;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoSearchManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.display.MustShopView;
import com.brinofen.app.widget.logic.display.search.SearchWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CargoSearchResultActivity extends BaseActivity implements OnLoadMoreListener, SearchWidget.SearchWidgetOperationCallBack {

	private PullRefreshListView mResultListView;
	private ProgressLayout mProgressLayout;
	private ImageView mEmptyView;
	private SearchWidget mSearchView;
	private CargoSearchResultAdapter mResultAdapter;
	private CargoSearchResultListInfo mResultListInfo;
	/**
	 * Origin tag from the launching intent, sent unchanged with every goods page request.
	 */
	private String tag;
	/**
	 * 1-based page number. dealLoadMoreDatas multiplies it by the page size to decide whether more
	 * pages can exist.
	 */
	private int mCurrentPage=1;
	private String mKey;
	private String[] mKeyStrr;
	private List<String> mKeyList;
	private TextView link_shop_more;
	private LinearLayout mStoreContainer;
	private View line;
	private RelativeLayout layout;
	/**
	 * Updated only when page 1 of goods comes back empty or null, and then replaced by an empty
	 * list. displayMustShopDatas reads its size, so the empty image appears only when both goods
	 * and stores are empty.
	 */
	private CargoSearchResultListInfo cargoResultListInfo=new CargoSearchResultListInfo();
	/**
	 * Starts empty so that a goods reply arriving before the store reply can already test it.
	 */
	private List<BestShopListInfo> mTopicInfos=new ArrayList<BestShopListInfo>();
private View search_result_store_header;

	@Override
	protected void clearRequestTask() {
		CargoSearchManager.clearLoadCargoSearchResultTask();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mResultListView.setOnLoadMoreListener(this);
		// Load-more starts disabled, and only dealLoadMoreDatas turns it on, after a successful
		// page.
		mResultListView.setLoadMoreEnable(false);
	}

	@Override
	protected void requestRelativeDatas() {
		initSearchWidgetView();
		mProgressLayout.showProgress();
		mResultListInfo=new CargoSearchResultListInfo();
		// The header is added before setAdapter, as older ListView versions require.
		mResultListView.addHeaderView(search_result_store_header);
		mResultListView.setAdapter(mResultAdapter);
		loadCargoResultDatasByPage();
		loadCargoSearchStores();
	}
      /**
       * 初始化SearchWidget，添加搜索文本并设置回调
       */
	private void initSearchWidgetView() {
		// The key is trimmed and split on single spaces, and empty pieces are dropped, so "red
		// shoes" becomes [red, shoes] for the widget.
		mKey=getIntent().getStringExtra("key").trim();
		mKeyStrr=mKey.split(" ");
		mKeyList=new ArrayList<String>();
        for (String temp : Arrays.asList(mKeyStrr)) { 
        	if(!TextUtils.isEmpty(temp)){
            	 mKeyList.add(temp); 
            }}
		 mSearchView.setKeyWords(mKeyList);
		 mSearchView.initSearchWidgetContents();
		 mSearchView.setSearchWidgetOperationCallBack(this);	
	}
	   /**
	    * 加载分页的数据
	    */
	private void loadCargoResultDatasByPage() {
		// No request is sent for an empty key.
		if (!TextUtils.isEmpty(mKey)) {
			
			CargoSearchManager.loadCargoSearchResultDatasByPage(this, 
					mCurrentPage,
					mKey,tag,
					new GsonHttpRequestProxy.IHttpResponseCallback<CargoSearchResultListInfo>() {
						
						@Override
						public void httpResponseSuccess(int resultCode, CargoSearchResultListInfo data) {
							mProgressLayout.showContent();
							displayRefrashStatus(mResultListView);
							displaySearchResultDatas(resultCode, data);
						}
						
						@Override
						public void httpResponseEror(int resultCode, String errorMsg) {
							mProgressLayout.showContent();
							displayRefrashStatus(mResultListView);
							if (mCurrentPage > 1) {
								mCurrentPage--;
							}
							ToastUtils.showShortToast(CargoSearchResultActivity.this, errorMsg);
						}
					});
		}
	}
	    /**
	     * 加载搜索到的店铺数据
	     */
		private void loadCargoSearchStores() {
			if (!TextUtils.isEmpty(mKey)) {
				
				// Always requests the first store page with a fixed "1", whatever mCurrentPage and
				// tag are. Keyword updates do not rerun it.
				CargoSearchManager.loadCargoSearchStores(this, 
						1,
						mKey,"1",
						new GsonHttpRequestProxy.IHttpResponseCallback<CargoSearchStoresInfo>() {
							
							@Override
							public void httpResponseSuccess(int resultCode, CargoSearchStoresInfo data) {
								if(data.getStatus()==1){
									
									displayMustShopDatas(data.getSearchResultData().getSearchStoreInfos(),data.getAttachmentPath());
								}else{
									showToast(data.getMessage());
								}
							}
							
							@Override
							public void httpResponseEror(int resultCode, String errorMsg) {
								ToastUtils.showShortToast(CargoSearchResultActivity.this, errorMsg);
							}

						});
			}
		}
           /**
            * 显示搜索结果，mCurrentPage==1时先清除已有数据，再通过resetDatas重置列表数据
            * @param resultCode
            * @param data
            */
	private void displaySearchResultDatas(int resultCode, CargoSearchResultListInfo data) {
		if (data != null && data.size() > 0) {
			mResultListView.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
			// Success requires resultCode 0 and status 1. Page 1 replaces the accumulated list,
			// later pages append to it, and the adapter is reset with the whole accumulated goods
			// list every time.
			if (resultCode == 0 && data.getStatus() == 1) {
				if (mCurrentPage == 1) {
					mResultListInfo.clear();
				}
				mResultListInfo.addAll(data);
				String path = data.getAttachmentPath();
				CargoSearchResultDataInfo resultData = mResultListInfo.getSearchResultData();
				if (resultData != null) {
					mResultAdapter.resetDatas(resultData.getSearchGoodInfos(), path);
				}
				
				dealLoadMoreDatas();
				
			} else {
				ToastUtils.showShortToast(CargoSearchResultActivity.this, data.getMessage());
			}
			
		}else {
			// An empty or null page 1 swaps in a fresh adapter to drop the old rows. An empty
			// later page changes nothing.
			if(mCurrentPage == 1){
				mResultListInfo.clear();
				mResultAdapter = new CargoSearchResultAdapter();
				mResultListView.setAdapter(mResultAdapter);
				 cargoResultListInfo=data != null ? data : new CargoSearchResultListInfo();
				if (mTopicInfos.size() ==0 && cargoResultListInfo.size() == 0) {
					mResultListView.setVisibility(View.GONE);
					mEmptyView.setVisibility(View.VISIBLE);
				}else {
					mResultListView.setVisibility(View.VISIBLE);
					mEmptyView.setVisibility(View.GONE);	
				}
			
			}
		}
	}
           /**
        * 处理加载更多的状态
        */
	private void dealLoadMoreDatas() {
		// Load-more stays on only while the accumulated count fills every page requested so far.
		// With a page size of 20, on page 2, 40 items keep it on and 35 turn it off.
		if (mResultListInfo.size() < mCurrentPage * CargoSearchManager.PAGE_SIZE) {
			mResultListView.setLoadMoreEnable(false);
		} else {
			mResultListView.setLoadMoreEnable(true);
		}
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		tag=getIntent().getStringExtra("tag");
		mResultAdapter = new CargoSearchResultAdapter();
		mSearchView = (SearchWidget) findViewById(R.id.cargo_search_result_widget);
		mProgressLayout = (ProgressLayout) findViewById(R.id.cargo_search_result_progress_layout);
		mResultListView = (PullRefreshListView) findViewById(R.id.cargo_search_result_listview);
		mEmptyView = (ImageView) findViewById(R.id.iv_cargo_result_empty);
		// Inflated without a parent, so the store views are looked up in this header and not in
		// the activity layout.
		search_result_store_header=LayoutInflater.from(this).inflate(R.layout.search_result_store_header, null,false);
		link_shop_more =  (TextView) search_result_store_header.findViewById(R.id.link_shop_more);
		line =  search_result_store_header.findViewById(R.id.line);
		mStoreContainer= (LinearLayout) search_result_store_header.findViewById(R.id.link_shop_container);
		layout= (RelativeLayout) search_result_store_header.findViewById(R.id.layout);
		link_shop_more.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				forward2MoreStores();
			}
		});
		
	}
	   /**
	    * 前往更多的商店
	    */
	private void forward2MoreStores() {
		Intent intent=new Intent(this, SearchMoreStoresActivity.class);
		intent.putExtra(DisplaySearchResultConstants.KEY_INTENT_PUT_SEARCH_KEY_WORDS, mKey);
		startActivity(intent);
	}

	public void forward2SearchLayout(View v){
		finish();
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		// The page number is advanced before the request, stepped back if the request fails, and
		// goes back to 1 when the keywords change.
		mCurrentPage++;
		loadCargoResultDatasByPage();
	}

	private void reloadResultDatas(String keyWords) {
		mKey = keyWords;
		// Closes when the keyword list handed to the widget is empty. Otherwise the search
		// restarts at page 1 with the new keywords.
		if(mKeyList.size()< 1){
			finish();
		} else{
			mCurrentPage=1;
			loadCargoResultDatasByPage();
		}
	}

	
	@Override
	public void searchCancerCallBack() {
		finish();
	}
	
	@Override
	public void searchKeyWordsUpdateCallBack(String keyWords) {
		reloadResultDatas(keyWords);
	}
	
	@Override
	public void searchkeyContainerClickCallBack() {
		// Result 2 with the current key makes the search screen put the key back in its box
		// instead of closing.
		setResult(2, getIntent().putExtra("key", mKey));
		finish();
	}
	      /**
	       * 显示搜索到的店铺数据
	       * @param topicInfos
	       * @param path
	       */
		private void displayMustShopDatas(List<BestShopListInfo> topicInfos,String path) {
			mTopicInfos=topicInfos;
			if (mTopicInfos.size() ==0 && cargoResultListInfo.size()==0) {
				
				mResultListView.setVisibility(View.GONE);
				mEmptyView.setVisibility(View.VISIBLE);
			}else {
				mResultListView.setVisibility(View.VISIBLE);
				mEmptyView.setVisibility(View.GONE);
			}
			mStoreContainer.removeAllViews();//清空头部用于控制显示隐藏的容器
			int topicInfoCount = topicInfos.size();
			// More than seven stores also shows the "more" link. One to seven hide the link. Zero
			// hides the whole header section and returns.
			if(topicInfoCount>7){
				link_shop_more.setVisibility(View.VISIBLE);
				layout.setVisibility(View.VISIBLE);
				mStoreContainer.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
			}else{
				link_shop_more.setVisibility(View.GONE);
				if (topicInfoCount > 0) {
					layout.setVisibility(View.VISIBLE);
					mStoreContainer.setVisibility(View.VISIBLE);
					line.setVisibility(View.VISIBLE);
				} else {
					layout.setVisibility(View.GONE);
					mStoreContainer.setVisibility(View.GONE);
					line.setVisibility(View.GONE);
					return;
				}
			}
			if (topicInfos != null && topicInfos.size() > 0) {
				// Views are added for indexes 0 through 7, so at most eight stores appear, and a
				// null entry is skipped but still uses up its index. The last-item flag goes only
				// to index count-1, so no shown view gets it when more than eight stores arrive.
				for (int i=0; i<topicInfoCount; i++) {
					BestShopListInfo topicInfo = topicInfos.get(i);
					if (topicInfo == null) {
						continue;
					}
					MustShopView topicView = new MustShopView(this, (i == (topicInfoCount-1)));
					topicView.displayTopicData(this,path,topicInfo);
					mStoreContainer.addView(topicView);
					if (i == 7) {
                     return;
					}
				}
			}
		}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.search_cargo_result_layout;
	}
	
}
