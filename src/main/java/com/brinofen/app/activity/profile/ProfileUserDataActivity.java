/*
 * Shows the user's profile screen as a pull-to-zoom list. The header holds the avatar over a
 * background image, and an inflated footer holds the nickname, signature, baby info, reminder
 * time, footprint link and logout button. loadProfileUserData fetches the profile, and
 * displayProfileUserData writes it into the footer views. Changing the avatar takes a chain of
 * activity results: camera (3002) or gallery (3001) leads to a crop (3003), whose bitmap is saved
 * to a file, uploaded, and then shown again. Request code 3007 is shared by the baby-info and
 * reminder editors, and either one triggers a reload.
 */
package com.brinofen.app.activity.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.FootPrintActivity;
import com.brinofen.app.activity.V2BabyInfoEditActivity;
import com.brinofen.app.activity.V2UserSetRemindActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.ProfileUserDataAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.ProfileCenterInfo;
import com.brinofen.app.bean.profile.ProfileUserDataAvatar;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.ProfileCenterUserMessageManager;
import com.brinofen.app.manager.profile.ProfileUserDatasManager;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.BottomMenuPopupWindow;
import com.brinofen.app.view.EditDialog;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.listview.PullToZoomListView;

import java.io.File;

/**
 * 我的资料
 */
public class ProfileUserDataActivity extends BaseActivity implements OnClickListener{

	private PullToZoomListView mPullToZoomListView;
	private LayoutInflater mLayoutInflater;
	private LinearLayout mUserDataBottom;
	private RelativeLayout mUserDataMessage;
	private TextView mUserName;
	private ImageView mIsLogin;
	private ImageView mUserDataBG;
	private CircleImageView mUserDataAvatar;
	private View footerView;
	private TextView mUserDataName;
	private TextView mUserDataSignature;
	private TextView mUserDataBabyMessage;
	private TextView mUserDataHintTime;
	private LinearLayout mUserDataFooter;
	private LinearLayout mUserDataTipsTime;
	private LinearLayout mUserDataBabyMessageLayout;
	private LinearLayout mUserDataSignatureLayout;
	private LinearLayout mUserDataNameLayout;
	private Button mUserLoginOut;
	
	private Intent intent;
	
	/**
	 * Created in initializeViews and refreshed after the baby-info or reminder editors return, and
	 * after an avatar upload.
	 */
	private ProfileUserDataAdapter mProfileUserDataAdapter;
	
	@Override
	protected void clearRequestTask() {
		ProfileCenterUserMessageManager.clearProfileCenterUserMessage();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_user_data;
	}

