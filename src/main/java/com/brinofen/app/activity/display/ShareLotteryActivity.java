/*
 * Hosts a web page for lottery and activity links. The link from the "url" extra is loaded with
 * the user id, "from=app" and an auth code appended, and every link the page follows is routed
 * back through the same logic. For hotactivity or wapactivity links, hotactivity parses action,
 * aid and json out of the URL and loadShare fetches share data from ShareLotteryManager. Share
 * data also arrives from the page's share_info() script after each load. Both sources write the
 * shared shareInfo field and reveal the share button, and getShareParams reads that field. The
 * activity registers with EventBus in initializeViews and unregisters in onDestroy, and an
 * incoming auth code event reloads the page.
 */
package com.brinofen.app.activity.display;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AuthoCodeInfo;
import com.brinofen.app.bean.display.ShareLotteryDetailInfo;
import com.brinofen.app.bean.display.ShareLotteryInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.JSInterface;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.StringEscapeUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.ShareLotteryManager;
import com.brinofen.app.utils.WebViewUrlUtils;
import com.brinofen.app.widget.webview.CookieWebView;
import com.ypy.eventbus.EventBus;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareLotteryActivity extends BaseLotteryActivity{

	private CookieWebView mWebView;
	
	private TextView app_action_bar_title;
	
	private MaterialProgressBar progress;
	
	private String mUrl;
	
	/**
	 * Request code used when the login screen is started from a link on an activity page.
	 */
	private final int REFRESH_CODE = 101;  //刷新 请求码
	
	private String mTitle = null;//链接的 标题
	
	/**
	 * action, aid and json are written by hotactivity and read by loadShare, so hotactivity must
	 * run before loadShare.
	 */
	private String action = null;
	
	private String aid = null;
	
	private String json = "";
	
	private ImageButton mShareLottery;
	
	/**
	 * Starts empty, so getShareParams returns null until the page script or the server supplies an
	 * image and a URL.
	 */
	private ShareLotteryDetailInfo shareInfo = new ShareLotteryDetailInfo();
	
	@Override
	public CookieWebView getWebView() {
		if (mWebView == null){
			mWebView = (CookieWebView) findViewById(R.id.activity_share_lottery_base_webview);
		}
		return mWebView;
	}
	@Override
	public WebViewClient getWebViewClient() {
		return createWebViewClient();
	}
	@Override
	public MaterialProgressBar getProgress() {
		if (progress == null){
			progress = (MaterialProgressBar) findViewById(R.id.progress);
		}
		return progress;
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		if (shareInfo == null || shareInfo.getImg() == null || shareInfo.getUrl() == null){
			return null;
		} else {
			return createWebShareInfo(shareInfo); 
		}
	}
	
	@Override
	protected void requestRelativeDatas() {
		// Only a boolean true stored under "title" switches the title to the service tip.
		// initializeViews reads the same key as a string.
		if (getIntent().getBooleanExtra("title", false)){
			app_action_bar_title.setText(R.string.profile_service_tip);
		}
	}
	
	//EventBus 回调：收到授权码后重新加载页面
	public void onEventMainThread(AuthoCodeInfo authoCodeInfo) {
		
		// Links to other hosts are ignored here. Same-host links get the auth code carried by the
		// event instead of the stored one.
		if (authoCodeInfo != null) {
			if ((mUrl.contains("hotactivity/")) || (mUrl.contains("wapactivity"))) {
				
				hotactivity(mUrl);
				
				loadShare();
				
			} else if (isSameHostAsOrigin(mUrl)) {
				// Parameters are joined with "&" if a query already exists, otherwise a new query
				// is started. For example, "…/p?a=1" becomes
				// "…/p?a=1&user_id=…&from=app&autho_code=…".
				if (mUrl.contains("?")) {
					Logger.e(mUrl + "&user_id=" + ZinTaoApplication.getUserId_2() + "&from=app");
					mWebView.loadUrl(mUrl + "&user_id=" + ZinTaoApplication.getUserId_2() + "&from=app" + "&autho_code=" + authoCodeInfo.getAutho_data().getAutho_code());
				} else {
					Logger.e(mUrl + "?user_id=" + ZinTaoApplication.getUserId_2() + "&from=app");
					mWebView.loadUrl(mUrl + "?user_id=" + ZinTaoApplication.getUserId_2() + "&from=app" + "&autho_code=" + authoCodeInfo.getAutho_data().getAutho_code());
				}
			}
		}
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Must be balanced by the unregister in onDestroy.
		EventBus.getDefault().register(this);
		mWebView = (CookieWebView) findViewById(R.id.activity_share_lottery_base_webview);
		progress = (MaterialProgressBar) findViewById(R.id.progress);
		mShareLottery = (ImageButton) findViewById(R.id.share_lottery);
		app_action_bar_title = (TextView) findViewById(R.id.app_action_bar_title);
		mTitle = getIntent().getStringExtra("title");

		if(mTitle != null){
			app_action_bar_title.setText(mTitle);
		}else {
			app_action_bar_title.setText(getString(R.string.share_lottery_detail));
		}
		
		mUrl = getIntent().getStringExtra("url");
		
		// The web view is configured before the script bridge is added and before any URL loads.
		setUpWebView();
		
		// Page scripts can call getShareInfo through the "zintao" object. The implementation below
		// only logs the JSON it receives.
		getWebView().addJavascriptInterface(new JsShareInfoInterface(this), "zintao");
		
		Logger.e("传递过来mUrl>>>>>>>>>>" + mUrl);
		
		// Activity links go through hotactivity, which both parses the link and loads it. Other
		// links load directly, with user id "0" for a signed-out user.
		if ((mUrl.contains("hotactivity/")) || (mUrl.contains("wapactivity"))) {
			
			hotactivity(mUrl);
			
			loadShare();
			
		} else {
			
			String userId = "0";
			if(ZinTaoApplication.isLogin()){
				userId = ZinTaoApplication.getUserId_2();
			}
			
			if (mUrl.contains("?")) {
				Logger.e(mUrl + "&user_id=" + userId + "&from=app");
				mWebView.loadUrl(mUrl + "&user_id=" + userId + "&from=app" + "&autho_code=" + LoginStoreHelper.getAutho_code(this));
			} else {
				Logger.e(mUrl + "?user_id=" + userId + "&from=app");
				mWebView.loadUrl(mUrl + "?user_id=" + userId + "&from=app" + "&autho_code=" + LoginStoreHelper.getAutho_code(this));
			}
		}
	}
	
	class JsShareInfoInterface extends JSInterface{
		
		Context context;

		public JsShareInfoInterface(Context context) {
			super(context);
			this.context = context;
		}
		
		@JavascriptInterface
		public void getShareInfo(String json){
			Logger.e("getShareInfo>>>>" + json);
		}
	}
	
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates by itself. Each non-empty
                // link is reloaded through makeLoadUrl with the app parameters, and an empty link
                // loads nothing.
                if (!TextUtils.isEmpty(url)) {
                	Logger.e("erji>>>>>>>" + url);
                	
                	// The test is on the current page, not the target. On an activity page a
                	// signed-out user is sent to login and the link is not followed, and mUrl
                	// changes only when a link is followed.
                	if ((mUrl.contains("hotactivity/")) || (mUrl.contains("wapactivity"))) {
                		
                		if (ZinTaoApplication.isLogin() && ZinTaoApplication.getUserId_2() != null){
                			mUrl = url;
                			makeLoadUrl(url);
                		} else {
                            Intent intent = new Intent(ShareLotteryActivity.this, ProfileLoginActivity.class);
            				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                			startActivityForResult(intent, REFRESH_CODE);
                		}
                		
					} else {
						mUrl = url;
						makeLoadUrl(url);
					}
                }
                return true;
            }
            
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            	super.onPageStarted(webView, url, favicon);
            	progress.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            	super.onReceivedError(webView, errorCode, description, failingUrl);
            	progress.setVisibility(View.GONE);
            }
            
            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
    		public void onPageFinished(final WebView webView, final String url) {
            	super.onPageFinished(webView, url);
            	progress.setVisibility(View.GONE);

            	// After each load the page's share_info() is evaluated. The callback gets the
            	// result as JSON text, which is "null" when the script yields null or undefined.
            	mWebView.evaluateJavascript("javascript:share_info()", new ValueCallback<String>() {

            		@Override
            		public void onReceiveValue(String value) {

            			if ("null".equals(value)) {
            				return;
            			}
            			if(TextUtils.isEmpty(value)){
            				
            				return;
            			}
            			Logger.e("sharelotteryActivityJs>>>>"+ value);
            		
            			// Strips the quotes around the JSON string literal and unescapes it. For
            			// example, "{\"title\":…}" becomes {"title":…}.
            			value = value.substring(1, value.length() - 1);
            			value = StringEscapeUtils.unescapeJava(value);
            			Logger.e("去除转移>>>>"+ value);
            			try {
            				JSONObject jsonObject = new JSONObject(value);
            				String title = jsonObject.getString("title");
            				String link = jsonObject.getString("link");
            				String img = jsonObject.getString("img");
            				String summary = jsonObject.getString("summary");
            				// Each lookup throws if its key is missing, and then nothing in
            				// shareInfo is set. If repost is 1 but "from" is missing, the title,
            				// image, URL and summary are already stored but the button is not
            				// shown.
            				int nRepost = jsonObject.getInt("repost");
            				
            				Logger.e("title》》》<>>>>"+ title);
            				Logger.e("link》》》<>>>>"+ link);
            				Logger.e("img》》》<>>>>"+ img);
            				Logger.e("summary》》》<>>>>"+ summary);
            				Logger.e("repost》》》<>>>>"+ nRepost);
            				
            				shareInfo.setTitle(title);
            				shareInfo.setImg(img);
            				shareInfo.setUrl(link);
            				shareInfo.setSummary(summary);
            				
            				// Only reposts carry the source and primary key. Otherwise both are
            				// cleared so values from a previous page do not remain.
            				if (nRepost == 1){
            					shareInfo.setFrom(jsonObject.getString("from"));
            					shareInfo.setPrimary_key(jsonObject.getString("primary_key"));
            				} else {
            					shareInfo.setFrom("");
            					shareInfo.setPrimary_key("");
            				}
            				
            				mShareLottery.setVisibility(View.VISIBLE);
            				
            			} catch (JSONException e) {
            				e.printStackTrace();
            			}
            		}
            	});
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, leaving the page blank with the spinner
                // hidden.
                handler.cancel();
                progress.setVisibility(View.GONE);
            }
        };
    }
    
    private void makeLoadUrl(String url){
	    // Tests the target link for "hotactivity/" but the current mUrl for "wapactivity". This
	    // branch does not return, so the link still passes through the intercept and host checks
	    // below.
	    if ((url.contains("hotactivity/")) || (mUrl.contains("wapactivity"))) {
			
			hotactivity(url);
			
			loadShare();
		}
    	
		// When WebViewUrlUtils.interceptUrl returns true, no load happens here.
		if (WebViewUrlUtils.interceptUrl(url)) return;
		
		// Links to other hosts load unchanged, without the user id or auth code.
		if (!isSameHostAsOrigin(url)) {
			mWebView.loadUrl(url);
		} else if (url.contains("?")) {
			mWebView.loadUrl(url + "&user_id=" + ZinTaoApplication.getUserId_2() + "&from=app" + "&autho_code=" + LoginStoreHelper.getAutho_code(this));
		} else {
			mWebView.loadUrl(url + "?user_id=" + ZinTaoApplication.getUserId_2() + "&from=app" + "&autho_code=" + LoginStoreHelper.getAutho_code(this));
		}
    }
    
    private boolean isSameHostAsOrigin(String url) {
    	// Compares against the URL the activity was started with, so the "origin" stays fixed
    	// while mUrl follows navigation.
    	return WebViewUrlUtils.isSameHost(url, getIntent().getStringExtra("url"));
    }
    
    private void loadShare(){
    	
		Logger.e("action" + action + "aid>>" + aid+"json的值"+json);
		
		// The request is sent only when both action and aid are set. hotactivity fills aid with
		// "0" once a marker is found, while json may stay empty.
		if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(aid)) {
			
			ShareLotteryManager.laodShareLottery(this, action, aid, json, new GsonHttpRequestProxy.IHttpResponseCallback<ShareLotteryInfo>() {

				@Override
				public void httpResponseSuccess(int flag, ShareLotteryInfo shareLotteryInfo) {
					if (shareLotteryInfo != null) {
						// The request succeeds only with flag 0, status 1 and data carrying a
						// non-empty URL. In that case the server data replaces shareInfo entirely.
						if (flag == 0 && shareLotteryInfo.getStatus() == 1) {
							if (shareLotteryInfo.getData() != null) {

								if (TextUtils.isEmpty(shareLotteryInfo.getData().getUrl())) {
									return;
								}

								shareInfo = shareLotteryInfo.getData();
								mShareLottery.setVisibility(View.VISIBLE);
								
							}
						}
					}
				}

				@Override
				public void httpResponseEror(int status, String msg) {
					ToastUtils.showShortToast(ShareLotteryActivity.this, msg);
				}
			});
		}
    }
    
    private void hotactivity(String hotUrl){
    	
		// aid and json are reset on each call, but action keeps its previous value when the link
		// has no marker.
		int action_aid = -1;
		aid = null;
		json = "";
		// The presence test omits the slash, but the index lookup requires "hotactivity/". A bare
		// "hotactivity" therefore gives -1 and parsing is skipped.
		if (hotUrl.contains("hotactivity")) {
			
			action_aid = hotUrl.indexOf("hotactivity/");
			
		} else if (hotUrl.contains("wapactivity")) {
			
			action_aid = hotUrl.indexOf("wapactivity/");
		}
		
		if (action_aid != -1) {
			
			if (hotUrl.contains("?")) {
				
				int jsonEnd= hotUrl.indexOf("?");
				
				// Both "hotactivity/" and "wapactivity/" are 12 characters long. For example, in
				// ".../hotactivity/pingame?id=42&json=abc", action becomes "pingame", aid becomes
				// "42" and json becomes "abc".
				action_aid = action_aid + 12;
				action = hotUrl.substring(action_aid, jsonEnd);
				
				if (hotUrl.contains("id=")) {

					action_aid = hotUrl.indexOf("id=") + 3;

					if (hotUrl.substring(action_aid, hotUrl.length()).contains("&")) {

						int endAid = hotUrl.indexOf("&", action_aid);
						// If "&" follows "id=" directly, aid stays null here and becomes "0"
						// below.
						if (endAid > action_aid) {

							aid = hotUrl.substring(action_aid, endAid);
						}

					} else {
						aid = hotUrl.substring(action_aid, hotUrl.length());
					}
				}
				
				if (hotUrl.contains("json")) {

					action_aid = hotUrl.indexOf("json=") + 5;

					if (hotUrl.substring(action_aid, hotUrl.length()).contains("&")) {

						int endjson = hotUrl.indexOf("&", action_aid);
						if (endjson > action_aid) {

							json = hotUrl.substring(action_aid, endjson);
						}

					} else {
						json = hotUrl.substring(action_aid, hotUrl.length());
					}
				}
				
			}else {
				action_aid = action_aid + 12;

				action = hotUrl.substring(action_aid, hotUrl.length());
			}

			// A link with a marker but no id still yields aid "0", so loadShare can run.
			if (aid == null) {

				aid = "0";
			}
		}
		
		// The link is loaded whatever the parse result, with user id "0" when signed out.
		String userId = "0";
		if(ZinTaoApplication.isLogin()){
			userId = ZinTaoApplication.getUserId_2();
		}
		
    	if (hotUrl.contains("?")) {
			Logger.e("hotactivity" + hotUrl + "&user_id=" + userId + "&from=app");
			mWebView.loadUrl(hotUrl + "&user_id=" + userId + "&from=app" + "&autho_code=" + LoginStoreHelper.getAutho_code(this));
		} else {
			Logger.e("hotactivity" + hotUrl + "?user_id=" + userId + "&from=app");
			mWebView.loadUrl(hotUrl + "?user_id=" + userId + "&from=app" + "&autho_code=" + LoginStoreHelper.getAutho_code(this));
		}
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in initializeViews.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void setShareClick() {
		super.setShareClick();
		// On pingame pages the share click also calls the page's own appShare() script, after the
		// base handling.
		if (mUrl.contains("hotactivity/pingame")) { //share
			mWebView.loadUrl("javascript:appShare()");
		}
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_share_lottery_layout;
	}
}
