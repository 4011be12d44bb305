package com.brinofen.app.help;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;

public class GetAddressUtil {
	
	private static boolean isHasAddress = false;

	/**
	 * Receives the result of getAllAddress once its request has ended.
	 */
	public interface OnHasAddressListener {
		void onHasAddress(boolean hasAddress);
	}

	/**
	 * Fetches all addresses, showing a progress dialog from onStart until onSuccess or onFailure
	 * dismisses it. The request ends after this method has returned, so the result goes to
	 * listener.
	 */
	public static void getAllAddress(final Context context, final OnHasAddressListener listener){
		// Cleared on every call; only a non-empty response body sets it to true.
		isHasAddress = false;
		final CustomProgressDialog progress = new CustomProgressDialog(context);
		HttpRequestManager.create().findAllAddress(context, ZinTaoApplication.getUserId_2(), new AjaxCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
				progress.show();
			}
			
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				progress.dismiss();
				LogUtils.i("finalLearn", t.toString());
				try {
					// An empty body gets the same toast as a network failure in onFailure.
					if (!StringUtils.isEmpty(t.toString())) {
						Logger.e("aaaaaaaaaaaaaaaaaaaaaa"+t.toString());
						isHasAddress = true;
					}else {
						Utils.toastShowTips(context, "网络连接失败");
					}
				} catch (Exception e) {
					Utils.toastShowTips(context, "系统异常");
				}
				listener.onHasAddress(isHasAddress);
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progress.dismiss();
				Utils.toastShowTips(context, "网络连接失败");
				LogUtils.i("finalLearn", strMsg);
				listener.onHasAddress(isHasAddress);
			}
		});
	}
	
}
