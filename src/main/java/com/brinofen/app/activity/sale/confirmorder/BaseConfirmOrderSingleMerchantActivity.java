/*
 * Drives a single-merchant order confirmation screen: it builds a list whose headers show the
 * consignee address and the merchant, and whose footers show shipping notes, coupons, a
 * leave-message box and the pay platform. It then derives counts and prices from the goods held in
 * t. Subclasses fill t in prepareData, fetch fees in getShippingFeeData and submit in
 * handlerShoppingSettleAccount, then report back through resetShippingFeeData, handlerPay or
 * produceOrderFailed. EventBus events for a chosen address, the address list and a chosen coupon
 * update t and the displayed totals. requestRelativeDatas depends on t already holding goods,
 * coupons and consignee data, and on the views having been built in initializeViews.
 */
package com.brinofen.app.activity.sale.confirmorder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.address.AddressActivity;
import com.brinofen.app.activity.address.AddressConstants;
import com.brinofen.app.activity.address.EditAddressActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.activity.sale.coupon.CouponOfUseActivity;
import com.brinofen.app.adapter.sale.confirmorder.ConfirmOrderFromGroupAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.bean.sale.confirmorder.BaseConfirmOrderSingleMerchantDatas;
import com.brinofen.app.bean.sale.confirmorder.Consignees;
import com.brinofen.app.bean.sale.confirmorder.FromGroupShippingFeeDatas;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.pay.alipay.AliPayUtil;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.dialog.CopyDialog;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.plus.pictures.CustomAlertDialog;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * 订单提交界面：单个商家的
 */
public abstract class BaseConfirmOrderSingleMerchantActivity<T extends BaseConfirmOrderSingleMerchantDatas> extends BaseActivity implements CustomAlertDialog.OnDialogOkListener,ConfirmOrderConstants,View.OnClickListener{
	/**
	 * Set to its progress state during setup; nothing in this class switches it back, so that is
	 * left to subclasses.
	 */
	protected ProgressLayout mProgressLayout;
	private ConfirmOrderFromGroupAdapter mConfirmOrderFromGroupAdapter;
	private PullRefreshListView mPullRefreshListView;
	private Button btnSetAccount;
	private TextView txTotalGoodPrice;
	private TextView txCouponWorth;
	private TextView txCustoms;
	private TextView txTotalPrice;
	/**
	 * Prefix joined to the merchant logo path and handed to the adapter for goods images.
	 */
	protected String mAttachmentPath;
	/**
	 * Tracks the radio choice, 1 for Alipay and 2 for WeChat; the default of 1 matches the button
	 * checked in initFooterView. handlerPay branches on the pay id returned in the settle data,
	 * not on this field.
	 */
	protected int payId = 1;
	/**
	 * Order data shared by every handler here; it must be non-null before requestRelativeDatas or
	 * any EventBus event reaches this activity.
	 */
	protected T t;
	private TextView txConsigneeName;
	private TextView txConsigneePhone;
	private TextView txConsigneeAddress;
	private TextView txConsigneeNull;
	private TextView txConsigneeCollectingGoods;
	private TextView txWangwang;
	private ImageView imageMerchant;
	private TextView txShippingFee;
	private EditText etLeaveMessage;
	/**
	 * "0" stands for no coupon chosen; otherwise it holds the ucId from the last coupon event.
	 */
	protected String couponId = "0";
	/**
	 * Kept in step with the leave-message box by its TextWatcher, so subclasses can read it at
	 * submit time.
	 */
	protected String message ="";
	private TextView txGoodCountAndPrice;
	private TextView txBondedMessage;
	private TextView txCouponCount;
	private TextView txCouponMessage;
	private RelativeLayout rlCoupon;
	
	/**
	 * Unregisters from EventBus; onDestroy does the same, so the handlers stop receiving events
	 * once either path runs.
	 */
	@Override
	protected void clearRequestTask() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		// Registration lets the onEventMainThread handlers receive address and coupon events,
		// which are delivered on the main thread and so may touch views.
		EventBus.getDefault().register(this);
		
		// The widgets are still unassigned when prepareData runs, so an implementation may only
		// fill data such as t and must not touch views.
		prepareData();
		
