/*
 * Asks the server, through CargoManager.checkBlackUser, whether the user from
 * ZinTaoApplication.getUserId_2() may enter the group groupid, then routes on the reply. A status
 * other than 1 shows the server message as a toast. An is_backed value of "0" opens group chat.
 * Any other value shows a message dialog through ShowBlackName. Request errors only toast the
 * error text.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.content.Intent;

import com.brinofen.app.R;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BlackNameData;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoManager;
import com.brinofen.app.widget.dialog.CommonMsgDialog;

public class HttpCommonForward {
	
	public static void loadGroupsData(final Context context,final String groupid) {
		CargoManager.checkBlackUser(context, ZinTaoApplication.getUserId_2(), groupid, new GsonHttpRequestProxy.IHttpResponseCallback<BlackNameData>() {
			@Override
			public void httpResponseSuccess(int statusCode, BlackNameData mData) {
				if (mData.getStatus() !=1) {
					ToastUtils.showShortToast(context, mData.getMessage());
					return;
				}else if (mData.getData().getIs_backed().equals("0")) {
					// Opens ChatActivity with chatType 2 and the group id passed as userId;
					// NEW_TASK lets a non-Activity context start it.
					context.startActivity(new Intent(context, ChatActivity.class)
					.putExtra("chatType", 2)
					.putExtra("userId", groupid)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} else {
					ShowBlackName(context, context.getResources().getString(R.string.default_dialog_title_tip),mData.getMessage());
				}
				
			}
			
			@Override
			public void httpResponseEror(int errorNo, String strMsg) {
				ToastUtils.showShortToast(context, strMsg);
			}
		});
	}
	

	/**
	 * setCancelable(false) stops the back key from closing the dialog, and setHideCancle is called
	 * only after show().
	 */
	public static void ShowBlackName(Context mContext, String title,String message) {
		CommonMsgDialog mDialog = new CommonMsgDialog(mContext,title, message);
		mDialog.setCancelable(false);
		mDialog.show();
		mDialog.setHideCancle();
	}
	
}
