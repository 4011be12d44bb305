/*
 * Builds a profile menu with four text entries plus an avatar and nickname header. Each
 * constructor inflates the layout, caches the views and registers this view as the single click
 * handler. onClick routes each click to a navigation helper. The growth and address entries send
 * users who are not logged in to the login help screen; the contact entry and the web-page entry
 * open without a login check. displayUserInfo fills the nickname and loads the avatar from a
 * profile bean.
 */
package com.brinofen.app.widget.logic.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.account.AccountLoginHelpActivity;
import com.brinofen.app.activity.profile.ProfileContectUsActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.activity.profile.group.ProfileCenterGrassActivity;
import com.brinofen.app.activity.profile.group.ProfileCenterGroupActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

/**
 * Acting as its own listener lets one onClick serve all five clickable views.
 */
public class ProfileCenterMenuView extends LinearLayout implements View.OnClickListener {

	private TextView mReal;
	private TextView mGrass;
	private TextView mAddress;
	private TextView mContanct;
	private TextView mNickname;
	private CircleImageView mAvatar;
	
	public ProfileCenterMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	public ProfileCenterMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public ProfileCenterMenuView(Context context) {
		super(context);
		initViews(context);
	}

	@Override
	public void onClick(View v) {
		// Text entries are matched by reference to the cached fields and the avatar by its id. An
		// avatar click opens the profile index only when a user id is non-empty and the user is
		// logged in; otherwise it does nothing.
		if (v == mGrass) {
			forward2ProfileGrow();
		} else if (v == mAddress) {
			forward2AddressManager();
		} else if (v == mContanct) {
			forward2ContactUs();
		} else if (v == mReal) {
			forward2RealThing();
		} else if (v.getId() == R.id.widget_profile_center_menu_user_avater) {
			if (!TextUtils.isEmpty(ZinTaoApplication.getUserId_2()) && ZinTaoApplication.isLogin()) {
				Intent intent = new Intent(getContext(), ProfileIndexActivity.class);
				// The profile screen receives the user id under the key "user_id".
				intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
				getContext().startActivity(intent);
			}
		}
	}
	
	
	/**
	 * A null profile leaves the header as it was. The avatar address is attachmentPath joined to
	 * the logo name, loaded with the passed activity as context.
	 */
	public void displayUserInfo(Activity activity, String attachmentPath, ProfileInfo profileInfo) {
		if (null != profileInfo) {
			mNickname.setText(profileInfo.getNickName());
			GlideImageLoader.loadAvatarImageWithString(activity, attachmentPath + profileInfo.getLogo(), mAvatar);
		}
	}
	
	/**
	 * registerClickListener must run after every lookup, or it would attach listeners to unset
	 * fields.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_profile_center_menu_layout, this, true);
		mReal = (TextView) findViewById(R.id.widget_profile_center_menu_real);
		mGrass = (TextView) findViewById(R.id.widget_profile_center_menu_grass);
		mAddress = (TextView) findViewById(R.id.widget_profile_center_menu_address);
		mContanct = (TextView) findViewById(R.id.widget_profile_center_menu_contanct);
		mNickname = (TextView) findViewById(R.id.widget_profile_center_menu_user_nickname);
		mAvatar = (CircleImageView) findViewById(R.id.widget_profile_center_menu_user_avater);
		registerClickListener();
	}
	
	private void registerClickListener() {
		mGrass.setOnClickListener(this);
		mReal.setOnClickListener(this);
		mAddress.setOnClickListener(this);
		mContanct.setOnClickListener(this);
		mAvatar.setOnClickListener(this);
	}
	
	/**
	 * 个人成长
	 */
	private void forward2ProfileGrow() {
		// Both branches assign the intent, so addFlags always has an object. Not logged in leads
		// to login help; logged in leads to the growth screen.
		Intent intent = null;
		if(!ZinTaoApplication.isLogin()){
			intent = new Intent(getContext(), AccountLoginHelpActivity.class);
		}else{
			intent = new Intent(getContext(), ProfileCenterGrassActivity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(intent);
	}
	
	/**
	 * 收货地址管理
	 */
	private void forward2AddressManager() {
		// Uses the same login gate as the growth entry. Only the logged-in target differs.
		Intent intent = null;
		if(!ZinTaoApplication.isLogin()){
			intent = new Intent(getContext(), AccountLoginHelpActivity.class);
		}else{
			intent = new Intent(getContext(), ProfileCenterGroupActivity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(intent);
	}
	
	/**
	 * 联系客服
	 */
	private void forward2ContactUs() {
		// Opens the contact screen with no login check.
		Intent intent = new Intent(getContext(), ProfileContectUsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(intent);
	}
	
	private void forward2RealThing() {
		// Hands the web view screen a fixed page address under the key "url".
		Intent intent = new Intent(getContext(), WebViewActivity.class);
		intent.putExtra("url", "http://m.shop.example/gs/qaidx");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(intent);
	}
	
}
