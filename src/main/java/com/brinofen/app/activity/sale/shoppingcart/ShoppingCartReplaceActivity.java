/*
 * Loads the logged-in user's shopping cart from the server and shows it grouped by store, with a
 * running total, free-shipping hints and a checkout button. When the response has stores,
 * initContent builds one inflated view per store, and each store view gets a ListView backed by
 * ShoppingCartAdapter. A second row-building path, initShoppingCartItem, puts a header, one row
 * per cart entry and a footer directly into llShoppingCart. That path shares the selection totals
 * (setAccountPrice, setAccountCounts, baoshuiSetAccount, normalSetAccount) with its checkbox,
 * quantity and delete handlers and with initTag. Checkout sums every selected entry across all
 * stores and refuses to continue if any selected entry has status "0" or nothing is selected.
 * Otherwise it passes the comma-joined cart ids to the order confirmation screen.
 */
package com.brinofen.app.activity.sale.shoppingcart;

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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.sale.order.ConformOrderShoppingCartActivity;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionGoodsDetailActivity;
import com.brinofen.app.adapter.ShoppingCartAdapter;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartDetail;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartDetailData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartDetailDataCart;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ShoppingCartDetailParser;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.dialog.CopyDialog;
import com.brinofen.app.widget.dialog.DeleteRemindDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车页面
 */
public class ShoppingCartReplaceActivity extends BasicActivity implements OnClickListener {

