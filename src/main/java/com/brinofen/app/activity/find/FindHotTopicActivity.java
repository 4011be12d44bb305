/*
 * Shows hot topics in a grid with pull-down to reload and pull-up to fetch the next page. loadData
 * keeps the requested page number. On success it clears topicSlideInfos for page 1, appends the
 * new topics, and hands the whole list to the adapter tagged "profilehottopic". It then advances
 * page. dealLoadMoreDatas switches the grid to pull-from-start only once a page comes back short.
 */
package com.brinofen.app.activity.find;

import android.annotation.SuppressLint;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.adapter.koubei.find.FindHotTopicAdapter;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.display.topic.hot.TopicSlideInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.topic.TopicHotMananger;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase;
import com.brinofen.app.widget.pullrefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class FindHotTopicActivity extends BaseShareActivity implements PullToRefreshBase.OnRefreshListener2 {
	private ProgressLayout mProgressLayout;
	private PullToRefreshGridView mPullRefreshListView;
	private FindHotTopicAdapter mFindHotTopicAdapter;
	private List<TopicInfo> topicSlideInfos;
	/**
	 * Next page to request; advanced after every accepted reply, even one that adds no topics.
	 */
	private int page = 1;

	@Override
	protected void clearRequestTask() {
		TopicHotMananger.clearLoadAllTopicHotListDatasTask();
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		loadData(page);
	}

	private void loadData(final int index) {
		TopicHotMananger.loadTopicHotList(this, index, TopicHotMananger.PAGE_SIZE, new GsonHttpRequestProxy.IHttpResponseCallback<TopicSlideInfo>() {
			@Override
			public void httpResponseSuccess(int code, TopicSlideInfo info) {
				mProgressLayout.showContent();
				// Ends the refresh gesture first, so the indicator stops whatever the reply holds.
				mPullRefreshListView.onRefreshComplete();
				if (info != null) {
					if (code == 0 && info.getStatus() == 1) {
						// Clearing depends on the requested index rather than the page field, so a
						// pull-down reload replaces everything appended before.
						if (index == 1) {
							topicSlideInfos.clear();
						}
						topicSlideInfos.addAll(info.getTopicInfos());
						if (topicSlideInfos.size() > 0) {
							mFindHotTopicAdapter.resetData(topicSlideInfos, info.getAttachmentPath(), "profilehottopic");
						}
						dealLoadMoreDatas();
						page++;
					} else {
						ToastUtils.showLongToast(FindHotTopicActivity.this, info.getMessage());
					}
				}
			}

			@Override
			public void httpResponseEror(int code, String message) {
				mProgressLayout.showContent();
				mPullRefreshListView.onRefreshComplete();
				ToastUtils.showLongToast(FindHotTopicActivity.this, message);
			}
		});
	}

	@Override
	@SuppressLint("InflateParams")
	protected void initializeViews() {
		super.initializeViews();
		mFindHotTopicAdapter = new FindHotTopicAdapter();
		topicSlideInfos = new ArrayList<TopicInfo>();
		mProgressLayout = (ProgressLayout) findViewById(R.id.find_hot_topic_progres_layout);
		mPullRefreshListView = (PullToRefreshGridView) findViewById(R.id.find_hot_topic_refresh_listview);
		mPullRefreshListView.setAdapter(mFindHotTopicAdapter);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		// BOTH enables pull-down reload and pull-up paging; dealLoadMoreDatas narrows this to
		// pull-down only once the data runs out.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		page = 1;
		loadData(page);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		loadData(page);
	}

	private void dealLoadMoreDatas() {
		// Runs before page++, so page is the page just loaded and 10 items per page are expected.
		// After page 2 with 15 topics, 15 < 20 turns pull-up off; with 20 topics it stays on.
		if (topicSlideInfos.size() < (page * 10)) {
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			displayRefrashStatus();
		}
	}

	public void displayRefrashStatus() {
		mPullRefreshListView.onRefreshComplete();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_find_hot_topic_layout;
	}

	@Override
	protected WebShareInfo getShareParams() {
		return null;
	}
}
