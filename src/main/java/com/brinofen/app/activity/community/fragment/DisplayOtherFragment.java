/*
 * Shows the shares for one shareId, read from the fragment arguments, as a paged two-column
 * staggered grid with pull-to-refresh and load-more. shareId is read in prepareData and passed
 * with every list request. loadListOther is the single request path: page 1 replaces the list,
 * later pages append, and the page counter advances only after a successful response. Like events
 * from EventBus are applied only to shares present in this fragment's own list, and the
 * subscription made in initViews ends in onDestroy.
 */
package com.brinofen.app.activity.community.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.community.adapter.CommunityAdapter;
import com.brinofen.app.activity.community.bean.CommunityListBean;
import com.brinofen.app.activity.community.bean.MessageEvent;
import com.brinofen.app.activity.community.manager.BestSocialShowManager;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.ShareLoveStatusDialog;
import com.brinofen.app.widget.recyclerview.LoadMoreFooterView;
import com.brinofen.app.widget.recyclerview.MaseratiRecyclerView;
import com.brinofen.app.widget.recyclerview.OnLoadMoreListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DisplayOtherFragment extends BaseDisplayFragment implements OnLoadMoreListener, CommunityAdapter.OnItemClick, SwipeRefreshLayout.OnRefreshListener {

    private ProgressLayout mProgressLayout;
    private MaseratiRecyclerView mMaseratiRecyclerView;
    private CommunityAdapter mCommunityAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Value from the arguments that is passed with every list request; it is null until
     * prepareData runs.
     */
    private String shareId;
    private List<ShareInfo> data;

    /**
     * 1-based page to request next; it advances only after a successful response.
     */
    private int mCurrentIndex = 1;
    /**
     * True after the first successful load, after which LoadData does nothing.
     */
    private boolean hasLoadOnce;

    private ShareLoveStatusDialog mShareLoveStatusDialog;
    @Override
    public void updateShareStatus(ShareInfo shareInfo) {

    }

    @Override
    public void updateShareStatusAfterDelete(String shareId) {
        mCommunityAdapter.notifyDataSetChanged();
    }

    @Override
    public List<ShareInfo> getShareInfos() {
        return data;
    }

    @Override
    public Activity getDialogContext() {
        return this.getActivity();
    }

    @Override
    protected void initRequireDatas() {}

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_display_main_layout;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        data = new ArrayList<>();
        mCommunityAdapter = new CommunityAdapter();
        mCommunityAdapter.setOnClickItem(this);

        mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.follow_progress_layout);
        mMaseratiRecyclerView = (MaseratiRecyclerView) fragmentView.findViewById(R.id.community_recycler_view);
        // Adds 10 pixels of horizontal inset on each side of the grid.
        mMaseratiRecyclerView.setPadding(10,0,10,0);
        mSwipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.display_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        final StaggeredGridLayoutManager LayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        LayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mMaseratiRecyclerView.setLayoutManager(LayoutManager);
        mMaseratiRecyclerView.setAdapter(mCommunityAdapter);
        mMaseratiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same scroll handling as DisplayMainFragment: span assignments are refreshed on
                // each state change because gap handling is off, and image loads pause only while
                // a fling settles.
                LayoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).pauseRequests(); // 暂停加载图片
                } else {
                    Glide.with(ZinTaoApplication.getInstance().getAppContext()).resumeRequests(); // 恢复加载图片
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_button_bg);
    }

    @Override
    protected void prepareData() {
        // Falls back to the key name itself when the argument is missing.
        shareId = mBundle.getString("share_bundle_classify", "share_bundle_classify");
    }

    @Override
    protected void registerListener() {
        mMaseratiRecyclerView.setOnLoadMoreListener(this);
        mMaseratiRecyclerView.setRefreshEnabled(false);
    }

    @Override
    protected void LoadData() {
        // Repeats the first request each time the fragment is prepared and visible, until one load
        // succeeds.
        if (isPrepared && isVisible) {
            if (hasLoadOnce) {
                return;
            }
            mProgressLayout.showProgress();
            loadListOther(mCurrentIndex);
        }
    }
    private void loadListOther(int page) {
        // Passes null for the page time, where DisplayMainFragment sends its stored value.
        BestSocialShowManager.loadSocialList(getActivity(), page, ZinTaoApplication.getUserId_2(), shareId, null, new GsonHttpRequestProxy.IHttpResponseCallback<CommunityListBean>() {
            @Override
            public void httpResponseSuccess(int status, CommunityListBean response) {
                mProgressLayout.showContent();
                mSwipeRefreshLayout.setRefreshing(false);
                // A non-success response keeps the list and the page counter, so load-more retries
                // the same page.
                if (status == 0 && response.getStatus() == 1) {
                    mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    hasLoadOnce = true;
                    // Page 1 replaces the list; later pages append.
                    if (page == 1)
                        data.clear();
                    data.addAll(response.getData());
                    mCommunityAdapter.setData(data, response.getAttachmentPath());
                    // Compared before the increment. With page size P, after page 1 fewer than P
                    // items sets the footer to the end state; otherwise load-more stays enabled.
                    isLoadMore();
                    mCurrentIndex++;
                } else {
                    mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    ToastUtils.showLongToast(getActivity(), response.getMessage());
                }
            }
            @Override
            public void httpResponseEror(int status, String message) {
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

    @Override
    public void onLoadMore(View view) {
        mMaseratiRecyclerView.setRefreshing(false);
        Logger.e("loadmore");
        mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        // Uses the already incremented counter, so this requests the page after the last one
        // loaded.
        loadListOther(mCurrentIndex);
    }


    @Override
    public void onClickItem(ShareInfo shareInfo) {
        DisplayToDetailHelp.toDisplayDetial(getActivity(),
                shareInfo.getShareId(), shareInfo.getShare_type(), null);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner and hides the footer, then re-requests page 1. The old items remain
        // until the response clears them.
        mSwipeRefreshLayout.setRefreshing(true);
        mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        mCurrentIndex = 1;
        loadListOther(mCurrentIndex);
    }

    public void onEventMainThread(MessageEvent event) {
        // 每个列表都订阅了同一个点赞事件，只处理自己列表里的分享
        if (event != null && event.getMessage().equals("LOVE") && data.contains(event.getShareInfo())) {
            dealWithLove(event.getShareInfo());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
