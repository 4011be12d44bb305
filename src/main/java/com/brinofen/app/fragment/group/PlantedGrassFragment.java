/*
 * Shows a paged, pull-to-refresh list of groups fetched from the server, and only loads once the
 * fragment both has a view and is visible to the user. initData checks isPrepared, isVisible and
 * hasLoadOnce, so whichever of onCreateView and setUserVisibleHint comes second sends the first
 * request. getPlantGrassTuan sends page and pageCount; its callback appends the items to
 * listPlantGrass, the same list the adapter holds, then advances page. Pulling down, or getting a
 * result back from the detail screen, resets page, the list and isFristRefresh, so the next
 * response rebuilds the list from page 1.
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
import com.brinofen.app.activity.group.FansCommanderActivity;
import com.brinofen.app.activity.group.GrowGrassDetailActivity;
import com.brinofen.app.adapter.group.grow.PlantGrassGroupAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.PlantGrassTuan;
import com.brinofen.app.bean.PlantGrassTuanData;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.PlantGrassTuanParser;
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
 * 种草团页面
 */
public class PlantedGrassFragment extends Fragment implements View.OnClickListener {

	/**
	 * onActivityResult reloads only when this code comes back with a non-null result Intent.
	 */
	public static final int REQUEST_CODE_FOR_PLANT_GRASS_DETAIL = 9999;

	public static final String INTENT_PUT_GROW_ID = "growId";
	/**
	 * This same instance is passed to the adapter, so adding to it and calling
	 * notifyDataSetChanged shows the new rows.
	 */
	private List<PlantGrassTuanData> listPlantGrass;
	private ProgressLayout mProgressLayout;
	private PullToRefreshListView mPullRefreshListView;
	private ListView lvPlantGrass;
	private PlantGrassGroupAdapter plantGrassTuanAdapter;
	private View fragmentView;
	/**
	 * Set on the first non-empty response and checked only by initData, so the pull handlers,
	 * which call getPlantGrassTuan directly, are never blocked by it.
	 */
	private boolean hasLoadOnce;
	private String USER_ID;

	protected boolean isVisible;

	private LinearLayout llPlantGrassTuanContent;
	/**
	 * Starts at 1 and goes up only after a response with status 1 that has items.
	 */
	private int page = 1;
	/**
	 * Items asked for per request; it is sent as the string "3".
	 */
	private int pageCount = 3;
	/**
	 * While true, the next response with items creates a new adapter, and an empty one shows the
	 * empty-state view instead of a toast.
	 */
	private boolean isFristRefresh = true;
	/**
	 * Set only after initUI has found the views, so a visibility change before onCreateView cannot
	 * reach null widgets.
	 */
	private boolean isPrepared;

