/*
 * Sends POST requests about a user's grass-planting themes to grow-theme endpoints under
 * ServerConfig.NEW_BASE_URL and hands the parsed result to the caller's callback. Each load method
 * builds an anonymous BaseHttpParams whose addOtherParams adds that call's own fields. It then
 * passes the params to HttpRequestManager.luanchPostHttpRequest with a string tag equal to the
 * method name. The three list loads parse into ProfileGrassInfo, and the cancel call parses into
 * ProfileGrasssInfo. The clear methods cancel pending requests by those same tag strings, so
 * renaming a tag in one place needs the same change in the other.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.group.grow.ProfileGrassInfo;
import com.brinofen.app.bean.profile.ProfileGrasssInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.impl.NetImpl;

import java.util.Map;

/**
 * 种草相关数据的管理类
 * 
 * 
 */
public class ProfileGrassManager {
    /**
     * 每页数据的分页条数
     */
    public static final int PAGE_SIZE = 10;
    /**
     * 首页的页码
     */
    public static final int FIRST_PAGE = 1;

    /**
     * 加载种草待验证数据
     * 
     * @param context
     * @param user_id
     * @param page
     * @param callback
     */
    public static void loadProfileGrassCheckData(final Context context,
            final String user_id, final String page,
            GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrassInfo> callback) {

        // The anonymous subclass captures user_id and page from this call, and addOtherParams
        // writes only those two into the map that BaseHttpParams supplies. page is sent as the
        // caller's string, unchanged.
        BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("user_id", user_id);
                params.put("page", page);
            }
        };

        // ProfileGrassInfo.class tells the request which type to produce for the callback. The tag
        // loadProfileGrassCheckData is the one that clearProfileGrassCheckDataTask cancels.
        HttpRequestManager.luanchPostHttpRequest(context,
                "loadProfileGrassCheckData", ServerConfig.NEW_BASE_URL
                        + "/Grow/GrowTheme/wait_to_verify",
                ProfileGrassInfo.class, baseHttpParams, callback);
    }

    /**
     * 加载种草成功数据
     * 
     * @param context
     * @param user_id
     * @param page
     * @param callback
     */
    public static void loadProfileGrassSucceedData(final Context context,
            final String user_id, final String page,
            GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrassInfo> callback) {
        BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("user_id", user_id);
                params.put("page", page);
                // auth_code comes from NetImpl.getAuthCode given the literal key names user_id and
                // page, not their values. It is put after those two keys.
                params.put("auth_code", NetImpl.getAuthCode("user_id", "page"));
            }
        };

        // Posts to have_success under the tag loadProfileGrassSucceedData, which is the tag
        // cleared by clearProfileGrassSucceedDataTask.
        HttpRequestManager.luanchPostHttpRequest(context,
                "loadProfileGrassSucceedData", ServerConfig.NEW_BASE_URL
                        + "/Grow/GrowTheme/have_success",
                ProfileGrassInfo.class, baseHttpParams, callback);
    }

    /**
     * 加载种草失败数据
     * 
     * @param context
     * @param user_id
     * @param page
     * @param callback
     */
    public static void loadProfileGrassPassData(final Context context,
            final String user_id, final String page,
            GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrassInfo> callback) {
        BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("user_id", user_id);
                params.put("page", page);
                params.put("auth_code", NetImpl.getAuthCode("user_id", "page"));
            }
        };

        // Posts to the have_fail endpoint. Its tag loadProfileGrassPassData is the one that
        // clearProfileGrassPassDataTask cancels.
        HttpRequestManager.luanchPostHttpRequest(context,
                "loadProfileGrassPassData", ServerConfig.NEW_BASE_URL
                        + "/Grow/GrowTheme/have_fail",
                ProfileGrassInfo.class, baseHttpParams, callback);
    }

    /**
     * 取消种草主题
     * 
     * @param context
     * @param user_id
     * @param grow_id
     * @param callback
     */
    public static void loadDeleteData(final Context context,
            final String user_id, final String grow_id,
            GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrasssInfo> callback) {
        BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("user_id", user_id);
                params.put("grow_id", grow_id);
                // auth_code is derived from the key names user_id and grow_id, matching the two
                // fields this request sends.
                params.put("auth_code",
                        NetImpl.getAuthCode("user_id", "grow_id"));
            }
        };
        // The result parses into ProfileGrasssInfo rather than the list type. Its tag
        // loadDeleteData is not cancelled by any of the clear methods below.
        HttpRequestManager.luanchPostHttpRequest(context, "loadDeleteData",
                ServerConfig.NEW_BASE_URL
                        + "/Grow/GrowTheme/cancel_grow_theme",
                ProfileGrasssInfo.class, baseHttpParams, callback);
    }

    /**
     * 清楚加载待验证接口的异步请求
     */
    public static void clearProfileGrassCheckDataTask() {
        // Cancellation is looked up by tag, so this string must match the one in
        // loadProfileGrassCheckData exactly.
        HttpRequestManager.cancelHttpRequestByTag("loadProfileGrassCheckData");
    }

    /**
     * 清楚加载验证成功接口的异步请求
     */
    public static void clearProfileGrassSucceedDataTask() {
        HttpRequestManager.cancelHttpRequestByTag("loadProfileGrassSucceedData");
    }

    /**
     * 清楚加载验证失败接口的异步请求
     */
    public static void clearProfileGrassPassDataTask() {
        HttpRequestManager.cancelHttpRequestByTag("loadProfileGrassPassData");
    }

}
