/*
 * Shows a user's shopping cart as an expandable list of stores (groups) holding goods (children),
 * and tracks which goods are selected for checkout. requestRelativeDatas creates the data holder,
 * shows progress, attaches the adapter and then fetches the cart. A successful response is
 * pre-processed and handed to the adapter, or an empty-cart view is shown when there are no
 * stores. The adapter reports taps back through the callback methods, which send quantity or
 * delete requests through ShoppingCartManager and keep the shared totalPrice, cartCounts, cartIds,
 * each store's selected count and price buckets, and the out-of-date count in step with one
 * another. The settle button passes the selected cart ids on to order confirmation.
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
import com.brinofen.app.activity.sale.order.ConformOrderShoppingCartActivity;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionGoodsDetailActivity;
import com.brinofen.app.adapter.sale.shoppingcart.ShoppingCartAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.CartGoods;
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
 * Serves as the adapter's quantity-button callback and row-event callback, and as click listener
 * for both the settle button and the button on the empty-cart view.
 */
public class ShoppingCartNewActivity extends BaseActivity implements GoodNumOperateView.CallBackGoodNumOperateEvent, ShoppingCartAdapter.CallBackGoodOperateEvent , View.OnClickListener{
	
	private ProgressLayout mProgressLayout;
	private ExpandableListView expandableListView;
	
	private ShoppingCartAdapter shoppingCartAdapter;
	/**
	 * Holds the store list that the adapter shows, so every group and child position reported by
	 * the adapter indexes into this list.
	 */
	private ShoppingCartData shoppingCartDatas;
	
	private TextView txTotalPrice;
	private Button btnSetAccount;
	/**
	 * Sum of goodsNum × price over the selected goods only; each selection handler adds or
	 * subtracts whole line amounts, and the quantity handler adjusts it by one unit price.
	 */
	private double totalPrice;
	/**
	 * Number of selected goods (one per cart line, not per unit); it is shown on the settle
	 * button.
	 */
	private int cartCounts;
	
	private CopyDialog copyDialog;
	
	/**
	 * Selected cart ids, each stored as both key and value, so selecting the same line twice keeps
	 * one entry. LinkedHashMap keeps selection order for the id string built at checkout. It stays
	 * null until the first cart response is prepared.
	 */
	private Map<String, String> cartIds;

	@Override
	protected void clearRequestTask() {
		// Clears the pending tasks of all three request kinds this activity starts: delete, detail
		// and quantity update.
		ShoppingCartManager.clearDeleteSingleShoppingCartGoodTask();
		ShoppingCartManager.clearShoppingCartDetailRequest();
		ShoppingCartManager.clearUpdateShoppingCartGoodNumTask();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_shopping_cart_new;
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mProgressLayout = (ProgressLayout) findViewById(R.id.shopping_cart_progress_layout);
		expandableListView = (ExpandableListView) findViewById(R.id.expandable_lv_shopping_cart);
		// Passing null removes the default expand arrow from the store headers.
		expandableListView.setGroupIndicator(null);
		txTotalPrice = (TextView) findViewById(R.id.tx_footer_shopping_price);
		btnSetAccount = (Button) findViewById(R.id.btn_footer_shopping_set_account);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		btnSetAccount.setOnClickListener(this);
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The holder must exist before the request is sent, because the success callback writes
		// the store list into it.
		initDatas();
		mProgressLayout.showProgress();
		// The adapter is attached while still empty, so when data arrives it only needs setData
		// and refreshData.
		setAdapter();
		getShoppingCartDetailData();
	}

	private void initDatas() {
		shoppingCartDatas = new ShoppingCartData();
	}

	private void setAdapter() {
		shoppingCartAdapter = new ShoppingCartAdapter(this, expandableListView);
		shoppingCartAdapter.setGoodNumOperateEventCallBack(this);
		shoppingCartAdapter.setGoodOperateEventCallBack(this);
		expandableListView.setAdapter(shoppingCartAdapter);
	}
	