	@Override
	protected void requestRelativeDatas() {
		//我的资料
		loadProfileUserData();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mPullToZoomListView = (PullToZoomListView) findViewById(R.id.profile_user_data_list);
		mLayoutInflater = LayoutInflater.from(this);
		
		// The header's bottom strip, user name and login icon come from the shared list header;
		// this screen hides them and shows only the avatar and background.
		mUserDataBottom = (LinearLayout) mPullToZoomListView.getHeaderUserBottomLayout();
		mUserDataMessage = (RelativeLayout) mPullToZoomListView.getHeaderUserMessageLayout();
		//这里要设置成隐藏
		mUserDataBottom.setVisibility(View.GONE);
		mUserName = (TextView) mUserDataMessage.findViewById(R.id.profile_center_user_name);
		mIsLogin = (ImageView) mUserDataMessage.findViewById(R.id.profile_center_login);
		//修改为隐藏用户名和登录
		mUserName.setVisibility(View.GONE);
		mIsLogin.setVisibility(View.GONE);
		mUserDataAvatar = (CircleImageView) mUserDataMessage.findViewById(R.id.profile_center_user_avatar);
		mUserDataBG = mPullToZoomListView.getHeaderImageView();
		GlideImageLoader.loadImageWithResid(this, R.drawable.mycenter_newbg, mUserDataBG);
		mUserDataBG.setScaleType(ScaleType.CENTER_CROP);
		
		// Inflated with a null parent because the list, not a layout root, takes ownership once it
		// is added as a footer; every editable field lives in this footer.
		footerView = mLayoutInflater.inflate(R.layout.profile_user_data_footer, null);
		mPullToZoomListView.addFooterView(footerView);
		mUserDataName = (TextView) footerView.findViewById(R.id.profile_user_data_name);
		mUserDataSignature = (TextView) footerView.findViewById(R.id.profile_user_data_signature);
		mUserDataBabyMessage = (TextView) footerView.findViewById(R.id.profile_user_data_bady_message);
		mUserDataHintTime = (TextView) footerView.findViewById(R.id.profile_user_data_hint_time);
		mUserDataFooter = (LinearLayout) footerView.findViewById(R.id.profile_user_data_foot_print);
		mUserDataTipsTime = (LinearLayout) footerView.findViewById(R.id.profile_user_data_tips_time);
		mUserDataBabyMessageLayout = (LinearLayout) footerView.findViewById(R.id.profile_user_data_baby_message_layout);
		mUserDataSignatureLayout = (LinearLayout) footerView.findViewById(R.id.profile_user_data_signature_layout);
		mUserDataNameLayout = (LinearLayout) footerView.findViewById(R.id.profile_user_data_name_layout);
		
		mUserLoginOut = (Button) footerView.findViewById(R.id.profile_user_data_cancel);
		mProfileUserDataAdapter = new ProfileUserDataAdapter();
		mPullToZoomListView.setAdapter(mProfileUserDataAdapter);
		
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		// Builds the camera and gallery listeners before any click can open the popup, because
		// onClick hands these fields to the popup and they stay null until this runs.
		initPopupListener();
		mUserDataAvatar.setOnClickListener(this);
		mUserDataName.setOnClickListener(this);
		mUserDataSignature.setOnClickListener(this);
		mUserDataFooter.setOnClickListener(this);
		mUserLoginOut.setOnClickListener(this);
		mUserDataTipsTime.setOnClickListener(this);
		mUserDataBabyMessageLayout.setOnClickListener(this);
		mUserDataSignatureLayout.setOnClickListener(this);
		mUserDataNameLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_center_user_avatar:
			//图像点击
			menuPopup = BottomMenuPopupWindow.getInstance(this);
			menuPopup.setCameraOnClickListener(photoCameraListener);
			menuPopup.setSDCardOnClickListener(photoSDCardListener);
			menuPopup.showAtLocation(mPullToZoomListView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.profile_user_data_name:
		case R.id.profile_user_data_name_layout:
			//编辑昵称
			EditDialog dialog = new EditDialog(this, "编辑昵称", mUserDataName.getText().toString(), new EditDialog.OnMyOkBtnOnClickListener() {

				@Override
				public void onClick(Dialog dialog, String nickname) {
					//点击编辑昵称
					
					if (StringUtils.isEmpty(nickname)){
						Utils.toastShowTips(ProfileUserDataActivity.this, "请输入昵称");
					}else if (nickname.length() >= 10){
						Utils.toastShowTips(ProfileUserDataActivity.this, "昵称不能多于10个字");
					}
				}
			});
			dialog.show();
			
			
			break;
		case R.id.profile_user_data_baby_message_layout:
			//编辑宝贝信息
			intent = new Intent(this, V2BabyInfoEditActivity.class);
			// Uses the same code 3007 as the reminder editor, so onActivityResult handles both
			// with a single reload branch.
			startActivityForResult(intent, 3007);
			
			break;
		case R.id.profile_user_data_tips_time:
			//宝贝提醒时间
			intent = new Intent(this, V2UserSetRemindActivity.class);
			startActivityForResult(intent, 3007);
			break;
		case R.id.profile_user_data_foot_print:
			//访问先电足迹
			intent = new Intent(this, FootPrintActivity.class);
			startActivity(intent);
			break;
		case R.id.profile_user_data_cancel:
			//退出当前账号
			AccoutLoginout();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled pick, capture or crop leaves the avatar and
		// data unchanged and ends the chain.
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == 3007) {
				//宝贝信息或提醒时间返回
				mProfileUserDataAdapter.notifyDataSetChanged();
				loadProfileUserData();
			}
			if (requestCode == 3001){
				// The gallery result carries the chosen image's Uri in the returned intent's data.
				Uri selectedImage = data.getData();
				//裁剪头像
				startPhotoZoom(selectedImage, 3003);
			}
			if(requestCode == 3002) {
				//裁剪头像
				startPhotoZoom(cacheUri, 3003);
			}
			if (requestCode == 3003) {
				// The crop was started with return-data true, so the cropped image arrives as a
				// Bitmap under the "data" extra; it is saved to a file because uploadAvatar takes
				// a path.
				Bitmap bitmap = data.getExtras().getParcelable("data");
				String picturePath = Utils.saveBitmap(bitmap);
				uploadAvatar(picturePath);
			}
		}
	}
	
	/**
	 * 加载用户的个人信息
	 */
	private void loadProfileUserData() {
		// Requests the profile for the user id held by ZinTaoApplication. Successes are drawn only
		// when the callback's requestCode is 0, and errors show the returned text as a long toast.
		ProfileCenterUserMessageManager.loadProfileCenterUserMessage(this, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterInfo>() {

			@Override
			public void httpResponseSuccess(int requestCode,
					ProfileCenterInfo data) {
				if (requestCode == 0){
					displayProfileUserData(data);
				}
			}

			@Override
			public void httpResponseEror(int requestCode, String data) {
				ToastUtils.showLongToast(ProfileUserDataActivity.this, data);
			}
		});
	}
	
	/**
	 *显示用户的个人信息 
	 */
	private void displayProfileUserData(ProfileCenterInfo result) {
		// Draws nothing unless the result exists, has status 1 and carries profile info; otherwise
		// every view keeps its previous text.
		if (result != null && result.getStatus() == 1 && result.getmProfileInfo() != null){
			// The avatar URL is built by joining the server attachment path with the profile's
			// logo name.
			GlideImageLoader.loadAvatarImageWithString(this, result.getAttachmentPath()+ result.getmProfileInfo().getLogo(), mUserDataAvatar);
			mUserDataName.setText(""+result.getmProfileInfo().getNickName());
			mUserDataSignature.setText(""+result.getmProfileInfo().getSignature());
			//0：姑娘 1：王子
			if (result.getmProfileInfo().getBaby_sex() == 0){
				mUserDataBabyMessage.setText("女\t" + Utils.getAge(result.getNowTime(),result.getmProfileInfo().getBaby_birthday()));
			}else if (result.getmProfileInfo().getBaby_sex() == 1){
				mUserDataBabyMessage.setText("男\t" + Utils.getAge(result.getNowTime(),result.getmProfileInfo().getBaby_birthday()));
			}
			mUserDataHintTime.setText(""+result.getmProfileInfo().getHintTime());
		}
	}
	
	/**
	 * 退出当前账号
	 */
	private void AccoutLoginout() {
		// Releases the login through Utils, clears the stored status through LoginService, and
		// then closes the screen so it does not stay open for a signed-out user.
		Utils.releaseLogin();
		LoginService.clearLoginStatus(this);
		this.finish();
	}
	
	/**
	 * 底部弹出框点击
	 */
	BottomMenuPopupWindow menuPopup;
	private View.OnClickListener photoCameraListener;
	private View.OnClickListener photoSDCardListener;
	
	private void initPopupListener() {
		photoCameraListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				//点击相机
				goCamera(3002);
				menuPopup.dismiss();
			}
		};
		photoSDCardListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				//点击SD卡
				goSdCard(3001);
				menuPopup.dismiss();
			}
		};
	}
	
	/**
	 * The target file Uri of the last camera capture, read again when its result (3002) arrives.
	 */
	Uri cacheUri;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved because the activity may be destroyed while the camera app is in front; without
		// it, the 3002 branch would crop a null Uri after recreation.
		outState.putParcelable("cacheUri", cacheUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cacheUri = savedInstanceState.getParcelable("cacheUri");
	}

	public void goCamera(int REQUECAMERA_CODE) {
		Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(Utils.getCacheFileName());
		// Deletes any earlier capture at the cache path so a stale image cannot be picked up if
		// the camera writes nothing new.
		if (file.exists()) file.delete();
		cacheUri = Uri.fromFile(file);
		in.putExtra(MediaStore.EXTRA_OUTPUT, cacheUri);
		startActivityForResult(in, REQUECAMERA_CODE);
	}
	
	Intent intentSD;
	public void goSdCard(int REQUESD_CARD_CODE) {
		// Asks for any image type with ACTION_GET_CONTENT, so the user can pick from any app that
		// offers images.
		intentSD = new Intent();
		intentSD.setType("image/*");
		intentSD.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intentSD, REQUESD_CARD_CODE);
	}
	
	/**
	 * 裁剪头像
	 */
	public void startPhotoZoom(Uri uri, int PHOTORESOULT) {
		// Requests a square crop (aspect 1:1) scaled to 320 by 320 pixels and returned inline as
		// bitmap data, which the 3003 branch of onActivityResult reads.
		Intent in = new Intent("com.android.camera.action.CROP");
		in.setDataAndType(uri, "image/*");
		in.putExtra("crop", "true");
		in.putExtra("aspectX", 1);
		in.putExtra("aspectY", 1);
		in.putExtra("outputX", 320);
		in.putExtra("outputY", 320);
		in.putExtra("return-data", true);
		startActivityForResult(in, PHOTORESOULT);
	}
	
	/**
	 * 上传头像
	 */
	private void uploadAvatar(String filePath) {
		ProfileUserDatasManager.loadEditAvatar(this,filePath, new GsonHttpRequestProxy.IHttpResponseCallback<ProfileUserDataAvatar>() {

			@Override
			public void httpResponseSuccess(int requestCode,
					ProfileUserDataAvatar result) {
				// The server's message is shown on every successful callback. The avatar is
				// refreshed only when requestCode is 0 and status is 1.
				ToastUtils.showLongToast(ProfileUserDataActivity.this,result.getMessage());
				if (requestCode == 0 && result.getStatus() == 1){
					loadLogo(result.getAttachmentPath());
				}
			}

			@Override
			public void httpResponseEror(int requestCode, String data) {
				ToastUtils.showLongToast(ProfileUserDataActivity.this,data);
			}
		});
	}
	
	/**
	 * 加载头像
	 */
	private void loadLogo(String mAttachment) {
		// Builds the image URL from the attachment path returned by the upload plus the logo name
		// from Utils.getUserInfo, not from the upload result itself.
		GlideImageLoader.loadImageWithString(this, mAttachment + Utils.getUserInfo(this).getLogo(), mUserDataAvatar);
		mProfileUserDataAdapter.notifyDataSetChanged();
	}
}
