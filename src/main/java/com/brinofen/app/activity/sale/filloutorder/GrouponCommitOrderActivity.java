/*
 * Drives the checkout screen for a group-buy order of a single product. It reads the goods id,
 * product id, quantity and circle id from the launching Intent and loads the order details from
 * the server. It then fills in the address header, the goods row, the fee rows and the payable
 * amount. EventBus events for the address, coupon, quantity and payment result update the shared
 * fields mFromQuckBuyData, mConsignees, mCouponValue, ucIds and goodsNum, then recompute the
 * payable amount. Forward2SubmitOrder checks the address and the ID-card and postcode rules,
 * submits the order, keeps order_sn and starts payment.
 */
package com.brinofen.app.activity.sale.filloutorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.confirmorder.ConfirmOrderConstants;
import com.brinofen.app.activity.sale.coupon.CouponOfUseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.bean.sale.Store;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromCartData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromQuckBuyData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderQuckAdressBean;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderStoreDatas;
import com.brinofen.app.bean.sale.confirmorder.Consignees;
import com.brinofen.app.bean.sale.confirmorder.OrderFeeListBean;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.sale.confirmorder.ConfirmOrderFromQuckBuyManager;
import com.brinofen.app.manager.sale.confirmorder.ConfirmQuckBuyAddressManager;
import com.brinofen.app.pay.PayUtils;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.logic.help.FillOutOrderChildItemView;
import com.brinofen.app.widget.logic.help.FillOutOrderHeaderView;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the base class hooks for layout id, tag, view setup and data loading. mDialog,
 * prepareCon, prepareMessages, getMessage and Pay, used below, are inherited from that base class.
 */
public class GrouponCommitOrderActivity extends BaseFillOutOrderActionActivity{
	
	FillOutOrderHeaderView mHeaderView;
	ImageView filloutBaseGroupShopName;
	TextView filloutBaseShop;
	FillOutOrderChildItemView ChildItemView;
	TextView orderCexiaoCoupon;
	TextView orderTallage;
	TextView filloutDistribution;
	TextView orderFavorable;
	//留言
	EditText filloutLeaveMessage;
	//TextView提示实付款规则
	TextView filloutDisbursements;
	//商品数量
	TextView fillOrdergoodsNum ;
	//支付方式
	RadioButton rbPayPlatformAlipay;
	RadioButton rbPayPlatformWchat;
	RadioGroup rgConformOrderPayPlatform;
	
	ProgressLayout mProgressLayout;
	
	TextView priceTip;
	TextView mAllActualPrice;//实付款
	Button btnFooterShoppingSettleAccount;
	/**
	 * Holds the latest order details. initLastViewData, the coupon screen and the leave-message
	 * watcher all read it, so it is created in initializeViews before any response can arrive.
	 */
	private ConfirmOrderFromQuckBuyData mFromQuckBuyData;
	/**
	 * Store list from the first load, passed to prepareMessages when the order is submitted.
	 */
	private List<ConfirmOrderStoreDatas> storeDatas;
	
	/**
	 * Starts as an empty object rather than null. It is replaced by the server's consignee or by a
	 * default-address event.
	 */
	private Consignees mConsignees = new Consignees();
	private String goodsId = null;
	private String hasAddress = null;
	private String goodsNum;
	private String productId;
	/**
	 * Set to 1 while the Alipay radio button is checked and 2 for WeChat, then sent as the pay
	 * method in the submit request.
	 */
	protected int payId = 1;
	//全部实付款
	private double mAllPrice = 0.00;
	private double mAllGoodsPrice;
	/**
	 * Subtracted from the pay total each time the payable amount is recomputed; 0.00 while no
	 * coupon is chosen.
	 */
	private double mCouponValue = 0.00;//优惠卷抵的额度
	/**
	 * Coupon ids sent with the order. They come from getUcId in the quick-buy branch, from a JSON
	 * string built by prepareCon otherwise, and are empty when no coupon is used.
	 */
	private String ucIds = "";
	/**
	 * Last pay total string from the server. It is kept so a coupon change can recompute the
	 * payable amount without a new request.
	 */
	private String mQuckBuyPayTotal;
	private String mCartPayTotal;
	private ConfirmOrderFromCartData mconfirmOrderFromCartData;
	/**
	 * Pay total minus coupon from the last recompute; the non-quick-buy coupon branch compares new
	 * coupons against it.
	 */
	private double mAllPriceTips;//提示小计格式转化后的实付款
	