	/**
	 * 获取购物车详情数据
	 */
	private void getShoppingCartDetailData() {
		
		ShoppingCartManager.getShoppingCartDetail(getApplicationContext(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartData>() {

			@Override
			public void httpResponseSuccess(int code, ShoppingCartData shoppingCartData) {
				mProgressLayout.showContent();
				if (shoppingCartData != null) {
					// Success needs both a transport code of 0 and a body status of 1; any other
					// pair shows the server message, and a null body is silently ignored apart
					// from hiding the progress view.
					if (code == 0 && shoppingCartData.getStatus() == 1) {
						shoppingCartDatas.setShoppingCartDatas(shoppingCartData.getShoppingCartDatas());
						showShoppingCartDatas(shoppingCartData);
					}else {
						ToastUtils.showLongToast(ShoppingCartNewActivity.this, shoppingCartData.getMessage());
					}
				}
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				mProgressLayout.showContent();
				ToastUtils.showLongToast(ShoppingCartNewActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * 购物车有数据 展示购物车数据 无 显示空view
	 */
	protected void showShoppingCartDatas(ShoppingCartData shoppingCartData) {
		// An empty store list switches to the empty-cart view instead of filling the adapter.
		if (shoppingCartData.getShoppingCartDatas().size() > 0) {
			// The footer starts from zero, before any selection event has added to totalPrice or
			// cartCounts.
			showTotalPrice(0);
			showTotalCartCounts(0);
			// Pre-processing runs before setData, so store counts and cartIds exist before any row
			// can fire a selection callback.
			prepareShoppingCartData(shoppingCartData);
			
			shoppingCartAdapter.setData(shoppingCartDatas.getShoppingCartDatas());
			shoppingCartAdapter.setAttachmentPath(shoppingCartData.getAttachmentPath());
			shoppingCartAdapter.refreshData();
		} else {
			showShoppingCartNull();
		}
	}

	/**
	 * 购物车中无商品 显示空界面
	 */
	private void showShoppingCartNull() {
		// ViewStub.inflate replaces the stub in the layout, so this path can run only once per
		// activity instance; a second findViewById for the stub id would find nothing.
		View view = ((ViewStub) findViewById(R.id.view_stub_shopping_cart_null)).inflate() ;
		View btnFowardToSale = view.findViewById(R.id.btn_shopping_cart_null_forward_to_sale);
		btnFowardToSale.setOnClickListener(this);
		// The footer with the total and the settle button is hidden because there is nothing to
		// settle.
		findViewById(R.id.include_footer_shopping_conform_layout).setVisibility(View.GONE);
	}

	/**
	 * 购物车数据预处理
	 */
	private void prepareShoppingCartData(ShoppingCartData shoppingCartData) {
		
		for (int i = 0; i < shoppingCartData.getShoppingCartDatas().size(); i++) {
			int normalGoodCount = 0;
			int bondedGoodCount = 0;
			// Counts each store's goods by getIsBonded: 1 adds to the bonded count, 2 to the
			// normal count, and any other value adds to neither. For example, values 1, 2, 2 give
			// bonded 1 and normal 2.
			ShoppingCartStoreData shoppingCartStore = shoppingCartData.getShoppingCartDatas().get(i);
			// 适配器的店铺头读 getStore()，接口只给店铺字段
			ShoppingCartActivity.prepareStoreData(shoppingCartStore);
			for (int j = 0; j < shoppingCartData.getShoppingCartDatas().get(i).getCarts().size(); j++) {
				CartGoods shoppingCartStoreCart = shoppingCartStore.getCarts().get(j);
				if (shoppingCartStoreCart.getIsBonded() == 1) {
					bondedGoodCount ++;
				}else if (shoppingCartStoreCart.getIsBonded() == 2) {
					normalGoodCount ++;
				}
			}
			shoppingCartStore.setBondedGoodCount(bondedGoodCount);
			shoppingCartStore.setNormalGoodCount(normalGoodCount);
		}
		
		// The out-of-date count starts at zero and then rises only as selected goods with status 0
		// are added, so it counts selected items, not all items.
		shoppingCartData.setOutOfDateGoodCount(0);
		
		// A fresh empty map, so no cart id is selected right after loading.
		cartIds = new LinkedHashMap<String, String>();
	}
	
	/**
	 * 更新购物车商品数量
	 */
	@Override
	public void callBackGoodNumOperateEvent(int event, int groupPosition, int childPosition) {
		updateShoppingCartGoodNumData(event, groupPosition, childPosition);
	}
	
	/**
	 * 更新购物车商品数量数据
	 */
	private void updateShoppingCartGoodNumData(final int event, int groupPosition, int childPosition) {
		
		final CartGoods shoppingCartStoreCart = shoppingCartDatas.getShoppingCartDatas().
				get(groupPosition).getCarts().get(childPosition);
		int goodNum = shoppingCartStoreCart.getGoodsNum();
		// The new quantity is only computed and sent here; the shown quantity changes only after
		// the server accepts it.
		if (event == ShoppingCartConstants.GOOD_NUM_OPERATE_EVENT_ADD) {
			goodNum ++;
		}else {
			// 商品数量为1时不可减
			if (goodNum < 2) {
				ToastUtils.showLongToast(this, getResources().getString(R.string.good_num_illegal_warn));
				return ;
			}
			goodNum --;
		}
		// Captured as final so the async callback can compare it with the item's quantity at
		// response time.
		final int sentGoodNum = goodNum;
		// The request carries the item's cart id and the target quantity as a string, for example
		// "4" after tapping add on a quantity of 3.
		ShoppingCartManager.updateShoppingCartGoodNum(getApplicationContext(), ZinTaoApplication.getUserId_2(),
				shoppingCartStoreCart.getCartId(), String.valueOf(goodNum), new GsonHttpRequestProxy.IHttpResponseCallback<UpdateShoppingCartData>() {

					@Override
					public void httpResponseSuccess(int code, UpdateShoppingCartData updateShoppingCartData) {
						if (updateShoppingCartData != null) {
							if (code == 0 && updateShoppingCartData.getStatus() == 1) {
								ToastUtils.showLongToast(ShoppingCartNewActivity.this, updateShoppingCartData.getMessage());
								// A repeated tap sent the same quantity, so it is applied once only.
								if (shoppingCartStoreCart.getGoodsNum() != sentGoodNum) {
									// The displayed change is a step of one from the current
									// quantity, with the price moved by one unit only for selected
									// goods.
									updateShoppingCartGoodNumDataShow(event, shoppingCartStoreCart);
								}
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String errorTip) {
						ToastUtils.showLongToast(ShoppingCartNewActivity.this, errorTip);
					}
				});
	}
	
	/**
	 * 展示更新后的商品数量
	 * @param event 1 为增加, 其他为减少
	 */
	private void updateShoppingCartGoodNumDataShow(int event, CartGoods shoppingCartStoreCart) {

		if (event == ShoppingCartConstants.GOOD_NUM_OPERATE_EVENT_ADD) {
			// Only totalPrice changes here; cartCounts is per cart line and stays the same when a
			// line's quantity changes.
			shoppingCartStoreCart.setGoodsNum(shoppingCartStoreCart.getGoodsNum() + 1);
			if (shoppingCartStoreCart.isSelect()) {
				totalPrice = totalPrice + shoppingCartStoreCart.getPrice();
			}
		}else {
			shoppingCartStoreCart.setGoodsNum(shoppingCartStoreCart.getGoodsNum() - 1);
			if (shoppingCartStoreCart.isSelect()) {
				totalPrice = totalPrice - shoppingCartStoreCart.getPrice();
			}
		}
		// The adapter is refreshed before the footer so the row and the total show the same state.
		shoppingCartAdapter.refreshData();
		showTotalPrice(totalPrice);
	}

	/**
	 * 删除购物车单个商品
	 * @param groupPosition
	 * @param childPosition
	 */
	@Override
	public void callBackGoodDeleteEvent(final int groupPosition, final int childPosition) {
		// Nothing is sent until the positive button is pressed; the negative button only closes
		// the dialog.
		MaterialDialog materialDialog = new MaterialDialog(this)
				.setTitle(getResources().getString(R.string.delete_good_remind_title))
				.setMessage(getResources().getString(R.string.delete_good_remind))
				.setPositiveButton(getResources().getString(R.string.dialog_positive_button_text),
						new MaterialDialog.OnClickListener() {
							@Override
							public void onClick(MaterialDialog materialDialog) {
								materialDialog.dismiss();
								deleteSingleShoppingCartGood(groupPosition, childPosition);
							}
						})
				.setNegativeButton(getResources().getString(R.string.dialog_negative_button_text),
						new MaterialDialog.OnClickListener() {
							@Override
							public void onClick(MaterialDialog materialDialog) {
								materialDialog.dismiss();
							}
						});
		materialDialog.show();
	}
	
	/**
	 * 删除单个购物车商品数据
	 * @param groupPosition
	 * @param childPosition
	 */
	private void deleteSingleShoppingCartGood(final int groupPosition, final int childPosition) {
		
		// The item object is captured, not just its indices, so the success callback can find it
		// again after the list has shifted.
		final CartGoods shoppingCartStoreCart = shoppingCartDatas.getShoppingCartDatas().
				get(groupPosition).getCarts().get(childPosition);
		ShoppingCartManager.deleteSingleShoppingCartGood(getApplicationContext(), ZinTaoApplication.getUserId_2(),
				shoppingCartStoreCart.getCartId(), new GsonHttpRequestProxy.IHttpResponseCallback<DeleteSingleShoppingCartGoodData>() {

					@Override
					public void httpResponseSuccess(int code, DeleteSingleShoppingCartGoodData deleteSingleShoppingCartGoodData) {
						if (deleteSingleShoppingCartGoodData != null) {
							if (code == 0 && deleteSingleShoppingCartGoodData.getStatus() == 1) {
								ToastUtils.showLongToast(ShoppingCartNewActivity.this, deleteSingleShoppingCartGoodData.getMessage());
								// The item's current position is looked up again, since other deletes may have
								// moved it meanwhile.
								for (int g = 0; g < shoppingCartDatas.getShoppingCartDatas().size(); g++) {
									int c = shoppingCartDatas.getShoppingCartDatas().get(g).getCarts().indexOf(shoppingCartStoreCart);
									if (c >= 0) {
										// If the item is no longer in any store, nothing local
										// changes even though the server reported success.
										dealWithDeleteSingleShoppingCartGood(g, c);
										break;
									}
								}
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String errorTip) {
						ToastUtils.showLongToast(ShoppingCartNewActivity.this, errorTip);
					}
				});
	}
	
	/**
	 * 删除购物车单个商品数据处理
	 * @param groupPostion
	 * @param childPosition
	 */
	protected void dealWithDeleteSingleShoppingCartGood(int groupPostion, int childPosition) {
		
		// The store, item, quantity and price are read before removal, because the selection
		// bookkeeping below still needs them.
		ShoppingCartStoreData shoppingCartStore = shoppingCartDatas.getShoppingCartDatas().get(groupPostion);
		CartGoods shoppingCartStoreCart = shoppingCartStore.getCarts().get(childPosition);
		int goodNum = shoppingCartStoreCart.getGoodsNum();
		double goodPrice = shoppingCartStoreCart.getPrice();
		// A store with a single item is removed as a whole group, so no store header is left
		// without goods.
		if (shoppingCartDatas.getShoppingCartDatas().get(groupPostion).getCarts().size() < 2) {
			shoppingCartDatas.getShoppingCartDatas().remove(groupPostion);
		}else {
			shoppingCartDatas.getShoppingCartDatas().get(groupPostion).getCarts().remove(childPosition);
		}
		shoppingCartAdapter.refreshData();
		
		// Only selected items are counted in totalPrice, cartCounts, cartIds and the store's
		// selected count and price buckets, so only they are taken out.
		if (shoppingCartStoreCart.isSelect()) {
			// Removes the whole line amount, for example 3 × 20.0 = 60.0 taken from totalPrice.
			totalPrice = totalPrice - goodNum * goodPrice;
			cartCounts --;
			shoppingCartStore.setSelectedCount(shoppingCartStore.getSelectedCount() - 1);
			if (shoppingCartStoreCart.getIsBonded() == 1) {
				shoppingCartStore.setBondedGoodPrice(shoppingCartStore.getBondedGoodPrice() - goodNum * goodPrice);
			}else if (shoppingCartStoreCart.getIsBonded() == 2) {
				shoppingCartStore.setNormalGoodPrice(shoppingCartStore.getNormalGoodPrice() - goodNum * goodPrice);
			}
			cartIds.remove(shoppingCartStoreCart.getCartId());
		}
		// Lowers the out-of-date count only for a selected item with status 0, matching how
		// selection raised it.
		if (shoppingCartStoreCart.isSelect() && shoppingCartStoreCart.getStatus() == 0) {
			shoppingCartDatas.setOutOfDateGoodCount(shoppingCartDatas.getOutOfDateGoodCount() - 1);
		}

		// The footer is updated from the fields after the adapter refresh, so both reflect the
		// removal.
		showTotalPrice(totalPrice);
		showTotalCartCounts(cartCounts);
	}
	
	/**
	 * 选择购物车单个商品
	 */
	@Override
	public void callBackGoodSelectEvent(int groupPostion, int childPosition, View v) {
		
		ShoppingCartStoreData shoppingCartStore = shoppingCartDatas.getShoppingCartDatas().get(groupPostion);
		CartGoods shoppingCartStoreCart = shoppingCartStore.getCarts().get(childPosition);
		int goodNum = shoppingCartStoreCart.getGoodsNum();
		double goodPrice = shoppingCartStoreCart.getPrice();
		// Toggles the item: every selection total is moved by goodsNum × price in the matching
		// direction, so the two branches must stay mirror images.
		if (shoppingCartStoreCart.isSelect()) {
			((CheckBox) v).setChecked(false);
			
			totalPrice = totalPrice - goodNum * goodPrice;
			shoppingCartStoreCart.setSelect(false);
			cartCounts --;
			// Unchecking any item clears the store's own check, since the store is no longer fully
			// selected.
			if (shoppingCartStore.isSelect()) {
				shoppingCartStore.setSelect(false);
			}
			if (shoppingCartStoreCart.getIsBonded() == 1) {
				shoppingCartStore.setBondedGoodPrice(shoppingCartStore.getBondedGoodPrice() - goodNum * goodPrice);
			}else if (shoppingCartStoreCart.getIsBonded() == 2) {
				shoppingCartStore.setNormalGoodPrice(shoppingCartStore.getNormalGoodPrice() - goodNum * goodPrice);
			}
			shoppingCartStore.setSelectedCount(shoppingCartStore.getSelectedCount() - 1);
			
			if (shoppingCartStoreCart.getStatus() == 0) {
				shoppingCartDatas.setOutOfDateGoodCount(shoppingCartDatas.getOutOfDateGoodCount() - 1);
			}
			// Removing by cart id undoes the put done when the item was selected.
			cartIds.remove(shoppingCartStoreCart.getCartId());
		}else {
			((CheckBox) v).setChecked(true);
			
			totalPrice = totalPrice + goodNum * goodPrice;
			shoppingCartStoreCart.setSelect(true);
			cartCounts ++;
			shoppingCartStore.setSelectedCount(shoppingCartStore.getSelectedCount() + 1);
			// The store becomes checked once all its goods are selected; for example, with 3 goods
			// and 2 selected, selecting the third makes 3 == 3.
			if (shoppingCartStore.getSelectedCount() == shoppingCartStore.getCarts().size()) {
				shoppingCartStore.setSelect(true);
			}
			if (shoppingCartStoreCart.getIsBonded() == 1) {
				shoppingCartStore.setBondedGoodPrice(shoppingCartStore.getBondedGoodPrice() + goodNum * goodPrice);
			}else if (shoppingCartStoreCart.getIsBonded() == 2) {
				shoppingCartStore.setNormalGoodPrice(shoppingCartStore.getNormalGoodPrice() + goodNum * goodPrice);
			}
			
			if (shoppingCartStoreCart.getStatus() == 0) {
				shoppingCartDatas.setOutOfDateGoodCount(shoppingCartDatas.getOutOfDateGoodCount() + 1);
			}
			cartIds.put(shoppingCartStoreCart.getCartId(), shoppingCartStoreCart.getCartId());
		}
		shoppingCartAdapter.refreshData();
		showTotalPrice(totalPrice);
		showTotalCartCounts(cartCounts);
	}

	/**
	 * 选择购物车店铺
	 * @param groupPostion
	 * @param v
	 */
	@Override
	public void callBackGroupSelectEvent(int groupPostion, View v) {
		
		ShoppingCartStoreData shoppingCartStore = shoppingCartDatas.getShoppingCartDatas().get(groupPostion);
		// The store's own flag decides the direction, and every item in the store follows it.
		if (shoppingCartStore.isSelect()) {
			((CheckBox) v).setChecked(false);
			shoppingCartStore.setSelect(false);
			dealGroupSelectFalse(shoppingCartStore);
		} else {
			shoppingCartStore.setSelect(true);
			((CheckBox) v).setChecked(true);
			// The flag is set before the items are processed; the helper itself does not touch the
			// store flag.
			dealGroupSelectTrue(shoppingCartStore);
		}
		shoppingCartAdapter.refreshData();
		showTotalPrice(totalPrice);
		showTotalCartCounts(cartCounts);
	}
	
	/**
	 * 跳转至商品详情
	 * @param groupPostion
	 * @param childPosition
	 */
	@Override
	public void callBackGoodIconClickEvent(int groupPostion, int childPosition) {
		forward2GoodDetail(groupPostion, childPosition);
	}
	
	/**
	 * 跳转至 去逛逛
	 */
	@Override
	public void callBackForward2SaleEvent(int groupPosition) {
		forward2Sale();
	}
	
	/**
	 * 店铺旺旺长按事件 -- 复制
	 */
	@Override
	public void callBackStoreWangwangLongClickEvent(int groupPosition) {
		copyDialog = new CopyDialog(this, new MyCopyDialogOkListener(groupPosition));
		copyDialog.show();
	}

	@Override
	public void callBackLeaveMessages(int groupPosition, String leaveMessage) {
	}

	@Override
	public void callBack2CouponClickEvent(int groupPosition, View view) {
	}

	/**
	 * Holds the group position of the long-pressed store until the copy dialog is confirmed.
	 */
	class MyCopyDialogOkListener implements android.view.View.OnClickListener{
		
		private int groupPosition;
		
		public MyCopyDialogOkListener(int groupPosition){
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			copyDialog.dismiss();
			ClipboardManager clipboard = (ClipboardManager) ShoppingCartNewActivity.this.getSystemService(Context.CLIPBOARD_SERVICE); 
			// The text is read from the current list at confirm time, copied under the label
			// "Wangwang" from the store's getWangwang().
			ClipData clip = ClipData.newPlainText("Wangwang", shoppingCartDatas.getShoppingCartDatas().get(groupPosition).getWangwang());
			clipboard.setPrimaryClip(clip); 
		}
		
	}
	
	/**
	 * 处理选择店铺 -- 选中处理
	 * @param shoppingCartStore
	 */
	private void dealGroupSelectTrue(ShoppingCartStoreData shoppingCartStore) {
		// Only unselected goods are added, so goods that were already selected are not counted
		// twice in totalPrice or cartCounts.
		for (int i = 0; i < shoppingCartStore.getCarts().size(); i++) {
			CartGoods shoppingCartStoreCart = shoppingCartStore.getCarts().get(i);
			int goodNum = shoppingCartStoreCart.getGoodsNum();
			double goodPrice = shoppingCartStoreCart.getPrice();
			if (!shoppingCartStoreCart.isSelect()) {
				shoppingCartStoreCart.setSelect(true);
				totalPrice = totalPrice + goodNum * goodPrice;
				cartCounts ++;
				shoppingCartStore.setSelectedCount(shoppingCartStore.getSelectedCount() + 1);
				if (shoppingCartStoreCart.getIsBonded() == 1) {
					shoppingCartStore.setBondedGoodPrice(shoppingCartStore.getBondedGoodPrice() + goodNum * goodPrice);
				}else if (shoppingCartStoreCart.getIsBonded() == 2) {
					shoppingCartStore.setNormalGoodPrice(shoppingCartStore.getNormalGoodPrice() + goodNum * goodPrice);
				}
				if (shoppingCartStoreCart.getStatus() == 0) {
					shoppingCartDatas.setOutOfDateGoodCount(shoppingCartDatas.getOutOfDateGoodCount() + 1);
				}
				cartIds.put(shoppingCartStoreCart.getCartId(), shoppingCartStoreCart.getCartId());
			}
		}
	}
	
	/**
	 * 处理选择店铺 -- 取消选中
	 * @param shoppingCartStore
	 */
	private void dealGroupSelectFalse(ShoppingCartStoreData shoppingCartStore) {
		// Only selected goods are removed, so totals never go below what was added for this store.
		for (int i = 0; i < shoppingCartStore.getCarts().size(); i++) {
			CartGoods shoppingCartStoreCart = shoppingCartStore.getCarts().get(i);
			int goodNum = shoppingCartStoreCart.getGoodsNum();
			double goodPrice = shoppingCartStoreCart.getPrice();
			if (shoppingCartStoreCart.isSelect()) {
				
				shoppingCartStoreCart.setSelect(false);
				
				totalPrice = totalPrice - goodNum * goodPrice;
				cartCounts --;
				shoppingCartStore.setSelectedCount(shoppingCartStore.getSelectedCount() - 1);
				if (shoppingCartStoreCart.getIsBonded() == 1) {
					shoppingCartStore.setBondedGoodPrice(shoppingCartStore.getBondedGoodPrice() - goodNum * goodPrice);
				}else if (shoppingCartStoreCart.getIsBonded() == 2) {
					shoppingCartStore.setNormalGoodPrice(shoppingCartStore.getNormalGoodPrice() - goodNum * goodPrice);
				}
				if (shoppingCartStoreCart.getStatus() == 0) {
					shoppingCartDatas.setOutOfDateGoodCount(shoppingCartDatas.getOutOfDateGoodCount() - 1);
				}
				cartIds.remove(shoppingCartStoreCart.getCartId());
			}
		}
	}
	
	private void showTotalPrice(double totalPrice) {
		// The format result is parsed with Html.fromHtml, so markup in the string resource is
		// rendered rather than shown as text.
		txTotalPrice.setText(Html.fromHtml(String.format(getResources().getString(R.string.tx_footer_shopping_price), totalPrice)));
	}
	
	private void showTotalCartCounts(int cartCounts) {
		// The count is put into the button's own label through the string resource format.
		btnSetAccount.setText(String.format(getResources().getString(R.string.tx_footer_shopping_set_account), cartCounts));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_footer_shopping_set_account:
			forward2ConformOrder();
			break;
		case R.id.btn_shopping_cart_null_forward_to_sale:
			forward2Sale();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 跳转至 去逛逛
	 */
	private void forward2Sale() {
		Intent intent = new Intent(ShoppingCartNewActivity.this, TabMainActivity.class);
		// The target tab is chosen through the "tab" extra, set here to 2.
		intent.putExtra("tab", 2);
		startActivity(intent);
	}
	
	/**
	 * 跳转至 商品详情
	 * @param groupPostion
	 * @param childPosition
	 */
	private void forward2GoodDetail(int groupPostion, int childPosition) {
		CartGoods shoppingCartStoreCart = shoppingCartDatas.getShoppingCartDatas().get(groupPostion).getCarts().get(childPosition);
		Intent intent = new Intent(ShoppingCartNewActivity.this, SpecialSessionGoodsDetailActivity.class);
		// The goods id and source id are passed under the keys "goodId" and "grouponId".
		intent.putExtra("goodId", shoppingCartStoreCart.getGoodsId());
		intent.putExtra("grouponId", shoppingCartStoreCart.getSourceId());
		startActivity(intent);
	}
	
	/**
	 * 跳转至结算界面
	 */
	private void forward2ConformOrder() {
		// Any selected item with status 0 blocks settlement before the empty check runs, so that
		// warning comes first.
		if (shoppingCartDatas.getOutOfDateGoodCount() > 0) {
			ToastUtils.showLongToast(ShoppingCartNewActivity.this, getResources().getString(R.string.has_out_of_date_good_remind));
		}else if (cartIds == null || cartIds.size() < 1) {
			ToastUtils.showLongToast(ShoppingCartNewActivity.this, getResources().getString(R.string.selected_cart_null));
		}else {
			// The values collection prints as "[a, b]", so taking the text between the brackets
			// gives a comma-and-space list; for example, ids 12 and 15 selected in that order give
			// "12, 15".
			String setAccountCartIds = cartIds.values().toString();
			setAccountCartIds = setAccountCartIds.substring(setAccountCartIds.indexOf("[") + 1, setAccountCartIds.indexOf("]"));
			
			Intent intent = new Intent(ShoppingCartNewActivity.this, ConformOrderShoppingCartActivity.class);
			intent.putExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS, setAccountCartIds);
			startActivity(intent);
		}
	}
	
}
