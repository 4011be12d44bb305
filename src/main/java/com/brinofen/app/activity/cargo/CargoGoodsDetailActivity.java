/*
 * Shows one goods item: a WebView renders the detail page, while a separate attribute request
 * fills globalcargoAttrData, which drives the stock buttons, the favorite icon, sharing and the
 * store and service links. The add-to-cart and buy-now buttons both go through showCargoAttrData,
 * which either opens the shared CargoAttrPopupWindow or acts on the first product directly. URLs
 * clicked in the page are routed by forward2Store, and a product picked in the popup is pushed
 * back into the page through JavaScript. The activity registers with EventBus in
 * requestRelativeDatas and unregisters in onDestroy, and an AuthoCodeInfo event reloads both the
 * page and the attribute data.
 */
package com.brinofen.app.activity.cargo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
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
import com.brinofen.app.help.JSInterface;
import com.brinofen.app.help.LoginStoreHelper;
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
import com.brinofen.app.utils.WebViewUrlUtils;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.dialog.ActionSheetDialog;
import com.brinofen.app.widget.logic.cargo.attr.CargoAttrPopupWindow;
import com.brinofen.app.widget.webview.QuikeWebView;
import com.umeng.socialize.media.UMImage;
import com.ypy.eventbus.EventBus;

import java.util.Map;

/**
 * 商品详情页
 */
public class CargoGoodsDetailActivity extends BaseShareActivity implements CargoAttrPopupWindow.CallBackAdd2Cart,CargoAttrPopupWindow.CallBackGetProduct{

