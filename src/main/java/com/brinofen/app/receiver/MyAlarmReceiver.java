/*
 * Turns an alarm broadcast into the global dialog by copying the alarm's title and groupon_id
 * extras into the dialog's own keys.
 */
package com.brinofen.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinofen.app.widget.dialog.SystemAlertDialog;

/**
 * 开团提醒: 即将开始的特卖开抢前5分钟由 AlarmManager 触发(WillBeginSellFragment、CargoTabActivity 设置),
 * 弹出全局对话框 SystemAlertDialog(类型1), 确定后进入该特卖.
 */
public class MyAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent dialogIntent = new Intent(context, SystemAlertDialog.class);
		// This flag is needed because a receiver's Context is not an Activity, and starting an
		// activity from such a context requires a new task.
		dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		dialogIntent.putExtra("system_dialog_type", 1);
		dialogIntent.putExtra("cargo_specail_name", intent.getStringExtra("title"));
		dialogIntent.putExtra("cargo_specail_id", intent.getStringExtra("groupon_id"));
		context.startActivity(dialogIntent);
	}
}
