/*
 * Shows one topic, named by the "topic_id" intent extra, as a header above a two-column staggered
 * list of its shares, loaded page by page. Each response goes through dealWithTopicDetailDatas,
 * which resets the list and header on page 1, appends every page into mTopicShareListInfo and
 * advances mCurrentPage. Swipe refresh resets the page to 1, and the footer's load-more asks for
 * the current page. Responses for any other page are dropped. Scrolling fades the action bar from
 * transparent to white. The loaded topic also feeds sharing, follow toggling from the header and
 * the compose screen.
 */
package com.brinofen.app.activity.display.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.adapter.CommunityAdapter;
import com.brinofen.app.activity.community.bean.MessageEvent;
import com.brinofen.app.activity.display.DisplayShareOperationActivity;
import com.brinofen.app.activity.plus.newessay.NewPublishLongEssayActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.display.topic.TopicShareListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.topic.TopicDetailManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.logic.display.logic.tag.TopicDetailHeaderView;
import com.brinofen.app.widget.observable.ScrollUtils;
import com.brinofen.app.widget.recyclerview.LoadMoreFooterView;
import com.brinofen.app.widget.recyclerview.MaseratiRecyclerView;
import com.brinofen.app.widget.recyclerview.OnLoadMoreListener;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * 话题详情界面
 */
