/*
 * Displays one notice passed in the "government_message" extra and lets the user delete it on the
 * server after confirming. After a successful delete it posts the same GovernmentMessageInfo on
 * the default EventBus, which ProfileGovernmentMessageActivity uses to drop the row, and then
 * closes.
 */
package com.brinofen.app.activity.profile.message;

import android.view.View;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.message.GovernmentMessageInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.message.MessageManager;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.ypy.eventbus.EventBus;

/**
 * 政府公告详情
 *
 */
public class ProfileGovernmentMessageDetailActivity extends BaseActivity {

	private TextView mContent;
	private GovernmentMessageInfo mMessageInfo;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_government_message_detail_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mContent = (TextView) findViewById(R.id.activity_profile_message_government_detail_content);
	}
	
	@Override
	protected void clearRequestTask() {
		// Cancels a pending delete request when the screen goes away.
		MessageManager.clearDeleteMessageByIdTask();
	}
	
	@Override
	protected void requestRelativeDatas() {
		mMessageInfo = (GovernmentMessageInfo) getIntent().getSerializableExtra("government_message");
		// Without the extra, the content stays empty and delete does nothing.
		if(null != mMessageInfo) {
			mContent.setText(mMessageInfo.getContent());
		}
	}
	
	/**
	 * 删除本条公告
	 * @param v
	 */
	public void deleteGovernmentMessage(View v) {
		// The view argument is unused; nothing happens when no message was loaded.
		if(null != mMessageInfo) {
			showDeleteConfirmDialog();
		}
	}
	
	/**
	 * 删除确认Dialog
	 */
	private void showDeleteConfirmDialog(){
		new MaterialDialog(this)
		.setTitle(R.string.default_dialog_title_tip)
		.setMessage(R.string.default_delete_message_tip)
		.setPositiveButton(R.string.clip_image_conform, new MaterialDialog.OnClickListener() {
			@Override
			public void onClick(MaterialDialog dialog) {
				// Only the positive button deletes; the negative button has no listener and just
				// closes the dialog.
				deleteMessage();
			}
		})
		.setNegativeButton(R.string.clip_image_cancer, null)
		.show();
	}
	
	/**
	 * 根据消息ID，删除消息
	 */
	private void deleteMessage() {
		if(null != mMessageInfo) {
			// The delete request carries the message id, ms id, current user id and category.
			MessageManager.deleteMessageById(ProfileGovernmentMessageDetailActivity.this
					, mMessageInfo.getMessageId(), mMessageInfo.getMsId(),
					ZinTaoApplication.getUserId_2(), mMessageInfo.getCate(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
						@Override
						public void httpResponseSuccess(int statusCode, BaseBean t) {
							// The delete counts only when the transport status is 0 and the body
							// status is at least 1; other bodies are ignored without feedback.
							if (statusCode == 0 && null != t) {
								if(t.getStatus() >= 1) {
									ToastUtils.showLongToast(ProfileGovernmentMessageDetailActivity.this, t.getMessage());
									// The event is posted before finish so the list screen can
									// remove the deleted row.
									EventBus.getDefault().post(mMessageInfo);
									finish();
								}
							}
						}
						@Override
						public void httpResponseEror(int statusCode, String errorMsg) {
							ToastUtils.showLongToast(ProfileGovernmentMessageDetailActivity.this, errorMsg);
						}
					});
		}
	}
	
}
