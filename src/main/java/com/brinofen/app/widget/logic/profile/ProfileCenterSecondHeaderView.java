/*
 * Provides a header row of eight shortcut buttons on the profile page. Each constructor inflates
 * the layout, looks up the buttons and registers this view as their click handler; onClick then
 * switches on the clicked id. Every entry except "more" builds an intent into one shared field:
 * the login help screen when the user is not logged in, otherwise that entry's target screen. The
 * two marketing entries clear the web view cache first and pass the user id, nickname and a web
 * address built on the shared base URL. "More" asks the hosting tab activity to toggle its menu.
 */
package com.brinofen.app.widget.logic.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.account.AccountLoginHelpActivity;
import com.brinofen.app.activity.address.AddressActivity;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.activity.profile.marketing.ProfileMarketingActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.activity.sale.coupon.CouponActivity;
import com.brinofen.app.activity.sale.shoppingcartnew.NewShoppingCartActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.WebCacheClear;
import com.brinofen.app.manager.ServerConfig;

public class ProfileCenterSecondHeaderView extends LinearLayout implements View.OnClickListener {

	private TextView mMore;
	private TextView mOrder;
	private TextView mCoupon;
	private TextView mBargin;
	private TextView mService;
	private TextView mShoppingCart;

	private TextView mCornucopia;
	private TextView mRedPacket;

	/**
	 * Shared across clicks. Every case except "more" reassigns it in both branches before
	 * starting, so a click never launches an intent left over from an earlier click.
	 */
	private Intent intent;
	
	public ProfileCenterSecondHeaderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// getContext() returns the context handed to super on the line above.
		initViews(getContext());
	}
	public ProfileCenterSecondHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(getContext());
	}
	public ProfileCenterSecondHeaderView(Context context) {
		super(context);
		initViews(getContext());
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_center_order:
			if(!ZinTaoApplication.isLogin()){
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
			}else{
				intent = new Intent(getContext(), ProfileOrderActivity.class);
			}
			if(intent != null){
				getContext().startActivity(intent);
			}
			break;
		case R.id.profile_center_cart:
			if(!ZinTaoApplication.isLogin()){
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
			}else{
				intent = new Intent(getContext(), NewShoppingCartActivity.class);
			}
			if(intent != null){
				getContext().startActivity(intent);
			}
			break;
		case R.id.profile_center_coupon:
			if(!ZinTaoApplication.isLogin()){
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
			}else{
				intent = new Intent(getContext(), CouponActivity.class);
			}
			if(intent != null){
				getContext().startActivity(intent);
			}
			break;
		// This entry opens the address screen when logged in. Both branches assign the intent, so
		// it starts without a null check.
		case R.id.prifile_center_bargin:
			if(!ZinTaoApplication.isLogin()){
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
			}else{
				intent = new Intent(getContext(), AddressActivity.class);
			}
			getContext().startActivity(intent);
			break;
			
		case R.id.profile_center_cornucopia: {// 进入我的聚宝

			if (!ZinTaoApplication.isLogin()) {
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
			} else {
				// The cache is cleared only on the logged-in path, before the marketing screen is
				// built.
				WebCacheClear.clearWebViewCache(getContext());
				intent = new Intent(getContext(), ProfileMarketingActivity.class);
				// A flag "isMarketingFirst" in the "app.info" preferences defaults to true. The
				// first logged-in tap stores false and opens the introduce page; every later tap
				// opens the index page. On a fresh install the first tap shows the introduction
				// and the second shows the index. commit writes synchronously, and the flag is not
				// tied to the user.
				SharedPreferences spf = this.getContext().getSharedPreferences("app.info", Context.MODE_PRIVATE);
				
				boolean isFirst = spf.getBoolean("isMarketingFirst", true);
				if (isFirst) {
					SharedPreferences.Editor editor = spf.edit();
					editor.putBoolean("isMarketingFirst", false);
					editor.commit();
					intent.putExtra("webview_url_data", ServerConfig.SHARE_BASE_URL + "/jubao/introduce");
				} else {
					intent.putExtra("webview_url_data", ServerConfig.SHARE_BASE_URL + "/jubao/index");
				}
				// User id and nickname go to the marketing screen under "user_id" and
				// "user_nickname".
				intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
				intent.putExtra("user_nickname", ZinTaoApplication.getAccount().getNickname());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			if (intent != null) {
				getContext().startActivity(intent);
			}
			break;
		}
			
		// Works like the cornucopia entry but always opens the red-packet page, with no
		// first-visit flag.
		case R.id.profile_center_red_packet: //进入我的红包
			if(!ZinTaoApplication.isLogin()){
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
			}else{
				WebCacheClear.clearWebViewCache(getContext());
				intent = new Intent(getContext(),ProfileMarketingActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
				intent.putExtra("user_nickname", ZinTaoApplication.getAccount().getNickname());
				intent.putExtra("webview_url_data", ServerConfig.SHARE_BASE_URL + "/jubao/redpack");
			}
			if(intent != null){
				getContext().startActivity(intent);				
			}						
			break;
		// When logged in, opens the share-lottery screen on the service home page and passes
		// "title" as true.
		case R.id.profile_center_service:
			if(!ZinTaoApplication.isLogin()){
				intent = new Intent(getContext(), AccountLoginHelpActivity.class);
			} else {
				intent = new Intent(getContext(),ShareLotteryActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("url",ServerConfig.SHARE_BASE_URL + "/service/home?from=app");
				intent.putExtra("title", true);
			}
			getContext().startActivity(intent);
			break;
		// Acts only when the context is an Activity. It then casts that activity's parent to
		// TabMainActivity, so this view expects to live inside that tab container.
		case R.id.profile_center_more:
				if(getContext() instanceof Activity){
					((TabMainActivity)((Activity)getContext()).getParent()).toggleMenuStatus();
				}
			break;
		}
	}
	
	
	
	/**
	 * Both indexes are sent as extras by toChatActivity and stay 0 within this class.
	 */
	private int selectedIndex = 0;
	private int messageToIndex = 0;
	
	/**
	 * 跳转到聊天画面
	 */
	private void toChatActivity(){
		
		// Chaining works because putExtra returns the same intent. This local shadows the shared
		// field.
		Intent intent = new Intent(getContext(), ChatActivity.class)
		.putExtra("img_selected", selectedIndex)
		.putExtra("message_to", messageToIndex);
		getContext().startActivity(intent);
		
	}
	
	/**
	 * The layout must be inflated before the lookups, and the lookups must finish before listeners
	 * are registered.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.activity_profile_center_second_header_item, this, true);
		initHeaderView();
		registerListener();
	}
	
	private void initHeaderView() {
		
		mMore = (TextView) findViewById(R.id.profile_center_more);
		mOrder = (TextView) findViewById(R.id.profile_center_order);
		mCoupon = (TextView) findViewById(R.id.profile_center_coupon);
	    mBargin = (TextView) findViewById(R.id.prifile_center_bargin);
		mService = (TextView) findViewById(R.id.profile_center_service);
		mShoppingCart = (TextView) findViewById(R.id.profile_center_cart);
		
		mCornucopia = (TextView) findViewById(R.id.profile_center_cornucopia);
		mRedPacket = (TextView) findViewById(R.id.profile_center_red_packet);
		
	}
	
	/**
	 * Registers all eight buttons here, including "more", which the switch handles separately.
	 */
	private void registerListener() {
		mShoppingCart.setOnClickListener(this);
		mCoupon.setOnClickListener(this);
		mOrder.setOnClickListener(this);
		mBargin.setOnClickListener(this);
		mService.setOnClickListener(this);
		mMore.setOnClickListener(this);
		mRedPacket.setOnClickListener(this);
		mCornucopia.setOnClickListener(this);
	}
	

}
