/*
 * Header for an album page. It shows the owner's avatar, name, share and fan counts and the album
 * name and brief, plus either a follow toggle or an edit button. setData stores the
 * FindSpecialData and picks which button to show by comparing the current user id with the album
 * owner's id. A tap on the toggle sends an add or cancel request depending on isFollow. On success
 * the toggle look and isFollow are updated and a FindSpecialData event is posted on EventBus. A
 * tap on edit opens the album editor filled from the stored data, and a logged-out user tapping
 * either button is sent to the login screen instead.
 */
package com.brinofen.app.widget.logic.display.logic;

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
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.display.favorite.FavoriteEditActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.bean.find.FindSpecialData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.find.SpecialAddConcernManager;
import com.brinofen.app.manager.find.SpecialCancelManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

public class SpecialHeaderView extends LinearLayout implements View.OnClickListener{

	private CircleImageView mCircleImageView;
	private TextView mSpecialName;
	private TextView mSpecialShare;
	private TextView mSpecialFans;
	private TextView mAddConcern;
	private TextView mEdtiAlbum;
	private TextView mSpecialDescTips;
	private TextView mSpecialDesc;
	
	private FindSpecialData specialData;
	private Context mContext;
	
	/**
	 * True means the album is followed; note that the toggle shows as selected when it is not
	 * followed. Starts as true until setData or a request result changes it.
	 */
	private boolean isFollow = true;
	
	public SpecialHeaderView(Context context) {
		super(context);
		initView(context);
	}
	
	public SpecialHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public SpecialHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	/**
	 * The stored context is later used for toasts, the analytics event and starting activities.
	 * The listeners are attached once here, not per setData.
	 */
	private void initView(Context context){
		this.mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_special_header_layout, this, true);
		
		mCircleImageView = (CircleImageView) findViewById(R.id.special_header_logo);
		mSpecialName =   (TextView) findViewById(R.id.special_header_name);
		mSpecialShare = (TextView) findViewById(R.id.special_header_share);
		mSpecialFans = (TextView) findViewById(R.id.special_header_fans);
		mAddConcern = (TextView) findViewById(R.id.special_add_button);
		mEdtiAlbum = (TextView) findViewById(R.id.edti_album);
		
		mSpecialDescTips = (TextView) findViewById(R.id.special_desc_tips);
		mSpecialDesc =   (TextView) findViewById(R.id.special_desc);
		
		mAddConcern.setOnClickListener(this);
		mEdtiAlbum.setOnClickListener(this);
	}
	
	public void setData(FindSpecialData data, Activity activity, String baseUrl){
		this.specialData = data;
		if (specialData != null){
			// The logo URL is baseUrl with the relative logo path appended.
			GlideImageLoader.loadAvatarImageWithString(activity, baseUrl + specialData.getLogo(), mCircleImageView);
			mSpecialName.setText(data.getNickname());
			mSpecialShare.setText("随笔  "+ data.getShareAcount());
			mSpecialFans.setText("关注  "+ data.getFanAcount());
			
			mSpecialDescTips.setText(data.getFaName());
			mSpecialDesc.setText(data.getFaBrief());
			
			// Only the string "1" means followed; TextUtils.equals also treats null as not
			// followed.
			if (TextUtils.equals(data.getIsFollow() , "1")){
				mAddConcern.setSelected(false);
				isFollow = true;
			}else {
				mAddConcern.setSelected(true);
				isFollow = false;
			}
			//匹配是否是相同的userid
			
			if (ZinTaoApplication.getUserId_2().equals(data.getFaUserId())){
				mAddConcern.setVisibility(View.GONE);
				mEdtiAlbum.setVisibility(View.VISIBLE);
			}else {
				mAddConcern.setVisibility(View.VISIBLE);
				mEdtiAlbum.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.special_add_button){
			// Logged on every toggle tap, whether or not the user is logged in.
			MobclickAgent.onEvent(mContext, "album_collect" );
			if(ZinTaoApplication.isLogin()) {	
				// Followed leads to a cancel request; otherwise an add request.
				if (isFollow){
					dealCancel();
				}else {
					dealAddConcern();
				}
			}else {
				Intent intent = new Intent(mContext, ProfileLoginActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP reuses a login screen already in the task and closes the
				// activities above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
			}
		}else if (view.getId() == R.id.edti_album){
			if(ZinTaoApplication.isLogin()) {		
				// The editor receives the name, brief and id copied from the data stored by
				// setData, so setData must run first.
				FavoriteInfo favoriteInfo = new FavoriteInfo();
				favoriteInfo.setFavoriteName(specialData.getFaName());
				favoriteInfo.setFavoriteDesc(specialData.getFaBrief());
				favoriteInfo.setFavoriteId(specialData.getFaId());
				
				Intent intent = new Intent(getContext(), FavoriteEditActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("favorite", favoriteInfo);
				getContext().startActivity(intent);
				
			}else {
				Intent intent = new Intent(mContext, ProfileLoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
			}
		}
	}
	/**
	 * Sends the album id, the current user id and a fixed "0"; the result arrives in the callback.
	 */
	private void dealAddConcern() {
		SpecialAddConcernManager.loadAddConcern(mContext,
				specialData.getFaId(),
				ZinTaoApplication.getUserId_2(),
				"0",
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

					@Override
					public void httpResponseSuccess(int code, BaseBean bean) {
						if(bean != null) {			
							// Success needs both status 1 and code 0. Otherwise the server message
							// is shown and the toggle is left unchanged.
							if(bean.getStatus() == 1 && code == 0 ) {
								FindSpecialData data = new FindSpecialData();
								// The posted event carries only isFollow "0" and goes to every
								// EventBus subscriber of FindSpecialData.
								data.setIsFollow("0");
								EventBus.getDefault().post(data);
								
									
								ToastUtils.showShortToast(mContext,bean.getMessage());
								// Unselected plus isFollow true matches what setData sets for "1",
								// so the next tap cancels.
								mAddConcern.setSelected(false);
								isFollow = true;
							} else {
								ToastUtils.showLongToast(mContext, bean.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String message) {
						// A failed request only shows a toast; the toggle and isFollow keep their
						// state.
						ToastUtils.showLongToast(mContext, message);
					}
				});
		
	}
	
	/**
	 * Same flow as dealAddConcern but calls the cancel request.
	 */
	private void dealCancel() {
		SpecialCancelManager.loadCancelConcern(mContext, specialData.getFaId(), ZinTaoApplication.getUserId_2(),
				"0",
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

					@Override
					public void httpResponseSuccess(int code, BaseBean bean) {
						if(bean != null) {			
							if(bean.getStatus() == 1 && code == 0 ) {
								
								FindSpecialData data = new FindSpecialData();
								data.setIsFollow("0");
								EventBus.getDefault().post(data);
								
								ToastUtils.showShortToast(mContext,bean.getMessage());
								// Selected plus isFollow false matches setData's not-followed
								// state, so the next tap adds again.
								mAddConcern.setSelected(true);
								isFollow = false;
								
							} else {
								ToastUtils.showLongToast(mContext, bean.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String message) {
						ToastUtils.showLongToast(mContext, message);
					}
				});
	}

	
}