		mProgressLayout = (ProgressLayout)findViewById(R.id.conform_order_single_merchant_progress_layout);
		mPullRefreshListView = (PullRefreshListView)findViewById(R.id.lv_conform_order_from_single_merchant);
		// The two headers go on first, then the bonded footer and pay footer;
		// initPayConfirmFooterView also assigns btnSetAccount, which registerListener needs.
		initHeadView();
		initFooterView();
		initPayConfirmFooterView();
		
		mProgressLayout.showProgress();
		initDatas();
	}
	
	/**
	 * Re-enables the settle button disabled just before submission, so the user can retry after a
	 * failed order.
	 */
	protected void produceOrderFailed() {
		btnSetAccount.setClickable(true);
	}
	
	private void initDatas() {
		mConfirmOrderFromGroupAdapter = new  ConfirmOrderFromGroupAdapter(this);
		mPullRefreshListView.setAdapter(mConfirmOrderFromGroupAdapter);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		
		btnSetAccount.setOnClickListener(this);
	}
	
	/**
	 * @Description: 初始化控件
	 */
	private void initPayConfirmFooterView() {
		txTotalGoodPrice = (TextView)findViewById(R.id.tx_footer_shopping_price);
		btnSetAccount = (Button)findViewById(R.id.btn_footer_shopping_settle_account);
		
		txCouponWorth = (TextView)findViewById(R.id.tx_footer_shopping_coupon_worth);
		txCustoms = (TextView)findViewById(R.id.tx_footer_shopping_customs);
		txTotalPrice = (TextView)findViewById(R.id.tx_footer_shopping_total_price);
		
		// These three rows show coupon worth, customs fee and the payable total on this screen.
		txCouponWorth.setVisibility(View.VISIBLE);
		txCustoms.setVisibility(View.VISIBLE);
		txTotalPrice.setVisibility(View.VISIBLE);
	}
	
	/**选择收货地址事件*/
	public void onEventMainThread(Consignees consignees){
		// Only a consignee flagged as default (1) is applied; any other value is ignored. With an
		// address id, hasAddress becomes 1 and a shipping fee request is made; without one,
		// hasAddress is 0 and the fee is cleared.
		if (1 == consignees.getDefaultAddress()) {
			t.setConsignees(consignees);
			if (consignees.getAddressId() != null) {
				t.setHasAddress(1);
				
				getShippingFeeData();
			}else {
				t.setHasAddress(0);
				
				showNoAddressShippingFeeData();
			}
			
			initHeadViewAddressData();
		}
	}

	/**地址信息列表*/
	public void onEventMainThread(List<Consignees> list){
		// An empty list marks that no address exists, which makes forward2Address open the edit
		// screen instead of the address list.
		if (list.size() < 1) {
			t.setHasAddress(0);
		}else {
			t.setHasAddress(1);
		}
	}
	
	/**
	 * 没有地址时运费清零
	 */
	private void showNoAddressShippingFeeData() {
		// Zeroes the fee in t and redraws the goods list only; the shipping label and footer
		// totals are not recomputed here.
		t.setShippingFee(0);
		
		mConfirmOrderFromGroupAdapter.refreshData();
	}

	/**
	 * 初始化订单界面地址事件
	 */
	private void initHeadViewAddressData() {
		Consignees consignees = t.getConsignees();
		// Both the consignee and its address id must be present to show the filled header;
		// otherwise the "set address" prompt is shown.
		if (t.getConsignees() != null && consignees.getAddressId() != null) {
			initHeadViewHasAddress();
		}else {//之前没有地址
			initHeadViewNoAddress();
		}
	}
	
	/**
	 * 地址不为空
	 */
	private void initHeadViewHasAddress(){
		txConsigneeNull.setVisibility(View.GONE);
		
		Consignees consignees = t.getConsignees();
		txConsigneeName.setText(String.format(getString(R.string.tx_conform_order_consignee_name), consignees.getConsignee()));
		txConsigneePhone.setText(consignees.getMobile());
		txConsigneeAddress.setText(consignees.getAreaName() + " " + consignees.getAddress());
		
		txConsigneeCollectingGoods.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 地址为空
	 */
	private void initHeadViewNoAddress() {
		txConsigneeNull.setVisibility(View.VISIBLE);// 显示设置地址提示
		
		// Clearing the texts keeps a previous address from lingering once the address is gone.
		txConsigneeName.setText(null);
		txConsigneePhone.setText(null);
		txConsigneeAddress.setText(null);
		
		txConsigneeCollectingGoods.setVisibility(View.GONE);
	}
	
	/**优惠卷信息*/
	public void onEventMainThread(Coupon coupon){
		// A null ucId means the coupon was deselected, which resets couponId to "0".
		// Double.parseDouble throws NumberFormatException if the worth amount is not numeric.
		String ucId = coupon.getUcId();
		
		double couponWorth = 0;
		if (ucId != null) {
			t.setCouponWorth(Double.parseDouble(coupon.getWorthAmount()));
			couponId = coupon.getUcId();
		}else {
			t.setCouponWorth(0);
			couponId = "0";
		}
		
		// The worth finally stored comes from getWorthAmount alone (0 when null), replacing what
		// the branch above set; only couponId follows ucId.
		if (coupon.getWorthAmount() != null) {
			couponWorth = Double.parseDouble(coupon.getWorthAmount());
		}
		
		t.setCouponWorth(couponWorth);
		
		showCouponData(couponWorth);
		
		showFooterPayConfirmPrice(couponWorth);
		mConfirmOrderFromGroupAdapter.refreshData();
	}
	
	/**
	 * 优惠卷信息
	 * @param couponWorth
	 */
	private void showCouponData(double couponWorth) {
		// Example: goods total 80 with a coupon worth 100 shows the fully used message; a coupon
		// worth 30 shows the partial message formatted with 30.
		if (couponWorth > 0) {// 选中的优惠卷
			if (couponWorth >= t.getTotal() ) {// 订单金额小于优惠卷中的金额
				txCouponMessage.setText(getString(R.string.coupon_has_full_used));
			}else {//部分使用
				txCouponMessage.setText(String.format(getString(R.string.coupon_has_used), couponWorth));
			}
			
			txCouponCount.setText(getString(R.string.tx_conform_order_coupon_count_has_used));
		}else {// 没有选中优惠卷
			txCouponMessage.setText(getString(R.string.coupon_not_used));
			txCouponCount.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_coupon_count), t.getCoupon().size())));
		}
	}

	/**
	 * 展示底部结算界面
	 * @param couponWorth
	 */
	private void showFooterPayConfirmPrice(double couponWorth){
		double totalPrice = 0;
		// The goods part is clamped at zero. Example: total 80, coupon 100, shipping 10, customs 5
		// gives 0 + 10 + 5 = 15. Total 200, coupon 30 and the same fees give 170 + 15 = 185, while
		// the goods price line shows 200 + 10 = 210.
		if (t.getTotal() - couponWorth < 0) {//如果优惠卷价值大于总价
			totalPrice = 0 + t.getShippingFee() + t.getTotalCustomsFee();
		}else {
			totalPrice = (t.getTotal() - couponWorth) + t.getShippingFee() + t.getTotalCustomsFee();
		}
		
		txTotalGoodPrice.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_total_good_price), (t.getTotal() + t.getShippingFee()))));
		txCouponWorth.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_coupon_worth), couponWorth)));
		
		txCustoms.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_customs), t.getTotalCustomsFee())));
		txTotalPrice.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_total_price),  totalPrice)));
	}
	
	/**
	 * 订单界面底部
	 */
	private void initFooterView() {
		//支付宝，微信支付
		View footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_conform_order_pay_platform, null, false);
		RadioGroup payPlatform = (RadioGroup)footerView.findViewById(R.id.rg_conform_order_pay_platform);
		final RadioButton rbAliPay = (RadioButton)footerView.findViewById(R.id.rb_pay_platform_alipay);
		final RadioButton rbWChatPay = (RadioButton)footerView.findViewById(R.id.rb_pay_platform_wchat);
		// Alipay is checked before the listener is attached, so payId keeps its default of 1
		// without the listener firing.
		payPlatform.check(rbAliPay.getId());
		
		payPlatform.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id leaves payId unchanged.
				if (checkedId == rbAliPay.getId()) {
					payId = 1;
				}else if (checkedId == rbWChatPay.getId()) {
					payId = 2;
				}
			}
		});
		
		View bondedView = LayoutInflater.from(this).inflate(R.layout.expandable_list_view_conform_order_child_bonded_view, null, false);
		txBondedMessage = (TextView)bondedView.findViewById(R.id.tx_conform_order_bonded_message);
		txShippingFee = (TextView)bondedView.findViewById(R.id.tx_conform_order_shipping_fee);
		etLeaveMessage = (EditText)bondedView.findViewById(R.id.et_conform_order_leave_message);
		etLeaveMessage.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The whole text is copied after each edit, so message always holds the current
				// box contents.
				message = s.toString();
			}
		});
		txGoodCountAndPrice = (TextView)bondedView.findViewById(R.id.tx_conform_order_goods_count_and_price);
		txCouponCount = (TextView)bondedView.findViewById(R.id.tx_conform_order_coupon_count);
		txCouponMessage = (TextView)bondedView.findViewById(R.id.tx_conform_order_coupon_message);
		
		// Tapping the coupon message opens coupon selection through onClick.
		txCouponMessage.setOnClickListener(this);
		
		rlCoupon = (RelativeLayout)bondedView.findViewById(R.id.rl_coupon_message);
		
		// Adding order fixes display order: the bonded and fee section sits above the pay platform
		// choice.
		mPullRefreshListView.addFooterView(bondedView);
		mPullRefreshListView.addFooterView(footerView);
	}
	
	/**
	 * 初始化订单界面头部view
	 */
	private void initHeadView() {
		//收货人信息
		View headView = LayoutInflater.from(this).inflate(R.layout.head_view_conform_order_new, null, false);
		txConsigneeName = (TextView)headView.findViewById(R.id.tx_conform_order_consignee_name);
		txConsigneePhone = (TextView)headView.findViewById(R.id.tx_conform_order_consignee_phone);
		txConsigneeAddress = (TextView)headView.findViewById(R.id.tx_conform_order_consignee_address);
		txConsigneeNull = (TextView)headView.findViewById(R.id.tx_conform_order_consignee_address_null);
		txConsigneeCollectingGoods = (TextView)headView.findViewById(R.id.tx_conform_order_consignee_collecting_goods);
		// Tapping anywhere in the address header goes through forward2Address.
		headView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forward2Address();
			}
		});
		
		// 设置商家名称和logo
		View groupView = LayoutInflater.from(this).inflate(R.layout.expandable_list_view_shopping_cart_group_view, null, false);
		txWangwang = (TextView)groupView.findViewById(R.id.tx_shopping_cart_store_wangwang);
		txWangwang.setOnClickListener(this);
		imageMerchant = (ImageView)groupView.findViewById(R.id.image_shopping_cart_store_icon);
		
		CheckBox cbSelectGroup = (CheckBox)groupView.findViewById(R.id.cb_shopping_cart_group_select);
		// The group layout is shared with the cart; its select checkbox has no use here and is
		// hidden.
		cbSelectGroup.setVisibility(View.GONE);
		
		mPullRefreshListView.addHeaderView(headView);
		mPullRefreshListView.addHeaderView(groupView);
	}
	
	/**
	 * 点击收货地址处理
	 *  1.its already have address, forward to the address activity
	 *  2.if has no address but has choose one, forward to the address activity
	 *  3.if has no address at all, forward to the edit address activity 
	 */
	protected void forward2Address() {
		Intent intentAddress = new Intent();
		// An existing address id or a known address list leads to the address list; only when
		// neither exists does the user go straight to creating an address.
		if (t.getConsignees() != null && t.getConsignees().getAddressId() != null) {
			intentAddress.setClass(this, AddressActivity.class);
		}else {
			if (t.getHasAddress() == 1) {
				intentAddress.setClass(this, AddressActivity.class);
			}else {
				intentAddress.setClass(this, EditAddressActivity.class);
			}
		}
		startActivity(intentAddress);
	}
	
	/**初始化其他数据*/
	@Override
	protected void requestRelativeDatas() {
		// prepareStoreData must run first because it sets the counts and totals that the header,
		// footer and price texts read.
		prepareStoreData();
		
		initHeadViewAddressData();
		
		initHeadViewMerchantData();

		initFooterViewBondedData();
		
		// The adapter gets the goods and image path before refreshing, so rows draw with full
		// image URLs.
		mConfirmOrderFromGroupAdapter.setData(t.getGoods());
		mConfirmOrderFromGroupAdapter.setAttachmentPath(mAttachmentPath);
		mConfirmOrderFromGroupAdapter.refreshData();
	}

	/**
	 * 初始化统计界面
	 */
	private void initFooterViewBondedData() {
		txShippingFee.setText(String.format(getString(R.string.tx_conform_order_shipping_fee), t.getShippingFee()));
		
		StringBuilder builder = new StringBuilder();
		if (t.getNormalGoodCount() > 0) {
			// Shows the free-shipping threshold and the amount still missing, never below zero.
			// Example: threshold 99 with normal goods at 60 shows 39; at 120 it shows 0.
			builder.append(String.format(getString(R.string.normal_good_price_remind_for_shipping_fee), t.getNormalFree(), (t.getNormalFree() - t.getNormalGoodPrice()) < 0 ? 0 : t.getNormalFree() - t.getNormalGoodPrice()));
		}
		
		if (t.getBondedGoodCount() > 0) {
			if (builder.length() > 0) {
				// The separator is an HTML break because the text is rendered through
				// Html.fromHtml.
				builder.append("<br>");
			}
			builder.append(String.format(getString(R.string.bonded_good_price_remind_for_shipping_fee), t.getBondedFree(), (t.getBondedFree() - t.getBondedGoodPrcie() < 0 ? 0 : t.getBondedFree() - t.getBondedGoodPrcie())));
		}
		txBondedMessage.setText(Html.fromHtml(builder.toString()));
		
		// The coupon row is hidden when no coupons exist; otherwise the message follows the same
		// three cases as showCouponData, using the worth already stored in t.
		if (t.getCoupon().size() > 0) {
			rlCoupon.setVisibility(View.VISIBLE);
			txCouponCount.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_coupon_count), t.getCoupon().size())));
			
			double couponWorth = t.getCouponWorth();
			if (couponWorth > 0) {// 选中的优惠卷
				if (couponWorth >= t.getTotal() ) {// 订单金额小于优惠卷中的金额
					txCouponMessage.setText(getString(R.string.coupon_has_full_used));
				}else {//部分使用
					txCouponMessage.setText(String.format(getString(R.string.coupon_has_used), couponWorth));
				}
			}else {// 没有选中优惠卷
				txCouponMessage.setText(getString(R.string.coupon_not_used));
			}
		}else {
			rlCoupon.setVisibility(View.GONE);
		}
		
		txGoodCountAndPrice.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_goods_count_and_price), t.getGoodCount(), t.getTotal())));
	}
	
	/**
	 * Subclasses pass fetched fees here; it updates the label and t, then recomputes the footer
	 * with the coupon worth currently stored. The goods list is not refreshed.
	 */
	protected void resetShippingFeeData(FromGroupShippingFeeDatas fromGroupShippingFeeDatas) {
		txShippingFee.setText(String.format(getString(R.string.tx_conform_order_shipping_fee), fromGroupShippingFeeDatas.getShippingFee()));
		
		t.setShippingFee(fromGroupShippingFeeDatas.getShippingFee());
		t.setTotalCustomsFee(fromGroupShippingFeeDatas.getTotalCustomsFee());
		
		showFooterPayConfirmPrice(t.getCouponWorth());
	}
	
	/**
	 * 商家信息
	 */
	private void initHeadViewMerchantData() {
		txWangwang.setText(t.getWangwang());
		GlideImageLoader.loadImageWithString(getApplicationContext(), mAttachmentPath + t.getLogo(), imageMerchant);
	}
	
	protected void handlerPay(SettleAccountData settleAccountData) {
		// An order amount of zero or less needs no payment, so the user goes straight to the order
		// list. Otherwise the server's pay id picks the platform; values other than 1 and 2 start
		// nothing. The subject uses the first good's name, so goods must not be empty.
		if (settleAccountData.getSettleAccountDatas().getOrderAmount() <= 0) {
			forward2Order();
		}else {
			int payId2 = settleAccountData.getSettleAccountDatas().getPayId();
			String volumeId = settleAccountData.getSettleAccountDatas().getOrderSn();
			String price = String.valueOf(settleAccountData.getSettleAccountDatas().getOrderAmount());
			String totalPrice = String.valueOf(settleAccountData.getSettleAccountDatas().getForexAmount());
			String orderId = settleAccountData.getSettleAccountDatas().getSpecialSn();
			String subject = t.getGoods().get(0).getGoodsName();
			
			if (payId2 == 1) {
				
				new AliPayUtil(this, volumeId, ZinTaoApplication.getUserId_2()).pay(volumeId, subject, subject, price, totalPrice);
			} else if (payId2 == 2) {
				handlerWChatPay(volumeId, price, orderId, subject);
			}
		}
	}

	/**
	 * Kept protected so a subclass can change how the WeChat payment is started.
	 */
	protected void handlerWChatPay(String volumeId, String price,String orderId, String subject) {
		new WChatPayUtil(this, subject, volumeId, orderId, price).pay();
	}

	private void forward2Order() {
		Intent intentOrder = new Intent(this, ProfileOrderActivity.class);
		startActivity(intentOrder);
	}
	
	/**
	 * 准备数据
	 */
	private void prepareStoreData() {
		// An isBonded value of 1 counts as bonded and 2 as normal; other values add to the unit
		// count but to neither price. Example: bonded 10 x2 and normal 5 x3 give count 5, bonded
		// price 20, normal price 15, total 35, with one bonded and one normal line. Line counts
		// count entries, not units.
		int normalGoodCount = 0;
		int bondedGoodCount = 0;
		double bondedGoodPrices = 0.0;
		double normalGoodPrices = 0.0;
		
		int totalGoodCount = 0;
		CartGoods cartGoods = null;
		for (int i = 0; i < t.getGoods().size(); i++) {
			cartGoods = t.getGoods().get(i);
			
			totalGoodCount += cartGoods.getGoodsNum();
			
			if (cartGoods.getIsBonded() == 1) {// 保税商品
				bondedGoodCount++;
				
				bondedGoodPrices += cartGoods.getPrice() * cartGoods.getGoodsNum();
				
			}else if (cartGoods.getIsBonded() == 2) {// 普通商品
				normalGoodCount++;
				
				normalGoodPrices += cartGoods.getPrice() * cartGoods.getGoodsNum();
			}
		}
		
		t.setGoodCount(totalGoodCount);
		t.setBondedGoodPrcie(bondedGoodPrices);
		t.setNormalGoodPrice(normalGoodPrices);
		t.setNormalGoodCount(normalGoodCount);
		t.setBondedGoodCount(bondedGoodCount);
		t.setTotal(bondedGoodPrices + normalGoodPrices);
		
		btnSetAccount.setText(String.format(getString(R.string.btn_conform_order_conform), totalGoodCount));
		
		// The footer is first drawn as if no coupon were applied, whatever worth t holds.
		showFooterPayConfirmPrice(0);
	}
	
	protected abstract void prepareData();

	protected abstract void handlerShoppingSettleAccount();

	protected abstract void getShippingFeeData();
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Settlement runs its checks before anything is submitted.
		case R.id.btn_footer_shopping_settle_account:{// 点击商品结算
			checkSettleAccountMessage();
			break;
		}
		case R.id.tx_shopping_cart_store_wangwang:{// 旺旺联系卖家
			// The clipboard is written only when the dialog's OK is pressed, through
			// MyCopyDialogOkListener.
			copyDialog = new CopyDialog(this, new MyCopyDialogOkListener(), "已复制到粘贴板，请使用旺旺联系卖家");
			copyDialog.show();
			break;
		}
		case R.id.tx_conform_order_coupon_message:{// 优惠卷
			forward2Coupon();
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Kept as a field so MyCopyDialogOkListener can dismiss the dialog it belongs to.
	 */
	private CopyDialog copyDialog;
	
	/** 优惠卷点击事件**/
	private void forward2Coupon() {
		Intent intentCoupon = new Intent(this, CouponOfUseActivity.class);
		// The cast needs the coupon list to be Serializable at runtime, or a ClassCastException is
		// thrown.
		intentCoupon.putExtra("coupon", (Serializable)t.getCoupon());
		startActivity(intentCoupon);
	}
	
	/** 结算，检测消息**/
	private void checkSettleAccountMessage() {
		// Checks run in order: with no consignee it returns silently, a missing address id shows a
		// toast, bonded orders need both real name and ID card (else a dialog), and a positive
		// customs fee asks for confirmation before submitting.
		if (t == null || t.getConsignees() == null) {
			return;
		}
		
		Consignees consignees = t.getConsignees();
		if (consignees.getAddressId() == null) {// 提示选择地址
			ToastUtils.showShortToast(this, getString(R.string.no_address_set_account_remind));
			
			return;
		}
		
		if (t.getHasBonded() == 1) {
			if (consignees.getRealName() == null || 
				consignees.getIdCard() == null|| 
				"".equals(consignees.getRealName()) || 
				"".equals(consignees.getIdCard())) {
				
				showPerfectAddressDialog(consignees);
				
				return;
			}
		}
		
		boolean chechCustomsFee = checkCustomsFee();
		if (chechCustomsFee) {
			showCustomsFeeDialog();
		}else {
			// Disabled before submitting so another tap cannot submit again until
			// produceOrderFailed re-enables it.
			btnSetAccount.setClickable(false);
			handlerShoppingSettleAccount();
		}
	}

	/**
	 * 展示行邮税费得对话框
	 */
	private void showCustomsFeeDialog() {
		// Pressing OK on this dialog goes to onDialogOkListener, which submits the order.
		CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, String.format(getString(R.string.customs_fee_remind), t.getTotalCustomsFee()), 0, 0, "继续购买", 0);
		customAlertDialog.setOnDialogOkListener(this);
		customAlertDialog.show();
	}

	/**
	 * 检测行邮税费
	 * @return
	 */
	private boolean checkCustomsFee() {
		// Only a fee strictly above zero needs confirmation.
		if (t.getTotalCustomsFee() > 0) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 展示完善地址页面 的dialog
	 * @param consignees
	 */
	private void showPerfectAddressDialog(final Consignees consignees) {
		// The positive button opens the edit screen with this consignee to fill in the missing
		// identity data; the negative button only closes the dialog.
		new MaterialDialog(this).setTitle(getResources().getString(R.string.delete_good_remind_title)).setMessage(getResources().getString(R.string.dialog_bonded_remind_text))
		.setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text), new MaterialDialog.OnClickListener() {
			@Override
			public void onClick(MaterialDialog materialDialog) {
				materialDialog.dismiss();
				forward2EditAddress(consignees);
			}
		}).setNegativeButton(getResources().getString(R.string.dialog_remove_tag_negative_button_text), new MaterialDialog.OnClickListener() {
			@Override
			public void onClick(MaterialDialog materialDialog) {
				materialDialog.dismiss();
			}
		}).show();
	}

	/**
	 * 完善地址信息
	 * @param consignees
	 */
	protected void forward2EditAddress(Consignees consignees) {
		Intent intentCompleteAddress = new Intent(this, EditAddressActivity.class);
		// The edit screen gets the perfect-address flag under the edit-address event key, plus the
		// consignee to edit.
		intentCompleteAddress.putExtra(AddressConstants.KEY_INTENT_PUT_TO_EDIT_ADDRESS_EVENT, AddressConstants.FLAGS_ADDRESS_EVENT_PERFECT_ADDRESS);
		intentCompleteAddress.putExtra("consignees", consignees);
		startActivity(intentCompleteAddress);
	}
	
	@Override
	public void onDialogOkListener(View v, CustomAlertDialog dialog) {
		// Confirming the customs fee follows the same path as an order without a fee: disable the
		// button, then submit.
		dialog.dismiss();
		btnSetAccount.setClickable(false);
		handlerShoppingSettleAccount();
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_confirm_order_from_single_merchant;
	}
	
	/**
	 * Dismisses the copy dialog, then puts the merchant's wangwang text on the clipboard under the
	 * label "Wangwang".
	 */
	class MyCopyDialogOkListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			copyDialog.dismiss();
			
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
			cmb.setPrimaryClip(ClipData.newPlainText("Wangwang", t.getWangwang()));
		}
	}
}
