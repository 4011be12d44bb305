/*
 * Shows the follow list of the user given by the "user_id" intent extra, fetched page by page
 * through ProfileConcernManager, with a follow or unfollow action on each row.
 * requestRelativeDatas builds the adapter and the accumulating FansListInfo, reads the target id,
 * sets the title and loads mCurrentPage. Refresh and load-more reuse loadConcernListDatasByPage.
 * displayConcernListDatas merges each result, stops the list spinners, sets load-more and advances
 * the page. Follow actions go through UserConcernManager; on success they flip the row's idol flag
 * and post a FansSynchronousInfo on EventBus. Tapping a row opens that user's
 * ProfileIndexActivity.
 */
package com.brinofen.app.activity.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.ProfileConcernAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.FansInfo;
import com.brinofen.app.bean.profile.FansListInfo;
import com.brinofen.app.bean.synchronous.FansSynchronousInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileConcernManager;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.ypy.eventbus.EventBus;

/**
 * 关注列表 
 *
 */
public class ProfileConcernActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener,AdapterView.OnItemClickListener{

	private TextView mActionBarTitle;
	/**
	 * Holds every page loaded so far. It is created in requestRelativeDatas, which onItemClick and
	 * loadMoreDatasEnabled rely on having run.
	 */
	private FansListInfo mFansListInfo;
	private ProfileConcernAdapter mProfileConcernAdapter;
	private PullRefreshListView mPullRefreshListView;
	private ProgressLayout mProgressLayout;
	private String mUserId;
	/**
	 * Next page to request. It is reset to FIRST_PAGE on refresh and incremented after each
	 * successful response.
	 */
	private int mCurrentPage = ProfileConcernManager.FIRST_PAGE;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_concern_layout;
	}

	@Override
	protected void clearRequestTask() {
		ProfileConcernManager.clearProfileConcernListDatasByPageTask();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mActionBarTitle = (TextView) findViewById(R.id.app_action_bar_title);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_profile_concern_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_profile_concern_listview);
	}

	@Override
	protected void requestRelativeDatas() {
		// The adapter is created and attached before any request, because the load callback writes
		// into it.
		setAdapter();
		
		mFansListInfo = new FansListInfo();
		// When this extra is missing or empty, loadConcernListDatasByPage sends no request.
		mUserId = getIntent().getStringExtra("user_id");
		setActionBarTitle();
		
		mProgressLayout.showProgress();
		loadConcernListDatasByPage(mCurrentPage);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		mCurrentPage = ProfileConcernManager.FIRST_PAGE;
		loadConcernListDatasByPage(mCurrentPage);
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadConcernListDatasByPage(mCurrentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final int index = position - mPullRefreshListView.getHeaderViewsCount();
		if(index >= 0){
			// Both checks guard the list lookup in forward2ProfileIndex against an empty or absent
			// list.
			if(!mFansListInfo.isEmpty() && mFansListInfo.getFansInfos() != null){
				forward2ProfileIndex(index);
			}
		}
	}

	/**
	 * set Action bar title
	 * 设置标题
	 */
	private void setActionBarTitle() {
		if(!TextUtils.isEmpty(mUserId)){
			// The title changes only when the list belongs to someone other than the app user; for
			// the user's own list the layout's default title stays.
			if(!mUserId.equals(ZinTaoApplication.getUserId_2())){
				mActionBarTitle.setText(R.string.profile_ta_concern_tp);
			}
		}
	}

	/**
	 * forward to ProfileIndexActivity
	 * 跳转到目标个人首页
	 * @param position
	 */
	private void forward2ProfileIndex(int position) {
		if(mFansListInfo.getFansInfos() != null){
			FansInfo fansInfo = mFansListInfo.getFansInfos().get(position);
			if(fansInfo != null){
				//查看自己的主页活着他人主页
				Intent intent = new Intent(this, ProfileIndexActivity.class);
				intent.putExtra("user_id", fansInfo.getUserId());
				startActivity(intent);
			}
		}
	}

	/**
	 * create and set adapter
	 * 创建并设置适配器
	 */
	private void setAdapter() {
		mProfileConcernAdapter = new ProfileConcernAdapter();
		mPullRefreshListView.setAdapter(mProfileConcernAdapter);
		mProfileConcernAdapter.setOnConcernAction(new ProfileConcernAdapter.IonConcernAction() {
			
			@Override
			public void onConcernAction(FansInfo fansInfo) {
				dealWithConcern(fansInfo);
			}
		});
	}

	/**
	 * deal with concern ,add concern or cancel concern
	 * 处理关注，就关注和取消关注
	 * @param fansInfo
	 */
	private void dealWithConcern(FansInfo fansInfo) {
		if(fansInfo != null){
			// Without a login the user is sent to the login screen and no follow request is made.
			if(!ZinTaoApplication.isLogin()){
				forward2Login();
				return ;
			}
			// An idol flag of 1 means the row is already followed, so the action unfollows; any
			// other value follows.
			if(fansInfo.getIsIdol() == 1){
				cancelConcern(fansInfo);
			}else{
				addConcern(fansInfo);
			}
		}
	}

	/**
	 * add concern action, send request by manager and display result
	 * 添加关注动作， 提交服务器数据并根据结果显示列表
	 * @param fansInfo
	 */
	private void addConcern(final FansInfo fansInfo) {
		UserConcernManager.addConcern(this, fansInfo.getUserId(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int code, BaseBean t) {
				if(t != null){
					ToastUtils.showLongToast(ProfileConcernActivity.this, t.getMessage());
					if(code == 0 && t.getStatus() == 1){
						// fansInfo is the adapter's own row object, changed in place, so
						// notifyDataSetChanged redraws the button without reloading the list.
						sendSynchonousMessage(1);
						fansInfo.setIsIdol(1);
						mProfileConcernAdapter.notifyDataSetChanged();
					}
				}
			}
			
			@Override
			public void httpResponseEror(int code, String result) {
				ToastUtils.showLongToast(ProfileConcernActivity.this, result);
			}
		});
	}

	/**
	 * cancel concern action, send request by manager and display result
	 * 取消关注动作， 提交服务器数据并根据结果显示列表
	 * @param fansInfo
	 */
	private void cancelConcern(final FansInfo fansInfo) {
		UserConcernManager.cancelConcern(this, fansInfo.getUserId(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int code, BaseBean t) {
				if(t != null){
					ToastUtils.showLongToast(ProfileConcernActivity.this, t.getMessage());
					if(code == 0 && t.getStatus() == 1){
						// Posts -1 as the count change, mirroring the +1 sent on follow.
						sendSynchonousMessage(-1);
						fansInfo.setIsIdol(0);
						mProfileConcernAdapter.notifyDataSetChanged();
					}
				}
			}
			
			@Override
			public void httpResponseEror(int code, String result) {
				ToastUtils.showLongToast(ProfileConcernActivity.this, result);
			}
		});
	}

	/**
	 * send synchonous message to update data
	 * 发送同步消息更新数据
	 * @param type
	 */
	private void sendSynchonousMessage(int type) {
		FansSynchronousInfo fansSynchronousInfo = new FansSynchronousInfo();
		// The event carries mUserId, the owner of the viewed list, not the user just followed. The
		// fans-number field holds +1 or -1 as a change, not a total.
		fansSynchronousInfo.setUserId(mUserId);
		fansSynchronousInfo.setFansNum(type);
		EventBus.getDefault().post(fansSynchronousInfo);
	}

	/**以分页形式加载关注列表数据**/
	private void loadConcernListDatasByPage(final int currentPaeg) {
		if(!TextUtils.isEmpty(mUserId)){
			ProfileConcernManager.loadProfileConcernListDatasByPage(this, currentPaeg, mUserId, ZinTaoApplication.getUserId_2(),
					new GsonHttpRequestProxy.IHttpResponseCallback<FansListInfo>() {

						@Override
						public void httpResponseSuccess(int code, FansListInfo t) {
							mProgressLayout.showContent();
							if(t != null){
								// The attachment path is set before the status is checked, so it
								// is applied even when the response reports failure.
								mProfileConcernAdapter.setAttachmentPath(t.getAttachmentPath());
							}
							displayConcernListDatas(code, t);
						}

						@Override
						public void httpResponseEror(int code, String result) {
							mProgressLayout.showContent();
							// On a network error only the spinners stop; mCurrentPage is
							// unchanged, so the next load-more retries the same page.
							displayPullRefreshListViewStatus();
							ToastUtils.showLongToast(ProfileConcernActivity.this, result);
						}

					});
		}
	}

    private void displayPullRefreshListViewStatus() {
    	if(mPullRefreshListView.isRefreshing()){
    		mPullRefreshListView.stopPullRefresh();
    	}
    	if(mPullRefreshListView.isLoadingMore()){
    		mPullRefreshListView.stopLoadMore();
    	}
	}

    private void loadMoreDatasEnabled() {
		// Load-more turns off as soon as the total falls short of full pages. If PAGE_SIZE were
		// 10, then on page 3, 30 rows keep it on and 26 turn it off.
		if(mFansListInfo.size() < (ProfileConcernManager.PAGE_SIZE * mCurrentPage)){
			mPullRefreshListView.setLoadMoreEnable(false);
		}else{
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

	/**显示关注列表**/
	private void displayConcernListDatas(int code, FansListInfo t) {
		if(t != null){
			if(code == 0 && 1 == t.getStatus()){
				// Page 1 replaces the accumulated rows; later pages append through addAll.
				if(mCurrentPage == ProfileConcernManager.FIRST_PAGE){
					mFansListInfo.clear();
				}
				mFansListInfo.addAll(t);
				mProfileConcernAdapter.resetDats(mFansListInfo.getFansInfos());
				displayPullRefreshListViewStatus();
				loadMoreDatasEnabled();
				
				// The increment comes after loadMoreDatasEnabled, so that check uses the page
				// number just loaded.
				mCurrentPage ++;
			}else{
				displayPullRefreshListViewStatus();
				ToastUtils.showLongToast(ProfileConcernActivity.this, t.getMessage());
			}
		}
	}
}