	private double mTotalCustomsFee = 0.00;//订单中包含保税商品绦会用到
	private double priceFromQuck;
	private String shippingfee = "0.0";
	double FromCartShipping = 0.00;
	/**
	 * Static so getOrdersnAndCircleId can read them without an instance. order_sn is set after a
	 * successful submit and reset to empty in finish. initializeViews overwrites circleId from the
	 * Intent.
	 */
	private  static String order_sn = "";
	private  static String circleId = "0";
	/**
	 * Taken from the first cart item's goods type. The value 3 makes Forward2SubmitOrder demand an
	 * ID card, a real name and a postcode.
	 */
	private int mGoodsType = 0;//3是直邮，需填写身份证信息和邮编
	/**
	 * Set from the server's bonded flag. The value 1 makes Forward2SubmitOrder require an ID card
	 * number.
	 */
	private int is_bonded = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//弹出输入法时，不压缩其他控件,以免编辑框被隐藏
	}
	@Override
	protected void clearRequestTask() {
		super.clearRequestTask();
	}
	/**
	 * 立即购买的标识
	 */
	protected String getTag() {
		// Every getTag().equals(...) check in this class compares against this same value, so as
		// written here they take the quick-buy branch. The cart branches run only if a subclass
		// returns another tag.
		return FillOutOrderFromBuyPromptlyActivity.TAG;
	}
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_comit_groupon_order_layout;
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The progress view stays up until displayDataFromBuyPromtply or the error callback shows
		// the content.
		mProgressLayout.showProgress();
		//直接立即购买加载数据
			loadBuyPromtply();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Registered here and unregistered in both finish and onDestroy. The onEventMainThread
		// overloads below receive address, coupon, quantity and payment-result events only while
		// this registration is active.
		EventBus.getDefault().register(this);//订阅事件
		// Extras are read as strings under these exact keys; a missing extra yields null.
		goodsId = getIntent().getStringExtra("goodId");
		productId = getIntent().getStringExtra("productId");
		goodsNum = getIntent().getStringExtra("goodsNum");
		circleId = getIntent().getStringExtra("circleId");
		Logger.e("goodsId"+goodsId+"productId"+productId+"goodsNum"+goodsNum+"circleId"+circleId);
		mHeaderView=(FillOutOrderHeaderView) findViewById(R.id.fillout_header_view);
		filloutBaseGroupShopName = (ImageView) findViewById(R.id.fillout_base_group_shop_name);
		filloutBaseShop = (TextView) findViewById(R.id.fillout_base_shop);
		ChildItemView = (FillOutOrderChildItemView) findViewById(R.id.ChildItemView);
		orderCexiaoCoupon = (TextView) findViewById(R.id.order_cexiao_coupon);
		orderTallage = (TextView) findViewById(R.id.order_tallage);
		filloutDistribution = (TextView) findViewById(R.id.fillout_distribution);
		orderFavorable = (TextView) findViewById(R.id.order_favorable);
		filloutLeaveMessage = (EditText) findViewById(R.id.fillout_leave_message);
		filloutDisbursements = (TextView) findViewById(R.id.fillout_disbursements);
		fillOrdergoodsNum = (TextView) findViewById(R.id.fill_ordergoods_num);
		rbPayPlatformAlipay=(RadioButton) findViewById(R.id.rb_pay_platform_alipay);
		rbPayPlatformWchat=(RadioButton) findViewById(R.id.rb_pay_platform_wchat);
		rgConformOrderPayPlatform=(RadioGroup) findViewById(R.id.rg_conform_order_pay_platform);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_fill_out_progress);
		priceTip =  (TextView) findViewById(R.id.price_tip);
		mAllActualPrice = (TextView) findViewById(R.id.all_price);
		btnFooterShoppingSettleAccount = (Button) findViewById(R.id.btn_footer_shopping_settle_account);
		// Placeholder until the first setAllPriceQuckBuy call writes the real amount.
		mAllActualPrice.setText("0.0");
		// Both holders exist before any request, so later callbacks can call setters on them.
		mconfirmOrderFromCartData = new ConfirmOrderFromCartData();
		mFromQuckBuyData = new ConfirmOrderFromQuckBuyData ();
		addFooterView();
	}
	/**
	 * 
	 * 注册事件
	 */
	@Override
	protected void registerListener() {
		super.registerListener();
	}
	@Override
	public void finish() {
		EventBus.getDefault().unregister(this);//不接受事件
		// Clearing the static order number means getOrdersnAndCircleId returns an empty order_sn
		// after this screen closes, until another submit sets it.
		order_sn="";
		super.finish();
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);//不接受事件
		super.onDestroy();
	}
	//地址同步
	public void onEventMainThread(Consignees mConsignees) {
		Logger.e("地址同步");
		// Only a default address (getDefaultAddress() == 1) is applied; other address events are
		// ignored. An address without an id resets the header with "0". Otherwise the header gets
		// "1" and the shipping fee is reloaded for the new city with the current quantity.
		if (mConsignees != null && mConsignees.getDefaultAddress() == 1) {
			if (mConsignees.getAddressId() != null) {
				this.mConsignees = mConsignees ;
				mHeaderView.resetData("1", mConsignees);
				//立即购买的邮费加载
				if (getTag().equals(FillOutOrderFromBuyPromptlyActivity.TAG)) {
					loadShippingFeeFromQuck(goodsNum);
				} 
			} else {
				mHeaderView.resetData("0", mConsignees);
			}
		}
	}
	//优惠卷同步
	public void onEventMainThread(Coupon coupon) {
		// A coupon with a worth amount sets mCouponValue and recomputes the payable amount. A null
		// worth amount means no coupon is used, so the value and ucIds are cleared. Quick-buy
		// example: a pay total of "58.00" with a 60 coupon gives 60 - 58 = 2 >= 0, so the label
		// shows "￥：0.0". A 10 coupon goes through setAllPriceQuckBuy instead and shows "￥ 48.00".
		Logger.e("优惠券同步" + coupon);
		if (coupon != null) {
			if (coupon.getWorthAmount() != null) {
				mCouponValue = Double.parseDouble(coupon.getWorthAmount());
				if (!getTag().equals(FillOutOrderFromBuyPromptlyActivity.TAG)) {
					ucIds = new Gson().toJson(prepareCon(coupon));
					// Compares against mAllPriceTips, the payable amount kept from the last
					// recompute.
					if (mCouponValue>=mAllPriceTips) {
						mAllActualPrice.setText("￥：0.0");
					}else{
						setCartAllPrice(mCartPayTotal, mCouponValue);	
					}
				} else {
					ucIds = coupon.getUcId();
					// Before the first price arrives, mQuckBuyPayTotal is null and only
					// mCouponValue and ucIds change. The next setAllPriceQuckBuy call then applies
					// the stored coupon.
					if (mQuckBuyPayTotal!=null) {
						if ((mCouponValue-Double.parseDouble(mQuckBuyPayTotal))>=0) {
							mAllActualPrice.setText("￥：0.0");
						}else{
							setAllPriceQuckBuy(mQuckBuyPayTotal, mCouponValue);
						}
					}
				}
			} else {//未使用优惠券
				mCouponValue = 0.00;
				if (getTag().equals(FillOutOrderFromBuyPromptlyActivity.TAG)) {
					setAllPriceQuckBuy(mQuckBuyPayTotal, 0);
					ucIds = "";
				} else {
					setCartAllPrice(mCartPayTotal, 0);
					ucIds = "";
				}
			}
			
		}
		
	}
	
	/**
	 * 每次改变数量都会请求这个接口，获取实付款，改变邮费等等。
	 * @param goods
	 */
	public void onEventMainThread(CartGoods goods) {
		Logger.e("立即购买手链" + goods.getGoodsNum() + "mingcheng" + goods.getGoodsName());
		// Quantity change event; quantities below 1 are ignored. The new count becomes goodsNum,
		// which later requests and the goods count label use.
		if (goods != null && goods.getGoodsNum() >= 1) {
			goodsNum = String.valueOf(goods.getGoodsNum());
			mDialog.show();
			// Re-quotes the order for the new quantity. The dialog stays up until the success or
			// error callback dismisses it.
			ConfirmOrderFromQuckBuyManager.getGrouponFixNumOrderDetail(this,ZinTaoApplication.getUserId_2(), goodsId, goodsNum,productId, new GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderFromQuckBuyData>() {
						@Override
						public void httpResponseSuccess(int arg0, ConfirmOrderFromQuckBuyData data) {
							mDialog.dismiss();
							// Needs both a zero result code and status 1. Otherwise the server
							// message is toasted and the previous figures stay on screen.
							if (data.getStatus()==1&&arg0==0) {
								//立即购买
								initDataFixNumAfter(data);
								initLastViewData();
							} else {
								ToastUtils.showShortToast(GrouponCommitOrderActivity.this,data.getMessage());
							}
						}
						@Override
						public void httpResponseEror(int arg0, String arg1) {
							mDialog.dismiss();
							ToastUtils.showLongToast(GrouponCommitOrderActivity.this,arg1);
						}
					});
			

		}
	}
	
	/**
	 * 立即购买只保存总价格，总折扣，总邮费
	 */
	private void setAllPriceQuckBuy(String payTotal,double couponValue){
		// A null total leaves everything unchanged. Otherwise the raw total is stored for later
		// coupon changes, and total minus coupon is shown with two decimals: "99.9" and 20 give "￥
		// 79.90".
		if(payTotal!=null){
			mQuckBuyPayTotal = payTotal;
			Double mDouble = Double.parseDouble(payTotal) - couponValue;
				mAllPriceTips = mDouble;
			mAllActualPrice.setText("￥ " + String.format("%.2f", mDouble));
		}
	}
	//保存购物车总价格，总折扣，总邮费
	private void setCartAllPrice(String payTotal,double couponValue){
		// Same steps as setAllPriceQuckBuy, but the total is kept in mCartPayTotal, which the
		// coupon handler's non-quick-buy branch reads.
		if (payTotal != null) {
			mCartPayTotal = payTotal;
			Double mDouble = Double.parseDouble(payTotal) - couponValue;
				mAllPriceTips = mDouble;
			mAllActualPrice.setText("￥ " + String.format("%.2f", mDouble));

		} 
	}

	private void addFooterView() {
		// Alipay is checked before the listener is attached, so the default fires no callback and
		// matches payId's initial value of 1.
		rgConformOrderPayPlatform.check(rbPayPlatformAlipay.getId());
		rgConformOrderPayPlatform.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id leaves payId unchanged.
				if (checkedId == rbPayPlatformAlipay.getId()) {
					payId = 1;
				} else if (checkedId == rbPayPlatformWchat.getId()) {
					payId = 2;
				}
			}
		});
	}

	/**从立即购买跳转加载数据（除地址外）
	 */
	private void loadBuyPromtply() {
		ConfirmOrderFromQuckBuyManager.getConfromGrouponOrder(this, circleId, goodsNum, productId,"0",new GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderFromQuckBuyData>() {

					@Override  
					public void httpResponseSuccess(int arg0,ConfirmOrderFromQuckBuyData data) {
						// A null response does nothing, leaving the progress view visible.
						if (data!=null) {
							// Any status of 1 or more counts as success here. A failure closes the
							// screen and then shows the server message.
							if(arg0==0&&data.getStatus()>=1){
								displayDataFromBuyPromtply(data);//显示立即购买返回结果
								initLastViewData();
							}else{
								finish();
								ToastUtils.showShortToast(GrouponCommitOrderActivity.this, data.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int arg0, String arg1) {
						// A network error keeps the screen open and shows whatever content is laid
						// out.
						mProgressLayout.showContent();
						ToastUtils.showShortToast(GrouponCommitOrderActivity.this, arg1);
					}
				});
	}

	/**
	 * 立即购买
	 * @param data
	 */
	private void displayDataFromBuyPromtply(ConfirmOrderFromQuckBuyData data) {
		if (data!=null) {
			mProgressLayout.showContent();
			// hasAddress is the string form of the server's flag and is passed to the header
			// together with the consignee.
			hasAddress= String.valueOf(data.getConfirmOrderFromQuckBuyDatas().getHasAddress());
			mHeaderView.resetData(hasAddress,data.getConfirmOrderFromQuckBuyDatas().getConsignees());///地址
			mFromQuckBuyData.setConfirmOrderFromQuckBuyDatas(data.getConfirmOrderFromQuckBuyDatas());
			mFromQuckBuyData.setAttachmentPath(data.getAttachmentPath());//其他参数
			mTotalCustomsFee = data.getConfirmOrderFromQuckBuyDatas().getTotalCustomsFee();
			is_bonded = data.getConfirmOrderFromQuckBuyDatas().getHasBonded();
			//保存门店集合
			storeDatas = data.getConfirmOrderFromQuckBuyDatas().getGoodStores();
			if (mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getCarts()!=null&& mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getCarts().size()>0) {
				mGoodsType = mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getCarts().get(0).getGoodType();//获取商品类型
			}
			// Replaces any consignee set earlier, so Forward2SubmitOrder checks this address
			// unless a default-address event arrives later.
			mConsignees = data.getConfirmOrderFromQuckBuyDatas().getConsignees();
			// Uses the coupon value already held, which is 0.00 on the first load.
			setAllPriceQuckBuy(mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getPay_total(),mCouponValue);//实付款
			if ( data.getConfirmOrderFromQuckBuyDatas().getCarts().size() > 0) {//拼团只有一个goods数据源
				ChildItemView.resetData(data.getAttachmentPath(),
						data.getConfirmOrderFromQuckBuyDatas().getCarts().get(0),FillOutOrderFromBuyPromptlyActivity.TAG);
				ChildItemView.setOnClickListener(null);//禁止点击
			}
			//页面头部店铺logo
			filloutBaseShop.setText(mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getStore().getStoreName());//商铺名称
			// The logo URL is the attachment path prefix joined directly to the store's logo
			// value.
			GlideImageLoader.loadImageWithString(this, mFromQuckBuyData.getAttachmentPath() + mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getStore().getLogo(), filloutBaseGroupShopName);
		}
	}
	
	/**
	 * 立即购买的数量改变后的请求返回结果
	 * @param data 返回结果
	 */
	private void initDataFixNumAfter(ConfirmOrderFromQuckBuyData data) {
		if (data!=null) {
			mProgressLayout.showContent();
			hasAddress= String.valueOf(data.getConfirmOrderFromQuckBuyDatas().getHasAddress());
			// The previous coupon list, store, cart list and consignee are saved before the new
			// details replace the holder, then put back. Only the other fields, such as the pay
			// and goods totals, come from the quantity response. The leave message held on the
			// saved store therefore survives.
			List<Coupon> coupon = mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getCoupon();
			Store store = mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getStore();
			List<CartGoods> carts = mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getCarts();
			Consignees consignees = mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getConsignees();
			mFromQuckBuyData.setConfirmOrderFromQuckBuyDatas(data.getConfirmOrderFromQuckBuyDatas());
			mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().setCoupon(coupon);
			mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().setStore(store);
			mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().setCarts(carts);
			mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().setConsignees(consignees);
			mTotalCustomsFee = data.getConfirmOrderFromQuckBuyDatas().getTotalCustomsFee();
			is_bonded = data.getConfirmOrderFromQuckBuyDatas().getHasBonded();
			setAllPriceQuckBuy(mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getPay_total(),mCouponValue);//实付款
		}
	}
	
	/**
	 * 立即购买的地址改变后的邮费请求
	 */
	private void loadShippingFeeFromQuck(String goodsNum) {
		// Without a known city, the fee request goes out with a null city, and the progress layout
		// is switched to content first.
		if (mConsignees != null && mConsignees.getCity() != null) {
			QuckChangeAddress(mConsignees.getCity(), goodsNum);
		} else {
			mProgressLayout.showContent();
			QuckChangeAddress(null, goodsNum);
		}
	}
	/**
	 * 立即购买的邮费改变后的请求
	 * @param city 地址：如北京市
	 * @param goodsNum 商品数量
	 */
	private void QuckChangeAddress(String city, String goodsNum) {
		ConfirmQuckBuyAddressManager.loadGrouponConfirmQuckAddress(GrouponCommitOrderActivity.this,goodsNum, ZinTaoApplication.getUserId_2(),productId,city, new GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderQuckAdressBean>() {
					@Override
					public void httpResponseSuccess(int arg0,ConfirmOrderQuckAdressBean confirmOrderQuckAdressBean) {
						// Requires result 0, status 1 and non-null data; any other successful
						// response is ignored without a message.
						if (arg0 == 0 && confirmOrderQuckAdressBean.getStatus() == 1 && confirmOrderQuckAdressBean.getData() != null) {
							// Only the fee list is replaced. The pay total from this response goes
							// through setAllPriceQuckBuy with the current coupon before the fee
							// rows are redrawn.
							mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().setFeeList(confirmOrderQuckAdressBean.getData().getFee_list());//设置返回数据的费用集合
							setAllPriceQuckBuy(confirmOrderQuckAdressBean.getData().getPayTotal(), mCouponValue);
							initLastViewData();
						}
					}
					@Override
					public void httpResponseEror(int arg0, String arg1) {
						ToastUtils.showLongToast(GrouponCommitOrderActivity.this, arg1);
					}
				});
	}
	
	/**最后帮用户提交数据
	 * 包括：优惠券。留言，支付价格显示
	 */
	private void initLastViewData() {
		// Fills the fee rows by exact match against three labels; any other label is skipped. Each
		// value is parsed as a double, so "8" is shown as "8.0元".
		List<OrderFeeListBean> lisOrderFeeLists = mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getFeeList();
		if (lisOrderFeeLists != null && lisOrderFeeLists.size() > 0) {
			int size = lisOrderFeeLists.size();
			for (int i = 0; i < size; i++) {
				String mLabel = lisOrderFeeLists.get(i).getLabel();
				String mValue= lisOrderFeeLists.get(i).getValue();
				switch (mLabel) {
				case "促销优惠":
					orderCexiaoCoupon.setText(Double.parseDouble(mValue)+"元");
					break;
				case "税费":
					orderTallage.setText(Double.parseDouble(mValue)+"元");
					break;
				case "运费":
					filloutDistribution.setText(Double.parseDouble(mValue)+"元");
					break;
				}
			}
		}
		//优惠卷
		if (mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getCoupon()!=null) {
			// A null coupon list leaves the coupon row as it was. An empty list shows a count of
			// zero, and a click only shows a toast. Otherwise the row shows the count, or the
			// amount used once a coupon is chosen, and a click opens CouponOfUseActivity with the
			// whole order holder.
			if (mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getCoupon().size()==0) {
				orderFavorable.setText("0张优惠券");
				orderFavorable.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
							ToastUtils.showLongToast(GrouponCommitOrderActivity.this,getString(R.string.coupon_of_no_coupon));
					}
				});
			}else{
				if (mCouponValue == 0) {
					orderFavorable.setText(""+mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getCoupon().size()+"张优惠券");
				} else {
					orderFavorable.setText("已抵用￥：" + mCouponValue);
				}
				//选择优惠券
				orderFavorable.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
							Intent intent = new Intent(GrouponCommitOrderActivity.this,CouponOfUseActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("FromQuckBuy", FillOutOrderFromBuyPromptlyActivity.TAG);
							bundle.putSerializable("coupon",mFromQuckBuyData);
							intent.putExtras(bundle);
							startActivity(intent);
					}
				});
			}
		}
		//留言
		filloutLeaveMessage.addTextChangedListener(new TextWatcher() {
			// Only afterTextChanged does any work: it copies each edit into the store's leave
			// message. This keeps the message across the holder swap in initDataFixNumAfter, and
			// it is restored below.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getStore().setLeaveMessage(s.toString());
			}
		});
		
		if (mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getStore()!=null) {
			// Restores the saved message and moves the cursor to its end. Setting the text also
			// fires the watcher, which writes the same text back.
			filloutLeaveMessage.setText(mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getStore().getLeaveMessage());
			filloutLeaveMessage.setSelection(mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getStore().getLeaveMessage().length());//移动光标到最后
		}
		// Uses the latest goodsNum, so a quantity event updates this label once its response
		// arrives.
		fillOrdergoodsNum.setText(getString(R.string.all_togetder)+goodsNum+getString(R.string.all_googs));
		// The goods subtotal is shown in the tip with two decimals, so "120" becomes "120.00".
		priceFromQuck = Double.parseDouble(mFromQuckBuyData.getConfirmOrderFromQuckBuyDatas().getGoods_total());
		filloutDisbursements.setText(getString(R.string.cargo_quick_total_price_tip)+String.format("%.2f", priceFromQuck));
	}
	
	/**
	 * 提交订单
	 * @param view
	 */
	public void Forward2SubmitOrder(View view) {
		// Submission requires an address id; without one, only a prompt is shown.
		if (mConsignees.getAddressId()!=null) {
			//留言
			new Gson().toJson(prepareMessages(storeDatas));
			//存在保税商品，就必须验证身份证号。
			if (is_bonded == 1 && mConsignees.getIdCard() == null) {
				// A bonded order (is_bonded 1) needs only a non-null ID card. The stricter check
				// below for goods type 3 also rejects empty strings and needs a real name and a
				// postcode.
				ToastUtils.showLongToast(GrouponCommitOrderActivity.this,"存在保税商品，请填写身份证号");
				return;
			}
			
			Logger.e("mmGoodsType)"+mGoodsType);
			// Goods type 0, the value kept when no cart item was read, skips this check.
			if (mGoodsType !=0) {
				if (mGoodsType == 3 && (mConsignees.getIdCard() == null
						|| TextUtils.equals(mConsignees.getIdCard(), "")
						|| mConsignees.getRealName() == null
						|| TextUtils.equals(mConsignees.getRealName(), "")
						|| mConsignees.getPostcode() == null
						|| TextUtils.equals(mConsignees.getPostcode(), ""))) {
					ToastUtils.showLongToast(GrouponCommitOrderActivity.this, "您购买的商品包含直邮商品，请填写收货地址邮编，以及身份证信息");
					return;
				}
			}
			
			// This toast shows before any request; only the quick-buy branch sends anything.
			ToastUtils.showLongToast(GrouponCommitOrderActivity.this,"提交订单中...");
			if (getTag().equals(FillOutOrderFromBuyPromptlyActivity.TAG)) {//快速购买
				mDialog.show();
				// A null message from getMessage becomes an empty string, so the prefixed text
				// below never ends in "null".
				String sellerMessage = getMessage(mFromQuckBuyData);
				if (getMessage(mFromQuckBuyData)==null) {
					sellerMessage = "";
				}
					// Sends the user, platform, quantity, product, address id, pay method,
					// prefixed message, circle id and coupon ids.
					ConfirmOrderFromQuckBuyManager.settleGrouponCommitOrder(GrouponCommitOrderActivity.this,
							ZinTaoApplication.getUserId_2(),String.valueOf(ConfirmOrderConstants.ORDER_PLATFORM),goodsNum,productId,
							mConsignees.getAddressId(), String.valueOf(payId),
							"卖家留言："+sellerMessage,circleId,ucIds,
							new GsonHttpRequestProxy.IHttpResponseCallback<SettleAccountData>() {

								@Override
								public void httpResponseSuccess(int arg0,SettleAccountData data) {
									mDialog.dismiss();
									if (data!=null) {
										if(arg0==0&&data.getStatus()>=1){
											// The order number goes into the static field for
											// getOrdersnAndCircleId and is saved with the circle
											// id through PayUtils before payment starts.
											order_sn = data.getSettleAccountDatas().getOrderSn();
                                            PayUtils.saveOrderInfo(circleId, order_sn,6);
											//发起支付
											Pay(data,mFromQuckBuyData);
										}else{
											ToastUtils.showLongToast(GrouponCommitOrderActivity.this, data.getMessage());
										}
									}
								}

								@Override
								public void httpResponseEror(int arg0,
										String arg1) {
									mDialog.dismiss();
									ToastUtils.showShortToast(GrouponCommitOrderActivity.this, arg1);
								}
					});
			}
		}else{
			ToastUtils.showLongToast(GrouponCommitOrderActivity.this, "请输入收货地址~~");
		}
	}

	/**
	 * 订单号和拼团id的json
	 * @return
	 */
	public static String getOrdersnAndCircleId(){
		// Builds a JSON object with "order_sn" and "circle_id" from the static fields, and returns
		// an empty string on JSONException.
		JSONObject orderJsonObject = new JSONObject();
		try {
			orderJsonObject.put("order_sn",order_sn);
			orderJsonObject.put("circle_id",circleId);
			Logger.e("拼团id和订单id>>>>>"+orderJsonObject.toString());
			return orderJsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 接收支付结果
	 * @param payResult
	 */
	public void onEventMainThread(String payResult){
		// Each of the three group-buy payment results closes the screen, which also clears
		// order_sn through finish. Any other string posted on the bus is ignored.
		if ("eventbus_groupon_success".equals(payResult)){
			finish();
		}else if ("eventbus_groupon_fail".equals(payResult)){
			finish();
		}else if ("eventbus_groupon_cancle".equals(payResult)){
			finish();
		}
	}
}
