/*
 * Shows a paged list of earning messages with pull-to-refresh and load-more. requestRelativeDatas
 * registers with EventBus and fetches the first page. Each successful page is merged into
 * mEarningMessageListInfo: page one replaces the list and later pages append to it. A message
 * deleted on the detail screen comes back through onEventMainThread and is removed here. A tap
 * opens either the detail screen or ShareLotteryActivity, depending on the message's isSkip value.
 */
package com.brinofen.app.activity.profile.message;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.adapter.profile.message.EarningMessageAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.message.EarningMessageInfo;
import com.brinofen.app.bean.profile.message.EarningMessageListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.WebCacheClear;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.message.EarningMessageManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class EarningMessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener,OnPullRefreshListener,OnLoadMoreListener{
	private PullRefreshListView mPullRefreshListView;
	private EarningMessageListInfo mEarningMessageListInfo;
	private EarningMessageAdapter mEarningMessageAdapter;
	private ProgressLayout mProgressLayout;
	/**
	 * The unread count from the intent. It is sent with every page request.
	 */
	private int mUnReadNum = 0;
	/**
	 * onLoadMore advances this before the request. Failure paths step it back, but never below 1.
	 */
	private int mCurrentPage = EarningMessageManager.FIRST_PAGE;
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_earning_message_list_layout;
	}

	@Override
	protected void clearRequestTask() {
		EventBus.getDefault().unregister(this);
		EarningMessageManager.clearActMessageByPageTask();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_act_message_list_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_act_message_listview);
		mEarningMessageAdapter = new EarningMessageAdapter();
		mPullRefreshListView.setAdapter(mEarningMessageAdapter);
	}

	@Override
	protected void requestRelativeDatas() {
		// Registers before the first load, so deletions posted from the detail screen are
		// received.
		EventBus.getDefault().register(this);
		mProgressLayout.showProgress();
		mEarningMessageListInfo = new EarningMessageListInfo();
		mUnReadNum = getIntent().getIntExtra("message_num", 0);
		loadActMessageByPage();
	}
	
	/**
	 * Removes the first listed message whose messageId equals that of the posted message. If
	 * nothing matches, the list and adapter stay unchanged.
	 */
	public void onEventMainThread(EarningMessageInfo earningMessageInfo) {
		if(earningMessageInfo!=null){
			List<EarningMessageInfo> earningMessageInfos = mEarningMessageListInfo.getActMessageInfos();
			if(earningMessageInfos!=null){
				EarningMessageInfo deteleEarningMessageInfo = null;
				for (EarningMessageInfo item : earningMessageInfos) {
					if(item.getMessageId().equals(earningMessageInfo.getMessageId())){
						deteleEarningMessageInfo = item;
						break;
					}
				}
				if(deteleEarningMessageInfo!=null){
					earningMessageInfos.remove(deteleEarningMessageInfo);
					mEarningMessageAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more starts off. displayEarningMessageData switches it on once the loaded data
		// fills whole pages.
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	/**
	 * 获取活动消息列表
	 */
	private void loadActMessageByPage(){
		EarningMessageManager.loadActMessageByPage(this,mCurrentPage, ZinTaoApplication.getUserId_2(),mUnReadNum, new GsonHttpRequestProxy.IHttpResponseCallback<EarningMessageListInfo>() {

			@Override
			public void httpResponseSuccess(int step, EarningMessageListInfo dataBean) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				displayEarningMessageData(step,dataBean);
			}
			
			@Override
			public void httpResponseEror(int errCode, String errMessage) {
				// Rolls back the page that failed. If page 3 fails, the counter returns to 2, so
				// the next load-more asks for page 3 again.
				if(mCurrentPage>1){
					mCurrentPage--;
				}
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
			}
		});
	}
	
	/**
	 * 显示活动消息列表数据
	 * @param step 状态码
	 * @param earningMessageListInfo 列表数据信息
	 */
	private void displayEarningMessageData(int step,EarningMessageListInfo earningMessageListInfo){
		if(earningMessageListInfo!=null){
			if(0==step&&earningMessageListInfo.getStatus()==1){
				// Loading the first page clears the old data, so a refresh replaces the list
				// instead of appending to it.
				if(mCurrentPage==EarningMessageManager.FIRST_PAGE){
					mEarningMessageListInfo.clear();
				}
				mEarningMessageListInfo.addAll(earningMessageListInfo);
				long nowTime = earningMessageListInfo.getNowTime();
				// The adapter gets the whole list built up so far, with the latest response's time
				// and attachment path.
				mEarningMessageAdapter.resetDatas(mEarningMessageListInfo.getActMessageInfos(), nowTime,earningMessageListInfo.getAttachmentPath());
				mPullRefreshListView.setLoadMoreEnable(isLoadMoreEnable());
			}else{
				// A response that is not successful is treated like a network error: the page is
				// rolled back and the server's message is shown.
				if(mCurrentPage>1){
					mCurrentPage--;
				}
				ToastUtils.showShortToast(this, earningMessageListInfo.getMessage());
			}
		}
	}
	
	/**
	 * 是否嫩够继续加载更多
	 * @return
	 */
	private boolean isLoadMoreEnable(){
		// True only while every loaded page was full. With a page size of 10, 20 items after page
		// 2 enables load-more, and 15 disables it because the last page was short.
		return mEarningMessageListInfo.size()>=(mCurrentPage*EarningMessageManager.PAGE_SIZE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<EarningMessageInfo> earningMessageInfos = mEarningMessageListInfo.getActMessageInfos();
		if(earningMessageInfos!=null){
			// Header rows shift the positions. A negative index (a header) or one past the list
			// end (a footer) is ignored.
			int index = position-mPullRefreshListView.getHeaderViewsCount();
			Logger.e("position"+position+"index"+index);
			if(index>=0){
				if(index>=earningMessageInfos.size()){
					return;
				}
				EarningMessageInfo earningMessageInfo = earningMessageInfos.get(index);
				// isSkip 0 opens the detail screen with the list's time. Any other value clears
				// the WebView cache and opens ShareLotteryActivity with the message's skipUrl.
				if(earningMessageInfo.getIsSkip()==0){
					Intent intent = new Intent(this,EarningMessageDetailActivity.class);
					intent.putExtra("earning_message", earningMessageInfo);
					intent.putExtra("earning_message_now_time", mEarningMessageListInfo.getNowTime());
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else{
					WebCacheClear.clearWebViewCache(getApplicationContext());
					Intent intent = new Intent(this, ShareLotteryActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("url", earningMessageInfo.getSkipUrl());
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onPullDownRefresh(AbsListView refreshView) {
		// A refresh starts again from the first page, so displayEarningMessageData replaces the
		// data.
		mCurrentPage = EarningMessageManager.FIRST_PAGE;
		loadActMessageByPage();
	}

	@Override
	public void onLoadMore(AbsListView loadMoreView) {
		// The page is advanced before the request; the failure paths undo it.
		mCurrentPage++;
		loadActMessageByPage();
	}

}
