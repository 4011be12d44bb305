/*
 * Shows the shares of followed users in a two-column staggered grid, with a header of recommended
 * posts above it and more pages loaded as the user scrolls up. Once logged in, LoadData fetches
 * the recommend header and the first page a single time; after that, a swipe refresh, an
 * upload-success event or a delete event reloads from page one. Each page response goes through
 * dealWithData, which replaces or extends the shared data list, passes it to the adapter, decides
 * whether more pages exist and moves mCurrentIndex forward. Like taps arrive as MessageEvent posts
 * and go to the base class's like logic, while a successful upload also shares the new post to the
 * chosen third-party platforms.
 */
package com.brinofen.app.activity.community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.community.adapter.CommunityAdapter;
import com.brinofen.app.activity.community.bean.CommunityListBean;
import com.brinofen.app.activity.community.bean.DisplayRecommendBean;
import com.brinofen.app.activity.community.bean.MessageEvent;
import com.brinofen.app.activity.community.manager.DisplayRecommendManager;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.synchronous.ShareDeleteInfo;
import com.brinofen.app.bean.synchronous.UploadStatusInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.share.ShareUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.DisplayConcernManager;
import com.brinofen.app.manager.help.aliyun.UploadFileManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.UploadProgressView;
import com.brinofen.app.widget.logic.display.DisplayConcernItemView;
import com.brinofen.app.widget.recyclerview.LoadMoreFooterView;
import com.brinofen.app.widget.recyclerview.MaseratiRecyclerView;
import com.brinofen.app.widget.recyclerview.OnLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DiaplayFollowFragment extends BaseDisplayFragment implements CommunityAdapter.OnItemClick,OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{

	private ProgressLayout mProgressLayout;
	private MaseratiRecyclerView mFollowListView;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private UploadProgressView mUploadProgressView;
	
	
	private CommunityAdapter mCommunityAdapter;
	/**
	 * Live list used by the adapter and returned from getShareInfos, so when the base class edits
	 * or removes items here, the screen changes too.
	 */
	private List<ShareInfo> data;
	private ImageButton mLoginBtn;
	
	/**
	 * Next page to request, counting from 1; it is reset to 1 on refresh and goes up by one after
	 * each successful page.
	 */
	private int mCurrentIndex = 1;
	/**
	 * Set after the first successful page so that LoadData does nothing on later resumes or
	 * visibility changes.
	 */
	private boolean hasLoadOnce;
	
	//最顶部为推荐发表广告位
	private DisplayConcernItemView Headerview;
	private LinearLayout mStubLayout;
	private ViewStub mViewStub;
	
	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_display_main_layout;
	}

	@Override
	protected void initRequireDatas() {
	}
	
	@Override
	public List<ShareInfo> getShareInfos() {
		return data;
	}
	
	@Override
	public void updateShareStatus(ShareInfo shareInfo) {
		
	}
	
	@Override
	public void updateShareStatusAfterDelete(String shareid) {
		Logger.e("shanchu");
		// Redraws the whole list after the base class has already removed the deleted share from
		// data.
		mCommunityAdapter.notifyDataSetChanged();
	}
	
	@Override
	public Activity getDialogContext() {
		return getActivity();
	}
	
	@Override
	protected void initViews() {
		// Registers here directly because this override does not call super.initViews; onDestroy
		// unregisters again.
		EventBus.getDefault().register(this);
		data = new ArrayList<ShareInfo>();
		mCommunityAdapter = new CommunityAdapter();
		mCommunityAdapter.setOnClickItem(this);
		mViewStub = (ViewStub) fragmentView.findViewById(R.id.stub);
		
		// The login stub is inflated only if the user is logged out when the view is created;
		// otherwise mLoginBtn stays null.
		if(!ZinTaoApplication.isLogin()){
			View mViewStubIntance = mViewStub.inflate();
			mLoginBtn = (ImageButton) mViewStubIntance.findViewById(R.id.follow_login_button);
			mLoginBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
						toLogin();
				}
			});
		}
		
		mStubLayout = (LinearLayout) fragmentView.findViewById(R.id.stub_layout);
		mSwipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.display_refresh_layout);
		mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.follow_progress_layout);
		mFollowListView = (MaseratiRecyclerView) fragmentView.findViewById(R.id.community_recycler_view);
		mUploadProgressView = (UploadProgressView) fragmentView.findViewById(R.id.fragment_follow_upload_progress_view);
		
		Headerview = new DisplayConcernItemView(getActivity());
		//设置布局管理器
		final StaggeredGridLayoutManager LayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// GAP_HANDLING_NONE stops the manager from moving items between columns on its own; the
		// scroll listener below asks it to recompute span assignments instead.
		LayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		mFollowListView.setLayoutManager(LayoutManager);
		
		// The header sits above the adapter rows and shows the recommend list that
		// loadRecommendList fills in.
		mFollowListView.addHeaderView(Headerview);
		mFollowListView.setAdapter(mCommunityAdapter);
		
		mSwipeRefreshLayout.setOnRefreshListener(this);

		//防止item错位
		mFollowListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				LayoutManager.invalidateSpanAssignments();
				// Glide image requests pause only while a fling is settling and resume on idle or
				// dragging, so images are not fetched for rows that are flying past.
				if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
					Glide.with(ZinTaoApplication.getInstance().getAppContext()).pauseRequests();
				} else {
					Glide.with(ZinTaoApplication.getInstance().getAppContext()).resumeRequests();
				}
			}
		});

		mSwipeRefreshLayout.setColorSchemeResources(R.color.red_button_bg);
	}
	
	@Override
	protected void registerListener() {
		mFollowListView.setOnLoadMoreListener(this);
		// Pull-to-refresh is handled by the SwipeRefreshLayout; the list's own refresh is switched
		// off and only its load-more footer is used.
		mFollowListView.setRefreshEnabled(false);
	}

	@Override
	protected void prepareData() {
	}

	@Override
	protected void LoadData() {
		// Runs only once the view is prepared and visible, and never again after a page has
		// loaded; isPrepared and isVisible come from the parent fragment class.
		if (!isPrepared || !isVisible || hasLoadOnce) {
			return;
		}
		// When logged out nothing loads; onResume shows the login stub instead.
		if(ZinTaoApplication.isLogin()){
			mProgressLayout.showProgress();
			loadRecommendList();
			// The recommend header and the current page are requested side by side; only the page
			// callback hides the progress view.
			loadConcernList(mCurrentIndex);
		}
	}
	
	
	/**
	 * 分享推荐列表
	 */
	private void loadRecommendList() {
		DisplayRecommendManager.loadRecommendList(getActivity(), ZinTaoApplication.getUserId_2(),
				new GsonHttpRequestProxy.IHttpResponseCallback<DisplayRecommendBean>() {
					@Override
					public void httpResponseSuccess(int statusCode,DisplayRecommendBean bean) {
						// The header is filled only when statusCode is 0, the bean status is 1 and
						// the data is not null; errors are ignored, so the header keeps whatever
						// it showed before.
						if (0 == statusCode && 1 == bean.getStatus()) {
							List<DisplayRecommendBean.DataBean> dataBean = bean.getData();
							if (dataBean != null) {
								Headerview.setData(dataBean, bean.getAttachmentPath());
							}
						}
					}

					@Override
					public void httpResponseEror(int statusCode, String error) {
					}
				});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so coming back from login hides the stub and starts the first
		// load.
		if(ZinTaoApplication.isLogin()){
			mStubLayout.setVisibility(View.GONE);
			LoadData();
		}else{
			mStubLayout.setVisibility(View.VISIBLE);
		}
	}
	

	

	private void loadConcernList(final int index) {
		// index is captured here so that dealWithData can tell whether this response is page one.
		DisplayConcernManager.loadConcernList(getActivity(), index,ZinTaoApplication.getUserId_2(),"",new GsonHttpRequestProxy.IHttpResponseCallback<CommunityListBean>() {
					@Override
					public void httpResponseSuccess(int statusCode,CommunityListBean bean) {
						dealWithData(statusCode, bean,index);
					}

					@Override
					public void httpResponseEror(int statusCode, String error) {
						// On failure every loading indicator stops and the footer is hidden, but
						// mCurrentIndex stays the same, so the next load-more asks for the same
						// page again.
						mProgressLayout.showContent();
						mSwipeRefreshLayout.setRefreshing(false);
						mFollowListView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
						ToastUtils.showLongToast(getActivity(), error);
					}
				});
	}

	
	private void dealWithData(int statusCode, CommunityListBean bean, int index) {
		
		// The indicators are reset before the status check so they stop both on success and when
		// the server refuses.
		mProgressLayout.showContent();
		mFollowListView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
		mFollowListView.setRefreshing(false);
		mSwipeRefreshLayout.setRefreshing(false);
		if (0 == statusCode && 1 == bean.getStatus()) {
			hasLoadOnce = true;
			// Page one replaces the list and later pages are appended. Example: a refresh sets
			// index to 1, so data is cleared and refilled with the new first page.
			if (index == 1) {data.clear();}
			data.addAll(bean.getData());
			//加载数据
			if(data.size() == 0){
				mCommunityAdapter.setData(data ,bean.getAttachmentPath());
				String concernEmptyTip = getString(R.string.concern_empty_tip);
				mProgressLayout.showEmptyText(concernEmptyTip);
			}else{
				mCommunityAdapter.setData(data ,bean.getAttachmentPath());	
			}
			// isLoadMore runs before the increment, so it compares the item count against the
			// pages loaded so far.
			this.isLoadMore();
			mCurrentIndex ++ ;
		} else {
			ToastUtils.showLongToast(getActivity(), bean.getMessage());
		}
	}

	
	@Override
	public void onClickItem(ShareInfo info) {
		// Opens the detail screen for the tapped share, using its id and share type; a null item
		// is ignored.
		if (null == info) {return;}
		DisplayToDetailHelp.toDisplayDetial(getActivity(), info.getShareId(), info.getShare_type(),null);
	}
	
	/**
	 * "喜欢"的点击事件
	 */
	public void onEventMainThread(MessageEvent messageEvent) {
		// Only messages equal to LOVE toggle the like; other messages are ignored.
		// 每个列表都订阅了同一个点赞事件，只处理自己列表里的分享
		if (messageEvent != null && messageEvent.getMessage().equals("LOVE") && data.contains(messageEvent.getShareInfo())) {
			// dealWithLove opens login when logged out, or else toggles the like on the event's
			// object; the result reaches this list through the base class's ShareInfo sync.
			dealWithLove(messageEvent.getShareInfo());
		}
	}
	

	private void isLoadMore(){
		// Fewer items than PAGE_SIZE times the pages loaded means the last page was short.
		// Example, if PAGE_SIZE were 20 on page 2: 35 is below 40, so the footer shows THE_END;
		// exactly 40 keeps load-more on.
		if (data.size() < DisplayConcernManager.PAGE_SIZE * mCurrentIndex) {
			mFollowListView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
		} else {
			mFollowListView.setLoadMoreEnabled(true);
		}
	}
	
	@Override
	public void onLoadMore(View loadMoreView) {
		// The list's refresh state is cleared and the footer shows LOADING until the
		// loadConcernList callback hides it.
		mFollowListView.setRefreshing(false);
		Logger.e("loadmore");
		mFollowListView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
		// mCurrentIndex already points at the next page, because dealWithData raised it after the
		// previous success.
		loadConcernList(mCurrentIndex);
	}
	
	private void toLogin() {
		Intent intent = new Intent(getContext(), ProfileLoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 如果存在，跳转方式移到前面
		startActivity(intent);
	}
	
		
	/**
	 * 分享上传
	 */
	public void onEventMainThread(UploadStatusInfo info) {
		// Every status update is shown in the upload progress view; only SUCCESS also reloads the
		// list and shares the post.
		if(info == null) return;
		displayUploadStatus(info);
		if(info.getStatus() == UploadStatusInfo.UPLOAD_STATUS.SUCCESS){
			//刷新当前列表
			onRefresh();
			//分享到第三方
			List<SHARE_MEDIA> list = UploadFileManager.getShareMediaList(); 
			// Each platform in the upload manager's list gets its own share call with the post's
			// title, content, cover and id; any platform other than these three is skipped.
			for (int i = 0; i < list.size(); i++) { 
				if(list.get(i).equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
					ShareUtils shareUtils = new ShareUtils(getActivity());
					shareUtils.share2WechatFriends(info.getTitle(), info.getContent(),info.getCover_pic(),info.getShareId());
				} else if(list.get(i).equals(SHARE_MEDIA.SINA)){
					ShareUtils shareUtils = new ShareUtils(getActivity());
					shareUtils.share2SinaWeibo(info.getTitle(),info.getContent(),info.getCover_pic(),info.getShareId());
				} else if(list.get(i).equals(SHARE_MEDIA.WEIXIN)){
					ShareUtils shareUtils = new ShareUtils(getActivity());
					shareUtils.share2Wechat(info.getTitle(),info.getContent(),info.getCover_pic(),info.getShareId());
				}
			} 
		}
	}
	
	/**
	 * 分享删除
	 */
	
	public void onEventMainThread(ShareDeleteInfo mShareDeleteInfo) {
		// Any delete event reloads from page one rather than removing the item locally.
		if (mShareDeleteInfo != null) {
			onRefresh();
		}
	}
	
	
	
	
	private void displayUploadStatus(UploadStatusInfo info) {
		// The progress view is made visible on the first status it receives and is never hidden
		// here afterwards.
		if(mUploadProgressView.getVisibility() == View.GONE){
			mUploadProgressView.setVisibility(View.VISIBLE);
		}
		mUploadProgressView.setUploadStatusInfo(info);
	}

	@Override
	public void onRefresh() {
		// Resets paging to page one; dealWithData clears data only when that page arrives, so the
		// old items stay on screen until then.
		mCurrentIndex = 1;
		mSwipeRefreshLayout.setRefreshing(true);
		loadConcernList(mCurrentIndex);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops EventBus from calling this fragment once it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
