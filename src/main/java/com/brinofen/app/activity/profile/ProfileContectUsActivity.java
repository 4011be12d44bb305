/*
 * Contact-us screen: onClick dispatches taps on the four items found in initializeViews by view
 * id, opening the feedback screen, the official WeChat screen, or a WebViewActivity showing the
 * official Weibo page, or showing a confirmation dialog before a phone call. registerListener
 * attaches this activity to those same views, so it needs initializeViews to have run first or it
 * would hit null fields.
 */
package com.brinofen.app.activity.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.profile.contactus.FeedBackActivity;
import com.brinofen.app.activity.profile.contactus.OfficialWeixinActivity;
import com.brinofen.app.manager.help.app.PageStatisticsManager;

public class ProfileContectUsActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView mTvFeedback;									
	private TextView mTvTell;									
	private TextView mTvWeChat;									
	private TextView mTvWeibo;
	
	@Override
	public void onClick(View view) {
		
		Intent intent = null;
		
		// The ids checked here are the ones looked up in initializeViews; a click from any other
		// view reaches default and does nothing.
		switch (view.getId()) {

			case R.id.activity_contact_us_feedback_item:		// 问题反馈
				intent = new Intent(ProfileContectUsActivity.this, FeedBackActivity.class);
				startActivity(intent);
				break;
				
				
			case R.id.activity_contact_us_phone_item:			// 电话拨打
				showTellPhoneDialog();
				break;
				
			case R.id.activity_contact_us_wechat_item:			// 官方微信
				intent = new Intent(ProfileContectUsActivity.this, OfficialWeixinActivity.class);
				startActivity(intent);
				break;
				
			case R.id.activity_contact_us_weibo_item:			// 官方微博
				intent = new Intent(ProfileContectUsActivity.this, WebViewActivity.class);
				// The web page to open is handed over under the "url" extra key.
				intent.putExtra("url", "http://m.weibo.cn/u/0000000000");
				startActivity(intent);
				break;
	
			default:
				break;
		}
	}
	
	private void showTellPhoneDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(ProfileContectUsActivity.this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("            提示");
		// The button labelled 取消 (cancel) is the positive button with a null listener, so it only
		// closes the dialog; the negative button labelled 确定 (confirm) is the one that places the
		// call.
		builder.setMessage("是否拨打客服电话   4000-000-000   ？")
		.setPositiveButton("取消", null)
		.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ACTION_CALL starts the call at once instead of opening the dialer, so this
				// dialog is the only confirmation step.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel: 4000-000-000 "));  
		        startActivity(intent); 
			}
		});
		
		// Back presses and outside taps do not close the dialog; only one of its two buttons does.
		builder.setCancelable(false);
		builder.create().show();
	}
	
	@Override
	protected void requestRelativeDatas() {
		// Records a view of this screen under page code "8_2" with an empty parameter string.
		PageStatisticsManager.markPage(this,"","8_2");
	}
	
	@Override
	protected void clearRequestTask() {
		
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mTvFeedback.setOnClickListener(this);
		mTvTell.setOnClickListener(this);
		mTvWeChat.setOnClickListener(this);
		mTvWeibo.setOnClickListener(this);
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		mTvFeedback = (TextView) findViewById(R.id.activity_contact_us_feedback_item);
		mTvTell = (TextView) findViewById(R.id.activity_contact_us_phone_item);
		mTvWeChat = (TextView) findViewById(R.id.activity_contact_us_wechat_item);
		mTvWeibo = (TextView) findViewById(R.id.activity_contact_us_weibo_item);
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_contact_us_layout;
	}
	
}
