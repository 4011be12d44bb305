/*
 * Shows the logged-in user's profile as a list that holds only an avatar header and an info
 * footer, and lets the user change the avatar, change the password or log out. Loading fetches the
 * profile, fills the header and footer, and keeps the server time for later refreshes. An avatar
 * change goes through one of two chains of activity results: camera capture then crop, or gallery
 * pick then crop. The cropped bitmap is saved to a file and uploaded from a new thread. Profile
 * edits arrive as ProfileInfo events on EventBus, posted here or by
 * ProfileUserInfoBabyMessageActivity, and refresh the header and footer.
 */
package com.brinofen.app.activity.profile.userinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.account.AccountModifyPwdActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.chat.EaseHelper;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.ProfileCenterInfo;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ParseFilePath;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountLogoutManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.ProfileCenterUserMessageManager;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.BottomMenuPopupWindow;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.logic.profile.userinfo.ProfileUserInfoFootView;
import com.ypy.eventbus.EventBus;

import java.io.File;

import org.json.JSONObject;

public class ProfileUserInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the gallery pick; its result goes to startPhotoZoom.
	 */
	private static final int CROP_PHOTO = 1112;
	/**
	 * Request code for the crop that follows a gallery pick; its result is saved and uploaded. The
	 * camera path uses the literal codes 3002 and 3003 instead.
	 */
	private static final int SET_PHOTO = 11113;
	private CircleImageView mUserLogo;
	private ListView mUserInfoListView;
	private ProfileUserInfoFootView profileUserInfoFootView;
	/**
	 * Server time from the last profile load, reused when EventBus events reset the footer; it
	 * stays 0 until a load succeeds.
	 */
	private long mNowTime;
	/**
	 * Local file of the last cropped avatar; it is set on the main thread and read by
	 * uploadImageRunnable on its own thread.
	 */
	private String picturePath = null;
	private ProgressLayout mProgressLayout;
	/**
	 * Kept in a field so finish can dismiss the popup if it is still showing.
	 */
	BottomMenuPopupWindow menuPopup;

	// 拍照的照片保存地址
	Uri cacheUri;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_center_user_info_new;
	}

	@Override
	protected void clearRequestTask() {
		ProfileCenterUserMessageManager.clearProfileCenterUserMessage();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mUserLogo.setOnClickListener(this);
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Registered here and unregistered in finish() or onDestroy().
		EventBus.getDefault().register(this);
		mProgressLayout = (ProgressLayout) findViewById(R.id.user_eidt_progres_layout);
		mUserInfoListView = (ListView) findViewById(R.id.profile_user_info_new_list);

		// header
		View view = LayoutInflater.from(this).inflate(R.layout.activity_user_info_header_logo, null, false);
		// The avatar lives in the list header, and clicks on it reach onClick through
		// registerListener.
		mUserLogo = (CircleImageView) view.findViewById(R.id.user_info_logo);
		mUserInfoListView.addHeaderView(view);

		// foot
		View footView = LayoutInflater.from(this).inflate(R.layout.foot_user_info_edit, null, false);
		profileUserInfoFootView = (ProfileUserInfoFootView) footView.findViewById(R.id.user_info_foot);
		mUserInfoListView.addFooterView(footView);

		// The adapter holds no rows, so the list shows only the header and footer. Both are added
		// before setAdapter, which older platform versions require.
		ArrayAdapter<String> listViewAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[0]);
		mUserInfoListView.setAdapter(listViewAdapter);
	}

	@Override
	protected void requestRelativeDatas() {
		// The progress view stays until one of loadUserInfo's callbacks calls showContent; when no
		// one is logged in, no request is made and it keeps showing.
		mProgressLayout.showProgress();
		loadUserInfo();
	}

	@Override
	public void finish() {
	// Dismissing the popup here keeps it from outliving the window it was shown over.
	if(menuPopup!=null){
			menuPopup.dismiss();
		}

		EventBus.getDefault().unregister(this);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 资料变更后刷新头像和底部信息
	 */
	public void onEventMainThread(ProfileInfo mProfileInfo) {
		if (mProfileInfo != null) {
			// A non-null logo here is a local file path, as posted by editAvatar, not a server
			// URL.
			if (mProfileInfo.getLogo() != null) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// A sample size of 2 halves the width and height, so a 1000 by 800 file decodes to
				// 500 by 400, a quarter of the pixels.
				opts.inSampleSize = 2;
				Bitmap bitmap = BitmapFactory.decodeFile(mProfileInfo.getLogo(), opts);
				mUserLogo.setImageBitmap(bitmap);
			}
			// Passes the server time saved by the last load, or 0 if no load has succeeded yet.
			profileUserInfoFootView.resetData(mProfileInfo, mNowTime);
		}
	}

	private void loadUserInfo() {
		if (ZinTaoApplication.isLogin()) {
			ProfileCenterUserMessageManager.loadProfileCenterUserMessage(this, ZinTaoApplication.getUserId_2(),
					new GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterInfo>() {

						@Override
						public void httpResponseSuccess(int token, ProfileCenterInfo info) {
							mProgressLayout.showContent();
							// Token 0 and status 1 are both required; otherwise the content is
							// shown but stays unfilled.
							if (info != null && token == 0 && 1 == info.getStatus()) {
								displayUserInfo(info);
							}
						}

						@Override
						public void httpResponseEror(int token, String msg) {
							mProgressLayout.showContent();
							ToastUtils.showLongToast(ProfileUserInfoActivity.this, msg);

						}
					});
		}
	}

	/**
	 * 展示用户信息
	 */
	private void displayUserInfo(ProfileCenterInfo mProfileCenterInfo) {
		if (mProfileCenterInfo != null) {
			ProfileInfo userInfo = mProfileCenterInfo.getmProfileInfo();
			if (userInfo != null) {
				// The avatar URL is the attachment path with the logo appended; the same string is
				// given to the chat user profile below.
				GlideImageLoader.loadAvatarImageWithString(this, mProfileCenterInfo.getAttachmentPath() +userInfo.getLogo(), mUserLogo);
				profileUserInfoFootView.resetData(userInfo, mProfileCenterInfo.getNowTime());
				// Stored for the footer resets triggered by later ProfileInfo events.
				mNowTime = mProfileCenterInfo.getNowTime();
				String AvatorPath = mProfileCenterInfo.getAttachmentPath() +userInfo.getLogo();
				EaseHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(AvatorPath);
			}
		}
	}

	/**
	 * 退出登陆
	 */
	public void forward2LogOut(View v) {
		// Logout starts only from the positive button; cancel just closes the dialog.
		final MaterialDialog builder = new MaterialDialog(this);
		builder.setTitle(R.string.default_dialog_title_tip);
		builder.setMessage(R.string.account_logout_confirm_tip);
		builder.setPositiveButton(R.string.account_confirm_tip, new MaterialDialog.OnClickListener() {

					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
						loadUserLogOut();
					}
				});
		builder.setNegativeButton(R.string.account_cancel_tip, null);
		builder.show();
	}

	private void loadUserLogOut() {
		AccountLogoutManager.accountLogout(this, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int token, BaseBean jsonObj) {
				if (jsonObj != null) {
					// Here any status of 1 or more counts as success, unlike the status-equals-1
					// checks in the other callbacks.
					if (token == 0 && jsonObj.getStatus() >= 1) {
						// Drops the stored login and the in-memory account before leaving, so the
						// main screen starts logged out.
						LoginStoreHelper.deleteAccount(ProfileUserInfoActivity.this);
						ZinTaoApplication.setAccount(null);
						forward2TabMain();
					} else {
						ToastUtils.showLongToast(ProfileUserInfoActivity.this, jsonObj.getMessage());
					}
				}
			}

			@Override
			public void httpResponseEror(int token, String msg) {
				ToastUtils.showLongToast(ProfileUserInfoActivity.this, msg);
			}
		});
	}

	private void forward2TabMain() {
		Intent intent = new Intent(this, TabMainActivity.class);
		intent.putExtra("tab", 0);
		// Opens main tab 0 with the new-task and clear-task flags, then finishes this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_info_logo:
				// The popup is fetched on every avatar click, and both of its listeners are set
				// again each time.
				menuPopup = BottomMenuPopupWindow.getInstance(this);
				menuPopup.showAtLocation(mUserInfoListView, Gravity.BOTTOM, 0, 0);

				menuPopup.setCameraOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						menuPopup.dismiss();
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// Any old file at the cache path is deleted first so the camera writes a
						// fresh image there; cacheUri keeps that location for the crop step.
						File file = new File(Utils.getCacheFileName());
						if (file.exists()) {
							file.delete();
						}
                        cacheUri = Uri.fromFile(file);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, cacheUri);
						// A result under 3002 starts the crop in onActivityResult.
						startActivityForResult(intent, 3002);
					}
				});
				menuPopup.setSDCardOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						menuPopup.dismiss();
						Intent intent = new Intent();
						// Lets any app return an openable image; the chosen uri comes back under
						// CROP_PHOTO.
						intent.setAction(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						startActivityForResult(intent, CROP_PHOTO);
					}
				});
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera chain: 3002 crops the captured file, and 3003 saves and uploads the crop.
		if(resultCode== RESULT_OK){
			 if (requestCode == 3002) {
				// 启动修改图片窗口
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(cacheUri, "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 300);
				intent.putExtra("outputY", 300);
				// return-data asks for the cropped bitmap in the result extras, which the 3003
				// branch reads under "data".
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 3003);
			} else if (requestCode == 3003 && data != null && data.getExtras() != null) {
				Bitmap photo = data.getExtras().getParcelable("data");
				picturePath = Utils.saveBitmap(photo);
				// 提交网络
				updateAvatar();
			}
		}
		
        // Gallery chain: CROP_PHOTO crops the picked image, and SET_PHOTO saves and uploads it.
        // These codes differ from 3002 and 3003, so each result is handled by only one branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CROP_PHOTO:
                    if (data != null) {
                        startPhotoZoom(data.getData());
                    }
                    break;
                case SET_PHOTO:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap photo = extras.getParcelable("data");
                            Logger.e("lujig" + Utils.saveBitmap(photo));
                            // Saves the crop to a file and keeps its path for the upload thread.
                            picturePath = Utils.saveBitmap(photo);
                            // 提交网络
                            updateAvatar();
                        }
                    }
                    break;
            }
        }
	}

	private void updateAvatar() {
		// Each call starts a new thread running the same runnable, which reads picturePath when it
		// runs.
		new Thread(uploadImageRunnable).start();
	}

	Runnable uploadImageRunnable = new Runnable() {

		@Override
		public void run() {
			Logger.e("picturepaht>>>>>>>>'" + picturePath);
			// The upload is skipped when no bitmap path was saved.
			if (picturePath != null) {
				editAvatar();
			}
		}
	};


	public void forWard2Password(View v){
		Intent intent = new Intent(this, AccountModifyPwdActivity.class);
		// If the password screen is already in the task, the screens above it are closed and it is
		// reused.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 上传头像
	 */
	private void editAvatar() {
		 Logger.e("图片的ulrpath" + picturePath);
		// Sends the file at picturePath; on status 1 the callback posts the local path and updates
		// the chat avatar.
		HttpRequestManager.create().memberUploadAvatar(this, picturePath, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					if (!StringUtils.isEmpty(t)) {
						BasicJio basicJio = ParserManager.getInstance().parseCommon(t);
						if (null != basicJio && 1 == basicJio.getStatus()) {
							ProfileInfo mProfileInfo = new ProfileInfo();
							// The local file path is sent as the logo, so onEventMainThread
							// decodes it from disk instead of downloading it.
							mProfileInfo.setLogo(picturePath);
							EventBus.getDefault().post(mProfileInfo);
							ToastUtils.showLongToast(ProfileUserInfoActivity.this, "修改头像成功");
							// The reply is parsed again as raw JSON to read attachment_path and
							// data, which together form the chat avatar URL; a missing key throws
							// and is reported as a failed change.
							JSONObject object = new JSONObject(t);
							String attachPath = object.getString("attachment_path");
							String headUrl = object.getString("data");
							String AvatorPath = attachPath+headUrl;
							EaseHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(AvatorPath);
						} else {
							ToastUtils.showLongToast(ProfileUserInfoActivity.this, basicJio.getMsg());
						}
					} else {
						Utils.toastShowTips(ProfileUserInfoActivity.this, "网络连接失败");
					}
				} catch (Exception e) {
					Logger.e("修改头像失败>>>>>>>>>" + e);
					ToastUtils.showLongToast(ProfileUserInfoActivity.this, "修改头像失败");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ToastUtils.showLongToast(ProfileUserInfoActivity.this, strMsg);
				Logger.e("错误吗>>>>>>>>>" + errorNo + "错误提示>>>>>>>>>>" + strMsg);
			}
		});

	}

	public void startPhotoZoom(Uri uri) {

		// A pick that returns no uri ends here without cropping.
		if (uri == null) {
			Logger.i("tag The uri is not exist.");
			return;
		}

		Intent intent = new Intent("com.android.camera.action.CROP");
		// The picked uri goes through ParseFilePath.getUri before it is handed to the crop screen.
		intent.setDataAndType(ParseFilePath.getUri(this, uri), "image/*");
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		// Same 1:1 crop at 300 by 300 as the camera path, but this result comes back under
		// SET_PHOTO.
		startActivityForResult(intent, ProfileUserInfoActivity.SET_PHOTO);
	}
}
