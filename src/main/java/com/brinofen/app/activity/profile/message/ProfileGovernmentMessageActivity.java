/*
 * Lists notices in a paging pull-to-refresh list and keeps that list in step with deletions made
 * on the detail screen. Paging uses a counter: pull-down resets it, load-more requests its current
 * value, and it advances only after an accepted response. The activity registers on the default
 * EventBus when loading starts. When ProfileGovernmentMessageDetailActivity posts a deleted
 * GovernmentMessageInfo, onEventMainThread removes the matching row and adds it to mDeletedNum, so
 * the load-more check still sees full pages. Row taps dispatch on the message category to a notice
 * detail, a URL, coupons, collected goods or a shop.
 */
package com.brinofen.app.activity.profile.message;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.sale.coupon.CouponActivity;
import com.brinofen.app.adapter.profile.message.ProfileGovernmentMessageAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.message.GovernmentMessageInfo;
import com.brinofen.app.bean.profile.message.GovernmentMessageListInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.message.GovernmentMessageManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class ProfileGovernmentMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, 
OnPullRefreshListener, OnLoadMoreListener{

	private ProgressLayout mProgressLayout;
	private int mUnReadNum = 0;
	private int mCurrentPage = GovernmentMessageManager.FIRST_PAGE;
	/**
	 * Counts rows removed locally since the last page-1 load; it is added back to the list size in
	 * isLoadMoreEnable.
	 */
	private int mDeletedNum = 0;
	private PullRefreshListView mPullRefreshListView;
	private ProfileGovernmentMessageAdapter mGovernmentMessageAdapter;
	private GovernmentMessageListInfo mGovernmentMessageListInfo;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_government_message_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_profile_government_message_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.activity_profile_government_message_listview);
		// The adapter is attached along with the views, before any data arrives.
		mGovernmentMessageAdapter = new ProfileGovernmentMessageAdapter();
		mPullRefreshListView.setAdapter(mGovernmentMessageAdapter);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setLoadMoreEnable(false);
	}
	
	@Override
	protected void clearRequestTask() {
		// Stops receiving deletion events and cancels the pending page request.
		EventBus.getDefault().unregister(this);
		GovernmentMessageManager.clearGovernmentMessageByPageTask();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		// Registration happens here, so events posted before loading starts never reach this
		// screen.
		EventBus.getDefault().register(this);
		mGovernmentMessageListInfo = new GovernmentMessageListInfo();
		mUnReadNum = getIntent().getIntExtra("message_num", 0);
		loadGovernmentMessageByPage(1);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		mCurrentPage = GovernmentMessageManager.FIRST_PAGE;
		loadGovernmentMessageByPage(mCurrentPage);
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		loadGovernmentMessageByPage(mCurrentPage);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		clickForward(position);
	}
	
	/**
	 * 接受eventbus传递的参数
	 * @param messageInfo
	 */
	public void onEventMainThread(GovernmentMessageInfo messageInfo){
		synchronousDatas(messageInfo);
	}
	
	
	private void loadGovernmentMessageByPage(int page) {
		// This manager takes the page before the user id, unlike the comment list call.
		GovernmentMessageManager.loadGovernmentMessageByPage(ProfileGovernmentMessageActivity.this,
				page, ZinTaoApplication.getUserId_2(),
				mUnReadNum, new GsonHttpRequestProxy.IHttpResponseCallback<GovernmentMessageListInfo>() {
					@Override
					public void httpResponseSuccess(int statusCode,
							GovernmentMessageListInfo t) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						displayGoernmentMessageDatas(statusCode ,t);
					}
					@Override
					public void httpResponseEror(int statusCode, String errorMsg) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
					}
				});
		
	}
	
	/**
	 * 展示政府公告列表
	 * @param governmentMessageListInfo
	 */
	private void displayGoernmentMessageDatas(int statusCode,GovernmentMessageListInfo governmentMessageListInfo) {
		// The transport status must be 0 and the body status at least 1; a rejected response
		// leaves the rows and the counter unchanged.
		if(statusCode == 0 && null != governmentMessageListInfo) {
			if(governmentMessageListInfo.getStatus() >= 1) {
				if(1 == mCurrentPage) {
					mGovernmentMessageListInfo.clear();
					// A page-1 load clears both the rows and the deletion count, so the count
					// covers only rows removed since this load.
					mDeletedNum = 0;
				}
				mGovernmentMessageListInfo.addAll(governmentMessageListInfo);
				
				long nowTime = governmentMessageListInfo.getNowTime();
				Logger.e("mGovernmeListInfo>>" + governmentMessageListInfo.getAttachmentPath());
				// The attachment path from the newest response is used for all rows.
				mGovernmentMessageAdapter.resetDatas(mGovernmentMessageListInfo.getGovernmentMessageInfos(), 
						nowTime,governmentMessageListInfo.getAttachmentPath());
				mPullRefreshListView.setLoadMoreEnable(isLoadMoreEnable());
				++mCurrentPage;
			}
		}
	}
	
	/**
	 * 是否可加载更多
	 * @return
	 */
	private boolean isLoadMoreEnable() {
		// mDeletedNum makes up for rows removed after loading. For example, with a page size of
		// 10, suppose page 1 returns 10 rows and one is deleted, leaving 9 rows and a count of 1.
		// If page 2 then returns 10, the check at counter 2 gives 19 + 1 = 20 ≥ 20, so load-more
		// stays on. Without the count it would be 19 < 20, and paging would stop early.
		if (mGovernmentMessageListInfo.size() + mDeletedNum >= (mCurrentPage * GovernmentMessageManager.PAGE_SIZE)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * 项目点击跳转
	 * @param position
	 */
	private void clickForward(int position) {
		List<GovernmentMessageInfo> gmInfos = mGovernmentMessageListInfo.getGovernmentMessageInfos();
		if(null != gmInfos) {
			int headerViewCount = mPullRefreshListView.getHeaderViewsCount(); 
			// Header rows turn into negative indexes and are skipped.
			position = position - headerViewCount;
			if(position >= 0) {
				clickItem(gmInfos,position);
			}
		}
	}
	
	/**
	 * 选中项目,跳转
	 * @param position
	 */
	private void clickItem(List<GovernmentMessageInfo> gmInfos,int position) {
		GovernmentMessageInfo gmInfo = gmInfos.get(position);
		if(null != gmInfo) {
			// Categories 3002 and 3003 both open coupons, 3009 opens the shop named by the target
			// id, and unmatched codes do nothing.
			if(3001 == gmInfo.getCate()) {
				forward2NoticeDetail(gmInfo);
			}else if( 3004 == gmInfo.getCate()) {
				forward2ShareDetail(gmInfo);
			}else if(3002 == gmInfo.getCate()) {
				forward2ProfileCoupon();
			} else if(3003 == gmInfo.getCate()) {
				forward2ProfileCoupon();
			} else if (gmInfo.getCate() == 3008) {
				IntentUtils.forward2GoodsCollectList(this);
			} else if (gmInfo.getCate() == 3009) {
				IntentUtils.toShopDetail(this, gmInfo.getTargetId());
			}
		}
	}
	
	/**
	 * 优惠跳转
	 */
	private void forward2ProfileCoupon() {
		Intent intent = new Intent(this,CouponActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * 抵扣详情
	 */
	private void forward2ProifleCut() {
		
	}
	
	/**
	 * 跳转到分享
	 */
	private void forward2ShareDetail(GovernmentMessageInfo gmInfo) {
		// For this category, the target id holds a URL that is passed to the detail helper.
		String url = gmInfo.getTargetId();
		DisplayToDetailHelp.urlToDisplayDetial(this, url);
	}
	
	/**
	 *跳转到政府公告详情
	 * @param gmInfo
	 */
	private void forward2NoticeDetail(GovernmentMessageInfo gmInfo) {
		Intent intent = new Intent(this,ProfileGovernmentMessageDetailActivity.class);
		// The whole info object goes in the "government_message" extra; the detail screen reads it
		// back and posts it after deleting it.
		intent.putExtra("government_message", gmInfo);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * 同步已删除的消息
	 * @param messageInfo
	 */
	private void synchronousDatas(GovernmentMessageInfo messageInfo) {
		if(null != messageInfo) {
			List<GovernmentMessageInfo> gmInfos = mGovernmentMessageListInfo.getGovernmentMessageInfos();
			if(null != gmInfos) {
				GovernmentMessageInfo info = null;
				// Rows are matched by message id rather than by reference, because the posted
				// object is the one the detail screen read from its intent.
				for(GovernmentMessageInfo info_ : gmInfos){
					if(null != info_) {
						String targetId = info_.getMessageId();
						if(targetId.equals(messageInfo.getMessageId())){
							info = info_;
							break;
						}
					}
				}
				if(null != info) {
					gmInfos.remove(info);
					// The deletion is counted so isLoadMoreEnable still treats the page as full.
					++mDeletedNum;
					mGovernmentMessageAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
