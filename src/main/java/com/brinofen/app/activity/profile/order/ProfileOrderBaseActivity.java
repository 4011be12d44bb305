/*
 * Shows one status tab of the user's order list in a pull-to-refresh expandable list, with orders
 * as groups and their goods as children. Subclasses supply the adapter, the order status to query
 * and a tag. Each successful page from OrderManager is merged into one shared OrderListInfo and
 * passed to the adapter, and the page counter and the load-more switch follow each response.
 * Resume, pull-down and a result for ORDER_RECOKE_REQUEST_CODE restart at OrderManager.PAGE, while
 * load-more fetches the next page. A String posted on EventBus that equals the tag builds share
 * data from the first order's first goods and opens the share sheet, and getShareParams hands that
 * data out only while the tags still match.
 */
package com.brinofen.app.activity.profile.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.profile.order.ProfileOrderBaseAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.bean.cargo.order.OrderListDataInfo;
import com.brinofen.app.bean.cargo.order.OrderListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.cargo.order.OrderManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.ShareCommonActionSheet;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;
import com.umeng.socialize.media.UMImage;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileOrderBaseActivity extends ProfileOrderBaseActionActivity implements
		OnPullRefreshListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
		OnLoadMoreListener {

	/* 拖拽刷新控件 */
	protected DirectionPullExpandableListview mPullExpandableListview;
	private ProgressLayout mProgressLayout;
	private ProfileOrderBaseAdapter mAdapter;
	private ShareCommonActionSheet mShareCommonActionSheet;
	/**
	 * Holds every loaded page. It is created on the first load and emptied only when page index 1
	 * is loaded.
	 */
	private OrderListInfo mOrderListInfo;
	private List<OrderListDataInfo> dataInfos;
	/**
	 * First order of the merged list, or null when the list is empty; the share data is built from
	 * it.
	 */
	private OrderListDataInfo orderListDataInfo;
	/**
	 * Attachment path from the latest successful response, put in front of the goods photo path to
	 * form the share image.
	 */
	private String mAttach;
	private WebShareInfo webShareInfo;
	/**
	 * Last tag received on EventBus, compared with getTag() so only the matching screen builds and
	 * returns share data.
	 */
	private String tag;
	/**
	 * Index of the next page to request. It is reset to OrderManager.PAGE on refresh and reload,
	 * and raised by one only after a page is shown successfully.
	 */
	private int page = OrderManager.PAGE;
	private boolean isFirst = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the first page on every resume, so the list reflects changes made on other
		// screens. A null tag skips this.
		if (getTag() != null) {
			reLoadOrderDatas();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ORDER_RECOKE_REQUEST_CODE) {
			reLoadOrderDatas();
		}
	}

	@Override
	protected void clearRequestTask() {
		super.clearRequestTask();
	}

	@Override
	protected void requestRelativeDatas() {
		Logger.e("第一次进来");
		// Only shows the spinner; the list data itself is requested through reLoadOrderDatas.
		mProgressLayout.showProgress();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_order_base_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Registers with EventBus so onEventMainThread receives posted String tags.
		EventBus.getDefault().register(this);

		// The list must exist before isLoadMore reads its size.
		dataInfos=new ArrayList<OrderListDataInfo>();
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_profile_order_base_progress);
		mPullExpandableListview = (DirectionPullExpandableListview) findViewById(R.id.activity_profile_order_base_list_view);
		setAdapter();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullExpandableListview.setOnGroupClickListener(this);
		mPullExpandableListview.setOnChildClickListener(this);
		mPullExpandableListview.setOnPullRefreshListener(this);
		mPullExpandableListview.setOnLoadMoreListener(this);
		// Load-more stays off until isLoadMore sees a full page's worth of orders.
		mPullExpandableListview.setLoadMoreEnable(false);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// 下拉刷新
		page = OrderManager.PAGE;

        // Restarts from the first page. displayOrderListDatas replaces the old list only when this
        // index is 1 and otherwise appends.
        loadOrderListDatasByType(page);
	}


	/**
	 * Requests the page after the last one shown, since page was already advanced when that page
	 * was displayed.
	 */
	@Override
	public void onLoadMore(AbsListView view) {
		// 上拉加载
		loadOrderListDatasByType(page);
	}

	@Override
	public void reLoadOrderDatas() {
		// 重新加载
		page = OrderManager.PAGE;
		loadOrderListDatasByType(page);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		if(mAdapter == null)
			return false;
		// Every child except the last one in its group opens the goods detail. The click is never
		// reported as consumed.
		if(childPosition != mAdapter.getChildrenCount(groupPosition)-1) {
			dealChildClick(groupPosition, childPosition);
			return false;
		}
		return false;
	}
	
	private void dealChildClick(int groupPosition, int childPosition) {
		// Positions are looked up in the merged order list, which is the same list handed to the
		// adapter.
		List<OrderListDataInfo> dataInfos = mOrderListInfo.getDataInfos();
		if(dataInfos == null)
			return;
		OrderListDataInfo orderListDataInfo = dataInfos.get(groupPosition);
		if(orderListDataInfo == null)
			return;
		List<OrderGoodsInfo> orderGoodsInfos = orderListDataInfo.getGoodsInfos();
		if(orderGoodsInfos == null)
			return;
		OrderGoodsInfo orderGoodsInfo = orderGoodsInfos.get(childPosition);
		if(orderGoodsInfo == null)
			return;
		forward2GoodsDetail(orderGoodsInfo, orderListDataInfo.getOrderInfo());
	}

	private void setAdapter() {
		// The adapter is taken from the subclass once and kept. Its order actions are forwarded to
		// dealWithOrderAction.
		if (mAdapter == null) {
			mAdapter = getAdapter();
			mAdapter.setOnActionCallback(new ProfileOrderBaseAdapter.IonOrderActionCallback() {
				@Override
				public void onOrderAction(int groupPosition, int childPosition,
						int actionType, OrderListDataInfo orderListDataInfo) {
					dealWithOrderAction(groupPosition, childPosition, actionType, orderListDataInfo);
				}
			});
		}
		mPullExpandableListview.setAdapter(mAdapter);
	}

	private void loadOrderListDatasByType(final int index) {
		if (mOrderListInfo == null) {
			mOrderListInfo = new OrderListInfo();
		}
		int status = getCurrentOrderStatus();
		// Asks for orders with the subclass's status for the current user, using index as the page
		// and OrderManager.PAGE_SIZE per page. On an error callback, page is left unchanged, so
		// the next load-more asks for the same page again.
		OrderManager.loadProfileOrderListByType(this, ZinTaoApplication.getUserId_2(),
				status, null, index, OrderManager.PAGE_SIZE,
				new GsonHttpRequestProxy.IHttpResponseCallback<OrderListInfo>() {
					@Override
					public void httpResponseSuccess(int statusCode, OrderListInfo response) {
						mProgressLayout.showContent();
						//结束刷新
						displayRefrashStatus(mPullExpandableListview);
						//视图加载
						displayOrderListDatas(statusCode, response,index);
					}

					@Override
					public void httpResponseEror(int statusCode, String error) {
						mProgressLayout.showContent();
						//结束刷新
						displayRefrashStatus(mPullExpandableListview);
						// 请求失败
						ToastUtils.showLongToast(ProfileOrderBaseActivity.this, error);
					}
				});
	}

	/**
	 * 处理订单数据
	 */
	private void displayOrderListDatas(int statusCode, OrderListInfo response, int pageType) {
		if (response == null)
			return;
		// Needs transport status 0 and a server status of at least 1. Otherwise the server message
		// is toasted, and both the list and page stay unchanged; a null response is ignored.
		if (statusCode != 0 || response.getStatus() < 1) {
			// 数据失败
            ToastUtils.showLongToast(ProfileOrderBaseActivity.this, response.getMessage());
            return;
		}
		// 将图片、订单、商品拼接路径
		mAttach = response.getAttachmentPath();
		// Only page index 1 replaces the list; any other index adds to it.
		if (pageType == 1) {
			// 下拉刷新，清除已有列表
			mOrderListInfo.clear();
			dataInfos.clear();
		}
		mOrderListInfo.addAll(response);
		if(mOrderListInfo.getDataInfos()!=null&&mOrderListInfo.getDataInfos().size()>0){
			orderListDataInfo = mOrderListInfo.getDataInfos().get(0);
		} else {
			orderListDataInfo = null;
		}
		// dataInfos now points at the merged list, so isLoadMore counts every loaded order.
		dataInfos=mOrderListInfo.getDataInfos();
		String attachment = response.getAttachmentPath();
		mAdapter.resetDatas(mOrderListInfo.getDataInfos(), attachment);
		isLoadMore();
		//添加数据之后就累加好准备加载
		page++;
	}

	/**
	 * 判断是否加载更多数据
	 */
	private void isLoadMore() {
		// Here page is still the index just shown, because it is incremented afterwards. Load-more
		// stays on only while the merged count reaches page times PAGE_SIZE. For example, if
		// PAGE_SIZE were 10, then after page 2, 20 orders keep it on and 17 turn it off.
		if(page*OrderManager.PAGE_SIZE>dataInfos.size()){
			mPullExpandableListview.setLoadMoreEnable(false);
		}else{
			mPullExpandableListview.setLoadMoreEnable(true);
		}
	}

	private void displayRefrashStatus(DirectionPullExpandableListview mPullExpandableListview) {
		if(mPullExpandableListview != null) {
			// Stops whichever indicator is running, so both refresh and load-more end after either
			// a success or an error.
			if(mPullExpandableListview.isRefreshing()) {
				mPullExpandableListview.stopPullRefresh();
			}
			if(mPullExpandableListview.isLoadingMore()) {
				mPullExpandableListview.stopLoadMore();
			}
		}
	}

	/**
	 * Subclass hooks: the adapter for the list, the order status sent with each request, and the
	 * tag matched against EventBus strings. A null tag also turns off the reload in onResume.
	 */
	public abstract ProfileOrderBaseAdapter getAdapter();
	public abstract int getCurrentOrderStatus();
	public abstract String getTag();

	@Override
	public String getOrderGoodsDesc(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public String getOrderGoodsName(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	protected int getStatusBarColorId() {
		return 0;
	}

	@Override
	protected boolean isDisableSettingStatusBar() {
		return false;
	}

	@Override
	protected boolean isStatusBarTranslucent() {
		return true;
	}

	/**
	 * Returning true consumes group taps, so tapping an order header neither collapses nor expands
	 * it.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}

	@Override
	protected WebShareInfo getShareParams() {
		Logger.e("tah"+getTag()+"sdfsdf"+tag);
		// Share data is returned only when the last EventBus tag equals this screen's tag and the
		// data has a non-empty target URL. Otherwise the result is null.
		if (TextUtils.equals(getTag(),tag)){
			Logger.e("分享"+webShareInfo);
			if (webShareInfo != null&&!TextUtils.isEmpty(webShareInfo.getShareTargetUrl())) {

				return webShareInfo;
			} else {
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * Runs on the main thread for posted String events. The share info is rebuilt on each event
	 * from the first goods of the first loaded order, and is left null when no order is
	 * loaded.
	 */
	public void onEventMainThread(String tags) {
		// The tag is stored before the check, so a screen whose tag does not match returns null
		// from getShareParams afterwards.
		tag=tags;
		Logger.e("eventMain回调"+tags);
		if (!TextUtils.equals(getTag(), tag)) {
			return;
		}
		webShareInfo = null;
		if (orderListDataInfo != null && orderListDataInfo.getGoodsInfos() != null && !orderListDataInfo.getGoodsInfos().isEmpty()){
			OrderGoodsInfo goodsInfo = orderListDataInfo.getGoodsInfos().get(0);
			if(goodsInfo != null) {
			UMImage shareImage = new UMImage(this, mAttach + goodsInfo.getPhoto());
		webShareInfo = new WebShareInfo();
			Logger.e("fenxiang"+orderListDataInfo.getOrderInfo().toString());
            // circle_id stays empty unless the order has a fight with a circle id, and it is
            // appended to the URL either way.
            String circle_id="";
            if (orderListDataInfo.getOrderInfo().getFight()!=null&&orderListDataInfo.getOrderInfo().getFight().getCircle_id()!=null){
                circle_id=orderListDataInfo.getOrderInfo().getFight().getCircle_id();
            }
		webShareInfo.setShareTitle(goodsInfo.getGoodsName());
		webShareInfo.setShareContent(getString(R.string.share_content_groupon_goods));
		webShareInfo.setShareImage(shareImage);
		webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/reputationdetail2/fight?id=" + goodsInfo.getGoodsId() + "&circle_id=" + circle_id+"&tp=n");
            if (goodsInfo.getGoodsId()!=null){
                webShareInfo.setPrimarykey(goodsInfo.getGoodsId());
            }
		webShareInfo.setUserId(ZinTaoApplication.getUserId_2());
		webShareInfo.setFrom(101);
		webShareInfo.setDid(SystemUtils.getDeviceId());
			}
		}
		// The sheet is created once with this activity as its click callback, then reused. It is
		// shown even when webShareInfo stayed null.
		if (mShareCommonActionSheet==null){
			mShareCommonActionSheet = new ShareCommonActionSheet(this);
			mShareCommonActionSheet.setOnClickItemCallback(this);
		}
		if(!mShareCommonActionSheet.isShowing()) {
			mShareCommonActionSheet.show();
		}
	}
}
