/*
 * Shows the signed-in member's feed as a pull-to-refresh list with paging, after making sure full
 * profile details are cached. initContent wires the listeners, then either loads page 1 at once or
 * first fetches the profile, stores it through Utils.setUserInfo and loads from there. Every feed
 * request goes through getFeed: page 1 replaces the adapter data, later pages append, and the
 * reply's page count decides whether pulling up stays enabled. curentPage and currentType are
 * shared by the pull listener, refresh(), initShow() and the failure handler.
 */
package com.brinofen.app.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.V2UserSetActivity;
import com.brinofen.app.adapter.V2UserFeedAdapterNew;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.MemberFeedJio;
import com.brinofen.app.parser.jio.UserInfoJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.pullrefresh.PullToRefreshBase;
import com.brinofen.app.widget.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

public class ProfileFootPrintActivity extends BasicActivity {

	private FrameLayout loadingLayout;
	private ImageButton backTop;
	private PullToRefreshListView mPtrListView;
	private ListView listView;
	private V2UserFeedAdapterNew adapter;

	/**
	 * Codes 41 to 47 are used as request codes, and 45 and 46 are also compared as result codes in
	 * onActivityResult.
	 */
	public static final int WO_USERSET_REQUESTCODE = 41;
	public static final int USER_MODIFY_LOGO = 42;
	public static final int USER_MODIFY_COVER = 43;
	public static final int USER_MODIFY_COVERANDLOGO = 44;
	public static final int USER_LOGOUT = 45;


	public static final int USER_FEED_COMMENT = 46;

	public static final int USER_FEED_REMIND = 47;

	private ImageButton title_back;

	private ImageButton titleSet;

	/**
	 * 1-based page last requested: pull-up raises it, pull-down, initShow and refresh reset it to
	 * 1, and a failed later page steps it back by one.
	 */
	public int curentPage = 1;

	/**
	 * Feed type of the last getFeed call, reused by pull-to-refresh; initShow and refresh both
	 * send an empty string.
	 */
	private String currentType = "";

	@Override
	protected Context getContext() {
		return ProfileFootPrintActivity.this;
	}

