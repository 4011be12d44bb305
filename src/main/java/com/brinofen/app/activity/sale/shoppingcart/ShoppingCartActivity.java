/*
 * Shows the signed-in user's cart as stores with their goods lines, keeps the selected totals in
 * step with the user's taps, and sends the selected cart ids on to order confirmation.
 * requestRelativeDatas creates the empty model and the adapter, then fetches the cart; the success
 * callback deselects every store and line and feeds the adapter. The adapter reports quantity,
 * delete, select and click events back through the two callback interfaces. The selection paths
 * all update shared state: totalPrice, cartCounts, cartIds, each store's selected count and
 * prices, and the cart's out-of-date and out-of-stock counts, so every addition needs a matching
 * deduction. Quantity and delete changes reach the local model only after the server reports
 * success.
 */
package com.brinofen.app.activity.sale.shoppingcart;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.sale.confirmorder.ConfirmOrderFromCartActivity;
import com.brinofen.app.adapter.sale.confirmorder.BaseSaleAdapter;
import com.brinofen.app.adapter.sale.shoppingcart.ShoppingCartAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Store;
import com.brinofen.app.bean.sale.shoppingcart.DeleteSingleShoppingCartGoodData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartStoreData;
import com.brinofen.app.bean.sale.shoppingcart.UpdateShoppingCartData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.sale.shoppingcart.ShoppingCartManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.dialog.CopyDialog;
import com.brinofen.app.widget.logic.sale.shoppingcart.GoodNumOperateView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 购物车详情界面
 */
