/*
 * Builds the order-confirmation screen for one of three entry flows, chosen in prepareData from
 * launch Intent extras: immediate buy, shopping-cart settlement, or group settlement marked by the
 * "fromTuan" extra. initContent sends the settlement request for the chosen flow and, in its
 * response handler, fills the store header, address block and coupon row and installs a
 * flow-specific list adapter; the immediate-buy and Tuan adapters get this activity as
 * ConformOrderCallBack. Address and coupon choices come back through onActivityResult, which
 * refetches the shipping fee or reprices through setPrice. The confirm button checks payment
 * method, address and, for bonded goods, real-name data before it submits the order and hands it
 * to AliPayUtil or WChatPayUtil. The three flow flags, city, address_id, UC_ID and the parsed
 * response objects are the state these steps share.
 */
package com.brinofen.app.activity.sale.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.profile.ProfileAddressActivity;
import com.brinofen.app.activity.profile.ProfileCouponOfUseActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.activity.sale.shoppingcart.ShoppingCartConstants;
import com.brinofen.app.adapter.sale.order.ConformOrderImmediatelyBuyAdapter;
import com.brinofen.app.adapter.sale.order.ConformOrderShoppingCartAdapter;
import com.brinofen.app.adapter.sale.order.ConformOrderTuanAdapter;
import com.brinofen.app.bean.CouponData;
import com.brinofen.app.bean.SubmitOrder;
import com.brinofen.app.bean.UserAddress;
import com.brinofen.app.bean.group.bargain.BargainGroupSetAccount;
import com.brinofen.app.bean.sale.address.AllAddress;
import com.brinofen.app.bean.sale.immediately.ImmediatelyBuy;
import com.brinofen.app.bean.sale.shoppingcart.ShippingFee;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartToSetAccount;
import com.brinofen.app.help.ConformOrderCallBack;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ImmediatelyBuyParser;
import com.brinofen.app.parser.ShippingFeeParser;
import com.brinofen.app.parser.ShoppingCartToSetAccountParser;
import com.brinofen.app.parser.SubmitOrderParser;
import com.brinofen.app.parser.TuanSetAccountParser;
import com.brinofen.app.pay.alipay.AliPayUtil;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.dialog.BondedGoodRemindDialog;
import com.brinofen.app.widget.dialog.CopyDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 确认订单
 */
public class ConformOrderForGoodsActivity extends BasicActivity implements OnClickListener, ConformOrderCallBack
{
	/** 立即购买过来  */
	private boolean isImmediatelyBuy = false;  
	/** 从购物车过来  */
	private boolean isFromShoppingCart = false;
	/**
	 * Third flow flag. prepareData sets at most one of the three flags, and every later branch
	 * tests them in the same order: immediate buy, then cart, then Tuan.
	 */
	private boolean isFromTuan = false;
	
	private Button btnSetAccount;					// 结算 按钮
	private TextView txSellerName;					// 店铺名称
	private TextView txConformOrderWangwang;		// 旺旺
	private TextView txGoodCount;					// 共有几件商品 
	private TextView txGoodTotalPrice;				// 商品总价
	private TextView txConginsee;					// 收件人
	private TextView txConginseeMobile;				// 收件人 电话
	private TextView txAddress;						// 收件地址
	private TextView txGoBack;
	/**
	 * Holds the fee as "+" followed by the amount, for example "+10.00". setPrice parses it back
	 * by dropping the first character, so every writer keeps that one-character prefix.
	 */
	private TextView txShippingFee;
	private TextView txTotalPrice;					// 总价格
	private TextView txBaoshuiFree;					// 保税区邮费
	private TextView txNormalFree;					// 普通邮费
	/**
	 * Title-bar checkbox that this screen hides in initContent.
	 */
	private CheckBox cbTitleSelectAll;
	private ImageButton imageTitleBack; 			// 返回
	/**
	 * cbZhifubao and cbWeiXin act as a radio pair. Their listeners in initContent keep at most one
	 * of them checked and write the matching PAY_ID.
	 */
	private CheckBox cbZhifubao;
	private CheckBox cbWeiXin;
	private EditText etLeaveMessage;
	private ListView lvConformOrderGoods;			// 要结算的商品
	private LinearLayout llShouhuoAddress;			// 收货地址
	private ImageView imageSellerIcon;
	/**
	 * Scrolled back to the top in initContent.
	 */
	private ScrollView svConfromOrder;
	//立即购买
	private ImmediatelyBuy immediatelyBuy;
	//购物车
	private ShoppingCartToSetAccount shoppingCartToSetAccount;
	
	/** 进行微信支付标示 */
	public static final String PAY_ID_WEIXIN = "2"; 
	/** 进行支付宝支付标示 */
	public static final String PAY_ID_ZHIFUBAO = "1";
	/** 是否第一次更换收货地址 */
	private boolean isFirstChangeAddress = true;
	/** 用于切换收货地址 */
	public static String city;
	/**
	 * Public and static like city, so one value is shared by every instance of this activity. Only
	 * the Tuan flow sets it, and it is passed unchanged to the Tuan settlement, fee and submit
	 * requests.
	 */
	public static String goods;
	/**
	 * Together with city, a non-null value is what the confirm button requires before it submits.
	 * Both are set to null whenever no default address is available.
	 */
	private String address_id;
	
	/**
	 * Current default address. The immediate-buy and Tuan loads set it, and so does address
	 * selection. It is handed to ProfileAddressActivity when real-name data must be completed.
	 */
	private UserAddress userAddress;
	/** 收货人的真实姓名*/
	private String realName;
	/** 收货人的身份证号*/
	private String idCard;
	/** 所有的地址 */
	private AllAddress allAddress;
	/** 从收货地址界面过来的requestcode */
	public static final int FOR_ADDRESS_REQUEST_CODE = 200;
	/** 是否有地址 */
	public static final String HAS_ADDRESS = "hasAddress";
	/** 是否来自确认订单 */
	public static final String IS_FROM_CONFORMORDER = "fromConformOrder";
	/** 是否是新添加的地址 */
	public static final String IS_ADD_ADDRESS = "addAddress";
	/** 是不是需要完善地址 */
	public final static String IS_TO_PERFACT_ADDRESS = "isPerfactAddress";
	/** 需要完善信息的对象地址 */
	public final static String TO_PERFACT_ADDRESS = "perfactAddress";
	/**选择优惠卷最后结算传递参数*/
	public String UC_ID ;
	/**可使用优惠卷*/
	private List<CouponData> couponDatas;
	/**
	 * Included coupon layout. The goods-count, goods-total and coupon views are looked up inside
	 * it rather than in the whole activity.
	 */
	private RelativeLayout rlCoupon;
	/**
	 * Shows the number of unused coupons, or the plain "优惠券：" label once a coupon is applied. It
	 * is hidden when the flow offers no coupons.
	 */
	private TextView txCouponUnUse;
	/**
	 * Opens the coupon picker. Its text shows the coupon state: "未使用", "已抵用…元" or "已全额抵用".
	 */
	private TextView txGoCoupon;
	/** 优惠卷的VALUE */
	private double couponWorthMonthey;
	/** 传递可使用优惠卷的key */
	public static final String KEY_COUPON_OF_CAN_USE = "couponOfCanUse";
	/** 选择优惠卷的requestcode */
	public static final int REQUEST_CODE_FOR_COUPON = 222;
	
	//拼团
	private String goodId;
	/**
	 * Read only by the immediate-buy flow, together with goodId, for the immediateBuy request.
	 */
	private String grouponId;
	/**
	 * Parsed Tuan settlement response. setPrice, the bonded check, the submit step and the copy
	 * listener all read it.
	 */
	private BargainGroupSetAccount tuanSetAccount;
	/**
	 * Tuan ids from the Intent. They go with goods to the settlement, shipping-fee and submit
	 * requests.
	 */
	private String groupId;
	private String bargainId;
	
