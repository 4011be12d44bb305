/*
 * Lets a logged-in user pick a coupon from the list returned by ChatMarkCouponManager. It returns
 * the coupon's link, name and end time, plus the store's logo and name, to the caller with result
 * code 525. The adapter is created and attached in initializeViews and given this activity as its
 * SendMark callback in registerListener. loadMarkConpon, started from requestRelativeDatas, fills
 * it. sendMark reads listData and data, which are set only by an accepted response.
 */
package com.brinofen.app.activity.chat;

import android.content.Intent;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.group.ChatMarkConponAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.marketing.MarkListDataBean;
import com.brinofen.app.bean.marketing.MartDataBean;
import com.brinofen.app.bean.marketing.MartkBaseBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.group.ChatMarkCouponManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ChatMarkCouponActivity extends BaseActivity implements ChatMarkConponAdapter.SendMark{

	private ProgressLayout mProgressLayout;
	private PullRefreshListView mChatMarkListView;
	
	private ChatMarkConponAdapter mChatMarkConponAdapter;
	private List<MarkListDataBean> listData;
	private MartDataBean data;

	@Override
	protected void clearRequestTask() {
		ChatMarkCouponManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		// When the user is not logged in, nothing is requested and the progress view is never
		// shown.
		if (ZinTaoApplication.isLogin()) {
			mProgressLayout.showProgress();
			loadMarkConpon();
		}
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mChatMarkConponAdapter = new ChatMarkConponAdapter();
		listData = new ArrayList<MarkListDataBean>();
		mProgressLayout = (ProgressLayout) findViewById(R.id.chat_mark_progress_layout);
		mChatMarkListView = (PullRefreshListView) findViewById(R.id.chat_mark_listview);
		mChatMarkListView.setAdapter(mChatMarkConponAdapter);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mChatMarkConponAdapter.initSend(this);
	}

	/**
	 * 加载优惠券
	 */
	private void loadMarkConpon() {
		ChatMarkCouponManager.loadChatMark(this, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<MartkBaseBean>() {

			@Override
			public void httpResponseSuccess(int httpResponsesSuccess,
					MartkBaseBean info) {
				// The progress view and pull state are cleared before the body is checked, so a
				// null body leaves an empty list rather than a spinner.
				mProgressLayout.showContent();
				displayRefrashStatus(mChatMarkListView);
				
				if (info == null) {
					return;
				}
				
				dealWithData(httpResponsesSuccess, info);
			}

			@Override
			public void httpResponseEror(int httpResponseError, String message) {
				mProgressLayout.showContent();
				displayRefrashStatus(mChatMarkListView);
				ToastUtils.showShortToast(ChatMarkCouponActivity.this, message);
			}
		});
	}

	private void dealWithData(int httpResponsesSuccess, MartkBaseBean info) {
		// A response is accepted only with transport code 0 and server status 1. Otherwise the
		// server message is shown.
		if (httpResponsesSuccess == 0 && info.getStatus() == 1) {
			
			if (info.getData() != null) {
					listData = info.getData().getList();
					data = info.getData();
					// An empty list leaves whatever the adapter already showed unchanged.
					if (listData.size() > 0) {
						mChatMarkConponAdapter.setData(listData,
								info.getAttachmentPath());
					}
				}
			} else {
				ToastUtils.showShortToast(ChatMarkCouponActivity.this,
						info.getMessage());
		}
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_chat_mark_coupon;
	}

	@Override
	public void sendMark(int position) {
		// Ignores clicks until a non-empty list has arrived. The position comes from the adapter
		// and indexes listData, the list the adapter was given.
		if (listData != null && listData.size() > 0) {
			Intent intent =  new Intent();
			intent.putExtra("couponLink", listData.get(position).getLink());
			intent.putExtra("couponName", listData.get(position).getPackName());
			intent.putExtra("couponTime", listData.get(position).getUseEndTime());
			intent.putExtra("storeLogo", data.getStoreInfo().getLogo());
			intent.putExtra("storeName", data.getStoreInfo().getStoreName());
			// The caller receives result code 525 with the coupon and store extras.
			setResult(525, intent);
			finish();
		}
	}
}
