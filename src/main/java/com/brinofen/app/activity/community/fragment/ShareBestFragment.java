/*
 * Shows one category's shares in a two-column staggered list, taking the category id from the
 * fragment arguments. Each page request goes through loadBestListShare, whose callback passes the
 * response to displayListDatas. displayListDatas merges the page into mShareListInfo, decides
 * whether load-more stays on, updates the adapter and advances mCurrentPage. Pull-to-refresh
 * resets the page to 1, and the list's own load-more asks for the current page. A non-empty result
 * also posts a WebShareInfo, built from the first item, over EventBus.
 */
package com.brinofen.app.activity.community.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.adapter.CommunityAdapter;
import com.brinofen.app.activity.community.bean.MessageEvent;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.ShareListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.BestSelectManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.recyclerview.LoadMoreFooterView;
import com.brinofen.app.widget.recyclerview.MaseratiRecyclerView;
import com.brinofen.app.widget.recyclerview.OnLoadMoreListener;
import com.umeng.socialize.media.UMImage;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 推荐页面碎片
 */
public class ShareBestFragment extends BaseDisplayFragment implements CommunityAdapter.OnItemClick, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private ProgressLayout mProgressLayout;
    private MaseratiRecyclerView mMaseratiRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Category id sent with every list request; prepareData sets it and falls back to "1" when the
     * arguments have no clazz_id.
     */
    private String mClassId;
    private boolean hasLoadOnce;
    /**
     * Next page to request, starting at 1; it advances only after a successful, non-empty
     * response.
     */
    private int mCurrentPage = 1;
    private String mCurrentPageTime = "0";
    /**
     * Accumulated list across pages; initViews creates it empty and a page-1 response clears it.
     */
    private ShareListInfo mShareListInfo;
    private CommunityAdapter mCommunityAdapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_essay_list;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        mShareListInfo = new ShareListInfo();
        mSwipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.display_best_swpie_layout);
        mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.essay_tag_progress);
        mMaseratiRecyclerView = (MaseratiRecyclerView) fragmentView.findViewById(R.id.essay_tag_list);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mMaseratiRecyclerView.setLayoutManager(manager);
        // Padding values are raw pixels, not dp.
        mMaseratiRecyclerView.setPadding(13, 0, 13, 0);
        mCommunityAdapter = new CommunityAdapter();
        mMaseratiRecyclerView.setAdapter(mCommunityAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void prepareData() {
        mClassId = mBundle.getString("clazz_id", "1");
    }

    @Override
    protected void initRequireDatas() {

    }

    @Override
    protected void registerListener() {
        mCommunityAdapter.setOnClickItem(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mMaseratiRecyclerView.setOnLoadMoreListener(this);
        // The recycler's own pull-to-refresh is turned off, so refreshing comes only from the
        // SwipeRefreshLayout.
        mMaseratiRecyclerView.setRefreshEnabled(false);
    }

    @Override
    protected void LoadData() {
        // hasLoadOnce is set only in displayListDatas after a successful response, so a failed
        // first load is retried the next time LoadData passes the other checks.
        if (!isPrepared || !isVisible || hasLoadOnce) {
            return;
        }
        mProgressLayout.showProgress();
        loadBestListShare(mCurrentPage);
    }

    /**
     * 加载分类列表数据
     *
     * @param page 页码
     */
    private void loadBestListShare(final int page) {
        BestSelectManager.loadBestSelectList(getActivity(), page, ZinTaoApplication.getUserId_2(), mClassId, mCurrentPageTime, new GsonHttpRequestProxy.IHttpResponseCallback<ShareListInfo>() {
            @Override
            public void httpResponseSuccess(int status, ShareListInfo data) {
                mSwipeRefreshLayout.setRefreshing(false);
                // The footer is hidden on both outcomes, so the LOADING state set in onLoadMore
                // does not stay on screen.
                mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                displayListDatas(status, data, page);
            }

            @Override
            public void httpResponseEror(int status, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                // mCurrentPage is left unchanged, so the next load-more or refresh asks for the
                // same page.
                mProgressLayout.showContent();
                ToastUtils.showLongToast(getActivity(), message);
            }
        });
    }

    /**
     * 展示分类文章列表
     *
     * @param status   返回状态
     * @param info     文章信息
     * @param currPage 当前页码
     */
    private void displayListDatas(int status, ShareListInfo info, int currPage) {
        mProgressLayout.showContent();
        // A failed or flagged response only hides the progress view; the list, page and
        // hasLoadOnce stay as they were.
        if (status != 0 || info == null || info.getStatus() != 1) {
            return;
        }
        hasLoadOnce = true;
        if (currPage == 1) {
            mShareListInfo.clear();
        }
        mShareListInfo.addAll(info);
        // Runs before mCurrentPage++, so it checks the total against the page just loaded. After
        // page 2, load-more stays on only if the list holds at least twice PAGE_SIZE items, that
        // is, when every page so far came back full.
        dealLoadMoreDatas();
        // An empty total can only follow page 1, because later pages append to a list that was
        // already non-empty; the page number is not advanced in that case.
        if (mShareListInfo.size() == 0) {
            /** 说明该分类下没有文章列表展示 */
            mCommunityAdapter.setData(mShareListInfo.getSharenfos(), info.getAttachmentPath());
            String emptyTip = getString(R.string.best_select_empty_tip);
            mProgressLayout.showEmptyText(emptyTip);
        } else {
            /** 如果有数据，将分享文章信息传递出去 */
            WebShareInfo webShareInfo = setWebShareInfo(info.getAttachmentPath());
            // Posted on every non-empty page, load-more pages included, and it always describes
            // the first item of the whole list.
            EventBus.getDefault().post(webShareInfo);
            /** 设置分类下文章列表数据 */
            mCommunityAdapter.setData(mShareListInfo.getSharenfos(), info.getAttachmentPath());
            mCurrentPage++;
        }
    }

    /**
     * 设置弹出分享框分享的内容
     *
     * @param attachMentPath 服务器图片的路径地址
     * @return 分享内容，没有数据时为 null
     */
    private WebShareInfo setWebShareInfo(String attachMentPath) {
        if (mShareListInfo.size() <= 0) {
            return null;
        }
        ShareInfo shareInfo = mShareListInfo.getSharenfos().get(0);
        if (shareInfo == null) {
            return null;
        }
        WebShareInfo webShareInfo = new WebShareInfo();
        webShareInfo.setShareContent(shareInfo.getShareTitle());
        webShareInfo.setShareTitle(getString(R.string.categort_share_list_share_tip));
        // The image URL is the attachment path joined to the cover picture name, or just the
        // attachment path when the first item has no cover info.
        webShareInfo.setShareImage(new UMImage(getActivity(), shareInfo.getCoverContentInfo() != null ? attachMentPath + shareInfo.getCoverContentInfo().getPic() : attachMentPath));
        webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/index?classid=");
        return webShareInfo;
    }

    /**
     * 处理上拉数据
     */
    private void dealLoadMoreDatas() {
        // Example: if page 1 returns fewer than PAGE_SIZE items, the total is below 1 × PAGE_SIZE
        // and load-more is switched off.
        if (mShareListInfo.size() < mCurrentPage * BestSelectManager.PAGE_SIZE) {
            mMaseratiRecyclerView.setLoadMoreEnabled(false);
        } else {
            mMaseratiRecyclerView.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void updateShareStatus(ShareInfo shareInfo) {
        // The ShareInfo argument is not used; the whole adapter is redrawn.
        mCommunityAdapter.notifyDataSetChanged();
    }

    /**
     * 赞的状态更改
     *
     * @param messageEvent
     */
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // 每个列表都订阅了同一个点赞事件，只处理自己列表里的分享
        if (messageEvent.getMessage().equals("LOVE") && getShareInfos() != null && getShareInfos().contains(messageEvent.getShareInfo())) {
            // Reached only for a LOVE event whose share is found in this fragment's list through
            // ShareInfo equality.
            dealWithLove(messageEvent.getShareInfo());
        }
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Shows the spinner even when onRefresh is called directly rather than by a swipe; both
        // response paths turn it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        loadBestListShare(mCurrentPage);
    }

    @Override
    public void onClickItem(ShareInfo shareInfo) {
        if (shareInfo == null)
            return;
        // 打开动态详情
        DisplayToDetailHelp.toDisplayDetial(getActivity(), shareInfo.getShareId(), shareInfo.getShare_type(), null);
    }

    @Override
    public void onLoadMore(View view) {
        // Clears the recycler's refresh indicator and shows the LOADING footer until either
        // response path hides it.
        mMaseratiRecyclerView.setRefreshing(false);
        mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        loadBestListShare(mCurrentPage);
    }

    @Override
    public List<ShareInfo> getShareInfos() {
        // The list held inside mShareListInfo; the like-event handler searches this list.
        return mShareListInfo.getSharenfos();
    }

    @Override
    public Activity getDialogContext() {
        return getActivity();
    }

    @Override
    public void updateShareStatusAfterDelete(String shareId) {
        mCommunityAdapter.notifyDataSetChanged();
    }
}
