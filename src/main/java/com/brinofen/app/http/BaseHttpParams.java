/*
 * Gathers the app, device, location and login fields that a signed request carries, once into a
 * header map and once into a request map, then lets a subclass add its own request fields through
 * addOtherParams. Both maps are filled during construction, so the timestamp, network type and uid
 * reflect the moment the object was made. getRequestParams signs the request map with an MD5 token
 * from ParamsTokenFactory before handing it out, while getHeaderParams returns the header map as
 * built. Geo and carrier text passes through encodeHeadInfo, so those values hold only printable
 * ASCII.
 */
package com.brinofen.app.http;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.VersionUtils;
import com.brinofen.app.http.util.ParamsTokenFactory;
import com.brinofen.app.utils.IntenetUtil;
import com.hyphenate.easeui.widget.edittext.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseHttpParams {

	/**
	 * Built once in the constructor and returned as the same instance by getHeaderParams, so edits
	 * by a caller persist.
	 */
	private Map<String, String> headerParams;
	
	private Map<String, String> requestParams;
	
	/**
	 * API接口版本，不是客户端版本
	 */
	public static final String API_VERSION = "4.8.1";
	
	public BaseHttpParams(Context context) {
			
		// A null context falls back to the application's own context, so a subclass may be built
		// without one.
		if(context==null)
			context=ZinTaoApplication.getInstance().getAppContext();
		buildCommonHeaderParams(context.getApplicationContext());
		
		buildCommonRequestParams(context.getApplicationContext());
		// Called from the base constructor after both maps exist, so a subclass field set in its
		// own constructor or field initializer has not been assigned yet when this runs.
		addOtherParams(requestParams);
		
	}
	
	public abstract void addOtherParams(Map<String, String> requestParams);
	
	private void  buildCommonHeaderParams(Context ctx){
		headerParams = new HashMap<String, String>();
		headerParams.put("app_name", "zintao");
		headerParams.put("app_version", VersionUtils.getVersionName(ctx));
		headerParams.put("platform", "android");
		headerParams.put("datetime", String.valueOf(System.currentTimeMillis()));
		headerParams.put("device_name", SystemUtils.getDeviceName());
		headerParams.put("ticks", "com.brinofen.app");
		headerParams.put("did", SystemUtils.getDeviceId());
		headerParams.put("system", "android");
		headerParams.put("system_version", SystemUtils.getOSVersion());
		headerParams.put("utm", "0");
		headerParams.put("app_network", IntenetUtil.getNetworkType(ctx));
		headerParams.put("api_version", API_VERSION); // 接口版本号
		headerParams.put("geo_country", encodeHeadInfo(ZinTaoApplication.getCPCity("country")));
		headerParams.put("geo_province", encodeHeadInfo(ZinTaoApplication.getCPCity("province")));
		headerParams.put("geo_city", encodeHeadInfo(ZinTaoApplication.getCPCity("city")));
		headerParams.put("screen", ScreenUtils.getScreenWidth(ctx)+"*"+ScreenUtils.getScreenHeight(ctx));
		headerParams.put("carrier", encodeHeadInfo(IntenetUtil.getNetworkOperatorName(ctx))); // 运营商
		
		// The uid entry exists only while a user is logged in; anonymous requests lack the key
		// entirely.
		if (ZinTaoApplication.isLogin()) { // 登录用户uid
			headerParams.put("uid", ZinTaoApplication.getUserId_2());
		}
	}
	
	/**
	 * Fills the same keys as the header map; this copy is the one that gets signed and sent as
	 * parameters.
	 */
	private void buildCommonRequestParams(Context ctx){
		requestParams = new HashMap<String, String>();
		requestParams.put("app_name", "zintao");
		requestParams.put("app_version", VersionUtils.getVersionName(ctx));
		requestParams.put("platform", "android");
		requestParams.put("datetime", String.valueOf(System.currentTimeMillis()));
		requestParams.put("device_name", SystemUtils.getDeviceName());
		requestParams.put("ticks", "com.brinofen.app");
		requestParams.put("did", SystemUtils.getDeviceId());
		requestParams.put("system", "android");
		requestParams.put("system_version", SystemUtils.getOSVersion());
		requestParams.put("utm", "0");
		requestParams.put("app_network", IntenetUtil.getNetworkType(ctx));
		requestParams.put("api_version", API_VERSION); // 接口版本号
		requestParams.put("geo_country", encodeHeadInfo(ZinTaoApplication.getCPCity("country")));
		requestParams.put("geo_province", encodeHeadInfo(ZinTaoApplication.getCPCity("province")));
		requestParams.put("geo_city", encodeHeadInfo(ZinTaoApplication.getCPCity("city")));
		requestParams.put("screen", ScreenUtils.getScreenWidth(ctx)+"*"+ScreenUtils.getScreenHeight(ctx));
		requestParams.put("carrier", encodeHeadInfo(IntenetUtil.getNetworkOperatorName(ctx))); // 运营商
		
		if (ZinTaoApplication.isLogin()) { // 登录用户uid
			requestParams.put("uid", ZinTaoApplication.getUserId_2());
		}
	}
	
	public Map<String, String> getRequestParams() {
		try {
			// The token is an MD5 over every entry currently in the map, sorted by key and
			// unencoded; entries added after this call are not covered by it.
			String token = ParamsTokenFactory.getTokenString(requestParams, false);
			requestParams.put("token", token);
		} catch (UnsupportedEncodingException e) {
			// On an encoding failure the map is still returned, without a fresh token.
			e.printStackTrace();
		}
		return requestParams;
	}

	public Map<String, String> getHeaderParams() {
		return headerParams;
	}
	
	// 将不可打印及非ASCII字符转义为 unicode 形式，便于放入请求头
	private static String encodeHeadInfo(String info) {
		StringBuffer sb = new StringBuffer();  
        int len = info.length();  
        for (int i = 0; i < len; i++) {  
            char c = info.charAt(i);  
            // 0-31 127 are nonprintable   
            if (c < 32 || c >= 127) {
                sb.append(String.format("\\u%04x", (int) c));  
            } else {  
                sb.append(c);  
            }  
        }  
        return sb.toString();
	}
}
