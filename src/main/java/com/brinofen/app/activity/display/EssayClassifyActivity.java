/*
 * Shows the list of share classifications, loaded on start and again on each pull-down refresh,
 * with load-more turned off.
 */
package com.brinofen.app.activity.display;

import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.display.EssayClassifyAdapter;
import com.brinofen.app.bean.display.ShareClassifysecondListInfo;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.manager.display.BestSelectManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

/**
 * 秀分类
 */
public class EssayClassifyActivity extends BaseActivity implements OnPullRefreshListener{
	
	@Override
	protected void requestRelativeDatas() {
		// Also records the page visit with PageStatisticsManager.
		getShareAllClass();
		PageStatisticsManager.markPage(EssayClassifyActivity.this, "","1_13");
	}
	

	private void getShareAllClass(){
		BestSelectManager.getShareAllClass(this,new IHttpResponseCallback<ShareClassifysecondListInfo>(){

			
			@Override
			public void httpResponseSuccess(int statusCode,
					ShareClassifysecondListInfo serverListInfo) {	
				mProgressLayout.showContent();
				displayRefrashStatus(mRefreshListView);
				// Only a status of 1 counts as success; any other value shows the server message
				// and keeps the current rows. The adapter is created and attached on the first
				// success and reused after that, so a refresh only resets its data.
				if(serverListInfo.getStatus()==1){
					if(mAdapter==null){
						mAdapter=new EssayClassifyAdapter();
						mRefreshListView.setAdapter(mAdapter);
					}
					mAdapter.resetDatas(serverListInfo.getSharenfos(),EssayClassifyActivity.this,serverListInfo.getAttachmentPath());
					
				}else{
					showToast(serverListInfo.getMessage());
				}
				
			}

			@Override
			public void httpResponseEror(int statusCode, String errorMsg) {	
				// Both callbacks hide the progress view and end the pull-refresh state, so neither
				// outcome leaves the list in its loading state.
				mProgressLayout.showContent();
				displayRefrashStatus(mRefreshListView);
				showToast(errorMsg);
			}
			
		});
		
	}


	@Override
	protected void initializeViews() {
		super.initializeViews();
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_koubei_tab_layout_progress_layout);
		mRefreshListView = (PullRefreshListView) findViewById(R.id.activity_koubei_tab_layout_list_view);
		mRefreshListView.setOnPullRefreshListener(this);
		mRefreshListView.setLoadMoreEnable(false);
	}


	@Override
	protected void clearRequestTask() {}


	@Override
	protected int getCurrentLayoutId() {
		return R.layout.essay_classify_layout;
	}



	private EssayClassifyAdapter mAdapter;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mRefreshListView;



	@Override
	public void onPullDownRefresh(AbsListView direct) {
		getShareAllClass();
	}
}
