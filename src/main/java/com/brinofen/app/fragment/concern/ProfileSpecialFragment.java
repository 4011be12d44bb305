/*
 * Shows a paged, pull-to-refresh list of ProfileSpecailList entries for the user ids read from the
 * user_id and t_user_id arguments. LoadData requests the first page once the fragment is prepared
 * and visible and nothing has loaded yet. If either id is empty it only hides the progress view.
 * displayListDatas merges each reply into list, which backs the adapter, and then advances
 * mCurrent to the next page. A FindSpecialData event with a non-empty follow value reloads the
 * list from page 1.
 */
package com.brinofen.app.fragment.concern;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.profile.ProfileSpecialAdapter;
import com.brinofen.app.bean.find.FindSpecialData;
import com.brinofen.app.bean.find.ProfileSpecailList;
import com.brinofen.app.bean.find.ProfileSpecialBase;
import com.brinofen.app.fragment.master.BaseMasterFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileSpecialListManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ProfileSpecialFragment extends BaseMasterFragment implements OnPullRefreshListener , OnLoadMoreListener ,
	AdapterView.OnItemClickListener{
	
	private ProfileSpecialAdapter mProfileSpecialAdapter;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private boolean hasLoadOnce;
	/**
	 * Next page to request. It is reset to 1 on pull-down and on follow events, and advances only
	 * after a successful page that carries data.
	 */
	private int mCurrent = 1;
	private List<ProfileSpecailList> list;
	private String userId;
	private String tUserId;

	@Override
	protected int getFragmentLayout() {
		return R.layout.activity_profile_fans_layout;
	}
	
	@Override
	protected void initViews() {
		list = new ArrayList<ProfileSpecailList>();
		mProfileSpecialAdapter = new ProfileSpecialAdapter();
		mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.activity_profile_fans_progress_layout);
		mPullRefreshListView = (PullRefreshListView) fragmentView.findViewById(R.id.activity_profile_fans_listview);
		// The progress view stays up from view setup until the first reply arrives or LoadData
		// finds an id missing.
		mProgressLayout.showProgress();
		mPullRefreshListView.setAdapter(mProfileSpecialAdapter);
	}

	@Override
	protected void prepareData() {
		 userId = mBundle.getString("user_id");
	     tUserId = mBundle.getString("t_user_id");
	}

	@Override
	protected void initRequireDatas() {

	}

	@Override
	protected void registerListener() {
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	@Override
	protected void LoadData() {
		if (isPrepared && isVisible && !hasLoadOnce) {
			// The request needs both ids; without them the progress view is hidden and nothing is
			// loaded.
			if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tUserId)){
				loadSpecialList(mCurrent);
			}else{
				mProgressLayout.showContent();
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		loadSpecialList(mCurrent);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		mCurrent = 1;
		loadSpecialList(mCurrent);
	}
	//控制刷新,加载更多的控制
	private void displayPullRefreshListViewStatus() {
		if (mPullRefreshListView.isRefreshing()) {
			mPullRefreshListView.stopPullRefresh();
		}
		if (mPullRefreshListView.isLoadingMore()) {
			mPullRefreshListView.stopLoadMore();
		}
	}
	
	private void loadSpecialList(int currentPage){
		ProfileSpecialListManager.loadSpecialList(getActivity(), userId,tUserId, currentPage, ProfileSpecialListManager.PAGE_SIZE, new GsonHttpRequestProxy.IHttpResponseCallback<ProfileSpecialBase>() {
			@Override
			public void httpResponseSuccess(int requestWhat, ProfileSpecialBase mProfileSpecialBase) {
				mProgressLayout.showContent();
				displayPullRefreshListViewStatus();
				displayListDatas(requestWhat, mProfileSpecialBase);
			}
			@Override
			public void httpResponseEror(int requestWhat, String errorMsg) {
				mProgressLayout.showContent();
				displayPullRefreshListViewStatus();
				ToastUtils.showLongToast(getActivity(), errorMsg);
			}
		});
	}
	
	private void displayListDatas(int requestWhat, ProfileSpecialBase mProfileSpecialBase){
		if(mProfileSpecialBase != null){
			// A status-1 reply with null data still sets hasLoadOnce, but leaves the rows and the
			// page counter unchanged.
			if(requestWhat == 0 && 1 == mProfileSpecialBase.getStatus()){
				hasLoadOnce = true;
				if(mProfileSpecialBase.getData() != null){
					// Page 1 replaces the current rows; later pages are appended.
					if(mCurrent == 1){
						list.clear();
					}

					list.addAll(mProfileSpecialBase.getData().getList());
					Logger.e("dsadsdsadsa"+list.toString());
					// The reply's attachment path is passed to the adapter along with the rows.
					mProfileSpecialAdapter.resetDatas(list,mProfileSpecialBase.getAttachmentPath());
					loadMoreDatasEnabled();
					mCurrent ++;
				}
			}else{
				displayPullRefreshListViewStatus();
				ToastUtils.showLongToast(getActivity(), mProfileSpecialBase.getMessage());
			}
		}
	}
	private void loadMoreDatasEnabled() {
		// The same ten-per-page rule as the fans list. It runs before mCurrent is incremented, so
		// on page 1 fewer than 10 rows disables load-more.
		if (list.size() < mCurrent * 10) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	/**
	 * The method follows EventBus's onEventMainThread naming, so FindSpecialData events delivered
	 * to this fragment run on the main thread; a non-empty follow value triggers a reload from
	 * page 1.
	 */
	public void onEventMainThread(FindSpecialData param){
    	if(!TextUtils.isEmpty(param.getIsFollow())){
    		mCurrent = 1;
    		loadSpecialList(mCurrent);
    	}
    }  



}
