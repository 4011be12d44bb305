/*
 * Builds the word-of-mouth tab as one pull-to-refresh list. A master-list header and a brand-list
 * header sit above rows of shared posts fed by KoubeiAdapter. requestRelativeDatas shows the
 * progress view and fires the brand, share and master requests through KouBeiManager, and a
 * pull-down fires the same three requests without the progress view. Every callback, success or
 * error, switches the progress layout to content and ends the refresh state, so whichever response
 * arrives first reveals the screen. Share and brand results are copied into long-lived holder
 * objects before being handed to the adapter or the header layout.
 */
package com.brinofen.app.activity.koubei;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.cargo.CargoSearchActivity;
import com.brinofen.app.adapter.koubei.KoubeiAdapter;
import com.brinofen.app.bean.koubei.KouBeiShareListInfo;
import com.brinofen.app.bean.koubei.brand.KouBeiBrandListInfo;
import com.brinofen.app.bean.koubei.master.KouBeiMasterListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.KouBeiManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.koubei.KouBeiBrandListLayout;
import com.brinofen.app.widget.logic.koubei.KouBeiMasterListLayout;

/**
 *    口碑 tab页
 */
public class KouBeiTabActivity extends BaseActivity implements OnPullRefreshListener{

	/**
	 * Row adapter for shared posts; it is created in initializeViews before the list and headers
	 * are wired to it.
	 */
	private KoubeiAdapter mKoubeiAdapter;
	
	private ProgressLayout mProgressLayout;
	
	private PullRefreshListView mRefreshListView;
	
	/**
	 * Header view filled directly from each master-list response; it is bound in
	 * inflateHeaderViews, so it stays null until initializeViews has run.
	 */
	private KouBeiMasterListLayout masterListLayout;
	
	private KouBeiBrandListLayout mBrandListLayout;
	
	/**
	 * Persistent holder that the load method creates lazily and that is refilled in place on each
	 * accepted response; the display methods rely on it already existing.
	 */
	private KouBeiBrandListInfo mBrandListInfo;
	
	private KouBeiShareListInfo mShareListInfo;
	
