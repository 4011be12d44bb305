/*
 * Hosts a web page in a WebView supplied by a subclass and turns lottery details into share data.
 * Subclasses provide the WebView, its WebViewClient and a progress bar. setUpWebView must run once
 * getWebView returns a view: it turns on JavaScript and DOM storage, then installs the subclass
 * client and a chrome client that drives the progress bar. The back key and the title-bar back
 * button are routed through the page history before the activity closes.
 */
package com.brinofen.app.activity.display;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareLotteryDetailInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.ShareLotteryManager;
import com.brinofen.app.widget.webview.CookieWebView;
import com.umeng.socialize.media.UMImage;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 抽奖活动公共父类
 */
public abstract  class BaseLotteryActivity extends BaseShareActivity{
	
	private String action = null ;  //跳转界面的action
	private String aid = null ;		//活动的AID
	private String json = "";
	
	/**
	 * The chrome client set in setUpWebClient shows this bar and updates it on each progress
	 * change, so it must be non-null before a page loads.
	 */
	public abstract MaterialProgressBar getProgress();
	
	/**
	 * 获取显示网页的webView
	 * @return
	 */
	public abstract CookieWebView getWebView() ;
	
	/**
	 * 获取网页使用的WebViewClient
	 */
	public abstract WebViewClient getWebViewClient();
	
	/**
	 * 清理网络请求
	 */
	@Override
	protected void clearRequestTask() {
		ShareLotteryManager.cancle();		
	}
	
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void registerListener() {
		findViewById(R.id.app_back_id).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {

				finish();				
			}
		});
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 摁下返回键
	 */
	private void back(){
		if(getWebView() != null){
			// Steps back through the page history first and closes the activity only when no
			// earlier page exists.
			if(getWebView().canGoBack()){
				getWebView().goBack();
			}else {
				finish();
			}
		}
		
	}
	
	
	
	@SuppressLint("SetJavaScriptEnabled")
	public void setUpWebView(){
		WebSettings settings = getWebView().getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// The mixed-content setting exists only from Android 5.0 (API 21), so older devices skip
		// it.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		
		//将WebView的背景设置为透明背景
		getWebView().setBackgroundColor(0);
		// Clients are installed after the settings, so the first load already uses them.
		setUpWebClient();
	
	}
		
	/**
	 * 通过设置获取webClient
	 */
	private void setUpWebClient(){
		WebViewClient client =  getWebViewClient(); 
		WebChromeClient chromeClient = new WebChromeClient (){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				
				// The bar is made visible on every progress update and is never hidden in this
				// class.
				getProgress().setVisibility(View.VISIBLE); 
				getProgress().setProgress(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				
			}
		};
		getWebView().setWebChromeClient(chromeClient);
		getWebView().setWebViewClient(client);
	}
	
	
	public WebShareInfo createWebShareInfo(ShareLotteryDetailInfo info){
		
		WebShareInfo shareInfo = new WebShareInfo();
		
		String img = info.getImg();
		Logger.e("图片地址：》》》》》》》》》" + img);
		
		UMImage umImage = new UMImage(this, img);
		shareInfo.setShareTitle(info.getTitle());
		shareInfo.setShareContent(" "+ info.getSummary());
		shareInfo.setShareImage(umImage);
		
		Logger.e("分享的路径后半部"+info.getUrl());
		//相对路径需要拼接分享的基础地址
		if(info.getUrl().startsWith("http")){
			shareInfo.setShareTargetUrl(info.getUrl());
		}else {
			if(info.getUrl().contains("?")){
				shareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + info.getUrl()+ "&tp=n");
			}else{
				shareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + info.getUrl() + "?tp=n");
			}
			
		}
		
		Logger.e("分享路径"+ServerConfig.SHARE_BASE_URL + info.getUrl());
		if(info.getPrimary_key() != null)
		shareInfo.setPrimarykey(info.getPrimary_key());
		
		if(!TextUtils.isEmpty(info.getFrom())){
			// A non-empty from value must be a decimal integer string, or Integer.parseInt throws
			// NumberFormatException.
			shareInfo.setFrom(Integer.parseInt(info.getFrom()));
		}
		shareInfo.setDid(SystemUtils.getDeviceId());
		shareInfo.setUserId(ZinTaoApplication.getUserId_2());
		return shareInfo;
	}
	
}
