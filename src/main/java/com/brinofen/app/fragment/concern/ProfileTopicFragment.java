/*
 * Shows, in a pull-to-refresh grid, the topics followed by the bundle's t_user_id, requested page
 * by page together with the logged-in user's id. LoadData sends the first request only when the
 * fragment is prepared and visible, no valid response has come yet and the app reports a login.
 * Pulling down resets to page 1, and pulling up asks for mCurrentPage, which displayData has
 * already moved to the next page. After each page, loadMoreDatasEnabled switches the grid between
 * both-direction and pull-down-only mode.
 */
package com.brinofen.app.fragment.concern;

import com.brinofen.app.R;
import com.brinofen.app.adapter.profile.ProfileTopicAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.ProfileTopicBase;
import com.brinofen.app.bean.profile.TopicListData;
import com.brinofen.app.fragment.master.BaseMasterFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.ProfileTopicManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase;
import com.brinofen.app.widget.pullrefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class ProfileTopicFragment  extends BaseMasterFragment implements PullToRefreshBase.OnRefreshListener2{

	// 我关注的专题
	private PullToRefreshGridView	mPullRefreshListView;
	// 专题适配器
	private ProfileTopicAdapter  mProfileTopicAdapter;
	// 进度条控件
	private ProgressLayout mProgressLayout;
	/**
	 * Items shown by the adapter; cleared on page 1 and appended to on later pages.
	 */
	private List<TopicListData> topicList;
	// 当前页码
	private int mCurrentPage = 1;
	/**
	 * Set by any response with status 1 and code 0, even one without data, which stops later
	 * visible calls from loading again.
	 */
	private boolean hasLoadOnce;
	private String userId;

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_special_topic;
	}

	@Override
	protected void initViews() {
		mProfileTopicAdapter = new ProfileTopicAdapter();
		topicList = new ArrayList<TopicListData>();
		mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.fragment_special_topic_progress_layout);
		mPullRefreshListView = (PullToRefreshGridView) fragmentView.findViewById(R.id.fragment_special_topic);
		mPullRefreshListView.setAdapter(mProfileTopicAdapter);
	}

	@Override
	protected void prepareData() {
		userId = mBundle.getString("t_user_id");
	}

	@Override
	protected void registerListener() {
		// Both directions are allowed until a short page narrows it to pull-down only.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(this);
	}

	@Override
	protected void initRequireDatas() {}

	@Override
	protected void LoadData() {
		if(!isPrepared || !isVisible || hasLoadOnce){
			return;
		}
		// When logged out nothing is requested and hasLoadOnce stays false, so a later visible
		// call tries again.
		if(ZinTaoApplication.isLogin()){
			mProgressLayout.showProgress();
			loadTopicData(mCurrentPage);
		}
	}

	/**
	 * 加载更多数据并显示可用
	 */
	private void loadMoreDatasEnabled() {
		// 数据不足一页时关闭上拉加载
		if(topicList.size() < mCurrentPage * ProfileTopicManager.PAGE_SIZE){
			// A short page switches the grid to pull-down refresh only. With a page size of 10, 15 topics
			// after page 2 is short.
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			displayRefrashStatus();
		}else {
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			displayRefrashStatus();
		}
	}

	/**
	 * 加载专题列表
	 */
	private void loadTopicData(final int page){

		// Each request carries the current user's id, the bundle's t_user_id, the page and the
		// fixed page size.
		ProfileTopicManager.loadTopic(getActivity(), ZinTaoApplication.getUserId_2(),userId, page, ProfileTopicManager.PAGE_SIZE, new GsonHttpRequestProxy.IHttpResponseCallback<ProfileTopicBase>() {

			@Override
			public void httpResponseSuccess(int code, ProfileTopicBase base) {
				mProgressLayout.showContent();
				// Ends any running pull animation before the result is applied.
				mPullRefreshListView.onRefreshComplete();
				displayData(code, base);
			}

			@Override
			public void httpResponseEror(int code, String result) {
				mProgressLayout.showContent();
				mPullRefreshListView.onRefreshComplete();
				ToastUtils.showLongToast(getActivity(), result);
			}
		});
	}

	/**
	 * 显示数据
	 */
	private void displayData(int code, ProfileTopicBase base){

		if(null == base){
			return;
		}
		if(0!=code || base.getStatus() != 1){
			ToastUtils.showLongToast(getActivity(), base.getMessage());
			return;
		}
		hasLoadOnce = true;
		if(base.getData() != null){
			// 第一页时清空旧数据
			if(mCurrentPage == 1){
				topicList.clear();
			}
			topicList.addAll(base.getData().getList()); 
			mProfileTopicAdapter.setData(topicList,base.getAttachmentPath());
			// 如果无更多数据 则不可上拉
			loadMoreDatasEnabled();
			// Incremented after the check, so loadMoreDatasEnabled compares against the page just
			// loaded and the next pull-up requests the following page.
			mCurrentPage ++;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		mCurrentPage = 1;
		loadTopicData(mCurrentPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// A failed request does not advance the page, so pulling up again retries it.
		loadTopicData(mCurrentPage);
	} 

	public void displayRefrashStatus(){
		// Also called after every mode change in loadMoreDatasEnabled.
		mPullRefreshListView.onRefreshComplete();
	}
}