	@Override
	protected void clearRequestTask() {
		// One clear call for each of the three requests started in requestRelativeDatas.
		KouBeiManager.clearLoadRecommandBrandListTask();
		KouBeiManager.clearLoadRecommandShareListTask();
		KouBeiManager.clearLoadRecommendMasterListTask();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_kou_bei_tab_layout;
	}
	
	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}

	@Override
	protected void requestRelativeDatas() {
		// Progress is shown only here; any one of the three callbacks below replaces it with
		// content.
		mProgressLayout.showProgress();
		loadBrandListDatas();
		loadShareListDatas();
		loadMasterListDatas();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		setUpActionBar();
		mKoubeiAdapter = new KoubeiAdapter();
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_koubei_tab_layout_progress_layout);
		mRefreshListView = (PullRefreshListView) findViewById(R.id.activity_koubei_tab_layout_list_view);
		mRefreshListView.setAdapter(mKoubeiAdapter);
		// Headers are added after the adapter is set; the master header goes in first, so it sits
		// above the brand header.
		inflateHeaderViews();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mRefreshListView.setOnPullRefreshListener(this);
	}
	
	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		// Same three requests as the first load, but without the progress view, since the list's
		// own refresh indicator is showing.
		loadBrandListDatas();
		loadShareListDatas();
		loadMasterListDatas();
	}
	
	/**
	 *   请求口碑分享数据
	 */
	private void loadShareListDatas(){
		// Created before the request so that displayShareDatas can always clear and refill it.
		if(mShareListInfo == null) mShareListInfo = new KouBeiShareListInfo();
		KouBeiManager.loadRecommandShareList(this, new GsonHttpRequestProxy.IHttpResponseCallback<KouBeiShareListInfo>() {
			
			@Override
			public void httpResponseSuccess(int code, KouBeiShareListInfo beiShareListInfo) {
				mProgressLayout.showContent();
				displayRefrashStatus(mRefreshListView);
				displayShareDatas(code, beiShareListInfo);
			}
			
			@Override
			public void httpResponseEror(int code, String errorTip) {
				mProgressLayout.showContent();
				displayRefrashStatus(mRefreshListView);
				// A failure leaves the posts already shown untouched and only shows the server's
				// tip.
				ToastUtils.showLongToast(KouBeiTabActivity.this, errorTip);
			}
		});
						
	}
	
	/**
	 *  请求品牌列表数据
	 */
	private void loadBrandListDatas(){
		if(mBrandListInfo == null) mBrandListInfo = new KouBeiBrandListInfo();
		KouBeiManager.loadRecommandBrandList(this, new GsonHttpRequestProxy.IHttpResponseCallback<KouBeiBrandListInfo>() {
			
			@Override
			public void httpResponseSuccess(int code, KouBeiBrandListInfo beiBrandListInfo) {
				mProgressLayout.showContent();
				displayRefrashStatus(mRefreshListView);
				displayBrandListDatas(code, beiBrandListInfo);
			}
			
			@Override
			public void httpResponseEror(int code, String errorTip) {
				mProgressLayout.showContent();
				displayRefrashStatus(mRefreshListView);
				ToastUtils.showLongToast(KouBeiTabActivity.this, errorTip);
			}
		});
	}
	
	/**
	 *  请求口碑达人，相关请求列表数据
	 */
	private void loadMasterListDatas(){
		KouBeiManager.loadRecommendMasterList(this, new GsonHttpRequestProxy.IHttpResponseCallback<KouBeiMasterListInfo>() {
			
			@Override
			public void httpResponseSuccess(int code, KouBeiMasterListInfo masterListInfo) {
				mProgressLayout.showContent();
				displayRefrashStatus(mRefreshListView);
				// Unlike share and brand data, the master response is passed straight to the
				// header with no null or status check here.
				masterListLayout.setMasterRelativeDatas(KouBeiTabActivity.this, masterListInfo);
			}
			
			@Override
			public void httpResponseEror(int code, String errorTip) {
				mProgressLayout.showContent();
				displayRefrashStatus(mRefreshListView);
				ToastUtils.showLongToast(KouBeiTabActivity.this, errorTip);
			}
		});
	}
	
	private void displayShareDatas(int code, KouBeiShareListInfo beiShareListInfo) {
		if(beiShareListInfo != null){
			// Accepted only when the transport code is 0 and the body status is at least 1; for
			// example, code 0 with status 0 shows the body's message instead, and a null body is
			// ignored silently.
			if(code == 0 && beiShareListInfo.getStatus() >= 1){
				mShareListInfo.clear();
				mShareListInfo.addAll(beiShareListInfo);
				// The adapter gets the holder's list together with the attachment path from this
				// response, not from the holder.
				mKoubeiAdapter.resetDatas(mShareListInfo.getShareInfos(),beiShareListInfo.getAttachmentPath());
			} else ToastUtils.showLongToast(KouBeiTabActivity.this, beiShareListInfo.getMessage());
		}
	}
	
	private void displayBrandListDatas(int code, KouBeiBrandListInfo beiBrandListInfo) {
		if(beiBrandListInfo != null){
			if(code == 0 && beiBrandListInfo.getStatus() >= 1){
				mBrandListInfo.clear();
				mBrandListInfo.addAll(beiBrandListInfo);
				// The attachment path is copied onto the holder, so the brand header reads
				// everything from one object.
				mBrandListInfo.setAttachmentPath(beiBrandListInfo.getAttachmentPath());
				mBrandListLayout.setBrandRelativeDatas(KouBeiTabActivity.this, mBrandListInfo);
			} else ToastUtils.showLongToast(KouBeiTabActivity.this, beiBrandListInfo.getMessage());
		}
	}
	
	/**   	 
	 *  加载头部视图
	 */
	@SuppressLint("InflateParams") private void inflateHeaderViews(){
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// Inflated with no parent, because the list attaches it itself as a header.
		View view = layoutInflater.inflate(R.layout.activity_koubei_tab_first_header_layout, null, false);
		masterListLayout = (KouBeiMasterListLayout) view.findViewById(R.id.activity_koubei_tab_first_master_list);
		mRefreshListView.addHeaderView(view);
		
		/** 品牌列表视图 */
		view = layoutInflater.inflate(R.layout.activity_koubei_tab_second_header_layout, null, false);
		mBrandListLayout = (KouBeiBrandListLayout) view.findViewById(R.id.activity_koubei_tab_brand_container);
		mRefreshListView.addHeaderView(view);
	}
	
	
    /**
     *  搜索口碑点击事件
     */
	public void forward2SearchLayout(View view){
    	Intent intent = new Intent(this, CargoSearchActivity.class);
		// The search screen receives flag 3, and no other extras are passed.
		intent.putExtra("flag", 3);
		startActivity(intent);
    }
	
}