public class ShoppingCartActivity extends BaseActivity implements GoodNumOperateView.CallBackGoodNumOperateEvent,
		BaseSaleAdapter.CallBackGoodOperateEvent, View.OnClickListener {

	private ProgressLayout mProgressLayout;
	private ExpandableListView expandableListView;
	private ShoppingCartAdapter shoppingCartAdapter;
	private ShoppingCartData shoppingCartDatas; //购物车所有数据
	private Button btnSetAccount; //结算按钮
	private TextView txTotalPrice; //底部总价
	
	/**
	 * Key and value are both the cart id. The linked order keeps ids in the order they were
	 * selected, and putting an id that is already present changes nothing.
	 */
	private Map<String,String> cartIds = new LinkedHashMap<String, String>();//选中购物车id集合
	/**
	 * Counts selected lines, not units: a line holding 3 units adds 1.
	 */
	private int cartCounts; //选中商品总数
	/**
	 * Sum of goodsNum × price over the selected lines.
	 */
	private double totalPrice; //选中商品总价
	private double totalCustomFees; //海外关税总费用
	/**
	 * Kept in a field so that MyCopyDialogOkListener can dismiss the dialog that was shown.
	 */
	private CopyDialog copyDialog;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_shopping_cart_new;
	}
	
	@Override
	protected void clearRequestTask() {
		// Calls the manager's clear method for each of the three request kinds this screen starts:
		// delete, detail and quantity update.
		ShoppingCartManager.clearDeleteSingleShoppingCartGoodTask();
		ShoppingCartManager.clearShoppingCartDetailRequest();
		ShoppingCartManager.clearUpdateShoppingCartGoodNumTask();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		mProgressLayout = (ProgressLayout) findViewById(R.id.shopping_cart_progress_layout);
		expandableListView = (ExpandableListView) findViewById(R.id.expandable_lv_shopping_cart);
		// Passing null removes the default expand or collapse arrow from group rows.
		expandableListView.setGroupIndicator(null);
		txTotalPrice = (TextView) findViewById(R.id.tx_footer_shopping_price);
		btnSetAccount = (Button) findViewById(R.id.btn_footer_shopping_settle_account);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		
		btnSetAccount.setOnClickListener(this);
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The model must exist before the request goes out, because the success callback writes
		// into shoppingCartDatas. The adapter is attached before any data arrives.
		initDatas();
		mProgressLayout.showProgress();
		setAdapter();
		
		getShoppingCartDetailData();
	}

	private void initDatas() {
		shoppingCartDatas = new ShoppingCartData();
	}
	
	private void setAdapter() {
		// This activity is registered as both the quantity callback and the goods-event callback,
		// so every row action returns here.
		shoppingCartAdapter = new ShoppingCartAdapter(this, expandableListView);
		shoppingCartAdapter.setGoodNumOperateEventCallBack(this);
		shoppingCartAdapter.setGoodOperateEventCallBack(this);
		expandableListView.setAdapter(shoppingCartAdapter);
	}
	
	private void getShoppingCartDetailData () {
		// Fetches the whole cart for the current user. The callbacks run back on this activity and
		// update its views.
		ShoppingCartManager.getShoppingCartDetail(getApplicationContext(), ZinTaoApplication.getUserId_2(), 
				new GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartData>() {
			@Override
			public void httpResponseSuccess(int statusCode, ShoppingCartData resultObject) {
				// The progress view is hidden on every response, before any checks.
				mProgressLayout.showContent();
				
				// A null result leaves the list unchanged and shows no message.
				if (null != resultObject) {
					// Success needs both statusCode 0 and a body status of 1. Any other
					// combination shows the server's message instead.
					if (0 == statusCode && 1 == resultObject.getStatus()) {
						shoppingCartDatas.setShoppingCartDatas(resultObject.getShoppingCartDatas());
						showShoppingCartDatas(resultObject);
					} else {
						ToastUtils.showLongToast(ShoppingCartActivity.this, resultObject.getMessage());
					}
				}
			}
			
			@Override
			public void httpResponseEror(int statusCode, String eror) {
				mProgressLayout.showContent();
				ToastUtils.showLongToast(ShoppingCartActivity.this, eror);
			}
		});
	}
	
	protected void showShoppingCartDatas(final ShoppingCartData shoppingCartData) {
		
		// An empty store list shows the empty-cart view instead of filling the adapter.
		if (shoppingCartData.getShoppingCartDatas().size() > 0) {
			// The footer starts at zero because prepareShoppingCartData leaves every line
			// unselected.
			showTotalPrice(0); //默认总价显示
			showTotalCartCounts(0); //默认结算数量显示
			prepareShoppingCartData(shoppingCartData);
			shoppingCartAdapter.setData(shoppingCartDatas.getShoppingCartDatas());
			shoppingCartAdapter.setAttachmentPath(shoppingCartData.getAttachmentPath());
			shoppingCartAdapter.refreshData();
		} else {
			showShoppingCartNull();
		}
	}
	
	private void showShoppingCartNull() {
		ViewStub viewStub;
		// An inflated ViewStub is removed from the hierarchy, so a second call finds null and does
		// not inflate again.
		if ((null) != (viewStub = (ViewStub) findViewById(R.id.view_stub_shopping_cart_null))) {
			viewStub.inflate();
			// With an empty cart, the settle footer is hidden.
			findViewById(R.id.include_footer_shopping_conform_layout).setVisibility(View.GONE);
		}
	}
	
	private void prepareShoppingCartData(final ShoppingCartData shoppingCartData) {
		// For each store, builds its Store object and counts bonded and normal lines.
		for(int i = 0 ; i < shoppingCartData.getShoppingCartDatas().size(); i++) {
			ShoppingCartStoreData store = shoppingCartData.getShoppingCartDatas().get(i);
			prepareStoreData(store);
			int bondedCounts = 0;
			int normalCounts = 0;
			for (int j = 0; j < store.getCarts().size(); j++) {
				CartGoods cartGood = store.getCarts().get(j);
				// An isBonded of 1 counts as bonded and 2 as normal. Any other value falls into
				// neither count.
				if (1 == cartGood.getIsBonded()) {
					bondedCounts = bondedCounts + 1;
				} else if (2 == cartGood.getIsBonded()) {
					normalCounts = normalCounts + 1;
				}
			}
			store.setBondedGoodCount(bondedCounts);
			store.setNormalGoodCount(normalCounts);
		}
		// Nothing is selected after preparation, so the out-of-date count and the selected-id map
		// both restart empty.
		shoppingCartData.setOutOfDateGoodCount(0);
		cartIds = new LinkedHashMap<String, String>();
	}
	
	/**
	 * Copies the store-level fields into a new Store and attaches it to the same store data.
	 */
	static void prepareStoreData(ShoppingCartStoreData store) {
		Store storeData = new Store();
		storeData.setBondedFree(store.getBondedFree());
		storeData.setLogo(store.getLogo());
		storeData.setNormalFree(store.getNormalFree());
		storeData.setStoreId(store.getStoreId());
		storeData.setStoreName(store.getStoreName());
		storeData.setWangwang(store.getWangwang());	
		store.setStore(storeData);
		// Stores and goods arrive selected; both carts start with nothing selected, as their
		// totals, count and cartIds do.
		store.checkAll(false);
	}

	@Override
	public void callBackGoodNumOperateEvent(int eventCode, int groupPosition, int childPosition) {
		updateShoppingCartGoodNumData(eventCode, groupPosition, childPosition);
	}
	
	private void updateShoppingCartGoodNumData(int eventCode, final int groupPosition, final int childPosition) {
		// The line is read by position here. The network callbacks hold on to the object, not the
		// position.
		final CartGoods cartGood = shoppingCartDatas.getShoppingCartDatas().get(groupPosition).getCarts().get(childPosition);
		int goodNum = cartGood.getGoodsNum();
		final int eventCode_final = eventCode;
		
		// ADD raises the quantity by one, and any other code lowers it. For example, a line at 1
		// with SUBTRACT gives 0, which is below 1, so a warning shows and no request is sent.
		if (ShoppingCartConstants.GOOD_NUM_OPERATE_EVENT_ADD == eventCode) {
			goodNum = goodNum+1;
		} else {
			if ((goodNum-1) < 1) {
				ToastUtils.showLongToast(this, getResources().getString(R.string.good_num_illegal_warn));
				return;
			}
			goodNum = goodNum-1;
		}
		final int goodNum_final = goodNum;
		// Sends the new quantity as text. The line keeps its old quantity until the server
		// confirms.
		ShoppingCartManager.updateShoppingCartGoodNum(getApplicationContext(), 
				ZinTaoApplication.getUserId_2(), cartGood.getCartId(), String.valueOf(goodNum), 
				new GsonHttpRequestProxy.IHttpResponseCallback<UpdateShoppingCartData>() {
			@Override
			public void httpResponseSuccess(int statusCode, UpdateShoppingCartData resultObject) {
				// The change is applied only when the result is present, statusCode is 0 and the
				// body status is 1.
				if ((null != resultObject) && (0 == statusCode) && (1 == resultObject.getStatus())) {
					ToastUtils.showLongToast(ShoppingCartActivity.this, resultObject.getMessage());
					
					// This applies +1 or -1 to the captured object unless it already holds the sent
					// value, as after a repeated tap that sent the same quantity.
					if (cartGood.getGoodsNum() != goodNum_final) {
						updateShoppingCartGoodNumDataShow(eventCode_final, cartGood);
					}
				}
			}
			
			@Override
			public void httpResponseEror(int statusCode, String eror) {
				ToastUtils.showLongToast(ShoppingCartActivity.this, eror);
			}
		});
	}
	
	private void updateShoppingCartGoodNumDataShow(int eventCode, CartGoods cartGood) {
		
		// Only a selected line moves totalPrice, and only by one unit price. For example, a
		// selected line of 2 × 15.0 raised to 3 adds 15.0. cartCounts stays the same because it
		// counts lines, not units.
		if (ShoppingCartConstants.GOOD_NUM_OPERATE_EVENT_ADD == eventCode) {
			cartGood.setGoodsNum(cartGood.getGoodsNum()+1);
			if (cartGood.isSelect()) {
				totalPrice = totalPrice + cartGood.getPrice();
			}
		} else {
			cartGood.setGoodsNum(cartGood.getGoodsNum()-1);
			if (cartGood.isSelect()) {
				totalPrice = totalPrice - cartGood.getPrice();
			}
		}
		shoppingCartAdapter.refreshData();
		showTotalPrice(totalPrice);
	}
	
	
	
	
	@Override
	public void callBackGoodDeleteEvent(final int groupPosition, final int childPosition) {
		// Deletion starts only from the positive button. The negative button just closes the
		// dialog.
		MaterialDialog materialDialog = new MaterialDialog(this);
		materialDialog.setTitle(getResources().getString(R.string.delete_good_remind_title))
		              .setMessage(getResources().getString(R.string.delete_good_remind))
		              .setPositiveButton(getResources().getString(R.string.dialog_positive_button_text),
		            		  new MaterialDialog.OnClickListener() {
					
					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
						deleteSingleShoppingCartGood (groupPosition, childPosition);
					}
				}).setNegativeButton(getResources().getString(R.string.dialog_negative_button_text),
						new MaterialDialog.OnClickListener() {
					
					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
					}
				}).show();
	}
	
	private void deleteSingleShoppingCartGood(final int groupPosition, final int childPosition){
		// The line's current position is looked up again when the request succeeds, since other
		// deletes may have moved it.
		final CartGoods cartGood = shoppingCartDatas.getShoppingCartDatas().get(groupPosition).getCarts().get(childPosition);
		// Deletes one line on the server by its cart id.
		ShoppingCartManager.deleteSingleShoppingCartGood(getApplicationContext(), 
				ZinTaoApplication.getUserId_2(), cartGood.getCartId(), new GsonHttpRequestProxy.IHttpResponseCallback<DeleteSingleShoppingCartGoodData>() {
			@Override
			public void httpResponseSuccess(int statusCode, DeleteSingleShoppingCartGoodData resultObject) {
				if ((null != resultObject) && (0 == statusCode) && (1 == resultObject.getStatus())) {
					ToastUtils.showLongToast(ShoppingCartActivity.this, resultObject.getMessage());
					
					// Finds the store that still holds the captured line and passes its current
					// group and child positions. If no store holds it, nothing changes locally.
					for (int g = 0; g < shoppingCartDatas.getShoppingCartDatas().size(); g++) {
						int c = shoppingCartDatas.getShoppingCartDatas().get(g).getCarts().indexOf(cartGood);
						if (c >= 0) {
							dealWithDeleteSingleShoppingCartGood(g, c);
							break;
						}
					}
				}
			}
			
			@Override
			public void httpResponseEror(int statusCode, String eror) {
				ToastUtils.showLongToast(ShoppingCartActivity.this, eror);
			}
		});
	}
	
	protected void dealWithDeleteSingleShoppingCartGood(int groupPosition,int childPosition) {
		final CartGoods cartGood = shoppingCartDatas.getShoppingCartDatas().get(groupPosition).getCarts().get(childPosition);
		
		// The store is captured before any removal, so deductSelectedGood can still update it
		// after its group leaves the list.
		final ShoppingCartStoreData store = shoppingCartDatas.getShoppingCartDatas().get(groupPosition);
		// A store's last line removes the whole store. If that was the last store, the sale tab
		// opens.
		if (shoppingCartDatas.getShoppingCartDatas().get(groupPosition).getCarts().size() < 2) {
			shoppingCartDatas.getShoppingCartDatas().remove(groupPosition);
			if (shoppingCartDatas.getShoppingCartDatas().size() < 1) {
				forward2Sale();
			}
		} else {
			shoppingCartDatas.getShoppingCartDatas().get(groupPosition).getCarts().remove(childPosition);
		}
		shoppingCartAdapter.refreshData();
		// The out-of-date and out-of-stock counts track selected lines only, so the line leaves
		// the totals only when it was selected.
		if (cartGood.isSelect()) {
			deductSelectedGood(store, cartGood);
		}
		showTotalPrice(totalPrice);
		showTotalCartCounts(cartCounts);
	}
	
	@Override
	public void callBackGoodSelectEvent(int groupPosition, int childPosition,final View view) {
		// The model's isSelect flag, not the checkbox state, decides the direction. The checkbox
		// is then set to match it.
		final ShoppingCartStoreData store = shoppingCartDatas.getShoppingCartDatas().get(groupPosition);
		CartGoods cartGood = store.getCarts().get(childPosition);
		int goodNum = cartGood.getGoodsNum();
		double price = cartGood.getPrice();
		final double customFees = cartGood.getCustomsTax();
		if (cartGood.isSelect()) {
			((CheckBox)view).setChecked(false);
			// For example, deselecting a line of 2 × 30.0 takes 60.0 off the total and 1 off
			// cartCounts.
			totalPrice = totalPrice - goodNum * price;
			totalCustomFees = totalCustomFees - goodNum * customFees;
			cartGood.setSelect(false);
			cartCounts = cartCounts - 1;
			// Deselecting any line clears the store's all-selected flag.
			if(store.isSelect()) {
				store.setSelect(false);
			}
			if (1 == cartGood.getIsBonded()) {
				store.setBondedGoodPrice(store.getBondedGoodPrice()-goodNum*price);
			} else if(2 == cartGood.getIsBonded()) {
				store.setNormalGoodPrice(store.getNormalGoodPrice()-goodNum*price);
			}
			
			store.setSelectedCount(store.getSelectedCount() - 1);
			if(0 == cartGood.getStatus()) {
				shoppingCartDatas.setOutOfDateGoodCount(shoppingCartDatas.getOutOfDateGoodCount() - 1);
			}
			if(0 == cartGood.getSurplusStock()) {
				shoppingCartDatas.setOutOfStockGoodCount(shoppingCartDatas.getOutOfStockGoodCount()-1);
			}
			cartIds.remove(cartGood.getCartId());
		} else {
			((CheckBox)view).setChecked(true);
			totalPrice = totalPrice + goodNum * price;
			totalCustomFees = totalCustomFees + goodNum * customFees;
			cartGood.setSelect(true);
			cartCounts = cartCounts + 1;
			store.setSelectedCount(store.getSelectedCount()+1);
			// The store becomes selected once its selected count reaches its line count, for
			// example on the third of three lines.
			if (store.getSelectedCount() == store.getCarts().size()) {
				store.setSelect(true);
			}
			if (1 == cartGood.getIsBonded()) {
				store.setBondedGoodPrice(store.getBondedGoodPrice()+goodNum*price);
			} else if(2 == cartGood.getIsBonded()) {
				store.setNormalGoodPrice(store.getNormalGoodPrice()+goodNum*price);
			}
			if(0 == cartGood.getStatus()) {
				shoppingCartDatas.setOutOfDateGoodCount(shoppingCartDatas.getOutOfDateGoodCount()+1);
			}
			if(0 == cartGood.getSurplusStock()) {
				shoppingCartDatas.setOutOfStockGoodCount(shoppingCartDatas.getOutOfStockGoodCount()+1);
			}
			// The id is added only on this selecting branch, so cartIds holds exactly the selected
			// lines.
			cartIds.put(cartGood.getCartId(), cartGood.getCartId());
		}
		shoppingCartAdapter.refreshData();
		showTotalPrice(totalPrice);
		showTotalCartCounts(cartCounts);
	}
	
	@Override
	public void callBackGroupSelectEvent(int groupPosition, final View view) {
		// Toggles the whole store. The store's own flag decides the direction, and the per-line
		// work is in dealGroupSelectTrue or dealGroupSelectFalse.
		final ShoppingCartStoreData store = shoppingCartDatas.getShoppingCartDatas().get(groupPosition);

		if (store.isSelect()) {
			((CheckBox)view).setChecked(false);
			store.setSelect(false);
			dealGroupSelectFalse(store);
		} else {
			store.setSelect(true);
			((CheckBox)view).setChecked(true);
			dealGroupSelectTrue(store);
		}
		shoppingCartAdapter.refreshData();
		showTotalPrice(totalPrice);
		showTotalCartCounts(cartCounts);
	}
	
	@Override
	public void callBackGoodIconClickEvent(int groupPosition, int childPosition) {
		forward2GoodDetail(groupPosition,childPosition);
	}
	
	@Override
	public void callBack2CouponClickEvent(int groupPosition, View couponShowView) {
		
	}
	
	@Override
	public void callBackForward2SaleEvent(int groupPosition) {
		forward2Sale();
	}
	
	@Override
	public void callBackStoreWangwangLongClickEvent(int groupPosition) {
		// The group position is stored in the listener and used only when the OK button is
		// clicked.
		copyDialog = new CopyDialog(this, new MyCopyDialogOkListener(groupPosition), "已复制到粘贴板，请使用旺旺联系卖家");
		copyDialog.show();
	}
	
	class MyCopyDialogOkListener implements View.OnClickListener {
		
		private int groupPosition;

		public MyCopyDialogOkListener(int groupPosition) {
			this.groupPosition = groupPosition;
		}
		
		@Override
		public void onClick(View v) {
			copyDialog.dismiss();
			// Copies the store's Wangwang value to the system clipboard as plain text with the
			// label "Wangwang".
			ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	    	ClipData clipData = ClipData.newPlainText("Wangwang", shoppingCartDatas.getShoppingCartDatas().get(groupPosition).getWangwang());
	    	manager.setPrimaryClip(clipData);
		}
	}
	
	
	@Override
	public void callBackLeaveMessages(int groupPosition, String result) {
		
	}
	
	private void forward2GoodDetail(int groupPosition, int childPosition) {
		// Opens the goods detail screen, passing goodsId as "goodId" and sourceId as "grouponId".
		CartGoods cartGood = shoppingCartDatas.getShoppingCartDatas().get(groupPosition).getCarts().get(childPosition);
		Intent intent = new Intent(this,CargoGoodsDetailActivity.class);
		intent.putExtra("goodId", cartGood.getGoodsId());
		intent.putExtra("grouponId", cartGood.getSourceId());
		startActivity(intent);
	}
	
	private void forward2Sale() {
		// Opens the main tabs with extra "tab" set to 1.
		Intent intent = new Intent(this,TabMainActivity.class);
		intent.putExtra("tab", 1);
		startActivity(intent);
	}

	/**
	 * Lines that are already selected are skipped, so a partly selected store is not counted
	 * twice. For example, a store with 3 lines and 1 selected adds 2 to cartCounts.
	 */
	private void dealGroupSelectTrue(ShoppingCartStoreData store) {
		for (int i = 0; i < store.getCarts().size(); i++) {
			CartGoods cartGood = store.getCarts().get(i);
			int goodNum = cartGood.getGoodsNum();
			double price = cartGood.getPrice();
			if (!cartGood.isSelect()) {
				cartGood.setSelect(true);
				totalPrice = totalPrice + goodNum * price;
				cartCounts = cartCounts + 1;
				store.setSelectedCount(store.getSelectedCount()+1);
				if (1 == cartGood.getIsBonded()) {
					store.setBondedGoodPrice(store.getBondedGoodPrice()+goodNum*price);
				} else if(2 == cartGood.getIsBonded()) {
					store.setNormalGoodPrice(store.getNormalGoodPrice()+goodNum*price);
				}
				if(0 == cartGood.getStatus()) {
					shoppingCartDatas.setOutOfDateGoodCount(shoppingCartDatas.getOutOfDateGoodCount()+1);
				}
				if(0 == cartGood.getSurplusStock()) {
					shoppingCartDatas.setOutOfStockGoodCount(shoppingCartDatas.getOutOfStockGoodCount()+1);
				}
				cartIds.put(cartGood.getCartId(), cartGood.getCartId());
			}
		}
	}
	
	private void dealGroupSelectFalse(ShoppingCartStoreData store) {
		for (int i = 0; i < store.getCarts().size(); i++) {
			CartGoods cartGood = store.getCarts().get(i);
			// Only selected lines are deducted, which keeps the totals matching what was added.
			if (cartGood.isSelect()) {
				cartGood.setSelect(false);
				deductSelectedGood(store, cartGood);
			}
		}
	}
	
	/**
	 * Takes a selected line out of the total, the counts and the store's prices. For example, a
	 * line of 3 × 20.0 takes 60.0 off the total.
	 */
	private void deductSelectedGood(ShoppingCartStoreData store, CartGoods cartGood) {
		int goodNum = cartGood.getGoodsNum();
		double price = cartGood.getPrice();
		totalPrice = totalPrice - goodNum * price;
		cartCounts = cartCounts - 1;
		store.setSelectedCount(store.getSelectedCount() - 1);
		
		if (1 == cartGood.getIsBonded()) {
			store.setBondedGoodPrice(store.getBondedGoodPrice()-goodNum*price);
		} else if(2 == cartGood.getIsBonded()) {
			store.setNormalGoodPrice(store.getNormalGoodPrice()-goodNum*price);
		}
		if(0 == cartGood.getStatus()) {
			shoppingCartDatas.setOutOfDateGoodCount(shoppingCartDatas.getOutOfDateGoodCount() - 1);
		}
		if(0 == cartGood.getSurplusStock()) {
			shoppingCartDatas.setOutOfStockGoodCount(shoppingCartDatas.getOutOfStockGoodCount()-1);
		}
		cartIds.remove(cartGood.getCartId());
	}
	
	private void showTotalPrice(double totalPrice) {
		// The resource string is formatted with the total and then parsed as HTML. The parameter
		// hides the field of the same name, and callers pass that field.
		txTotalPrice.setText(Html.fromHtml(String.format(getResources().getString(R.string.tx_footer_shopping_price), totalPrice)));
	}
	
	private void showTotalCartCounts(int totalCounts) {
		// Shows the selected-line count on the settle button's label.
		btnSetAccount.setText(String.format(getResources().getString(R.string.tx_footer_shopping_set_account), totalCounts));
	}

	@Override
	public void onClick(View v) {
		// The settle button is the only view registered with this listener.
		switch (v.getId()) {
		case R.id.btn_footer_shopping_settle_account:
			forward2ConformOrder();
			break;
		}
	}
	
	
	private void forward2ConformOrder() {
		// Checks run in order: selected out-of-date lines, selected out-of-stock lines, an empty
		// selection, then the store and bonded mix. The first failing check shows its message and
		// stops.
		if (shoppingCartDatas.getOutOfDateGoodCount() > 0) {
			ToastUtils.showLongToast(ShoppingCartActivity.this, getResources().getString(R.string.has_out_of_date_good_remind));
			return;
		}
		
		if (shoppingCartDatas.getOutOfStockGoodCount() > 0) {
			ToastUtils.showLongToast(ShoppingCartActivity.this, getResources().getString(R.string.has_out_of_stock_good_remind));
			return;
		}
		
		if (cartIds.size() < 1) {
			ToastUtils.showLongToast(ShoppingCartActivity.this, getResources().getString(R.string.selected_cart_null));
			return;
		}
		
		if (!checkMerchantAndBonded()) return;
		
		// The collection's toString wraps the ids in brackets, and substring strips them. For
		// example, ids 12 and 15 give "[12, 15]", which becomes "12, 15".
		String cartId = cartIds.values().toString();
		String newCartId = cartId.substring(cartId.indexOf("[")+1, cartId.indexOf("]"));
		
		Intent intent = new Intent(this,ConfirmOrderFromCartActivity.class);
		intent.putExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS, newCartId);
		startActivity(intent);
	}
	
	/**
	 * Returns false and shows a dialog when the selection spans more than one store and any of
	 * those stores has selected bonded goods.
	 */
	private boolean checkMerchantAndBonded() {
		int merchantCounts = 0;
        int bondedMerchantCounts = 0;
		int count = shoppingCartDatas.getShoppingCartDatas().size();
        for (int i = 0; i < count ; i++) {
        	ShoppingCartStoreData store = shoppingCartDatas.getShoppingCartDatas().get(i);
        	double normalPrice = 0;
        	double bondedPrice = 0;
        	for (int j = 0; j < store.getCarts().size(); j++) {
        		CartGoods cartGood = store.getCarts().get(j);
        		if (!cartGood.isSelect()) continue;
        		if (1 == cartGood.getIsBonded()) {
        			bondedPrice = bondedPrice + cartGood.getGoodsNum() * cartGood.getPrice();
        		} else if (2 == cartGood.getIsBonded()) {
        			normalPrice = normalPrice + cartGood.getGoodsNum() * cartGood.getPrice();
        		}
        	}
        	// A store counts only if its selected bonded or normal lines sum above zero. Lines
        	// with other isBonded values, and lines with a zero price, add nothing.
        	if ((0 < normalPrice) || (0 < bondedPrice)) {
        		merchantCounts = merchantCounts + 1;
        	}
        	if (0 < bondedPrice) {
        		bondedMerchantCounts = bondedMerchantCounts + 1;
        	}
		}
        
        // For example, store A with bonded 1 × 50.0 and store B with normal 2 × 10.0 give 2 stores
        // and 1 bonded store, so settling is blocked. A single store with both kinds passes.
        if ((merchantCounts > 1) && (bondedMerchantCounts > 0)){
        	showBondedRestrictDialog();
        	return false;
        }
        
        return true;
	}
	
	private void showBondedRestrictDialog() {
		MaterialDialog materialDialog = new MaterialDialog(this);
		// The dialog has only a positive button, with no listener.
		materialDialog.setTitle(getResources().getString(R.string.delete_good_remind_title))
		              .setMessage(getResources().getString(R.string.has_bonded_goods_merchant_remind))
		              .setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text), null).show();
	}
}
