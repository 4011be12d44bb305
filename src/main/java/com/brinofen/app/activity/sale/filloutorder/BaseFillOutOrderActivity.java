/*
 * Drives an order-confirmation screen that is reached either from an immediate purchase or from
 * the cart. The path is chosen by comparing getTag() with each subclass's TAG.
 * requestRelativeDatas loads the order detail for that path, and the display methods fill the
 * address header, the adapter and the payable total. EventBus handlers refresh shipping fees, the
 * coupon discount and the item count when other screens post a Consignees, Coupon or CartGoods.
 * Fields such as mConsignees, mCouponValue, ucIds, the last pay totals and the bonded/goods-type
 * flags are shared state that Forward2SubmitOrder reads to validate and submit the order, then
 * hands to Pay.
 */
package com.brinofen.app.activity.sale.filloutorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.confirmorder.ConfirmOrderConstants;
import com.brinofen.app.adapter.sale.filloutorder.BaseFillOutOrderAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.bean.sale.confirmorder.CartAddressBean;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromCartData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromQuckBuyData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderQuckAdressBean;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderStoreDatas;
import com.brinofen.app.bean.sale.confirmorder.Consignees;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.manager.sale.confirmorder.ConfirmCartAddressManager;
import com.brinofen.app.manager.sale.confirmorder.ConfirmOrderFromCartManager;
import com.brinofen.app.manager.sale.confirmorder.ConfirmOrderFromQuckBuyManager;
import com.brinofen.app.manager.sale.confirmorder.ConfirmQuckBuyAddressManager;
import com.brinofen.app.pay.PayUtils;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;
import com.brinofen.app.widget.logic.help.FillOutOrderHeaderView;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 确认订单基类Activity
 */
public abstract class BaseFillOutOrderActivity extends BaseFillOutOrderActionActivity implements ExpandableListView.OnGroupClickListener {
	
	/**
	 * getTag()返回的标识 
	 */
	public abstract String getTag();
	
	/**
	 * Read once in initializeViews; the value is the cart id list sent with the cart detail, cart
	 * shipping-fee and cart settle requests.
	 */
	public abstract String getIds();
	
	/**
	 * Read once in initializeViews; used by the quick-buy detail request and the quick-buy settle
	 * request.
	 */
	public abstract String getGoodsId();
	
	/**
	 * Gives the initial goodsNum; a later CartGoods event replaces the copied field, not this
	 * getter's value.
	 */
	public abstract String getGoodsNum();
	
	/**
	 * Read once in initializeViews; sent only with the quick-buy settle request.
	 */
	public abstract String getGnId();
	
	/**
	 * Read once in initializeViews; sent with the quick-buy detail, quick-buy shipping-fee and
	 * quick-buy settle requests.
	 */
	public abstract String getProductId();
	
	/** 页头部分 ：includes 收货地址信息 */
	private FillOutOrderHeaderView mHeaderView = null;
	/** 结算适配器 */
	private BaseFillOutOrderAdapter mAdapter;
	/** 加载状态布局 */
	private ProgressLayout mProgressLayout;
	/** 收货地址更新、展示，选择优惠券，多态组的扩展列表，结算 */
	private DirectionPullExpandableListview mExpandableListview;
	/** 收货地址dt数据 */
	private Consignees mConsignees = new Consignees();
	/**
	 * Copies of the subclass getters taken in initializeViews; of these, goodsNum is the only one
	 * reassigned, when a CartGoods event arrives.
	 */
	private String ids=null;
	private String gnId=null;
	private String goodsId=null;
	private String goodsNum=null;
	/**
	 * String form of the server's has-address flag, passed straight to the header's resetData.
	 */
	private String hasAddress=null;
	
	
	/** 实际要支付的费用 */
	private TextView mAllActualPrice;

	/**支付方式 */
	protected int payId = 1;
	private double mAllGoodsPrice;
	
	/**优惠券面值 */
	private double mCouponValue ;
	/**
	 * Mirrors mAllPrice each time setAllPriceQuckBuy or setCartAllPrice writes a total.
	 */
	private double mAllPriceTips;
	/**从立即购买获取的店铺信息 */
	private ConfirmOrderFromQuckBuyData mFromQuckBuyData;
	/**从购物车获取的店铺信息 包含邮费*/
	private ConfirmOrderFromCartData  mconfirmOrderFromCartData;
	/**优惠券ID 集合*/
	private String ucIds="";
	/**店铺数据列表，含商家留言*/
	private List<ConfirmOrderStoreDatas> storeDatas;
	
