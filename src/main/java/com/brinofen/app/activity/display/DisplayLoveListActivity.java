/*
 * Lists the users who loved one share, fetched page by page from the server, and lets the viewer
 * follow or unfollow each of them or open a tapped user's profile. initializeViews reads the share
 * id and builds the adapter, and requestRelativeDatas fetches page mCurrentPage. Pull-down
 * refetches from page 1 and load-more fetches the next page. displayFansListDatas merges each good
 * page into mFansListInfo, resets the adapter, decides whether load-more stays on and advances the
 * page counter. Follow changes go through UserConcernManager, flip the row's flag only after the
 * server succeeds, and post a FansSynchronousInfo on EventBus.
 */
package com.brinofen.app.activity.display;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.profile.ProfileConcernAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.FansInfo;
import com.brinofen.app.bean.profile.FansListInfo;
import com.brinofen.app.bean.synchronous.FansSynchronousInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.profile.ProfileFansManager;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

/**
 *  ==============================================
 *	晒单喜爱者列表
 */
public class DisplayLoveListActivity 	extends   BaseActivity 
										implements OnPullRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener{
	
	/**
	 * The logged-in viewer's id, filled in by dealWithConcern just before a follow request;
	 * sendSynchonousMessage reads it later from the callback.
	 */
	private String mUserId;
	private String mShareId;
	
	/**
	 * Page to request next: it starts at 1, goes up only after a page is accepted, and is reset to
	 * 1 by pull-down.
	 */
	private int mCurrentPage = 1;
	
	/**
	 * Rows gathered across all loaded pages; it is cleared only when page 1 comes back, so
	 * refreshes replace the list and load-more appends to it.
	 */
	private FansListInfo          mFansListInfo;
	
	private ProgressLayout        mProgressLayout;
	private PullRefreshListView   mPullRefreshListView;
	
	private ProfileConcernAdapter mProfileFansAdapter;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_display_love_list_layout;
	}

	@Override
	protected void clearRequestTask() {
		ProfileFansManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		// Without a share id no request is made, so the progress view is never shown.
		if (!TextUtils.isEmpty(mShareId)) {
			mProgressLayout.showProgress();
			loadLoveList(mCurrentPage);
		}
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		mProfileFansAdapter = new ProfileConcernAdapter();
		mFansListInfo = new FansListInfo();
		mShareId = getIntent().getStringExtra("share_id");
		
		mProgressLayout = (ProgressLayout) 			   findViewById(R.id.activity_love_list_progress_layout);
		mPullRefreshListView = (PullRefreshListView)   findViewById(R.id.activity_love_list_listview);
		mPullRefreshListView.setAdapter(mProfileFansAdapter);
		
		mProfileFansAdapter.setOnConcernAction(new ProfileConcernAdapter.IonConcernAction() {

			@Override
			public void onConcernAction(FansInfo fansInfo) {
				dealWithConcern(fansInfo);
			}
		});
	
		// If the extra is missing, string concatenation records "share_id=null".
		PageStatisticsManager.markPage(this, "share_id=" + mShareId, "1_11");
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		// Load-more starts off; loadMoreDatasEnabled turns it on once a page fills the list.
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Header views shift adapter positions, so the header count is subtracted; a negative
		// result means a header was tapped.
		int currentPosition = position - mPullRefreshListView.getHeaderViewsCount();
		if (currentPosition >= 0 && !mFansListInfo.isEmpty() && 
				mFansListInfo != null && mFansListInfo.getFansInfos() != null) {
			forward2ProfileIndex(currentPosition);
		}
	}

	@Override
	public void onLoadMore(AbsListView absListView) {
		// mCurrentPage already points past the last accepted page, so the same call serves both
		// the first load and the following ones.
		loadLoveList(mCurrentPage);
	}

	@Override
	public void onPullDownRefresh(AbsListView absListView) {
		// Resetting to 1 makes displayFansListDatas clear the old rows before adding the new page.
		mCurrentPage = 1;
		loadLoveList(mCurrentPage);
	}

	/**
	 * Every caller passes mCurrentPage, so the argument is a page number.
	 */
	private void loadLoveList(int firstIndex) {
		ProfileFansManager.loadDisplayLoveList(this, mShareId, firstIndex, new	GsonHttpRequestProxy.IHttpResponseCallback<FansListInfo>(){

			@Override
			public void httpResponseSuccess(int statusCode, FansListInfo result) {
				
				// Success and error both switch to content and restore the list's refresh status
				// first, so the spinner goes away whatever the outcome.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				
				mProfileFansAdapter.setAttachmentPath(result.getAttachmentPath());
				
				displayFansListDatas(statusCode, result);
			}

			@Override
			public void httpResponseEror(int statusCode, String failMessage) {
				
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				
				ToastUtils.showLongToast(DisplayLoveListActivity.this, failMessage);
			}
			
			
		});
	}
	
	private void displayFansListDatas(int statusCode, FansListInfo result) {
		
		if (result != null) {
			
			// A page counts only when the transport code is 0 and the body status is 1. Otherwise
			// the body's message is shown and the counter is not advanced, so the next try asks
			// for the same page.
			if (statusCode == 0 && 1 == result.getStatus()) {
				
				if (mCurrentPage == 1) {
					mFansListInfo.clear();
				}
				
				mFansListInfo.addAll(result);
				mProfileFansAdapter.resetDats(mFansListInfo.getFansInfos());
				loadMoreDatasEnabled();
				
				++mCurrentPage;
			}
			else {
				ToastUtils.showLongToast(DisplayLoveListActivity.this, result.getMessage());
			}
		}
	}
	
	private void loadMoreDatasEnabled() {
		// Called before the increment. Example: the first page brings 10 rows, and 10 < 1*10 is
		// false, so load-more is on and the page becomes 2. The next page adds 7, and 17 < 2*10,
		// so load-more turns off.
		if (mFansListInfo.size() < (mCurrentPage * 10)) {
			mPullRefreshListView.setLoadMoreEnable(false);
		}
		else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	private void dealWithConcern(FansInfo fansInfo) {
		
		// Logged before the null and login checks, so every tap is counted.
		MobclickAgent.onEvent(this, "share_more_love_follow");
		
		if (fansInfo != null) {
			
			if (!ZinTaoApplication.isLogin()) {
				forward2Login();
				return;
			}
			
			mUserId = ZinTaoApplication.getUserId_2();
			
			// An isIdol of 1 means the viewer already follows this user, so the tap unfollows at
			// once, with no confirmation. Any other value follows.
			if (fansInfo.getIsIdol() == 1) {
				cancelConcern(fansInfo);
			}
			else {
				addConcern(fansInfo);
			}
		}
	}
	
	private void addConcern(final FansInfo fansInfo) {
		UserConcernManager.addConcern(this, fansInfo.getUserId(), 
					ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>(){

			@Override
			public void httpResponseSuccess(int statusCode, BaseBean result) {
				if (result != null) {
					ToastUtils.showShortToast(DisplayLoveListActivity.this, result.getMessage());
					if (statusCode == 0 && result.getStatus() == 1) {
						// The +1 is posted, the row flag is set and the list is redrawn only on a
						// status of 1; any other body shows only its message.
						sendSynchonousMessage(1);
						fansInfo.setIsIdol(1);
						mProfileFansAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void httpResponseEror(int statusCode, String failMessage) {
				ToastUtils.showLongToast(DisplayLoveListActivity.this, failMessage);
			}
		});
	}
	
	private void cancelConcern(final FansInfo fansInfo) {
		UserConcernManager.cancelConcern(this, fansInfo.getUserId(), 
				ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>(){

					@Override
					public void httpResponseSuccess(int statusCode, BaseBean result) {
						if (result != null) {
							ToastUtils.showShortToast(DisplayLoveListActivity.this, result.getMessage());
							if (statusCode == 0 && result.getStatus() == 1) {
								sendSynchonousMessage(-1);
								fansInfo.setIsIdol(0);
								mProfileFansAdapter.notifyDataSetChanged();
							}
						}
					}
					
			@Override
			public void httpResponseEror(int statusCode, String failMessage) {
				ToastUtils.showLongToast(DisplayLoveListActivity.this, failMessage);
			}
		});
	}
	
	
	/**
	 * 		同步关注数变化：关注为 1，取消关注为 -1
	 */
	private void sendSynchonousMessage(int action) {
		
		FansSynchronousInfo fansSynchronousInfo = new FansSynchronousInfo();
		// The id is the viewer's own (mUserId), and fansNum holds the change, +1 or -1, not a
		// total.
		fansSynchronousInfo.setUserId(mUserId);
		fansSynchronousInfo.setFansNum(action);
		EventBus.getDefault().post(fansSynchronousInfo);
	}
	
	
	private void forward2ProfileIndex(int position) {
		
		if (mFansListInfo.getFansInfos() != null) {
			// The position comes from onItemClick after the header offset, so it indexes the
			// gathered list directly.
			FansInfo fansInfo = mFansListInfo.getFansInfos().get(position);
			if (fansInfo != null) {
				Intent intent = new Intent(this, ProfileIndexActivity.class);
				intent.putExtra("user_id", fansInfo.getUserId());
				startActivity(intent);
			}
		}
	}
}
