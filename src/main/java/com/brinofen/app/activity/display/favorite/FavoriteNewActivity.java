/*
 * Lets the user create a favorites folder from a required name and an optional description.
 * newFavorite(View) checks the name, ignores fast repeat taps and disables the tapped view, then
 * the private overload sends the request through FavoriteManager with the current user id. The
 * callback re-enables the view and, on success, backFavoriteData posts the new FavoriteInfo on the
 * EventBus and hands it back as the activity result before finishing. The soft keyboard is closed
 * before the notice dialog, before sending and when the activity stops.
 */
package com.brinofen.app.activity.display.favorite;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.bean.display.favorite.FavoriteNewResultInfo;
import com.brinofen.app.help.DoubleClickUtils;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.favorite.FavoriteManager;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.ypy.eventbus.EventBus;

/**
 * 新建收藏夹
 */
public class FavoriteNewActivity extends BaseActivity {
	
	@Override
	protected void requestRelativeDatas() {}

	/** 标题 */
	private EditText mName;
	
	/** 描述 */
	private EditText mDesc;

	@Override
	protected void clearRequestTask() {
		// Drops the create-folder request held by FavoriteManager for this screen.
		FavoriteManager.clearNewFavoriteTask();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mName = (EditText)findViewById(R.id.activity_favorite_new_favorite_name);
		mDesc = (EditText)findViewById(R.id.activity_favorite_new_favorite_desc);
	}
	
	@Override
	protected void onStop() {
		// Hides the keyboard before the activity stops, using whichever field holds focus.
		closeKeybord();
		super.onStop();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_favorite_new_layout;
	}

	/**
	 * 新建收藏夹
	 * @param view
	 */
	public void newFavorite(View view) {
		String name = mName.getText().toString();
		// The name is checked after trimming; the name and the description are trimmed again when
		// they are sent.
		if(TextUtils.isEmpty(name.trim())) {
			// Hides the keyboard first so it does not cover the notice dialog.
			closeKeybord();
			showNoticeDialog(R.string.message_please_input_favorite_name_tip);
			return;
		}
		String desc = mDesc.getText().toString();
		// A second tap that counts as a fast double click does nothing; otherwise the view stays
		// disabled until the response or error callback re-enables it, so repeated taps cannot
		// start several create requests.
		if(!DoubleClickUtils.isFastDoubleClick()){
			view.setEnabled(false);
			// A description left blank is sent as an empty string.
			if(TextUtils.isEmpty(desc)) {
				desc = "";
			} else {
				desc = desc.trim();
			}
			closeKeybord();
			newFavorite(name,desc, view);
		}
	}
	
	private void showNoticeDialog(int messageResId) {
		new MaterialDialog(this).setTitle(R.string.default_dialog_title_tip)
				.setMessage(messageResId)
				.setPositiveButton(R.string.clip_image_conform, null).show();
	}
	
	private void newFavorite(String name,String desc, final View view) {
		// Name and description are trimmed here and sent with the current user id; the anonymous
		// callback holds the tapped view so it can re-enable it.
		FavoriteManager.newFavorite(this, ZinTaoApplication.getUserId_2(), name.trim(), desc.trim(), new GsonHttpRequestProxy.IHttpResponseCallback<FavoriteNewResultInfo>() {
			@Override
			public void httpResponseSuccess(int statusCode,
					FavoriteNewResultInfo datas) {
				// Re-enabled before the null check, so even an empty response lets the user tap
				// again.
				view.setEnabled(true);
				if(datas == null)
					return;
				ToastUtils.showLongToast(FavoriteNewActivity.this, datas.getMessage());
				// Success needs both statusCode 0 and a server status of at least 1; otherwise
				// only the toast shows and the screen stays open for another try.
				if(statusCode == 0 && datas.getStatus() >= 1) {
					/** 新建收藏夹返回到上一界面 */
					backFavoriteData(datas);
				}
			}

			@Override
			public void httpResponseEror(int errorCode, String errorMessage) {
				view.setEnabled(true);
				ToastUtils.showLongToast(FavoriteNewActivity.this, errorMessage);
			}
		});
	}
	
	private void backFavoriteData(FavoriteNewResultInfo datas) {
		Intent intent = new Intent();
		FavoriteInfo info = datas.getFavoriteInfo();
		if(info != null) {
			info.setFavoriteUserId(ZinTaoApplication.getUserId_2());
			// Subscribers receive action 5, which marks a newly created folder.
			info.setAction(5);  //这里代表新建
			EventBus.getDefault().post(info);
		}
		// The result is RESULT_OK even when the response has no folder, in which case the extra is
		// null and nothing is posted.
		intent.putExtra("favorite", info);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}

	/**
	 * 关闭输入法
	 */
	private void closeKeybord() {
		// If neither field has focus, the description field is used to close the keyboard.
		if(mName.isFocused()) {
			KeyBoardUtils.closeKeybord(mName, this);
		} else {
			KeyBoardUtils.closeKeybord(mDesc, this);
		}
	}

}
