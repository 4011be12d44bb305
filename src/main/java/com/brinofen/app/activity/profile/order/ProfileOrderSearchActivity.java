/*
 * Searches the signed-in user's orders by a typed keyword and shows the matches in a
 * pull-to-refresh expandable list. Each order is a group, and its goods are the group's children.
 * A search, a pull-down refresh or a reload resets the page counter and calls loadOrderData. Each
 * successful response is merged into mOrderListInfo, handed to the adapter, and then advances
 * page, which onLoadMore requests next. Order actions raised by the adapter go to
 * dealWithOrderAction, and tapping a goods row opens that item's detail.
 */
package com.brinofen.app.activity.profile.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.profile.order.ProfileOrderBaseAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.bean.cargo.order.OrderListDataInfo;
import com.brinofen.app.bean.cargo.order.OrderListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.order.OrderManager;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 订单搜索
 */
public class ProfileOrderSearchActivity extends ProfileOrderBaseActionActivity
		implements OnLoadMoreListener {

	/**
	 * Passed to ProfileOrderBaseAdapter as its tag; the status lists pass their own tags ("UNPAY",
	 * "UNSEND", "UNRECEIVE").
	 */
	public static final String TAG = "SEARCH";

	private DirectionPullExpandableListview mOrderListView;
	private ProfileOrderBaseAdapter mAdapter;
	private OrderListInfo mOrderListInfo;
	private EditText mEditText; // 关键词输入框
	private String mKeyWord; // 关键词搜索

	/**
	 * After each successful load this points at mOrderListInfo's list, so its size is the count of
	 * every order loaded so far, which isLoadMore compares against.
	 */
	private List<OrderListDataInfo> dataInfos; // 当前包含数据list信息

	/**
	 * Next page to request; it advances by one only after a successful response.
	 */
	private int page = OrderManager.PAGE;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_order_search_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mEditText = (EditText) findViewById(R.id.key_word);
		mOrderListInfo = new OrderListInfo();
		dataInfos = new ArrayList<OrderListDataInfo>();
		mOrderListView = (DirectionPullExpandableListview) findViewById(R.id.profile_order_search_list_view);
		// The callback forwards each order action, with its group and child positions, to
		// dealWithOrderAction.
		mAdapter = new ProfileOrderBaseAdapter(mOrderListView, TAG, this);
		mAdapter.setOnActionCallback(new ProfileOrderBaseAdapter.IonOrderActionCallback() {

			@Override
			public void onOrderAction(int groupPostition,
					int childPostition, int action, OrderListDataInfo childInfo) {
				dealWithOrderAction(groupPostition, childPostition, action,
						childInfo);
			}
		});
		mOrderListView.setAdapter(mAdapter);

	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mOrderListView.setOnGroupClickListener(this);
		mOrderListView.setOnChildClickListener(this);
		mOrderListView.setOnPullRefreshListener(this);
		mOrderListView.setOnLoadMoreListener(this);
		// Load-more stays off until a search result fills a whole page, at which point isLoadMore
		// turns it on.
		mOrderListView.setLoadMoreEnable(false);
	}

	/*
	 * 取消
	 */
	public void onFinishAction(View v) {
		finish();
	}

	/**
	 * Nothing is requested on open; the first request waits for a keyword through searchOrder.
	 */
	@Override
	protected void requestRelativeDatas() {
		
	}

	/**
	 * 搜索
	 */
	public void searchOrder(View view) {
		// An empty keyword only shows a tip. Otherwise any pull indicator is stopped, the pending
		// list task is cleared and page one is requested behind the progress dialog.
		mKeyWord = mEditText.getText().toString();
		if (TextUtils.isEmpty(mKeyWord)) {
			ToastUtils.showShortToast(this, R.string.order_search_tip);
		} else {
			displayRefrashStatus(mOrderListView);
			OrderManager.clearLoadProfileOrderListByTypeTask();
			page = 1;
			mDialog.show();
			loadOrderData(page);
		}

	}

	/**
	 * 获取订单数据
	 */
	private void loadOrderData(final int page) {
		// The request carries the user id, 0 as the type argument, the keyword, the page and
		// OrderManager.PAGE_SIZE.
		OrderManager.loadProfileOrderListByType(this,
				ZinTaoApplication.getUserId_2(), 0, mKeyWord, page, OrderManager.PAGE_SIZE,
				new GsonHttpRequestProxy.IHttpResponseCallback<OrderListInfo>() {

					@Override
					public void httpResponseSuccess(int statusCode,
							OrderListInfo infos) {
						mDialog.dismiss();
						displayRefrashStatus(mOrderListView);
						if (infos != null) {
							// Success needs both statusCode 0 and a body status of 1; otherwise
							// the server message is toasted. A null body is ignored once the
							// dialog and indicators are closed.
							if (statusCode == 0 && infos.getStatus() == 1) {
								// On page 1 the old results are dropped so a new search replaces
								// the list, while later pages append. Example: page 1 returns 10
								// orders and page 2 returns 4, so mOrderListInfo then holds 14.
								if (ProfileOrderSearchActivity.this.page == 1) {
									mOrderListInfo.clear();
									dataInfos.clear();
								}
								mOrderListInfo.addAll(infos);
								dataInfos = mOrderListInfo.getDataInfos();
								String uri = infos.getAttachmentPath();
								mAdapter.resetDatas(
										mOrderListInfo.getDataInfos(), uri);
								// Runs before page is incremented, so it checks the total against
								// the page that was just loaded.
								isLoadMore();
								// Page advances only here, so a failed load-more asks for the same
								// page again.
								ProfileOrderSearchActivity.this.page += 1;
							} else {
								ToastUtils
										.showLongToast(
												ProfileOrderSearchActivity.this,
												infos.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int statusCode,
							String strMessage) {
						mDialog.dismiss();
						displayRefrashStatus(mOrderListView);
						ToastUtils.showLongToast(
								ProfileOrderSearchActivity.this, strMessage);
					}
				}

		);
	}

	/**
	 * 点子目录查看详细
	 */
	private void dealChildClick(int groupPosition, int childPosition) {
		// This local list shadows the field and reads straight from mOrderListInfo, so positions
		// match what the adapter was given.
		List<OrderListDataInfo> dataInfos = mOrderListInfo.getDataInfos();
		if (dataInfos != null) {
			OrderListDataInfo dataInfo = dataInfos.get(groupPosition);
			if (dataInfo != null) {
				List<OrderGoodsInfo> goodsInfos = dataInfo.getGoodsInfos();
				if (goodsInfos != null) {
					OrderGoodsInfo goodsInfo = goodsInfos.get(childPosition);
					if (goodsInfo != null) {
						forward2GoodsDetail(goodsInfo, dataInfo.getOrderInfo());
					}
				}
			}
		}
	}

	@Override
	protected WebShareInfo getShareParams() {
		return null;
	}

	@Override
	public void reLoadOrderDatas() {
		// Restarts from OrderManager.PAGE; whether old rows are cleared depends on the page == 1
		// check in the callback.
		page = OrderManager.PAGE;
		loadOrderData(page);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Consuming every group click stops groups from collapsing or expanding on tap.
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (mAdapter != null) {
			// The last child row of each group is skipped; only the rows before it open goods
			// detail.
			if (childPosition != mAdapter.getChildrenCount(groupPosition) - 1) {
				dealChildClick(groupPosition, childPosition);
			}
		}
		return false;
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// With no keyword there is nothing to refresh, so only the pull indicator is stopped.
		if (TextUtils.isEmpty(mKeyWord)) {
			displayRefrashStatus(mOrderListView);
		} else {
			page = OrderManager.PAGE;
			loadOrderData(page);
		}

	}

	/**
	 * 恢复刷新状态
	 */
	private void displayRefrashStatus(
			DirectionPullExpandableListview listView) {
		// Stops whichever indicator is running; called before a new search and on every response
		// path.
		if (listView != null) {
			if (listView.isRefreshing()) {
				listView.stopPullRefresh();
			}
			if (listView.isLoadingMore()) {
				listView.stopLoadMore();
			}
		}
	}

	@Override
	public String getOrderGoodsName(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public String getOrderGoodsDesc(int groupPosition, int childPosition) {
		return null;
	}

	// 判断是否能加载加更多
	private void isLoadMore() {
		// With a page size of 10: page 1 returns 10 orders, 1*10 > 10 is false, so load-more is
		// enabled. If it returns 7, 10 > 7 and load-more is disabled.
		if (page * OrderManager.PAGE_SIZE > dataInfos.size()) {
			mOrderListView.setLoadMoreEnable(false);
		} else {
			mOrderListView.setLoadMoreEnable(true);
		}
	}

	@Override
	public void onLoadMore(AbsListView view) {
		// page already points past the last loaded page, so this fetches the next one.
		loadOrderData(page);
	}
}
