/*
 * Shows group-buy items in a RecyclerView with pull-to-refresh, paging and an image header, and
 * shares the list page. Pages come from FightGroupManager.getGroupList. mCurrentIndex starts at
 * FightGroupManager.PAGE, pull-to-refresh resets it there, and it advances by one after each
 * successful page; load-more requests that next value. On success, initData replaces the list for
 * the first page and appends for later pages. The adapter stops paging when a page returns fewer
 * than PAGE_SIZE items. getShareParams builds a new WebShareInfo for the list URL each time the
 * superclass asks for one.
 */
package com.brinofen.app.activity.buy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.adapter.buy.FightGroupAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.buy.group.GroupListBean;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.buy.FightGroupManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.RecycleViewDivider;
import com.brinofen.app.widget.ProgressLayout;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 *  拼团列表界面
 */
public class FightGroupActivity  extends BaseShareActivity implements SwipeRefreshLayout.OnRefreshListener{


    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressLayout progressLayout;
    private RecyclerView mGroupList;

    private FightGroupAdapter fightGroupAdapter;
    /**
     * This is the same list the adapter was given, so initData changes it in place and a notify
     * call redraws the rows.
     */
    private List<GroupListBean.GroupData> groupDataList;

    /**
     * The next page to request; initData also compares against PAGE to detect a first-page load.
     */
    private int mCurrentIndex = FightGroupManager.PAGE;
    private String mAttachement;

    /**
     * 启动拼团列表
     *
     * @param context
     */
    public static void startFightGroup(Context context) {

        Intent intent = new Intent(context, FightGroupActivity.class);
        // CLEAR_TOP reuses an existing instance in the task and drops the activities above it,
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    @Override
    protected void clearRequestTask() {
         FightGroupManager.cancelTask();
    }

    @Override
    protected void requestRelativeDatas() {

        // The first load shows the progress view; the callback switches back to content whether
        // the request succeeds or fails.
        progressLayout.showProgress();
        loadListData(mCurrentIndex);

    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        groupDataList = new ArrayList<>();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.group_list_refresh_layout);
        progressLayout = (ProgressLayout) findViewById(R.id.group_list_progress_layout);
        mGroupList = (RecyclerView) findViewById(R.id.fight_group_list);
        mGroupList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        mGroupList.setLayoutManager(new LinearLayoutManager(this));

        fightGroupAdapter = new FightGroupAdapter(R.layout.adapter_group_shop_layout, groupDataList, this);

        // Inflated without a parent so it can be passed to the adapter as a header view.
        View view = LayoutInflater.from(this).inflate(R.layout.group_list_header_view, null, false);
        ImageView headView = (ImageView) view.findViewById(R.id.header_view);
        GlideImageLoader.loadImageWithResid(this, R.mipmap.group_list_head, headView);

        fightGroupAdapter.addHeaderView(view);

        mGroupList.setAdapter(fightGroupAdapter);

    }

    @Override
    protected void registerListener() {
        super.registerListener();

        swipeRefreshLayout.setOnRefreshListener(this);

        fightGroupAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Requests mCurrentIndex as it stands; the index only moves after a successful
                // response, so a failed page is requested again next time.
                loadListData(mCurrentIndex);

            }
        });

    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_fight_group_layout;
    }

    @Override
    public void onRefresh() {

        // Reset so the response counts as the first page and initData clears the old items.
        mCurrentIndex = FightGroupManager.PAGE;
        loadListData(mCurrentIndex);

    }

    /**
     * 加载数据
     *
     * @param pageIndex
     */
    private void loadListData(final int pageIndex) {

        FightGroupManager.getGroupList(this, pageIndex, FightGroupManager.PAGE_SIZE,
                ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<GroupListBean>() {
                    @Override
                    public void httpResponseSuccess(int statusCode, GroupListBean bean) {

                        swipeRefreshLayout.setRefreshing(false);
                        progressLayout.showContent();
                        if (null != bean) {
                            // Data is used only when the body status is 1 and the status code is
                            // 0; otherwise the server message is toasted. A null bean is ignored
                            // silently.
                            if (bean.getStatus() == 1 && statusCode == 0) {

                                initData(bean,pageIndex);
                                // A short page marks the end. For example, with a PAGE_SIZE of 10,
                                // a reply with 7 items stops load-more, while a reply with 10
                                // keeps it open.
                                if (bean.getData().size() < FightGroupManager.PAGE_SIZE) {
                                    fightGroupAdapter.notifyDataSetChanged();
                                    fightGroupAdapter.loadMoreEnd();
                                } else {
                                    fightGroupAdapter.loadMoreComplete();
                                    fightGroupAdapter.notifyDataSetChanged();
                                }

                                // Advances only on success, so the next load-more asks for the
                                // page after the one just added.
                                mCurrentIndex ++;

                            } else {
                                ToastUtils.showLongToast(FightGroupActivity.this, bean.getMessage());
                            }

                        }

                    }

                    @Override
                    public void httpResponseEror(int statusCode, String errDesc) {

                        swipeRefreshLayout.setRefreshing(false);
                        progressLayout.showContent();
                        // The error text is shown in the progress layout while the list keeps its
                        // items; loadMoreComplete lets the user try paging again.
                        progressLayout.showEmptyText("加载出错了，请重试～");
                        fightGroupAdapter.loadMoreComplete();
                        ToastUtils.showLongToast(FightGroupActivity.this, errDesc);

                    }
                });

    }

    /**
     * 处理返回的列表数据
     * @param data
     */
    private void initData(GroupListBean data, int pageIndex) {

        // The attachment path from each response replaces the one the adapter had before.
        mAttachement = data.getAttachmentPath();
        fightGroupAdapter.setAttachment(mAttachement);
        // The first page replaces the list; later pages are appended.
        if (pageIndex == FightGroupManager.PAGE) {
            groupDataList.clear();
        }

        groupDataList.addAll(data.getData());

    }


    private WebShareInfo createWebShareInfo() {
        WebShareInfo shareInfo = new WebShareInfo();
        shareInfo.setShareImage(new UMImage(this, R.mipmap.ic_launcher));
        shareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/fight/list?tp=n");
        String content = getString(R.string.group_share_content);
        shareInfo.setShareTitle(getString(R.string.group_list_share_title));
        shareInfo.setShareContent(getString(R.string.group_share_content));
        shareInfo.setDid(SystemUtils.getDeviceId());
        shareInfo.setFrom(103);
        shareInfo.setUserId(ZinTaoApplication.getUserId_2());

        return shareInfo;
    }

    @Override
    protected WebShareInfo getShareParams() {
        // A new WebShareInfo is built on every call, so changes made to an earlier returned object
        // never carry over to the next share.
        return createWebShareInfo();
    }

}
