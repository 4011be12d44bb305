/*
 * Shows a group-buy goods page in a WebView and runs the native buy, cart, favourite,
 * customer-service chat and share actions around it. On start, requestRelativeDatas reads the
 * intent extras, sets up the WebView and its JavaScript bridge, loads a page URL built from the
 * goods id and auth code, and fetches the cart count. When the page finishes, the page's
 * app_sku_info() result is parsed into globalcargoAttrData, which the buy, shop and service
 * actions need before they proceed. Buying goes through showCargoAttrData: an attribute popup if
 * the goods has attributes, otherwise straight to the order screen or an add-to-cart request. The
 * popup's choices are pushed back into the page.
 */
package com.brinofen.app.activity.cargo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromBuyPromptlyActivity;
import com.brinofen.app.activity.sale.filloutorder.GrouponCommitOrderActivity;
import com.brinofen.app.activity.sale.shoppingcartnew.NewShoppingCartActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.account.AuthoCodeInfo;
import com.brinofen.app.bean.cargo.attr.CargoAttrData;
import com.brinofen.app.bean.cargo.attr.CargoAttrDatas;
import com.brinofen.app.bean.cargo.attr.ProductListItem;
import com.brinofen.app.bean.cargo.order.ManagerDataInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.sale.specialsession.AddToCartData;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCount;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCountData;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.JSInterface;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.StringEscapeUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.cargo.attr.CargoAttrManager;
import com.brinofen.app.manager.cargo.goods.GoodsManager;
import com.brinofen.app.manager.sale.specialsession.SpecialSessionDetailManager;
import com.brinofen.app.utils.ThreadUtils;
import com.brinofen.app.utils.WebViewUrlUtils;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.dialog.ActionSheetDialog;
import com.brinofen.app.widget.logic.cargo.attr.CargoAttrPopupWindow;
import com.brinofen.app.widget.webview.QuikeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.socialize.media.UMImage;
import com.ypy.eventbus.EventBus;

import java.util.Map;

/**
 * Registered as both callbacks of the attribute popup: it receives add-to-cart results and the
 * product the user selects.
 */
public class GrouponGoodsDetailActivity extends BaseShareActivity implements CargoAttrPopupWindow.CallBackAdd2Cart ,CargoAttrPopupWindow.CallBackGetProduct{
	private QuikeWebView mWebView;
	private String goodId;

	private Button mAdd2Cart;
	private ImageButton mCollect;
	private AddToCartData mAddToCartData;
	private Button mQuickBuy;
	private BGABadgeLinearLayout mBadgeView;
	private Button btnNoStock;
	private Button outOfStock;
	/**
	 * Badge count: replaced by the server count on each refresh and raised by one after each
	 * successful add.
	 */
	private int cartNum;
	private ProgressLayout mProgressLayout;
	
	/**
	 * Null until the page's SKU script returns parseable JSON; the buy, shop and service actions
	 * check it and show a wait toast while it is null.
	 */
	private CargoAttrData globalcargoAttrData;
	private String goodsName;
	private String goodsPhoto;
	
	/**
	 * Group circle id. prepareData turns a missing extra into "", and the JS bridge can overwrite
	 * it. It is appended to the share URL and passed to the order screen and the popup.
	 */
	private String mCircleId="";
	
	/**
	 * Cached store-manager list: once loaded, loadService reuses it and makes no further request.
	 */
	private ManagerDataInfo mDataInfo=null;

	/**
	 * Favourite state as a string, where "1" means favourited and "0" not. The click handler and
	 * the request callbacks keep it in step with the icon.
	 */
	private String isFavs="0";

