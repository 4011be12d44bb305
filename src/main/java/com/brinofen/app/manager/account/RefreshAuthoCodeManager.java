/*
 * Refreshes the stored autho code. refreshAuthoCode posts the current user id to the older base
 * URL. saveAuthoCode wraps it with a callback that stores the new code through LoginStoreHelper
 * and then posts the response on the default EventBus. Failures are ignored, so the stored code
 * stays as it was. clearRefreshAuthoCodeTask cancels the request by the "refreshAuthoCode" tag.
 */
package com.brinofen.app.manager.account;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AuthoCodeInfo;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.ypy.eventbus.EventBus;

import java.util.Map;

public class RefreshAuthoCodeManager {

    /**
     * 调用刷新authocode并保存起来
     */
    public static void saveAuthoCode(final Context context) {

        RefreshAuthoCodeManager.refreshAuthoCode(context, new GsonHttpRequestProxy.IHttpResponseCallback<AuthoCodeInfo>() {

            @Override
            public void httpResponseSuccess(int httpStatusCode, AuthoCodeInfo entity) {
                // Expects entity and its autho data to be non-null on success; the code is saved
                // before the event is posted.
                LoginStoreHelper.saveAutho_code(context, entity.getAutho_data().getAutho_code());
                Logger.e("antho——code refreshed");
                // Because the post comes after the save, subscribers to AuthoCodeInfo already find
                // the new code in storage.
                EventBus.getDefault().post(entity);

            }

            // Errors are swallowed, with no retry and no event, so listeners hear only about
            // successful refreshes.
            @Override
            public void httpResponseEror(int httpStatusCode, String errorMsg) {
            }
        });
    }

    public static void refreshAuthoCode(Context context,
            GsonHttpRequestProxy.IHttpResponseCallback<AuthoCodeInfo> responseCallback) {
        BaseHttpParams params = new BaseHttpParams(context) {

            @Override
            public void addOtherParams(Map<String, String> params) {
                    // The user id comes from the application, not from an argument, and is read
                    // when the params are built.
                    params.put("user_id", ZinTaoApplication.getUserId_2());
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "refreshAuthoCode",
                ServerConfig.BASE_URL + "/Member/refresh_autho_code", AuthoCodeInfo.class,
                params, responseCallback);
    }

    // 取消Task
    public static void clearRefreshAuthoCodeTask() {
        HttpRequestManager.cancelHttpRequestByTag("refreshAuthoCode");
    }

}
