/*
 * Holds two separate requests on the new base URL: one confirms a QR-code login with the scanned
 * key and an optional user id, the other loads launch-screen data into LaunchBaseData.
 * clearAccountLoginWithScanTask cancels the scan request by its tag.
 */
package com.brinofen.app.manager.account;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.LaunchBaseData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class AccountWebLoginManager {
	
	/* 扫码登录 */
    public static void accountLoginWithScanRrCode(Context context,
			final String userid,
			final String key,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> responseCallback) {
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// The scanned key goes under "str" whatever its value.
				params.put("str", key);
				// userid is added only when non-empty, so a null or "" user id leaves the userid
				// key out entirely.
				if(!TextUtils.isEmpty(userid)){
					params.put("userid",userid);
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context,
                "accountLoginWithScanRrCode", ServerConfig.NEW_BASE_URL
						+ "/website/qrlogin/loginbycode", BaseBean.class, params,
				responseCallback);
	}

    
    /** 加载启动页数据 */
    public static void loadLaunchData(Context context,
            GsonHttpRequestProxy.IHttpResponseCallback<LaunchBaseData> responseCallback) {
        // No extra fields; launch data is requested with only what BaseHttpParams supplies.
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
            }
        };
        // Tagged "loadLaunchData", separate from the scan tag, so clearAccountLoginWithScanTask
        // does not target it.
        HttpRequestManager.luanchPostHttpRequest(context, "loadLaunchData",
                ServerConfig.NEW_BASE_URL + "/Apistore/Cms/app_start", LaunchBaseData.class, params,
                responseCallback);
    }

	/**
	 * 清除 扫码 任务
	 */
	public static void clearAccountLoginWithScanTask() {
		HttpRequestManager.cancelHttpRequestByTag("accountLoginWithScanRrCode");
	}

}
