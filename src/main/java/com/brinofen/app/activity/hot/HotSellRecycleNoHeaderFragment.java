/*
 * Builds one scrolling list for a sale screen by chaining requests, each appending rows to the
 * shared allListData. The chain runs in a fixed order: an optional banner request, then the
 * ongoing-sale list, then the theme and selected-goods lists, then the first page of the
 * everyone-buys goods. Every callback, on success or error, starts the next step, so the chain
 * always reaches loadEveryoneBuyData. That last step dismisses the dialog and notifies the
 * adapter. After that, the scroll listener fetches further everyone-buys pages whenever the last
 * row becomes visible.
 */
package com.brinofen.app.activity.hot;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.banner.CargoBannerBaseBean;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.cargo.goods.HotChopHandGoodInfo;
import com.brinofen.app.bean.cargo.goods.HotSightData;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponListInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.fragment.home2.BaseFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.cargo.CargoBannerManager;
import com.brinofen.app.manager.cargo.CargoManager;
import com.brinofen.app.manager.koubei.shop.ShopClassifyTitleManager;
import com.brinofen.app.manager.marketing.CornucopiaManager;
import com.brinofen.app.manager.sale.specialsession.SpecialSessionDetailManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotSellRecycleNoHeaderFragment extends BaseFragment {

	private static final String TAG = "HotSellRecycleNoHeaderFragment";
	@BindView(R.id.rv_mainactivity)
	RecyclerView rvMainactivity;
	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout swiperefreshlayout;
	@BindView(R.id.activity_main)
	LinearLayout activityMain;
	private HotSellNoHeaderRecycleAdapter homepagerRecycleAdapter;

	private StaggeredGridLayoutManager mystager;

	/**
	 * Rows rendered by the adapter, which holds this same list. Each row is a map with a "type" (0
	 * banner, 1 sale, 2 theme, 3 selected goods, 4 everyone-buys, 5 section title) plus one data
	 * key matching that type; rows are only ever appended.
	 */
	private List<HashMap<String, Object>> allListData;
	private boolean isLoadAD;
	private GrouponListInfo mGoingOnListInfo;
	private Context mContext;

	private String p_p_cid;
	/**
	 * Next everyone-buys page to request; it advances only after a status-1 response.
	 */
	private int page = 1;
	/**
	 * Set while a page request is pending so the scroll listener cannot start a second one.
	 */
	private boolean isLoadingMore;
	/**
	 * Set once a short page or an error arrives; after that, scrolling to the end no longer
	 * requests pages.
	 */
	private boolean noMoreData;

	/**
	 * Cancels pending tasks in the managers that this screen's requests go through.
	 */
	protected void clearRequestTask()
	{
		CargoBannerManager.cancelTask();
		CargoManager.clearAddOrCancelNoticeTask();
		CargoManager.clearLoadSpecialBannerDatasTask();
		CargoManager.clearLoadWillStartGoodsListDatasTask();
		CornucopiaManager.clearLoadCornucopiaTipDatasTask();
		CargoManager.clearLoadGoingOnSaleGoodsListDatasTask();
		SpecialSessionDetailManager.clearShoppingCartCountRequestTask();
	}

	@Override
	protected void registerListener() {
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.fragment_home_hot_noheader;
	}

	@Override
	protected void initializeViews(View contentView) {
		ButterKnife.bind(this, contentView);

		// getArguments() must be non-null here; the request methods read further keys from the
		// same bundle.
		isLoadAD = getArguments().getBoolean("buy_bundle_isloadad", false);
		p_p_cid = getArguments().getString("sale_bundle_p_p_cid" , "0");
		mContext = getActivity();
		allListData = new ArrayList<>();
		initdata();
	}

	@Override
	protected void requestRelativeDatas() {
		// The dialog is only dismissed in loadEveryoneBuyData's callbacks, at the end of the
		// request chain.
		mDialog.show();
		if(isLoadAD){
			loadBannerCargo();
		}else{
			loadGoingOnSaleDatas();
		}

	}
	private void loadGoingOnSaleDatas() {
		if(mGoingOnListInfo == null){
			mGoingOnListInfo = new GrouponListInfo();
		}
		CargoManager.loadNewGoingOnSaleGoodsListDatas(getActivity(), getArguments().getString(
				"sale_bundle_ytpe"), getArguments().getString("sale_bundle_classify"), new GsonHttpRequestProxy.IHttpResponseCallback<GrouponListInfo>() {
			@Override
			public void httpResponseSuccess(int requestCode, GrouponListInfo result) {


				// Status 1 marks success; the section title row is added only when at least one
				// sale item came back.
				if (result.getStatus() == 1) {

					List<GrouponInfo> GrouponInfos = result.getGrouponDataInfo().getGrouponInfos();

					int goingonlistsize = GrouponInfos.size();
					if(goingonlistsize > 0){
						HashMap<String,Object>titleitem = new HashMap<String,Object>();
						titleitem.put("type", 5);
						titleitem.put("titleitemdata", "热门特卖");
						allListData.add(titleitem);

						for (int i = 0; i < goingonlistsize; i++) {
							GrouponInfo info = GrouponInfos.get(i);
							HashMap<String,Object>item = new HashMap<String,Object>();
							item.put("type", 1);
							item.put("saleitemdata", info);
							allListData.add(item);
						}
					}
				} else {
					showToast(result.getMessage());
				}
				// Runs whatever the status, so the chain continues even when this list fails.
				getSightList();
			}
			@Override
			public void httpResponseEror(int requestCode, String erroMsg) {
				getSightList();
				ToastUtils.showLongToast(getActivity(), erroMsg);
			}
		});


	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(getActivity(), "te_group_click");
		MobclickAgent.onEvent(getActivity(), "te_hot_sale_click");
	}


	private void loadBannerCargo()
	{
		CargoBannerManager.loadBanner(getActivity(), new GsonHttpRequestProxy.IHttpResponseCallback<CargoBannerBaseBean>(){
			@Override
			public void httpResponseSuccess(int requestCode, CargoBannerBaseBean result) {
				// A null banner adds no row but still lets the chain proceed.
				if(result != null ){
					HashMap<String,Object> bannerdata = new HashMap<String,Object>();
					bannerdata.put("type",0);
					bannerdata.put("banneritemdata", result);
					allListData.add(bannerdata);
				}
				loadGoingOnSaleDatas();
			}

			@Override
			public void httpResponseEror(int requestCode, String erroMsg) {
				loadGoingOnSaleDatas();
				ToastUtils.showLongToast(getActivity(), erroMsg);
			}});
	}

	private void loadEveryoneBuyData() {
		// Marked busy before the request is sent; both callbacks clear it.
		isLoadingMore = true;
		ShopClassifyTitleManager.loadEveryoneBuyData(ZinTaoApplication.getInstance().getAppContext(), page, getArguments().getString("sale_bundle_classify"), p_p_cid, new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo>() {
			@Override
			public void httpResponseSuccess(int requestCode, ShopClassifyTitleDataInfo result)
			{
				isLoadingMore = false;
				// Only the first page was covered by the dialog shown in requestRelativeDatas.
				if (page == 1) {
					mDialog.dismiss();
				}

				if (result.getStatus() == 1) {
					List<GoodsInfo> Data = result.getData();
					int goodssize = Data.size();
					// The section title goes in once, above the first non-empty first page; later
					// pages append items only.
					if(goodssize > 0 && page == 1){
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("type", 5);
						item.put("titleitemdata", "大家都在买");
						allListData.add(item);
					}
					for (int i = 0; i < goodssize; i++) {
						GoodsInfo info = Data.get(i);
						HashMap<String,Object>item = new HashMap<String,Object>();
						item.put("type", 4);
						item.put("everyoneitemdata", info);
						allListData.add(item);
					}
					// A page shorter than ten is taken as the last; for example, 7 items stop
					// paging, while exactly 10 lets the next scroll request another page.
					if (goodssize < 10) {
						stopLoadMore();
					}
					// The adapter is notified when the page arrives, so rows added by the earlier
					// steps appear here too.
					homepagerRecycleAdapter.notifyDataSetChanged();
					// With a non-1 status, page is left unchanged, so the next scroll asks for the
					// same page again.
					page++;
				} else {
					homepagerRecycleAdapter.notifyDataSetChanged();
				}

			}

			@Override
			public void httpResponseEror(int requestCode, String erroMsg) {
				isLoadingMore = false;
				mDialog.dismiss();
				// Any error ends paging for this fragment, since noMoreData is never reset.
				stopLoadMore();
				homepagerRecycleAdapter.notifyDataSetChanged();
			}
		});
	}

	private void getSightList() {

		CargoManager.getSightList(getActivity(), ZinTaoApplication.getUserId_2(), getArguments().getString("sale_bundle_classify"), new GsonHttpRequestProxy.IHttpResponseCallback<HotSightData>() {
			@Override
			public void httpResponseSuccess(int requestCode, HotSightData result) {



				if (result.getStatus() == 1) {

					List<GrouponInfo> sightList = result.getData().getSight_list();
					List<HotChopHandGoodInfo> goodsList = result.getData().getGoods_list();


					int themesize = sightList.size();
					int chophandsize =goodsList.size();
					// Title rows are added only for non-empty sections, so an empty theme or
					// selected-goods list leaves no heading.
					if(themesize > 0){
						HashMap<String,Object>item = new HashMap<String,Object>();
						item.put("type", 5);
						item.put("titleitemdata", "主题专场");
						allListData.add(item);
					}

					for (int i = 0; i < themesize; i++) {
						GrouponInfo info = sightList.get(i);
						HashMap<String,Object>item = new HashMap<String,Object>();
						item.put("type", 2);
						item.put("themeitemdata", info);
						allListData.add(item);
					}

					if(chophandsize >0){
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("type", 5);
						item.put("titleitemdata", "剁手精选");
						allListData.add(item);

					}

					for (int i = 0; i < chophandsize; i++) {

						HotChopHandGoodInfo info = goodsList.get(i);
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("type", 3);
						item.put("chophanditemdata", info);
						allListData.add(item);
					}
				} else {
					showToast(result.getMessage());
				}
				loadEveryoneBuyData();
			}
			@Override
			public void httpResponseEror(int requestCode, String erroMsg) {
				loadEveryoneBuyData();
				showToast(erroMsg);
			}
		});
	}

	private void initdata() {

		// The adapter gets the allListData reference, so rows appended later show after
		// notifyDataSetChanged.
		homepagerRecycleAdapter = new HotSellNoHeaderRecycleAdapter(mContext,getActivity(),ImagePathConfig.Attachment,allListData);
		rvMainactivity.setAdapter(homepagerRecycleAdapter);

		// Must be set before registerRecyclerView, which casts the layout manager to
		// StaggeredGridLayoutManager.
		rvMainactivity.setLayoutManager(new MyStaggerGrildLayoutManger(mContext, 2, StaggeredGridLayoutManager.VERTICAL));
		registerRecyclerView();
		// 设置下拉刷新的按钮的颜色
		swiperefreshlayout.setColorSchemeResources(R.color.red_button_bg);
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads nothing; it only hides the spinner after a delay.
				stopFresh();

			}
		});
	}

	/**
	 * Switches the adapter's footer to LOAD_NONE and blocks further page requests.
	 */
	private void stopLoadMore() {
		if (homepagerRecycleAdapter != null) {
			homepagerRecycleAdapter.updateLoadStatus(HotSellNoHeaderRecycleAdapter.LOAD_NONE);
		}
		noMoreData = true;
	}
	private void registerRecyclerView() {
		mystager = (StaggeredGridLayoutManager) rvMainactivity.getLayoutManager();
		rvMainactivity.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// 最后一个可见条目的位置
			int lastVisibleItem;
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Image requests pause during a fling (settling) and resume when dragging or idle.
				if(newState == RecyclerView.SCROLL_STATE_SETTLING){
					Glide.with(ZinTaoApplication.getInstance().getAppContext()).pauseRequests();
				}else {
					Glide.with(ZinTaoApplication.getInstance().getAppContext()).resumeRequests();
				}

				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Each span has its own last visible position, and the largest counts; with 2
					// spans reporting [8, 9] and 10 items, 9 + 1 == 10 triggers a load.
					int[] lastPositions = new int[mystager.getSpanCount()];
					mystager.findLastVisibleItemPositions(lastPositions);

					lastVisibleItem = findMax(lastPositions);

					// With no items there is nothing to page, so the footer is cleared.
					if (mystager.getItemCount() == 0) {

						homepagerRecycleAdapter.updateLoadStatus(HotSellNoHeaderRecycleAdapter.LOAD_NONE);
						return;
					}

					// reached the bottom: show loading state and fetch the next page
					if (!isLoadingMore && !noMoreData && lastVisibleItem + 1 == mystager.getItemCount()) {
						// The flag is set now, not when the delayed load starts, so scrolls during
						// the one-second wait cannot queue extra loads.
						isLoadingMore = true;
						homepagerRecycleAdapter.updateLoadStatus(HotSellNoHeaderRecycleAdapter.LOAD_PULL_TO);
						homepagerRecycleAdapter.updateLoadStatus(HotSellNoHeaderRecycleAdapter.LOAD_MORE);
						// The Handler binds to this thread's looper, which is the main thread
						// inside a scroll callback.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								loadEveryoneBuyData();
							}
						}, 1000);
					}

				}
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Keeps lastVisibleItem current while scrolling; onScrollStateChanged recomputes
				// it anyway at idle.
				int[] lastPositions = new int[mystager.getSpanCount()];
				mystager.findLastVisibleItemPositions(lastPositions);
				lastVisibleItem = findMax(lastPositions);
			}
		});
	}

	private int findMax(int[] lastPositions) {
		// Expects at least one span; the grid here is built with two.
		int max = lastPositions[0];
		for (int value : lastPositions) {
			if (value > max) {
				max = value;
			}
		}
		return max;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	/**
	 * Hides the refresh spinner after one second, posted on the layout's own queue.
	 */
	public void stopFresh() {
		// 显示一会后，在将现在的下拉圆圈及刷新效果取消
		swiperefreshlayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				swiperefreshlayout.setRefreshing(
						false);
			}
		}, 1000);

	}



}