	public PlantedGrassFragment() {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Assumes the host is FansCommanderActivity; any other host makes this cast throw
		// ClassCastException.
		if (getUserVisibleHint()) {
			isVisible = true;
			((FansCommanderActivity) getActivity()).getImageViewRequest()
					.setVisibility(View.VISIBLE);
			initData();
		} else {
			isVisible = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so when the view is created again, initUI and initData do
		// not run a second time.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.fragment_planted_grass,
					container, false);
			initUI(fragmentView);
			isPrepared = true;
			initData();
		}
		return fragmentView;
	}

	private void initUI(View view) {
		llPlantGrassTuanContent = (LinearLayout) view
				.findViewById(R.id.ll_plant_grass_tuan_content);
		mProgressLayout = (ProgressLayout) view
				.findViewById(R.id.progress_layout_plant_grass_group);
		listPlantGrass = new ArrayList<PlantGrassTuanData>();
		mPullRefreshListView = (PullToRefreshListView) fragmentView
				.findViewById(R.id.lv_plant_grass_tuan);
		// BOTH enables pull-down (reload from page 1) and pull-up (next page).
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(getActivity()
								.getApplicationContext(), System
								.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						refreshView.getLoadingLayoutProxy().setRefreshingLabel(
								"正在加载...");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(
								"释放刷新");
						refreshView.getLoadingLayoutProxy().setPullLabel(
								"下拉刷新");
						// The list is cleared and the adapter notified before the request, and
						// isFristRefresh is set, so the response builds a new adapter from page 1.
						listPlantGrass.clear();
						if (plantGrassTuanAdapter != null) {
							plantGrassTuanAdapter.notifyDataSetChanged();
						}
						isFristRefresh = true;
						page = 1;
						getPlantGrassTuan();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(getActivity()
								.getApplicationContext(), System
								.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						refreshView.getLoadingLayoutProxy().setRefreshingLabel(
								"正在加载...");
						refreshView.getLoadingLayoutProxy().setReleaseLabel(
								"释放刷新");
						refreshView.getLoadingLayoutProxy().setPullLabel(
								"下拉刷新");
						// page is not touched here: it moved on only after the last page that had
						// items, so this asks for the next page, and after an empty page it asks
						// for that same page again.
						getPlantGrassTuan();

					}
				});
		lvPlantGrass = mPullRefreshListView.getRefreshableView();
		// The two true flags pause image loading both while the list is dragged and while it
		// flings.
		lvPlantGrass.setOnScrollListener(new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true));
		lvPlantGrass.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PlantGrassTuanData plantGrassTuanData = (PlantGrassTuanData) lvPlantGrass
						.getItemAtPosition(position);
				Intent intent = new Intent(getActivity(),
						GrowGrassDetailActivity.class);
				intent.putExtra("grow_id",
						plantGrassTuanData.getGrow_id());
				intent.putExtra("user_id",
						plantGrassTuanData.getUser_id());
				intent.putExtra("is_from_profile_index",
						false);
				startActivityForResult(intent,
						REQUEST_CODE_FOR_PLANT_GRASS_DETAIL);
			}
		});

	}

	private void initData() {
		// For example, if setUserVisibleHint(true) runs before onCreateView, isPrepared is still
		// false and this returns; onCreateView then calls initData again and the load goes ahead.
		if (!isPrepared || !isVisible || hasLoadOnce) {
			return;
		}
		// Every callback path calls showContent again, so the progress view does not stay on
		// screen.
		mProgressLayout.showProgress();
		if (ZinTaoApplication.isLogin()) {
			USER_ID = ZinTaoApplication.getUserId_2();
		} else {
			USER_ID = "";
		}
		getPlantGrassTuan();

	}

	/**
	 * The user id is read again on each request, so a login change takes effect on the next page;
	 * it is an empty string while logged out.
	 */
	private void getPlantGrassTuan() {
		if (ZinTaoApplication.isLogin()) {
			USER_ID = ZinTaoApplication.getUserId_2();
		} else {
			USER_ID = "";
		}
		HttpRequestManager.create().plantGrassTuan(
				getActivity().getApplicationContext(), USER_ID,
				String.valueOf(page), String.valueOf(pageCount),
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// These run before parsing so the spinner and the pull indicator stop
						// whatever the body holds.
						mProgressLayout.showContent();
						mPullRefreshListView.onRefreshComplete();
						try {
							if (!StringUtils.isEmpty(t)) {
								// Set for any non-empty body, even when the status is not "1".
								hasLoadOnce = true;
								PlantGrassTuanParser plantGrassTuanParser = new PlantGrassTuanParser();
								PlantGrassTuan plantGrassTuan = plantGrassTuanParser
										.parsePlantGrass(t);
								// 根据status判断请求状态
								if ("1".equals(plantGrassTuan.getStatus())) {
									// With no items, the first load replaces everything in the
									// content container with the empty-state view; on later pages
									// it only shows a toast.
									if (plantGrassTuan.getData().size() < 1) {
										if (isFristRefresh) {
											llPlantGrassTuanContent
													.removeAllViews();
											View plantGrassTuanNullView = LayoutInflater
													.from(getActivity())
													.inflate(
															R.layout.view_plant_grass_tuan_null,
															null, false);
											llPlantGrassTuanContent
													.addView(plantGrassTuanNullView);
											plantGrassTuanNullView
													.setLayoutParams(new LinearLayout.LayoutParams(
															LinearLayout.LayoutParams.MATCH_PARENT,
															LinearLayout.LayoutParams.MATCH_PARENT));
											isFristRefresh = false;
										} else {
											Utils.toastShowTips(getActivity(),
													"没有更多数据了");
										}
									} else {
										listPlantGrass.addAll(plantGrassTuan
												.getData());
										// Example: page 1 returns 3 items, page becomes 2, and the
										// next pull-up asks for page 2.
										page++;
										if (isFristRefresh) {
											// The adapter is given the parsed response as well as
											// the shared list.
											plantGrassTuanAdapter = new PlantGrassGroupAdapter(
													getActivity(),
													plantGrassTuan,
													listPlantGrass);
											lvPlantGrass
													.setAdapter(plantGrassTuanAdapter);
											isFristRefresh = false;
										} else {
											plantGrassTuanAdapter
													.notifyDataSetChanged();
										}
									}
								} else {
									Utils.toastShowTips(getActivity(), "获取数据失败");
								}
							} else {
								Utils.toastShowTips(getActivity(), "网络连接失败");
								mProgressLayout.showContent();

							}

						} catch (Exception e) {
							// Parser errors and a null data list from getData() both end up here.
							Utils.toastShowTips(getActivity(), "系统异常");
							e.printStackTrace();
							mProgressLayout.showContent();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getActivity(), "网络不可用");
						mProgressLayout.showContent();
						// Stops the pull indicator so the user can pull again after a network
						// failure.
						mPullRefreshListView.onRefreshComplete();
					}
				});

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Resets every paging field and clears hasLoadOnce so initData can pass its check; nothing
		// reloads if the fragment is not currently visible.
		if (requestCode == REQUEST_CODE_FOR_PLANT_GRASS_DETAIL && data != null) {
			hasLoadOnce = false;
			isFristRefresh = true;
			listPlantGrass.clear();
			page = 1;
			// The cleared list is not shown to the adapter here; because isFristRefresh is true,
			// the next response with items builds a new adapter.
			initData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPageEnd in onPause so analytics times this page while it is in the
		// foreground.
		MobclickAgent.onPageStart("种草团"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("种草团");
	}

	/**
	 * Returns null until the first response with items has created the adapter.
	 */
	public PlantGrassGroupAdapter getPlantGrassTuanAdapter() {
		return plantGrassTuanAdapter;
	}

}
