/*
 * Lists group-buy sessions that have not started yet, loaded through CargoManager for the
 * classification passed in the "sale_bundle_classify" argument. A load starts from
 * requestRelativeDatas, from a pull-down and from the progress layout's retry callback. Each
 * successful load replaces the contents of mWillStartListInfo and resets the adapter. Tapping a
 * row opens either the sale screen or a web activity page, depending on activity_url. The
 * adapter's notice button toggles a start reminder on the server; once the server confirms, it
 * schedules or cancels a local alarm set to fire five minutes before the session starts.
 */
package com.brinofen.app.fragment.home2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoSaleActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.adapter.cargo.CargoGoingOnAdapter;
import com.brinofen.app.adapter.cargo.CargoWillStartAdapter;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponDataInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoManager;
import com.brinofen.app.manager.marketing.CornucopiaManager;
import com.brinofen.app.manager.sale.specialsession.SpecialSessionDetailManager;
import com.brinofen.app.receiver.MyAlarmReceiver;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

public class WillBeginSellFragment extends BaseFragment implements OnPullRefreshListener, 
	AdapterView.OnItemClickListener{

	/**
	 * Returned by getFragmentName.
	 */
	private static final String TAG = "WillBeginSellFragment";
	
	private ProgressLayout mProgressLayout;
	
	private DirectionPullListView mPullRefreshListView;
	
	private CargoWillStartAdapter mWillStartAdapter;
	
	/**
	 * Created on the first load and kept across reloads; each accepted response clears and refills
	 * it, and item clicks read the rows from it.
	 */
	private GrouponListInfo mWillStartListInfo;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void setMsgName(String msgName) {
	}
	
	@Override
	protected void clearRequestTask() {
		// Clears the pending tasks of several managers, not only the will-start list request made
		// here.
		CargoManager.clearAddOrCancelNoticeTask();
		CargoManager.clearLoadSpecialBannerDatasTask();
		CargoManager.clearLoadWillStartGoodsListDatasTask();
		CornucopiaManager.clearLoadCornucopiaTipDatasTask();
		CargoManager.clearLoadGoingOnSaleGoodsListDatasTask();
		SpecialSessionDetailManager.clearShoppingCartCountRequestTask();
	}

	@Override
	protected void registerListener() {
		// Depends on initializeViews having run first, because both views are assigned there.
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		mProgressLayout
				.setOnTryLoadDatasCallback(new ProgressLayout.IonRetryLoadDatasCallback() {
					public void onRetryLoadDatas() {
						loadWillStartDatas();
					}
				});
	}

	@Override
	protected void initializeViews(View view) {
		// The adapter is built before the list is looked up so that setAdapter receives a
		// configured instance.
		initWillStartAdapter();
		mProgressLayout = (ProgressLayout) view.findViewById(R.id.activity_cargo_tab_progres_layout);
		mPullRefreshListView = (DirectionPullListView) view.findViewById(R.id.activity_cargo_tab_listview);
		mPullRefreshListView.setAdapter(mWillStartAdapter);
	}

	
	@Override
	protected void requestRelativeDatas() {
		loadWillStartDatas();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GrouponDataInfo grouponDatas = mWillStartListInfo.getGrouponDataInfo();
		// Clicks are ignored while there is no data. The position still counts header rows;
		// forward2Sale removes them.
		if(grouponDatas != null && grouponDatas.getGrouponInfos().size()>0) {
			forward2Sale(position);
		}
	}

	public void onPullDownRefresh(AbsListView view) {	
		loadWillStartDatas();
	}

	private void forward2Sale(int position) {
		// Converts the list position to an index into grouponInfos. For example, with one header,
		// list position 1 becomes index 0; taps on a header give a negative value and are dropped.
		position -= mPullRefreshListView.getHeaderViewsCount();
		
		if (position >= 0) {
			GrouponDataInfo grouponDatas = mWillStartListInfo.getGrouponDataInfo();
			
			if(grouponDatas!=null) {
				forward2SaleGroupOn(position, grouponDatas.getGrouponInfos());
			}
		}
	}

	private void forward2SaleGroupOn(int position, List<GrouponInfo> grouponInfos) {
		GrouponInfo grouponInfo = grouponInfos.get(position);
		if(grouponInfo!=null){
			// An empty activity_url opens the in-app sale screen with title and id. Otherwise the
			// activity page URL is opened in ShareLotteryActivity.
			if(TextUtils.isEmpty(grouponInfo.getActivity_url())){
				Intent i = new Intent(getActivity(), CargoSaleActivity.class);
				//目标Activity,清空该目标Activity之上的Activity
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("cargo_specail_name", grouponInfo.getTitle());
				i.putExtra("cargo_specail_id", grouponInfo.getGrouponId());
				//是否进行中
				i.putExtra("CARGO_is_going_on", true);
				startActivity(i);
			}else{
				//跳出活动
				Intent i = new Intent(getActivity(), ShareLotteryActivity.class);
				i.putExtra("title", grouponInfo.getTitle());
				i.putExtra("url", grouponInfo.getActivity_url());
				startActivity(i);
			}
		}
	}
	
	//等待开始的团购加载
	private void loadWillStartDatas() {
		// Created here so that displayWillStartDatas can clear and refill it rather than replace
		// the reference.
		if (null == mWillStartListInfo) {
			mWillStartListInfo = new GrouponListInfo();
		}
		 //等待开始的团购加载
		CargoManager.loadNewWillStartGoodsListDatas(getActivity(),getArguments().getString("sale_bundle_classify"),
				new GsonHttpRequestProxy.IHttpResponseCallback<GrouponListInfo>() {
					public void httpResponseSuccess(int status,GrouponListInfo grouponListInfo) {
						// Both outcomes switch the progress layout to its content and stop refresh
						// indicators before handling the result, so the spinner never stays up.
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						displayWillStartDatas(status, grouponListInfo);
					}

					public void httpResponseEror(int status, String errorMsg) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						ToastUtils.showLongToast(getActivity(), errorMsg);
					}
				}
				);
	}

	//显示果团信息,等待开始的CargoWillStartAdapter
	private void displayWillStartDatas(int status, GrouponListInfo grouponListInfo) {
		if (null != grouponListInfo) {
			// The response is accepted only when the transport status is 0 and the body status is
			// at least 1. Otherwise the server message is toasted and the current list stays as it
			// is.
			if (status == 0 && grouponListInfo.getStatus() >= 1) {
				mWillStartListInfo.clear();
				mWillStartListInfo.addAll(grouponListInfo);		
				
				GrouponDataInfo grouponDatas = mWillStartListInfo.getGrouponDataInfo();
				if (null != grouponDatas) {
					mWillStartAdapter.resetDatas(grouponDatas.getGrouponInfos(), grouponListInfo.getAttachmentPath());
				}
				
				// A missing or empty session list shows the progress layout's error text instead
				// of a blank list.
				if(null == grouponDatas || grouponDatas.getGrouponInfos().size()==0){
					mProgressLayout.showErrorText("暂无内容\n点我刷新");
				}else{
					mProgressLayout.showContent();
				}
			} else {
				ToastUtils.showLongToast(getActivity(), grouponListInfo.getMessage());
			}
		}
	}
	
	//等待开始的CargoWillStartAdapter
	private void initWillStartAdapter() {
		mWillStartAdapter = new CargoWillStartAdapter();
		mWillStartAdapter.setOnViewAllCargoGoodsCallBack(new CargoGoingOnAdapter.ViewAllCargoGoodsCallBack() {
			public void clickViewAll(int position) {
				// The adapter's position is reduced by one here, and forward2Sale then subtracts
				// the header count. For example, a value of 3 with one header gives index 1.
				forward2Sale(position=position-1);
			}
		});

		//开团提醒 Callback
		mWillStartAdapter.setOnNoticeCallback(new CargoWillStartAdapter.IonAddOrCancelNoticeCallback() {
					public void onAddOrCancelNotice(GrouponInfo grouponInfo) {
						if (grouponInfo != null) {
							int targetNoticeStatus = 1;//提醒
							// Flips the current state: getIsApply of 1 requests a cancel (0), and
							// any other value requests a reminder (1).
							if (grouponInfo.getIsApply() == targetNoticeStatus)//目前是提醒
								targetNoticeStatus = 0;//取消提醒
							Calendar ca = Calendar.getInstance();

							// startTime is in seconds and is converted to milliseconds. The
							// request is sent only when the start is more than 300000 ms (5
							// minutes) away. For example, 10 minutes ahead gives 600000 and is
							// sent, 3 minutes ahead shows the not-enough-time toast, and a past
							// start shows the expired toast. This applies to cancelling too.
							if (grouponInfo.getStartTime() * 1000 - ca.getTimeInMillis() > 0) {
								if (grouponInfo.getStartTime() * 1000 - ca.getTimeInMillis() > 300000) {
									addOrCancelNotice(grouponInfo, targetNoticeStatus);
								} else {
									ToastUtils.showShortToast(getActivity(),"开团时间已不足5分钟!");
								}
							} else {
								ToastUtils.showShortToast(getActivity(), "已过时");
							}
						}
					}
		});
	}
	
	//开团提醒或选消息提醒
	private void addOrCancelNotice(final GrouponInfo grouponInfo,final int  isApply) {
		//通过grouponInfo获取grouponId
		String grouponId = grouponInfo.getGrouponId();
		CargoManager.addOrCancelNotice(getActivity(), grouponId, isApply,new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			public void httpResponseSuccess(int status, BaseBean noticeResultInfo) {
				// Uses the same success rule as the list load. A confirmed isApply of 1 schedules
				// the alarm and a confirmed 0 cancels it; grouponId must parse as an integer to
				// serve as the alarm's request code.
				boolean confirmed = status == 0 && null != noticeResultInfo && noticeResultInfo.getStatus() >= 1;
				if (confirmed && isApply == 1) {
					setReminder(true, Integer.valueOf(grouponInfo.getGrouponId()), grouponInfo.getStartTime() * 1000,
							grouponInfo);
				} else if (confirmed) {
					setReminder(false, Integer.valueOf(grouponInfo.getGrouponId()), grouponInfo.getStartTime() * 1000,
							grouponInfo);
				}
				// Called even when not confirmed, so the server's message is always shown.
				updateNoticeStatus(grouponInfo, isApply, status, noticeResultInfo);
			}

			public void httpResponseEror(int status, String errorMsg) {
				ToastUtils.showLongToast(getActivity(), errorMsg);
			}
		});
	}
	
	private void updateNoticeStatus(GrouponInfo grouponInfo, int isApply, int status, BaseBean noticeResultInfo) {
		if (null != noticeResultInfo) {
			ToastUtils.showLongToast(getActivity(), noticeResultInfo.getMessage());
			if (status == 0 && noticeResultInfo.getStatus() >= 1) {
				// Updates the local state and redraws the list, so the next tap flips from the new
				// value.
				grouponInfo.setIsApply(isApply);
				mWillStartAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * The PendingIntent is matched by request code and target receiver, not by extras, so a cancel
	 * built with the same groupon id finds the earlier alarm. The alarm fires 300000 ms before the
	 * start, using wall-clock time, and wakes the device.
	 */
	private void setReminder(boolean isRemind, int id, long alermTime,GrouponInfo grouponInfo) {
		Intent intent = new Intent(getActivity(), MyAlarmReceiver.class);	
		intent.putExtra("title", grouponInfo.getTitle());
		intent.putExtra("groupon_id", grouponInfo.getGrouponId());
		//设置提醒服务
		AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
		// id 为requestCode
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), id, intent, 0);
		if (isRemind) {

			alarmManager.set(AlarmManager.RTC_WAKEUP, alermTime - 300000, pendingIntent);
		} else {
			alarmManager.cancel(pendingIntent);
		}
	}

	public void onResume() {
		super.onResume();
		
		// Logs an analytics event on every resume, not only the first display.
		MobclickAgent.onEvent(getActivity(), "te_group_click");
	}
	
	
	@Override
	protected int getCurrentLayoutId() {
		// This layout must contain the progress layout and list ids that initializeViews looks up.
		return R.layout.fragment_home_tab2;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}
	
}
