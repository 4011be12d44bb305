/*
 * Shows a web page in a WebView with the user id and auth code added to its URL, and lets the
 * page's scripts call into the app through a JavaScript bridge. initializeViews sets up the
 * WebView and its two clients, and requestRelativeDatas then reads the intent extras and loads the
 * first URL; it uses mWebView, so it needs initializeViews to have run first. Each navigation goes
 * through the WebViewClient. Intercepted URLs stop there, QR-code links open a save dialog,
 * same-host links reload through makeLoadUrl, and other links go to the system. The back key walks
 * the WebView history before closing. A worker-thread image download reports its result through
 * the handler messages 0 and 1.
 */
package com.brinofen.app.activity.profile.marketing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.JSInterface;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.utils.WebViewUrlUtils;
import com.brinofen.app.widget.dialog.ActionSheetDialog;
import com.brinofen.app.widget.webview.CookieWebView;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

@SuppressLint("SetJavaScriptEnabled")
public class ProfileMarketingActivity extends BaseShareActivity {
	private TextView mTitle;
	private CookieWebView mWebView;
	private MaterialProgressBar progress;
	/**
	 * The user id from the intent. It is also used as the invite code and added to every URL that
	 * makeLoadUrl loads.
	 */
	private String mUserId;
	/**
	 * The entry URL from the intent. It is kept as the host that isSameHost compares against for
	 * every later navigation.
	 */
	private String mUrl;
	private String mInviteCode;
	private String mName;
	/**
	 * Read from LoginStoreHelper when the data is requested. It is appended to every URL loaded
	 * through makeLoadUrl.
	 */
	private String mAuthoCode;
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_market_base_layout;
	}
	@Override
	public void finish() {
		super.finish();
	}
	@Override
	protected void onDestroy() {
		// mWebView is assigned in initializeViews, so teardown relies on that having run.
		mWebView.stopLoading();
		mWebView.destroy();
		super.onDestroy();
	}
	@Override
	protected WebShareInfo getShareParams(){
		// Share data exists only when an invite code is present; otherwise null is returned. For
		// example, user_id "123" gives the target URL SHARE_BASE_URL +
		// "/jubao/fredpack?invite_code=123".
		if(!TextUtils.isEmpty(mInviteCode)){
			WebShareInfo shareInfo = new WebShareInfo();
			shareInfo.setShareImage(new UMImage(this, R.mipmap.invite_red_package_icon));
			shareInfo.setShareContent("你用券我买单，全球好物等你买买买~");
			shareInfo.setShareTitle("你的小伙伴"+mName+"送你108元新人现金券啦！");
			shareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL+"/jubao/fredpack?invite_code="+mInviteCode);
			shareInfo.setPrimarykey(mName);
			shareInfo.setDid(SystemUtils.getDeviceId());
			shareInfo.setFrom(202);
			shareInfo.setUserId(mUserId);
			return shareInfo;
		}else{
			return null;
		}
	}
	@Override
	protected void clearRequestTask() {

	}
	@Override
	protected void registerListener() {
		findViewById(R.id.app_back_id).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and handed to back(), so WebView history is unwound first.
		// Returning true stops the default handling, which would close the screen at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void requestRelativeDatas() {
		mUserId = getIntent().getStringExtra("user_id");
		// 邀请码即用户id，与邀请好友页相同
		mInviteCode = mUserId;
		mName = getIntent().getStringExtra("user_nickname");
		mUrl = getIntent().getStringExtra("webview_url_data");
		mAuthoCode = LoginStoreHelper.getAutho_code(this);
		makeLoadUrl(mUrl);
	}
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mTitle = (TextView) findViewById(R.id.app_action_bar_title);
		mWebView = (CookieWebView) findViewById(R.id.activity_profile_market_base_webview);
		progress = (MaterialProgressBar) findViewById(R.id.progress);
		setUpWebView();
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void setUpWebView(){
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Page scripts see JSInterface under the name "zintao". They can call it only because
		// JavaScript is enabled on the line above.
		mWebView.addJavascriptInterface(new JSInterface(this), "zintao");
		webSettings.setDomStorageEnabled(true);
		// setMixedContentMode exists only from API 21, so older devices keep the WebView default.
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		
		// 0 is a fully transparent ARGB colour, so the layout behind the WebView shows until the
		// page paints.
		mWebView.setBackgroundColor(0);
		
		setUpWebClient();
	}
	
	private void setUpWebClient(){
		WebViewClient webViewClient = createWebViewClient();
		WebChromeClient webChromeClient = new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar becomes visible on every progress update. The WebViewClient hides it on
				// finish, error or SSL error.
				progress.setVisibility(View.VISIBLE);
				progress.setProgress(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// The action-bar title follows the title of the loaded page.
				mTitle.setText(title);
			}
		};
		mWebView.setWebChromeClient(webChromeClient);
		mWebView.setWebViewClient(webViewClient);
	}
	
	private void makeLoadUrl(String loadUrl){
		if(!TextUtils.isEmpty(loadUrl)){
			if(loadUrl.contains("?")){
				mWebView.loadUrl(loadUrl+"&user_id="+mUserId+"&autho_code="+mAuthoCode);
			}else{
				mWebView.loadUrl(loadUrl+"?user_id="+mUserId+"&autho_code="+mAuthoCode);
			}
		}else{
			mWebView.loadUrl(loadUrl);
		}
	}
	
	
	/**
	 * Steps back one page in the WebView history. It closes the activity only when there is no
	 * history left.
	 */
	private void back(){
		if(mWebView.canGoBack()){
			mWebView.goBack();
		}else{
			finish();
		}
	}

	
	/**
	 * Takes everything from three characters past lastIndex to the end as the goods id. For
	 * "a/id=42" with lastIndex at "id=", the id is "42". lastIndex + 3 must not exceed the URL
	 * length.
	 */
	private void forward2GoodsDetail(String url,int lastIndex){
		String goodId = url.substring(lastIndex + 3, url.length());
		Intent intent = new Intent(this,CargoGoodsDetailActivity.class);
		// If CargoGoodsDetailActivity is already in the task, the activities above it are cleared
		// instead of a new copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("goods_detail_enter_type", false);
		intent.putExtra("goodId", goodId);
		startActivity(intent);
	}
	

	private WebViewClient  createWebViewClient(){
		WebViewClient mWebViewClient = new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.e("二级url>>>>>>>>>>"+url);
				if(WebViewUrlUtils.interceptUrl(url)){
					return true;
				}
				// A URL containing "QrCode=" is not followed; the user is asked whether to save
				// the page as an image instead.
				if(!TextUtils.isEmpty(url)&&url.contains("QrCode=")){
					showDialog();
					return true;
				}else if (!TextUtils.isEmpty(url)&&url.contains("mailto")) {
					// 邮件
					return true;
				}else if (WebViewUrlUtils.isSameHost(url, mUrl)) {
					makeLoadUrl(url+(url.contains("?")?"&":"?")+"from=app");
					return true;
				}else{
					try {
						// Links to other hosts go to whatever app handles ACTION_VIEW. If no app
						// handles the scheme, the exception is caught and the link does nothing.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progress.setVisibility(View.VISIBLE);

			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				progress.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progress.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// The progress bar is hidden here as well, so it does not stay visible after the
				// cancelled load.
				handler.cancel() ; //证书无效时不继续加载
				progress.setVisibility(View.GONE);
			}
		};
		return mWebViewClient;
	} 
	
	/**
	 * The Handler is bound to the thread that creates the activity. Messages sent from saveImage's
	 * worker thread therefore run handleMessage there: what 0 shows the success toast and what 1
	 * the failure toast.
	 */
	Handler handler = new Handler() {
	    public void handleMessage(android.os.Message msg) {
	        if (msg.what == 0) {
	        	ToastUtils.showShortToast(ProfileMarketingActivity.this, "保存成功");
	        } else if (msg.what == 1) {
	        	ToastUtils.showShortToast(ProfileMarketingActivity.this, "保存失败");
	        }
	    }
	};
	
	//下载图片
	public void saveImage(final String url) {
	    // Network and file work run on a new thread. Any exception, including a non-200 status,
	    // ends in message 1.
	    new Thread() {
	        public void run() {
	            HttpURLConnection conn = null;
	            try {
	            	String uri = url;
	                URL url = new URL(uri);
	                conn = (HttpURLConnection) url.openConnection();
	                conn.setConnectTimeout(20000);
	                int code = conn.getResponseCode();
	                // Only status 200 counts as success. Redirects such as 302 or a 304 also take
	                // the failure path.
	                if (code != 200) {
	                    throw new RuntimeException("请求url失败");
	                }
	                InputStream is = conn.getInputStream();    
	                // The file name is fixed, so each save overwrites the previous image.
	                File file = new File(Environment.getExternalStorageDirectory() + "/zintao_code.jpg");
	                readAsFile(is, file);
	                // 通知主线程，做Toast提示
	                Message m = new Message();
	                m.what = 0;
	                handler.sendMessage(m);
	            } catch (Exception e) {
	                e.printStackTrace();
	                handler.sendEmptyMessage(1);
	            } finally {
	                // The connection is released on both the success and the failure path.
	                if (conn != null) {
	                    conn.disconnect();
	                }
	            }
	        };
	    }.start();
	}
	//读取流并保存为文件
	public void readAsFile(InputStream is,File file) throws Exception{
	    FileOutputStream fos = null;
	    try {
	        fos = new FileOutputStream(file);
	        byte[] buffer = new byte[1024];
	        int temp = -1;
	        while((temp=is.read(buffer))!=-1){
	            fos.write(buffer,0,temp);
	        }
	    } finally {
	        try {
	            if (fos != null) {
	                fos.close();
	            }
	        } finally {
	            is.close();
	        }
	    }
	    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        sendBroadcast(mediaScanIntent);
	}
	
	//保存二维码
	private static Bitmap captureWebView(WebView webView){
        Picture snapShot = webView.capturePicture();
        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        return bmp;
    }
	//弹出保存二维码选择框
	private void showDialog() {
		ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.builder();
		dialog.setTitle("是否保存二维码？");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.addSheetItem("保存", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				String saveBackPath = Utils.saveBitmapBackPath(captureWebView(mWebView), "zintao_invitation_code");
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(new File(saveBackPath));
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);
				
				ToastUtils.showShortToast(ProfileMarketingActivity.this,
						"保存成功:" + saveBackPath);
			}
		});
		dialog.show();
	}
}