	/**
	 * Favorite toggle: its image is switched as soon as it is tapped, and the request callbacks
	 * switch it back if the server does not confirm.
	 */
	private ImageButton mCollect;
	private Button mAdd2Cart;
	private Button mQuickBuy;
	private Button btnNoStock;
	private Button outOfStock;
	private BGABadgeLinearLayout mBadgeView;
	private ProgressLayout mProgressLayout;
	private QuikeWebView mWebView;
    /**
     * Favorite state as the server string "0" or "1"; the click handler adds a favorite only when
     * it is "0" and cancels otherwise.
     */
    private String isFavs = "0";
	private String goodId;
	private String goodsName;
	private String goodsPhoto;
	private String mFrom;
	private boolean mIsFromShop;
	/**
	 * Latest attribute response, stored whenever a response arrives, even one with a failed
	 * status; it stays null until then, so the shop, service and selectAttr paths check it first.
	 */
	private CargoAttrData globalcargoAttrData;
	private AddToCartData mAddToCartData;
	private String mAuthoCode;
	/**
	 * Badge count, taken from the server count and then raised locally by one on each successful
	 * add.
	 */
	private int cartNum;
    /**
     * Created once by whichever path needs it first, then reused by both the web selectAttr path
     * and the buttons.
     */
    CargoAttrPopupWindow cargoAttrPopupWindow;
	/**
	 * Cached store-manager response; once it is set, later service taps build the chooser from it
	 * without a new request.
	 */
	private ManagerDataInfo mDataInfo = null;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_good_detail_new;
	}

	@Override
	protected void clearRequestTask() {
		// Cancels pending goods, add-to-cart and cart-count requests through their managers.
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
		btnNoStock = (Button) findViewById(R.id.btn_good_detail_has_no_stock);
		outOfStock = (Button) findViewById(R.id.btn_good_detail_out_of_stock);
		mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_good_detail_new);
		mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_good_detail_new);
		mBadgeView = (BGABadgeLinearLayout) findViewById(R.id.car_shop_num);
		// Read once here; it changes only when an AuthoCodeInfo event arrives.
		mAuthoCode = LoginStoreHelper.getAutho_code(CargoGoodsDetailActivity.this);
		mBadgeView.hiddenBadge();//初始状态下隐藏小红点
		// A logged-out tap goes to login; otherwise the icon flips at once and the matching add or
		// cancel request confirms or reverts it.
		mCollect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!ZinTaoApplication.isLogin()){
					forward2Login();
				}else{
					if (isFavs.equals("0")) {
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
			public void onClick(View v) {
				forward2ShoppingCart();
			}
		});
	}

	@Override
	protected void requestRelativeDatas() {
		// Registration lets onEventMainThread receive AuthoCodeInfo; onDestroy unregisters.
		EventBus.getDefault().register(this);
		// Runs first because prepareData sets goodId, which both the page URL and the attribute
		// request use.
		initRelativeDatas();
		mProgressLayout.showProgress();
		mAddToCartData = new AddToCartData();
		getShoppingCartCountData();
		// Uses flag -1, so the response only updates the page state and opens no popup.
		loadGoodsDetailWithId();
	}
	
	private void setUpWebview() {
		WebViewClient webViewClient = createWebViewClient();
		mWebView.setWebViewClient(webViewClient);
		
	}
	
	/**
	 * Settings and the client are installed before loadUrlDatas so the first page load already has
	 * JavaScript, the bridge and the interception in place.
	 */
	private void initRelativeDatas() {
		prepareData();
		initWebView();
		setUpWebview();
		loadUrlDatas();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebSettings webSettings = mWebView.getSettings();
		// The page relies on JavaScript and DOM storage; the bridge exposes JSInterface to page
		// scripts under the name "zintao".
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and later, some mixed HTTP content is allowed inside HTTPS pages.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		mWebView.addJavascriptInterface(new JSInterface(this), "zintao");
		// A background of 0 is fully transparent, so the layout behind the WebView shows through.
		mWebView.setBackgroundColor(0);
	}

	/**********************************************************************************************/
	
	private WebViewClient createWebViewClient() {
		return new WebViewClient() {
			// Each non-empty URL is handed to forward2Store, which returns true in every branch,
			// so the WebView itself never follows a clicked link.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url)) {
					return forward2Store(url);
				}
				return false;
			}
			
			/*
	         * webview开始加载网页
	         */
			@Override
			public void onPageStarted(WebView view, String url,Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Hides the progress view once a page finishes.
				mProgressLayout.showContent();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Shows the content on a load error too, so the progress view does not stay up.
				mProgressLayout.showContent();
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// 证书无效时不继续加载
				handler.cancel();
				// Loading stops on an SSL error, but the progress view is still replaced by the
				// content.
				mProgressLayout.showContent();
			}

		};
	}

	/**
	 * Checks run in order, and the first match wins: "tenantId" opens the service chooser, then
	 * WebViewUrlUtils.interceptUrl, then "selectAttr" opens the attribute popup, and anything else
	 * goes to loadOrOpenInBrowser. For example, a URL containing both "tenantId" and "selectAttr"
	 * opens the service chooser.
	 */
	private boolean forward2Store(String url) {
		Logger.e("商品详情url>>>>>>>>>>>"+url);
		if (url.contains("tenantId")) {
			forward2Service(null);
			return true;
		}else if(WebViewUrlUtils.interceptUrl(url)){
			return true;
		}else if (url.contains("selectAttr")) {
			// Until attribute data has arrived, the URL is consumed without any action.
			if(globalcargoAttrData==null )return true;
			// On first use, the popup is built, its callbacks are wired and it is loaded with flag
			// 0; later taps just show it again.
			if (cargoAttrPopupWindow == null) {
				 cargoAttrPopupWindow = new CargoAttrPopupWindow(this);
				cargoAttrPopupWindow.setAdd2CartCallBack(this);
				cargoAttrPopupWindow.setCallBackGetProduct(this);
				cargoAttrPopupWindow.show();
				 // true marks the selection as coming from the web page; the button path passes
				 // false.
				 cargoAttrPopupWindow.setSelectAttr(true);//从网页选择商品规格
				cargoAttrPopupWindow.requestRelativeDatas(globalcargoAttrData,0);
				 // Sent after show so any receiver for "default_selected" acts once the popup is
				 // open.
				 sendBrodDefaultAttr();
			}else{
				cargoAttrPopupWindow.show();
				cargoAttrPopupWindow.setSelectAttr(true);
				 sendBrodDefaultAttr();
			}
			return true;
	}else {
			WebViewUrlUtils.loadOrOpenInBrowser(this, mWebView, url, ServerConfig.WEB_URL_GOODS_DETAIL);
			return true;
		}
	}

	/**
	 * 聊天跳转
	 * @param id
	 * @param name
	 * @param logo
	 */
	private void JumpChatActivity(String id, String name, String logo) {
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("userId",id);
		intent.putExtra("storeName",name);
		intent.putExtra("storeLogo",logo);
		intent.putExtra("from_goods",true);
		// Reached only through forward2Service, which has already checked globalcargoAttrData for
		// null.
		intent.putExtra("koubei_store_id", globalcargoAttrData.getCargoAttrDatas().getStoreId());
		startActivity(intent);
	}

	/**
	 * Without a cache, store_id is POSTed and displayService handles the reply. With a cache, a
	 * single manager opens the chat directly, while several managers become sheet items on the
	 * dialog passed in, which is then shown.
	 */
	private void loadService(final ActionSheetDialog actionSheetDialog,String store_id ) {
			if (null == mDataInfo){
				BaseHttpParams params = new BaseHttpParams(this) {
					@Override
					public void addOtherParams(Map<String, String> httpParams) {
						httpParams.put("store_id", store_id);
					}
				};

				HttpRequestManager.luanchPostHttpRequest(this, "Zintao", ServerConfig.NEW_BASE_URL+"/Shop/store/get_store_manager",
						ManagerDataInfo.class, params, new GsonHttpRequestProxy.IHttpResponseCallback<ManagerDataInfo>() {

							@Override
							public void httpResponseSuccess(int statusCode, ManagerDataInfo result) {
								// Only statusCode 0 with status 1 counts as success; a null result
								// is ignored without a message.
								if (result != null)
									if (statusCode == 0 && result.getStatus() == 1){
										displayService(actionSheetDialog,result);
									}else
										showToast(result.getMessage());
							}

							@Override
							public void httpResponseEror(int statusCode, String message) {
								showToast(message);
							}
						});
			}else if(mDataInfo.getData() != null && mDataInfo.getData().getManagers() != null){
				if(mDataInfo.getData().getManagers().size() == 1){
					// The chat title is store name, "_" and manager name, so store "A" with
					// manager "B" gives "A_B"; the logo is the attachment path followed by the
					// logo path.
					JumpChatActivity(mDataInfo.getData().getManagers().get(0).getManager_id(),mDataInfo.getData().getStore_name()+"_"+mDataInfo.getData().getManagers().get(0).getManager_name(),mDataInfo.getAttachmentPath()+mDataInfo.getData().getLogo());
				}else{
					for (int i = 0; i < mDataInfo.getData().getManagers().size(); i++) {
						actionSheetDialog
								.addSheetItem(mDataInfo.getData().getStore_name()+"_"+mDataInfo.getData().getManagers().get(i).getManager_name(),
										ActionSheetDialog.SheetItemColor.Blue,
										new ActionSheetDialog.OnSheetItemClickListener() {
											@Override
											public void onClick(int which) {
												// The sheet index is treated as 1-based: which 1
												// selects managers.get(0).
												JumpChatActivity(mDataInfo.getData().getManagers().get(which - 1).getManager_id(), mDataInfo.getData().getStore_name()+"_"+mDataInfo.getData().getManagers().get(which - 1).getManager_name(),mDataInfo.getAttachmentPath() + mDataInfo.getData().getLogo());
											}
										});
					}
					actionSheetDialog.show();
				}
			}
	}

	private void displayService(final ActionSheetDialog actionSheetDialog, final ManagerDataInfo result) {

		// The result is cached before the null checks, so later calls take the cache branch, which
		// does nothing when data or managers are null.
		mDataInfo = result;

		if (result.getData() == null || result.getData().getManagers() == null) return;

		// With exactly one manager the chooser is skipped and the chat opens directly.
		if(result.getData().getManagers().size() == 1){
			JumpChatActivity(result.getData().getManagers().get(0).getManager_id(),result.getData().getStore_name()+"_"+result.getData().getManagers().get(0).getManager_name(),result.getAttachmentPath()+result.getData().getLogo());
		}else{
			for (int i = 0; i < result.getData().getManagers().size(); i++) {
				actionSheetDialog
						.addSheetItem(result.getData().getStore_name()+"_"+result.getData().getManagers().get(i).getManager_name(),
								ActionSheetDialog.SheetItemColor.Blue,
								new ActionSheetDialog.OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										JumpChatActivity(result.getData().getManagers().get(which - 1).getManager_id(),result.getData().getStore_name()+"_"+result.getData().getManagers().get(which - 1).getManager_name(),result.getAttachmentPath()+result.getData().getLogo());
									}
								});
			}
			actionSheetDialog.show();
		}
	}

	/**
	 * 获取购物车商品数量
	 */
	private void getShoppingCartCountData(){
		// Logged-out users get no request, so the badge keeps whatever it last showed.
		if (ZinTaoApplication.isLogin()) {
			SpecialSessionDetailManager.getShoppingCartCount(this, ZinTaoApplication.getUserId_2(),
					new GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartCountData>() {
						
						@Override
						public void httpResponseSuccess(int statusCode, ShoppingCartCountData result) {
							displayCartCount(statusCode,result);
						}
						
						@Override
						public void httpResponseEror(int statusCode, String message) {
							ToastUtils.showShortToast(CargoGoodsDetailActivity.this, message);
						}
					});
		}
	}

	private void loadGoodsDetailWithId() {
		// Flag -1 means display only; 0 and 1 are the add-to-cart and buy-now flags.
		getCargoAttrData(-1);
	}

	/**
	 * Stores the name and photo that getShareParams needs. Stock above 0 shows and enables both
	 * action buttons; otherwise they are hidden and the no-stock button appears. Only a value of
	 * "1" changes the favorite icon here.
	 */
	private void displayGoodsDatas(CargoAttrData result) {
		CargoAttrDatas attr = result.getCargoAttrDatas();
		if (attr != null) {
			goodsName = attr.getName();
			// The full photo URL is the response's attachment path followed by the relative photo
			// path.
			goodsPhoto = result.getAttachmentPath()+attr.getPhoto();
			if (attr.getSurplusStock() > 0) {//库存是否大于0
                mAdd2Cart.setEnabled(true);
                mQuickBuy.setEnabled(true);
				mQuickBuy.setClickable(true);
				mAdd2Cart.setClickable(true);
				mAdd2Cart.setVisibility(View.VISIBLE);
				mQuickBuy.setVisibility(View.VISIBLE);
			}else {
				mAdd2Cart.setEnabled(false);
                mQuickBuy.setEnabled(false);
				mAdd2Cart.setVisibility(View.GONE);
				mQuickBuy.setVisibility(View.GONE);
				btnNoStock.setVisibility(View.VISIBLE);
			}
			isFavs = result.getCargoAttrDatas().getIs_favs();
			if (isFavs.equals("1")) {
				mCollect.setImageResource(R.mipmap.collect_bt_pressed);
			}
		}
	}
	
	/**
	 * 更新购物车数量
	 */
	private void showShoppingCartCountData(ShoppingCartCountData result){
		// A count above 0 shows the number, 0 or less hides the badge, and a null count changes
		// nothing.
		final ShoppingCartCount cartCount = result.getShoppingCartCount();
		if(cartCount != null){
			cartNum = cartCount.getNum();
			if(cartNum > 0){
				mBadgeView.showTextBadge(String.valueOf(cartNum));
			}else{
				mBadgeView.hiddenBadge();
			}
		}
	}

	private void prepareData() {
		Intent intent = getIntent();
		// The goodId extra drives every request and URL in this screen.
		goodId = intent.getStringExtra("goodId");
		Logger.e("商品获取的id>>>>>>>>>>>"+goodId);
		mFrom = intent.getStringExtra("from_lottery_to_goods_detail");
		// When opened from the lottery screen, the share sheet is shown immediately.
		if(mFrom != null && mFrom.equals("from_lottery_to_goods_detail")){
			showCommonShareActionSheet(null);
		}
		mIsFromShop = intent.getBooleanExtra("goods_detail_enter_type", false);
	}

	 /**
     * 获取分享的配置
     */
    @Override
	protected WebShareInfo getShareParams() {
		// Returns null until displayGoodsDatas has filled both name and photo.
		if(TextUtils.isEmpty(goodsName) || TextUtils.isEmpty(goodsPhoto)){
			return null;
		}
		return createWebShareParams();
	}
    
	private WebShareInfo createWebShareParams() {
		WebShareInfo shareInfo = new WebShareInfo();
		UMImage image = new UMImage(CargoGoodsDetailActivity.this, goodsPhoto);
		shareInfo.setShareTitle(goodsName);
		shareInfo.setShareContent(getString(R.string.share_content_goods_detail_tip));
		shareInfo.setShareImage(image);
		// For goodId "123", the target is SHARE_BASE_URL followed by
		// "/reputationdetail2/detail?id=123&tp=n".
		shareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + String.format("/reputationdetail2/detail?id=%s&tp=n", goodId));
		if(goodId != null){
			shareInfo.setPrimarykey(goodId);
		}
		shareInfo.setUserId(ZinTaoApplication.getUserId_2());
		shareInfo.setFrom(101);
		shareInfo.setDid(SystemUtils.getDeviceId());
		
		return shareInfo;
	}

	private void loadUrlDatas() {
		// For id "123" and auth code "abc", the URL ends in
		// "/appdetail?id=123&autho_code=abc&from=app"; it is rebuilt on each call so a new auth
		// code takes effect.
		String urlFormat = ServerConfig.WEB_URL_GOODS_DETAIL + String.format("/reputationdetail2/appdetail?id=%s", goodId);
		String loadurl  = urlFormat+"&autho_code=" + mAuthoCode + "&from=app";
		mWebView.loadUrl(loadurl);
	}

	/**
	 * 立即购买
	 * @param v
     */
	public void forward2ConfirmOrder(View v) {
		// A logged-in tap with a known goodId disables the buy button and runs the flow with flag
		// 1; with a null goodId nothing happens.
		if (ZinTaoApplication.isLogin()){
			if(null != goodId){
				mQuickBuy.setClickable(false);
				showCargoAttrData(globalcargoAttrData,1);
			}
		}else{
			forward2Login();
		}
	}

	/**
	 * Both buttons are disabled while the request runs. Error replies and failed statuses
	 * re-enable them here, and successful replies pass them on to displayGoodsDatas (flag -1) or
	 * showCargoAttrData (flags 0 and 1).
	 */
	private void getCargoAttrData(final int flag) {
		mQuickBuy.setClickable(false);
		mAdd2Cart.setClickable(false);
		CargoAttrManager.getCargoAttr(this,goodId,ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<CargoAttrData>() {

			@Override
			public void httpResponseSuccess(int statusCode, CargoAttrData result) {
				if (result != null){
					// Saved before the status check, so a failed response still replaces the
					// cached data.
					globalcargoAttrData = result;
					if (statusCode == 0 && result.getStatus() == 1){
						if(flag==-1){
							displayGoodsDatas(result);
						}else {
							showCargoAttrData(result,flag);
						}
					}else{

						// Status 0 with a message shows that message on the out-of-stock button.
						if(!TextUtils.isEmpty(result.getMessage()) &&result.getStatus() == 0){
							outOfStock.setText(result.getMessage());
							outOfStock.setVisibility(View.VISIBLE);
						}
						mQuickBuy.setClickable(true);
						mAdd2Cart.setClickable(true);
						ToastUtils.showShortToast(CargoGoodsDetailActivity.this, result.getMessage());
					}
				}
			}

			@Override
			public void httpResponseEror(int statusCode, String message) {
				ToastUtils.showShortToast(CargoGoodsDetailActivity.this, message);
				mQuickBuy.setClickable(true);
				mAdd2Cart.setClickable(true);
			}
		});
	}

	/**
	 * 用于控制CargoAttrPopUpWindow 填充数据
	 * @param cargoAttrData
	 */
	 protected void showCargoAttrData(CargoAttrData cargoAttrData,int flag) {
	 	// Null data triggers a fetch with the same flag, and the callback re-enters here. Goods
	 	// with attributes go through the popup; goods without them are added directly for flag 0
	 	// or go to the order screen for flag 1. The buttons are re-enabled at the end in every
	 	// non-null case.
	 	if (cargoAttrData == null) {
			getCargoAttrData(flag);
			return;
		}
	 	if (cargoAttrData.getCargoAttrDatas() != null) {
			if (cargoAttrData.getCargoAttrDatas().getProductAttr() != null && cargoAttrData.getCargoAttrDatas().getProductAttr().size() > 0) {

				if (cargoAttrPopupWindow == null){
					cargoAttrPopupWindow = new CargoAttrPopupWindow(this);
					cargoAttrPopupWindow.setAdd2CartCallBack(this);
					cargoAttrPopupWindow.setCallBackGetProduct(this);
					cargoAttrPopupWindow.show();
					cargoAttrPopupWindow.setSelectAttr(false);
					cargoAttrPopupWindow.requestRelativeDatas(cargoAttrData,flag);
					sendBrodDefaultAttr();
				}else{
					cargoAttrPopupWindow.show();
					cargoAttrPopupWindow.setSelectAttr(false);
					// A reused popup only gets the new flag through setFlag; requestRelativeDatas
					// is not called again.
					cargoAttrPopupWindow.setFlag(flag);
					sendBrodDefaultAttr();
				}
			}else{
				if (flag == 0 ){
					addToCartData(cargoAttrData);
				}else if (flag == 1 ){
					if (cargoAttrData.getCargoAttrDatas() != null){
						String goodId = cargoAttrData.getCargoAttrDatas().getGoodsId();
						// Without attributes, the first product in the list is the one that is
						// bought.
						forward2ConformOrder(cargoAttrData.getCargoAttrDatas().getProductList().get(0).getProductId(),goodId);
					}
				}
			}
		}
		 mQuickBuy.setClickable(true);
		 mAdd2Cart.setClickable(true);
	}

	/**
	 * 添加到购物车
	 * @param cargoAttrData
     */
	private void addToCartData(CargoAttrData cargoAttrData) {
		// grouponId stays null unless groupon info is present; the quantity sent is always 1.
		String goodId = null;String productId = null;String grouponId = null;
		if (cargoAttrData.getCargoAttrDatas() != null){
			grouponId = cargoAttrData.getCargoAttrDatas().getGrouponInfo() != null?cargoAttrData.getCargoAttrDatas().getGrouponInfo().getGrouponId():null;
			goodId = cargoAttrData.getCargoAttrDatas().getGoodsId();
			// Needs a non-empty product list; the first product is the one added.
			productId = cargoAttrData.getCargoAttrDatas().getProductList().get(0).getProductId();
		}
		SpecialSessionDetailManager.addToCartWithoutGn(CargoGoodsDetailActivity.this, goodId, productId, ZinTaoApplication.getUserId_2(), 1, grouponId,
				new GsonHttpRequestProxy.IHttpResponseCallback<AddToCartData>() {

					@Override
					public void httpResponseSuccess(int statusCode, AddToCartData result) {
						dealWithAdd2Cart(statusCode, result);
					}

					@Override
					public void httpResponseEror(int statusCode, String message) {
						ToastUtils.showShortToast(CargoGoodsDetailActivity.this, message);
					}
				});
	}

	/**
	 * 添加到购物车
	 * @param v
	 */
	public void add2Cart(View v) {
		if (ZinTaoApplication.isLogin()) {//判断是否登录
			// Re-enabled by showCargoAttrData or by the attribute request's failure paths.
			mAdd2Cart.setClickable(false);//添加到购物车按钮不可点击
			showCargoAttrData(globalcargoAttrData,0);
		} else {
			forward2Login();
		}
	}

	/**
	 * 更新购物车数量小红点
	 */
	protected void showAddToCartData() {
		// Local increment only, so a badge of 3 becomes 4; onResume later replaces it with the
		// server count.
		cartNum++;
		mBadgeView.showTextBadge(String.valueOf(cartNum));
	}

	/**
	 * 跳转到购物车
	 */
	public void forward2ShoppingCart() {
		if (ZinTaoApplication.isLogin()) {
			Intent intent = new Intent(this, NewShoppingCartActivity.class);
			// CLEAR_TOP reuses an existing cart activity in the back stack instead of stacking a
			// new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			forward2Login();
		}
	}

	//前往店铺
	public void forward2Shop(View v) {
		// Shows a wait message until attribute data has arrived.
		if (globalcargoAttrData == null){
			showToast("请稍后");
			return;
		}
		Intent intent = new Intent(CargoGoodsDetailActivity.this, KouBeiShopActivity.class);
		intent.putExtra("koubei_store_id",globalcargoAttrData.getCargoAttrDatas().getStoreId());
		startActivity(intent);
	}

	/**
	 * Also called with a null view from forward2Store. The dialog is built before the data check;
	 * a null store id does nothing.
	 */
	public void forward2Service(View v) {
		if (ZinTaoApplication.isLogin()) {
			final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
			actionSheetDialog.builder();
			actionSheetDialog.setTitle("请选择客服");
			// Back cannot dismiss the chooser, but a touch outside it can.
			actionSheetDialog.setCancelable(false);
			actionSheetDialog.setCanceledOnTouchOutside(true);
			if(globalcargoAttrData==null){
				showToast("请稍后");
				return;
			}
			final String storeid = globalcargoAttrData.getCargoAttrDatas().getStoreId();
			if (storeid != null){
				loadService(actionSheetDialog,storeid);
			}
		}else{
			forward2Login();
		}
	}

	private void displayCartCount(int statusCode, ShoppingCartCountData result) {
		// A null result is ignored; a failed status shows the server message.
		if (result != null) {
			if (statusCode == 0
					&& result.getStatus() == 1) {
				showShoppingCartCountData(result);
			} else {
				ToastUtils.showShortToast(CargoGoodsDetailActivity.this, result.getMessage());
			}
		}
	}
	
	private void dealWithAdd2Cart(int statusCode, AddToCartData result) {
		if (result != null) {
			// The server message is shown whether or not the add succeeded; the badge increments
			// only on success.
			ToastUtils.showShortToast(CargoGoodsDetailActivity.this, result.getMessage());
			if (statusCode == 0 && result.getStatus() == 1) {
				mAddToCartData.setAddToCart(result.getAddToCart());
				showAddToCartData();
			} 
		}
	}
	
	/**跳转到 商品确定订单(立即购买)**/
	private void forward2ConformOrder(String productId,String goodId) {
		Intent intent = new Intent(CargoGoodsDetailActivity.this,FillOutOrderFromBuyPromptlyActivity.class);
		intent.putExtra("goodId",goodId);
		intent.putExtra("productId",productId);
		// Buy-now always orders a quantity of 1, passed as the string "1".
		intent.putExtra("goodsNum",String.valueOf(1));
		startActivity(intent);
	}

	//添加到购物车回调
	@Override
	public void add2CartCallBack( int statusCode,AddToCartData result, Dialog diaog) {
		// Popup add-to-cart replies close the popup and then share the button path's handling.
		diaog.dismiss();
		dealWithAdd2Cart(statusCode,result);
	}
	/**
	 * 默认选择商品规格
	 */
	private void sendBrodDefaultAttr() {
		// Any receiver registered for "default_selected" gets this broadcast.
		Intent intent = new Intent();
		/** 设置intent的Action属性 */
		intent.setAction("default_selected");
		/** 发送广播 */
		sendBroadcast(intent);
	}
	//从popu  弹框 选择商品规格 得到 结果 回调
	@Override
	public void getProduce(ProductListItem productItem) {
		if (productItem != null){
			Logger.e("product>>>"+productItem.getAttrString());
			// Calls the page's appSelAttr with the escaped attribute string, so the page reflects
			// the product chosen in the popup.
			mWebView.loadUrl("javascript:appSelAttr('" + escapeJsString(productItem.getAttrString()) + "')");
		}
	}

	private static String escapeJsString(String s) {
		// Backslashes are escaped before quotes; otherwise the backslash added before each quote
		// would be doubled. For example, a'b\c becomes a\'b\\c.
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//清除会话cookie
		CookieSyncManager.createInstance(CargoGoodsDetailActivity.this);
		CookieManager.getInstance().removeSessionCookie();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers this on the main thread. A new auth code reloads the page with it and
	 * refetches attribute data with flag -1.
	 */
	public void onEventMainThread(AuthoCodeInfo result){
		if (result != null){
			mAuthoCode = LoginStoreHelper.getAutho_code(CargoGoodsDetailActivity.this);
			loadUrlDatas();
			loadGoodsDetailWithId();
		}
	}

	/**
	 * Success keeps the pressed icon and sets isFavs to "1"; a null result, a failed status or an
	 * error reverts the icon and sets "0".
	 */
	private void  addFavoriteGoods(){
		CargoAttrManager.addFavsGoods(this,goodId,ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int statusCode, BaseBean result) {
				if (result == null){
					mCollect.setImageResource(R.mipmap.collect_bt);
					isFavs = "0";
					return;
				}
				if (result.getStatus() == 1){
					ToastUtils.showShortToast(CargoGoodsDetailActivity.this,result.getMessage());
					isFavs = "1";
				}else {
					mCollect.setImageResource(R.mipmap.collect_bt);
					isFavs = "0";
					ToastUtils.showShortToast(CargoGoodsDetailActivity.this,result.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int statusCode, String message) {
				ToastUtils.showShortToast(CargoGoodsDetailActivity.this, message);
				mCollect.setImageResource(R.mipmap.collect_bt);
				isFavs = "0";
			}
		});
	}

	/**
	 * Mirrors addFavoriteGoods: only a confirmed cancel keeps "0", and every other outcome
	 * restores the pressed icon and "1".
	 */
	private void  cancelFavoriteGoods(){
		CargoAttrManager.cancelFavsGoods(this,goodId,ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int statusCode, BaseBean result) {
				if (result == null){
					mCollect.setImageResource(R.mipmap.collect_bt_pressed);
					isFavs = "1";
					return;
				}
				if (result.getStatus() == 1){
					ToastUtils.showShortToast(CargoGoodsDetailActivity.this,result.getMessage());
					isFavs = "0";
				}else {
					mCollect.setImageResource(R.mipmap.collect_bt_pressed);
					isFavs = "1";
					ToastUtils.showShortToast(CargoGoodsDetailActivity.this,result.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int statusCode, String message) {
				ToastUtils.showShortToast(CargoGoodsDetailActivity.this, message);
				mCollect.setImageResource(R.mipmap.collect_bt_pressed);
				isFavs = "1";
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the badge from the server each time the screen returns, replacing any local
		// increments.
		getShoppingCartCountData();
	}
}
