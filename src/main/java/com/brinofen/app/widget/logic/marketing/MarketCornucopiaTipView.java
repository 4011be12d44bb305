/*
 * Shows a marketing tip taken from a CornucopiaTipDataInfo, and opens a web page when the view is
 * tapped. setRelativeTip fills the text, sets the click handler and shows the view; with null data
 * it hides the view. A tap builds the address from ServerConfig.SHARE_BASE_URL plus the info's
 * url. If the user is logged out, the tap opens the login screen instead. If logged in, it clears
 * the WebView cache and opens ProfileMarketingActivity with the user id, nickname and address.
 */
package com.brinofen.app.widget.logic.marketing;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.profile.marketing.ProfileMarketingActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.marketing.CornucopiaTipDataInfo;
import com.brinofen.app.help.WebCacheClear;
import com.brinofen.app.manager.ServerConfig;

/**
 * 领取提示试图
 * 
 */
public class MarketCornucopiaTipView extends LinearLayout {

	private TextView mTip;

	public MarketCornucopiaTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MarketCornucopiaTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MarketCornucopiaTipView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The layout is inflated with this view as its attached root, so findViewById on this view can
	 * reach the tip TextView. Every constructor calls this.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_market_cornucopia_tip_layout, this, true);
		mTip = (TextView) findViewById(R.id.widget_market_cornucopia_tip_text);
	}

	public void setRelativeTip(final CornucopiaTipDataInfo dataInfo) {
		if(dataInfo != null){
			// The listener captures dataInfo, so each call replaces the previous target page.
			setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					forward2Website(ServerConfig.SHARE_BASE_URL + dataInfo.getUrl());
				}
			});
			mTip.setText(dataInfo.getTip());
			setVisibility(View.VISIBLE);
		} else {
			// GONE, not INVISIBLE, so a missing tip takes up no layout space.
			setVisibility(View.GONE);
		}
	}
	
	//转到网页
	private void forward2Website(String url){
		Intent intent;
		//判断是否已登录
		if(!ZinTaoApplication.isLogin()){
			intent = new Intent(getContext(), ProfileLoginActivity.class);
		}else{
			// The cache is cleared before each logged-in launch, so the page loads fresh.
			WebCacheClear.clearWebViewCache(getContext());
			intent = new Intent(getContext(), ProfileMarketingActivity.class);
			intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
			intent.putExtra("user_nickname", ZinTaoApplication.getAccount().getNickname());
			// CLEAR_TOP reuses an existing ProfileMarketingActivity in the task by removing the
			// activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
	        intent.putExtra("webview_url_data", url);
		}
		getContext().startActivity(intent);
	}
}
