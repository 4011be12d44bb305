/*
 * Shows one earning message passed in the intent and lets the user delete it after a confirmation
 * dialog. When the server confirms the delete, it posts the same message object on EventBus, so
 * the list screen can drop the matching entry, and then it closes. requestRelativeDatas writes
 * into the views, so it needs initializeViews to have run first.
 */
package com.brinofen.app.activity.profile.message;

import android.view.View;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.message.EarningMessageInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.message.MessageManager;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.ypy.eventbus.EventBus;

public class EarningMessageDetailActivity extends BaseActivity {
	private TextView mTitle;
	private TextView mContent;
	private TextView mTime;
	/**
	 * Comes from the intent. If it is missing, the views stay empty and deleting does nothing.
	 */
	private EarningMessageInfo mEarningMessageInfo;
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_earning_message_detail_layout;
	}

	@Override
	protected void clearRequestTask() {
		// Cancels a delete request that is still pending in MessageManager.
		MessageManager.clearDeleteMessageByIdTask();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mTitle = (TextView) findViewById(R.id.earning_message_detail_title);
		mContent = (TextView) findViewById(R.id.earning_message_detail_content);
		mTime = (TextView) findViewById(R.id.earning_message_detail_time);
		
	}

	@Override
	protected void requestRelativeDatas() {
		mEarningMessageInfo = (EarningMessageInfo)getIntent().getSerializableExtra("earning_message");
		// The reference time for the relative time text. It defaults to 0 when the extra is
		// missing.
		long nowTime = getIntent().getLongExtra("earning_message_now_time", 0);
		if(mEarningMessageInfo!=null){
			mTitle.setText(mEarningMessageInfo.getTitle());
			mTime.setText(mEarningMessageInfo.getFriendlyTime(nowTime));
			String content = mEarningMessageInfo.getContent();
			// Only in messages of category 4004 is every "###" in the content replaced with the
			// current user's nickname.
			if(mEarningMessageInfo.getCate()==4004){
				content = content.replace("###", ZinTaoApplication.getNickName());
			}
			mContent.setText(content);
		}
	}
	
	/**
	 * 删除消息
	 * @param view
	 */
	public void deleteEarningMessage(View view) {
		// A delete always goes through the confirmation dialog first; only the positive button
		// reaches deleteMessage.
		showDeleteConfirmDialog();
	}
	
	/**
	 * 显示删除提示确认弹出框
	 */
	private void showDeleteConfirmDialog() {
		MaterialDialog builder = new MaterialDialog(this);
		builder.setTitle(R.string.default_dialog_title_tip)
				.setMessage(R.string.default_delete_message_tip)
				.setPositiveButton(R.string.clip_image_conform, new MaterialDialog.OnClickListener() {
					@Override
					public void onClick(MaterialDialog dialog) {
						deleteMessage();
					}
				}).setNegativeButton(R.string.clip_image_cancer, null).show();
	}
	
	/**
	 * 删除消息
	 */
	private void deleteMessage() {
		if(mEarningMessageInfo!=null){
			MessageManager.deleteMessageById(this,mEarningMessageInfo.getMessageId(),mEarningMessageInfo.getMsId(),ZinTaoApplication.getUserId_2(),mEarningMessageInfo.getCate(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

				@Override
				public void httpResponseSuccess(int step, BaseBean dataBean) {
					// Success needs step 0 and status 1; any other response does nothing. The
					// posted object is matched by messageId in the list screen.
					if(0==step&&dataBean.getStatus()==1){
						ToastUtils.showLongToast(EarningMessageDetailActivity.this, dataBean.getMessage());
						EventBus.getDefault().post(mEarningMessageInfo);
						finish();
					}
				}
				
				@Override
				public void httpResponseEror(int errCode, String errMessage) {
					ToastUtils.showLongToast(EarningMessageDetailActivity.this, errMessage);
				}
			});
		}
	}
}
