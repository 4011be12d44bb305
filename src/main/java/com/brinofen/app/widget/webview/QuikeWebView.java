/*
 * A web view that rewrites each URL given to loadUrl by appending fixed query parameters
 * describing the app build, device, OS, logged-in user, location and screen size, then loads the
 * rewritten URL. getUrl builds the string, and getCode URL-encodes the free-text values placed in
 * it.
 */
package com.brinofen.app.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.VersionUtils;
import com.brinofen.app.help.log.Logger;
import com.hyphenate.easeui.widget.edittext.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QuikeWebView extends NoFadeColorWebView{

    private boolean isGone = false;

    public QuikeWebView(Context context) {
        super(context);
    }

    public QuikeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuikeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void loadUrl(String url) {
        // getUrl runs twice, once for the log and once for the load, so the logged datetime can
        // differ from the one sent.
        Logger.e("getUrl(url)>>>>>"+getUrl(url));
        super.loadUrl(getUrl(url));
    }

    // Appends app, device, user and location parameters to the given url.
    private String getUrl(String url){
        StringBuilder str = new StringBuilder();
        str.append(url);
        // Each parameter starts with '&' and no '?' is added, so the incoming URL must already
        // carry a query string.
        str.append("&from=app&system=android&app_version=");
        str.append(VersionUtils.getVersionName(getContext()));
        str.append("&platform=android&");
        str.append("datetime=");
        str.append(System.currentTimeMillis()+"");
        str.append("&device_name=");
        str.append(getCode(SystemUtils.getDeviceName()));
        str.append("&did=");
        str.append(SystemUtils.getDeviceId());
        str.append("&system_version=");
        str.append(SystemUtils.getOSVersion());
        str.append("&api_version=");
        str.append("4.8.1");
        str.append("&user_id=");
        // Logged-out users are sent as user_id 0.
        str.append(ZinTaoApplication.isLogin() ? ZinTaoApplication.getUserId_2():"0");
        str.append("&geo_country=");
        str.append(getCode(ZinTaoApplication.getCPCity("country")));
        str.append("&geo_province=");
        str.append(getCode(ZinTaoApplication.getCPCity("province")));
        str.append("&geo_city=");
        str.append(getCode(ZinTaoApplication.getCPCity("city")));
        str.append("&ticks=com.brinofen.app&app_network=wifi&utm=0&screen=");
        str.append(ScreenUtils.getScreenWidth(getContext())+"");
        // The screen is sent as width*height, for example 1080*1920.
        str.append("*");
        str.append(ScreenUtils.getScreenHeight(getContext())+"");
        return str.toString();
    }

    private String getCode(String code) {
        String  codes="";
        try {
            // If encoding fails, codes stays empty, so the parameter is sent with no value.
            codes = URLEncoder.encode(code, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return codes;
    }
}
