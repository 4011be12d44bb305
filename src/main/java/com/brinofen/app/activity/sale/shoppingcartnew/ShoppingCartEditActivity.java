/*
 * Lets the user pick cart items and delete them in one batch, keeping the selected cart IDs as one
 * comma-separated string in cartID. Cart data is fetched through ShoppingCartManager into
 * mShoppingCartData and cartData, then handed to ShoppingCartEditAdapter. The adapter reports
 * selection changes back through onCheckAction and quantity edits through upDateGoodNum. The
 * select-all button and the adapter both write mIsSelectAll and cartID, and forwardToDelete sends
 * whatever cartID holds when it is tapped. After a successful delete or quantity change, a
 * ShoppingCartData with its out-of-date count set to 101 is posted on EventBus.
 */
package com.brinofen.app.activity.sale.shoppingcartnew;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.sale.shoppingcartnew.ShoppingCartEditAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartStoreData;
import com.brinofen.app.bean.sale.shoppingcart.UpdateShoppingCartData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.sale.shoppingcart.ShoppingCartEditManager;
import com.brinofen.app.manager.sale.shoppingcart.ShoppingCartManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车编辑
 */
public class ShoppingCartEditActivity extends BaseActivity implements android.view.View.OnClickListener,ShoppingCartEditAdapter.CheckIconActionListener,ShoppingCartEditAdapter.ToCarCoupon
{
	/**
	 * Starts true to match the select-all button being set selected in initializeViews; onClick,
	 * onCheckAction and requestRelativeDatas rewrite it.
	 */
	private boolean mIsSelectAll = true;
	private RelativeLayout mCartDeleteLayout;
	private Button mSelectAllBotton;
	private ProgressLayout mProgressLayout;
	private DirectionPullExpandableListview mExpandableListview;
	private ShoppingCartEditAdapter mShoppingCartAdapter;
	/**
	 * Keyed and valued by cart ID, so a repeated ID is stored once; insertion order fixes the
	 * order of IDs in cartID.
	 */
	private Map<String,String> mCartIds;
	/**
	 * Comma-separated cart IDs for the delete request; null or empty means nothing is selected,
	 * and forwardToDelete then stops with a toast.
	 */
	private String cartID ;
	/**
	 * Store groups from the last successful load; getCartID walks this list, so select-all before
	 * any load yields no IDs.
	 */
	private List<ShoppingCartStoreData> cartData;
	/**
	 * Last cart detail response, or null before one arrives; upDateGoodNum indexes into it by
	 * group and child position.
	 */
	private ShoppingCartData mShoppingCartData;
	
	@Override
	protected int getCurrentLayoutId()
	{
		return R.layout.activity_cart_edit_layout;
	}

	@Override
	protected void clearRequestTask()
	{
		// Cancels the delete task and the pending quantity-update task together, since this screen
		// can start both.
		ShoppingCartEditManager.cancelTask();
		ShoppingCartManager.clearUpdateShoppingCartGoodNumTask();
	}

	@Override
	protected void requestRelativeDatas()
	{
		mProgressLayout.showProgress();
		// Before the first load mShoppingCartData is null, so isCheckAll returns true and the
		// button stays selected.
		mIsSelectAll = isCheckAll(mShoppingCartData);
		mSelectAllBotton.setSelected(mIsSelectAll);
		loadShoppingCartDatas();
	}

