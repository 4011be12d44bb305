/*
 * Shows a paged, pull-to-refresh list of users for the id passed in t_user_id; the viewer can open
 * each user's profile or follow and unfollow them. LoadData fetches the first page only when the
 * fragment is prepared and visible and no page has loaded yet. Each page request goes through
 * ProfileConcernManager. displayFansListDatas merges the result into mFansListInfo, which backs
 * the adapter, then advances mCurrentPage and decides whether load-more stays enabled. Follow
 * toggles go through UserConcernManager and flip the entry's isIdol flag only when the reply
 * reports success.
 */
package com.brinofen.app.fragment.concern;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.profile.ProfileFansAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.FansInfo;
import com.brinofen.app.bean.profile.FansListInfo;
import com.brinofen.app.fragment.master.BaseMasterFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileConcernManager;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

public class ProfileConcernFragment extends BaseMasterFragment implements OnPullRefreshListener , OnLoadMoreListener ,
AdapterView.OnItemClickListener,ProfileFansAdapter.IonConcernAction{
	
	private ProfileFansAdapter mProfileFansAdapter;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private FansListInfo mFansListInfo;
	/**
	 * Next page to request. It starts at 1, is reset to 1 on pull-down, and advances only after a
	 * successful page has been merged.
	 */
	private int mCurrentPage = 1;
	/**
	 * Set after the first successful page, so LoadData does not reload each time the fragment
	 * becomes visible.
	 */
	private boolean hasLoadOnce;
	private String userId;

	@Override
	protected int getFragmentLayout() {
		return R.layout.activity_profile_fans_layout;
	}

	@Override
	protected void prepareData() {
	}

	@Override
	protected void initViews() {
		// Id of the user whose list is shown; loadFansListDatasByPage sends no request while it is
		// empty.
		userId = mBundle.getString("t_user_id");
		mProfileFansAdapter = new ProfileFansAdapter();
		mFansListInfo = new FansListInfo();
		mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.activity_profile_fans_progress_layout);
		mPullRefreshListView = (PullRefreshListView) fragmentView.findViewById(R.id.activity_profile_fans_listview);
		mPullRefreshListView.setAdapter(mProfileFansAdapter);
	}

	@Override
	protected void registerListener() {
		mProfileFansAdapter.setOnConcernAction(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		// Load-more starts disabled; loadMoreDatasEnabled turns it on once a full page arrives.
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	@Override
	protected void initRequireDatas() {

	}

	@Override
	protected void LoadData() {
		Logger.e("userId"+userId+"asd"+ZinTaoApplication.getUserId_2());
		// Together with hasLoadOnce, the prepared and visible flags make sure the progress view
		// and first request happen only once.
		if (isPrepared && isVisible && !hasLoadOnce) {
                mProgressLayout.showProgress();
                loadFansListDatasByPage(mCurrentPage);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions include header rows, so these are subtracted to get the data index; a tap
		// on a header gives a negative index and is ignored.
		int dataPosition = position - mPullRefreshListView.getHeaderViewsCount();
		if (dataPosition >= 0) {
			if (!mFansListInfo.isEmpty()) {
				if (mFansListInfo.getFansInfos() != null && mFansListInfo.getFansInfos() != null) {
					forward2ProfileIndex(dataPosition);
				}
			}
		}
	}

	@Override
	public void onLoadMore(AbsListView view) {
		// mCurrentPage already points past the last loaded page, because displayFansListDatas
		// increments it after each success.
		loadFansListDatasByPage(mCurrentPage);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// Resetting to page 1 makes displayFansListDatas clear the old rows before it adds the
		// fresh page.
		mCurrentPage = 1;
		loadFansListDatasByPage(mCurrentPage);
	}

	@Override
	public void onConcernAction(FansInfo fansInfo) {
		dealWithConcern(fansInfo);
	}
	
	private void dealWithConcern(FansInfo fansInfo) {
		if (fansInfo != null) {
			// A viewer who is not logged in is sent to the login screen, and the follow state is
			// left unchanged.
			if ( !ZinTaoApplication.isLogin() ) {
				Intent intent = new Intent(getActivity(), ProfileLoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getActivity().startActivity(intent);
				return;
			}
			if (fansInfo.getIsIdol() == 1) { //已经添加了关注，那么点击则取消关注
				cancelConcern(fansInfo);
			} else {
				addConcern(fansInfo);
			}
		}
	}
	
	private void loadFansListDatasByPage(int currentPage) {
		if(!TextUtils.isEmpty(userId)){
			ProfileConcernManager.loadProfileConcernListDatasByPage(getActivity(), currentPage, userId, ZinTaoApplication.getUserId_2(), 
					new GsonHttpRequestProxy.IHttpResponseCallback<FansListInfo>() {
				@Override
				public void httpResponseSuccess(int requestWhat, FansListInfo fansListInfo) {
					// Both the success path and the error path stop the refresh or load-more
					// indicator, so the list is not left spinning.
					mProgressLayout.showContent();
					displayPullRefreshListViewStatus();
					if (fansListInfo != null) {
						// The attachment path from the reply is given to the adapter before the
						// rows are shown.
						mProfileFansAdapter.setAttachmentPath(fansListInfo.getAttachmentPath());
					}
					displayFansListDatas(requestWhat, fansListInfo);
				}
				@Override
				public void httpResponseEror(int requestWhat, String errorMsg) {
					mProgressLayout.showContent();
					displayPullRefreshListViewStatus();
					ToastUtils.showLongToast(getActivity(), errorMsg);
				}
			});
		}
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
	
	private void loadMoreDatasEnabled() {
		// Pages are taken as 10 rows. mCurrentPage still holds the page just loaded, so fewer rows
		// than 10 times that page means the last page was short. Example: on page 2, 17 rows gives
		// 17 < 20 and disables load-more, while 20 rows keeps it enabled.
		if (mFansListInfo.size() < mCurrentPage * 10) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	private void displayFansListDatas(int requestWhat, FansListInfo fansListInfo) {
		if (fansListInfo != null ) {
			// A reply is merged only when requestWhat is 0 and the status is 1; any other reply
			// just shows its message.
			if(requestWhat == 0 && 1 == fansListInfo.getStatus()){
				displayPullRefreshListViewStatus();
				hasLoadOnce = true;
				// Page 1 replaces the accumulated rows; later pages are appended to them.
				if (mCurrentPage == 1) {
					mFansListInfo.clear();
				}
				mFansListInfo.addAll(fansListInfo);
				mProfileFansAdapter.resetDats(mFansListInfo.getFansInfos());
				// Called before mCurrentPage is incremented, so the size check uses the page that
				// was just loaded.
				loadMoreDatasEnabled();
				mCurrentPage ++;
				return;
			}
			displayPullRefreshListViewStatus();
			ToastUtils.showLongToast(getActivity(), fansListInfo.getMessage());
		}
	}
	
	private void forward2ProfileIndex(int position){
		if (mFansListInfo.getFansInfos() != null) {
			// position is the data index from onItemClick, already adjusted for header rows.
			FansInfo fansInfo = mFansListInfo.getFansInfos().get(position);
			if (fansInfo != null) {
				Intent intent = new Intent(getActivity(), ProfileIndexActivity.class);
				intent.putExtra("user_id", fansInfo.getUserId());
				startActivity(intent);
			}
		}
	}
	
	private void cancelConcern(final FansInfo fansInfo) {
		UserConcernManager.cancelConcern(getActivity(), fansInfo.getUserId(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int requestWhat, BaseBean baseBean) {
				if (baseBean != null) {
					ToastUtils.showShortToast(getActivity(), baseBean.getMessage());
					// The message is always shown, but the local isIdol flag is cleared, and the
					// adapter redrawn, only when the server reports success.
					if (requestWhat == 0 && baseBean.getStatus() == 1) {
						fansInfo.setIsIdol(0);
						mProfileFansAdapter.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void httpResponseEror(int requestWhat, String errorMsg) {
				ToastUtils.showLongToast(getActivity(), errorMsg);
			}
		});
	}
	
	private void addConcern(final FansInfo fansInfo) {
		UserConcernManager.addConcern(getActivity(), fansInfo.getUserId(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int requestWhat, BaseBean baseBean) {
				if (baseBean != null) {
					ToastUtils.showShortToast(getActivity(), baseBean.getMessage());
					// Mirrors cancelConcern, but sets isIdol to 1 when the server reports success.
					if (requestWhat == 0 && baseBean.getStatus() == 1) {
						fansInfo.setIsIdol(1);
						mProfileFansAdapter.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void httpResponseEror(int requestWhat, String errorMsg) {
				ToastUtils.showLongToast(getActivity(), errorMsg);
			}
		});
	}



}
