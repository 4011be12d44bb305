/*
 * Shows an order-confirmation screen for the cart ids passed in the launching intent, then submits
 * the order and hands the result to an Alipay or WeChat payment helper. initContent sends a settle
 * request, and its parsed reply, kept in multiToSetAccount, drives the consignee header, one
 * inflated block per store, the total line and the confirm button's count. onActivityResult
 * handles two returns: from the address screen, where it picks the default address and re-fetches
 * per-store shipping fees for its city, and from the coupon screen, where it recomputes the total
 * through setPrice. State passes between these callbacks and the submit path in onClick through
 * fields such as city, address_id, shippingFee, totalShippingFee, couponWorthMonthey, UC_IDS and
 * PAY_ID. onClick reads multiToSetAccount, which is filled only once the settle reply has been
 * parsed.
 */
package com.brinofen.app.activity.sale.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.profile.ProfileAddressActivity;
import com.brinofen.app.activity.profile.ProfileCouponOfUseActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.activity.sale.shoppingcart.ShoppingCartConstants;
import com.brinofen.app.adapter.sale.order.ConformOrderMultiAdapter;
import com.brinofen.app.bean.CouponData;
import com.brinofen.app.bean.MultiShippingFee;
import com.brinofen.app.bean.MultiSubmitOrder;
import com.brinofen.app.bean.UserAddress;
import com.brinofen.app.bean.sale.address.AllAddress;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiDataCart;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiToSetAccount;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiToSetAccountDataGoodsStore;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.MultiShippingFeeParser;
import com.brinofen.app.parser.MultiSubmitOrderParser;
import com.brinofen.app.parser.ShoppingCartMultiToSetAccountParser;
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
 * The activity is its own OnClickListener, so the confirm button and the title back button both
 * reach the switch in onClick.
 */
public class ConformOrderShoppingCartActivity extends BasicActivity implements OnClickListener{
    
    /**
     * The placeholder is replaced by the logged-in uid in initContent before the settle request is
     * built, and every request in this class sends it.
     */
    public String USER_ID = "2";
    /**
     * Holds the selected payment method: PAY_ID_ZHIFUBAO, PAY_ID_WEIXIN, or "0" once the user has
     * unchecked both boxes. It starts equal to PAY_ID_ZHIFUBAO, and onClick refuses to submit
     * while it is "0".
     */
    public String PAY_ID ="1";
    public static final String PAY_ID_ZHIFUBAO = "1";
    public static final String PAY_ID_WEIXIN = "2";
    /**
     * Sent unchanged as the platform argument of the submit request.
     */
    public static final String ORDER_PLATFORM = "1";
    public static final String IS_ADD_ADDRESS = "addAddress";
    /**
     * Used for every launch of the address screen. onActivityResult matches this code before it
     * reads the returned address list.
     */
    public static final int FOR_ADDRESS_REQUEST_CODE = 200;
    
    private TextView txTotalPrice;
    private Button btnSetAccount;
    
    private LinearLayout llShouhuoAddress;
    private TextView txConginsee;
    private TextView txConginseeMobile;
    private TextView txAddress;
    
    private ImageButton imageTitleBack;
    private ScrollView svConfromOrder;
    
    private LinearLayout llSetAccountContainer;
    
    private UserAddress userAddress;
    private CopyDialog copyDialog;
    private CheckBox cbWeiXin;
    private CheckBox cbZhifubao;
    
    /**
     * Starts empty, is filled from the settle reply or the chosen default address, and is set to
     * null when there is no default address. onClick blocks submission while it or city is null.
     */
    private String address_id = "";
    /**
     * JSON array text of the per-store messages, rebuilt in onClick just before the submit
     * request.
     */
    private String leaveMessage;
    /**
     * The address list most recently returned by the address screen. After the first return, the
     * no-address row uses it to decide the HAS_ADDRESS extra.
     */
    private AllAddress allAddress;
    /**
     * uc_id of the chosen coupon, or null when no coupon is applied. onClick turns null into one
     * "0" entry per store.
     */
    public String UC_IDS;
    /**
     * Parsed settle reply. Every layout, price and submit step reads stores, carts and totals from
     * it.
     */
    private ShoppingCartMultiToSetAccount multiToSetAccount;
    /**
     * Comma-free handling is left to the server. The same id string is sent to the settle,
     * shipping-fee and submit requests.
     */
    private String cartIds;
    /**
     * Because this field is static, every instance of the activity shares it and it outlives any
     * single instance. null means there is no usable address, and that blocks submission.
     */
    public static String city;
    
    /**
     * Intent extra that tells the address screen whether the user already has addresses.
     */
    public static final String HAS_ADDRESS = "hasAddress";
    /**
     * Shipping fee of the first store only. setPrice uses it when the order has a single store.
     */
    private double shippingFee;
    /**
     * Sum of the shipping fees of all stores, added to the server's goods total on the total line.
     */
    private double totalShippingFee;
    /**
     * Replaced by a new list on every initCouponView call and filled only when there is exactly
     * one store. For orders with several stores it therefore ends up empty. setPrice reads its
     * size to decide whether to advertise unused coupons.
     */
    private List<CouponData> couponDatas;
    
    /**
     * Face value of the chosen coupon. 0 means no coupon, and setPrice then charges goods plus
     * shipping.
     */
    private double couponWorthMonthey;
    private BondedGoodRemindDialog bondedGoodRemindDialog;
    