	private String mFrom;
	private String mAuthoCode;
	/**
	 * Created on the first attribute selection and reused on later ones.
	 */
	CargoAttrPopupWindow cargoAttrPopupWindow;
	private boolean mIsFromShop;
	@Override
	protected void clearRequestTask() {
		GoodsManager.clearLoadGoodsDataWithIdTask();
		SpecialSessionDetailManager.clearAddToCartRequestTask();
		SpecialSessionDetailManager.clearShoppingCartCountRequestTask();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mAdd2Cart = (Button) findViewById(R.id.tx_good_detail_add_to_cart);
		mCollect = (ImageButton) findViewById(R.id.collect);
		mWebView = (QuikeWebView) findViewById(R.id.webview_good_detail_new);
		mQuickBuy = (Button) findViewById(R.id.tx_good_detail_immediately_to_buy);
		btnNoStock= (Button) findViewById(R.id.btn_good_detail_has_no_stock);
		outOfStock = (Button) findViewById(R.id.btn_good_detail_out_of_stock);
		mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_good_detail_new);
		mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_good_detail_new);
		mBadgeView= (BGABadgeLinearLayout) findViewById(R.id.car_shop_num);
		// The auth code goes into the page URL. It is read again whenever an AuthoCodeInfo event
		// arrives.
		mAuthoCode= LoginStoreHelper.getAutho_code(this);
		mBadgeView.hiddenBadge();
		// If logged in, the icon flips before the request so the tap shows at once. The request
		// callbacks restore both the icon and isFavs if the server does not confirm.
		mCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!ZinTaoApplication.isLogin()){
					forward2Login();
				}else{
					if(isFavs.equals("0")){
						mCollect.setImageResource(R.mipmap.collect_bt_pressed);
						addFavoriteGoods();
					}else{
						mCollect.setImageResource(R.mipmap.collect_bt);
						cancelFavoriteGoods();
					}
				}
			}
		});
		mBadgeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				forward2ShoppingCart();
			}
		});
	}

	@Override
	protected void requestRelativeDatas() {
		// Registration comes before loading, so an auth-code event during the load triggers a
		// reload; onDestroy unregisters.
		EventBus.getDefault().register(this);
		initRelativeDatas();
		// The spinner stays until onPageFinished, onReceivedError or onReceivedSslError calls
		// showContent.
		mProgressLayout.showProgress();
		// Empty holder that dealWithAdd2Cart fills with a successful add-to-cart result.
		mAddToCartData = new AddToCartData();
		getShoppingCartCountData();
	}
	/**
	 * The chrome client ignores title and progress updates and leaves JS alerts to the default
	 * handling.
	 */
	private void setUpWebview() {
		WebViewClient webViewClient = createWebViewClient();
		WebChromeClient webChromeClient = new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
			@Override
			public boolean onJsAlert(WebView view, String url, String message,JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		};

		mWebView.setWebChromeClient(webChromeClient);
		mWebView.setWebViewClient(webViewClient);
	}
	/**
	 * Order matters: prepareData sets goodId, which loadUrlDatas puts in the URL, and the bridge
	 * and clients are installed before the first load.
	 */
	private void initRelativeDatas() {
		prepareData();
		initWebView();
		setUpWebview();
		loadUrlDatas();
	}
	/**
	 * Routes every link the page navigates to, and always returns true so the WebView never loads
	 * a link by itself. A URL containing "tenantId" opens the service picker. Otherwise
	 * WebViewUrlUtils.interceptUrl gets the first chance. Next, one containing "selectAttr" starts
	 * the buy flow. Anything else goes to loadOrOpenInBrowser with the goods-detail base URL.
	 */
	private boolean forward2Store(String url) {
		Logger.e("商品详情url>>>>>>>>>>>"+url);
		if (url.contains("tenantId")) {
			forward2Service(null);
			return true;
		}

		if(WebViewUrlUtils.interceptUrl(url)){
			return true;
		}
		if(url.contains("selectAttr")){
			forward2ConfirmOrder(new View(this));
			return true;
		}
		WebViewUrlUtils.loadOrOpenInBrowser(this, mWebView, url, ServerConfig.WEB_URL_GOODS_DETAIL);
		return true;
	}
	/**
	 * The first call POSTs store_id to get the store's managers. It shows the result only when the
	 * transport status is 0 and the body status is 1, and otherwise toasts the message. Later
	 * calls use mDataInfo. One manager opens the chat directly; several each get a sheet item.
	 */
	private void loadService(final ActionSheetDialog actionSheetDialog,final String storeId) {
		if(mDataInfo==null){
			BaseHttpParams params = new BaseHttpParams(this) {
				@Override
				public void addOtherParams(Map<String, String> params) {
					params.put("store_id", storeId);
				}
			};
			HttpRequestManager.luanchPostHttpRequest(this, "Zintao", ServerConfig.NEW_BASE_URL + "/Shop/store/get_store_manager", ManagerDataInfo.class, params, new GsonHttpRequestProxy.IHttpResponseCallback<ManagerDataInfo>() {
				@Override
				public void httpResponseSuccess(int status, ManagerDataInfo result) {
					if (result != null) {
						if(status==0&&result.getStatus()==1){
							displayService(actionSheetDialog,result);
						}else{
							showToast(result.getMessage());
						}
					}
				}

				@Override
				public void httpResponseEror(int errorNo, String strMsg) {
					showToast(strMsg);
				}
			});
		}else {
			// The cached branch does the same as displayService, but without the request.
			if(mDataInfo.getData()!=null&&mDataInfo.getData().getManagers()!=null){
				if (mDataInfo.getData().getManagers().size() == 1) {
					JumpChatActivity(mDataInfo.getData().getManagers().get(0).getManager_id(), mDataInfo.getData().getStore_name()+"_"+mDataInfo.getData().getManagers().get(0).getManager_name(), mDataInfo.getAttachmentPath() + mDataInfo.getData().getLogo());
				} else {
					for (int i = 0; i < mDataInfo.getData().getManagers().size(); i++) {
						actionSheetDialog.addSheetItem(mDataInfo.getData().getStore_name()+"_"+mDataInfo.getData().getManagers().get(i).getManager_name(), ActionSheetDialog.SheetItemColor.Blue,
								new ActionSheetDialog.OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										// The sheet index is treated as one-based here, so tapping
										// item 1 picks manager 0.
										JumpChatActivity(mDataInfo.getData().getManagers().get(which - 1).getManager_id(), mDataInfo.getData().getStore_name()+"_"+ mDataInfo.getData().getManagers().get(which - 1).getManager_name(), mDataInfo.getAttachmentPath() + mDataInfo.getData().getLogo());
									}
								});
					}
					actionSheetDialog.show();
				}
			}
		}
	}
	/**
	 * Opens the chat with the manager as peer. The label is "storeName_managerName" and the logo
	 * URL is the attachment path plus the logo. It reads the store id from globalcargoAttrData,
	 * which forward2Service has already checked for null.
	 */
	private void JumpChatActivity(String manager_id,String managerName,String storeLogo) {
		Intent intent = new Intent(GrouponGoodsDetailActivity.this, ChatActivity.class);
		intent.putExtra("userId", manager_id);
		intent.putExtra("storeName", managerName);
		intent.putExtra("storeLogo",storeLogo);
		intent.putExtra("from_goods",true);
		intent.putExtra("koubei_store_id",globalcargoAttrData.getCargoAttrDatas().getStoreId());
		startActivity(intent);
	}
	/**
	 * The result is cached before anything is shown, so the next service tap needs no network
	 * call.
	 */
	private void displayService(final ActionSheetDialog actionSheetDialog,final ManagerDataInfo managerDataInfo) {
		mDataInfo=managerDataInfo;
		if(managerDataInfo.getData()!=null&&managerDataInfo.getData().getManagers()!=null){
			if (managerDataInfo.getData().getManagers().size() == 1) {
				JumpChatActivity(managerDataInfo.getData().getManagers().get(0).getManager_id(), managerDataInfo.getData().getStore_name()+"_"+managerDataInfo.getData().getManagers().get(0).getManager_name(), managerDataInfo.getAttachmentPath() + managerDataInfo.getData().getLogo());
			} else {
				for (int i = 0; i < managerDataInfo.getData().getManagers().size(); i++) {
					actionSheetDialog.addSheetItem(managerDataInfo.getData().getStore_name()+"_"+managerDataInfo.getData().getManagers().get(i).getManager_name(), ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									JumpChatActivity(managerDataInfo.getData().getManagers().get(which - 1).getManager_id(), managerDataInfo.getData().getStore_name()+"_"+managerDataInfo.getData().getManagers().get(which - 1).getManager_name(), managerDataInfo.getAttachmentPath() + managerDataInfo.getData().getLogo());
								}
							});
				}
				actionSheetDialog.show();
			}
		}
	}
	/**
	 * JavaScript and DOM storage are on for the page scripts. From API 21, compatibility
	 * mixed-content mode lets the page load some insecure sub-resources. The background is
	 * transparent.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebSettings webSet = mWebView.getSettings();
		webSet.setJavaScriptEnabled(true); // 设置webview 支持 javascript
		webSet.setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= 21) {
			webSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Exposes the bridge to page scripts; the page calls toJionGroupFunction on it to start a
		// group purchase.
		mWebView.addJavascriptInterface(new JsGrouponInterface(this), "zintao");
		mWebView.setBackgroundColor(0); // 设置背景色
	}
	/**
	 * Extends the shared JS bridge with a group-join entry point.
	 */
	class JsGrouponInterface extends JSInterface{
		Context context;
		public JsGrouponInterface(Context context){
			super(context);
			this.context=context;
		}
		/**
		 * Bridge methods run off the UI thread. The circle id is stored first, so the buy flow
		 * posted to the UI thread sees it when the popup gets setCircleId.
		 */
		@JavascriptInterface
		public void toJionGroupFunction(final String circle_id){
			Logger.e("circle_id>>>>"+circle_id);
			mCircleId=circle_id;
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					forward2ConfirmOrder(new View(GrouponGoodsDetailActivity.this));
				}
			});

		}
	}
	/**
	 * Runs only when logged in. It is called on start and on every onResume, so the badge follows
	 * cart changes made on other screens.
	 */
	private void getShoppingCartCountData() {
		if (ZinTaoApplication.isLogin()) {
			SpecialSessionDetailManager.getShoppingCartCount(this,
					ZinTaoApplication.getUserId_2(),
					new GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartCountData>() {

						@Override
						public void httpResponseSuccess(final int status,
								final ShoppingCartCountData result) {
							displayCartCount(status, result);

						}

						@Override
						public void httpResponseEror(int errorNo, String strMsg) {
							ToastUtils.showShortToast(
									GrouponGoodsDetailActivity.this, strMsg);
						}
					});
		}
	}

	/**
	 * Keeps the name and full photo URL for sharing. With stock above zero both buy buttons are
	 * shown and clickable; at zero or below they are hidden and the no-stock button is shown. The
	 * quick-buy label is the privilege price, then a second text line.
	 */
	private void displayGoodsDatas(CargoAttrData cargoAttrData) {

		CargoAttrDatas cargoAttrDatas = cargoAttrData.getCargoAttrDatas();
		if (cargoAttrDatas != null) {
			goodsName = cargoAttrDatas.getName();
			goodsPhoto = cargoAttrData.getAttachmentPath()
					+ cargoAttrDatas.getPhoto();
			if (cargoAttrDatas.getSurplusStock() > 0) {
				mAdd2Cart.setEnabled(true);
				mQuickBuy.setEnabled(true);
				mQuickBuy.setClickable(true);
				mAdd2Cart.setClickable(true);
				mAdd2Cart.setVisibility(View.VISIBLE);
				mQuickBuy.setVisibility(View.VISIBLE);
			} else {
				mAdd2Cart.setEnabled(false);
				mQuickBuy.setEnabled(false);
				mAdd2Cart.setVisibility(View.GONE);
				mQuickBuy.setVisibility(View.GONE);
				btnNoStock.setVisibility(View.VISIBLE);
			}
			mQuickBuy.setText("￥"+cargoAttrData.getCargoAttrDatas().getPrivilege_price()+"\n拼团购买");
			isFavs = cargoAttrData.getCargoAttrDatas().getIs_favs();
			// Only "1" sets the pressed icon; any other value leaves the icon as the layout set
			// it.
			if(isFavs.equals("1")){
				mCollect.setImageResource(R.mipmap.collect_bt_pressed);
			}
		}
	}

	/**
	 * The server count replaces the local one; zero or less hides the badge instead of showing 0.
	 */
	private void showShoppingCartCountData(ShoppingCartCountData shoppingCartCountData) {
		ShoppingCartCount mShoppingCartCount = shoppingCartCountData.getShoppingCartCount();
		if (mShoppingCartCount != null) {
			cartNum = mShoppingCartCount.getNum();

			if (cartNum > 0) {
				mBadgeView.showTextBadge(String.valueOf(cartNum));
			} else {
				mBadgeView.hiddenBadge();
			}
		}
	}

	/**
	 * A missing or empty circle_id becomes "". The lottery extra opens the share sheet as soon as
	 * the page starts.
	 */
	private void prepareData() {
		Intent intent = this.getIntent();
		goodId=intent.getStringExtra("goodId");
		mCircleId=intent.getStringExtra("circle_id");
		if(TextUtils.isEmpty(mCircleId)){
			mCircleId="";
		}
		Logger.e("商品获取的id>>>>>>>>>>>"+goodId);
		Logger.e("商品获取mCircleId>>>>>>>>>>>"+mCircleId);
		mFrom=intent.getStringExtra("from_lottery_to_goods_detail");
		if(mFrom!=null&&mFrom.equals("from_lottery_to_goods_detail")){
			showCommonShareActionSheet(null);

		}
		mIsFromShop=intent.getBooleanExtra("goods_detail_enter_type",false);

	}

	/**
	 * Returns null until the SKU data has supplied both a name and a photo, so a share before that
	 * gets no parameters.
	 */
	@Override
	protected WebShareInfo getShareParams() {
		Logger.e("goodsName>>>>"+goodsName+"goodsPhoto>>>"+goodsPhoto);
		if (TextUtils.isEmpty(goodsName) || TextUtils.isEmpty(goodsPhoto)) {
			return null;
		}
		return createWebShareParams();
	}

	private WebShareInfo createWebShareParams() {
		WebShareInfo shareInfo = new WebShareInfo();
		UMImage umImage = new UMImage(GrouponGoodsDetailActivity.this,goodsPhoto);
		shareInfo.setShareTitle(goodsName);
		shareInfo.setShareContent(getString(R.string.share_content_goods_detail_tip));
		shareInfo.setShareImage(umImage);
		// Example: with goodId "42" and circle "", this gives SHARE_BASE_URL +
		// "/reputationdetail2/fight?id=42&tp=n&circle_id=".
		String url= ServerConfig.SHARE_BASE_URL+String.format("/reputationdetail2/fight?id=%s",goodId)+"&tp=n&circle_id="+mCircleId;
		shareInfo.setShareTargetUrl(url);
		if(goodId!=null){
			shareInfo.setPrimarykey(goodId);
		}
		shareInfo.setUserId(ZinTaoApplication.getUserId_2());
		shareInfo.setFrom(101);
		shareInfo.setDid(SystemUtils.getDeviceId());
		return shareInfo;
	}


	/**
	 * Example: with goodId "42" and auth code "abc", this gives WEB_URL_GOODS_DETAIL +
	 * "/reputationdetail2/fight?id=42&autho_code=abc&from=app". A null code would be concatenated
	 * as the text "null".
	 */
	private void loadUrlDatas() {
		String url = ServerConfig.WEB_URL_GOODS_DETAIL+String.format("/reputationdetail2/fight?id=%s",goodId)+"&autho_code="+mAuthoCode+"&from=app";
		mWebView.loadUrl(url);
	}

	/**
	 * Called by the quick-buy button, the JS bridge and "selectAttr" links, always with flag 1
	 * (buy). A null goodId returns silently; missing SKU data shows a wait toast.
	 */
	public void forward2ConfirmOrder(View v) {
		if (ZinTaoApplication.isLogin()) {
			if (goodId == null) {
				return;
			}
			if(globalcargoAttrData==null){
				showToast("请稍后");
				return;
			}
			// Blocks double taps while the flow starts; showCargoAttrData makes the button
			// clickable again at its end.
			mQuickBuy.setClickable(false);
			showCargoAttrData(globalcargoAttrData,1);

		}else{
			forward2Login();
		}
	}
	
	/**
	 * Both buttons are made unclickable first. With status 1, displayGoodsDatas makes them
	 * clickable again only when stock is above zero. Any other status makes them clickable and
	 * toasts the message. Status 0 with a message also shows that message on the out-of-stock
	 * button.
	 */
	private void getCargoAttrData(CargoAttrData cargoAttrData){
		mQuickBuy.setClickable(false);
		mAdd2Cart.setClickable(false);
		if(cargoAttrData.getStatus()==1){
			displayGoodsDatas(cargoAttrData);
		}else{
			if(!TextUtils.isEmpty(cargoAttrData.getMessage())){
				if(cargoAttrData.getStatus()==0){
					outOfStock.setText(cargoAttrData.getMessage());
					outOfStock.setVisibility(View.VISIBLE);
				}
			}
			mQuickBuy.setClickable(true);
			mAdd2Cart.setClickable(true);
			ToastUtils.showShortToast(this,cargoAttrData.getMessage());
		}
	}
	
	/**
	 * Flag 0 adds to the cart and flag 1 buys. Goods with a non-empty attribute list go through
	 * the popup. Goods without attributes skip it and use the first product.
	 */
	protected void showCargoAttrData(CargoAttrData cargoAttrData, int flag) {
		if (cargoAttrData.getCargoAttrDatas() != null) {
			if (cargoAttrData.getCargoAttrDatas().getProductAttr() != null
					&& cargoAttrData.getCargoAttrDatas().getProductAttr()
							.size() > 0) {
				// The first use builds the popup, registers both callbacks and hands it the data
				// and flag. Later uses only update the flag. Both paths send the default-selection
				// broadcast after show.
				if (cargoAttrPopupWindow == null) {
					cargoAttrPopupWindow = new CargoAttrPopupWindow(this);

					cargoAttrPopupWindow.setAdd2CartCallBack(this);
					cargoAttrPopupWindow.setCallBackGetProduct(this);
					cargoAttrPopupWindow.show();
					cargoAttrPopupWindow.setSelectAttr(false);
					cargoAttrPopupWindow.setGoodsType(1);
					cargoAttrPopupWindow.requestRelativeDatas(
							cargoAttrData, flag);

					sendBrodDefaultAttr();
				} else {
					cargoAttrPopupWindow.show();
					cargoAttrPopupWindow.setSelectAttr(false);
					cargoAttrPopupWindow.setFlag(flag);
					cargoAttrPopupWindow.setGoodsType(1);
					sendBrodDefaultAttr();

				}
				// Set on every call because the JS bridge may have changed the circle id since the
				// popup was built.
				cargoAttrPopupWindow.setCircleId(mCircleId);
			} else {
				Logger.e("直接购买或者加入购物车flag>>>" + flag);
				// flag 0: add to cart, flag 1: buy directly
				if (flag == 0) {
					addToCartData(cargoAttrData);
				} else if (flag == 1) {

					if (cargoAttrData.getCargoAttrDatas()!= null) {
						Logger.e("cargoAttrData.getCargoAttrDatas>>>直接走普通订单");
						String goodId=cargoAttrData.getCargoAttrDatas().getGoodsId();
						// With no attributes, the first product in the list is ordered at quantity
						// 1.
						String product=cargoAttrData.getCargoAttrDatas().getProductList().get(0).getProductId();

						Intent intent = new Intent(GrouponGoodsDetailActivity.this,GrouponCommitOrderActivity.class);
						intent.putExtra("goodId", goodId);
						intent.putExtra("productId",product);
						intent.putExtra("goodsNum",String.valueOf(1));
						intent.putExtra("circleId",mCircleId);
						startActivity(intent);
					}

				}

			}
		}

		// Runs on every path, including a null getCargoAttrDatas, so the buttons never stay
		// unclickable.
		mQuickBuy.setClickable(true);
		mAdd2Cart.setClickable(true);

	}
	
	/**
	 * Sends the group id as the resource when the data has one, along with the first product and
	 * quantity 1. The response goes through dealWithAdd2Cart like the popup's result.
	 */
	private void addToCartData(CargoAttrData cargoAttrData) {
		String goodsId =null;
		String productId = null;
		String resource = null;
		CargoAttrDatas cargoAttrDatas = cargoAttrData.getCargoAttrDatas();
		if(cargoAttrDatas != null){
			if (cargoAttrData.getCargoAttrDatas().getGrouponInfo() != null) {
				resource = cargoAttrData.getCargoAttrDatas().getGrouponInfo().getGrouponId();
			}
			goodsId = cargoAttrData.getCargoAttrDatas().getGoodsId();
			 productId = cargoAttrData.getCargoAttrDatas().getProductList().get(0).getProductId();
		}

		SpecialSessionDetailManager.addToCartWithoutGn(this, goodsId,
                productId, ZinTaoApplication.getUserId_2(), 1,
				resource,
				new GsonHttpRequestProxy.IHttpResponseCallback<AddToCartData>() {
					@Override
					public void httpResponseSuccess(final int status,
                                                    final AddToCartData addToCartData) {
						dealWithAdd2Cart(status, addToCartData);
					}

					@Override
					public void httpResponseEror(int errorNo, String strMsg) {
						ToastUtils.showShortToast(
								GrouponGoodsDetailActivity.this, strMsg);
					}
				});
	}
	/**
	 * On this page the add-to-cart button opens the regular goods detail for the same goodId
	 * instead of adding directly.
	 */
	public void add2Cart(View v) {

		IntentUtils.toGoodsDetail(this,goodId);

	}

	/**
	 * Adds one locally whatever quantity was added; the next onResume count replaces it.
	 */
	protected void showAddToCartData() {
		cartNum++;
		mBadgeView.showTextBadge(String.valueOf(cartNum));
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings back an existing cart screen in the task and closes the ones
	 * above it, instead of stacking another.
	 */
	public void forward2ShoppingCart() {
		if (ZinTaoApplication.isLogin()) {
			Intent intent = new Intent(this, NewShoppingCartActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else{
			forward2Login();
		}
	}

	/**
	 * Needs the SKU data for the store id, so it shows the wait toast until the page has delivered
	 * it.
	 */
	public void forward2Shop(View view) {
		if(globalcargoAttrData==null){
			showToast("请稍后");
			return;
		}
		Intent intent = new Intent(this, KouBeiShopActivity.class);
		intent.putExtra("koubei_store_id",globalcargoAttrData.getCargoAttrDatas().getStoreId());
		startActivity(intent);

	}

	/**
	 * The sheet is built before the data check, but is not shown when the data is missing. A null
	 * store id does nothing.
	 */
	public void forward2Service(View v) {
		if(ZinTaoApplication.isLogin()){
			ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
			actionSheetDialog.builder();
			actionSheetDialog.setTitle("请选择客服");
			actionSheetDialog.setCancelable(false);
			actionSheetDialog.setCanceledOnTouchOutside(true);
			if(globalcargoAttrData==null){
				showToast("请稍后");
				return;
			}
			String storeId = globalcargoAttrData.getCargoAttrDatas().getStoreId();
			if(storeId!=null){
				loadService(actionSheetDialog,storeId);
			}
		}else{
			forward2Login();
		}
	}
	/**
	 * Both the transport status 0 and the body status 1 are required; otherwise the body's message
	 * is toasted. A null body is ignored.
	 */
	private void displayCartCount(int status,
								  ShoppingCartCountData shoppingCartCountData) {
		if (shoppingCartCountData != null) {
			if(status==0&&shoppingCartCountData.getStatus()==1){
				showShoppingCartCountData(shoppingCartCountData);
			}else{
				ToastUtils.showShortToast(this,shoppingCartCountData.getMessage());
			}

		}

	}

	/**
	 * The server message is always toasted. Only a full success stores the result and raises the
	 * badge. This is shared by the direct path and the popup callback.
	 */
	private void dealWithAdd2Cart(final int status, final AddToCartData addToCartData) {
		if (addToCartData != null) {
			ToastUtils.showShortToast(GrouponGoodsDetailActivity.this,addToCartData.getMessage());
			if (status == 0 && addToCartData.getStatus() == 1) {
				mAddToCartData.setAddToCart(addToCartData.getAddToCart());
				showAddToCartData();
			}

		}
	}

	private WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(
					WebView view, String url) {
				// Empty URLs also return true, so the WebView itself loads nothing.
				if (!TextUtils.isEmpty(url)) {
					return forward2Store(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url,
									  Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			@RequiresApi(api = Build.VERSION_CODES.KITKAT)
			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
				mProgressLayout.showContent();
				// evaluateJavascript needs API 19, hence the annotation. The function's return
				// value arrives JSON-encoded as a quoted, escaped string. The first and last
				// characters are stripped, then the text is unescaped to get raw JSON:
				// "\"{\\\"status\\\":1}\"" becomes {"status":1}. The literal "null" means the
				// function returned nothing usable.
				mWebView.evaluateJavascript("javascript:app_sku_info()", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						if("null".equals(value)){
							return;
						}
						if(TextUtils.isEmpty(value)){
							return;
						}
						Logger.e("团购商品详情sku属性>>>>"+value);
						String substring = value.substring(1, value.length() - 1);
						Logger.e("团购商品详情sku属性>>>>"+substring);
						String skuStr = StringEscapeUtils.unescapeJava(substring);
						Logger.e("去除转移>>>>"+skuStr);
						Gson gson=new Gson();
						CargoAttrData cargoAttrData;
						try {
							cargoAttrData =  gson.fromJson(skuStr,CargoAttrData.class);
						} catch (JsonParseException e) {
							// Malformed JSON is dropped and any earlier data is kept.
							return;
						}
						if(cargoAttrData==null){
							return;
						}
						Logger.e("团购商品详情sku属性mCargoAttrDatas>>>>"+cargoAttrData.toString());
						// Stored before getCargoAttrData so the null checks in the buy, shop and
						// service actions pass from now on.
						GrouponGoodsDetailActivity.this.globalcargoAttrData=cargoAttrData;
						getCargoAttrData(globalcargoAttrData);
					}
				});
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Hides the spinner on load errors too, so the screen does not stay on progress.
				mProgressLayout.showContent();
			}

			@Override
			public void onReceivedSslError(WebView view,
										   SslErrorHandler handler, SslError error) {
				// Cancels the load on any SSL error and hides the spinner.
				handler.cancel();
				mProgressLayout.showContent();
			}
		};
	}
	/**
	 * Opens the buy-promptly order screen. The resource goes in as goodId, along with the product
	 * and a quantity of 1.
	 */
	private void forward2ConformOrder(String productId,String resource){
		Intent intent = new Intent(this,FillOutOrderFromBuyPromptlyActivity.class);
		intent.putExtra("goodId", resource);
		intent.putExtra("productId",productId);
		intent.putExtra("goodsNum",String.valueOf(1));
		startActivity(intent);
	}
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_groupon_goods_detail;
	}
	/**
	 * The popup's add-to-cart result: the dialog is closed first, then handled like a direct add.
	 */
	@Override
	public void add2CartCallBack(int status, AddToCartData mAddToCartData,
			Dialog dialog) {
		dialog.dismiss();
		dealWithAdd2Cart(status, mAddToCartData);
	}

	/**
	 * A broadcast with action "default_selected" and no extras, sent after each popup show.
	 */
	private void sendBrodDefaultAttr(){
		Intent intent = new Intent();
		intent.setAction("default_selected");
		sendBroadcast(intent);
	}

	/**
	 * The popup reports the chosen product. Gson turns the attribute string into a quoted, escaped
	 * JS literal, so "red" becomes appSelAttr("red") and quotes inside cannot break the script.
	 */
	@Override
	public void getProduce(ProductListItem product) {
		if(product!=null){
			Logger.e("product>>>"+product.getAttrString());
			mWebView.loadUrl("javascript:appSelAttr("+new Gson().toJson(product.getAttrString())+")");
		}
	}


	/**
	 * CookieSyncManager.createInstance prepares the cookie store on older platforms before the
	 * session cookies are removed. Unregistering matches the registration in requestRelativeDatas.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeSessionCookie();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Reads the stored auth code again and reloads the page; onPageFinished then fetches the SKU
	 * data again.
	 */
	public void onEventMainThread(AuthoCodeInfo authoCodeInfo) {
		if (authoCodeInfo != null) {
			mAuthoCode= LoginStoreHelper.getAutho_code(this);
			loadUrlDatas();
		}
	}

	/**
	 * A body status of 1 keeps the pressed icon and sets "1". A null body, another status or a
	 * request error restores the plain icon and "0".
	 */
	private void addFavoriteGoods() {
		CargoAttrManager.addFavsGoods(this, goodId,ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int status, BaseBean result) {
				if (result == null) {
					mCollect.setImageResource(R.mipmap.collect_bt);
					isFavs="0";
					return;
				}
				if (result.getStatus() == 1) {
					ToastUtils.showShortToast(GrouponGoodsDetailActivity.this, result.getMessage());
					isFavs="1";
				}else{
					mCollect.setImageResource(R.mipmap.collect_bt);
					isFavs="0";
					ToastUtils.showShortToast(GrouponGoodsDetailActivity.this, result.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int errorNo, String strMsg) {
				ToastUtils.showShortToast(GrouponGoodsDetailActivity.this, strMsg);
				mCollect.setImageResource(R.mipmap.collect_bt);
				isFavs="0";
			}
		});
	}

	/**
	 * The reverse of addFavoriteGoods: only a body status of 1 keeps the plain icon and "0"; any
	 * other outcome restores the pressed icon and "1".
	 */
	private void cancelFavoriteGoods() {
		CargoAttrManager.cancelFavsGoods(this, goodId, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int status, BaseBean result) {
				if (result == null) {
					mCollect.setImageResource(R.mipmap.collect_bt_pressed);
					isFavs="1";
					return;
				}
				if (result.getStatus() == 1) {
					ToastUtils.showShortToast(GrouponGoodsDetailActivity.this, result.getMessage());
					isFavs="0";
				}else{
					mCollect.setImageResource(R.mipmap.collect_bt_pressed);
					isFavs="1";
					ToastUtils.showShortToast(GrouponGoodsDetailActivity.this, result.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int errorNo, String strMsg) {
				ToastUtils.showShortToast(GrouponGoodsDetailActivity.this, strMsg);
				mCollect.setImageResource(R.mipmap.collect_bt_pressed);
				isFavs="1";
			}
		});
	}

	/**
	 * Refreshes the badge each time the page returns to the front, for example after the cart
	 * screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getShoppingCartCountData();
	}
}
