/*
 * An activity whose only job is to show a global CommonMsgDialog chosen by the int extra
 * system_dialog_type. Type 1 is a sale-start reminder, and type 2 is a notice that the service
 * account logged in on another device. requestRelativeDatas picks the text, and the OK handler
 * reads the same extra again to decide what to do. Both OK and cancel finish the activity, so it
 * closes once the dialog is answered.
 */
package com.brinofen.app.widget.dialog;

import android.content.Intent;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.cargo.CargoSaleActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.help.LoginStoreHelper;

/**
 * @info    全局对话框
 * */
public class SystemAlertDialog extends BaseActivity {

	@Override
	protected int getStatusBarColorId() {
		return 0;
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.system_global_dialog;
	}

	@Override
	protected void requestRelativeDatas() {
		// Any other value, including a missing extra that reads as 0, shows no dialog.
		switch (getIntent().getIntExtra("system_dialog_type",0)) {
        case 1:
        	ShowSystemRemind("开团提醒", "亲，您选择的即将开始的特卖:"+getIntent().getStringExtra("cargo_specail_name")+",5分钟后开抢了");
            break;
        case 2:
        	ShowSystemRemind("下线提示","您的客服账号已在其他设备上登录，是否重新登录？");
            break;
		}
	}
	
	private void ShowSystemRemind(String title, String remindText) {
		CommonMsgDialog systemGlobalRemind = new CommonMsgDialog(this, title, remindText);
		// Not cancelable, so back does not close it and one of the dialog's own buttons must end
		// it.
		systemGlobalRemind.setCancelable(false);
		systemGlobalRemind.show();
		systemGlobalRemind.setOnSubmitListener(new CommonMsgDialog.OnSubmitListener() {
			@Override
			public void ok() {
				switch (getIntent().getIntExtra("system_dialog_type",0)) {
		        case 1:
		        	Intent cargoSpecialIntent = new Intent(SystemAlertDialog.this, CargoSaleActivity.class);
		        	// CLEAR_TOP removes any activities above an existing CargoSaleActivity in the
		        	// task instead of stacking another copy on top.
		        	cargoSpecialIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	cargoSpecialIntent.putExtra("cargo_specail_name", getIntent().getStringExtra("cargo_specail_name"));
		        	cargoSpecialIntent.putExtra("cargo_specail_id", getIntent().getStringExtra("cargo_specail_id"));
		        	cargoSpecialIntent.putExtra("CARGO_is_going_on", true);
		    	 	startActivity(cargoSpecialIntent); 
		            break;
		        case 2:
		        	AccountInfo account = LoginStoreHelper.parseAccount(getApplicationContext());
		    		// Logs in again with the id and password read from the stored account.
		    		ZinTaoApplication.getInstance().createRandomAccountAndLoginChatServer(account.getId(), account.getPwd());
		            break;
				}
				finish();
			}
		});
		systemGlobalRemind.setOnCustomCancelListener(new CommonMsgDialog.OnCustomCancelListener() {
			@Override
			public void cancel() {
				finish();
			}
		});
	}

	@Override
	protected void clearRequestTask() { }
}