	/**
	 * Intent extra key, set to true when a goods detail page is opened from a row built by
	 * initShoppingCartItem.
	 */
	public static final String IS_FROM_SHOPPING_CART = "fromShoppingCart";
	/** 从购物车跳转传递 要结算的购物车商品的ids */
	public static final String SHOPPING_CART_TO_SET_ACCOUNT_CART_IDS = "cartIds";
	/**
	 * Intent extra keys for the goods detail page; GROUPON_ID carries the cart entry's source id,
	 * not a separate groupon field.
	 */
	public static final String GOODS_ID = "goodId";
	public static final String GROUPON_ID = "grouponId";
	private ImageView imageMerchantIcon;
	/** 店铺名称 */
	private TextView txMerchantTitle;
	/** 保税区免邮 多少元起 */
	private TextView txBaoshuiFree;
	/** 普通商品免邮 多少元起 */
	private TextView txNormalFree;
	/**
	 * Holds one child per store (initContent) or a header, rows and footer (initShoppingCartItem);
	 * it is looked up in initShoppingCartNotNull, so it stays null until a non-empty cart has
	 * loaded.
	 */
	private LinearLayout llShoppingCart;
	/**
	 * Outer container whose children are cleared and replaced by either the empty-cart layout or
	 * the non-empty layout.
	 */
	private LinearLayout llShoppingCartContainer;
	/**
	 * The total label and the checkout button are found in initShoppingCartNotNull and also handed
	 * to each ShoppingCartAdapter, so the adapters and this activity write to the same views.
	 */
	private TextView txTotalPrice;
	private Button btnSetAccount;
	private Button btnGoFirstPage; // 店铺内无商品时跳转首页的按钮
	/**
	 * Shared by merchant logos and goods photos: a transparent placeholder, the old image cleared
	 * before each load, and results cached on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage( android.R.color.transparent)
			.resetViewBeforeLoading().cacheOnDisc() .build() ;
	private CheckBox cbSelectAll;
	/**
	 * Running price of the selected entries; it starts at 0, so the first render after loading
	 * reads "总价：¥ 0.0".
	 */
	private double setAccountPrice;
	/**
	 * Number of selected rows (not units), shown on the checkout button as 结算(n).
	 */
	private int setAccountCounts;
	private DeleteRemindDialog deleteRemindDialog;
	/**
	 * Set just before a row unchecks the select-all box, so the select-all listener clears this
	 * flag instead of unchecking every row.
	 */
	private boolean isSelectAllChecked;
	/**
	 * Set to true when a row check makes every row in the list selected.
	 */
	private boolean isSelectAllNotChecked;
	/**
	 * Free-shipping thresholds read by the one-argument initFreeTextShow;
	 * initShoppingCartMerchantItem uses local values with the same names instead.
	 */
	private double baoshuiTotal;
	private double normalTotal;
	/**
	 * Sums of price times quantity for the selected bonded and normal entries; both
	 * initFreeTextShow versions subtract these from the thresholds.
	 */
	private double baoshuiSetAccount;
	private double normalSetAccount;
	private String cartIds ="";
	/** 返回button */
	private ImageButton imageTitleBack;
	/**
	 * Kept in a field so MyCopyDialogOkListener can dismiss the dialog that opened it.
	 */
	private CopyDialog copyDialog;
	/**
	 * Parsed server response; checkout walks its stores and entries, and it is only non-null after
	 * a load has succeeded.
	 */
	private ShoppingCartDetail shoppingCartDetail;
	/**
	 * Static checkout totals, recomputed on each checkout click and reset in onCreate, so a new
	 * instance doesn't start from an earlier instance's values.
	 */
	public static double multiSetAccountPrice;
	public static int multisetAccountCounts;
	/**
	 * Sent with every cart request; initContent replaces it with the "uid" login property before
	 * the first request.
	 */
	public static String USER_ID="2";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shopping_cart);
		// The static totals are cleared before init() so they never carry over from an earlier
		// screen instance.
		multiSetAccountPrice =0.00;
		multisetAccountCounts=0;
		init();
	}

	@Override
	protected void prepareData() {
	}

	@Override
	protected void initVariable() {
		// The back button routes through this activity's onClick switch, which finishes the
		// screen.
		imageTitleBack=(ImageButton)findViewById(R.id.title_back);
		imageTitleBack.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.title);
		llShoppingCartContainer = (LinearLayout) findViewById(R.id.ll_shopping_cart_container);
	}

	@Override
	protected void initContent() {
		titleTV.setText("我的购物车");
		imageTitleBack.setVisibility(View.VISIBLE);
		// The user id comes from the stored login properties and is reused by the update and
		// delete requests.
		USER_ID = LoginService.getProObject(getContext()).getProperty(
				"uid");
		// The progress dialog is shown in onStart and dismissed in both onSuccess and onFailure,
		// so it does not stay on screen after the request ends.
		final CustomProgressDialog progress = new CustomProgressDialog(this);
		HttpRequestManager.create().shoppingCartDetail(this,
				USER_ID, new AjaxCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						progress.show();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						progress.dismiss();
						Log.e("*********************ShoppingCart*********", t);
						try {
							// An empty body is treated as a connection failure rather than an
							// empty cart.
							if (!StringUtils.isEmpty(t)) {
								final ShoppingCartDetailParser cartDetailParser = new ShoppingCartDetailParser();
								// Any exception from parsing or from building the views below (for
								// example a non-numeric free-shipping threshold) lands in the
								// catch and shows the "系统异常" toast.
								shoppingCartDetail = cartDetailParser
										.shoppingCartDetailParser(t);
								// No stores in the data means an empty cart: the empty layout with
								// its go-to-sale button replaces the container's contents.
								if(shoppingCartDetail.getData().size()<1){
									initShoppingCartNull();
								}else{
									// This must run first, because it looks up llShoppingCart,
									// txTotalPrice and btnSetAccount, which the lines below use.
									initShoppingCartNotNull();
									SpannableString styledText = new SpannableString("总价：¥ "+setAccountPrice);
									// Characters 0–3 ("总价：") get the label style and the rest gets
									// the price style. For example, "总价：¥ 0.0" styles "总价：" as the
									// label and "¥ 0.0" as the price.
									styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 3, styledText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);
									for (int i = 0; i < shoppingCartDetail
											.getData().size(); i++) {
										ShoppingCartDetailData shoppingCartDetailData = shoppingCartDetail
												.getData().get(i);
										final View shoppingCartMerchantItemView = LayoutInflater
												.from(getContext()).inflate(
														R.layout.view_shopping_cart_merchant_and_goods_item,
														null, false);
										// Inserting at index i keeps the store views in the same
										// order as the response data.
										llShoppingCart.addView(
												shoppingCartMerchantItemView, i);
										shoppingCartMerchantItemView
												.setLayoutParams(new LayoutParams(
														LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
										initShoppingCartMerchantItem(
												shoppingCartMerchantItemView,shoppingCartDetailData,llShoppingCart,i);
									}
								}
							} else {
								Utils.toastShowTips(getActivity(),
										"网络连接失败");
							}
						} catch (Exception e) {
							Utils.toastShowTips(getActivity(),
									"系统异常");
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getActivity(),
								"网络不可用");
						progress.dismiss();
					}
				});
		
	}

	/**
	 * Fills one store view with its logo, store name and wangwang text, wires the copy and browse
	 * actions, shows the free-shipping hints, then hands the goods list to initShoppingCartGoods.
	 */
	protected void initShoppingCartMerchantItem(
			View shoppingCartMerchantItemView,final ShoppingCartDetailData shoppingCartDetailData,LinearLayout llShoppingCart,final int i) {
		
		/** 商家logo图标 */
		ImageView imageMerchantIcon = (ImageView) shoppingCartMerchantItemView
				.findViewById(R.id.image_shopping_cart_seller_icon);
		ImageLoader.getInstance().displayImage(
				IMAGE_URL + shoppingCartDetailData.getLogo(),
				imageMerchantIcon, options);
		TextView txMerchantTitle = (TextView) shoppingCartMerchantItemView
				.findViewById(R.id.tx_shopping_cart_seller_name);
		txMerchantTitle.setText(shoppingCartDetailData.getStore_name());
		/** 旺旺 */
		TextView txWangwang = (TextView) shoppingCartMerchantItemView.findViewById(R.id.tx_conform_order_wangwang);
		txWangwang.setText(shoppingCartDetailData.getWangwang());

		// A long press on the wangwang text opens a copy dialog; returning false does not consume
		// the long click.
		txWangwang.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
		 		copyDialog = new CopyDialog(getContext(), new MyCopyDialogOkListener(shoppingCartDetailData)); 
				copyDialog.show();	
		 		return false;
			}	
		});		
	
		/** 全选该商店商品的购物车 */
		CheckBox cbSelectAll = (CheckBox) shoppingCartMerchantItemView
				.findViewById(R.id.cb_title_merchant_select_all);
		/** 保税区免邮 多少元起 */
		 TextView txBaoshuiFree = (TextView) shoppingCartMerchantItemView
				.findViewById(R.id.tx_post_baoshuiqu_detail);
		/** 普通商品免邮 多少元起 */
		TextView txNormalFree = (TextView) shoppingCartMerchantItemView
				.findViewById(R.id.tx_post_normal_detail);
		/** 去逛逛 */
		TextView txGoBack = (TextView) shoppingCartMerchantItemView
				.findViewById(R.id.tx_go_back);
		txGoBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the main tab screen on tab 2.
				Intent intent2 = new Intent(ShoppingCartReplaceActivity.this,TabMainActivity.class);
			    intent2.putExtra("tab", 2);
			    startActivity(intent2);
			}
		});

		// The thresholds arrive as strings; a value that is not a number throws here, which the
		// caller's catch turns into the "系统异常" toast.
		double baoshuiTotal = Double.parseDouble(shoppingCartDetailData.getBonded_free());
		double normalTotal = Double.parseDouble(shoppingCartDetailData.getNormal_free());
		initFreeTextShow(shoppingCartDetailData, txBaoshuiFree,
				txNormalFree, baoshuiTotal,
				normalTotal);

		ListView lvShoppingCartGoods = (ListView) shoppingCartMerchantItemView
				.findViewById(R.id.lv_shopping_cart_goods);
		// The local hint views and thresholds for this store are passed on, so each adapter
		// updates its own store's hints.
		initShoppingCartGoods(lvShoppingCartGoods,shoppingCartDetailData,
				txBaoshuiFree, txNormalFree, baoshuiTotal,
				normalTotal,cbSelectAll,llShoppingCart,i);
	}

	
	private void initShoppingCartGoods(final ListView lvShoppingCartGoods,final ShoppingCartDetailData shoppingCartDetailData,
			 TextView txBaoshuiFree,  TextView txNormalFree,
			double baoshuiTotal, double normalTotal, CheckBox cbSelectAll,LinearLayout llShoppingCart,int i) {
		// The adapter gets the shared total label and checkout button, this store's hint views,
		// thresholds and select-all box, the store's position, both containers and the response's
		// attachment path.
		final ShoppingCartAdapter shoppingCartAdapter = new ShoppingCartAdapter(getContext(), shoppingCartDetailData, txTotalPrice,btnSetAccount, txBaoshuiFree, txNormalFree, baoshuiTotal, normalTotal, cbSelectAll,llShoppingCart,i,llShoppingCartContainer,shoppingCartDetail.getAttachment_path());
		lvShoppingCartGoods.setAdapter(shoppingCartAdapter);
		lvShoppingCartGoods.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The cast assumes the adapter returns cart entries as items; the tapped entry's
				// goods and source ids go to the detail screen.
				ShoppingCartDetailDataCart shopingCartDetailDataCart = (ShoppingCartDetailDataCart) lvShoppingCartGoods.getItemAtPosition(position);
				Intent intent = new Intent(ShoppingCartReplaceActivity.this, SpecialSessionGoodsDetailActivity.class);
				intent.putExtra(GOODS_ID, shopingCartDetailDataCart.getGoods_id());
				intent.putExtra(GROUPON_ID, shopingCartDetailDataCart.getSource_id());
				startActivity(intent);
			}
		});
	}
	

	/**
	 * Counts bonded entries (is_bonded "1") against all others and decides which hint lines to
	 * show. Each balance is the threshold minus the selected sum, clamped at zero: threshold 199.0
	 * with 150.0 selected shows 49.0, and 250.0 selected shows 0.0. The selected sums come from
	 * the class fields, not from parameters.
	 */
	private void initFreeTextShow(
			ShoppingCartDetailData shoppingCartDetailData,
			TextView txBaoshuiFree, TextView txNormalFree, double baoshuiTotal,
			double normalTotal) {
		int bondedFree=0;
		int normalFree=0;
		for (int i = 0; i < shoppingCartDetailData.getCarts().size(); i++) {
			// Any value other than "1", including null, counts as a normal entry.
			if ("1".equals(shoppingCartDetailData.getCarts().get(i).getIs_bonded())) {
				bondedFree++;
			}else{
				normalFree++;
			}
		}
		/*
		 * 如果保税区商品和普通商品都存在
		 */
		if (bondedFree!=0&&normalFree!=0) {
			txBaoshuiFree.setVisibility(View.VISIBLE);
			txNormalFree.setVisibility(View.VISIBLE);
			double baoBalance =  (baoshuiTotal-baoshuiSetAccount)>0?(baoshuiTotal-baoshuiSetAccount):0.0;
			double norBalance =  (normalTotal-normalSetAccount)>0?(normalTotal-normalSetAccount):0.0;
			String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>"
					+ baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
					+ baoBalance + "</font>元";
			String resourceNormal = "普通商品满 <font color= '#ff6ea5'>"
					+ normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
					+ norBalance + "</font>元";
			// Html.fromHtml renders the font tags, so the threshold and balance numbers appear in
			// the highlight color.
			txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
			txNormalFree.setText(Html.fromHtml(resourceNormal));
		}else if(bondedFree!=0&&normalFree==0){
			txBaoshuiFree.setVisibility(View.VISIBLE);
			txNormalFree.setVisibility(View.GONE);
			double baoBalance =  (baoshuiTotal-baoshuiSetAccount)>0?(baoshuiTotal-baoshuiSetAccount):0.0;
			String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>"
					+ baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
					+ baoBalance + "</font>元";
			txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
		}else if(bondedFree==0&&normalFree!=0){
			txBaoshuiFree.setVisibility(View.GONE);
			txNormalFree.setVisibility(View.VISIBLE);
			double norBalance =  (normalTotal-normalSetAccount)>0?(normalTotal-normalSetAccount):0.0;
			String resourceNormal = "普通商品满 <font color= '#ff6ea5'>"
					+ normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
					+ norBalance + "</font>元";
			txNormalFree.setText(Html.fromHtml(resourceNormal));
		}
	}

	/**
	 * Replaces everything in the container with the empty-cart layout.
	 */
	protected void initShoppingCartNull() {
		View shoppingCartNull = LayoutInflater.from(getContext()).inflate(
				R.layout.view_shopping_cart_null, null, false);
		llShoppingCartContainer.removeAllViews();
		llShoppingCartContainer.addView(shoppingCartNull);
		shoppingCartNull.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Looking up the button on the activity works only because the empty layout was attached
		// to the container just above.
		btnGoFirstPage = (Button) findViewById(R.id.btn_shopping_cart_null_forward_to_sale);
		btnGoFirstPage.setOnClickListener(this);

	}

	protected void initShoppingCartNotNull() {
		View shoppingCartNotNull = LayoutInflater.from(getContext()).inflate(
				R.layout.view_shopping_cart_not_null, null, false);
		llShoppingCartContainer.removeAllViews();
		// The container is cleared first so repeated loads don't stack copies of the layout.
		llShoppingCartContainer.addView(shoppingCartNotNull, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		shoppingCartNotNull.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		llShoppingCart = (LinearLayout) shoppingCartNotNull
				.findViewById(R.id.ll_shopping_cart);
		// Like the button below, the label is looked up on the activity, which finds it because
		// the inflated layout is already attached.
		txTotalPrice = (TextView) findViewById(R.id.tx_shopping_cart_total_price);
		btnSetAccount = (Button) findViewById(R.id.btn_shopping_cart_goto_jiesuan);
		btnSetAccount.setOnClickListener(this);

	}

	/**
	 * Builds the rows straight into llShoppingCart: the header at child 0, cart rows at children
	 * 1..n, and the footer at n+1. Every control in a row is tagged with its 1-based child index,
	 * and handlers subtract 1 to reach the matching list entry. initTag relies on this layout when
	 * it renumbers tags after a deletion.
	 */
	private void initShoppingCartItem(final ShoppingCartDetailData shoppingCartDetailData,final View headView,final View footView) {
		final CustomProgressDialog progress = new CustomProgressDialog(this);
		final List<ShoppingCartDetailDataCart> carts = shoppingCartDetailData.getCarts();
		llShoppingCart.addView(headView,0);
		headView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The loop is 1-based so each row's tag equals its child index after the header.
		for (int i = 1; i <= carts.size(); i++) {
			final ShoppingCartDetailDataCart cart = carts.get(i-1);
			// 通过减一获得指定位置的goodId;
			final View view = LayoutInflater.from(this).inflate(
					R.layout.list_view_shopping_cart_item_goods, null, false);
			view.setTag(i);
			// Tapping a row opens its goods detail and marks the visit as coming from the cart.
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ShoppingCartReplaceActivity.this,SpecialSessionGoodsDetailActivity.class);
					intent.putExtra(GOODS_ID, cart.getGoods_id());
					intent.putExtra(GROUPON_ID, cart.getSource_id());
					intent.putExtra(IS_FROM_SHOPPING_CART, true);
					startActivity(intent);
				}
			});
			// 商品标题
			TextView txGoodTitle = (TextView) view
					.findViewById(R.id.tx_shopping_cart_goods_title);
			// 商品价格
			TextView txGoodPrice = (TextView) view
					.findViewById(R.id.tx_shopping_cart_goods_price);
			// 商品数量
			final TextView txGoodNum = (TextView) view
					.findViewById(R.id.tx_shopping_cart_goods_count);
			/** 单次删除商品的check */
			CheckBox cbDeleteGood = (CheckBox) view
					.findViewById(R.id.cb_shopping_cart_delete_goods);
			cbDeleteGood.setTag(i);

			/** 单次删除商品的button */
			Button btnDeleteGood = (Button) view
					.findViewById(R.id.btn_shopping_cart_goods_delete);
			// 增加删除tag；
			btnDeleteGood.setTag(i);
			/** 商品图标 */
			ImageView imageGoodIcon = (ImageView) view
					.findViewById(R.id.image_shopping_cart_goods_icon);
			// 增加删除tag；
			imageGoodIcon.setTag(i);
			/** 保税区标志 */
			ImageView imageGoodMarker = (ImageView) view
					.findViewById(R.id.image_shopping_cart_good_marker);
			imageGoodMarker.setTag(i);
			
			// The out-of-date marker is made visible in initShoppingCartData when the entry's
			// status is "0".
			ImageView imageGoodOutOfDate = (ImageView) view.findViewById(R.id.image_shopping_cart_good_out_of_date);
			imageGoodOutOfDate.setTag(i);
			
			/**  
			 * 商品数量 减号  
			 * 
			 */
			ImageView imageReduce = (ImageView) view
					.findViewById(R.id.image_shopping_cart_goods_count_reduce);
			imageReduce.setTag(i);
			imageReduce.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The index is read from the tag at click time, so it follows any renumbering
					// done by initTag after a deletion.
					final int index = (Integer) v.getTag();
					int goodCount = carts.get(index-1).getGoods_num();
					goodCount=goodCount-1;
					// The client rejects going below one unit: a count of 1 becomes 0 and only
					// shows the "最少为1件！" toast, with no request sent.
					if (goodCount < 1) {
						Utils.toastShowTips(getContext(),
								"最少为1件！");
					} else {
						/**调接口  --修改数量*/
						HttpRequestManager.create().updateShoppingCartData(getContext(),
								cart.getCart_id(),String.valueOf(goodCount),USER_ID,new AjaxCallBack<String>() {
									@Override
									public void onStart() {
										super.onStart();
										progress.show();
									}

									@Override
									public void onSuccess(String t) {
										super.onSuccess(t);
										progress.dismiss();
										Log.e("*********************updateShoppingCartData*********", t);
										try {
											if (!StringUtils.isEmpty(t)) {
												Utils.toastShowTips(getContext(),
														"更新成功");
												// The count is recomputed from the list entry at
												// response time, not from the goodCount captured
												// before the request.
												int currTotalCount = carts.get(index-1).getGoods_num()-1;
												carts.get(index-1).setGoods_num(currTotalCount);
												txGoodNum.setText(String.valueOf(carts.get(index-1).getGoods_num()));
												// Totals and hints change only for selected entries;
												// an unselected row just shows its new count.
												if (carts.get(index-1).isSelect()) {
													
													if ("1".equals(cart.getIs_bonded())) {
														// The bonded or normal selected sum drops by the
														// captured entry's goods_num times its price, read
														// after the count was lowered above.
														baoshuiSetAccount = baoshuiSetAccount-cart.getGoods_num()*cart.getPrice();
													}else{
														normalSetAccount = normalSetAccount-cart.getGoods_num() * cart.getPrice();
													}
													initFreeTextShow(carts);
													// The total moves by exactly one unit price per
													// click.
													setAccountPrice=setAccountPrice-carts.get(index-1).getPrice();
													// The same 3-character label span is applied; the
													// price span covers everything from "¥" to the end.
													SpannableString styledText = new SpannableString("总价： ¥"+setAccountPrice);
													styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
													styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 3, styledText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
													txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);
													
												}												
											}else {
												Utils.toastShowTips(getContext(),
														"网络连接失败");
											}

										} catch (Exception e) {
											Utils.toastShowTips(getContext(),
													"系统异常");
											e.printStackTrace();
										}
									}

									@Override
									public void onFailure(Throwable t, int errorNo,
											String strMsg) {
										super.onFailure(t, errorNo, strMsg);
										Utils.toastShowTips(getContext(),
												"网络不可用");
										progress.dismiss();
									}
								});
					}
				}
			});
			
			/**
			 * 商品数量 加号  
			 */
			ImageView imageAdd = (ImageView) view
					.findViewById(R.id.image_shopping_cart_goods_count_add);
			imageAdd.setTag(i);
			// No upper limit is checked here; the server response decides whether the increase
			// goes through.
			imageAdd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final int index = (Integer) v.getTag();
					int goodCount = carts.get(index-1).getGoods_num();
					goodCount=goodCount+1;
						/**调接口  --修改数量*/
						// 每次添加一个goods
						HttpRequestManager.create().updateShoppingCartData(getContext(),
								cart.getCart_id(),String.valueOf(goodCount),USER_ID,new AjaxCallBack<String>() {
									@Override
									public void onStart() {
										super.onStart();
										progress.show();
									}

									@Override
									public void onSuccess(String t) {
										super.onSuccess(t);
										progress.dismiss();
										Log.e("*********************updateShoppingCartData*********", t);
										try {
											if (!StringUtils.isEmpty(t)) {
												Utils.toastShowTips(getContext(),
														"更新成功");
												// As in the decrement path, the count is taken from
												// the list entry when the response arrives.
												int currTotalCount = carts.get(index-1).getGoods_num()+1;
												carts.get(index-1).setGoods_num(currTotalCount);
												txGoodNum.setText(String.valueOf(carts.get(index-1).getGoods_num()));
												if (carts.get(index-1).isSelect()) {
													
													if ("1".equals(cart.getIs_bonded())) {
														baoshuiSetAccount = baoshuiSetAccount+cart.getGoods_num()*cart.getPrice();
													}else{
														normalSetAccount = normalSetAccount+cart.getGoods_num() * cart.getPrice();
													}
													initFreeTextShow(carts);
													// The total grows by one unit price, matching the
													// single unit added.
													setAccountPrice=setAccountPrice+carts.get(index-1).getPrice();
													SpannableString styledText = new SpannableString("总价： ￥"+setAccountPrice);
													styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
													styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 3, styledText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
													txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);
													
												}
												
											}else {
												Utils.toastShowTips(getContext(),
														"网络连接失败");
											}

										} catch (Exception e) {
											Utils.toastShowTips(getContext(),
													"系统异常");
											e.printStackTrace();
										}
									}

									@Override
									public void onFailure(Throwable t, int errorNo,
											String strMsg) {
										super.onFailure(t, errorNo, strMsg);
										Utils.toastShowTips(getContext(),
												"网络不可用");
										progress.dismiss();
									}
								});
				}
			});
			/**
			 * 删除单件商品的按钮
			 */
			btnDeleteGood.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The index comes from the button's current tag; the dialog's OK listener
					// carries the progress dialog, the list, the index and the entry to delete.
					final int index = (Integer) v.getTag();
					deleteRemindDialog = new DeleteRemindDialog(getContext(), new DialogOkClickListener(progress,carts,index,cart));  
					deleteRemindDialog.show();
				}
			});
			/**
			 * 选中状态变化时更新免邮提示、结算金额和结算数量
			 */
			cbDeleteGood
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// This runs both on taps and on programmatic setChecked calls,
							// including those from initShoppingCartData and from the select-all
							// listener.
							final int index = (Integer) buttonView.getTag();
							if (isChecked) {
								// The entry's price times quantity goes into the bonded or normal
								// selected sum, which drives the free-shipping balance.
								if ("1".equals(cart.getIs_bonded())) {
									baoshuiSetAccount = baoshuiSetAccount+cart.getGoods_num()*cart.getPrice();
								}else{
									normalSetAccount = normalSetAccount+cart.getGoods_num() * cart.getPrice();
								}
								initFreeTextShow(carts);
								setAccountPrice=setAccountPrice+ cart.getGoods_num() * cart.getPrice();
								setAccountCounts = setAccountCounts + 1;
								carts.get(index-1).setSelect(true);
								// Counts selected entries from the start and stops at the first
								// unselected one, so count equals the size only when every entry
								// is selected. For example, [selected, unselected, selected] gives
								// 1, not 3.
								int count = 0;
								for (int i = 0; i < carts.size(); i++) {
									if(carts.get(i).isSelect()){
										count++;
									}else{
										break;
									}
								}
								if (count==carts.size()) {
									// Checking select-all runs its listener, which re-checks each
									// row; rows that are already checked don't fire again because
									// CompoundButton only notifies on a real change.
									cbSelectAll.setChecked(true);
									isSelectAllNotChecked=true;
								}
							} else {
								if ("1".equals(cart.getIs_bonded())) {
									baoshuiSetAccount = baoshuiSetAccount-cart.getGoods_num()*cart.getPrice();
								}else{
									normalSetAccount = normalSetAccount-cart.getGoods_num() * cart.getPrice();
								}
								initFreeTextShow(carts);
								setAccountPrice=setAccountPrice- cart.getGoods_num() * cart.getPrice();
								setAccountCounts = setAccountCounts - 1;
								// 将多选框的状态修改
								carts.get(index-1).setSelect(false);
								// The flag is raised before the select-all box is unchecked, so
								// its listener only clears the flag and leaves the other rows
								// checked.
								if (cbSelectAll.isChecked()) {
									isSelectAllChecked=true;
									cbSelectAll.setChecked(false);
								}
							} 
							// After either branch the total label and the checkout count are
							// redrawn from the updated fields.
							SpannableString styledText = new SpannableString("总价： ¥"+setAccountPrice);
							styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 3, styledText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);
							btnSetAccount.setText("结算("+setAccountCounts+")");
						}
					});
			// The checkbox listener is attached before this call, so an entry that arrives already
			// selected is checked here and immediately added to the totals.
			initShoppingCartData(i,carts,txGoodTitle,txGoodNum,txGoodPrice,cbDeleteGood,imageGoodIcon,imageGoodMarker,imageGoodOutOfDate);
			// The row goes in at child index i, right after the header and earlier rows, which
			// keeps each tag equal to its position.
			llShoppingCart.addView(view, i);
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		// The footer sits after the last row at index size+1; the select-all loop and initTag's
		// renumbering loop both stop at childCount-2 to skip it.
		llShoppingCart.addView(footView,carts.size()+1);
		footView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// These assignments fill the class fields that the one-argument initFreeTextShow writes
		// to, so they must come before the call below.
		txBaoshuiFree=(TextView)footView.findViewById(R.id.tx_post_baoshuiqu_detail);
		txNormalFree=(TextView)footView.findViewById(R.id.tx_post_normal_detail);
		initFreeTextShow(carts);
		// 点击FooterView时跳转到首页
		footView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the footer opens the main tab screen without a tab extra.
				Intent intent = new Intent(getActivity(),TabMainActivity.class);
				startActivity(intent);
			}
		});
		cbSelectAll = (CheckBox) headView.findViewById(R.id.cb_title_merchant_select_all);
		cbSelectAll.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						// Children 1 to childCount-2 are the cart rows. For example, 3 rows give 5
						// children, so i runs 1..3 and carts.get(i-1) covers entries 0..2.
						for (int i = 1; i <= llShoppingCart.getChildCount()-2; i++) {
							final CheckBox cbSelect =  (CheckBox)llShoppingCart.getChildAt(i).findViewById(R.id.cb_shopping_cart_delete_goods);
							// Each row whose state changes runs its own listener, which updates
							// the totals and hints for that row.
							cbSelect.setChecked(true);
							carts.get(i-1).setSelect(true);
							
						}
					} else {
						// When a row unchecked the select-all box, only the flag is reset here and
						// the other rows keep their state.
						if (isSelectAllChecked) {
							isSelectAllChecked=false;
						}else{
							for (int i = 1; i <= llShoppingCart.getChildCount()-2; i++) {
								final CheckBox cbSelect =  (CheckBox)llShoppingCart.getChildAt(i).findViewById(R.id.cb_shopping_cart_delete_goods);
								cbSelect.setChecked(false);
								carts.get(i-1).setSelect(false);
								
							}
						}
						
					}
			}
			
			
		});
	}
	
	
	/**
	 * Applies the same show/hide and clamped-balance logic as the five-argument version, but
	 * writes to the class-field hint views and reads the class-field thresholds.
	 */
	private void initFreeTextShow(List<ShoppingCartDetailDataCart> dataCart) {
		int bondedFree=0;
		int normalFree=0;
		for (int i = 0; i < dataCart.size(); i++) {
			if ("1".equals(dataCart.get(i).getIs_bonded())) {
				bondedFree++;
			}else{
				normalFree++;
			}
		}
		/*
		 * 如果保税区商品和普通商品都存在
		 */
		if (bondedFree!=0&&normalFree!=0) {
			txBaoshuiFree.setVisibility(View.VISIBLE);
			txNormalFree.setVisibility(View.VISIBLE);
			double baoBalance =  (baoshuiTotal-baoshuiSetAccount)>0?(baoshuiTotal-baoshuiSetAccount):0.0;
			double norBalance =  (normalTotal-normalSetAccount)>0?(normalTotal-normalSetAccount):0.0;
			String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>"
					+ baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
					+ baoBalance + "</font>元";
			String resourceNormal = "普通商品满 <font color= '#ff6ea5'>"
					+ normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
					+ norBalance + "</font>元";
			txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
			txNormalFree.setText(Html.fromHtml(resourceNormal));
		}else if(bondedFree!=0&&normalFree==0){
			txBaoshuiFree.setVisibility(View.VISIBLE);
			txNormalFree.setVisibility(View.GONE);
			double baoBalance =  (baoshuiTotal-baoshuiSetAccount)>0?(baoshuiTotal-baoshuiSetAccount):0.0;
			String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>"
					+ baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
					+ baoBalance + "</font>元";
			txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
		}else if(bondedFree==0&&normalFree!=0){
			txBaoshuiFree.setVisibility(View.GONE);
			txNormalFree.setVisibility(View.VISIBLE);
			double norBalance =  (normalTotal-normalSetAccount)>0?(normalTotal-normalSetAccount):0.0;
			String resourceNormal = "普通商品满 <font color= '#ff6ea5'>"
					+ normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
					+ norBalance + "</font>元";
			txNormalFree.setText(Html.fromHtml(resourceNormal));
		}
	}

	/**
	 * i is the 1-based row index, so the entry is dataCart.get(i-1).
	 */
	protected void initShoppingCartData(int i,List<ShoppingCartDetailDataCart> dataCart, TextView txGoodTitle, TextView txGoodNum,
			TextView txGoodPrice, CheckBox cbDeleteGood, ImageView imageGoodIcon,ImageView imageGoodMarker,ImageView imageGoodOutOfDate) {
		ShoppingCartDetailDataCart detailDataCart = dataCart.get(i-1);
		txGoodTitle.setText(detailDataCart.getGoods_name());
		txGoodNum.setText(String.valueOf(detailDataCart.getGoods_num()));
		// Calling setChecked here runs the row's listener when the state changes, which adds
		// preselected entries to the totals.
		if (detailDataCart.isSelect()) {
			cbDeleteGood.setChecked(true);
		}else{
			cbDeleteGood.setChecked(false);
		}
		txGoodPrice.setText("￥"+detailDataCart.getPrice());
		ImageLoader.getInstance().displayImage(IMAGE_URL+detailDataCart.getPhoto(), imageGoodIcon, options);
		// The bonded marker and the out-of-date marker are only made visible here; this method
		// never hides them.
		if ("1".equals(detailDataCart.getIs_bonded())) {
			imageGoodMarker.setVisibility(View.VISIBLE);
		}
		// Status "0" marks an entry as expired; checkout refuses while any selected entry has this
		// status.
		if ("0".equals(detailDataCart.getStatus())) {
			imageGoodOutOfDate.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Handles the OK button of the delete confirmation: it dismisses the dialog, sends the delete
	 * request for the entry's cart id, and on a non-empty response removes the row and adjusts the
	 * totals through initTag.
	 */
	class DialogOkClickListener implements OnClickListener {
		private List<ShoppingCartDetailDataCart> dataCart;
		private int index;
		private ShoppingCartDetailDataCart cart;
		private CustomProgressDialog progress;
		public DialogOkClickListener(CustomProgressDialog progress,List<ShoppingCartDetailDataCart> dataCart, int index,ShoppingCartDetailDataCart cart) {
			this.dataCart=dataCart;
			this.index=index;
			this.cart=cart;
			this.progress=progress;
		}

		@Override
		public void onClick(View v) {
			// The dialog field holds the most recently shown confirmation, which is the one whose
			// OK button was pressed.
			deleteRemindDialog.dismiss();
			/** 调接口--删除数据*/
			HttpRequestManager.create().deleteShoppingCartSingleData(ShoppingCartReplaceActivity.this,cart.getCart_id(), USER_ID, new AjaxCallBack<String>() {
				@Override
				public void onStart() {
					super.onStart();
					progress.show();
				}

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					progress.dismiss();
					Log.e("*********************deleteShoppingCartSingleData*********", t);
					try {
						if (!StringUtils.isEmpty(t)) {
							// 如果删除成功  --view删除
							Utils.toastShowTips(ShoppingCartReplaceActivity.this,
									"已经成功删除");
							// The row and list entry are removed only after the server has
							// returned a non-empty body.
							initTag(dataCart,index,cart);	
						}else {
							Utils.toastShowTips(ShoppingCartReplaceActivity.this,
									"网络连接失败");
						}

					} catch (Exception e) {
						Utils.toastShowTips(ShoppingCartReplaceActivity.this,
								"系统异常");
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo,
						String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					Utils.toastShowTips(ShoppingCartReplaceActivity.this,
							"网络不可用");
					progress.dismiss();
				}
			});			
			
		}
	}

	/**
	 * Removes the row at child index `index` and the list entry at index-1, then renumbers the
	 * tags of the rows that shifted up. For example, with rows 1–4, deleting 2 moves the former
	 * rows 3 and 4 to children 2 and 3, and their tags are set to 2 and 3. If the entry was
	 * selected, its subtotal and count come off the totals.
	 */
	private void initTag(List<ShoppingCartDetailDataCart> dataCart, int index,ShoppingCartDetailDataCart cart) {
			llShoppingCart.removeViewAt(index);
			dataCart.remove(index-1);
			// When the last entry is removed, the empty layout replaces the container's contents;
			// the steps below still act on llShoppingCart, which is no longer attached.
			if (dataCart.size()<1) {
				initShoppingCartNull();
			}
			
			// Only a selected entry contributed to the totals, so only then are they reduced.
			if (cart.isSelect()) {
				if ("1".equals(cart.getIs_bonded())) {
					baoshuiSetAccount = baoshuiSetAccount-cart.getGoods_num()*cart.getPrice();
				}else{
					normalSetAccount = normalSetAccount-cart.getGoods_num() * cart.getPrice();
				}
				initFreeTextShow(dataCart);	
				setAccountPrice=setAccountPrice-cart.getGoods_num() * cart.getPrice();
				setAccountCounts=setAccountCounts-1;
				SpannableString styledText = new SpannableString("总价： ￥"+setAccountPrice);
				styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_total), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.Text_price_price), 3, styledText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);			
				btnSetAccount.setText("结算("+setAccountCounts+")");
			}
			Log.e(">>>>>>>>llShoppingCart.getChildCount()>>>>>>>>>>>",llShoppingCart.getChildCount()+">>>>>>>>>>>");
			// The loop starts at the deleted position because only rows after it changed index,
			// and it stops before the footer.
			for (int i2 = index; i2 <= llShoppingCart.getChildCount()-2; i2++) {
				final CheckBox cbDeleteGood = (CheckBox) llShoppingCart.getChildAt(i2).findViewById(R.id.cb_shopping_cart_delete_goods);
				final Button btnDeleteGood = (Button)llShoppingCart.getChildAt(i2).findViewById(R.id.btn_shopping_cart_goods_delete);
				final ImageView imageReduce = (ImageView) llShoppingCart.getChildAt(i2).findViewById(R.id.image_shopping_cart_goods_count_reduce);
				final ImageView imageAdd = (ImageView) llShoppingCart.getChildAt(i2).findViewById(R.id.image_shopping_cart_goods_count_add);
				btnDeleteGood.setTag(i2);
				cbDeleteGood.setTag(i2);
				imageReduce.setTag(i2);
				imageAdd.setTag(i2);
				Log.e("int i=index+1;i<=llShoppingCart.getChildCount()-2;i++","i="+i2);
			}				
			// Only logs which remaining entries are selected; no state changes here.
			for (int i=0;i<dataCart.size();i++) {	
				if(dataCart.get(i).isSelect()){
					Log.e("dataCart.get(i).isSelect()", "dataCart.get(i).isSelect()"+i);
				}
			}
			
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shopping_cart_null_forward_to_sale:
			Intent intent = new Intent(this,TabMainActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_shopping_cart_goto_jiesuan:
			// The static totals are rebuilt from scratch over every store and entry. The count
			// counts selected rows, not units: 2×12.5 plus 1×3.3 gives 28.3 and a count of 2.
			multisetAccountCounts=0;
			multiSetAccountPrice = 0.00;
			for (int i = 0; i < shoppingCartDetail.getData().size(); i++) {
				for (int i2 = 0; i2 < shoppingCartDetail
						.getData().get(i).getCarts().size(); i2++) {
					if (shoppingCartDetail.getData().get(i).getCarts().get(i2).isSelect()) {
						multisetAccountCounts = multisetAccountCounts+1;
						multiSetAccountPrice = multiSetAccountPrice+shoppingCartDetail.getData().get(i).getCarts().get(i2).getPrice()*shoppingCartDetail.getData().get(i).getCarts().get(i2).getGoods_num();
					} 
				}
			}
			// BigDecimal rounding half-up to 2 places removes binary floating-point noise, so
			// 0.1+0.2 (0.30000000000000004) is shown as 0.3.
			BigDecimal   b   =   new  BigDecimal(multiSetAccountPrice);  
		    multiSetAccountPrice   =   b.setScale(2,  BigDecimal.ROUND_HALF_UP).doubleValue();  
			SpannableString styledText = new SpannableString("总价： ¥"+multiSetAccountPrice);
			styledText.setSpan(new TextAppearanceSpan(this, R.style.Text_price_total), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledText.setSpan(new TextAppearanceSpan(this, R.style.Text_price_price), 3, styledText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);			
			btnSetAccount.setText("结算("+multisetAccountCounts+")");
			// One selected expired entry is enough to block checkout; the break below only leaves
			// the inner loop, but the flag stays set.
			boolean isHasOutOfDateGood = false;
			Intent intent2 = new Intent(this, ConformOrderShoppingCartActivity.class);
			String cartIds="";
			for(int i = 0; i<shoppingCartDetail.getData().size(); i++) {
				for(int i2=0;i2<shoppingCartDetail.getData().get(i).getCarts().size();i2++){
					if (shoppingCartDetail.getData().get(i).getCarts().get(i2).isSelect()) {
						if ("0".equals(shoppingCartDetail.getData().get(i).getCarts().get(i2).getStatus())) {
							isHasOutOfDateGood=true;
							break;
						}else{
							// Each id is followed by a comma, and the trailing one is cut before
							// the ids are sent.
							cartIds = cartIds+shoppingCartDetail.getData().get(i).getCarts().get(i2).getCart_id()+",";
						}
					}
				}
			}
			// A break inside the switch ends the click handling, so no order screen is opened.
			if(isHasOutOfDateGood){
				Utils.toastShowTips(getContext(), "请删除已失效的商品！");
				break;
			}
			// An empty id string means no valid selected entry was found.
			if ("".equals(cartIds)) {
				Utils.toastShowTips(getContext(), "您还未选中任何商品！");
				break;
			}
			// Drops the final comma, so "12,15," becomes "12,15".
			cartIds=cartIds.substring(0, cartIds.length()-1);			
			intent2.putExtra(SHOPPING_CART_TO_SET_ACCOUNT_CART_IDS, cartIds);
			startActivity(intent2);
			break;
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start here is paired with the page end in onPause under the same page name.
		MobclickAgent.onPageStart("购物车");
        MobclickAgent.onResume(this);        
	}
	
	@Override
	protected void onPause() {
		super.onPause();
      MobclickAgent.onPageEnd("购物车");
      MobclickAgent.onPause(this);
	}
	/**
	 * Copies the store's wangwang text to the clipboard when the copy dialog's OK is pressed,
	 * dismissing the dialog first.
	 */
	class MyCopyDialogOkListener implements OnClickListener {
		private ShoppingCartDetailData shoppingCartDetailData;
		public MyCopyDialogOkListener(ShoppingCartDetailData shoppingCartDetailData) {
			this.shoppingCartDetailData=shoppingCartDetailData;
		}
		@Override
		public void onClick(View v) {
			copyDialog.dismiss();
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(shoppingCartDetailData.getWangwang());
		}	
	}

	/**
	 * Both hooks return this activity, so helper calls made inside anonymous listeners get the
	 * activity as their context.
	 */
	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

}
