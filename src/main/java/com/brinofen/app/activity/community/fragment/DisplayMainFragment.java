/*
 * Shows the community feed as a two-column staggered grid under a header view that receives two
 * sets of slides, and loads pages of shares on demand. LoadData runs once the base fragment's
 * isPrepared and isVisible flags are both set. It sends the top-slide, center-slide and page-1
 * list requests one after another without waiting on each other. Later pages come from the
 * recycler's load-more callback, and pull-to-refresh restarts at page 1. Every list path ends in
 * loadSocialList, whose callback fills the shared data list, hands it to the adapter, asks
 * isLoadMore whether more pages exist and advances mCurrentIndex. EventBus events keep likes in
 * sync and reload the feed when account info is posted.
 */
package com.brinofen.app.activity.community.fragment;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.community.adapter.CommunityAdapter;
import com.brinofen.app.activity.community.bean.CommunityListBean;
import com.brinofen.app.activity.community.bean.MessageEvent;
import com.brinofen.app.activity.community.manager.BestSocialShowManager;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.bean.display.SlideListInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.BestSelectManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.ShareLoveStatusDialog;
import com.brinofen.app.widget.logic.display.share.CommunityHeaderView;
import com.brinofen.app.widget.recyclerview.LoadMoreFooterView;
import com.brinofen.app.widget.recyclerview.MaseratiRecyclerView;
import com.brinofen.app.widget.recyclerview.OnLoadMoreListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for load-more, the scroll-to-top button, item clicks and
 * pull-to-refresh, so all of these callbacks are routed into the methods below.
 */
public class DisplayMainFragment extends BaseDisplayFragment implements OnLoadMoreListener, View.OnClickListener, CommunityAdapter.OnItemClick, SwipeRefreshLayout.OnRefreshListener {

    private ProgressLayout mProgressLayout;
    private MaseratiRecyclerView mMaseratiRecyclerView;
    private CommunityHeaderView mCommunityHeaderView;
    private CommunityAdapter mCommunityAdapter;
    private FloatingActionButton mFloatingActionButton;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Backing list of loaded shares across pages: page 1 clears it and later pages append. The
     * same list is given to the adapter and returned by getShareInfos.
     */
    private List<ShareInfo> data;
    private List<SlideInfo> slideInfos;

    /**
     * 1-based number of the next page to request. It is bumped only after a successful list
     * response, so a failed request retries the same page.
     */
    private int mCurrentIndex = 1;
    /**
     * Set on the first successful list load; after that LoadData returns without requesting, so
     * becoming visible again does not reload.
     */
    private boolean hasLoadOnce;
    private ShareLoveStatusDialog mShareLoveStatusDialog;
    /**
     * Assigned "0" in initViews and not changed elsewhere in this class, so every list request
     * sends that value.
     */
    private String mCurrentPageTime;

    @Override
    public void updateShareStatus(ShareInfo shareInfo) {

    }

    @Override
    public void updateShareStatusAfterDelete(String shareId) {
        // Redraws every item from the current list rather than removing a single entry.
        mCommunityAdapter.notifyDataSetChanged();
    }

    @Override
    public List<ShareInfo> getShareInfos() {
        // Returns the live list, not a copy, so changes made by the caller show up in this
        // fragment's feed.
        return data;
    }

    @Override
    public Activity getDialogContext() {
        return this.getActivity();
    }

    @Override
    protected void initRequireDatas() {
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_display_main_layout;
    }

    @Override
    protected void initViews() {

        // Stays registered until onDestroy, so both onEventMainThread handlers receive events for
        // the whole fragment lifetime.
        EventBus.getDefault().register(this);

        data = new ArrayList<>();
        mCommunityAdapter = new CommunityAdapter();
        mCommunityAdapter.setOnClickItem(this);

        mCommunityHeaderView = new CommunityHeaderView(getActivity());

        mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.follow_progress_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.display_refresh_layout);
        mMaseratiRecyclerView = (MaseratiRecyclerView) fragmentView.findViewById(R.id.community_recycler_view);

        mFloatingActionButton = (FloatingActionButton) fragmentView.findViewById(R.id.floating_top);
        mFloatingActionButton.setVisibility(View.VISIBLE);
        mFloatingActionButton.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The header receives the results of loadBanner and loadSlideBanner and scrolls as part of
        // the list.
        mMaseratiRecyclerView.addHeaderView(mCommunityHeaderView);

