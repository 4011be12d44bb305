/*
 * Lists the goods of one sale in an expandable list, lets the user select some of them, and sends
 * the selection as JSON to the order form. requestRelativeDatas reads the sale id from the intent,
 * shows progress and starts the load. The response is stored in mSaleShopListInfo and given to
 * CargoQuickBuyAdapter. The adapter reports selection changes through its listener, which updates
 * the select-all button and the price labels, while the select-all button pushes its state back
 * into the adapter. forward2Settlement reads the stored response to check the selection before
 * opening the order screen.
 */
package com.brinofen.app.activity.cargo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromQuickBuyActivity;
import com.brinofen.app.adapter.cargo.CargoQuickBuyAdapter;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.cargo.sale.SaleShopDataInfo;
import com.brinofen.app.bean.cargo.sale.SaleShopListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoBuyManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;

import java.util.Map;

/**
 * 立即购买
 */
public class CargoQuickBuyActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, View.OnClickListener{

	private Button mCheckAll;
	private TextView mTotalPrice;
	private TextView mShipPrice;
	private ProgressLayout mProgressLayout;
	private DirectionPullExpandableListview mExpandableListview;
	private CargoQuickBuyAdapter mQuickBuyAdapter;
	private LinearLayout mPriceContainer;
	/**特卖id*/
	private String mSaleId;
	/**是否全选*/
	private boolean mIsCheckAll;
	/** 特卖数据*/
	private SaleShopListInfo mSaleShopListInfo;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_cargo_quick_buy_layout;
	}
	
	@Override
	protected void clearRequestTask() {
		CargoBuyManager.clearLoadSaleBuyGoodsByIdTask();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mCheckAll = (Button) findViewById(R.id.activity_cargo_quike_buy_check);
		mShipPrice = (TextView) findViewById(R.id.activity_cargo_quike_buy_ship_price);
		mTotalPrice = (TextView) findViewById(R.id.activity_cargo_quike_buy_total_price);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_cargo_quike_buy_progress_layout);
		mPriceContainer= (LinearLayout) findViewById(R.id.activity_cargo_quike_buy_price_container);
		mExpandableListview = (DirectionPullExpandableListview) findViewById(R.id.activity_cargo_quike_buy_listview);
		// The price bar stays hidden until a selection produces a nonzero pay price or select-all
		// is turned on.
		mPriceContainer.setVisibility(View.GONE);
		setAdapter();
	}
	
	
	
	@Override
	protected void requestRelativeDatas() {
		mSaleId = getIntent().getStringExtra("cargo_specail_id");
		mProgressLayout.showProgress();
		loadQuikeBuyGoodsGoods();
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mCheckAll.setOnClickListener(this);
		mExpandableListview.setOnChildClickListener(this);
		mExpandableListview.setOnGroupClickListener(this);
	}
	
	/**
	 * 设置展示数据的界面Adapter
	 */
	private void setAdapter(){
		mQuickBuyAdapter = new CargoQuickBuyAdapter(mExpandableListview);
		mQuickBuyAdapter.setOnCheckActionListener(new CargoQuickBuyAdapter.IonCheckActionListener() {
			
			@Override
			public void onCheckAction(boolean isCheck,float payPrices,float goodsPrices) {
				mIsCheckAll = isCheck;
				mCheckAll.setSelected(mIsCheckAll);
				
				// Exact float comparison: the bar is hidden only when the pay total is exactly 0.
				if(payPrices == 0){
					mPriceContainer.setVisibility(View.GONE);
				}else{
					mPriceContainer.setVisibility(View.VISIBLE);
				}
				
				mTotalPrice.setText(getString(R.string.cargo_quick_total_price_tip) + String.format("%.2f", goodsPrices));
				mShipPrice.setText(String.format(getString(R.string.cargo_quick_ship_price_tip).toString(), payPrices - goodsPrices));
			}
		});
		mExpandableListview.setAdapter(mQuickBuyAdapter);
	}
	
	/**
	 * 加载特卖商品数据
	 */
	private void loadQuikeBuyGoodsGoods() {
		// With a null or empty id no request is sent, and the progress view shown in
		// requestRelativeDatas stays on screen.
		if(!TextUtils.isEmpty(mSaleId)){
			CargoBuyManager.loadSaleBuyGoodsById(this, mSaleId,new GsonHttpRequestProxy.IHttpResponseCallback<SaleShopListInfo>() {
				@Override
				public void httpResponseSuccess(int code, SaleShopListInfo entivity) {
					// Both outcomes leave the progress state and end any pull-to-refresh, so the
					// list cannot stay stuck refreshing.
					mProgressLayout.showContent();
					if(mExpandableListview.isRefreshing()){
						mExpandableListview.stopPullRefresh();
					}
					mSaleShopListInfo = entivity;
					displayQuikeBuyDatas(code,entivity);
				}

				@Override
				public void httpResponseEror(int code, String message) {
					mProgressLayout.showContent();
					if(mExpandableListview.isRefreshing()){
						mExpandableListview.stopPullRefresh();
					}
					ToastUtils.showLongToast(CargoQuickBuyActivity.this, message);
				}
			});
		}
	}
	
	/**
	 * 显示特卖数据
	 */
	private void displayQuikeBuyDatas(int code,SaleShopListInfo saleShopListInfo) {
		if(saleShopListInfo != null){
			// Any status of 1 or more counts as success; otherwise the server message is shown. A
			// null data block leaves the adapter's current rows unchanged.
			if(code == 0 && saleShopListInfo.getStatus()>= 1){
				SaleShopDataInfo saleShopDataInfo = saleShopListInfo.getSaleShopDataInfo();
				if(saleShopDataInfo!= null){
					mQuickBuyAdapter.resetDatas(saleShopDataInfo.getSaleShopInfos(),saleShopListInfo.getAttachmentPath());
				}
			}else{
				ToastUtils.showLongToast(this, saleShopListInfo.getMessage());
			}
		}
	}
	
	/**
	 * 跳转到结算
	 */
	public void forward2Settlement(View view){
		// Returns without feedback when nothing has loaded or the selection map is null. An empty
		// map means nothing is selected, so the user is asked to pick at least one item.
		if(mSaleShopListInfo == null){
			return;
		}
		
		Map<String, Boolean>mutiBondedGoods = mSaleShopListInfo.getMutiBondedGoods();
		
		if(mutiBondedGoods == null){
			return;
		}
		
		if(mutiBondedGoods.size() == 0){
			showNoticeDialog(R.string.please_at_least_select_one_tip );
			return;
		}
		
		// A true result blocks settlement and shows the bonded-goods merchant reminder instead;
		// only a false result continues to the order screen.
		boolean isSameMerchant = mSaleShopListInfo.getMutiBondedGoods(mutiBondedGoods);
		
		if(isSameMerchant){
			showNoticeDialog(R.string.has_bonded_goods_merchant_remind);
		}else{
			forward2Settlement(mSaleShopListInfo.getSettlementJsonString());
		}
		
	}
	
	private void showNoticeDialog(int contentResId){
		// Single confirm button with a null listener, so tapping it only closes the dialog.
		new MaterialDialog(this)
		.setTitle(R.string.default_dialog_title_tip)
		.setMessage(contentResId)
		.setPositiveButton(R.string.commission_sure,null)
		.show();
	}
	
	/**
	 * Private overload taking the JSON: it passes the selection as "goods" and the sale id as
	 * "grouponId".
	 */
	private void forward2Settlement(String json) {
		Intent intent = new Intent(this, FillOutOrderFromQuickBuyActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("goods", json);
		intent.putExtra("grouponId", mSaleId);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		// Flips the local flag first, then shows the price bar and applies the new check state to
		// every row through the adapter.
		mIsCheckAll = !mIsCheckAll;
		mCheckAll.setSelected(mIsCheckAll);
		mPriceContainer.setVisibility(mIsCheckAll ? View.VISIBLE : View.GONE);
		
		if(mQuickBuyAdapter != null){
			mQuickBuyAdapter.resetDatasStatus(mIsCheckAll );
		}
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
		// Consumes group clicks so tapping a group header neither expands nor collapses it.
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
		if(mQuickBuyAdapter != null){
			GoodsInfo goodsInfo = mQuickBuyAdapter.getChild(groupPosition, childPosition);
			if(goodsInfo != null){
				forward2GoodsDetail(goodsInfo);
			}
		}
		// The click counts as handled even when no goods item is found for the position.
		return true;
	}
	
	/**
	 * 跳转到商品详情
	 */
	public void forward2GoodsDetail(GoodsInfo goodInfo){
		// Passes only the goods id, under the "goodId" key; CLEAR_TOP reuses an existing detail
		// screen in the task.
		Intent intent = new Intent(this, CargoGoodsDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("goodId", goodInfo.getId());
		startActivity(intent);
	}
	
}