	@Override
	protected Activity getActivity() {
		return ProfileFootPrintActivity.this;
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_main_wo_layout);
		init();
	}

	@Override
	protected void initVariable() {
		titleTV = (TextView) findViewById(R.id.title);
		titleSet = (ImageButton) findViewById(R.id.title_set);
		loadingLayout = (FrameLayout) findViewById(R.id.loading);
		backTop = (ImageButton) findViewById(R.id.back_top);
		mPtrListView = (PullToRefreshListView) findViewById(R.id.ptrListView);
		listView = mPtrListView.getRefreshableView();
		title_back = (ImageButton) findViewById(R.id.title_back);
	}

	@Override
	protected void initContent() {
		titleTV.setText("我的足迹");
		title_back.setVisibility(View.VISIBLE);
		titleSet.setVisibility(View.VISIBLE);
		adapter = new V2UserFeedAdapterNew(getActivity(), options);
		listView.setAdapter(adapter);
		mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				// Pulling from the start reloads page 1, pulling from the end asks for the next
				// page with the stored type; page 1 replaces the list and any later page appends.
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					curentPage = 1;
				} else {
					curentPage++;
				}
				getFeed(curentPage, currentType, true);
			}
		});

		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		backTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listView.setSelection(0);
			}
		});

		titleSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(getContext(), V2UserSetActivity.class);
				startActivityForResult(in, WO_USERSET_REQUESTCODE);
			}
		});

		// The feed loads at once only when the cached user info has its details; otherwise the
		// profile request runs first and starts the feed from its success branch.
		if (Utils.getUserInfo(getContext()).checkHaveDetail()) {
			initShow();
		} else {
			getUserInfo();
		}

	}

	private void initShow() {
		curentPage = 1;
		getFeed(curentPage, "", false);
	}

	private void getUserInfo() {
		HttpRequestManager.create().memberGetProfile(getContext(),
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						loadingLayout.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						loadingLayout.setVisibility(View.GONE);
						LogUtils.i("finalLearn", t);
						try {
							if (!StringUtils.isEmpty(t)) {
								UserInfoJio jio = ParserManager.getInstance()
										.parseLogin(t);
								if (jio != null) {
									if (jio.getStatus() == 1) {

										// The profile is stored before the feed is requested, so
										// the feed request runs with the fresh user info in place.
										Utils.setUserInfo(jio);
										initShow();
									} else {
										// A message containing the login prompt text drops the
										// local login instead of showing a toast; any other
										// failure shows the server message, or a generic text when
										// that is empty.
										if (jio.getMsg().contains("请登录")) {
											Utils.releaseLogin();
										} else {
											Utils.toastShowTips(
													getContext(),
													StringUtils.isEmpty(jio
															.getMsg()) ? "请求失败"
															: jio.getMsg());
										}
									}
								} else {
									Utils.toastShowTips(getContext(), "请求失败");
								}
							} else {
								Utils.toastShowTips(getContext(), "网络连接失败");
							}
						} catch (Exception e) {
							Utils.toastShowTips(getContext(), "请求异常,请下拉刷新下！");
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getContext(), "网络不可用");
						loadingLayout.setVisibility(View.GONE);
						LogUtils.i("finalLearn", strMsg);
					}
				});
	}

	/**
	 * The type is recorded before the request, so later pulls reuse it even if this one fails.
	 * isRefresh true means the pull widget already shows progress, so the full-screen overlay is
	 * skipped.
	 */
	public void getFeed(final int page, final String type,
			final boolean isRefresh) {
		currentType = type;
		HttpRequestManager.create().memberFeed(getContext(), page + "", type,
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						if (!isRefresh) {
							loadingLayout.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						loadingLayout.setVisibility(View.GONE);
						mPtrListView.onRefreshComplete();

						LogUtils.i("finalLearn", t);
						try {
							if (!StringUtils.isEmpty(t)) {
								MemberFeedJio jio = ParserManager
										.getInstance().parseMemberFeed(t);
								if (jio != null && jio.getStatus() == 1) {
									// Only page 1 passes the server's current time to the adapter,
									// together with a fresh list.
									if (page == 1) {
										adapter.setData(jio.getFeedList(),
												jio.getNowTime());
									} else {
										adapter.addData(jio.getFeedList());
									}

									// Example: with getPages() of 3, loading page 2 keeps BOTH so
									// the user can pull up for page 3, while loading page 3
									// switches to PULL_FROM_START and stops further page requests.
									if (page >= jio.getPages()) {
										mPtrListView
												.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
									} else {
										mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
									}
								}
							} else {
								Utils.toastShowTips(getContext(), "网络连接失败");
							}
						} catch (Exception e) {
							Utils.toastShowTips(getContext(), "系统异常");
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						loadingLayout.setVisibility(View.GONE);
						Utils.toastShowTips(getContext(), "网络不可用");
						mPtrListView.onRefreshComplete();
						// Rolls the counter back so the next pull-up asks for the failed page
						// again: a failed page 3 leaves it at 2. The equality check leaves it
						// alone if a pull-down has already reset it.
						if (page > 1 && curentPage == page) {
							curentPage = page - 1;
						}
						LogUtils.i("finalLearn", strMsg);
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.d("MineActivity", "onActivityResult resultCode == " + resultCode
				+ ",  requestCode == " + requestCode);
		super.onActivityResult(requestCode, resultCode, data);
		// Only two request/result pairs reload the feed, 46 with 46 and 47 with 45; any other
		// pair, including the settings request 41, ends after the superclass call.
		switch (requestCode) {
		case USER_FEED_COMMENT:
			switch (resultCode) {
			case USER_FEED_COMMENT:
				refresh();
				break;
			}
			break;
		case USER_FEED_REMIND:
			switch (resultCode) {
			case USER_LOGOUT:
				refresh();
				break;
			}
			break;
		}
	}

	/**
	 * Full reload from page 1 with the type cleared; isRefresh is false, so the loading overlay is
	 * shown.
	 */
	public void refresh() {
		curentPage = 1;
		currentType = "";
		getFeed(curentPage, currentType, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start here and the page end in onPause bracket the visible time under the same
		// page name.
		MobclickAgent.onPageStart("Wo");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Wo");
	}

}