	/** 当前使用的用户ID */
	public  String USER_ID = "2";
	/** 用户选择了支付宝还是微信 */
	public  String PAY_ID = "1";
	/** 支付请求需要的参数 */
	public final String ORDER_PLATFORM = "1";
	/**
	 * Cart ids from the cart's settle Intent. They are sent unchanged to the cart settlement, fee
	 * and submit requests and are given to the cart adapter.
	 */
	private String cartIds;
	/**
	 * Read fresh from the message box each time the confirm button is pressed.
	 */
	private String leaveMessage;
	/** 保税商品缺少实名信息时的提醒对话框 */
	private BondedGoodRemindDialog bondedGoodRemindDialog;
	/** 在创建订单之前先进入界面，用已计算金额 */
	private double setAccountPrice;
	/** 复制旺旺对话框*/
	private CopyDialog copyDialog;
	
	/**
	 * The layout is set before init() so that the findViewById lookups made later by this class
	 * search this content view.
	 */
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conform_order_for_goods);
		
		init();
	}

	@Override
	protected void prepareData() 
	{
		// The three checks are exclusive and ordered. An Intent carrying several flags is treated
		// as the first one that matches. An Intent with none leaves every flag false, and
		// initContent then sends no request.
		Intent intent = getIntent();
		if(getIntent().getBooleanExtra("immediateBuy", false))
		{
			grouponId = intent.getStringExtra("grouponId");
			goodId = intent.getStringExtra("goodId");
			isImmediatelyBuy = true;
		}
		else if(getIntent().getBooleanExtra(ShoppingCartConstants.IS_FROM_SHOPPING_CART, false))
		{
			// These cart ids travel unchanged into every later cart request.
			cartIds = getIntent().getStringExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS);
			isFromShoppingCart = true;
		}else if(getIntent().getBooleanExtra("fromTuan", false))
		{
			groupId = getIntent().getStringExtra("groupId");
			bargainId = getIntent().getStringExtra("bargainId");
			// Writes the static goods field, so any other instance of this activity now sees this
			// value too.
			goods = getIntent().getStringExtra("goods");
			isFromTuan = true;
		}
	}

	@Override
	protected void initVariable() 
	{
		// Binds the fixed views and their listeners. The consignee and address text views are not
		// bound here, because they live in layouts that initShouhuoAddressHasAddress inflates
		// later.
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		// titleTV is not declared in this class. It is filled here and styled in initContent.
		titleTV = (TextView) findViewById(R.id.title);
		cbTitleSelectAll = (CheckBox) findViewById(R.id.cb_title_merchant_select_all);
		
		svConfromOrder = (ScrollView) findViewById(R.id.sv_conform_order);
		txTotalPrice = (TextView) findViewById(R.id.tx_shopping_cart_total_price);
		btnSetAccount = (Button) findViewById(R.id.btn_shopping_cart_goto_jiesuan);
		// Clicks go to this activity's onClick, which tells the confirm button apart from the back
		// button by view id.
		btnSetAccount.setOnClickListener(this);
		etLeaveMessage = (EditText) findViewById(R.id.et_conform_order_leave_word_to_merchant);
		cbZhifubao = (CheckBox) findViewById(R.id.cb_pay_way_of_zhifubao);
		cbWeiXin = (CheckBox) findViewById(R.id.cb_pay_way_of_weixin);
		txShippingFee = (TextView) findViewById(R.id.tx_conform_order_shipping_fee);
	
		lvConformOrderGoods = (ListView) findViewById(R.id.lv_conform_order_goods);
		llShouhuoAddress = (LinearLayout) findViewById(R.id.ll_conform_order_shouhuo_address);
		// This listener is replaced as soon as one of the address layouts is inflated. Until then
		// a click reaches onClick's default case and does nothing.
		llShouhuoAddress.setOnClickListener(this);
		txBaoshuiFree = (TextView) findViewById(R.id.tx_post_baoshuiqu_detail);
		txNormalFree = (TextView) findViewById(R.id.tx_post_normal_detail);
		
		txGoBack = (TextView) findViewById(R.id.tx_go_back);
		
		imageSellerIcon = (ImageView) findViewById(R.id.image_shopping_cart_seller_icon);
		txSellerName = (TextView) findViewById(R.id.tx_shopping_cart_seller_name);
		txConformOrderWangwang = (TextView) findViewById(R.id.tx_conform_order_wangwang);
		// A long press on the shop text opens CopyDialog. Its OK listener copies that text for the
		// immediate-buy and Tuan flows only.
		txConformOrderWangwang.setOnLongClickListener(new OnLongClickListener()
		{
			public boolean onLongClick(View v) 
			{
				copyDialog = new CopyDialog(getContext(), 
						new MyCopyDialogOkListener());
				copyDialog.show();
				
				// Returning false leaves the long press unconsumed, so the framework may still
				// treat the release as a normal click.
				return false;
			}
		});
		initCouponView();
	}
	/**
	 * 初始化可使用优惠卷布局
	 */
	private void initCouponView() 
	{
		// Created once. Later code clears and refills this same list rather than replacing it, so
		// every reader holds the current coupons.
		couponDatas = new ArrayList<CouponData>();
		rlCoupon = (RelativeLayout) findViewById(R.id.include_conform_order_coupon);
		txGoodCount = (TextView) rlCoupon.findViewById(R.id.tx_good_count);
		txGoodTotalPrice = (TextView) rlCoupon.findViewById(R.id.tx_total_good_price);
		txCouponUnUse = (TextView) rlCoupon.findViewById(R.id.tx_coupon_count_unuse);
		txGoCoupon = (TextView) rlCoupon.findViewById(R.id.tx_go_to_coupon);
		// couponDatas is an ArrayList, which makes the Serializable cast valid. The chosen coupon
		// comes back to onActivityResult, which recognises it by result code.
		txGoCoupon.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(ConformOrderForGoodsActivity.this, 
						ProfileCouponOfUseActivity.class);
				intent.putExtra(KEY_COUPON_OF_CAN_USE, (Serializable)couponDatas);
				startActivityForResult(intent, REQUEST_CODE_FOR_COUPON);
				
			}
		});
	}

	@Override
	protected void initContent() 
	{
		// Sets up the title bar and the payment selection, then sends at most one settlement
		// request for the active flow. Everything that depends on the response is filled in that
		// request's onSuccess: address block, coupon row, adapter and button label.
		titleTV.setText("确认订单");
		titleTV.setTextSize(16f);
		imageTitleBack.setVisibility(View.VISIBLE);
		imageTitleBack.setOnClickListener(this);
		cbTitleSelectAll.setVisibility(View.GONE);
		
		// Resets the scroll position so the screen opens at the top.
		svConfromOrder.smoothScrollTo(0, 0);
		
		// The user id comes from the stored login properties and replaces the field's initial "2"
		// before any request below uses it.
		USER_ID = LoginService.getProObject(getContext()).getProperty("uid");
		Log.e("USER_ID", "USER_ID>>" + USER_ID);
		txBaoshuiFree.setTextSize(12f);
		txNormalFree.setTextSize(12f);
		
		//设置不可见，当需要时在设置可见
		txGoBack.setVisibility(View.GONE);
		
		// Unchecking the other box inside this listener fires that box's own listener with false,
		// which sets PAY_ID to "0". The assignment below runs afterwards and wins. Example: with
		// cbWeiXin checked, checking cbZhifubao first sets PAY_ID to "0" through cbWeiXin's
		// listener, then to "1" here.
		cbZhifubao.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				
				if(isChecked)
				{
					if(cbWeiXin.isChecked())
					{
						cbWeiXin.setChecked(false);
					}
					PAY_ID = PAY_ID_ZHIFUBAO;
				}else
				{
					// "0" is the value onClick treats as no payment method chosen.
					PAY_ID = "0";
				}
			}
		});
		
		// Mirror of the listener above. Checking this box clears cbZhifubao, then leaves PAY_ID at
		// PAY_ID_WEIXIN.
		cbWeiXin.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				if(isChecked)
				{
					if(cbZhifubao.isChecked())
					{
						cbZhifubao.setChecked(false);
					}
					PAY_ID = PAY_ID_WEIXIN;
				}else
				{
					PAY_ID = "0";
				}
			}
		});
		
		/** 立即购买来的界面*/
		if(isImmediatelyBuy) 
		{
			// Each request creates its own progress dialog. onStart shows it and both outcomes
			// dismiss it.
			final CustomProgressDialog progress = new CustomProgressDialog(this);
			
			HttpRequestManager.create().immediateBuy(getContext(), USER_ID, grouponId, goodId,
					new AjaxCallBack<String>() 
			{
				@Override
				public void onStart() 
				{
					super.onStart();
					
					progress.show();
				}
				
				public void onSuccess(String t) 
				{
					super.onSuccess(t);
					// Dismissed before parsing, so the dialog closes even when parsing throws into
					// the catch below.
					progress.dismiss();
					Log.e("*********************immediateBuy*********", t);
					
					try 
					{
						// An empty body is reported as a connection failure. A status other than
						// "1" leaves this branch without any message.
						if(!StringUtils.isEmpty(t))
						{
							ImmediatelyBuyParser immediatelyBuyParser = new ImmediatelyBuyParser();
							
							immediatelyBuy = immediatelyBuyParser.parseImmediatelyBuy(t);
							if("1".equals(immediatelyBuy.getStatus()))
							{
								userAddress = immediatelyBuy.getData().getUserAddress();
								ImageLoader.getInstance().displayImage(IMAGE_URL + 
										immediatelyBuy.getData().getStore().getLogo(), 
										imageSellerIcon, options);
								txSellerName.setText(immediatelyBuy.getData().getStore().getStore_name());
								txConformOrderWangwang.setText(immediatelyBuy.getData().getStore().getWangwang());
								
								// A non-null user_id on the returned address marks that a default
								// address exists. Otherwise the no-address layout is shown and the
								// fee reads "+0.00", so setPrice can still parse it.
								if(userAddress.getUser_id()!= null)
								{
									// This must come before the setText calls below, because it
									// inflates the address layout and binds txConginsee,
									// txConginseeMobile and txAddress to its fresh views.
									initShouhuoAddressHasAddress();
									
									city = userAddress.getCity();
									address_id = userAddress.getAddress_id();
									// Real name and id card are kept for the bonded-goods check
									// that onClick makes before submitting.
									realName = userAddress.getReal_name();
									idCard = userAddress.getId_card();
									txConginsee.setText("收件人：" + immediatelyBuy.getData().getUserAddress().getConsignee());
									txConginseeMobile.setText(immediatelyBuy.getData().getUserAddress().getMobile());
									txAddress.setText(immediatelyBuy.getData().getUserAddress().getArea_name() + 
											" " + immediatelyBuy.getData().getUserAddress().getAddress());
									 txShippingFee.setText("+" + immediatelyBuy.getData().getShipping_fee());
								}else
								{
									initShouhuoAddressNoAddress();
									userAddress = null;
									txShippingFee.setText("+0.00");
									city = null;
									address_id = null;
								}
								
								// The first four characters, "优惠券：", get the total style and the
								// rest the price style. With 3 coupons the text is "优惠券：3张未使用",
								// nine characters, so characters 4 to 9 use Text_price_price.
								if(immediatelyBuy.getData().getCoupon().size() > 0)
								{
									couponDatas.clear();
									couponDatas.addAll(immediatelyBuy.getData().getCoupon());
									txCouponUnUse.setVisibility(View.VISIBLE);
									txGoCoupon.setVisibility(View.VISIBLE);
									SpannableString styledText = new  SpannableString("优惠券：" + immediatelyBuy.getData().getCoupon().size() + "张未使用");
									styledText.setSpan(new TextAppearanceSpan(ConformOrderForGoodsActivity.this, 
											R.style.Text_price_total), 0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									styledText.setSpan(new TextAppearanceSpan(ConformOrderForGoodsActivity.this, 
											R.style.Text_price_price), 4, styledText.length(), 
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									txCouponUnUse.setText(styledText);
									
								}else
								{
									txCouponUnUse.setVisibility(View.GONE);
									txGoCoupon.setVisibility(View.GONE);
								}
								
								// The immediate-buy flow starts with one item. The adapter may
								// later change this label through callBackGoodCount.
								txGoodCount.setText("共1件商品");
								
								// The adapter receives the price views. Through setCallBack it
								// also gets this activity as its ConformOrderCallBack, which is
								// how it can report totals and counts back.
								ConformOrderImmediatelyBuyAdapter immediatelyBuyAdapter = 
										new ConformOrderImmediatelyBuyAdapter(
										ConformOrderForGoodsActivity.this, 
										immediatelyBuy, txTotalPrice,
										txShippingFee, txBaoshuiFree, txNormalFree, txGoodTotalPrice);
								immediatelyBuyAdapter.setCallBack(ConformOrderForGoodsActivity.this);
								lvConformOrderGoods.setAdapter(immediatelyBuyAdapter);
								btnSetAccount.setText("确认(1)");
							}
						}else 
						{
							Utils.toastShowTips(getActivity(), "网络连接失败");
						}
					}catch (Exception e) 
					{
						Utils.toastShowTips(getActivity(), "系统异常");
						e.printStackTrace();
					}
				}
				
				public void onFailure(Throwable t, int errorNo, String strMsg) 
				{
					super.onFailure(t, errorNo, strMsg);
					Utils.toastShowTips(getActivity(), "网络不可用");
					progress.dismiss();
				}
			});
			
		}//购物车过来的
		else if(isFromShoppingCart)
		{
			// Cart flow. Its address test reads the response's default consignee, and this branch
			// sets no coupon row and no adapter callback.
			final CustomProgressDialog progress = new CustomProgressDialog(this);
			HttpRequestManager.create().shoppingCartToSetAccount(getContext(), 
					USER_ID, cartIds, new AjaxCallBack<String>() 
			{
				@Override
				public void onStart() 
				{
					super.onStart();
					
					progress.show();
				}
				@Override
				public void onSuccess(String t) 
				{
					super.onSuccess(t);
					progress.dismiss();
					Log.e("*********************shoppingCartToSetAccount###############*********", t);
					try 
					{
						if(!StringUtils.isEmpty(t))
						{
							ShoppingCartToSetAccountParser shoppingCartToSetAccountParser =
									new ShoppingCartToSetAccountParser();
							shoppingCartToSetAccount = shoppingCartToSetAccountParser.parseShoppingCartToSetAccount(t);
							if("1".equals(shoppingCartToSetAccount.getStatus()))
							{
								ImageLoader.getInstance().displayImage(IMAGE_URL + 
										shoppingCartToSetAccount.getData().getStore().getLogo(),
										imageSellerIcon, options);
								txSellerName.setText(shoppingCartToSetAccount.getData().getStore().getStore_name());
								
								// A default consignee with a non-null user_id counts as having an
								// address, the same test the immediate-buy branch uses.
								if(shoppingCartToSetAccount.getData().getDefault_conginsee().getUser_id()!= null)
								{
									initShouhuoAddressHasAddress();
									
									city = shoppingCartToSetAccount.getData().getDefault_conginsee().getCity();
									address_id = shoppingCartToSetAccount.getData().getDefault_conginsee().getAddress_id();
									
									txConginsee.setText("收件人：" + 
											shoppingCartToSetAccount.getData().getDefault_conginsee().getConsignee());
									txConginseeMobile.setText(shoppingCartToSetAccount.getData().getDefault_conginsee().getMobile());
									txAddress.setText(shoppingCartToSetAccount.getData().getDefault_conginsee().getArea_name() + 
											" " + shoppingCartToSetAccount.getData().getDefault_conginsee().getAddress());
									 txShippingFee.setText("+" + shoppingCartToSetAccount.getData().getShipping_fee());
								 }
								 else
								 {
									initShouhuoAddressNoAddress();
									txShippingFee.setText("+0.00");
									city = null;
									address_id = null;
								 }
									
								// Unlike the other two adapters, this one also receives cartIds
								// and is not given this activity as a callback.
								ConformOrderShoppingCartAdapter conformOrderShoppingCartAdapter = new 
										ConformOrderShoppingCartAdapter(
												getContext(), shoppingCartToSetAccount,
												txTotalPrice, txShippingFee, cartIds, txBaoshuiFree, txNormalFree);
								lvConformOrderGoods.setAdapter(conformOrderShoppingCartAdapter);
								// The button count is the number of cart rows in the response, for
								// example "确认(3)" for three rows.
								btnSetAccount.setText("确认(" + shoppingCartToSetAccount.getData().getCarts().size() + ")");
							}
							
						}else 
						{
							Utils.toastShowTips(getActivity(), "网络连接失败");
						}
					}catch (Exception e) 
					{
						Utils.toastShowTips(getActivity(), "系统异常");
						e.printStackTrace();
					}
				}
				public void onFailure(Throwable t, int errorNo, String strMsg) 
				{
					super.onFailure(t, errorNo, strMsg);
					Utils.toastShowTips(getActivity(), "网络不可用");
					progress.dismiss();
				}
			});
			
		}else if(isFromTuan)
		{
			Log.e("**************initContent()*************", goods);
			// Tuan flow. Unlike the other two, a status other than "1" produces its own toast.
			final CustomProgressDialog progress = new CustomProgressDialog(this);
			HttpRequestManager.create().tuanSetAccount(getContext(), USER_ID, bargainId, groupId, goods,
					new AjaxCallBack<String>()
			{
				
				public void onStart() 
				{
					super.onStart();
					progress.show();
				}
				
				public void onSuccess(String t) 
				{
					super.onSuccess(t);
					progress.dismiss();
					Log.e("***************tuanSetAccount***************", t);
					try 
					{
						if(!StringUtils.isEmpty(t))
						{
							TuanSetAccountParser tuanSetAccountParser = new TuanSetAccountParser();
							tuanSetAccount = tuanSetAccountParser.parseTuanSetAccount(t);
							
							if("1".equals(tuanSetAccount.getStatus()))
							{
								ImageLoader.getInstance().displayImage(IMAGE_URL + 
										tuanSetAccount.getData().getLogo(),
											imageSellerIcon, options);
								txSellerName.setText(tuanSetAccount.getData().getStore_name());
								txConformOrderWangwang.setText(tuanSetAccount.getData().getWangwang());
									//有地址
									if(tuanSetAccount.getData().getUserAddress().getAddress_id() != null)
									{
										initShouhuoAddressHasAddress();
										userAddress = tuanSetAccount.getData().getUserAddress();
										city = tuanSetAccount.getData().getUserAddress().getCity();
										address_id = tuanSetAccount.getData().getUserAddress().getAddress_id();
										realName = tuanSetAccount.getData().getUserAddress().getReal_name();
										idCard = tuanSetAccount.getData().getUserAddress().getId_card();
										txConginsee.setText("收件人：" + tuanSetAccount.getData().getUserAddress().getConsignee());
										txConginseeMobile.setText(tuanSetAccount.getData().getUserAddress().getMobile());
										txAddress.setText(tuanSetAccount.getData().getUserAddress().getArea_name() + 
												" " + tuanSetAccount.getData().getUserAddress().getAddress());
										 txShippingFee.setText("+" + tuanSetAccount.getData().getShipping_fee());
										 // Both address branches label the button from the same
										 // string resource, filled with the number of goods in the
										 // response.
										 btnSetAccount.setText(String.format(getContext().getResources().
													getString(R.string.set_account_conform_counts), 
													tuanSetAccount.getData().getGoods().size()));
									}else
									{
										initShouhuoAddressNoAddress();
										txShippingFee.setText("+0.00");
										city = null;
										address_id = null;
										userAddress = null;
										btnSetAccount.setText(String.format(getContext().getResources().
												getString(R.string.set_account_conform_counts), 
												tuanSetAccount.getData().getGoods().size()));
									}
								
									// The Tuan response's coupons replace the list's contents, and
									// the row shows their count in the same two-style format as
									// the immediate-buy branch.
									if(tuanSetAccount.getData().getCoupon().size() > 0)
									{
										txCouponUnUse.setVisibility(View.VISIBLE);
										txGoCoupon.setVisibility(View.VISIBLE);
										couponDatas.clear();
										couponDatas.addAll(tuanSetAccount.getData().getCoupon());
										SpannableString styledText = new  SpannableString("优惠券：" 
												+ tuanSetAccount.getData().getCoupon().size() + "张未使用");
										styledText.setSpan(new TextAppearanceSpan(ConformOrderForGoodsActivity.this, 
												R.style.Text_price_total), 0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										styledText.setSpan(new TextAppearanceSpan(ConformOrderForGoodsActivity.this, 
												R.style.Text_price_price), 4, styledText.length(), 
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										txCouponUnUse.setText(styledText);
									}else
									{
										txCouponUnUse.setVisibility(View.GONE);
										txGoCoupon.setVisibility(View.GONE);
									}
									
									// city is passed at its current value. Reassigning the field
									// later does not change what the adapter already holds.
									ConformOrderTuanAdapter tuanAdapter = new ConformOrderTuanAdapter( 
												tuanSetAccount, ConformOrderForGoodsActivity.this,
												txTotalPrice, txShippingFee, city
												, bargainId, groupId, txBaoshuiFree, txNormalFree,
												btnSetAccount, txGoodCount, txGoodTotalPrice);
									
										tuanAdapter.setCallBack(ConformOrderForGoodsActivity.this);
										lvConformOrderGoods.setAdapter(tuanAdapter);
										
									
							}else
							{
								Utils.toastShowTips(getActivity(), "获取数据失败~");
							}
						}else 
						{
							Utils.toastShowTips(getActivity(), "网络连接失败");
						}
					}catch (Exception e) 
					{
						Utils.toastShowTips(getActivity(), "系统异常");
						e.printStackTrace();
					}
				}
				
				public void onFailure(Throwable t, int errorNo, String strMsg) 
				{
					super.onFailure(t, errorNo, strMsg);
					Utils.toastShowTips(getActivity(), "网络不可用");
					progress.dismiss();
				}
			});
		}
		
	}

	/**
	 * Swaps the address block to the has-address layout and rebinds txConginsee, txConginseeMobile
	 * and txAddress to the newly inflated views. Callers set those views' text only after calling
	 * this.
	 */
	private void initShouhuoAddressHasAddress() 
	{
		// Inflated without a parent. The layout params are set after addView so the block fills
		// the container.
		View hasAddressView = LayoutInflater.from(getContext()).inflate(
				R.layout.view_conform_order_has_address, null, false);
		// Clearing first keeps only one address layout inside the block at a time. It also ensures
		// that the findViewById calls below can only find the views just added.
		llShouhuoAddress.removeAllViews();
		llShouhuoAddress.addView(hasAddressView);
		hasAddressView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		
		// Looked up on the whole activity. This works because the previous address layout was
		// removed above.
		txConginsee = (TextView) findViewById(R.id.tx_edit_shouhuo_shouhuo_person);
		txConginseeMobile = (TextView) findViewById(R.id.tx_edit_shuohuo_phone_number);
		txAddress = (TextView) findViewById(R.id.tx_edit_shuohuo_address_address);
		// Replaces any earlier listener on the block. In this state the picker is always told that
		// addresses exist.
		llShouhuoAddress.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(ConformOrderForGoodsActivity.this, 
						ProfileAddressActivity.class);
				intent.putExtra(HAS_ADDRESS, true);
				intent.putExtra(IS_FROM_CONFORMORDER, true);
				startActivityForResult(intent, FOR_ADDRESS_REQUEST_CODE);
			}
		});
	}

	/**
	 * Swaps the address block to the no-address layout and installs a click listener that opens
	 * the address picker. The picker is told whether the user already has addresses.
	 */
	private void initShouhuoAddressNoAddress() 
	{
		View noAddressView = LayoutInflater.from(getContext()).inflate(
				R.layout.view_conform_order_no_address, null, false);
		llShouhuoAddress.removeAllViews();
		llShouhuoAddress.addView(noAddressView);
		noAddressView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		
		llShouhuoAddress.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(ConformOrderForGoodsActivity.this, ProfileAddressActivity.class);
				// Until an address result has come back, the has_address flag ("1") of the
				// immediate-buy or cart response decides; in the Tuan flow neither response
				// exists, so false is sent. After a result, the size of the returned address list
				// decides.
				if(isFirstChangeAddress)
				{
					if((immediatelyBuy != null && "1".equals(immediatelyBuy.getData().getHas_address()))
							|| (shoppingCartToSetAccount !=null && "1".equals(shoppingCartToSetAccount.getData().getHas_address())))
					{
						intent.putExtra(HAS_ADDRESS, true);
					}else
					{
						intent.putExtra(HAS_ADDRESS, false);
					}
				}else
				{
					if(allAddress != null && allAddress.getData().size() > 0)
					{
						intent.putExtra(HAS_ADDRESS, true);
					}else
					{
						intent.putExtra(HAS_ADDRESS, false);
					}
				}

				// Both listeners mark the launch as coming from this screen, and both expect the
				// result under FOR_ADDRESS_REQUEST_CODE.
				intent.putExtra(IS_FROM_CONFORMORDER, true);
				startActivityForResult(intent, FOR_ADDRESS_REQUEST_CODE);
				
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Handles both pickers. Address results are recognised by request code, but coupon results
		// only by result code, so both coupon checks run for every non-null data Intent. A null
		// data Intent changes nothing.
		int count = 0;
		// One dialog shared by whichever fee request below is sent.
		final CustomProgressDialog progress = new CustomProgressDialog(this);		
		if(data != null)
		{
			if(FOR_ADDRESS_REQUEST_CODE == requestCode)
			{
				allAddress = (AllAddress) data.getSerializableExtra("address");
				// From now on, the no-address listener reads allAddress instead of the first
				// settlement response.
				isFirstChangeAddress = false;
				
				// Finds the address marked default ("1"). If several are marked, the last one
				// wins, and count records how many matched.
				for(int i = 0; i < allAddress.getData().size(); i++)
				{
					//查询默认地址
					if("1".equals(allAddress.getData().get(i).getDefault_address()))
					{
						userAddress = allAddress.getData().get(i);
						count++;
					}
				}
				/** 代表无默认地址*/
				if(count < 1)
				{
					initShouhuoAddressNoAddress();
					city = null;
					address_id = null;
					idCard = null;
					realName = null;
					userAddress = null;
					txShippingFee.setText("+0.00");
					setPrice();
					return;
				}else 
				{
					// The layout is rebuilt before the text is set, for the same view-binding
					// reason as in initContent.
					initShouhuoAddressHasAddress();
					city = userAddress.getCity();
					address_id = userAddress.getAddress_id();
					realName = userAddress.getReal_name();
					idCard = userAddress.getId_card();
					txConginsee.setText("收件人：" + userAddress.getConsignee());
					txConginseeMobile.setText(userAddress.getMobile());
					txAddress.setText(userAddress.getArea_name() + " " + userAddress.getAddress());
					if(isImmediatelyBuy)
					{
						// The immediate-buy fee is requested for the first cart row's gn_id,
						// goods_id and goods_num and the new city. On success the fee text is
						// written first, then callBackCouponDatas reprices through setPrice, which
						// reads that text.
						HttpRequestManager.create().immediatelyBuyGetShippingFee(getContext(), USER_ID, 
								immediatelyBuy.getData().getCarts().get(0).getGn_id(), 
								immediatelyBuy.getData().getCarts().get(0).getGoods_id(),
								immediatelyBuy.getData().getCarts().get(0).getGoods_num(), 
								userAddress.getCity(), new AjaxCallBack<String>() 
						{
							public void onStart() 
							{
								super.onStart();
								progress.show();
							}
							
							public void onSuccess(String t) 
							{
								super.onSuccess(t);
								progress.dismiss();
								Log.e("*********************immediatelyBuyGetShippingFee*********", t);
								
								try 
								{
									if(!StringUtils.isEmpty(t))
									{
										ShippingFeeParser shippingFeeParser = new ShippingFeeParser();	
										ShippingFee shippingFee = shippingFeeParser.parseShippingFee(t);
										 txShippingFee.setText("+" + shippingFee.getData().getShipping_fee());
										 callBackCouponDatas(shippingFee.getData().getCoupon());
									}else 
									{
										Utils.toastShowTips(getContext(), "网络连接失败");
									}
								}catch (Exception e) 
								{
									Utils.toastShowTips(getContext(), "系统异常");
									e.printStackTrace();
								}
							}
							
							public void onFailure(Throwable t, int errorNo, String strMsg) 
							{
								super.onFailure(t, errorNo, strMsg);
								Utils.toastShowTips(getContext(), "网络不可用");
								progress.dismiss();
							}
						});
					}
					else if(isFromShoppingCart)
					{
						
						// The cart fee is requested for the new city and cartIds. The result goes
						// to setShoppingCartTotalPrice, which applies no coupon.
						HttpRequestManager.create().shoppingCartToGetShippingFee(getContext(), USER_ID
								, userAddress.getCity(), cartIds, new AjaxCallBack<String>() 
						{
							public void onStart() 
							{
								super.onStart();
								progress.show();
							}
							
							public void onSuccess(String t) 
							{
								super.onSuccess(t);
								progress.dismiss();
								Log.e("*********************shoppingCartToGetShippingFee*********", t);
								
								try 
								{
									if(!StringUtils.isEmpty(t))
									{
										ShippingFeeParser shippingFeeParser = new ShippingFeeParser();	
										ShippingFee shippingFee = shippingFeeParser.parseShippingFee(t);
										 txShippingFee.setText("+" + shippingFee.getData().getShipping_fee());
										 setShoppingCartTotalPrice(shippingFee);
									}else 
									{
										Utils.toastShowTips(getContext(), "网络连接失败");
									}
								}catch (Exception e) 
								{
									Utils.toastShowTips(getContext(), "系统异常");
									e.printStackTrace();
								}
							}
							
							public void onFailure(Throwable t, int errorNo, String strMsg) 
							{
								super.onFailure(t, errorNo, strMsg);
								Utils.toastShowTips(getContext(), "网络不可用");
								progress.dismiss();
							}
						});
					}
					else if(isFromTuan)
					{
						Log.e("**************onActivityResult****tuanGetShippingFee*********", goods);
						// Uses the city field, just set from the new default address above.
						HttpRequestManager.create().tuanGetShippingFee(getContext(), USER_ID, bargainId, city,
								groupId, goods, new AjaxCallBack<String>() 
						{
							public void onStart() 
							{
								super.onStart();
								progress.show();
							}
							
							public void onSuccess(String t) 
							{
								super.onSuccess(t);
								progress.dismiss();
								Log.e("*********************tuanGetShippingFee*********", t);
								
								try 
								{
									if(!StringUtils.isEmpty(t))
									{
										ShippingFeeParser shippingFeeParser = new ShippingFeeParser();	
										ShippingFee shippingFee = shippingFeeParser.parseShippingFee(t);
										 txShippingFee.setText("+" + shippingFee.getData().getShipping_fee());
										 
										 // The refreshed coupon list replaces the old one and the
										 // price is recomputed from the fee written on the line
										 // above.
										 callBackCouponDatas(shippingFee.getData().getCoupon());
									}else 
									{
										Utils.toastShowTips(getContext(), "网络连接失败");
									}
								}catch (Exception e) 
								{
									Utils.toastShowTips(getContext(), "系统异常");
									e.printStackTrace();
								}
							}
							
							public void onFailure(Throwable t, int errorNo, String strMsg) 
							{
								super.onFailure(t, errorNo, strMsg);
								Utils.toastShowTips(getContext(), "网络不可用");
								progress.dismiss();
							}
						});
					}
				}
			}
			// Coupon chosen: UC_ID is kept for the submit request and the coupon's worth_amount,
			// parsed as a double, is applied by setPrice.
			if(resultCode == ProfileCouponOfUseActivity.RESULT_CODE_FRO_COUPON)
			{
				CouponData couponData =(CouponData) data.getSerializableExtra("resultForConformOrder");
				UC_ID = couponData.getUc_id();
				couponWorthMonthey = Double.parseDouble(couponData.getWorth_amount());
				setPrice();
			}
			
			// Coupon cancelled: the worth drops to 0 and UC_ID to null, so setPrice and the submit
			// step treat the order as having no coupon.
			if(resultCode == ProfileCouponOfUseActivity.RESULT_CODE_CANCER_COUPON)
			{
				couponWorthMonthey = 0.0;
				UC_ID = null;
				txGoCoupon.setText("未使用");
				setPrice();
			}
		}
		
	}

	/**
	 * 设置总价格
	 */
	private void setPrice() 
	{
		// Recomputes the goods total from the stored response of the active flow, takes the fee
		// from txShippingFee's text, then applies the coupon. Example: goods 2 × 49.90 = 99.80,
		// fee "+10.00", coupon 20 gives 99.80 + 10.00 − 20 = 89.80. A coupon of 120 covers the
		// goods fully and leaves just the fee, 10.00.
		double totalGoodPrice = 0.00;
		// substring(1) drops the leading "+", for example "+10.00" becomes 10.00.
		double shippingFee = Double.parseDouble(txShippingFee.getText().toString().substring(1));
		double totalPrice;
		
		if(isImmediatelyBuy)
		{
			for(int i = 0; i < immediatelyBuy.getData().getCarts().size(); i++)
			{
				// Immediate-buy and cart rows carry price and goods_num as strings, so each is
				// parsed before multiplying.
				totalGoodPrice += Double.parseDouble(immediatelyBuy.getData().getCarts().get(i).getPrice())
						* Integer.parseInt(immediatelyBuy.getData().getCarts().get(i).getGoods_num());
			}
			
		}else if(isFromShoppingCart)
		{
			for(int i = 0; i < shoppingCartToSetAccount.getData().getCarts().size(); i++)
			{
				totalGoodPrice += Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(i).getPrice())
						* Integer.parseInt(shoppingCartToSetAccount.getData().getCarts().get(i).getGoods_num());
			}
		}else if(isFromTuan)
		{
			for(int i = 0; i < tuanSetAccount.getData().getGoods().size(); i++)
			{
				// Tuan goods expose price and count as numbers, so no parsing is needed here.
				totalGoodPrice += tuanSetAccount.getData().getGoods().get(i).getPrice() * 
						tuanSetAccount.getData().getGoods().get(i).getGoods_num();
			}
			
		}
		
		// The coupon only reduces the goods part. When it is worth at least the goods total, the
		// payable amount is the shipping fee alone, never less.
		if(couponWorthMonthey > 0)
		{
			if(couponWorthMonthey >= totalGoodPrice)
			{
				totalPrice = shippingFee;
				txGoCoupon.setText("已全额抵用");
			}else
			{
				totalPrice = totalGoodPrice + shippingFee - couponWorthMonthey;
				txGoCoupon.setText("已抵用" + couponWorthMonthey + "元");
			}
			
			txCouponUnUse.setText("优惠券：");
			
		}else 
		{
			// With no coupon applied, the row shows how many coupons are available, or is hidden
			// when there are none.
			if(couponDatas.size() > 0)
			{
				txGoCoupon.setText("未使用");
				totalPrice = totalGoodPrice + shippingFee;
				txCouponUnUse.setVisibility(View.VISIBLE);
				
				SpannableString styledText = new  SpannableString("优惠券：" + 
						couponDatas.size() + "张未使用");
				styledText.setSpan(new TextAppearanceSpan(ConformOrderForGoodsActivity.this, 
						R.style.Text_price_total), 0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new TextAppearanceSpan(ConformOrderForGoodsActivity.this, 
						R.style.Text_price_price), 4, styledText.length(), 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				txCouponUnUse.setText(styledText);
				
			}else
			{
				txGoCoupon.setVisibility(View.GONE);
				txCouponUnUse.setVisibility(View.GONE);
				
			}
			// Set again after the inner branches, so the no-coupon total is the same whether or
			// not coupons are available.
			totalPrice = totalGoodPrice + shippingFee;
		}

		// Rounded through a two-decimal string. Locale.US keeps "." as the decimal point, which
		// Double.parseDouble needs. The label then prints the double, so 89.80 shows as "89.8".
		BigDecimal b = new BigDecimal(totalGoodPrice);    
		totalGoodPrice = Double.parseDouble(String.format(Locale.US, "%.2f", b));
		// "总价:" is three characters, so those three take the total style and the rest, from the
		// space before "¥", takes the price style.
		SpannableString spanStringGoodTotalPrice = new SpannableString("总价: ¥ " + totalGoodPrice);
		spanStringGoodTotalPrice.setSpan(new TextAppearanceSpan(this, R.style.Text_price_total), 
				0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		spanStringGoodTotalPrice.setSpan(new TextAppearanceSpan(this, R.style.Text_price_price), 
				3, spanStringGoodTotalPrice.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txGoodTotalPrice.setText(spanStringGoodTotalPrice, BufferType.SPANNABLE);
		
		b = new BigDecimal(totalPrice);    
		totalPrice = Double.parseDouble(String.format(Locale.US, "%.2f", b));
		// The first nine characters, "总价(含运费): ", take the total style, and "¥" plus the amount
		// take the price style.
		SpannableString spanString = new SpannableString("总价(含运费): ¥" + totalPrice);
		spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 
				0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 
				9, spanString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txTotalPrice.setText(spanString, BufferType.SPANNABLE);
	}

	@Override
	public void onClick(View v) 
	{
		// The confirm button checks, in order, the payment method, the address and, for bonded
		// goods, the real-name data, then submits for the active flow. The back button just closes
		// the screen.
		switch (v.getId()) 
		{
		case R.id.btn_shopping_cart_goto_jiesuan:
			final CustomProgressDialog progress = new CustomProgressDialog(this);
			leaveMessage =  etLeaveMessage.getText().toString();
			// PAY_ID is "0" only after the checked payment box was unchecked. The field starts at
			// "1".
			if("0".equals(PAY_ID))
			{
				Utils.toastShowTips(getContext(), "请选择支付方式 ！");
				
			}else if(city == null || address_id == null)
			{
				Utils.toastShowTips(getContext(), "请添加收货地址！");
			}
			else 
			{
				if(isFromTuan)
				{
					// 含有保税商品时需要收货人的真实姓名和身份证号
					boolean hasBonded = false;
					// One goods row with is_bonded "1" is enough to require the real name and id
					// card.
					for(int i = 0; i < tuanSetAccount.getData().getGoods().size(); i++)
					{
						if("1".equals(tuanSetAccount.getData().getGoods().get(i).getIs_bonded()))
						{
							hasBonded = true;
							break;
						}
					}
					if(hasBonded)
					{
						// A value that is only spaces counts as missing.
						if(realName == null || "".equals(realName.trim())
								|| idCard == null || "".equals(idCard.trim()))
						{
							bondedGoodRemindDialog = new BondedGoodRemindDialog(getContext(), 
									new MyDialogOkListener());
							bondedGoodRemindDialog.show();
							// This break leaves the whole switch, not just the if, so no order is
							// submitted. The dialog's OK takes the user to complete the address
							// instead.
							break;
						}	
					}
				}else if(isImmediatelyBuy)
				{
					// This flow holds a single item, so only cart row 0 is checked. The cart flow
					// makes no bonded check at all.
					if("1".equals(immediatelyBuy.getData().getCarts().get(0).getIs_bonded()))
					{
						if(realName == null || "".equals(realName.trim())
								|| idCard == null || "".equals(idCard.trim()))
						{
							bondedGoodRemindDialog = new BondedGoodRemindDialog(getContext(), 
									new MyDialogOkListener());
							bondedGoodRemindDialog.show();
							break;
						}	
					}
				}
				
				if(isImmediatelyBuy)
				{
					// Sends the first row's ids and quantity, the address, payment method,
					// message, platform and UC_ID, which is null when no coupon is applied.
					HttpRequestManager.create().immediatelyBuySubmitOrder(getContext() 
							, USER_ID, immediatelyBuy.getData().getCarts().get(0).getGn_id(), 
							immediatelyBuy.getData().getCarts().get(0).getGoods_id(), 
							immediatelyBuy.getData().getCarts().get(0).getGoods_num(), 
							address_id, PAY_ID, leaveMessage, ORDER_PLATFORM, UC_ID, new AjaxCallBack<String>() 
					{
						
						public void onStart() 
						{
							super.onStart();
							progress.show();
						}
						
						public void onSuccess(String t) 
						{
							super.onSuccess(t);
							progress.dismiss();
							Log.e("*****************immediatelyBuySubmitOrder*********", t);
							try 
							{
								if(!StringUtils.isEmpty(t))
								{
									SubmitOrderParser submitOrderParser = new SubmitOrderParser();
									SubmitOrder submitOrder = submitOrderParser.parseSubmitOrder(t);
									
									if("1".equals(submitOrder.getStatus()))
									{
										String price = submitOrder.getData().getOrder_amount();
										String goodName = immediatelyBuy.getData().getCarts().get(0).getGoods_name();
										String outTradeNo = submitOrder.getData().getOrder_sn();
										// An order amount of zero or less, for example "0.00"
										// after a coupon covers everything and the fee is 0, needs
										// no payment, so the order list opens instead.
										if(Double.parseDouble(submitOrder.getData().getOrder_amount()) <= 0)
										{
											Intent intent = new Intent(getActivity(), ProfileOrderActivity.class);
											startActivity(intent);
											
										}else
										{
											// PAY_ID picks the payment helper. The order number
											// serves as the trade number, and the first item's
											// name as both subject and body.
											if(PAY_ID_ZHIFUBAO.equals(PAY_ID))
											{
												/** 支付宝支付*/
												AliPayUtil aliPayUtil = new AliPayUtil(getActivity(),  
														submitOrder.getData().getOrder_sn(), 
														Utils.getUserInfo(getApplicationContext()).getId());
												aliPayUtil.pay(submitOrder.getData().getOrder_sn(), goodName, goodName, price);
												
											}else if(PAY_ID_WEIXIN.equals(PAY_ID))
											{
												/** 微信支付*/
												WChatPayUtil payUtil = new WChatPayUtil(getActivity(),
														goodName, outTradeNo, outTradeNo, price); 
												payUtil.pay();
											}
										}
									}else 
									{
										ToastUtils.showLongToast(ConformOrderForGoodsActivity.this, submitOrder.getMessage());
									}
									
								}else 
								{
									Utils.toastShowTips(getContext(), "网络连接失败");
								}
							}catch (Exception e) 
							{
								Utils.toastShowTips(getContext(), "系统异常");
								e.printStackTrace();
							}
						}
						
						public void onFailure(Throwable t, int errorNo,
								String strMsg) 
						{
							super.onFailure(t, errorNo, strMsg);
							Utils.toastShowTips(getContext(), "网络不可用");
							progress.dismiss();
						}
					});
					
				}else if(isFromShoppingCart)
				{
					
					// The cart submit carries cartIds but no UC_ID. There is no zero-amount
					// branch, and the screen finishes after the payment helper has been started.
					HttpRequestManager.create().shoppingCartSubmitOrder(getContext(), 
							USER_ID, address_id, PAY_ID, ORDER_PLATFORM,
							leaveMessage, cartIds, new AjaxCallBack<String>() 
					{
						
						public void onStart() 
						{
							super.onStart();
							progress.show();
						}
						
						public void onSuccess(String t) 
						{
							super.onSuccess(t);
							progress.dismiss();
							Log.e("*****************shoppingCartSubmitOrder*********", t);
							try 
							{
								if(!StringUtils.isEmpty(t))
								{
									SubmitOrderParser submitOrderParser = new SubmitOrderParser();
									SubmitOrder submitOrder = submitOrderParser.parseSubmitOrder(t);
									
									if("1".equals(submitOrder.getStatus()))
									{
										String price = submitOrder.getData().getOrder_amount();
										String goodName = shoppingCartToSetAccount.getData().getCarts().get(0).getGoods_name();
										String outTradeNo = submitOrder.getData().getOrder_sn();
										
										if(PAY_ID_ZHIFUBAO.equals(PAY_ID))
										{
											/** 支付宝支付*/
											AliPayUtil aliPayUtil = new AliPayUtil(getActivity(),  
													submitOrder.getData().getOrder_sn(), 
													Utils.getUserInfo(getApplicationContext()).getId());
											aliPayUtil.getOutTradeNo();
											aliPayUtil.pay(submitOrder.getData().getOrder_sn(), goodName, goodName, price);
										}else if(PAY_ID_WEIXIN.equals(PAY_ID))
										{
											/** 微信支付*/
											WChatPayUtil payUtil = new WChatPayUtil(getActivity(),
													goodName, outTradeNo, outTradeNo, price); 
											payUtil.pay();
										}
										
										// Closes this screen once the cart order has been created
										// and payment handed off.
										finish();
									}else 
									{
										ToastUtils.showLongToast(ConformOrderForGoodsActivity.this, submitOrder.getMessage());
									}
								}else 
								{
									Utils.toastShowTips(getContext(), "网络连接失败");
								}
							}catch (Exception e) 
							{
								Utils.toastShowTips(getContext(), "系统异常");
								e.printStackTrace();
							}
						}
						
						public void onFailure(Throwable t, int errorNo,
								String strMsg) 
						{
							super.onFailure(t, errorNo, strMsg);
							Utils.toastShowTips(getContext(), "网络不可用");
							progress.dismiss();
						}
					});
				}else if(isFromTuan)
				{
					
					// The Tuan submit carries goods and UC_ID, and it follows the same zero-amount
					// and payment rules as immediate buy.
					HttpRequestManager.create().tuanSubmitOrder(getContext(), USER_ID, 
							bargainId, groupId, address_id, PAY_ID, 
							ORDER_PLATFORM, leaveMessage, goods,UC_ID, new AjaxCallBack<String>()
					{
						public void onStart() 
						{
							super.onStart();
							progress.show();
						}
						
						public void onSuccess(String t) 
						{
							super.onSuccess(t);
							progress.dismiss();
							Log.e("*****************tuanSubmitOrder*********", t);
							try 
							{
								if(!StringUtils.isEmpty(t))
								{
									SubmitOrderParser submitOrderParser = new SubmitOrderParser();
									SubmitOrder submitOrder = submitOrderParser.parseSubmitOrder(t);
									
									if("1".equals(submitOrder.getStatus()))
									{
										String price = submitOrder.getData().getOrder_amount();
										// The first goods row's name is used for the payment
										// subject and body.
										String goodName = tuanSetAccount.getData().getGoods().get(0).getGoods_name();
										String outTradeNo = submitOrder.getData().getOrder_sn();
										
										if(Double.parseDouble(submitOrder.getData().getOrder_amount()) <= 0)
										{
											Intent intent = new Intent(getActivity(), ProfileOrderActivity.class);
											startActivity(intent);
											
										}else 
										{
											if(PAY_ID_ZHIFUBAO.equals(PAY_ID))
											{
												/** 支付宝支付*/
												AliPayUtil aliPayUtil = new AliPayUtil(getActivity(),  
														submitOrder.getData().getOrder_sn(), 
														Utils.getUserInfo(getApplicationContext()).getId());
												aliPayUtil.pay(submitOrder.getData().getOrder_sn(), goodName, goodName, price);
												
											}else if(PAY_ID_WEIXIN.equals(PAY_ID))
											{
												/** 微信支付*/
												WChatPayUtil payUtil = new WChatPayUtil(getActivity(),
														goodName, outTradeNo, outTradeNo, price); 
												payUtil.pay();
											}
										}
									}else 
									{
										ToastUtils.showLongToast(ConformOrderForGoodsActivity.this, submitOrder.getMessage());
									}
									
								}else 
								{
									Utils.toastShowTips(getContext(), "网络连接失败");
								}
							}catch (Exception e) 
							{
								Utils.toastShowTips(getContext(), "系统异常");
								e.printStackTrace();
							}
						}
						
						public void onFailure(Throwable t, int errorNo,
								String strMsg) 
						{
							super.onFailure(t, errorNo, strMsg);
							Utils.toastShowTips(getContext(), "网络不可用");
							progress.dismiss();
						}
					});
				}
				
			}
			
			break;
		case R.id.title_back:
			
			finish();
			
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 从购物车过来
	 */
	private void setShoppingCartTotalPrice(ShippingFee shippingFee )
	{
		setAccountPrice = 0.00;
		
		for(int i = 0; i < shoppingCartToSetAccount.getData().getCarts().size(); i++)
		{
			setAccountPrice += Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(i).getPrice())
					* Integer.parseInt(shoppingCartToSetAccount.getData().getCarts().get(i).getGoods_num());
		}
		
		setAccountPrice += Double.parseDouble(shippingFee.getData().getShipping_fee());
	
		SpannableString spanString = new SpannableString("总价：" + " ¥" + setAccountPrice);
		spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 
				0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 
				3, spanString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txTotalPrice.setText(spanString, BufferType.SPANNABLE);
	}
	
	protected void setTuanTotalPrice(double shippingFee)
	{
		// Sums price × goods_num over the Tuan goods, adds the given fee, rounds to two decimals
		// and writes the with-fee label without applying any coupon. Example: 2 × 15 with fee 6
		// gives "总价(含运费): ¥36.0".
		setAccountPrice = 0.00;
		
		for(int i = 0; i < tuanSetAccount.getData().getGoods().size(); i++)
		{
			setAccountPrice+= tuanSetAccount.getData().getGoods().get(i).getPrice() 
					* tuanSetAccount.getData().getGoods().get(i).getGoods_num();
		}
		
		setAccountPrice += shippingFee;
		BigDecimal b = new BigDecimal(setAccountPrice);    
		setAccountPrice = Double.parseDouble(String.format(Locale.US, "%.2f", b));
		SpannableString spanString = new SpannableString("总价(含运费): ¥" + setAccountPrice);
		spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 
				0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 
				9, spanString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txTotalPrice.setText(spanString, BufferType.SPANNABLE);
		
		
	}
	
	protected void onResume() 
	{
		super.onResume();
		// Paired with onPause: both use the same page name, so the analytics library can time this
		// screen.
		MobclickAgent.onPageStart("确认订单");
		MobclickAgent.onResume(this);   //统计时长
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPageEnd("确认订单");
		MobclickAgent.onPause(this);
	}

	/**
	 * OK on the bonded-goods dialog opens the address screen in completion mode for the current
	 * userAddress. The result returns under FOR_ADDRESS_REQUEST_CODE, where real name and id card
	 * are read again from the new default.
	 */
	class MyDialogOkListener implements OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			bondedGoodRemindDialog.dismiss();
			Intent intent = new Intent(ConformOrderForGoodsActivity.this, 
					ProfileAddressActivity.class);
			intent.putExtra(HAS_ADDRESS, false);
			intent.putExtra(IS_FROM_CONFORMORDER, true);
			intent.putExtra(TO_PERFACT_ADDRESS, userAddress);
			intent.putExtra(IS_TO_PERFACT_ADDRESS, true);
			ConformOrderForGoodsActivity.this.startActivityForResult(intent, FOR_ADDRESS_REQUEST_CODE);
			
		}
	}
	
	@Override
	protected Context getContext() 
	{
		// This activity itself is returned as both Context and Activity for the base class.
		return this;
	}

	@Override
	protected Activity getActivity() 
	{
		return this;
	}

	/**
	 * An empty list empties couponDatas and hides the coupon row. A non-empty one replaces
	 * couponDatas. Either way the price is then recomputed from the current fee text.
	 */
	@Override
	public void callBackCouponDatas(List<CouponData> callBackCouponDatas) 
	{
		
		// The list must be non-null, since its size is read first.
		if(callBackCouponDatas.size() > 0)
		{
			txCouponUnUse.setVisibility(View.VISIBLE);
			txGoCoupon.setVisibility(View.VISIBLE);
			couponDatas.clear();
			couponDatas.addAll(callBackCouponDatas);
			SpannableString styledText = new  SpannableString("优惠券：" + 
					couponDatas.size() + "张未使用");
			styledText.setSpan(new TextAppearanceSpan(ConformOrderForGoodsActivity.this, 
					R.style.Text_price_total), 0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new TextAppearanceSpan(ConformOrderForGoodsActivity.this, 
					R.style.Text_price_price), 4, styledText.length(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txCouponUnUse.setText(styledText);
		}else
		{
			couponDatas.clear();
			txCouponUnUse.setVisibility(View.GONE);
			txGoCoupon.setVisibility(View.GONE);
		}
		
		// setPrice reads txShippingFee, so callers update the fee text before calling this.
		setPrice();
	}
	
	@Override
	public void callBackTotalGoodPrice(double totalGoodPrice, double shippingFee) 
	{
		
		// Applies the same coupon rule and two-decimal formatting as setPrice, but with goods
		// total and fee supplied by the list adapter instead of being recomputed from the
		// response. The coupon-count row is left alone. Example: goods 50, fee 0, coupon 60 gives
		// total 0.0 and "已全额抵用".
		double totalPrice;
		
		if(couponWorthMonthey > 0 )
		{
			if(couponWorthMonthey >= totalGoodPrice)
			{
				totalPrice = shippingFee;
				txGoCoupon.setText("已全额抵用");
			}else
			{
				totalPrice = totalGoodPrice + shippingFee - couponWorthMonthey;
				txGoCoupon.setText("已抵用" + couponWorthMonthey + "元");
			}
		}
		else
		{
			txGoCoupon.setText("未使用");
			totalPrice = totalGoodPrice + shippingFee;
		}
		
		BigDecimal b = new BigDecimal(totalGoodPrice);    
		totalGoodPrice = Double.parseDouble(String.format(Locale.US, "%.2f", b));
		SpannableString spanStringGoodTotalPrice = new SpannableString("总价: ¥ " + totalGoodPrice);
		spanStringGoodTotalPrice.setSpan(new TextAppearanceSpan(this, R.style.Text_price_total), 
				0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		spanStringGoodTotalPrice.setSpan(new TextAppearanceSpan(this, R.style.Text_price_price), 
				3, spanStringGoodTotalPrice.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txGoodTotalPrice.setText(spanStringGoodTotalPrice, BufferType.SPANNABLE);
		
		b = new BigDecimal(totalPrice);    
		totalPrice = Double.parseDouble(String.format(Locale.US, "%.2f", b));
		SpannableString spanString = new SpannableString("总价(含运费): ¥" + totalPrice);
		spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 
				0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 
				9, spanString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txTotalPrice.setText(spanString, BufferType.SPANNABLE);
	}
	
	@Override
	public void callBackGoodCount(int goodCount) 
	{
		// Example: a count of 3 shows "共3件商品".
		txGoodCount.setText("共" + goodCount + "件商品");
	}

	/**
	 * Copies the shop text from the active flow's response to the clipboard when the copy dialog
	 * is confirmed. In the cart flow nothing is copied.
	 */
	class MyCopyDialogOkListener implements OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			copyDialog.dismiss();
			ClipboardManager clipboard = 
					(ClipboardManager) getSystemService(ConformOrderForGoodsActivity.this.CLIPBOARD_SERVICE);
			if(isImmediatelyBuy)
			{
				clipboard.setText(immediatelyBuy.getData().getStore().getWangwang());
			}else if(isFromTuan)
			{
				clipboard.setText(tuanSetAccount.getData().getWangwang());
			}
			
		}
	}
}