	/**
	 * Taken from the quick-buy detail when it is displayed.
	 */
	private double mTotalCustomsFee = 0;
	private String productId;
	protected void clearRequestTask() {
		super.clearRequestTask();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it when the soft keyboard opens over the list.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The progress view stays up until a display method or an error callback calls
		// showContent. A tag matching neither subclass starts no request.
		mProgressLayout.showProgress();
		if (getTag().equals(FillOutOrderFromBuyPromptlyActivity.TAG)) {
			Logger.e("lijigoumai");
			loadBuyPromtply();
		} else if(getTag().equals(FillOutOrderFromCartActivity.TAG)){
			loadFromCart();
		}
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Registered here and unregistered in finish() and onDestroy(), so address, coupon and
		// goods-count events only reach this screen while it is open.
		EventBus.getDefault().register(this);
		ids = getIds();
		gnId = getGnId();
		goodsId = getGoodsId();
		productId = getProductId();
		goodsNum = getGoodsNum();
		mAllActualPrice = (TextView) findViewById(R.id.all_price);
		mAllActualPrice.setText("0.0");
		/** 收货地址更新、展示，选择优惠券，多态组的扩展列表，结算 */
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_fill_out_progress);
		mExpandableListview = (DirectionPullExpandableListview) findViewById(R.id.activity_fill_out_expandable_listview);
		// Empty holders exist before any load so the shipping-fee callbacks and event handlers
		// have an object to write into; the display methods later copy server data into them.
		mconfirmOrderFromCartData=new ConfirmOrderFromCartData();
		mFromQuckBuyData=new ConfirmOrderFromQuckBuyData();
		
