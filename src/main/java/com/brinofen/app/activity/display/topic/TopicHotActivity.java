/*
 * Lists all topics in a pull-to-refresh list, 10 per page. A tap opens TopicDetailActivity for the
 * chosen topic. Every request goes through loadTopicHotDatasByPage. Its callback restores the
 * progress and refresh views, and displayTopicHotDatas merges pages into mTopicHotListInfo. Page 1
 * replaces the list, and each success advances mCurrentPage. Load-more stays off until a page
 * fills its quota.
 */
package com.brinofen.app.activity.display.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.display.topic.TopicHotAdapter;
import com.brinofen.app.bean.display.topic.hot.TopicHotInfo;
import com.brinofen.app.bean.display.topic.hot.TopicHotListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.topic.TopicHotMananger;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.List;

/**
 * 全部话题界面
 */
public class TopicHotActivity extends BaseActivity implements OnLoadMoreListener, OnPullRefreshListener,
								AdapterView.OnItemClickListener, AbsListView.OnScrollListener{

	private TopicHotAdapter mTopicHotAdapter;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	/**
	 * Next page to request. It starts at 1, goes back to 1 on pull-down and goes up by one after
	 * each accepted page.
	 */
	private int mCurrentPage = 1;
	private TopicHotListInfo mTopicHotListInfo;
	private ImageButton mTop;
	
	@Override
	protected void clearRequestTask() {
		TopicHotMananger.clearLoadAllTopicHotListDatasTask();
	}
	
	@Override
	protected AbsListView getAbsListView() {
		return mPullRefreshListView;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// The scroll position decides, in the inherited displayTopController, whether the mTop
		// button appears.
		displayTopController(view, firstVisibleItem, mTop);
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		mTopicHotAdapter = new TopicHotAdapter();
		mTopicHotListInfo = new TopicHotListInfo();
		mPullRefreshListView.setAdapter(mTopicHotAdapter);
		// mCurrentPage is still 1 here, so this first load counts as page 1 and clears the list.
		loadTopicHotDatasByPage(1);
	}

	@Override
	public void onPullDownRefresh(AbsListView listView) {
		mCurrentPage = 1;
		loadTopicHotDatasByPage(mCurrentPage);
	}

	@Override
	public void onLoadMore(AbsListView listView) {
		loadTopicHotDatasByPage(mCurrentPage);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mTop = (ImageButton) findViewById(R.id.activity_topic_hot_top);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_topic_hot_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_topic_hot_list_view);
	}
	
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnScrollListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		// Load-more starts disabled. displayTopicHotDatas turns it on only after a full page.
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long arg3) {
		List<TopicHotInfo> topicHotInfos = mTopicHotListInfo.getTopicHotInfos();
		if(topicHotInfos != null) {
			// Header rows shift adapter positions, so they are subtracted. Taps on a header give a
			// negative index and are ignored.
			int pos = position - mPullRefreshListView.getHeaderViewsCount();
			if(pos >= 0) {
				forward2TopicDetail(topicHotInfos, pos);
			}
		}
	}
	
	/**
	 * 跳转到对应话题详情
	 * @param topicHotInfos		话题数据集合
	 * @param position			点击的Item位置
	 */
	private void forward2TopicDetail(List<TopicHotInfo> topicHotInfos, int position) {
		TopicHotInfo topicHotInfo = topicHotInfos.get(position);
		if(topicHotInfo != null) {
			Intent intent = new Intent(this, TopicDetailActivity.class);
			intent.putExtra("topic_id", topicHotInfo.getTopicId());
			// CLEAR_TOP means reopening a detail already on the back stack clears the activities
			// above it rather than adding a copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	
	private void loadTopicHotDatasByPage(int requestPage) {
		TopicHotMananger.loadAllTopicHotListDatas(this, requestPage, new GsonHttpRequestProxy.IHttpResponseCallback<TopicHotListInfo>() {
			
			@Override
			public void httpResponseSuccess(int resCode, TopicHotListInfo t) {
				// Progress and refresh indicators are reset on success and on error alike, before
				// the data is inspected.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				displayTopicHotDatas(resCode, t);
			}
			
			@Override
			public void httpResponseEror(int errorNo, String strMsg) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(TopicHotActivity.this, strMsg);
			}
		});
	}
	
	private void displayTopicHotDatas(int resCode, TopicHotListInfo t) {
		if(t != null) {
			// Any status of 1 or more counts as success. Otherwise the server message is shown and
			// the page number stays unchanged.
			if(resCode == 0 && t.getStatus() >= 1) {
				if(mCurrentPage == 1) {
					mTopicHotListInfo.clear();
				}
				mTopicHotListInfo.addAll(t);
				String attachmentPath = t.getAttachmentPath();
				// Evaluated before mCurrentPage++, so it tests the page just loaded.
				mPullRefreshListView.setLoadMoreEnable(isLoadMore());
				mTopicHotAdapter.resetDatas(mTopicHotListInfo.getTopicHotInfos(), attachmentPath);
				mCurrentPage++;
			} else {
				ToastUtils.showLongToast(this, t.getMessage());
			}
		}
	}
	
	/**
	 * 已加载数量不小于 mCurrentPage*10 时才允许加载更多
	 */
	private boolean isLoadMore() {
		// Example: page 1 brings 10 items, and 10 >= 10 keeps load-more on. Page 2 brings 4, and
		// 14 < 20 turns it off.
		return mTopicHotListInfo.size() >= mCurrentPage * 10;
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_topic_hot_layout;
	}
}
