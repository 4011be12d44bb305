/*
 * Shows a product detail page for one id in a WebView with JavaScript on, covered by a progress
 * layout until a page finishes loading or an SSL error is reported. The id comes from the "goodId"
 * intent extra in prepareData and is appended to the server URL in initContent. The comment button
 * passes the same id to CommentActivity. initContent uses goodId and the views found in
 * initVariable, so both must have run before it.
 */
package com.brinofen.app.activity.group;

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
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.bean.sale.goods.GoodDetail;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.widget.ProgressLayout;

public class BargainGoodDetailActivity extends BasicActivity implements View.OnClickListener {
	public static final String IS_LOGIN_SUCCESS = "isLoginSuccess";

	private WebView wvGoodsDetail;
	private ImageButton imageTitleBack;
	private Button btnComment, btnMore; // 去聊聊、了解更多
	private ProgressLayout mProgressLayout;

	// 传入的商品ID
	private String goodId;

	private GoodDetail goodDetail;

	/**
	 * The id is appended straight after "&id="; id "42" gives BASE_URL +
	 * "/groupon/groupon_buy_market/&id=42".
	 */
	private String URL_GOOD_DETAIL = ServerConfig.BASE_URL + "/groupon/groupon_buy_market/&id=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bargain_good_detail);

		init();
	}

	@Override
	protected void prepareData() {
		// If the extra is missing, goodId is null and string concatenation puts "null" into the
		// URL.
		goodId = getIntent().getStringExtra("goodId");
	}

	@Override
	protected void initVariable() {

		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		imageTitleBack.setOnClickListener(this);

		// titleTV is inherited from BasicActivity and is filled in by initContent.
		titleTV = (TextView) findViewById(R.id.title);
		wvGoodsDetail = (WebView) findViewById(R.id.webview_goods_detail);
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		btnComment = (Button) findViewById(R.id.btn_bargain_good_detail_comment);
		btnMore = (Button) findViewById(R.id.btn_bargain_good_detail_more);
		mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_bargain_good_detail);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initContent() {

		titleTV.setText("商品详情");
		imageTitleBack.setVisibility(View.VISIBLE);

		// The progress view stays up until one of the WebViewClient callbacks below calls
		// showContent.
		mProgressLayout.showProgress();
		btnComment.setOnClickListener(this);
		btnMore.setOnClickListener(this);
		wvGoodsDetail.getSettings().setJavaScriptEnabled(true);
		wvGoodsDetail.loadUrl(URL_GOOD_DETAIL + goodId);

		WebViewClient webViewClient = new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded in this same WebView, and returning true marks the
				// navigation as handled by the app.
				wvGoodsDetail.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// This fires after each finished page, including in-page navigations, and each
				// time it reveals the content.
				mProgressLayout.showContent();
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				// super applies the default WebViewClient SSL handling; showing the content keeps
				// the progress view from staying up when the page does not load.
				mProgressLayout.showContent();
			}

		};

		// A color of 0 is fully transparent, so the layout behind the WebView shows through.
		wvGoodsDetail.setBackgroundColor(0); // 设置背景色

		wvGoodsDetail.setWebViewClient(webViewClient);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bargain_good_detail_comment:
			Intent intent = new Intent(this, CommentActivity.class);
			intent.putExtra("goodId", goodId);
			startActivity(intent);
			break;
		case R.id.btn_bargain_good_detail_more:
			// The "more" button closes this screen just like the back button.
			finish();
			break;
		case R.id.title_back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}
}
