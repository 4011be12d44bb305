/*
 * Shows one goods item as a web page in a WebView, built from a server URL plus the goodId extra,
 * with bottom buttons to add to the cart, open comments, open the cart or buy, and a back button.
 * The goodId and grouponId extras are written by the special session detail screen. initContent
 * depends on prepareData having read the ids and on initVariable having found the views. The
 * progress layout stays up until the WebView finishes a page or reports an SSL error. Cart
 * actions, buy and the cart badge send logged-out users to the login screen; comments open without
 * a login check.
 */
package com.brinofen.app.activity.sale.specialsession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.CommentActivity;
import com.brinofen.app.activity.account.AccountLoginHelpActivity;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.activity.sale.shoppingcartnew.NewShoppingCartActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.ProgressLayout;

/**
 * 商品详情，加购物车，立刻购买
 * 
 **/
public class SpecialSessionGoodsDetailActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Static, so its value is shared by every instance and survives this activity. It takes the
	 * logged-in user's id in initContent and before each add, and otherwise keeps its initial
	 * value for the count request.
	 */
	private static String USER_ID = "2";
	private Button btnAddToCart, btnBuy, btnComment;// 底部按钮，加购物车，立即购买，评论
	private ImageButton imageTitleBack;//标题栏返回按钮
	private WebView wvGoodsDetail;
	private TextView txShoppingCartCount;
	private String goodId,groupOnId;
	/**
	 * goodId is appended straight after "&id=", for example "15" gives a URL ending in "&id=15".
	 */
	private String URL_GOOD_DETAIL = ServerConfig.BASE_URL + "/groupon/groupon_buy_market/&id=";
	private ProgressLayout mProgressLayout;//界面状态
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		init();
	}

	@Override
	protected void prepareData() {
		// A missing extra leaves the field null, which string concatenation in initContent turns
		// into the text null.
		goodId = getIntent().getStringExtra("goodId");
		groupOnId = getIntent().getStringExtra("grouponId");
	}

	@Override
	protected void initVariable() {
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		imageTitleBack.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.title);
		wvGoodsDetail = (WebView) findViewById(R.id.webview_goods_detail);
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		btnAddToCart = (Button) findViewById(R.id.btn_good_detail_add_to_cart);
		btnBuy = (Button) findViewById(R.id.btn_good_detail_buy);
		btnComment = (Button) findViewById(R.id.btn_good_detail_comment);
		txShoppingCartCount = (TextView) findViewById(R.id.tx_goods_detail_shopping_cart_counts);
		mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_good_detail);
	}

	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	protected void initContent() {
		titleTV.setText("商品详情");
		imageTitleBack.setVisibility(View.VISIBLE);
		mProgressLayout.showProgress();
		
		btnAddToCart.setOnClickListener(this);
		btnBuy.setOnClickListener(this);
		btnComment.setOnClickListener(this);
		txShoppingCartCount.setOnClickListener(this);
		
		// Sets the user id before initShoppingCartNum sends it.
		if (ZinTaoApplication.isLogin()) {
			USER_ID =  ZinTaoApplication.getUserId_2();
		}
		
		// Turns on JavaScript for the page in the WebView.
		wvGoodsDetail.getSettings().setJavaScriptEnabled(true); 
		wvGoodsDetail.loadUrl(URL_GOOD_DETAIL+goodId);
		initShoppingCartNum();
		
		WebViewClient webViewClient = new WebViewClient() {
		// 当点入WebView内的新连接时，使用当前的WebView进行显示
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			wvGoodsDetail.loadUrl(url);
			return true;
		}
		// WebView开始加载页面时回调
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
		}
		// WebView加载页面资源时会回调，每一个资源产生的一次网络加载，除非本地有当前url对应有缓存，否则就会加载
		public void onLoadResource(final WebView view, String url) {
			super.onLoadResource(view, url);
		}
		
		// WebView完成加载页面时回调
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs for every page that finishes, links followed inside the WebView included, and
			// hides the spinner.
			mProgressLayout.showContent();
		}
		
		public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
			super.onReceivedSslError(view, handler, error);
			// Hides the spinner here too, so it does not stay up when an SSL error stops the page.
			mProgressLayout.showContent();
		}
	};
		// Sets a background with alpha zero, so the layout behind the WebView shows through before
		// the page paints.
		wvGoodsDetail.setBackgroundColor(0x00000000);
		wvGoodsDetail.setWebViewClient(webViewClient);
	}
	
	private void initShoppingCartNum() {
		// Only an empty body gets a message, a network failure toast; a non-empty body is not read
		// here, so this call sets no badge text.
		HttpRequestManager.create().getShoppingCartNum(getContext(), USER_ID, new AjaxCallBack<String>() {
		
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					if (StringUtils.isEmpty(t)) {
						Utils.toastShowTips(getActivity(), "网络连接失败");
					}
					
				} catch (Exception e) {
					Utils.toastShowTips(getActivity(), "系统异常");
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Any failure reported by the callback shows a network-unavailable toast.
				Utils.toastShowTips(getActivity(), "网络不可用");
			}
		
	});
}

	@Override
	public void onClick(View v) {
		// Cart badge, add and buy check login first; comments and back do not.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tx_goods_detail_shopping_cart_counts:
			if (ZinTaoApplication.isLogin()) {
				intent = new Intent(this, NewShoppingCartActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
				startActivity(intent);
			}
			break;

		 case R.id.btn_good_detail_comment: 
		 	// Passes goodId under the same "goodId" key that prepareData reads here.
		 	Intent in = new Intent(this, CommentActivity.class); 
		 	in.putExtra("goodId", goodId);
		 	startActivity(in); 
		 break;
		
		case R.id.btn_good_detail_add_to_cart:
			if (ZinTaoApplication.isLogin()) {
				// Reads the id again, because the user may have logged in after initContent ran.
				USER_ID = ZinTaoApplication.getUserId_2();
				// Always adds quantity "1" for this good, together with the groupon id from the
				// intent.
				HttpRequestManager.create().addToShopCart(getContext(), goodId, USER_ID, "1", groupOnId, new AjaxCallBack<String>() {
					
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						LogUtils.i("finalLearn", t.toString());
						try {
							// Any non-empty body counts as success.
							if (!StringUtils.isEmpty(t.toString())) {
								Utils.toastShowTips(getContext(), "成功添加到购物车!");
								// Parses the badge text and adds one, for example "3" becomes "4".
								// Text that is not numeric makes parseInt throw, and the catch
								// then shows the system-error toast after the success toast.
								txShoppingCartCount.setText(String.valueOf(Integer.parseInt(txShoppingCartCount.getText().toString())+1));
							} else {
								Utils.toastShowTips(getContext(), "网络连接失败");
							}
						} catch (Exception e) {
							Utils.toastShowTips(getContext(), "系统异常");
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Utils.toastShowTips(getContext(), "网络连接失败");
						LogUtils.i("finalLearn", strMsg);
					}
				});
			}
			else {
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_good_detail_buy:
			if (ZinTaoApplication.isLogin()) {
				
			}
			else {
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.title_back:
			// Closes this screen and returns to the previous one.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
