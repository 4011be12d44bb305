/*
 * Lists new-friend entries for the user id from ZinTaoApplication.getUserId_2(), fetched page by
 * page through NewFriendManager. Every request carries the mSocialNum value from the starting
 * intent. The first load, pull-down refresh and load-more all call loadData. Its callback merges
 * the rows into dataBeanList, passes them to the adapter, sets load-more through isLoad and
 * advances page. Tapping a row opens ProfileIndexActivity for that entry's from-user id.
 */
package com.brinofen.app.activity.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.NewFriendAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.NewFriendBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.NewFriendManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {


    private PullRefreshListView mPullRefreshListView;
    private List<NewFriendBean.DataBean> dataBeanList;
    private NewFriendAdapter newFriendAdapter;
    private ProgressLayout mProgressLayout;
    /**
     * Read from the "mSocialNum" extra, defaulting to 0 when the extra is absent, and sent
     * unchanged with every loadSocial request.
     */
    private int num;

    @Override
    protected void clearRequestTask() {
        NewFriendManager.cancelTask();
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_new_friend_layout;
    }


    @Override
    protected void initializeViews() {
        super.initializeViews();
        //接受跳转activity值
        Intent intent = getIntent();
        num = intent.getIntExtra("mSocialNum", 0);
        Logger.e("接收num" + num);
        newFriendAdapter = new NewFriendAdapter();
        dataBeanList = new ArrayList<>();
        mProgressLayout = (ProgressLayout) findViewById(R.id.new_friend_progress);
        mPullRefreshListView = (PullRefreshListView) findViewById(R.id.new_friend_list);
        mPullRefreshListView.setAdapter(newFriendAdapter);
    }

    @Override
    protected void requestRelativeDatas() {
        mProgressLayout.showProgress();
        // page is declared further down, but its initializer runs when the object is constructed,
        // so it already holds NewFriendManager.PAGE here.
        loadData(page);
    }

    /**
     * index is final so the callback can compare the requested page with 1 to decide between
     * replacing and appending rows.
     */
    private void loadData(final int index) {
        NewFriendManager.loadSocial(this, ZinTaoApplication.getUserId_2(), num, index, NewFriendManager.PAGE_SIZE, new GsonHttpRequestProxy.IHttpResponseCallback<NewFriendBean>() {
            @Override
            public void httpResponseSuccess(int code, NewFriendBean bean) {
                mProgressLayout.showContent();
                displayRefrashStatus(mPullRefreshListView);
                // On any other code or status the server message is shown and dataBeanList and
                // page stay as they were, so the next load asks for the same page.
                if (bean.getStatus() == 1 && code == 0) {
                    if (null != bean.getData()) {
                        if (index == 1) {
                            dataBeanList.clear();
                        }
                        dataBeanList.addAll(bean.getData());
                        newFriendAdapter.setData(dataBeanList, bean.getAttachmentPath());
                        // isLoad runs before page++, so it measures the row count against the page
                        // just received.
                        isLoad(dataBeanList);
                        page++;
                    }
                } else {
                    ToastUtils.showLongToast(NewFriendActivity.this, bean.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int code, String result) {
                mProgressLayout.showContent();
                displayRefrashStatus(mPullRefreshListView);
                ToastUtils.showLongToast(NewFriendActivity.this, result);
            }
        });
    }


    @Override
    protected void registerListener() {
        super.registerListener();
        mPullRefreshListView.setOnLoadMoreListener(this);
        mPullRefreshListView.setOnPullRefreshListener(this);
        // Load-more stays off until isLoad enables it after a successful response.
        mPullRefreshListView.setLoadMoreEnable(false);
        mPullRefreshListView.setOnItemClickListener(this);
    }


    /**
     * Next page number to request. It is reset to NewFriendManager.PAGE on refresh and incremented
     * only after a successful response with non-null data.
     */
    private int page = NewFriendManager.PAGE;


    @Override
    public void onLoadMore(AbsListView view) {
        loadData(page);
    }

    @Override
    public void onPullDownRefresh(AbsListView view) {
        page = NewFriendManager.PAGE;
        loadData(page);
    }

    private void isLoad(List<NewFriendBean.DataBean> list) {
        // Load-more is enabled only while every page so far was full. If PAGE_SIZE were 20, then
        // after page 1, 20 rows enable it and 12 disable it.
        if (page * NewFriendManager.PAGE_SIZE > list.size()) {
            mPullRefreshListView.setLoadMoreEnable(false);
        } else {
            mPullRefreshListView.setLoadMoreEnable(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != dataBeanList && dataBeanList.size() > 0) {
            // Header views shift list positions, so they are subtracted first; a tap on a header
            // gives a negative index and is skipped.
            final int index = position - mPullRefreshListView.getHeaderViewsCount();
            if (index > -1) {
                NewFriendBean.DataBean dataBean = dataBeanList.get(index);
                if (dataBean != null) {
                    Intent intent = new Intent(this, ProfileIndexActivity.class);
                    intent.putExtra("user_id",dataBean.getFrom_user_id());
                    startActivity(intent);
                }
            }
        }
    }
}
