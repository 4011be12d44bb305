/*
 * Shows a pull-to-refresh list of group sales under up to two header views, and opens a sale
 * screen when a row or a "view all" action is tapped. The fragment arguments drive it: the boolean
 * "buy_bundle_isloadad" decides whether a banner header is added and loaded, and the
 * "sale_bundle_ytpe" and "sale_bundle_classify" strings are sent with the requests.
 * requestRelativeDatas, which retry also uses, adds the second header once and then starts the
 * sale list and sight requests, while pull-down refresh reloads only the banner and the sale list.
 * Successful sale responses are kept in mGoingOnListInfo, which click handling reads to map a row
 * to its GrouponInfo.
 */
package com.brinofen.app.fragment.home2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoSaleActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.adapter.cargo.CargoGoingOnAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.banner.CargoBannerBaseBean;
import com.brinofen.app.bean.cargo.goods.HotSightData;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponDataInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoBannerManager;
import com.brinofen.app.manager.cargo.CargoManager;
import com.brinofen.app.manager.marketing.CornucopiaManager;
import com.brinofen.app.manager.sale.specialsession.SpecialSessionDetailManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.cargo.CargoHotHeader2Layout;
import com.brinofen.app.widget.logic.cargo.CargoSpecialBannerLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 促销
 */
public class HotSellFragment extends BaseFragment implements OnPullRefreshListener, AdapterView.OnItemClickListener {

	/**
	 * Also returned as the fragment name by getFragmentName.
	 */
	private static final String TAG = "HotSellFragment";
	
	private int mCurrentTab = 1;
	
	/**正在热卖的头部分类广告*/
	private CargoSpecialBannerLayout mSpecialBannerLayout;
	
	/**错误线程进度控制器*/
	private ProgressLayout mProgressLayout;

	/**下拉刷新列表*/
	private DirectionPullListView mPullRefreshListView;
	
	/**正在热卖LIST**/
	private GrouponListInfo mGoingOnListInfo;
	
	/**正在热卖adapter*/
	private CargoGoingOnAdapter mGoingOnAdapter;
	
	/**正在热卖的头部分类**/
	private CargoHotHeader2Layout mCargoHotHeader2Layout;

