/*
 * Shows the signed-in user's profile and lets the user edit it or log out. initializeViews puts a
 * footer holding the name, signature, baby and tip-time text views under the zoom list, and
 * requestRelativeDatas then fills them from a profile request, but only when a user is logged in.
 * displayUserInfo also stores the baby sex and hint time in fields that forward2Data later passes
 * as extras to the baby-message and tip-time screens, so those entries depend on the profile load
 * having finished. The click handlers take the clicked View. Edits send one field at a time
 * through ProfileUserDatasManager and only toast the server's reply, without changing the shown
 * text.
 */
package com.brinofen.app.activity.profile.userinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.ProfileCenterInfo;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountLogoutManager;
import com.brinofen.app.manager.profile.ProfileCenterUserMessageManager;
import com.brinofen.app.manager.profile.ProfileUserDatasManager;
import com.brinofen.app.view.UserInfoEditDialog;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.listview.PullToZoomUserInfoListView;

public class ProfileUserInfoNewActivity extends BaseActivity {

	private PullToZoomUserInfoListView mPullToZoomUserInfoListView;
	
	private TextView mUserInfoName;
	private TextView mUserInfoSignature;
	private TextView mUserInfoBabyMessage;
	private TextView mUserInfoTipsTime;
	/**
	 * Baby sex as text, null until a profile response is displayed; forward2Data opens the baby
	 * screen only once this is set.
	 */
	private String mUserInfoSex;
	/**
	 * Hint time as text, null until a profile response is displayed, and passed as the tip-time
	 * screen's extra either way.
	 */
	private String mTipsTime;
	
	@Override
	protected void clearRequestTask() {
		// Clears the profile request started by loadUserInfo through its manager, so the callback
		// work is tied to this screen's life.
		ProfileCenterUserMessageManager.clearProfileCenterUserMessage();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_center_user_info_new;
	}