	@Override
	protected void initializeViews()
	{
		super.initializeViews();
		cartData = new ArrayList<ShoppingCartStoreData>();
		mCartIds = new LinkedHashMap<String, String>();
		mSelectAllBotton = (Button) findViewById(R.id.activity_shopping_cart_edit_select_all_btn);
		mSelectAllBotton.setSelected(true);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_shopping_cart_edit_progress_layout);
		mExpandableListview = (DirectionPullExpandableListview) findViewById(R.id.activity_shopping_cart_edit_listview);
		mCartDeleteLayout = (RelativeLayout)findViewById(R.id.cart_delete_bottom_layout);
		mShoppingCartAdapter = new ShoppingCartEditAdapter(this, mExpandableListview);
		mExpandableListview.setAdapter(mShoppingCartAdapter);
	}

	@Override
	protected void registerListener()
	{
		super.registerListener();
		mSelectAllBotton.setOnClickListener(this);
		mShoppingCartAdapter.setOnCheckActionListener(this);
		mShoppingCartAdapter.setCartCoupon(this);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.activity_shopping_cart_edit_select_all_btn:
			// The flag flips first, then the adapter is told to mark every item to match it.
			mIsSelectAll = !mIsSelectAll;
			mSelectAllBotton.setSelected(mIsSelectAll);
			if (mShoppingCartAdapter != null)
				mShoppingCartAdapter.resetDatasStatus(mIsSelectAll, false);
			// Selecting all rebuilds cartID from every loaded item; deselecting clears it, so a
			// following delete is refused.
			if (mSelectAllBotton.isSelected()) {
				getCartID();
			} else {
				cartID = null;
			}
			break;
		default:
			break;
		}
	}

	public void forwardToFinish(View v)
	{
		finish();
	}
	
	public void forwardToDelete(View v)
	{
		MobclickAgent.onEvent(this, "shopcart_batch_del_goods");
		// A null or empty cartID means no item is selected, so no request is sent.
		if (TextUtils.isEmpty(cartID)) {
			ToastUtils.showShortToast(this, "请选择商品~~");
			return;
		}
		mDialog.show();
		ShoppingCartEditManager.loadDelete(this,
				ZinTaoApplication.getUserId_2(), cartID,
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
					@Override
					public void httpResponseSuccess(int code, BaseBean data) {
						mDialog.dismiss();
						
							if (data != null) {
								// Success needs both the HTTP-layer code 0 and a body status of 1;
								// anything else shows the server's message.
								if (code ==0 && data.getStatus() == 1) {
									ToastUtils.showShortToast(
											ShoppingCartEditActivity.this,
											data.getMessage());
									
									// When every item was selected, the screen closes after
									// posting the event; otherwise it posts the same event and
									// reloads the cart so the remaining items are shown.
									if (mIsSelectAll) {
										ShoppingCartData mCountData = new ShoppingCartData();
										mCountData
												.setOutOfDateGoodCount(101);
										EventBus.getDefault().post(mCountData);// 发送EventBus
										finish();
									} else {
										ShoppingCartData mCountData = new ShoppingCartData();
										mCountData
												.setOutOfDateGoodCount(101);
										EventBus.getDefault().post(mCountData);// 发送EventBus
										loadShoppingCartDatas();// 刷新界面
									}
									
								} else {// 向用户提示失败原因
									ToastUtils.showLongToast(
											ShoppingCartEditActivity.this,
											data.getMessage());
								}
							}
						
					}

					@Override
					public void httpResponseEror(int code, String message) {
						mDialog.dismiss();
						ToastUtils.showLongToast(ShoppingCartEditActivity.this,
								message);
					}
				});
	}

	// =============================Logic===============================
	/**
	 * 请求购物车数据-待刷新
	 */
	private void loadShoppingCartDatas()
	{
		ShoppingCartManager.getShoppingCartDetail(this,
				ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartData>()
				{
					public void httpResponseEror(int statusCode, String failMessage)
					{
						// Both callbacks hide the progress view and end any pull-to-refresh first,
						// so the list leaves its loading state on either outcome.
						mProgressLayout.showContent();
						if (mExpandableListview.isRefreshing())
							mExpandableListview.stopPullRefresh();
						ToastUtils.showLongToast(ShoppingCartEditActivity.this, failMessage);
					}

					public void httpResponseSuccess(int statusCode, ShoppingCartData data)
					{
						mProgressLayout.showContent();
						if (mExpandableListview.isRefreshing())
							mExpandableListview.stopPullRefresh();
						// Stored before display, even when the body reports failure, so
						// upDateGoodNum and requestRelativeDatas see the latest response.
						mShoppingCartData = data;
						displayShoppingCartDatas(statusCode,mShoppingCartData);
					}
				});
	}
	
	/**
	 * 显示加载到的购物车数据
	 * @param shoppingCartData
	 */
	private void displayShoppingCartDatas(int statusCode,ShoppingCartData shoppingCartData)
	{
		// A null response is ignored without a message; the delete bar becomes visible only after
		// a successful load.
		if (shoppingCartData == null)
			return;
		if (statusCode == 0 && shoppingCartData.getStatus() == 1) {
			mCartDeleteLayout.setVisibility(View.VISIBLE);
			// cartData is replaced, not merged, so getCartID afterwards sees only the latest list.
			cartData = shoppingCartData.getShoppingCartDatas();
			mShoppingCartAdapter.resetDatas(cartData, shoppingCartData.getAttachmentPath(), TAG);
		} else {
			ToastUtils.showLongToast(this, shoppingCartData.getMessage());
		}
	}
	private static final String TAG = "cart_edit";

	/**
	 * 得到购物车ID集合，拼接用于访问网络的字符串
	 */
	private void getCartID() {
		// Clearing first makes the result reflect only the current cartData, not IDs from earlier
		// selections.
		mCartIds.clear();
		mSelectAllBotton.setSelected(true);
		if (cartData.size() > 0) {
			int size = cartData.size();
			for (int i = 0; i < size; i++) {
				ShoppingCartStoreData shoppingCartStoreData = cartData.get(i);
				if (shoppingCartStoreData != null && shoppingCartStoreData.getCarts() != null) {
					int subSize = shoppingCartStoreData.getCarts().size();
					for (int j = 0; j < subSize; j++) {
						mCartIds.put(shoppingCartStoreData.getCarts().get(j).getCartId(), 
								shoppingCartStoreData.getCarts().get(j).getCartId());
					}
				}
			}
		}
		// Collection toString renders the IDs as "[a, b]", and the brackets are stripped to leave
		// "a, b"; for IDs 11 and 12, cartID becomes "11, 12". With no items the string is "[]", so
		// cartID becomes empty, which forwardToDelete treats as no selection.
		String values = mCartIds.values().toString();
		if (!TextUtils.isEmpty(values))
			cartID = values.substring(values.indexOf("[") + 1, values.indexOf("]"));
	}

	/**
	 * 更新购物车商品数量
	 */
	@Override
	public void upDateGoodNum(int goodNum,int groupNum,int childNum)
	{
		// groupNum and childNum index the store list and its carts in mShoppingCartData, so they
		// must match the adapter's positions from the latest load.
		CartGoods goods = mShoppingCartData.getShoppingCartDatas().
				get(groupNum).getCarts().get(childNum);
		ShoppingCartManager.updateShoppingCartGoodNum(this,
				ZinTaoApplication.getUserId_2(), goods.getCartId(),
				String.valueOf(goodNum), new GsonHttpRequestProxy.IHttpResponseCallback<UpdateShoppingCartData>()
				{

					@Override
					public void httpResponseEror(int statusCode, String failMessage)
					{
						ToastUtils.showLongToast(ShoppingCartEditActivity.this, failMessage);
					}

					@Override
					public void httpResponseSuccess(int statusCode, UpdateShoppingCartData data)
					{
						if (null != data)
						{
							// Only a full success posts the EventBus update; a non-success body
							// shows nothing, while transport errors show failMessage.
							if (statusCode == 0
									&& data.getStatus() == 1)
							{
								ToastUtils.showShortToast(ShoppingCartEditActivity.this, data.getMessage());
								ShoppingCartData mCountData = new ShoppingCartData();
								mCountData.setOutOfDateGoodCount(101);
								EventBus.getDefault().post(mCountData);// 发送EventBus
							}
						}
					}


				});
	}

	/**
	 * CheckIconActionListener中的回调方法，实现购物车全选功能
	 * @param isAll 是否全选
	 * @param totalMonery 总额
	 */
	@Override
	public void onCheckAction(boolean isAll, double totalMonery,
			int totalNumber, String deteteIDs) {
		// 选择状态改变
		mIsSelectAll = isAll;
		mSelectAllBotton.setSelected(mIsSelectAll);
		// deteteIDs arrives bracketed, like "[3, 7]", and is trimmed to "3, 7"; an empty value
		// leaves the previous cartID in place.
		if (!TextUtils.isEmpty(deteteIDs))
			cartID = deteteIDs.substring(deteteIDs.indexOf("[") + 1, deteteIDs.indexOf("]"));
		Logger.e("返回ID" + cartID);
	}

	/**
	 * 判断是否全选
	 * @param shoppingCartData
	 */
	private boolean isCheckAll(ShoppingCartData shoppingCartData){
		// Starts true, so null data, no stores, or stores with no unselected goods all count as
		// fully selected; a single unselected item makes the result false.
		boolean isSelectAll = true;
		if(shoppingCartData != null){
			List<ShoppingCartStoreData> storeDatas = shoppingCartData.getShoppingCartDatas();
			int storeSize = storeDatas.size();
			for (int i = 0; i < storeSize; i++) {
				List<CartGoods> goods = storeDatas.get(i).getCarts();
				for (CartGoods cartGoods : goods) {
					if(!cartGoods.isSelect()){
						isSelectAll = false;
					}
				}
			}
		}
		return isSelectAll;
	}
	/**
	 * Required by the adapter's callback interface; this screen takes no action on it.
	 */
	@Override
	public void onCallBackCartMsg(int shopping_cart_refresh_count,
			int number_of_items_in_cart, Map<String, String> mMap) {
	}

	@Override
	public void toCartCoupon(String bizid) {
		// Opens the coupon screen for the given bizid, passed under the extra key "cart_coupon",
		// using the tab_bar_in enter animation and no exit animation.
		Intent intent = new Intent(this,CartCouponActivity.class);
		intent.putExtra("cart_coupon", bizid);
		startActivity(intent);
		overridePendingTransition(R.anim.tab_bar_in, 0);
	}
}