        final StaggeredGridLayoutManager LayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the grid does not rebalance its columns by itself. That is why
        // the scroll listener below calls invalidateSpanAssignments on every scroll state change.
        LayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mMaseratiRecyclerView.setLayoutManager(LayoutManager);
        mMaseratiRecyclerView.setAdapter(mCommunityAdapter);
        mCurrentPageTime = "0";
        mMaseratiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LayoutManager.invalidateSpanAssignments();
                // Image loads pause only while a fling is settling and resume on idle or dragging,
                // so fast scrolling does not start loads for rows that fly past.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).pauseRequests(); // 暂停加载图片
                } else {
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).resumeRequests(); // 恢复加载图片
                }
            }
        });
        ((SimpleItemAnimator) mMaseratiRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and take zero time, so redrawing items, as
        // updateShareStatusAfterDelete does, swaps cards in place without a fade. The cast above
        // assumes the default item animator is installed.
        mMaseratiRecyclerView.getItemAnimator().setChangeDuration(0);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_button_bg);
    }

    @Override
    protected void prepareData() {
    }

    @Override
    protected void registerListener() {
        mMaseratiRecyclerView.setOnLoadMoreListener(this);
        // The recycler's own refresh is turned off because pull-down is handled by the surrounding
        // SwipeRefreshLayout.
        mMaseratiRecyclerView.setRefreshEnabled(false);
    }

    @Override
    protected void LoadData() {
        // Whenever the fragment is prepared and visible, this sends the three requests again until
        // one list load has succeeded.
        if (isPrepared && isVisible) {
            if (hasLoadOnce) {
                return;
            }
            mProgressLayout.showProgress();
            loadBanner();
            loadSlideBanner();
            loadSocialList(mCurrentIndex, mCurrentPageTime);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header plays only between onResume and onStop.
        mCommunityHeaderView.setPlay(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        mCommunityHeaderView.setPlay(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onLoadMore(View view) {
        mMaseratiRecyclerView.setRefreshing(false);
        Logger.e("loadmore");
        mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        // mCurrentIndex already points at the next page, because the last success incremented it.
        loadSocialList(mCurrentIndex, mCurrentPageTime);
    }

    private void loadSocialList(int page, String currentPageTime) {
        Logger.e("ZinTaoApplication.getUserId()" + ZinTaoApplication.getUserId_2());
        BestSocialShowManager.loadSocialList(ZinTaoApplication.getInstance(), page, ZinTaoApplication.getUserId_2(), "-1", currentPageTime, new GsonHttpRequestProxy.IHttpResponseCallback<CommunityListBean>() {
            @Override
            public void httpResponseSuccess(int status, CommunityListBean response) {
                mProgressLayout.showContent();
                mSwipeRefreshLayout.setRefreshing(false);
                // Both the transport status 0 and the server status 1 must hold. Anything else
                // shows the server's message and leaves the list and page counter as they were.
                if (status == 0 && response.getStatus() == 1) {
                    hasLoadOnce = true;
                    // Clearing happens in the callback, so during a refresh the old items stay on
                    // screen until the new first page arrives.
                    if (page == 1)
                        data.clear();
                    mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    data.addAll(response.getData());
                    mCommunityAdapter.setData(data, response.getAttachmentPath());
                    // Runs before the increment, so it compares the total against the pages loaded
                    // so far. With page size P, after page 2 a list of fewer than 2P items marks
                    // the end.
                    isLoadMore();
                    mCurrentIndex++;
                } else {
                    mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    ToastUtils.showLongToast(getActivity(), response.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int status, String message) {
                // The error path also stops the refresh spinner and hides the footer, then shows
                // the transport message.
                mProgressLayout.showContent();
                mSwipeRefreshLayout.setRefreshing(false);
                mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                ToastUtils.showLongToast(getActivity(), message);
            }
        });
    }

    // Fewer items than full pages of 20 means the last page has been reached
    private void isLoadMore() {
        if (data.size() < mCurrentIndex * BestSocialShowManager.PAGE_SIZE) {
            mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            mMaseratiRecyclerView.setLoadMoreEnabled(true);
        }
    }

    /**
     * 【加载幻灯片】
     */
    private void loadBanner() {
        BestSelectManager.loadSlideDatas(ZinTaoApplication.getInstance(),
                new GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo>() {
                    @Override
                    public void httpResponseSuccess(int status, SlideListInfo response) {
                        // A failed or empty slide response leaves the header showing whatever it
                        // had before, and errors are dropped without a message.
                        if (status == 0 && response.getStatus() == 1) {
                            if (response.size() > 0) {
                                String attachmentPath = response.getAttachmentPath();
                                slideInfos = response.getSlideInfos();
                                mCommunityHeaderView.setData(slideInfos, attachmentPath);
                            }
                        }
                    }

                    @Override
                    public void httpResponseEror(int status, String message) {

                    }
                });
    }

    /**
     * 【加载中间广告】
     */
    private void loadSlideBanner() {
        BestSelectManager.loadCenterSlideDatas(ZinTaoApplication.getInstance(),
                new GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo>() {
                    @Override
                    public void httpResponseSuccess(int i, SlideListInfo slideListInfo) {
                        // Null and empty lists are both skipped, so the header's center slides are
                        // replaced only by a non-empty result.
                        if (i == 0 && slideListInfo.getStatus() == 1 && slideListInfo.getSlideInfos() != null && slideListInfo.getSlideInfos().size() > 0) {
                            mCommunityHeaderView.setDatas(slideListInfo.getSlideInfos(), slideListInfo.getAttachmentPath());
                        }
                    }

                    @Override
                    public void httpResponseEror(int i, String s) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floating_top) {
            // Jumps straight to the first position without smooth scrolling.
            mMaseratiRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onClickItem(ShareInfo shareInfo) {
        // A null item is ignored instead of opening the detail screen.
        if (shareInfo == null) {
            return;
        }
        DisplayToDetailHelp.toDisplayDetial(getActivity(),
                shareInfo.getShareId(), shareInfo.getShare_type(), null);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads only the top slides, not the center ones, and resets to page 1.
        // hasLoadOnce is left as it is, since LoadData is not involved.
        loadBanner();
        mCurrentIndex = 1;
        loadSocialList(mCurrentIndex, mCurrentPageTime);
    }

    public void onEventMainThread(MessageEvent event) {
        // 每个列表都订阅了同一个点赞事件，只处理自己列表里的分享
        if (event != null && event.getMessage().equals("LOVE") && data.contains(event.getShareInfo())) {
            dealWithLove(event.getShareInfo());
        }
    }

    /**
     * Any AccountInfo posted on the bus triggers a full refresh of the top slides and the list.
     */
    public void onEventMainThread(AccountInfo accountInfo) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
