/*
 * Shows a two-column staggered feed of community shares below a header view that holds two slide
 * banners. Once the fragment is prepared and visible, LoadData sends requests for the top banner,
 * the center slides and the first feed page without waiting on one another. Later pages come from
 * the adapter's load-more callback. Pull-to-refresh or an AccountInfo event restarts the feed from
 * page 1. mCurrentIndex is shared by all these paths: it names the next page to fetch, and only a
 * successful response advances it. EventBus registration in initViews is paired with
 * unregistration in onDestroy.
 */
package com.brinofen.app.activity.community.fragment;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinofen.app.R;
import com.brinofen.app.activity.community.adapter.NewCoummunityAdapter;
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
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.display.BestSelectManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.ShareLoveStatusDialog;
import com.brinofen.app.widget.logic.display.share.CommunityHeaderView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewDisplayMainFragment extends BaseDisplayFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ProgressLayout mProgressLayout;
    private RecyclerView mMaseratiRecyclerView;
    /**
     * Backing list for the adapter and the list returned by getShareInfos; a page-1 response
     * replaces its content and later pages append to it.
     */
    private List<ShareInfo> data = new ArrayList<>();
    /**
     * Next page number to request, starting at 1; onRefresh resets it to 1 and each successful
     * page adds one.
     */
    private int mCurrentIndex = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ShareLoveStatusDialog mShareLoveStatusDialog;
    /**
     * Sent as the time argument of every feed request; initViews sets it to "0" and nothing
     * changes it afterwards.
     */
    private String mCurrentPageTime;
    private CommunityHeaderView mCommunityHeaderView;
    private FloatingActionButton mFloatingActionButton;
    /**
     * Set only after a successful feed page, so LoadData keeps retrying the whole first load until
     * one succeeds.
     */
    private boolean hasLoadOnce;
    private List<SlideInfo> slideInfos;
    private NewCoummunityAdapter mNewCommunityAdapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.new_fragment_display_main_layout;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        mCommunityHeaderView = new CommunityHeaderView(getActivity());
        mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.follow_progress_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.display_refresh_layout);
        mMaseratiRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.community_recycler_view);
        mFloatingActionButton = (FloatingActionButton) fragmentView.findViewById(R.id.floating_top);
        mFloatingActionButton.setVisibility(View.VISIBLE);
        mFloatingActionButton.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Two columns with gap handling turned off; the scroll listener below calls
        // invalidateSpanAssignments on every state change so span positions are recomputed.
        final StaggeredGridLayoutManager LayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        LayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mMaseratiRecyclerView.setLayoutManager(LayoutManager);
        mCurrentPageTime = "0";
        mMaseratiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LayoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).pauseRequests();//列表惯性滑动的时候停止加载图片
                } else {
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).resumeRequests();//其他状态下恢复加载图片
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_button_bg);
        // The header view sits ahead of the feed items in the adapter.
        mNewCommunityAdapter = new NewCoummunityAdapter(data, ImagePathConfig.Attachment);
        mNewCommunityAdapter.addHeaderView(mCommunityHeaderView);
        mMaseratiRecyclerView.setAdapter(mNewCommunityAdapter);
        mNewCommunityAdapter.openLoadAnimation();
        // With isFirstOnly(false) the load animation runs each time an item comes into view, not
        // only the first time.
        mNewCommunityAdapter.isFirstOnly(false);
    }

    @Override
    protected void prepareData() {
    }

    @Override
    protected void initRequireDatas() {
    }

    @Override
    protected void LoadData() {
        // isPrepared and isVisible come from the base fragment; the guard delays the initial fetch
        // until views exist and the page is shown, and skips it once a page has loaded.
        if (!isPrepared || !isVisible || hasLoadOnce) {
            return;
        }
        mProgressLayout.showProgress();
        loadBanner();
        loadSlideBanner();
        loadSocialList(mCurrentIndex, mCurrentPageTime);
    }

    @Override
    protected void registerListener() {
        mNewCommunityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for whatever page mCurrentIndex holds, which the previous successful
                // response has already advanced.
                loadSocialList(mCurrentIndex, mCurrentPageTime);
            }
        }, mMaseratiRecyclerView);

        mNewCommunityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (data == null) {
                    return;
                }
                // 打开动态详情
                DisplayToDetailHelp.toDisplayDetial(getActivity(), data.get(position).getShareId(), data.get(position).getShare_type(), null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Header banners play only while the fragment is resumed; onStop turns them off again.
        mCommunityHeaderView.setPlay(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        mCommunityHeaderView.setPlay(false);
    }

    /**
     * The parameter shadows the field, so the callback updates the field through
     * NewDisplayMainFragment.this; the callback's data parameter likewise shadows the list field.
     */
    private void loadSocialList(final int mCurrentIndex, String mCurrentTime) {

        Logger.e("首页辣妈说推荐页数.>>>>" + mCurrentIndex);
        BestSocialShowManager.loadSocialList(ZinTaoApplication.getInstance(), mCurrentIndex, ZinTaoApplication.getUserId_2(), "-1", mCurrentTime, new GsonHttpRequestProxy.IHttpResponseCallback<CommunityListBean>() {
            @Override
            public void httpResponseSuccess(int status, CommunityListBean data) {
                mProgressLayout.showContent();
                mSwipeRefreshLayout.setRefreshing(false);
                // Status 0 is the request result and getStatus() == 1 the server's success flag.
                // Only when both hold is the list changed and the page advanced; otherwise the
                // server message is toasted and the next load-more asks for the same page.
                if (status == 0 && data.getStatus() == 1) {
                    hasLoadOnce = true;
                    if (mCurrentIndex == 1) {
                        NewDisplayMainFragment.this.data.clear();
                    }
                    NewDisplayMainFragment.this.data.addAll(data.getData());
                    NewDisplayMainFragment.this.mCurrentIndex++;
                } else {
                    ToastUtils.showLongToast(getActivity(), data.getMessage());
                }
                Logger.e("一页多少个.>>>>" + data.getData().size());
                // A short page ends paging. For example, a page of 12 items calls loadMoreEnd, so
                // the adapter stops asking for more. A full page of 20 calls loadMoreComplete, so
                // reaching the end again requests the next page.
                if (data.getData().size() < 20) {
                    mNewCommunityAdapter.notifyDataSetChanged();
                    mNewCommunityAdapter.loadMoreEnd();
                } else {
                    mNewCommunityAdapter.loadMoreComplete();
                    mNewCommunityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void httpResponseEror(int status, String message) {
                mProgressLayout.showContent();
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.showLongToast(getActivity(), message);
                // Clears the loading state without advancing mCurrentIndex, so the next load-more
                // retries the page that failed.
                mNewCommunityAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * Top banner request; errors are ignored and the header keeps whatever slides it already had.
     */
    private void loadBanner() {
        BestSelectManager.loadSlideDatas(ZinTaoApplication.getInstance(), new GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo>() {
            @Override
            public void httpResponseSuccess(int status, SlideListInfo data) {
                if (status == 0 && data.getStatus() == 1 && data.size() > 0) {
                    String attachMentPath = data.getAttachmentPath();
                    slideInfos = data.getSlideInfos();
                    mCommunityHeaderView.setData(slideInfos, attachMentPath);
                }
            }

            @Override
            public void httpResponseEror(int status, String message) {

            }
        });
    }

    /**
     * Center slide request, passed to the header through setDatas; LoadData runs it but onRefresh
     * does not.
     */
    private void loadSlideBanner() {
        BestSelectManager.loadCenterSlideDatas(ZinTaoApplication.getInstance(), new GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo>() {
            @Override
            public void httpResponseSuccess(int status, SlideListInfo data) {
                if (status == 0 && data.getStatus() == 1 && data.getSlideInfos() != null && data.getSlideInfos().size() > 0) {
                    mCommunityHeaderView.setDatas(data.getSlideInfos(), data.getAttachmentPath());
                }
            }

            @Override
            public void httpResponseEror(int status, String message) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floating_top) {
            // Jumps straight to adapter position 0, the header, without a smooth scroll.
            mMaseratiRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void updateShareStatus(ShareInfo info) {

    }

    @Override
    public void updateShareStatusAfterDelete(String shareId) {
        // Only redraws from the list returned by getShareInfos; no request is made.
        mNewCommunityAdapter.notifyDataSetChanged();
    }

    @Override
    public List<ShareInfo> getShareInfos() {
        return data;
    }

    @Override
    public Activity getDialogContext() {
        return getActivity();
    }

    @Override
    public void onRefresh() {
        // Only the top banner is reloaded here, and resetting mCurrentIndex makes the success
        // handler clear the list first. Example: after pages 1 and 2 the index is 3; refresh sets
        // it to 1, the response replaces the list with page 1, and the index becomes 2.
        loadBanner();
        mCurrentIndex = 1;
        loadSocialList(mCurrentIndex, mCurrentPageTime);
    }

    public void onEventMainThread(MessageEvent messageEvent) {

        if (messageEvent == null) {
            return;
        }

        // Only "LOVE" messages are handled; any other message is ignored.
        // 每个列表都订阅了同一个点赞事件，只处理自己列表里的分享
        if (messageEvent.getMessage().equals("LOVE") && data.contains(messageEvent.getShareInfo())) {
            dealWithLove(messageEvent.getShareInfo());
        }
    }

    /**
     * A new account restarts the feed from page 1, because each feed request carries the current
     * user id.
     */
    public void onEventMainThread(AccountInfo accountInfo) {
        /**刷新数据**/
        onRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; without it EventBus keeps delivering events
        // to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