	@Override
	protected void clearRequestTask() {
		// Cancels pending tasks held by the shared managers, among them the banner and going-on
		// sale list requests that this fragment starts.
		CargoBannerManager.cancelTask();
		CargoManager.clearAddOrCancelNoticeTask();
		CargoManager.clearLoadSpecialBannerDatasTask();
		CargoManager.clearLoadWillStartGoodsListDatasTask();
		CornucopiaManager.clearLoadCornucopiaTipDatasTask();
		CargoManager.clearLoadGoingOnSaleGoodsListDatasTask();
		SpecialSessionDetailManager.clearShoppingCartCountRequestTask();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.fragment_home_tab2;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	protected void registerListener() {
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Retry reruns the whole first load; the null check on mCargoHotHeader2Layout there keeps
		// a second header from being added.
		mProgressLayout.setOnTryLoadDatasCallback(new ProgressLayout.IonRetryLoadDatasCallback() {
			@Override
			public void onRetryLoadDatas() {
				requestRelativeDatas();
			}
		});
	}
	

	@Override
	protected void initializeViews(View rootView) {
		mGoingOnAdapter = new CargoGoingOnAdapter();
		// The "view all" action passes a list position, so it goes through the same header offset
		// as a row click.
		mGoingOnAdapter.setOnViewAllCargoGoodsCallBack(new CargoGoingOnAdapter.ViewAllCargoGoodsCallBack() {
			@Override
			public void clickViewAll(int position) {
				forward2Sale(position);
			}
		});
		
		mProgressLayout = (ProgressLayout) rootView.findViewById(R.id.activity_cargo_tab_progres_layout);
		mPullRefreshListView = (DirectionPullListView) rootView.findViewById(R.id.activity_cargo_tab_listview);
		mPullRefreshListView.setAdapter(mGoingOnAdapter);
		
		// The banner header is added here, before the second header added in requestRelativeDatas,
		// so it sits on top when both exist. loadBannerCargo runs only under this same flag, so
		// mSpecialBannerLayout is set whenever the banner callback uses it.
		if(getArguments().getBoolean("buy_bundle_isloadad",false)){
			inflateHeaderViews();
		}
	}

	@Override
	protected void requestRelativeDatas() {
		
		if(getArguments().getBoolean("buy_bundle_isloadad",false)){
			 /**加载品牌横幅*/
			loadBannerCargo();
		}
		// The header is created lazily, once, so repeated loads reuse it.
		if (mCargoHotHeader2Layout == null) {
			inflateHeader2Views();
		}
		// Both requests start without waiting on each other, and each callback fills its own part
		// of the second header, in whatever order they return.
		loadGoingOnSaleDatas();
		getSightList();
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		forward2Sale(position);
		// The event is logged even for header rows, which forward2Sale ignores.
		MobclickAgent.onEvent(getActivity(), "te_last_sale_click");
	}

	@Override
	public void onPullDownRefresh(AbsListView listView) {
        /**加载新数据品牌*/
		if(getArguments().getBoolean("buy_bundle_isloadad",false)){
			loadBannerCargo();
		}
		/**加载新数据一套LIST*/
		loadGoingOnSaleDatas();
	}

	/**Listview点击进入首页到售卖详情*/
	private void forward2Sale(int position){
		// List positions count the header views first; with two headers, position 3 becomes
		// adapter index 1, and any header tap gives a negative index and does nothing.
		int adapterIndex = position - mPullRefreshListView.getHeaderViewsCount();
		if (adapterIndex >= 0) {
			GrouponDataInfo grouponDataInfo = mGoingOnListInfo.getGrouponDataInfo();
			if (grouponDataInfo != null) {
				List<GrouponInfo> grouponInfos = grouponDataInfo.getGrouponInfos();
				if (grouponInfos != null) {
					forward2SaleGroupOn(adapterIndex, grouponInfos);
				}
			}
		}
	}
	
	/**正在提示购物*/
	private void forward2SaleGroupOn(int position, List<GrouponInfo> grouponInfos) {
		// The index is taken straight from the adapter position, so it is expected to fall within
		// the list held in mGoingOnListInfo.
		GrouponInfo grouponInfo = grouponInfos.get(position);
		if (grouponInfo != null){
			// A null or empty activity URL opens the native sale screen; otherwise the title and
			// URL are handed to the web activity page.
			if(TextUtils.isEmpty(grouponInfo.getActivity_url())){
				Intent intent = new Intent(getActivity(), CargoSaleActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				String title = grouponInfo.getTitle();
				String grouponId = grouponInfo.getGrouponId();
				intent.putExtra("cargo_specail_name", title);
				intent.putExtra("cargo_specail_id", grouponId);
				intent.putExtra("CARGO_is_going_on", false);
				startActivity(intent);
			}else{
				/**活动界面*/
				Intent intent = new Intent(getActivity(),ShareLotteryActivity.class);
				intent.putExtra("title", grouponInfo.getTitle());
				intent.putExtra("url", grouponInfo.getActivity_url());
				startActivity(intent);
			}
		}
	}

	/**
	 * 正在热卖列表
	 */
	private void loadGoingOnSaleDatas() {
		// This object is created once and replaced by each successful response. forward2Sale reads
		// it on every item click, so it must not be null by then.
		if (mGoingOnListInfo == null) {
			mGoingOnListInfo = new GrouponListInfo();
		}
		CargoManager.loadNewGoingOnSaleGoodsListDatas(getActivity(),getArguments().getString("sale_bundle_ytpe"),getArguments().getString("sale_bundle_classify"),new GsonHttpRequestProxy.IHttpResponseCallback<GrouponListInfo>() {
			@Override
			public void httpResponseSuccess(int requestCode, GrouponListInfo holdObject) {
				// Both outcomes hide the progress view and end the refresh, so a failed request
				// leaves no spinner running.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				// Only status 1 replaces the stored list; any other status keeps the previous
				// data, so clicks still map onto the rows last shown.
				if (holdObject.getStatus() == 1) {
					mGoingOnListInfo = holdObject;
					displayGoingOnDatas(holdObject, requestCode);
				} else {
					showToast(holdObject.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int requestCode, String errorMsg) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(getActivity(), errorMsg);
			}
		});
	}
	
	private void displayGoingOnDatas(GrouponListInfo response, int requestCode) {
		if (response != null) {
			// Only request code 0 with a status of at least 1 fills the header; anything else
			// shows the server message as a toast.
			if (requestCode == 0 && response.getStatus() >= 1) {
				if(getArguments().getBoolean("buy_bundle_isloadad",false)){
					// The two calls differ only in the last argument, which always equals the
					// banner flag.
					mCargoHotHeader2Layout.setHotHeader2SaleDatas(getActivity(), response.getAttachmentPath(), response,true);
				}
				else{
					mCargoHotHeader2Layout.setHotHeader2SaleDatas(getActivity(), response.getAttachmentPath(), response,false);
				}
			} else {
				ToastUtils.showLongToast(getActivity(), response.getMessage());
			}

		}
	}

	/** 初始化 头部分类*/
	private void inflateHeaderViews() {
		mSpecialBannerLayout = new CargoSpecialBannerLayout(getActivity());
		mPullRefreshListView.addHeaderView(mSpecialBannerLayout);
	}
	
	/** 初始化正在热卖头部分类*/
	private void  inflateHeader2Views(){
		mCargoHotHeader2Layout = new CargoHotHeader2Layout(getActivity());
		mPullRefreshListView.addHeaderView(mCargoHotHeader2Layout);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Both events are logged on every resume, including a return from a sale screen.
		MobclickAgent.onEvent(getActivity(), "te_group_click");//统计团卖点击
		MobclickAgent.onEvent(getActivity(), "te_hot_sale_click");
	}
	
	 /**
	  * 加载品牌横幅
	  */
	private void loadBannerCargo() {
		CargoBannerManager.loadBanner(getActivity(), new GsonHttpRequestProxy.IHttpResponseCallback<CargoBannerBaseBean>() {
			@Override
			public void httpResponseSuccess(int requestCode, CargoBannerBaseBean holdObject) {
				// The banner callback also clears the progress and refresh state, so whichever of
				// the banner and list requests returns first ends the refresh indicator.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				if (holdObject != null) {
					mSpecialBannerLayout.setSpecialBannerDatas(getActivity(), holdObject);
				}
			}

			@Override
			public void httpResponseEror(int requestCode, String errorMsg) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(getActivity(), errorMsg);
			}
		});
	}
	
	/**远程加载数据*/
	private void getSightList(){
		// The request uses the application's user id and the classify argument, but not the sale
		// type argument.
		CargoManager.getSightList(getActivity(), ZinTaoApplication.getUserId_2(),getArguments().getString("sale_bundle_classify"),
				 new GsonHttpRequestProxy.IHttpResponseCallback<HotSightData>() {
			
			@Override
			public void httpResponseSuccess(int requestCode,HotSightData data) {
				// Unlike the other callbacks, this one leaves the progress layout and the refresh
				// state unchanged.
				if(data.getStatus() == 1){
					mCargoHotHeader2Layout.setHotHeader2SChopDatas(getActivity(), data.getAttachmentPath(),data);
				}
				else{
					showToast(data.getMessage());
				}
			}
			
			@Override
			public void httpResponseEror(int requestCode, String errorMsg) {
				showToast(errorMsg);
			}
		});
	}
}