	@Override
	protected void registerListener() {
		super.registerListener();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		mPullToZoomUserInfoListView = (PullToZoomUserInfoListView)findViewById(R.id.profile_user_info_new_list);
		
		// Inflated with no parent and not attached, because addFooterView attaches it below; the
		// lint suppression covers the null root.
		View HeaderSecondView = LayoutInflater.from(this).inflate(R.layout.activity_user_info_header_second_view, null, false);
		
		mUserInfoName = (TextView) HeaderSecondView.findViewById(R.id.user_info_name);
		mUserInfoSignature = (TextView) HeaderSecondView.findViewById(R.id.user_info_signature_txt);
		mUserInfoBabyMessage = (TextView) HeaderSecondView.findViewById(R.id.user_info_baby_message);
		mUserInfoTipsTime = (TextView) HeaderSecondView.findViewById(R.id.user_info_tips_time);
		
		// The footer is added before setAdapter, which older ListView versions require for headers
		// and footers.
		mPullToZoomUserInfoListView.addFooterView(HeaderSecondView);
		// The adapter has no rows, so the footer is the list's only content; it still needs an
		// adapter for the footer to be drawn.
		mPullToZoomUserInfoListView.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,new String[] {}));
	}

	@Override
	protected void requestRelativeDatas() {
		loadUserInfo();
	}
	
	//个人资料
	private void loadUserInfo(){
		// When nobody is logged in, no request is sent and the views keep their layout defaults.
		if (ZinTaoApplication.isLogin()) {
			ProfileCenterUserMessageManager.loadProfileCenterUserMessage(this, ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterInfo>() {
				
				@Override
				public void httpResponseSuccess(int code, ProfileCenterInfo mProfileCenterInfo) {
					if (mProfileCenterInfo != null) {
						// The profile is shown only when the code is 0 and the status is exactly
						// 1; any other success response is silently ignored.
						if (0 == code) {
							if(1 == mProfileCenterInfo.getStatus()){
								displayUserInfo(mProfileCenterInfo);
							}
						}
					}
				}
				
				@Override
				public void httpResponseEror(int code, String errorTip) {
					ToastUtils.showLongToast(ProfileUserInfoNewActivity.this, errorTip);
				}
			});
		}	
	}
	
	private void displayUserInfo(ProfileCenterInfo mProfileCenterInfo){
		
		ProfileInfo mProfileInfo = mProfileCenterInfo.getmProfileInfo();
		
		if (mProfileInfo != null) {
			mUserInfoName.setText(mProfileInfo.getNickName());
			mUserInfoSignature.setText(mProfileInfo.getSignature());
			
			mTipsTime = String.valueOf(mProfileInfo.getHintTime());
			mUserInfoTipsTime.setText(mTipsTime + getString(R.string.user_info_time_unit));
			
			// The avatar address is the response's attachment path with the profile's logo name
			// appended to it.
			String mAttachment = mProfileCenterInfo.getAttachmentPath() + mProfileInfo.getLogo();
			mPullToZoomUserInfoListView.resetAvatar(mAttachment);
			
			// Turned into text so that it can be compared with "0" and "1"; any other value leaves
			// the baby text unchanged but still sets the field, so the baby screen can open.
			mUserInfoSex = String.valueOf(mProfileInfo.getBaby_sex());
			String birthdayStr = mProfileInfo.getBaby_birthday();
			
			// "0" picks the girl label and "1" the boy label, and each is followed by the blank
			// string twice and then the birthday.
			if (mUserInfoSex.equals("0")) {
				mUserInfoBabyMessage.setText(getString(R.string.user_info_baby_message_sex_girl) + getString(R.string.blank)
						                + getString(R.string.blank) + birthdayStr);
			}else if (mUserInfoSex.equals("1")) {
			    mUserInfoBabyMessage.setText(getString(R.string.user_info_baby_message_sex_boy) + getString(R.string.blank)
			    		                   + getString(R.string.blank) +birthdayStr);
		    }
		}
	}
	
    /**
     * Asks for confirmation first; only the positive button starts the logout request, while the
     * negative button has no listener and only closes the dialog.
     */
    public void forward2LogOut(View view){
    	
    	MaterialDialog materialDialog = new MaterialDialog(this);
		materialDialog.setTitle(R.string.default_dialog_title_tip);
		materialDialog.setMessage(R.string.account_logout_confirm_tip);
		materialDialog.setPositiveButton(R.string.account_confirm_tip,new MaterialDialog.OnClickListener() {

			@Override
			public void onClick(MaterialDialog materialDialog) {
				// The dialog is dismissed before the request starts, so it is gone while the
				// logout reply is awaited.
				materialDialog.dismiss();
				loadUserLogOut();
			}
		});
		materialDialog.setNegativeButton(R.string.account_cancel_tip,null);
		materialDialog.show();
    }
    
    private void loadUserLogOut(){
    	AccountLogoutManager.accountLogout(this, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int code, BaseBean baseBean) {

				if (baseBean != null) {

					// Logout accepts any status of 1 or more, unlike the profile load, which needs
					// exactly 1.
					if (code == 0 && baseBean.getStatus() >= 1) {// 登出成功，删除本地保存的信息
						
						// The stored account and the in-memory account are both cleared before
						// navigating, so the main screen starts in the logged-out state.
						LoginStoreHelper.deleteAccount(ProfileUserInfoNewActivity.this);
						ZinTaoApplication.setAccount(null);
				
						forward2TabMain();

					} else {
						ToastUtils.showLongToast(ProfileUserInfoNewActivity.this,baseBean.getMessage());
					}
				}
			}
			
			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(ProfileUserInfoNewActivity.this, errorTip);
			}
		});
    }
    
    private void forward2TabMain(){
    	
    	Intent in = new Intent(this, TabMainActivity.class);
        in.putExtra("tab", 0);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot return to this profile
        // after logout; the tab extra selects tab 0.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }
    
    /**
     * Dispatches on the clicked view's id; ids not listed below do nothing.
     */
    public void forward2Data(View view){
    	
    	UserInfoEditDialog dialog;
    	String mTitle;
    	switch (view.getId()) {
    	case R.id.user_info_edit_name:{
    		mTitle = getString(R.string.profile_user_data_name);
    		UserInfoEditDialog dialogName = new UserInfoEditDialog(this, mTitle, new UserInfoEditDialog.OnConfirmListener() {
    			
    			@Override
    			public void onClick(Dialog dialog, String text) {
    				
    				// A length under 10 lets up to 9 characters through, so a 9-character name is
    				// sent while a 10-character one only shows the length tip; null text shows the
    				// enter-nickname tip.
    				if ((text != null) && (text.length()<10) ) {//昵称最多输入9个字
    					
    					// Only the first field, the nickname, is filled; the other six are null,
    					// so only the name is edited.
    					ProfileUserDatasManager.loadUserInfoEdit(ProfileUserInfoNewActivity.this, 
    	    					text, null, null, null, null, null, null,new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
    	    				
    	    						@Override
    	    						public void httpResponseSuccess(int code, BaseBean baseBean) {
    	    							if (baseBean != null) {
    	    								ToastUtils.showLongToast(ProfileUserInfoNewActivity.this, baseBean.getMessage());
    	    							}
    	    						}
    	    				
    	    						@Override
    	    						public void httpResponseEror(int code, String errorTip) {
    	    							ToastUtils.showLongToast(ProfileUserInfoNewActivity.this, errorTip);
    	    						}
    							});
    				}else if((text != null) && (text.length() >= 10)){
    					ToastUtils.showLongToast(ProfileUserInfoNewActivity.this, getString(R.string.user_info_name_num_tips));
    				}else if(text == null){
    					ToastUtils.showLongToast(ProfileUserInfoNewActivity.this, getString(R.string.account_register_input_nickname_tip));
    				}
    				
    			}
    		});
    		dialogName.show();
    		break;
    	}
    	case R.id.user_info_signature:{
    		mTitle = getString(R.string.profile_user_data_signature);
            dialog = new UserInfoEditDialog(this, mTitle, new UserInfoEditDialog.OnConfirmListener() {
				
				@Override
				public void onClick(Dialog dialog, String text) {
					
					// Any non-null signature is sent whatever its length, and the dialog is
					// dismissed whether or not a request was made.
					if (text != null) {
						
						ProfileUserDatasManager.loadUserInfoEdit(ProfileUserInfoNewActivity.this, 
    	    					null, text, null, null, null, null, null,new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
    	    				
    	    						@Override
    	    						public void httpResponseSuccess(int code, BaseBean baseBean) {
    	    							if (baseBean != null) {
    	    								ToastUtils.showLongToast(ProfileUserInfoNewActivity.this, baseBean.getMessage());
    	    							}
    	    						}
    	    				
    	    						@Override
    	    						public void httpResponseEror(int code, String errorTip) {
    	    							ToastUtils.showLongToast(ProfileUserInfoNewActivity.this, errorTip);
    	    						}
    	    			});
					}
					dialog.dismiss();
				}
			});
			dialog.show();
    		break;
    	}
    	case R.id.user_info_baby:{
    		// Nothing happens until a profile response has set the sex.
    		if (mUserInfoSex != null) {
    			Intent intent = new Intent(this, ProfileUserInfoBabyMessageActivity.class);
        		intent.putExtra("mUserInfoSex", mUserInfoSex);
        		startActivity(intent);
			}
    		break;
    	}
    	case R.id.user_info_tips_time_layout:{
    		Intent intent = new Intent(this, ProfileUserInfoTipsTimeActivity.class);
    		// The hint time may still be null here if the profile has not loaded yet.
    		intent.putExtra("mTipTime", mTipsTime);
    		startActivity(intent);
    		break;
    	}
		default:
			break;
		}
    }
}