		// Header and footer are added before setAdapter because ListView on older Android releases
		// rejects a header added after the adapter is set.
		addHeaderView();
		addFooterView();
		mExpandableListview.setOnGroupClickListener(this);
		setAdapter();
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
	}
	
	@Override
	public void finish() {
		EventBus.getDefault().unregister(this);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	/**
	 * 
	 * 接受 《添加收货地址，编辑收货地址，选择收货地址后发送过来》地址dt对象
	 * @param mConsignees
	 */
	//在UI线程执行
	public void onEventMainThread(Consignees mConsignees){
		Logger.e("地址同步");
		if (mConsignees != null) {
			if (mConsignees.getDefaultAddress() == 1) {//仅同步默认收货地址
				if (mConsignees.getAddressId() != null) {
					this.mConsignees=mConsignees;
					mHeaderView.resetData("1", mConsignees);

					if(getTag().equals(FillOutOrderFromBuyPromptlyActivity.TAG)){
						
						loadShippingFeeFromQuck(goodsNum);
					}else{
						laodShippingFeeFromCart(mconfirmOrderFromCartData);
					}
				}else{
					mHeaderView.resetData("0", mConsignees);
				}
			}
		}
	}
	/**
	 * 优惠券同步
	 * @param coupon
	 */

	public void onEventMainThread(Coupon  coupon){
		Logger.e("优惠券同步" + coupon);
		if(coupon!=null) {
			if (coupon.getWorthAmount() != null) {
				mCouponValue = Double.parseDouble(coupon.getWorthAmount());
				if (!getTag().equals(FillOutOrderFromBuyPromptlyActivity.TAG)) {
					ucIds = new Gson().toJson(prepareCon(coupon));
					// The coupon is compared with the full cart total. When the coupon covers it,
					// zero is shown instead of a negative amount.
					if(mCartPayTotal == null || mCouponValue>=Double.parseDouble(mCartPayTotal)) {
						mAllActualPrice.setText("￥：0.0");
						mAdapter.setCoupon(mCouponValue);
					}else {
						setCartAllPrice(mCartPayTotal,mCouponValue);
						mAdapter.setCoupon(Double.parseDouble(coupon.getWorthAmount()));
					}
				} else {
					ucIds = coupon.getUcId();
					if (mQuckBuyPayTotal != null) {
						// j is the coupon minus the total, so j >= 0 means the coupon covers the
						// order. For example, coupon 30 against total "25" gives j = 5 and shows
						// zero. Before the first quick-buy total arrives, only mCouponValue and
						// ucIds change.
						double j =  mCouponValue - Double.parseDouble(mQuckBuyPayTotal);
						if (j >= 0.0) {
							mAllActualPrice.setText("￥：0.0");
							mAdapter.setCoupon(mCouponValue);
						} else {
							setAllPriceQuckBuy(mQuckBuyPayTotal, mCouponValue);
							mAdapter.setCoupon(Double.parseDouble(coupon.getWorthAmount()));
						}
					}
				}
			} else {
				// A coupon with no worth amount acts as removing the coupon: the discount and
				// ucIds are cleared, and the total is recomputed from the stored pay total.
				mCouponValue = 0;
				if (getTag().equals(FillOutOrderFromBuyPromptlyActivity.TAG)) {
					setAllPriceQuckBuy(mQuckBuyPayTotal,0);
					ucIds = "";
					mAdapter.setCoupon(0);
				} else {
					setCartAllPrice(mCartPayTotal,0);
					ucIds = "";
					mAdapter.setCoupon(0);
				}
			}
		}
	}

	/*
	 * 立即购买接受的参数
	 */
	public void onEventMainThread(CartGoods goods){
		Logger.e("立即购买手链"+goods.getGoodsNum()+"mingcheng"+goods.getGoodsName());
		if (goods != null) {
			if(goods.getGoodsNum()>=1)
			{
				goodsNum=String.valueOf(goods.getGoodsNum());
				mDialog.show();
				ConfirmOrderFromQuckBuyManager.getConfromOrderDetailFromQuckBuy(this, ZinTaoApplication.getUserId_2(), goodsId, goodsNum, productId,
						new IHttpResponseCallback<ConfirmOrderFromQuckBuyData>() {

							@Override
							public void httpResponseSuccess(int requestCode,
									ConfirmOrderFromQuckBuyData bean) {
								mDialog.dismiss();
								// Unlike the first load in loadBuyPromtply, a failure here only
								// toasts and keeps the screen open.
								if (bean.getStatus() == 1 && requestCode == 0) {
									displayDataFromBuyPromtply(bean);
								} else {
									ToastUtils.showShortToast(BaseFillOutOrderActivity.this, bean.getMessage());
								}
							}

							@Override
							public void httpResponseEror(int errorCode, String errorMsg) {
								mDialog.dismiss();
								ToastUtils.showLongToast(BaseFillOutOrderActivity.this, errorMsg);
							}
						});
			}
		}
	}
	/**
     * OnGroupClickListener 群组被点击时
     * 跳转到店铺详情
     */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		forward2Shop(storeDatas,groupPosition);
		return true;
	}

	private void setAdapter() {
		// The adapter is created once and reused if this runs again.
		if (mAdapter == null) {
			mAdapter = new BaseFillOutOrderAdapter(mExpandableListview);
		}
		mExpandableListview.setAdapter(mAdapter);
	}
	/**
	 * The last payable amount shown, equal to the server pay total minus the coupon value.
	 */
	private double mAllPrice = 0.00;
	/**
	 * The last pay totals from the server, kept so a coupon event can recompute the price without
	 * a new request; null until the first total arrives.
	 */
	private String mQuckBuyPayTotal;
	private String mCartPayTotal;

	/**
	 * A null total changes nothing. Example: "58.5" with coupon 10 stores that total and shows "￥
	 * 48.50".
	 */
	private void setAllPriceQuckBuy(String pay_total, double coupon) {
		if (pay_total != null) {
			mQuckBuyPayTotal=pay_total;
			mAllPrice=Double.parseDouble(pay_total)-coupon;
			mAllPriceTips=mAllPrice;
			
			mAllActualPrice.setText("￥ " + String.format("%.2f", mAllPrice));
		}
	}
	/**
	 * Same arithmetic as the quick-buy version, but the result is stored in mCartPayTotal: "100"
	 * with coupon 15.5 shows "￥ 84.50".
	 */
	private void setCartAllPrice(String pay_total, double coupon) {
		if (pay_total != null) {
			mCartPayTotal=pay_total;
			mAllPrice=Double.parseDouble(pay_total)-coupon;
			mAllPriceTips=mAllPrice;
			mAllActualPrice.setText("￥ " + String.format("%.2f", mAllPrice));
		}
	}
	@SuppressLint("InflateParams")
	private void addHeaderView() {
		// Inflated with a null parent because the list attaches the header itself; the
		// FillOutOrderHeaderView inside it shows the address.
		View headerView= LayoutInflater.from(this).inflate(R.layout.header_fillout_view,null, false);
		mHeaderView=(FillOutOrderHeaderView) headerView.findViewById(R.id.fillout_header_view);
		mExpandableListview.addHeaderView(headerView);
	}
	
	@SuppressLint("InflateParams")
	private void addFooterView() {
		View view = LayoutInflater.from(this).inflate(R.layout.footer_view_conform_order_pay_platform, null, false);
		RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_conform_order_pay_platform);
		final RadioButton rbAlipay = (RadioButton) view.findViewById(R.id.rb_pay_platform_alipay);
		final RadioButton reWChat = (RadioButton) view.findViewById(R.id.rb_pay_platform_wchat);
		// Alipay is checked first to match the initial payId of 1; the listener then keeps payId
		// at 1 or 2, and payId is sent as a string when the order is settled.
		group.check(rbAlipay.getId());
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rbAlipay.getId()) {
					payId = 1;
				} else if (checkedId == reWChat.getId()) {
					payId = 2;
				}
			}
		});
		mExpandableListview.addFooterView(view);
	}
	
	
	/**
	 * 获取立即购买加入购物车商品
	 */
	private void loadBuyPromtply() {
		// If the status is at least 1, the data is shown. Any other status closes the screen with
		// the server message. A network error shows the content with a toast.
		ConfirmOrderFromQuckBuyManager.getConfromOrderDetailFromQuckBuy(this, ZinTaoApplication.getUserId_2(), goodsId, goodsNum, productId,
				new IHttpResponseCallback<ConfirmOrderFromQuckBuyData>() {

					@Override
					public void httpResponseSuccess(int requestCode,
							ConfirmOrderFromQuckBuyData bean) {
						if (bean != null) {
							if (requestCode == 0 && bean.getStatus() >= 1) {
								displayDataFromBuyPromtply(bean);
							} else {
								finish();
								ToastUtils.showShortToast(BaseFillOutOrderActivity.this, bean.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int errorCode, String errorMsg) {
						mProgressLayout.showContent();
						ToastUtils.showShortToast(BaseFillOutOrderActivity.this, errorMsg);
					}
				});
	}
	/**
	 * 获取购物车商品
	 */
	private void loadFromCart() {
		// With no cart ids, no request is made.
		if (ids != null) {
			ConfirmOrderFromCartManager.getConfromOrderDetailFromCart(this, ZinTaoApplication.getUserId_2(), ids,
					new IHttpResponseCallback<ConfirmOrderFromCartData>() {
						@Override
						public void httpResponseSuccess(int requestCode,
								ConfirmOrderFromCartData confirmOrderFromCartData) {
							if (confirmOrderFromCartData != null) {
								// Only a status of exactly 1 counts as success here, while the
								// quick-buy path accepts any status of 1 or more.
								if (requestCode == 0 && confirmOrderFromCartData.getStatus()==1) {//获取数据成功
									displayDataFromCart(confirmOrderFromCartData);
								} else {
									finish();
									ToastUtils.showShortToast(BaseFillOutOrderActivity.this, confirmOrderFromCartData.getMessage());
								}
							}
						}

						@Override
						public void httpResponseEror(int errorCode, String errorMsg) {
							mProgressLayout.showContent();
							ToastUtils.showShortToast(BaseFillOutOrderActivity.this, errorMsg);
						}
					});
		}
	}
	
	/**
	 * is_bonded becomes 1 when an item is bonded, which makes an ID card required at submit.
	 * mGoodsType 3 requires an ID card, real name and postcode.
	 */
	private int is_bonded=2;
	private int mGoodsType = 0;
	/**
	 * 
	 * 设置立即购买数据
	 *
	 * @param confirmOrderFromQuckBuyData
	 */
	private void displayDataFromBuyPromtply(ConfirmOrderFromQuckBuyData confirmOrderFromQuckBuyData) {
		// The goods type is taken from the first cart item only. The current mCouponValue is
		// applied, so a coupon chosen earlier still applies after the quantity reloads.
		if (confirmOrderFromQuckBuyData != null) {
			mProgressLayout.showContent();
			hasAddress=String.valueOf(confirmOrderFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getHasAddress());
			mHeaderView.resetData(hasAddress, confirmOrderFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getConsignees());
			mFromQuckBuyData.setConfirmOrderFromQuckBuyDatas(confirmOrderFromQuckBuyData.getConfirmOrderFromQuckBuyDatas());
			
			mTotalCustomsFee = confirmOrderFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getTotalCustomsFee();
			is_bonded = confirmOrderFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getHasBonded();
			storeDatas = confirmOrderFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getGoodStores();
			
			mGoodsType = mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getCarts().get(0).getGoodType();
			mConsignees = confirmOrderFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getConsignees();
			mAdapter.resetData(mFromQuckBuyData, shippingfee, getTag(), goodsNum,mCouponValue,confirmOrderFromQuckBuyData.getAttachmentPath());
			setAllPriceQuckBuy(mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getPay_total(), mCouponValue);
		}
	}

	/**
	 * 
	 * 设置购物车获取的数据
	 *
	 * @param confirmOrderFromCartData
	 */
	private void displayDataFromCart(ConfirmOrderFromCartData confirmOrderFromCartData) {
		
		// Every item of every store is scanned: any goodType of 3 sets mGoodsType to 3, and any
		// isBonded of 1 sets is_bonded to 1. Neither flag is set back here.
		if (confirmOrderFromCartData.getConfirmOrderFromCartDatas() != null) {
			mProgressLayout.showContent();
			
			
			mconfirmOrderFromCartData.setConfirmOrderFromCartDatas(confirmOrderFromCartData.getConfirmOrderFromCartDatas());
			
			hasAddress=String.valueOf(confirmOrderFromCartData.getConfirmOrderFromCartDatas().getHasAddress());
			mHeaderView.resetData(hasAddress, confirmOrderFromCartData.getConfirmOrderFromCartDatas().getConsignees());
			mConsignees = confirmOrderFromCartData.getConfirmOrderFromCartDatas().getConsignees();
			storeDatas = confirmOrderFromCartData.getConfirmOrderFromCartDatas().getGoodStores();
			for (int i = 0; i < storeDatas.size(); i++) {
				for (int j = 0; j < storeDatas.get(i).getCarts().size(); j++) {
					if (storeDatas.get(i).getCarts().get(j).getGoodType() == 3) {
						mGoodsType = 3;
					}
				}
			}
			for (int i = 0; i < storeDatas.size(); i++) {
				for (int j = 0; j < storeDatas.get(i).getCarts().size(); j++) {
					if (storeDatas.get(i).getCarts().get(j).getIsBonded() == 1) {
						is_bonded = 1;
						break;
					}
				}
			}
			
	
	
		}
		if(confirmOrderFromCartData.getConfirmOrderFromCartDatas()!=null){
			setCartAllPrice(confirmOrderFromCartData.getConfirmOrderFromCartDatas().getPay_total(),mCouponValue);	
		}
	
		
		// Runs whether or not the inner data was present.
		mAdapter.resetData(confirmOrderFromCartData,mCouponValue,confirmOrderFromCartData.getAttachmentPath());
	}

	/**
	 * Uses the current consignee's city, or null when there is no consignee or city; in the null
	 * case the progress view is cleared first, and the fee request is still sent.
	 */
	private void laodShippingFeeFromCart(final ConfirmOrderFromCartData cartData) {
		if(mConsignees != null && mConsignees.getCity()!=null ){
			String city=mConsignees.getCity();
			CartChangeAddress(city);
		}else if(mConsignees == null || mConsignees.getCity()==null){
			mProgressLayout.showContent();
			String city=null;
			CartChangeAddress(city);
		}	
	}
	/**
	 * Fee label and value are copied by position: entry j of fee_list i goes into fee j of stored
	 * store i. The stored stores must therefore match the response's order and sizes. The adapter
	 * and total are then refreshed with the current coupon.
	 */
	private void CartChangeAddress(String city){
		ConfirmCartAddressManager.loadCartShippingFee(this,ZinTaoApplication.getUserId_2(),ids,city, new IHttpResponseCallback<CartAddressBean>() {
			@Override
			public void httpResponseSuccess(int requestCode, CartAddressBean cartAddressBean) {
				
				if(requestCode==0&&cartAddressBean.getStatus()==1){
					if(cartAddressBean.getData()!=null){
						
						for (int i = 0; i < cartAddressBean.getData().getFee_list().size(); i++) {
							for (int j = 0; j < cartAddressBean.getData().getFee_list().get(i).size(); j++) {
								mconfirmOrderFromCartData.getConfirmOrderFromCartDatas().getGoodStores().get(i).getFeeList().get(j).setLabel(cartAddressBean.getData().getFee_list().get(i).get(j).getLabel());
								mconfirmOrderFromCartData.getConfirmOrderFromCartDatas().getGoodStores().get(i).getFeeList().get(j).setValue(cartAddressBean.getData().getFee_list().get(i).get(j).getValue());
							}
						}
						mAdapter.resetCartFeeData(mconfirmOrderFromCartData,mCouponValue);
						setCartAllPrice(cartAddressBean.getData().getPay_total(), mCouponValue);
						
					}
					
				}else {
					
					ToastUtils.showLongToast(BaseFillOutOrderActivity.this, cartAddressBean.getMessage());}
			}
			

			@Override
			public void httpResponseEror(int errorCode, String errorMsg) {
				
				ToastUtils.showLongToast(BaseFillOutOrderActivity.this, errorMsg);
			}
		});
	}
	/** 运费元 */
	private  String shippingfee="0.0";
	double FromCartShipping=0.00;
	private void loadShippingFeeFromQuck(final String goodsNum) {
		if(mConsignees != null && mConsignees.getCity()!=null ){
			String city=mConsignees.getCity();
			QuckChangeAddress(city,goodsNum);
		}else if(mConsignees == null || mConsignees.getCity()==null){
			mProgressLayout.showContent();
			String city=null;
			QuckChangeAddress(city,goodsNum);
		}
	}
	/**
	 * The stored fee list is replaced by the response's list. The adapter receives the field
	 * goodsNum, which the parameter shadows here. A non-success status is passed over without a
	 * message.
	 */
	private void QuckChangeAddress(String city,String goodsNum){
		ConfirmQuckBuyAddressManager.loadConfirmQuckAddress(
				this,
				goodsNum,
				ZinTaoApplication.getUserId_2(),
				productId,
				city,
				new IHttpResponseCallback<ConfirmOrderQuckAdressBean>() {
					@Override
					public void httpResponseSuccess(int requestCode,
							ConfirmOrderQuckAdressBean confirmOrderQuckAdressBean) {
						if (requestCode == 0 && confirmOrderQuckAdressBean.getStatus() == 1) {
							if (confirmOrderQuckAdressBean.getData() != null) {
								
								mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().setFeeList(confirmOrderQuckAdressBean.getData().getFee_list());
								mAdapter.resetQuckFeeData(mFromQuckBuyData, getTag(), BaseFillOutOrderActivity.this.goodsNum,mCouponValue,confirmOrderQuckAdressBean.getAttachmentPath());
								setAllPriceQuckBuy(confirmOrderQuckAdressBean.getData().getPayTotal(), mCouponValue);

							}
						}
					}

					@Override
					public void httpResponseEror(int errorCode, String errorMsg) {
						ToastUtils.showLongToast(BaseFillOutOrderActivity.this, errorMsg);
					}
				});
	}

	/**
	 * Checks run in this order: an address id is required, then an ID card if any item is bonded,
	 * then a non-empty ID card, real name and postcode for goods type 3. The request is then
	 * settled on the tag's path. On success the order number is saved before Pay gets the store
	 * list (cart) or the quick-buy data.
	 */
	public void Forward2SubmitOrder (View view){
		if(mConsignees.getAddressId()!=null){
			// The per-store messages are serialised before the checks, even when a check later
			// returns.
			String messages = new Gson().toJson(prepareMessages(storeDatas));
			if (messages == null) {
				messages = "";
			}
			if (is_bonded == 1) {
				if(mConsignees.getIdCard()==null){
					ToastUtils.showLongToast(this, "存在保税商品，请填写身份证号");
					return;
				}
			}
			Logger.e("mmGoodsType)"+mGoodsType);
			// Type 0 skips the extra check, and only type 3 triggers it. For example, an empty
			// postcode shows the toast and stops the submit.
			if (mGoodsType != 0) {
				if (mGoodsType == 3) {
					if (mConsignees.getIdCard() == null
							|| mConsignees.getIdCard().equals("")
							|| mConsignees.getRealName() == null
							|| mConsignees.getRealName().equals("")
							|| mConsignees.getPostcode() == null
							|| mConsignees.getPostcode().equals("")) {
						ToastUtils.showLongToast(this, "您购买的商品包含直邮商品，请填写收货地址邮编，以及身份证信息");
						return;
					}
				}
			}
			//提交订单
			ToastUtils.showLongToast(this, "提交订单中...");
			if(getTag().equals(FillOutOrderFromCartActivity.TAG)){
				if(ids!=null){
					mDialog.show();
					ConfirmOrderFromCartManager.settleAccountsFromCart(this,ZinTaoApplication.getUserId_2(), mConsignees.getAddressId(), ids, String.valueOf(ConfirmOrderConstants.ORDER_PLATFORM), String.valueOf(payId), messages,ucIds, new IHttpResponseCallback<SettleAccountData>() {
						@Override
						public void httpResponseSuccess(int requestCode,
								SettleAccountData suc) {
							mDialog.dismiss();
							if (suc != null) {
								if (requestCode == 0 && suc.getStatus() >= 1) {
									// The order number is stored with an empty first argument and
									// 0 before payment starts.
									PayUtils.saveOrderInfo("", suc.getSettleAccountDatas().getOrderSn(), 0);
									Pay(suc, storeDatas);
								} else {
									ToastUtils.showLongToast(BaseFillOutOrderActivity.this, suc.getMessage());
								}
							}
						}
						@Override
						public void httpResponseEror(int errorCode, String errorMsg) {
							mDialog.dismiss();
							ToastUtils.showLongToast(BaseFillOutOrderActivity.this, errorMsg);
						}
					});
					
				}
				
			}else if(getTag().equals(FillOutOrderFromBuyPromptlyActivity.TAG)){
				
				mDialog.show();
				String sellerMessage=getMessage(mFromQuckBuyData);
				
				// A null message is replaced so the server receives "卖家留言：" rather than
				// "卖家留言：null" from string concatenation.
				if(getMessage(mFromQuckBuyData)==null){
					sellerMessage="";
				}
			
				ConfirmOrderFromQuckBuyManager.settleAccountsFromQuckBuy(this, 
						ZinTaoApplication.getUserId_2(), 
						gnId, 
						goodsId, 
						goodsNum, 
						productId, 
						mConsignees.getAddressId(), 
						String.valueOf(payId), 
						("卖家留言：" + sellerMessage), 
						String.valueOf(ConfirmOrderConstants.ORDER_PLATFORM), 
						ucIds,
						new IHttpResponseCallback<SettleAccountData>() {
							@Override
							public void httpResponseSuccess(int requestCode,
									SettleAccountData suc) {
								mDialog.dismiss();
								if (suc != null) {
									if (requestCode == 0&& suc.getStatus()>=1) {
										PayUtils.saveOrderInfo("", suc.getSettleAccountDatas().getOrderSn(), 0);
										Pay(suc,mFromQuckBuyData);
									} else {
										ToastUtils.showLongToast(BaseFillOutOrderActivity.this, suc.getMessage());
									}
								}
							}
							@Override
							public void httpResponseEror(int errorCode, String errorMsg) {
								mDialog.dismiss();
								ToastUtils.showShortToast(BaseFillOutOrderActivity.this, errorMsg);
							}
						});
			}
		}else{
			ToastUtils.showLongToast(this, "请输入收货地址~~");
		}
	}
	@Override
	protected int getCurrentLayoutId() {
		// Layout used for the screen.
		return R.layout.activity_fillout_order_layout;
	}
}
