/*
 * Shows every brand as a pull-to-refresh list that assumes 48 items per page. requestRelativeDatas
 * shows progress, attaches the adapter and requests page 1; pull-down resets the counter to 1 and
 * load-more requests the current counter. Each accepted page clears on page 1, appends, resets the
 * adapter with the whole accumulated list, recomputes load-more and then advances the counter.
 */
package com.brinofen.app.activity.koubei;

import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.koubei.KouBeiBrandAllAdapter;
import com.brinofen.app.bean.koubei.brand.AllBrandRecommendListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.KouBeiBrandManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

/**
 * 口碑全部品牌列表
 *
 */
public class KouBeiBrandAllActivity extends BaseActivity implements OnPullRefreshListener,OnLoadMoreListener{

	/**
	 * Points at the next page to request; it advances only after an accepted page.
	 */
	private int mCurrentPage = 1;
	
	private PullRefreshListView mPullRefreshListView;
	
	private KouBeiBrandAllAdapter mAllAdapter;
	
	private AllBrandRecommendListInfo mBrandListInfo;
	
	private ProgressLayout mProgressLayout;
	
	@Override
	protected void clearRequestTask() {
		KouBeiBrandManager.clearLoadAllBrandDatas();
	}

	@Override
	public void onLoadMore(AbsListView listView) {
		loadBrandListDatasByPage(mCurrentPage);
	}

	@Override
	public void onPullDownRefresh(AbsListView listView) {
		mCurrentPage = 1;
		loadBrandListDatasByPage(mCurrentPage);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mProgressLayout = (ProgressLayout) findViewById(R.id.bigbrand_recommend_list_progress_layout);
		mPullRefreshListView =(PullRefreshListView) findViewById(R.id.bigbrand_recommend_list_pull_listview);
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		mAllAdapter = new KouBeiBrandAllAdapter();
		mPullRefreshListView.setAdapter(mAllAdapter);
		
		mBrandListInfo = new AllBrandRecommendListInfo();
		loadBrandListDatasByPage(mCurrentPage);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more stays off until the first accepted page decides it.
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	private void loadBrandListDatasByPage(final int currentPage){
		// Both callbacks hide the progress view and end the refresh indicator, so neither a
		// failure nor an error leaves them running.
		KouBeiBrandManager.loadAllBrandDatas(this, currentPage, new GsonHttpRequestProxy.IHttpResponseCallback<AllBrandRecommendListInfo>() {

			@Override
			public void httpResponseSuccess(int status,
					AllBrandRecommendListInfo obj) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				dealAllBrandDatas(status,obj);
			}

			@Override
			public void httpResponseEror(int error_code, String message) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(KouBeiBrandAllActivity.this, message);
			}
			
		});
	}

	private void dealAllBrandDatas(int status,AllBrandRecommendListInfo listInfo){
		if(listInfo != null){
			// The attachment prefix is applied even when the payload status is rejected.
			mAllAdapter.setAttachPath(listInfo.getAttachmentPath());
			if(status == 0 && listInfo.getStatus() == 1){
				// The clear depends on the counter, so only a first load or a pull-down refresh
				// replaces the list.
				if(mCurrentPage == 1){
					mBrandListInfo.clear();
				}
				mBrandListInfo.addAll(listInfo);
				mAllAdapter.resetDatas(mBrandListInfo.getBrandRecommendList());
				dealLoadMoreDatas();
				mCurrentPage ++;
			}else{
				// A rejected page toasts the server message and leaves the counter unchanged, so a
				// retry asks for the same page.
				ToastUtils.showLongToast(this, listInfo.getMessage());
			}
		}
	}
	
	private void dealLoadMoreDatas(){
		// Runs before the counter is incremented: on page 1, 30 items gives 30 < 48 and disables
		// load-more, while 48 items keeps it on; after page 2 with 80 items, 80 < 96 disables it.
		if(mBrandListInfo.size() < mCurrentPage*48){
			mPullRefreshListView.setLoadMoreEnable(false);
		}else{
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_bigbrand_recommend_list_layout;
	}

}
