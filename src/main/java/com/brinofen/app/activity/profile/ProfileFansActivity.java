/*
 * Shows one user's fans as a paged, pull-to-refresh list. The user id comes from the "user_id"
 * intent extra; mCurrentPage always names the next page to request, and each successful page is
 * appended to mFansListInfo and pushed whole into the adapter, while pull-down resets to the first
 * page and replaces the list. A follow button in each row routes through dealWithConcern to a
 * follow or unfollow request, whose success flips the row's flag and posts a FansSynchronousInfo
 * event on EventBus. requestRelativeDatas uses the views from initializeViews, so it needs them
 * found first.
 */
package com.brinofen.app.activity.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.ProfileFansAdapter;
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
import com.ypy.eventbus.EventBus;

/**
 * 功能说明：粉丝列表
 */
public class ProfileFansActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener,
		AdapterView.OnItemClickListener{

	/**
	 * Next page to fetch: it is reset to FIRST_PAGE on refresh and advanced only after a
	 * successful page, so a failed load retries the same page.
	 */
	private int mCurrentPage = ProfileFansManager.FIRST_PAGE;
	
	private TextView mActionBarTitle;
	
	private ProgressLayout mProgressLayout;
	
	private PullRefreshListView mPullRefreshListView;
	
	/**
	 * Holds every page loaded so far; the adapter is always reset from its full list, not given
	 * just the new page.
	 */
	private FansListInfo mFansListInfo;							// 粉丝列表实体类
	
	private ProfileFansAdapter mProfileFansAdapter;				// 适配器
	
	private String mUserId;

	@Override
	protected void clearRequestTask() {
		ProfileFansManager.clearProfileFansListDatasByPageTask();
	}
	
	@Override
	protected void requestRelativeDatas() {
		setAdapter();
		// Created before the first load, so onItemClick and displayFansListDatas never see it
		// null.
		mFansListInfo = new FansListInfo();
		mUserId = getIntent().getStringExtra("user_id");
		setActionBarTitle();
		// The progress view is swapped for content only when a response, success or error,
		// arrives.
		mProgressLayout.showProgress();
		loadFansListDatasByPage(mCurrentPage);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		// Load-more starts off and is turned on by loadMoreDatasEnabled only after a page fills
		// its share.
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	@Override
	public void onPullDownRefresh(AbsListView view) {
		mCurrentPage = ProfileFansManager.FIRST_PAGE;
		loadFansListDatasByPage(mCurrentPage);
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		// mCurrentPage already points past the last loaded page, so this fetches the following
		// one.
		loadFansListDatasByPage(mCurrentPage);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		mActionBarTitle = (TextView) findViewById(R.id.app_action_bar_title);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_fans_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_fans_listview);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count header views, so they are subtracted to get an index into the fans
		// list; a tap on a header gives a negative index and is ignored.
		position = position - mPullRefreshListView.getHeaderViewsCount();
		
		if (position >= 0) {

			if (!mFansListInfo.isEmpty() && mFansListInfo.getFansInfos() != null) {
				
				if (mFansListInfo.getFansInfos() != null) {
					forward2ProfileIndex(position);
				}
				
			}
		}
	}
	
	/**
	 * 设置Actionbar文本(我的粉丝、Ta的粉丝)
	 */
	private void setActionBarTitle() {
		// With no user id the title is left as the layout sets it and no page is marked.
		if(!TextUtils.isEmpty(mUserId)){
			// Only another user's list gets the "Ta" fans title; the signed-in user's own list
			// keeps the default title and is marked with a different page code.
			if(!mUserId.equals(ZinTaoApplication.getUserId_2())){
				mActionBarTitle.setText(R.string.profile_ta_fans_tip);
				PageStatisticsManager.markPage(this,"t_user_id="+mUserId,"1_7");
			}else{
				PageStatisticsManager.markPage(this,"t_user_id="+mUserId,"4_3");
			}
		}
	}
	
	/**
	 * 跳转到用户首页
	 * @param position
	 */
	private void forward2ProfileIndex(int position){
		if(mFansListInfo.getFansInfos() != null){	
			// The adapter was reset from this same list, so the row index maps straight onto it.
			FansInfo fansInfo = mFansListInfo.getFansInfos().get(position);
			
			if(fansInfo != null){
				Intent intent = new Intent(this,ProfileIndexActivity.class);
				intent.putExtra("user_id", fansInfo.getUserId());
				startActivity(intent);
			}	
		}
	}
	
	private void setAdapter() {
		mProfileFansAdapter = new ProfileFansAdapter();
		mPullRefreshListView.setAdapter(mProfileFansAdapter);
		
		mProfileFansAdapter.setOnConcernAction(new ProfileFansAdapter.IonConcernAction() {
			
			@Override
			public void onConcernAction(FansInfo fansInfo) {
				dealWithConcern(fansInfo);
			}
		});
	}
	
	/**
	 * add/cancel关注处理
	 * @param fansInfo
	 */
	private void dealWithConcern(FansInfo fansInfo){
		if(fansInfo != null){
			// Following needs a signed-in user, so a logged-out tap opens the login screen instead
			// of sending a request.
			if(!ZinTaoApplication.isLogin()){
				Intent intent = new Intent(ProfileFansActivity.this,ProfileLoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}else {
				// isIdol 1 means the signed-in user already follows this fan, so the tap
				// unfollows; any other value follows.
				if (fansInfo.getIsIdol() == 1) {
					cancelConcern(fansInfo);
				} else {
					addConcern(fansInfo);
				}
			}
		}
	}
	
	/**
	 * 加关注
	 * @param fansInfo
	 */
	private void addConcern(final FansInfo fansInfo) {
		UserConcernManager.addConcern(this, fansInfo.getUserId(), ZinTaoApplication.getUserId_2(),
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

					@Override
					public void httpResponseSuccess(int code,
							BaseBean baseBean) {
						if (baseBean != null) {
							ToastUtils.showLongToast(ProfileFansActivity.this, baseBean.getMessage());
							// The server message is toasted whatever the status, but the row
							// changes only when both code is 0 and status is 1.
							if (code == 0 && baseBean.getStatus() == 1) {
								sendSynchonousMessage(1);
								// Flips the row's flag in place and redraws, so the next tap on
								// the same row sends the opposite request without reloading the
								// list.
								fansInfo.setIsIdol(1);							
								mProfileFansAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String errorString) {
						ToastUtils.showLongToast(ProfileFansActivity.this,
								errorString);
					}
		});
	}
	
	/**
	 * 取消关注
	 * @param fansInfo
	 */
	private void cancelConcern(final FansInfo fansInfo) {
		UserConcernManager.cancelConcern(this, fansInfo.getUserId(), ZinTaoApplication.getUserId_2(),
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

					@Override
					public void httpResponseSuccess(int code,
							BaseBean baseBean) {
						if (baseBean != null) {
							ToastUtils.showLongToast(ProfileFansActivity.this, baseBean.getMessage());
							if (code == 0 && baseBean.getStatus() == 1) {
								// Posts -1 for an unfollow, matching the +1 posted by addConcern.
								sendSynchonousMessage(-1);
								fansInfo.setIsIdol(0);
								mProfileFansAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String errorString) {
						ToastUtils.showLongToast(ProfileFansActivity.this,
								errorString);
					}
		});
	}
	
	/**
	 * 通知个人中心被关注数量更改
	 * @param change
	 */
	private void sendSynchonousMessage(int change){
		FansSynchronousInfo fsi = new FansSynchronousInfo();
		// Tagged with the user whose fans list this is, with a change of +1 or -1 for listeners to
		// apply.
		fsi.setUserId(mUserId);
		fsi.setFansNum(change);
		EventBus.getDefault().post(fsi);
	}
	
	/**
	 * 加载粉丝列表
	 * @param currentPage
	 */
	private void loadFansListDatasByPage(int currentPage){
		// Without a user id no request is sent and nothing on screen changes.
		if(!TextUtils.isEmpty(mUserId)){
			ProfileFansManager.loadProfileFansListDatasByPage(this,currentPage, mUserId,ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<FansListInfo>() {

				@Override
				public void httpResponseSuccess(int code, FansListInfo baseBean) {
					mProgressLayout.showContent();
					if(baseBean != null){
						mProfileFansAdapter.setAttachmentPath(baseBean.getAttachmentPath());
					}
					displayFansListDatas(code, baseBean);
				}

				@Override
				public void httpResponseEror(int code, String errorString) {
					mProgressLayout.showContent();
					// Stops any running refresh or load-more indicator; mCurrentPage is left as it
					// was.
					displayPullRefreshListViewStatus();
					ToastUtils.showLongToast(ProfileFansActivity.this, errorString);
				}
			});
		}
	}
	
	/**
	 * 显示和一页数据相关状态
	 */
	private void displayPullRefreshListViewStatus(){
		if(mPullRefreshListView.isRefreshing()){
			mPullRefreshListView.stopPullRefresh();
		}
		
		if(mPullRefreshListView.isLoadingMore()){
			mPullRefreshListView.stopLoadMore();
		}
	}
	
	/**
	 * 设置上拉加载更多是否可用
	 */
	private void loadMoreDatasEnabled(){
		// Compares everything loaded so far with a full set of pages; for example with PAGE_SIZE
		// 20, FIRST_PAGE 1 and page 2 just loaded, 35 items gives 35 < 40, so load-more turns off,
		// while 40 items keeps it on.
		if(mFansListInfo.size() < ProfileFansManager.PAGE_SIZE * mCurrentPage){
			mPullRefreshListView.setLoadMoreEnable(false);
		}else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	/**
	 * 显示粉丝列表数据
	 * @param code
	 * @param baseBean
	 */
	private void displayFansListDatas(int code, FansListInfo baseBean){
		if(baseBean != null){
			if(code == 0 && 1 == baseBean.getStatus()){
				
				// Only a first-page result clears the old rows, so pull-down refresh replaces the
				// list while load-more appends to it.
				if(mCurrentPage == ProfileFansManager.FIRST_PAGE){
					mFansListInfo.clear();
				}
				
				mFansListInfo.addAll(baseBean);
				
				mProfileFansAdapter.resetDats(mFansListInfo.getFansInfos());
				
				displayPullRefreshListViewStatus();
				// Runs before mCurrentPage++, so the size check uses the number of the page just
				// loaded.
				loadMoreDatasEnabled();
				mCurrentPage++;
			} else {
				// A failed status still stops the indicators, and the page counter is not
				// advanced.
				displayPullRefreshListViewStatus();
				ToastUtils.showLongToast(ProfileFansActivity.this, baseBean.getMessage());
			}
		}
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_fans_layout;
	}
}