    /**
     * Real name and ID number of the consignee. onClick needs both to be non-blank before an order
     * containing bonded goods can be submitted.
     */
    private String realName;
    private String idCard;
    /**
     * true until the first return from the address screen. After that, the no-address row decides
     * HAS_ADDRESS from allAddress instead of the settle reply.
     */
    private boolean isFirstChangeAddress = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conform_order_shopping_cart);
        init();
    }
    
    @Override
    protected void prepareData() {
        // getStringExtra returns null when the extra is absent. In that case null is what the
        // three requests receive.
        cartIds = getIntent().getStringExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS);
    }

    @Override
    protected void initVariable() {
        imageTitleBack = (ImageButton) findViewById(R.id.title_back);
        titleTV = (TextView) findViewById(R.id.title);
        svConfromOrder = (ScrollView) findViewById(R.id.sv_conform_order_shopping_cart);
        txTotalPrice = (TextView) findViewById(R.id.tx_shopping_cart_total_price);
        btnSetAccount = (Button) findViewById(R.id.btn_shopping_cart_goto_jiesuan);
        // Confirm button; its click runs the validation and submit branch of onClick.
        btnSetAccount.setOnClickListener(this);
        cbZhifubao = (CheckBox) findViewById(R.id.cb_pay_way_of_zhifubao_shopping_cart);
        cbWeiXin = (CheckBox) findViewById(R.id.cb_pay_way_of_weixin);
        llShouhuoAddress = (LinearLayout) findViewById(R.id.ll_conform_order_shouhuo_address_shopping_cart);
        // This listener is replaced as soon as initShouhuoAddressHasAddress or
        // initShouhuoAddressNoAddress installs its own. Until then a click reaches onClick, whose
        // switch has no case for this row's id.
        llShouhuoAddress.setOnClickListener(this);
        llSetAccountContainer = (LinearLayout) findViewById(R.id.ll_conform_order_shopping_cart_container);
    }

    @Override
    protected void initContent() {
        titleTV.setText("确认订单");
        titleTV.setTextSize(16);
        imageTitleBack.setVisibility(View.VISIBLE);
        imageTitleBack.setOnClickListener(this);
        // Scrolls to the top so the address header and the first store are visible when the screen
        // opens.
        svConfromOrder.smoothScrollTo(0, 0);
        USER_ID = LoginService.getProObject(getContext()).getProperty("uid");
        // The two boxes behave like a radio pair, except that unchecking the checked one leaves
        // neither selected, and PAY_ID then becomes "0".
        cbZhifubao.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Unchecking WeChat here fires its listener with isChecked false. That
                    // listener writes "0", so the Alipay id set below must come second.
                    if(cbWeiXin.isChecked()){
                        cbWeiXin.setChecked(false);
                    }
                    PAY_ID = PAY_ID_ZHIFUBAO;
                }else{
                    // Unchecking Alipay without checking WeChat leaves no payment method, which
                    // onClick rejects.
                    PAY_ID = "0";
                }
            }
        });
        cbWeiXin.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if(isChecked){
                    if(cbZhifubao.isChecked()){
                        // The ordering matches the Alipay listener: unchecking Alipay writes "0"
                        // through its listener first, and the WeChat id below then overwrites it.
                        cbZhifubao.setChecked(false);
                    }
                    PAY_ID = PAY_ID_WEIXIN;
                }else{
                    PAY_ID = "0";
                }
            }
        });
        
        // Shown in onStart and dismissed in both onSuccess and onFailure, so each outcome of the
        // request closes it.
        final CustomProgressDialog progress = new CustomProgressDialog(this);
        // Settle request. Its reply decides the address header, the store blocks and the initial
        // total.
        HttpRequestManager.create().shoppingCartMultiSetAccount(getApplicationContext(), USER_ID, cartIds, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                progress.show();
            }
            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                progress.dismiss();
                Log.e("*********************shoppingCartMultiSetAccount###############*********", t);
                try{
                    if(!StringUtils.isEmpty(t)){
                        ShoppingCartMultiToSetAccountParser parser = new ShoppingCartMultiToSetAccountParser();
                        multiToSetAccount = parser.parseShoppingCartMultiToSetAccount(t);
                        // Only status "1" updates the screen. Any other status is dropped without
                        // a message.
                        if("1".equals(multiToSetAccount.getStatus())){
                            // A fresh settle reply clears any coupon choice, so submission falls
                            // back to "0" coupon ids.
                            UC_IDS = null;
                            // A non-null address_id in the reply is the test for whether the user
                            // has a usable address.
                            if(null != multiToSetAccount.getData().getUserAddress().getAddress_id()){
                                // Keeps the first store's fee for setPrice, which prices
                                // single-store orders.
                                shippingFee = multiToSetAccount.getData().getGoods_store().get(0).getShipping_fee();
                                // This reads the consignee fields straight from multiToSetAccount,
                                // so it does not depend on userAddress being assigned first.
                                initShouhuoAddressHasAddress();
                                userAddress = multiToSetAccount.getData().getUserAddress();
                                city = multiToSetAccount.getData().getUserAddress().getCity();
                                address_id = multiToSetAccount.getData().getUserAddress().getAddress_id();
                                realName = multiToSetAccount.getData().getUserAddress().getReal_name();
                                idCard = multiToSetAccount.getData().getUserAddress().getId_card();
                                // The total is reset and then summed over every store. For
                                // example, fees of 10.0 and 5.5 give 15.5.
                                totalShippingFee = 0;
                                for(int i = 0;i<multiToSetAccount.getData().getGoods_store().size();i++){
                                    totalShippingFee += multiToSetAccount.getData().getGoods_store().get(i).getShipping_fee();
                                }
                            }else{
                                // With no address, shipping is treated as zero and the submit
                                // guard in onClick stays closed until an address is chosen.
                                initShouhuoAddressNoAddress();
                                userAddress = null;
                                city = null;
                                address_id = null;
                                totalShippingFee = 0;
                                shippingFee = 0.00;
                            }
                            // Shipping plus the server's goods total, concatenated as a double.
                            // For example, 15.5 + 100.0 shows as "¥115.5", without a trailing
                            // zero.
                            SpannableString spannableString = new SpannableString("总价(含运费):"+ " ¥"+ (totalShippingFee+multiToSetAccount.getData().getTotal()));
                            // Index 9 splits "总价(含运费): "
                            // (eight characters plus the space) from "¥" and the amount, so
                            // changing the label text means changing both offsets.
                            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 9, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txTotalPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
                            
                            // The count shown is the number of cart ids in the reply, not the
                            // number of goods.
                            btnSetAccount.setText("确认("+multiToSetAccount.getData().getCart_ids().size()+")");
                            // Clears blocks from any earlier reply so that repeated calls do not
                            // stack store blocks.
                            llSetAccountContainer.removeAllViews();
                            for(int i = 0;i<multiToSetAccount.getData().getGoods_store().size();i++){
                                final ShoppingCartMultiToSetAccountDataGoodsStore goodStoreItem = multiToSetAccount.getData().getGoods_store().get(i);
                                View merchantItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_conform_order_merchant_and_goods_item, null, false);
                                // Adding at index i keeps child i aligned with store i.
                                // onActivityResult relies on this when it writes fee i into block
                                // i, and so does the order of the message array in onClick.
                                llSetAccountContainer.addView(merchantItemView, i);
                                merchantItemView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
                                initMerchantItemView(merchantItemView, goodStoreItem);
                            }
                        }
                    }else{
                        // An empty response body is reported as a connection failure.
                        Utils.toastShowTips(getActivity(), "网络连接失败");
                    }
                }catch(Exception e){
                    // Any parse error or missing field in the reply lands here and leaves the
                    // screen partly filled.
                    Utils.toastShowTips(getActivity(), "系统异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Utils.toastShowTips(getActivity(), "网络不可用");
                progress.dismiss();
            }
        });
    }

    /**
     * Fills one inflated store block: logo, name, contact, free-shipping hints, shipping fee,
     * coupon row and goods list.
     */
    protected void initMerchantItemView(View merchantItemView,final ShoppingCartMultiToSetAccountDataGoodsStore goodStoreItem) {
        ImageView imageMerchantIcon = (ImageView) merchantItemView.findViewById(R.id.image_shopping_cart_seller_icon);
        ImageLoader.getInstance().displayImage(IMAGE_URL+goodStoreItem.getStore().getLogo(), imageMerchantIcon,options);
        TextView txMerchantTitle = (TextView) merchantItemView.findViewById(R.id.tx_shopping_cart_seller_name);
        txMerchantTitle.setText(goodStoreItem.getStore().getStore_name());
        
        TextView txWangwang = (TextView) merchantItemView.findViewById(R.id.tx_conform_order_wangwang);
        txWangwang.setText(goodStoreItem.getStore().getWangwang());
        // A long press on the store contact opens a copy dialog for that store's contact string.
        // Returning false leaves the event unconsumed.
        txWangwang.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyDialog = new CopyDialog(getContext(), new MyCopyDialogOkListener(goodStoreItem));
                copyDialog.show();
                return false;
            }
        });
        
        CheckBox cbSelectAllMerchant = (CheckBox) merchantItemView.findViewById(R.id.cb_title_merchant_select_all);
        // The select-all box from the shared cart layout is hidden because selection cannot change
        // on this screen.
        cbSelectAllMerchant.setVisibility(View.GONE);
        
        TextView txBaoshuiFree = (TextView) merchantItemView.findViewById(R.id.tx_post_baoshuiqu_detail);
        TextView txNormalFree = (TextView) merchantItemView.findViewById(R.id.tx_post_normal_detail);
        
        ListView lvGoods = (ListView) merchantItemView.findViewById(R.id.lv_shopping_cart_goods);
        
        // Free-shipping thresholds for bonded and ordinary goods of this store.
        double baoshuiTotal = goodStoreItem.getStore().getBonded_free();
        double normalTotal = goodStoreItem.getStore().getNormal_free();
        // Java passes these by value, so the subtotals that initFreeTextShow accumulates stay
        // inside that method and these locals remain 0.0.
        double baoshuiSetAccount = 0.0;
        double normalSetAccount = 0.0;
        initFreeTextShow(goodStoreItem, txBaoshuiFree, txNormalFree, baoshuiTotal, normalTotal, baoshuiSetAccount,normalSetAccount);
        
        TextView txShippingFee = (TextView) merchantItemView.findViewById(R.id.tx_conform_order_shipping_fee_shopping_cart);
        EditText etLeaveWord = (EditText) merchantItemView.findViewById(R.id.et_conform_order_leave_word_to_merchant_shopping_cart);
        
        // Shows the raw double with a plus sign. For example, a fee of 8.0 is displayed as "+8.0".
        txShippingFee.setText("+"+goodStoreItem.getShipping_fee());
        
        initCouponView(merchantItemView, goodStoreItem);
        
        initConformOrderGoods(goodStoreItem, lvGoods);
    }

    /**
     * 显示本次订单优惠券信息
     * @param merchantItemView
     * @param goodStoreItem
     */
    private void initCouponView(View merchantItemView, final ShoppingCartMultiToSetAccountDataGoodsStore goodStoreItem) {
        couponDatas = new ArrayList<CouponData>();
        RelativeLayout rlCoupon = (RelativeLayout) merchantItemView.findViewById(R.id.include_multi_conform_order_coupon);
        TextView txGoodCount = (TextView) rlCoupon.findViewById(R.id.tx_good_count);
        TextView txGoodTotalPrice = (TextView) rlCoupon.findViewById(R.id.tx_total_good_price);
        TextView txCouponUnUse = (TextView) rlCoupon.findViewById(R.id.tx_coupon_count_unuse);
        TextView txGoCoupon = (TextView) rlCoupon.findViewById(R.id.tx_go_to_coupon);
        // The coupon row is shown only when the order has a single store, which matches setPrice
        // pricing only store 0.
        if(multiToSetAccount.getData().getGoods_store().size()>1){
            txCouponUnUse.setVisibility(View.GONE);
            txGoCoupon.setVisibility(View.GONE);
        }else{
            couponDatas.clear();
            couponDatas.addAll(goodStoreItem.getCoupon());
            // In this branch there is one store, so store 0 is goodStoreItem itself.
            if(multiToSetAccount.getData().getGoods_store().get(0).getCoupon().size()>0){
                txCouponUnUse.setVisibility(View.VISIBLE);
                txGoCoupon.setVisibility(View.VISIBLE);
            }else{
                txCouponUnUse.setVisibility(View.GONE);
                txGoCoupon.setVisibility(View.GONE);
            }
            // The span from 0 to 4 covers the four-character label "优惠券：", and the rest is styled
            // as the figure. For example, three coupons give "优惠券：3张未使用".
            SpannableString spannableString = new SpannableString("优惠券："+goodStoreItem.getCoupon().size()+"张未使用");
            spannableString.setSpan(new TextAppearanceSpan(ConformOrderShoppingCartActivity.this, R.style.Text_price_total), 0, 0+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(ConformOrderShoppingCartActivity.this, R.style.Text_price_price), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txCouponUnUse.setText(spannableString);
        }
        // Sums goods_num across the store's carts. For example, carts of 2 and 1 items show
        // "共3件商品".
        int goodCount = 0;
        for(int i = 0;i<goodStoreItem.getCarts().size();i++){
            goodCount+=goodStoreItem.getCarts().get(i).getGoods_num();
        }
        txGoodCount.setText("共"+ goodCount+"件商品");
        // The total is rounded half-up to two places and then turned back into a double, so 12.5
        // prints as "12.5". The span from 0 to 3 covers "总价:".
        SpannableString spannableString = new SpannableString("总价: ¥ "+new BigDecimal(goodStoreItem.getTotal()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        spannableString.setSpan(new TextAppearanceSpan(ConformOrderShoppingCartActivity.this, R.style.Text_price_total), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(ConformOrderShoppingCartActivity.this, R.style.Text_price_price), 3, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txGoodTotalPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
        // The click refreshes couponDatas from this store and opens the coupon chooser. Its result
        // is recognised by resultCode in onActivityResult, not by the request code 222.
        txGoCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDatas.clear();
                couponDatas.addAll(goodStoreItem.getCoupon());
                Intent intent = new Intent(ConformOrderShoppingCartActivity.this,ProfileCouponOfUseActivity.class);
                intent.putExtra("couponOfCanUse", (Serializable)couponDatas);
                startActivityForResult(intent, 222);
            }
        });
    }

    /**
     * 显示所有商品信息
     * @param goodStoreItem
     * @param lvGoods
     */
    private void initConformOrderGoods(ShoppingCartMultiToSetAccountDataGoodsStore goodStoreItem,ListView lvGoods) {
        // The adapter receives the whole store entry plus the reply's attachment path, which the
        // adapter uses for the goods rows.
        ConformOrderMultiAdapter conformOrderMultiAdapter = new ConformOrderMultiAdapter(getContext(), goodStoreItem,multiToSetAccount.getAttachment_path());
        lvGoods.setAdapter(conformOrderMultiAdapter);
    }

    /**
     * 显示有地址的收货地址
     */
    private void initShouhuoAddressHasAddress() {
        // Replaces whatever header is in the address row with the filled-address layout.
        View hasAddressView = LayoutInflater.from(getContext()).inflate(R.layout.view_conform_order_has_address, null, false);
        llShouhuoAddress.removeAllViews();
        llShouhuoAddress.addView(hasAddressView);
        hasAddressView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // These lookups go through the activity's view tree, so they only find the new views
        // because the layout was added to llShouhuoAddress just above.
        txConginsee = (TextView) findViewById(R.id.tx_edit_shouhuo_shouhuo_person);
        txConginseeMobile = (TextView) findViewById(R.id.tx_edit_shuohuo_phone_number);
        txAddress = (TextView) findViewById(R.id.tx_edit_shuohuo_address_address);
        // Fills from the settle reply. After an address change, onActivityResult overwrites these
        // three texts with the chosen address.
        txConginsee.setText("收件人："+multiToSetAccount.getData().getUserAddress().getConsignee());
        txConginseeMobile.setText(multiToSetAccount.getData().getUserAddress().getMobile());
        txAddress.setText(multiToSetAccount.getData().getUserAddress().getArea_name()+" "+multiToSetAccount.getData().getUserAddress().getAddress());
        llShouhuoAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConformOrderShoppingCartActivity.this, ProfileAddressActivity.class);
                // Sends true because this header is shown only when an address exists.
                intent.putExtra(HAS_ADDRESS, true);
                intent.putExtra("fromConformOrder", true);
                startActivityForResult(intent, FOR_ADDRESS_REQUEST_CODE);
            }
        });
    }

    /**
     * 显示没有地址的收货地址
     */
    private void initShouhuoAddressNoAddress() {
        View noAddressView = LayoutInflater.from(getContext()).inflate(R.layout.view_conform_order_no_address, null, false);
        llShouhuoAddress.removeAllViews();
        llShouhuoAddress.addView(noAddressView);
        noAddressView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        llShouhuoAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConformOrderShoppingCartActivity.this, ProfileAddressActivity.class);
                // On the first visit the server's has_address flag decides. After one return from
                // the address screen, the returned list decides, and a non-empty list counts as
                // having addresses.
                if(isFirstChangeAddress){
                    if(multiToSetAccount != null && "1".equals(multiToSetAccount.getData().getHas_address())){
                        intent.putExtra(HAS_ADDRESS, true);
                    }else{
                        intent.putExtra(HAS_ADDRESS, false);
                    }
                }else{
                    if(allAddress != null && allAddress.getData().size()>0){
                        intent.putExtra(HAS_ADDRESS, true);
                    }else{
                        intent.putExtra(HAS_ADDRESS, false);
                    }
                }
                intent.putExtra("fromConformOrder", true);
                startActivityForResult(intent, FOR_ADDRESS_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Coupon views of the first store block, which is the only block whose coupon row is ever
    	// shown.
    	View childAt = llSetAccountContainer.getChildAt(0);
        RelativeLayout rlCoupon = (RelativeLayout) childAt.findViewById(R.id.include_multi_conform_order_coupon);
        TextView txGoCoupon = (TextView) rlCoupon.findViewById(R.id.tx_go_to_coupon);
        TextView txCouponUnUse = (TextView) rlCoupon.findViewById(R.id.tx_coupon_count_unuse);
    	
    	// Counts entries flagged as the default address. If several are flagged, the last one is
    	// kept in userAddress.
    	int count = 0;
    	
        final CustomProgressDialog progress = new CustomProgressDialog(this);
        // A null result intent, for example after leaving the picker without a choice, changes
        // nothing.
        if(data!=null){
            if(requestCode == FOR_ADDRESS_REQUEST_CODE){
                // From now on the no-address row uses allAddress rather than the settle reply.
                isFirstChangeAddress = false;
                allAddress = (AllAddress) data.getSerializableExtra("address");
                if(allAddress!=null && allAddress.getData()!=null){
                    for(int i = 0;i<allAddress.getData().size();i++){
                        if("1".equals(allAddress.getData().get(i).getDefault_address())){
                            userAddress = allAddress.getData().get(i);
                            count++;
                        }
                    }
                }
                
                // No default address: all address fields are cleared, every block's fee shows
                // "+0.00", and the total drops to the goods total alone.
                if(count<1){//没有默认地址
                    initShouhuoAddressNoAddress();
                    city = null;
                    address_id = null;
                    idCard = null;
                    realName = null;
                    userAddress = null;
                    for(int i = 0;i<llSetAccountContainer.getChildCount();i++){
                    	View merchantItemView = llSetAccountContainer.getChildAt(i);
                    	TextView txShippingFee = (TextView) merchantItemView.findViewById(R.id.tx_conform_order_shipping_fee_shopping_cart);
                    	txShippingFee.setText("+0.00");
                    }
                    shippingFee = 0.0;
                    totalShippingFee = 0.0;
                    // This label is the three-character "总价：", so the style split here is at 3,
                    // not at 9 as with the longer label elsewhere.
                    SpannableString spannableString = new SpannableString("总价："+" ¥"+ (totalShippingFee+multiToSetAccount.getData().getTotal()));
                    spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 3, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txTotalPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
                    // Returning skips the coupon result checks below.
                    return;
                }else{//设置默认地址信息
                    // The header is rebuilt from the settle reply first, and the texts are then
                    // overwritten with the chosen default address.
                    initShouhuoAddressHasAddress();
                    city = userAddress.getCity();
                    address_id = userAddress.getAddress_id();
                    realName = userAddress.getReal_name();
                    idCard = userAddress.getId_card();
                    
                    txConginsee.setText("收件人："+userAddress.getConsignee());
                    txConginseeMobile.setText(userAddress.getMobile());
                    txAddress.setText(userAddress.getArea_name()+" "+userAddress.getAddress());
                    // Shipping depends on the destination city, so fees are fetched again for the
                    // new one.
                    HttpRequestManager.create().multiShippingFee(getContext(), USER_ID, city, cartIds, new AjaxCallBack<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            progress.show();
                        }
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            progress.dismiss();
                            Log.e("*********************multiShippingFee*********", t);
                            try{
                                if(!StringUtils.isEmpty(t)){
                                    MultiShippingFeeParser multiShippingFeeParser = new MultiShippingFeeParser();
                                    MultiShippingFee multiShippingFee = multiShippingFeeParser.parseMultiShippingFee(t);
                                    if("1".equals(multiShippingFee.getStatus())){
                                    	for(int i = 0;i<llSetAccountContainer.getChildCount();i++){
                                    		View merchantItemView = llSetAccountContainer.getChildAt(i);
                                    		TextView txShippingFee = (TextView) merchantItemView.findViewById(R.id.tx_conform_order_shipping_fee_shopping_cart);
                                    		// Fee i goes into block i. For example, fees [6.0,
                                    		// 0.0] show "+6.0" in the first block and "+0.0" in
                                    		// the second.
                                    		txShippingFee.setText("+"+String.valueOf(multiShippingFee.getData().getShipping_fee().get(i)));
                                    	}
                                    	totalShippingFee = 0.0;
                                        for (int i = 0; i < multiShippingFee.getData().getShipping_fee().size(); i++) {
                                            totalShippingFee += multiShippingFee.getData().getShipping_fee().get(i);
                                        }
                                        // Rounded half-up to two places. For example, a sum that
                                        // comes out as 0.30000000000000004 is shown as 0.3.
                                        double totalPrice = totalShippingFee+ multiToSetAccount.getData().getTotal();
                                        totalPrice = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        SpannableString spannableString = new SpannableString("总价(含运费): ¥"+ totalPrice);
                                        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 9, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        txTotalPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
                                        // For a single store, shippingFee is refreshed and
                                        // setPrice reapplies any coupon on top of the new fee, so
                                        // its total replaces the line just written.
                                        if (multiToSetAccount.getData().getGoods_store().size() <= 1) {
                                            shippingFee = multiShippingFee.getData().getShipping_fee().get(0);
                                            setPrice(txGoCoupon,txCouponUnUse);
                                        }
                                        
                                    }else{
                                        Utils.toastShowTips(getContext(), "获取运费失败！");
                                    }
                                }else{
                                    Utils.toastShowTips(getContext(), "网络连接失败");
                                }
                                
                            }catch(Exception e){
                                Utils.toastShowTips(getContext(), "系统异常");
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            Utils.toastShowTips(getContext(), "网络不可用");
                            progress.dismiss();
                        }
                    });
                }
            }
            
            // A coupon choice is recognised by resultCode, whatever request code started the
            // screen.
            if(resultCode == ProfileCouponOfUseActivity.RESULT_CODE_FRO_COUPON){
                CouponData couponData = (CouponData) data.getSerializableExtra("resultForConformOrder");
                UC_IDS = couponData.getUc_id();
                // worth_amount must parse as a decimal number for parseDouble to succeed.
                couponWorthMonthey = Double.parseDouble(couponData.getWorth_amount());
                setPrice(txGoCoupon,txCouponUnUse);
            }
            if(resultCode == ProfileCouponOfUseActivity.RESULT_CODE_CANCER_COUPON){
                // Cancelling a coupon zeroes its value and clears the id, so setPrice shows goods
                // plus shipping again.
                couponWorthMonthey = 0;
                UC_IDS = null;
                txGoCoupon.setText("未使用");
                setPrice(txGoCoupon,txCouponUnUse) ;
            }
        }
    }

    /**
     * 设置总价优惠券信息
     * @param txGoCoupon
     * @param txCouponUnUse
     */
    private void setPrice(TextView txGoCoupon, TextView txCouponUnUse) {
        // Prices a single-store order: store 0's goods total, its shippingFee and the coupon
        // value, then writes the total line.
        double price = 0.00;
        double totalGoodPrice = 0.00;
        totalGoodPrice = multiToSetAccount.getData().getGoods_store().get(0).getTotal();
        if(couponWorthMonthey>0){
            //优惠券不小于商品总价
            if(couponWorthMonthey>=totalGoodPrice){
                price = shippingFee;
                txGoCoupon.setText("已全额抵用");
            }else{
                // Otherwise the coupon is subtracted. For example, goods 100, coupon 20 and fee 8
                // give 88.0.
                price = shippingFee+ totalGoodPrice-couponWorthMonthey;
                txGoCoupon.setText("已抵用"+couponWorthMonthey+"元");
            }
            txCouponUnUse.setText("优惠券:");
            
        }else{
            // Without a coupon, the unused-coupon line stays visible only if the store has coupons
            // to offer.
            if(couponDatas.size()>0){
                txGoCoupon.setVisibility(View.VISIBLE);
                txGoCoupon.setText("未使用");
                price = totalGoodPrice+shippingFee;
                txCouponUnUse.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("优惠券："+couponDatas.size()+"张未使用");
                spannableString.setSpan(new TextAppearanceSpan(ConformOrderShoppingCartActivity.this, R.style.Text_price_total), 0, 0+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(ConformOrderShoppingCartActivity.this, R.style.Text_price_price), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txCouponUnUse.setText(spannableString);
            }else{
                txGoCoupon.setVisibility(View.GONE);
                txCouponUnUse.setVisibility(View.GONE);
                price = totalGoodPrice+shippingFee;
            }
        }
        BigDecimal bigDecimal = new BigDecimal(price);
        // Locale.US forces a dot as the decimal separator, so parseDouble can read the text back
        // under any device locale. For example, 87.999 becomes "88.00" and then 88.0.
        price = Double.parseDouble(String.format(Locale.US, "%.2f", bigDecimal));
        SpannableString spannableString = new SpannableString("总价(含运费): ¥"+price);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 9, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txTotalPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.btn_shopping_cart_goto_jiesuan:
            // The payment method is checked before the address, so a missing method is reported
            // first.
            if("0".equals(PAY_ID)){
                Utils.toastShowTips(getContext(), "请选择支付方式 ！");
                return;
            }
            // Both city and address_id must be non-null. They become null together whenever no
            // default address exists.
            if(null == city || null == address_id){
                Utils.toastShowTips(getContext(), "请添加收货地址！");
            }else{
                boolean isBonded = false;
                
                // The labelled break leaves both loops at the first cart flagged "1" as bonded.
                Loop:
                for(int i = 0;i<multiToSetAccount.getData().getGoods_store().size();i++){
                    for(int j = 0;j<multiToSetAccount.getData().getGoods_store().get(i).getCarts().size();j++){
                        String isBondedCart = multiToSetAccount.getData().getGoods_store().get(i).getCarts().get(j).getIs_bonded();
                        if("1".equals(isBondedCart)){
                            isBonded = true;
                            break Loop;
                        }
                    }
                }
                //保税商品需要收货人的实名信息
                if(isBonded && ((realName == null  || "".equals(realName.trim())) || (idCard == null || "".equals(idCard.trim())) )){
                    // The dialog's OK button sends the user to complete the address; see
                    // MyDialogOkListener.
                    bondedGoodRemindDialog = new BondedGoodRemindDialog(getContext(), new MyDialogOkListener());
                    bondedGoodRemindDialog.show();
                    
                }else{
                    // Builds a JSON array with one message per store block, in block order. For
                    // example, messages "hi" and an empty field give ["hi",""].
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("[");
                    for(int i = 0;i<llSetAccountContainer.getChildCount();i++){
                        View merchantItemView = llSetAccountContainer.getChildAt(i);
                        EditText etLeaveMessage = (EditText) merchantItemView.findViewById(R.id.et_conform_order_leave_word_to_merchant_shopping_cart);
                        if(i!=0){
                            buffer.append(",");
                        }
                        buffer.append("\"");
                        // Backslashes are doubled before quotes, line breaks and tabs are escaped. The
                        // other order would also double the backslash just added for each of them.
                        // Example: a"b\c becomes a\"b\\c inside the JSON string.
                        buffer.append(etLeaveMessage.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"")
                                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t"));
                        buffer.append("\"");
                    }
                    buffer.append("]");
                    leaveMessage = buffer.toString();
                    String ucIds;
                    // With no coupon, one "0" is sent per store, so two stores give ["0","0"].
                    // Otherwise a one-element array holds the chosen coupon id.
                    if(UC_IDS == null){
                        StringBuffer ucIdsBuffer = new StringBuffer();
                        ucIdsBuffer.append("[");
                        for(int i = 0;i<multiToSetAccount.getData().getGoods_store().size();i++){
                            if(i!=0){
                                ucIdsBuffer.append(",");
                            }
                            ucIdsBuffer.append("\"");
                            ucIdsBuffer.append(0);
                            ucIdsBuffer.append("\"");
                        }
                        ucIdsBuffer.append("]");
                        ucIds = ucIdsBuffer.toString();
                    }else{
                        StringBuffer ucIdsBuffer = new StringBuffer();
                        ucIdsBuffer.append("[");
                        ucIdsBuffer.append("\"");
                        ucIdsBuffer.append(UC_IDS);
                        ucIdsBuffer.append("\"");
                        ucIdsBuffer.append("]");
                        ucIds = ucIdsBuffer.toString();
                    }
                    final CustomProgressDialog progress = new CustomProgressDialog(this);
                    HttpRequestManager.create().multiSubmitOrder(getApplicationContext(), USER_ID,address_id, PAY_ID,ORDER_PLATFORM,leaveMessage,cartIds,ucIds,new AjaxCallBack<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            progress.show();
                        }
                        
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            progress.dismiss();
                            Log.e("*****************multiSubmitOrder*********", t);
                            try{
                                if(!StringUtils.isEmpty(t)){
                                    MultiSubmitOrderParser multiSubmitOrderParser = new MultiSubmitOrderParser();
                                    MultiSubmitOrder multiSubmitOrder = multiSubmitOrderParser.parseMultiSubmitOrder(t);
                                    if("1".equals(multiSubmitOrder.getStatus())){
                                        // The first goods name of the first store is used as both
                                        // the subject and the body of the payment.
                                        String goodName = multiToSetAccount.getData().getGoods_store().get(0).getCarts().get(0).getGoods_name();
                                        String price = multiSubmitOrder.getData().getOrder_amount();
                                        String orderSn = multiSubmitOrder.getData().getOrder_sn();
                                        String specialSn = multiSubmitOrder.getData().getSpecial_sn();
                                        // A positive order amount starts payment with the method
                                        // selected when the reply arrives. Zero or less skips
                                        // payment and opens the order list.
                                        if (Double.parseDouble(multiSubmitOrder.getData().getOrder_amount()) > 0){
                                            if(PAY_ID_ZHIFUBAO.equals(PAY_ID)){
                                                AliPayUtil aliPayUtil = new AliPayUtil(getActivity(),  multiSubmitOrder.getData().getOrder_sn(), Utils.getUserInfo(getApplicationContext()).getId());
                                                aliPayUtil.pay(multiSubmitOrder.getData().getOrder_sn(), goodName, goodName, price);
                                            }else if(PAY_ID_WEIXIN.equals(PAY_ID)){
                                                WChatPayUtil payUtil = new WChatPayUtil(getActivity(), goodName, specialSn, orderSn, price);
                                                payUtil.pay();
                                            }
                                        }else {
                                            Intent intent = new Intent(getActivity(),ProfileOrderActivity.class);
                                            startActivity(intent);
                                        }
                                    }else{
                                        // A status other than "1" shows the server's own message.
                                        ToastUtils.showLongToast(getContext(), multiSubmitOrder.getMessage());
                                    }
                                }else{
                                    Utils.toastShowTips(getContext(), "网络连接失败");
                                }
                            }catch(Exception e){
                                Utils.toastShowTips(getContext(), "系统异常");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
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
        }
    }
    
    /**
     * Shows how far this store's bonded and ordinary subtotals are from their free-shipping
     * thresholds. The two subtotal parameters act as local accumulators.
     */
    private void initFreeTextShow(final ShoppingCartMultiToSetAccountDataGoodsStore goodStoreItem,TextView txBaoshuiFree, TextView txNormalFree, double baoshuiTotal,
            double normalTotal, double baoshuiSetAccount, double normalSetAccount) {
        int hasBonded = 0;
        int normalGoods = 0;
        // Carts flagged "1" are bonded, and every other value counts as ordinary. Each cart adds
        // goods_num × price to its group.
        for(int i = 0;i<goodStoreItem.getCarts().size();i++){
            if("1".equals(goodStoreItem.getCarts().get(i).getIs_bonded())){
                hasBonded++;
                baoshuiSetAccount += goodStoreItem.getCarts().get(i).getGoods_num()*goodStoreItem.getCarts().get(i).getPrice();
            }else{
                normalGoods++;
                normalSetAccount += goodStoreItem.getCarts().get(i).getGoods_num()*goodStoreItem.getCarts().get(i).getPrice();
            }
        }
        
        // If the store has no carts, both counts are 0 and neither inner case matches, so both
        // texts keep their layout defaults.
        if(hasBonded == 0 || normalGoods == 0){
            if(hasBonded !=0 && normalGoods == 0){//只有保税区商品
                txBaoshuiFree.setVisibility(View.VISIBLE);
                txNormalFree.setVisibility(View.GONE);
                double baoshuiBalance = baoshuiTotal - baoshuiSetAccount;
                // The balance never goes below zero. For example, threshold 99 and subtotal 60
                // give 39.0, and subtotal 120 gives 0.
                baoshuiBalance = baoshuiBalance<=0?0:baoshuiBalance;
                String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>"+baoshuiTotal+"</font>元可免运费，还差<font color= '#ff6ea5'>"+baoshuiBalance+"</font>元" ;
                // Html.fromHtml renders the font tags so the amounts appear in the highlight
                // colour.
                txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
                
            }else if(hasBonded ==0 && normalGoods != 0){//只有普通商品
                txBaoshuiFree.setVisibility(View.GONE);
                txNormalFree.setVisibility(View.VISIBLE);
                double normalBalance = normalTotal - normalSetAccount;
                normalBalance = normalBalance<=0?0:normalBalance;
                String resourceNormal = "普通商品满 <font color= '#ff6ea5'>"+normalTotal+"</font>元可免运费，还差<font color= '#ff6ea5'>"+normalBalance+"</font>元" ;
                txNormalFree.setText(Html.fromHtml(resourceNormal));
            }
        }else{//两种都有
            
            // A store with both kinds of goods shows both hints, each computed and clamped as
            // above.
            txBaoshuiFree.setVisibility(View.VISIBLE);
            txNormalFree.setVisibility(View.VISIBLE);
            double baoshuiBalance = baoshuiTotal - baoshuiSetAccount;
            double normalBalance = normalTotal - normalSetAccount;
            baoshuiBalance = baoshuiBalance<=0?0:baoshuiBalance;
            normalBalance = normalBalance<=0?0:normalBalance;
            String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>"+baoshuiTotal+"</font>元可免运费，还差<font color= '#ff6ea5'>"+baoshuiBalance+"</font>元" ;
            String resourceNormal = "普通商品满 <font color= '#ff6ea5'>"+normalTotal+"</font>元可免运费，还差<font color= '#ff6ea5'>"+normalBalance+"</font>元" ;
            txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
            txNormalFree.setText(Html.fromHtml(resourceNormal));
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing starts here and is ended in onPause under the same page name.
        MobclickAgent.onPageStart("确认订单");
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("确认订单");
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected Context getContext() {
        // Base-class hooks receive this activity, which is also the Context used for inflation,
        // dialogs and requests.
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Holds the store captured when its block was built, so each block's copy dialog copies that
     * store's own contact string.
     */
    class MyCopyDialogOkListener implements OnClickListener{
        private ShoppingCartMultiToSetAccountDataGoodsStore goodStoreItem;
        
        public MyCopyDialogOkListener(ShoppingCartMultiToSetAccountDataGoodsStore goodStoreItem){
            this.goodStoreItem = goodStoreItem;
        }
        
        @Override
        public void onClick(View v) {
            copyDialog.dismiss();
            //得到剪贴板管理器
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(goodStoreItem.getStore().getWangwang());
        }
    }
    
    /**
     * OK handler of the bonded-goods dialog. It reopens the address screen in completion mode with
     * the current userAddress, which may be null, and the result comes back under
     * FOR_ADDRESS_REQUEST_CODE.
     */
    class MyDialogOkListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            bondedGoodRemindDialog.dismiss();
            Intent intent = new Intent(ConformOrderShoppingCartActivity.this, ProfileAddressActivity.class);
            intent.putExtra(HAS_ADDRESS, false);
            intent.putExtra("fromConformOrder", true);
            intent.putExtra("perfactAddress", userAddress);
            intent.putExtra("isPerfactAddress", true);
            startActivityForResult(intent, FOR_ADDRESS_REQUEST_CODE);
        }
    }
}
