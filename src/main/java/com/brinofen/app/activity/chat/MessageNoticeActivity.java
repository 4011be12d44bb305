/*
 * Lists activity events in a pull-to-refresh list under a header showing message counts. The first
 * page is requested with the screen's data. Load-more asks for the page held in
 * mCurrentMessageIndex, and pull-down resets to page 1. Each successful response is merged into
 * mProfileEventListInfo, which backs the adapter, and load-more stays on only while every fetched
 * page came back full. Message counts are fetched again on every resume, shown in the header and
 * posted on the default EventBus. A tapped row is mapped back to its event and handed to
 * BannerForwardHelper.
 */
package com.brinofen.app.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.center.HotActivityAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.ProfileCenterEventInfo;
import com.brinofen.app.bean.profile.ProfileCenterEventListInfo;
import com.brinofen.app.bean.profile.message.MessageNumInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.banner.BannerForwardHelper;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.profile.ProfileCenterMessageEventManager;
import com.brinofen.app.manager.profile.message.MessageManager;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.profile.HotActivityHeaderView;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class MessageNoticeActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener,
        AdapterView.OnItemClickListener, OnPullRefreshListener {

    /**
     * Next page to request, starting at 1; raised only after a page is shown and reset to 1 by
     * pull-down refresh, so a failed load retries the same page.
     */
    private int mCurrentMessageIndex = 1;
    private DirectionPullListView mExpandableListview;
    private HotActivityAdapter mProfileCenterMessageAdapter;
    /**
     * All events shown so far; created on the first successful page and cleared when page 1 is
     * loaded again.
     */
    private ProfileCenterEventListInfo mProfileEventListInfo;

    private MessageNumInfo mMessageNumInfo;
    private HotActivityHeaderView headerView;

    @Override
    protected void requestRelativeDatas() {
        mMessageNumInfo = new MessageNumInfo();
        loadMessageEvent(mCurrentMessageIndex);
        PageStatisticsManager.markPage(this, "user_id=" + ZinTaoApplication.getUserId_2(), "7_1");
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_all_message_layout;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mExpandableListview = (DirectionPullListView) findViewById(R.id.display_share_details_pull_listview);
        // Load-more starts off and is switched on by controlLoadMoreStatus once a page comes back
        // full.
        mExpandableListview.setLoadMoreEnable(false);
        mExpandableListview.setOnLoadMoreListener(this);
        mExpandableListview.setOnItemClickListener(this);
        mExpandableListview.setOnPullEnable(true);
        if (!ZinTaoApplication.isLogin()) {
            mExpandableListview.setLoadMoreEnable(false);
        }

        // The header is a list row, so list positions do not match event indexes; onItemClick
        // offsets them.
        headerView = new HotActivityHeaderView(this);
        mExpandableListview.addHeaderView(headerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 加载活动的数据
     *
     * @param pageIndex
     */
    private void loadMessageEvent(final int pageIndex) {
        ProfileCenterMessageEventManager.loadMessageEvent(this, pageIndex, new GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterEventListInfo>() {

            @Override
            public void httpResponseSuccess(int requestId, ProfileCenterEventListInfo profileCenterEventListInfo) {
                // A response is dropped when it is null, when requestId is not 0, or when its
                // status is not 1. A null or failed reply still stops the load-more spinner.
                if (profileCenterEventListInfo == null) {
                    displayRefreshListviewStatus();
                    return;
                }
                if (requestId != 0) return;
                if (profileCenterEventListInfo.getStatus() != 1) {
                    displayRefreshListviewStatus();
                    return;
                }
                displayMessageEvent(profileCenterEventListInfo, pageIndex);
            }

            @Override
            public void httpResponseEror(int requestId, String error) {
                // Besides stopping the spinner, the error text is shown as a long toast.
                displayRefreshListviewStatus();
                ToastUtils.showLongToast(MessageNoticeActivity.this, error);
            }
        });
    }

    /**
     * 显示活动的数据
     *
     * @param profileCenterEventListInfo
     */
    private void displayMessageEvent(ProfileCenterEventListInfo profileCenterEventListInfo, int pageIndex) {
        if (profileCenterEventListInfo == null) {
            controlLoadMoreStatus();
            displayRefreshListviewStatus();
            upRefrashStatus(mExpandableListview);
            return;
        }
        if (mProfileEventListInfo == null)
            mProfileEventListInfo = new ProfileCenterEventListInfo();
        // Page 1 replaces whatever was held; later pages append to it.
        if (pageIndex == 1)
            mProfileEventListInfo.clear();
        mProfileEventListInfo.addAll(profileCenterEventListInfo);
        // Only the attachment root of the response that creates the adapter is used; later pages
        // reuse it.
        String attachRoot = profileCenterEventListInfo.getAttachmentPath();
        if (mProfileCenterMessageAdapter == null) {
            mProfileCenterMessageAdapter = new HotActivityAdapter(mProfileEventListInfo.getEventList(), this, attachRoot);
            mExpandableListview.setAdapter(mProfileCenterMessageAdapter);
        } else {
            mProfileCenterMessageAdapter.notifyDataSetChanged();
        }
        controlLoadMoreStatus();
        upRefrashStatus(mExpandableListview);
        // Raised after display only, so the next load-more asks for the following page; showing
        // page 1 makes the next request page 2.
        mCurrentMessageIndex++;
    }

    /**
     * Stops the load-more spinner if it is running.
     */
    private void displayRefreshListviewStatus() {
        if (mExpandableListview.isLoadingMore()) {
            mExpandableListview.stopLoadMore();
        }
    }

    /**
     * 收起刷新的显示状态
     *
     * @param listView
     */
    private void upRefrashStatus(DirectionPullListView listView) {
        if (listView != null && listView.isLoadingMore()) {
            listView.stopLoadMore();
        }
    }

    /**
     * 控制显示更多的状态
     */
    private void controlLoadMoreStatus() {
        // Enables load-more only when at least ten events per fetched page are held: after page 1,
        // 10 events keep it on and 7 turn it off; after page 2, 20 keep it on and 15 turn it off.
        if (mCurrentMessageIndex * 10 > mProfileEventListInfo.size()) {
            mExpandableListview.setLoadMoreEnable(false);
        } else {
            mExpandableListview.setLoadMoreEnable(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 is ignored and position p opens event p - 2, so position 2 opens the first
        // event.
        if (position == 1) {
            return;
        }
        forward2MessageWard(position - 2);
    }

    private void forward2MessageWard(int position) {
        if (mProfileEventListInfo != null) {
            List<ProfileCenterEventInfo> mList = mProfileEventListInfo.getEventList();
            if (null == mList) return;
            // The index is wrapped by the held event count, so index 7 with 5 events opens event
            // 2.
            BannerForwardHelper.forward2DiffWithType(this, mList.get(position % mProfileEventListInfo.size()));
        }
    }

    @Override
    public void onLoadMore(AbsListView view) {
        // Requests the page after the last one shown.
        loadMessageEvent(mCurrentMessageIndex);
    }

    @Override
    public void onPullDownRefresh(AbsListView view) {
        // Rows are cleared at once so stale events vanish before page 1 arrives.
        mCurrentMessageIndex = 1;
        if (mProfileEventListInfo != null) {
            mProfileEventListInfo.clear();
            if (mProfileCenterMessageAdapter != null) {
                mProfileCenterMessageAdapter.notifyDataSetChanged();
            }
        }
        loadMessageEvent(mCurrentMessageIndex);
    }

    private void loadMessageNum() {
        if (ZinTaoApplication.isLogin()) {
            MessageManager.updateMessageNum(MessageNoticeActivity.this, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<MessageNumInfo>() {
                @Override
                public void httpResponseSuccess(int requestId, MessageNumInfo messageNumInfo) {
                    // Counts are accepted only for request id 0, a non-null reply and status 1;
                    // the header changes only when the reply has count data, but the reply is
                    // posted to EventBus either way.
                    if (requestId == 0 && messageNumInfo != null && messageNumInfo.getStatus() == 1) {
                        if (null != messageNumInfo &&
                                null != messageNumInfo.getMessageNumDataInfo()) {
                            mMessageNumInfo = messageNumInfo;
                            headerView.resetData(messageNumInfo.getMessageNumDataInfo());
                        }
                        EventBus.getDefault().post(messageNumInfo);
                    }
                }

                @Override
                public void httpResponseEror(int requestId, String error) {
                    ToastUtils.showLongToast(MessageNoticeActivity.this, error);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refreshed each time the screen returns to the foreground, not only on first
        // load.
        loadMessageNum();
    }
}