public class TopicDetailActivity extends DisplayShareOperationActivity implements CommunityAdapter.OnItemClick,
	OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
	
	
	/**
	 * Created in initializeViews and attached in setAdapter. It always receives the whole
	 * accumulated share list, not just the latest page.
	 */
	private CommunityAdapter mCommunityAdapter;
	
	private boolean mIsRunningAnimation = false;
	
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private MaseratiRecyclerView mMaseratiRecyclerView;
	
	private TopicDetailHeaderView mTopicDetailHeaderView;
	/**
	 * Next page to request. It starts at 1, goes up by one after each successful page and goes
	 * back to 1 on refresh.
	 */
	private int mCurrentPage = 1;
	
	/** 话题详情信息 */
	private TopicShareListInfo mTopicShareListInfo;
	private String mTopicId;
	
	// ActionBar部分
	private ImageButton mTop,mWrite;
    private ProgressLayout mProgressLayout;
    private TextView mTopicDetailTitle;
    private ImageButton mTopicDetailShare;
    
    /**
     * Running total of the list's vertical scroll, summed from every onScrolled dy. It drives the
     * action bar's look.
     */
    private int mDistanceY;
    
    private int mBeforeScrllY = 0;
    
    /** 对应的话题Info */
    private TopicInfo mTopicInfo;

	@Override
	protected WebShareInfo getShareParams() {
		// Sharing stays unavailable until a successful response has filled the share data.
		if(mTopicShareListInfo == null || mTopicShareListInfo.getTopicShareInfo() == null) {
			return null;
		}
		return createShareParams();
	}

	@Override
	protected void clearRequestTask() {
		super.clearRequestTask();
		TopicDetailManager.clearTopicDetailDatasTask();
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The adapter and layout manager must be set before the first page arrives. This needs
		// initializeViews to have run already.
		setAdapter();
		mTopicShareListInfo = new TopicShareListInfo();
		// A missing or empty extra makes loadTopicDetailsByPage send nothing, so the progress view
		// stays up.
		mTopicId = getIntent().getStringExtra("topic_id");
		mProgressLayout.showProgress();
		loadTopicDetailsByPage(mCurrentPage);
		PageStatisticsManager.markPage(this, "topic_id" + "="+ mTopicId, "1_4");
	}
	
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		setUpActionBar();
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.topic_swipe_refresh_layout);
		mMaseratiRecyclerView = (MaseratiRecyclerView) findViewById(R.id.topic_recycler_list_view);
		
		mCommunityAdapter = new CommunityAdapter();
		mTopicDetailShare = (ImageButton) findViewById(R.id.topic_details_layout_share);
		mTopicDetailTitle = (TextView) findViewById(R.id.topic_detail_title);
		mWrite = (ImageButton) findViewById(R.id.topic_detial_to_edit_view);
		
		mProgressLayout = (ProgressLayout) findViewById(R.id.topic_details_layout_progress_layout);
		// Must come after the recycler view lookup, because the header is added to that view.
		inflateHeaderView();
	}
	
	@Override
	public void updateShareStatusAfterDelete(String shareId) {
		mCommunityAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void updateShareStatus(ShareInfo shareInfo) {
	}
	
	@Override
	public List<ShareInfo> getShareInfos() {
		if(mTopicShareListInfo.getTopicShareInfo() != null) {
			return mTopicShareListInfo.getTopicShareInfo().getSharenfos();
		}
		return null;
	}
	
	@Override
	public Activity getDialogContext() {
		return this;
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mMaseratiRecyclerView.setOnLoadMoreListener(this);
		// The recycler's own pull-to-refresh is switched off. Refresh comes only from the
		// surrounding SwipeRefreshLayout.
		mMaseratiRecyclerView.setRefreshEnabled(false);
		mCommunityAdapter.setOnClickItem(this);
		mMaseratiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Up to 480 px the bar is transparent and has no title. Between 480 px and the
				// screen width, white fades in at alpha distance/width. On a 1080 px wide screen,
				// 540 px gives 0.5. Past the width the bar is solid white.
				mDistanceY += dy;
				if(mDistanceY <= ScreenUtils.getScreenWidth(TopicDetailActivity.this)) {
					if(mDistanceY <= 480) {
						mTopicDetailTitle.setVisibility(View.INVISIBLE);
						mActionBarLayout.setBackgroundColor(Color.TRANSPARENT);
						setWhiteActionButton();
					} else {
						mTopicDetailTitle.setVisibility(View.VISIBLE);
						mTopicDetailTitle.setText(getResources().getString(R.string.topic_title));
						// The ratio is above 480/width here, so the fade jumps in rather than
						// starting from fully clear.
						int color = ScrollUtils.getColorWithAlpha(mDistanceY * 1.0f / ScreenUtils.getScreenWidth(TopicDetailActivity.this), Color.WHITE);
						mActionBarLayout.setBackgroundColor(color);
						setBlackActionButton();
					}
				} else {
					mTopicDetailTitle.setVisibility(View.VISIBLE);
					mTopicDetailTitle.setText(getResources().getString(R.string.topic_title));
					mActionBarLayout.setBackgroundColor(Color.WHITE);
					setBlackActionButton();
				}
			}
			
		});
		
	}
	private void setAdapter() {
		// Two vertical columns, so items of different heights stack independently.
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		mMaseratiRecyclerView.setLayoutManager(layoutManager);
		mMaseratiRecyclerView.setAdapter(mCommunityAdapter);
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_topic_details_layout;
	}
	
	private WebShareInfo createShareParams() {
		List<ShareInfo> shareList = mTopicShareListInfo.getTopicShareInfo().getSharenfos();
		// The first share's cover image becomes the share picture. A missing share list, a missing
		// first cover or an unloaded topic yields null, as if there were nothing to share.
		if(shareList == null || shareList.size() <= 0 || mTopicInfo == null) {
			return null;
		}
		ShareInfo shareInfo = shareList.get(0);
		if(shareInfo == null || shareInfo.getCoverContentInfo() == null) {
			return null;
		}
		
		return createWebShareInfo(shareInfo);
	}
	
	private WebShareInfo createWebShareInfo(ShareInfo shareInfo) {
		WebShareInfo webShareInfo = new WebShareInfo();
		webShareInfo.setShareTitle(mTopicInfo.getTopicName());
		webShareInfo.setShareContent(mTopicInfo.getTopicDesc());
		webShareInfo.setPrimarykey(mTopicInfo.getTopicId());
		webShareInfo.setDid(SystemUtils.getDeviceId());
		webShareInfo.setFrom(2);
		webShareInfo.setUserId(ZinTaoApplication.getUserId_2());
		// The attachment path from the latest response is prefixed to the relative picture name to
		// form the full image URL.
		String imageUrl = mTopicShareListInfo.getAttachmentPath() + shareInfo.getCoverContentInfo().getPic();
		UMImage shareImage = new UMImage(this, imageUrl);
		webShareInfo.setShareImage(shareImage);
		// The target link is built from the intent's topic id, not from mTopicInfo.
		webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/topiclist?id=" + mTopicId + "&tp=n");
		return webShareInfo;
	}
	
	
	/** 初始化头部布局 */
	@SuppressLint("InflateParams")
	private void inflateHeaderView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// No parent is given, so the inflated layout gets no layout params from a container. The
		// whole inflated root becomes the recycler header.
		View convertView = inflater.inflate(R.layout.activity_topic_detail_header_layout, null);
		mTopicDetailHeaderView = (TopicDetailHeaderView) convertView.findViewById(R.id.activity_topic_detail_header_view);
		mMaseratiRecyclerView.addHeaderView(convertView);
	}
	
	private void dealTopicConcern(TopicInfo topicInfo) {
		if(topicInfo != null) {
			// Guests go to login instead of toggling. A null topic does nothing.
			if(!ZinTaoApplication.isLogin()) {
				forward2Login();
				return;
			}
			// An idol flag of 1 means already followed, so the click unfollows. Any other value
			// follows.
			if(topicInfo.getIsIdol() == 1) {
				cancelTopicConcern(topicInfo);
			} else {
				addTopicConcern(topicInfo);
			}
		}
	}
	
	/** 取消关注 */
	private void cancelTopicConcern(final TopicInfo topicInfo) {
		// The target passed is the topic info's getUserId value. The local flag flips back to 0
		// only when both resCode is 0 and status is 1. The server message is toasted either way.
		UserConcernManager.cancelConcern(this, topicInfo.getUserId(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int resCode, BaseBean t) {
				if(t != null) {
					ToastUtils.showShortToast(TopicDetailActivity.this, t.getMessage());
					if(resCode == 0 && 1 == t.getStatus()) {
						topicInfo.setIsIdol(0);
					}
				}
				
			}
			@Override
			public void httpResponseEror(int errorNo, String strMsg) {
				ToastUtils.showLongToast(TopicDetailActivity.this, strMsg);
			}
		});
		
	}
	/** 添加关注 */
	private void addTopicConcern(final TopicInfo topicInfo) {
		// Mirror of cancelTopicConcern. The flag becomes 1 only on resCode 0 with status 1.
		UserConcernManager.addConcern(this, topicInfo.getUserId(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int resCode, BaseBean t) {
				if(t != null) {
					ToastUtils.showShortToast(TopicDetailActivity.this, t.getMessage());
					if(resCode == 0 && 1 == t.getStatus()) {
						topicInfo.setIsIdol(1);
					}
				}
				
			}
			@Override
			public void httpResponseEror(int errorNo, String strMsg) {
				ToastUtils.showLongToast(TopicDetailActivity.this, strMsg);
			}
		});
		
	}
	/**
	 * currentPage is captured so the callback can tell whether this response is still wanted. A
	 * refresh during a load-more sets mCurrentPage to 1, and the older page's reply is then
	 * ignored.
	 */
	private void loadTopicDetailsByPage(final int currentPage) {
		if(!TextUtils.isEmpty(mTopicId)) {
			TopicDetailManager.loadTopicDetailDatas(this, currentPage, mTopicId, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<TopicShareListInfo>() {
				@Override
				public void httpResponseSuccess(int resCode, TopicShareListInfo t) {

					// The footer is hidden even for stale responses, so a dropped reply cannot
					// leave it spinning.
					mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
					// A response for a page other than the one now expected is stale and dropped.
					if(currentPage != mCurrentPage) {
						return;
					}
					dealWithTopicDetailDatas(resCode, t);
				}
				@Override
				public void httpResponseEror(int errorNo, String strMsg) {
					mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
					// Errors stop the swipe spinner, but the progress layout is left as it is.
					mSwipeRefreshLayout.setRefreshing(false);
					ToastUtils.showLongToast(TopicDetailActivity.this, strMsg);
				}
			});
		}
	}
	
	private void dealWithTopicDetailDatas(int resCode, TopicShareListInfo t) {
		if(t != null) {
			// Any non-null response ends the swipe spinner, whether or not it was successful.
			mSwipeRefreshLayout.setRefreshing(false);
			if(resCode == 0 && t.getStatus() == 1) {
				mProgressLayout.showContent();
				if(mCurrentPage == 1) {
					// Page 1 replaces everything. The header is filled and its follow action
					// rebound, and later pages only append.
					mTopicShareListInfo.clear();
					if(t.getTopicShareInfo() != null) {
						mTopicInfo = t.getTopicShareInfo().getTopicInfo();
						mTopicDetailHeaderView.setTopicDatas(this, t.getAttachmentPath(), t.getTopicShareInfo().getTopicInfo(), mTopicId);
					}
					mTopicDetailHeaderView.setOnClickTopicAction(new TopicDetailHeaderView.IonClickTopicAction() {
						
						@Override
						public void onClickTopicAction(TopicInfo topicInfo) {
							dealTopicConcern(topicInfo);
						}
					});
				}
				mTopicShareListInfo.addAll(t);
				// This reads the share list from the accumulated object. It assumes addAll leaves
				// a non-null getTopicShareInfo after the merge.
				mCommunityAdapter.setData(mTopicShareListInfo.getTopicShareInfo().getSharenfos(), t.getAttachmentPath());
				// Must run before mCurrentPage++, because isLoadMore compares the total against
				// the page just loaded.
				isLoadMore();
				mCurrentPage++;
				
			} else {
				mProgressLayout.showContent();
				ToastUtils.showLongToast(TopicDetailActivity.this, t.getMessage());
			}
		} else {
			mSwipeRefreshLayout.setRefreshing(false);
			mProgressLayout.showContent();
		}
	}
	
	/** 写动态 */
	public void forwardEditView(View v) {
		// Does nothing until page 1 has supplied mTopicInfo.
		if(mTopicInfo != null) {
			if(ZinTaoApplication.isLogin()) {
				Intent intent = new Intent(this, NewPublishLongEssayActivity.class);
		  		intent.setFlags(1112);
		  		// The compose screen gets the attachment path under "w" and the topic itself, so
		  		// it can show and tag it.
		  		intent.putExtra("w", mTopicShareListInfo.getAttachmentPath());
		  		intent.putExtra("topicDetailInfo", mTopicInfo);
				startActivity(intent);
			} else {
				forward2Login();
			}
		}
	}
	
	
	private void setActionBarAphla(int dy) {
		if(dy <= ScreenUtils.getScreenWidth(this)) {
			if(dy <= 80) {
				mTopicDetailTitle.setTextColor(Color.WHITE);
				mActionBarLayout.setBackgroundColor(Color.TRANSPARENT);
				setWhiteActionButton();
			} else {
				mTopicDetailTitle.setTextColor(Color.BLACK);
				int color = ScrollUtils.getColorWithAlpha(dy * 1.0f / ScreenUtils.getScreenWidth(this), Color.WHITE);
				mActionBarLayout.setBackgroundColor(color);
				setBlackActionButton();
			}
		} else {
			mTopicDetailTitle.setTextColor(Color.BLACK);
			mActionBarLayout.setBackgroundColor(Color.WHITE);
			setBlackActionButton();
		}
		
	}
	private void setWhiteActionButton() {
		// Selection state is changed only when it differs. It is cleared over the transparent bar
		// and set over the white one.
		if(mBackButton.isSelected()) {
			mBackButton.setSelected(false);
		}
		if(mTopicDetailShare.isSelected()) {
			mTopicDetailShare.setSelected(false);
		}
	}
	
	private void setBlackActionButton() {
		if(!mBackButton.isSelected()) {
			mBackButton.setSelected(true);
		}
		if(!mTopicDetailShare.isSelected()) {
			mTopicDetailShare.setSelected(true);
		}		
	}
	
	
	public void onRefresh() {
		// Resetting to page 1 makes the next success clear the list. It also makes any in-flight
		// later page stale.
		mCurrentPage = 1;
		mSwipeRefreshLayout.setRefreshing(true);
		loadTopicDetailsByPage(mCurrentPage);
	}

	@Override
	public void onClickItem(ShareInfo shareInfo) {
		if(shareInfo == null) {
			return;
		}
		// A null item is ignored. Otherwise the share id and type select the detail screen to
		// open.
		DisplayToDetailHelp.toDisplayDetial(this, shareInfo.getShareId(), shareInfo.getShare_type(), null);
	}

	@Override
	public void onLoadMore(View view) {
		mMaseratiRecyclerView.setRefreshing(false);
		// The footer shows LOADING until the response callback sets it to GONE.
		mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
		loadTopicDetailsByPage(mCurrentPage);
	}
	
	@SuppressWarnings("unused")
	public void onEventMainThread(MessageEvent event) {
		// Only events whose message equals "LOVE" are handled. getMessage is dereferenced, so a
		// non-null event must carry a message.
		if (event != null && event.getMessage().equals(
				"LOVE")) {
			dealWithLove(event.getShareInfo());
		}
	}
	private void isLoadMore() {
		//如果 该请求的数量小于 mCurrentPage*20 则禁用加载更多功能
		if(mTopicShareListInfo.size()< mCurrentPage* 20) {
			mMaseratiRecyclerView.setLoadMoreEnabled(false);
		} else {
			mMaseratiRecyclerView.setLoadMoreEnabled(true);
		}
		
	}
	
	
}
