/*
 * Lists the user's bargain groups that are in progress inside a pull-to-refresh list, three rows
 * per request, and loads them lazily when the tab first becomes visible. setUserVisibleHint and
 * onCreateView both call initContent, which starts the first load only once the view exists, the
 * tab is visible and nothing has loaded since the last reset. getTuanInProgress sends the current
 * page, then on status "1" appends the rows to listTuanInProgress and advances page, or shows an
 * empty-state layout or a toast. Pull-down, and a return from the detail screen opened by tapping
 * a row, reset page, isFristRefresh and the list before loading again.
 */
package com.brinofen.app.fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.group.BargainGroupDetailActivity;
import com.brinofen.app.activity.group.FansCommanderActivity;
import com.brinofen.app.adapter.group.BargainGroupInProgressAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.bargain.BargainGroupInProgress;
import com.brinofen.app.bean.group.bargain.BargainGroupInProgressData;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.TuanInProgressParser;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase;
import com.brinofen.app.widget.pullrefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价团 进行中
 */
public class BargainGroupInProgressFragment extends Fragment implements
		View.OnClickListener {

	/***砍价团ID***/
	public static final String INTENT_PUT_BARGAIN_ID = "bargainId";
	
	private ProgressLayout mProgressLayout;
	private LinearLayout llTuanInProgress;

	/**
	 * Set once onCreateView has built the views. initContent does nothing before then, because
	 * setUserVisibleHint can arrive first.
	 */
	private boolean isPrepared;
	/***判断是否是可见状态***/
	protected boolean isVisible;
	/*** 是否已加载过 ***/
	private boolean hasLoadOnce;
	/*** 当前为第一页 ***/
	private int page = 1;
	/*** 每页显示3条数据 ***/
	private int pageCount = 3;

	private View fragmentView;
	private BargainGroupInProgressAdapter tuanInProgressAdapter;
	private ListView lvTuanInProgress;
	private PullToRefreshListView mPullRefreshListView;

	private List<BargainGroupInProgressData> listTuanInProgress;

	/**
	 * True until the first page after a reset is handled. While true, a non-empty page builds a
	 * new adapter and an empty one shows the empty-state layout instead of a toast.
	 */
	private boolean isFristRefresh = true;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs on every visibility change. Becoming visible hides the host's request image, which
		// requires the host to be a FansCommanderActivity, and then tries the lazy first load.
		if (this.getUserVisibleHint()) {
			isVisible = true;
			if (getActivity() != null) {
				((FansCommanderActivity)getActivity()).getImageViewRequest().setVisibility(View.GONE);
			}
			initContent();
		} else {
			isVisible = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in a field, so a later call returns the same widgets and state
		// and skips initUI.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(
					R.layout.activity_bargain_group_in_progress, container,
					false);
			initUI();

			isPrepared = true;
			initContent();
		}
		return fragmentView;
	}

	protected void prepareData() {

	}

	protected void initUI() {

		listTuanInProgress = new ArrayList<BargainGroupInProgressData>();

		llTuanInProgress = (LinearLayout) fragmentView
				.findViewById(R.id.ll_tuan_in_progress);
		mProgressLayout = (ProgressLayout) fragmentView
				.findViewById(R.id.progress_layout_bargain_group_in_progress);
		mPullRefreshListView = (PullToRefreshListView) fragmentView
				.findViewById(R.id.lv_tuan_in_progress);
		// BOTH turns on pull-down to reload from page 1 and pull-up to fetch the next page.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Labels the header with the current date and time in abbreviated form as
						// the last update time.
						String label = DateUtils.formatDateTime(
								getActivity().getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						refreshView.getLoadingLayoutProxy().setRefreshingLabel(
								"正在加载...");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(
								"释放刷新");
						refreshView.getLoadingLayoutProxy().setPullLabel(
								"下拉刷新");

						// Clears the rows and resets page and isFristRefresh, so the response for
						// page 1 builds a fresh adapter.
						listTuanInProgress.clear();
						if (tuanInProgressAdapter != null) {
							tuanInProgressAdapter.notifyDataSetChanged();
						}
						isFristRefresh = true;
						page = 1;
						// Do work to refresh the list here.
						getTuanInProgress();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								getActivity().getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						refreshView.getLoadingLayoutProxy().setRefreshingLabel(
								"正在加载...");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(
								"释放刷新");
						refreshView.getLoadingLayoutProxy().setPullLabel(
								"下拉刷新");
	
							// Uses the current page, already advanced by the previous response
							// that returned rows.
							getTuanInProgress();
					}
				});

		lvTuanInProgress = mPullRefreshListView
				.getRefreshableView();

		// Image loading pauses while the list is scrolled or flung.
		lvTuanInProgress.setOnScrollListener(new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true));

	}

	protected void initContent() {

		// Loads only when the view exists, the tab is visible and no response has marked the
		// fragment as loaded, so swiping back to the tab does not reload it.
		if (isPrepared && isVisible) {
			if (!hasLoadOnce) {
				mProgressLayout.showProgress();
				lvTuanInProgress
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								BargainGroupInProgressData tuanInProgressData = (BargainGroupInProgressData) lvTuanInProgress
										.getItemAtPosition(position);
								Intent intent = new Intent(getActivity(),
										BargainGroupDetailActivity.class);
								intent.putExtra("groupId",
										tuanInProgressData.getOffical_group_id());
								intent.putExtra(INTENT_PUT_BARGAIN_ID, tuanInProgressData.getBargain_id());
								// Request code 1222 is matched in onActivityResult, which reloads
								// the list when the detail screen returns.
								startActivityForResult(intent, 1222);
							}
						});
				getTuanInProgress();
			}

		}
	}

	/**
	 * Null until the first non-empty page has been received.
	 */
	public BargainGroupInProgressAdapter getTuanInProgressAdapter() {
		return tuanInProgressAdapter;
	}

	private void getTuanInProgress() {
		HttpRequestManager.create().getTuanInProgress(
				getActivity().getApplicationContext(),
				ZinTaoApplication.getUserId_2(), String.valueOf(page),
				String.valueOf(pageCount),
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// Stops the progress and pull indicators before parsing, so they end even
						// if parsing throws.
						mProgressLayout.showContent();
						mPullRefreshListView.onRefreshComplete();
						try {
							if (!StringUtils.isEmpty(t)) {
								// Any non-empty body marks the fragment as loaded, even when the
								// status is not "1" or parsing then fails.
								hasLoadOnce = true;

								TuanInProgressParser tuanInProgressParser = new TuanInProgressParser();
								BargainGroupInProgress tuanInProgress = tuanInProgressParser
										.parseTuanInProgress(t);
								// Only status "1" is handled. Other statuses leave the list
								// unchanged and show no message.
								if ("1".equals(tuanInProgress.getStatus())) {
									if (tuanInProgress.getData().size() < 1) {

										// On the first page, an empty result replaces everything
										// in the container with the empty-state layout. On a later
										// page it only shows a toast.
										if (isFristRefresh) {
											llTuanInProgress.removeAllViews();
											View tuanNullView = LayoutInflater
													.from(getActivity())
													.inflate(
															R.layout.view_bargain_group_in_progress_null,
															null,
															false);
											llTuanInProgress
													.addView(tuanNullView);
											tuanNullView
													.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
											isFristRefresh = false;
										} else {
											Utils.toastShowTips(
													getActivity(),
													"没有更多数据了");
										}

									} else {
										listTuanInProgress
												.addAll(tuanInProgress
														.getData());
										// Advances only when status is "1" and rows arrive. Example:
										// page 1 with pageCount 3 returns three rows, and the next
										// pull-up asks for page 2.
										page++;
										// The adapter is built from the first non-empty page and
										// reused afterwards. Later pages append to
										// listTuanInProgress and only notify it.
										if (isFristRefresh) {
											tuanInProgressAdapter = new BargainGroupInProgressAdapter(
													getActivity(),
													tuanInProgress,
													listTuanInProgress);
											lvTuanInProgress
													.setAdapter(tuanInProgressAdapter);
											isFristRefresh = false;
										} else {
											tuanInProgressAdapter
													.notifyDataSetChanged();
										}
									}
								}
							} else {
								Utils.toastShowTips(getActivity(),
										"网络连接失败");
							}
						} catch (Exception e) {
							Utils.toastShowTips(getActivity(),
									"系统异常");
							e.printStackTrace();
							mProgressLayout.showContent();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// page is left unchanged because it only advances on success, so the next
						// pull-up asks for the same page again.
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getActivity(),
								"网络不可用");
						mPullRefreshListView.onRefreshComplete();
						mProgressLayout.showContent();
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return with this request code, whatever the result code, clears the rows, resets
		// paging and clears hasLoadOnce. initContent then loads page 1 again if the tab is
		// visible.
		if (requestCode == 1222) {
			hasLoadOnce = false;
			isFristRefresh = true;
			listTuanInProgress.clear();
			page = 1;
			initContent();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so analytics records the time
		// spent on this page.
		MobclickAgent.onPageStart("砍价团"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("砍价团");
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		default:
			break;

		}

	}

}
