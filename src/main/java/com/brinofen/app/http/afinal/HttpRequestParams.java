/*
 * Holds one request's header fields, text parameters and file parameters, starting from a fixed
 * set of app and device fields gathered from the application instance at construction. Callers add
 * text with put(String,String) and files with put(String,File). getRequestParams signs the text
 * map with a token only while a user is logged in, and toString turns the signed map into a query
 * string that HttpRequestManager appends to GET urls. Unlike BaseHttpParams, the network type is
 * fixed at "0" and no geo, screen or carrier fields are added.
 */
package com.brinofen.app.http.afinal;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.VersionUtils;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.ParamsTokenFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequestParams {

	private Map<String, String> headerParams;
	
	private Map<String, String> requestParams;
	
	/**
	 * LinkedHashMap keeps files in insertion order; files live apart from requestParams, so they
	 * never enter the token.
	 */
	private Map<String, File> fileParams = new LinkedHashMap<String, File>();
	
	public HttpRequestParams(){
		
		// Uses the application instance as the context, so this can be built anywhere without
		// passing one.
		buildCommonHeaderParams(ZinTaoApplication.getInstance());
		buildCommonRequestParams(ZinTaoApplication.getInstance());
	}
	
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
		headerParams.put("app_network", "0");
		headerParams.put("api_version", BaseHttpParams.API_VERSION); // 接口版本号
		if (ZinTaoApplication.isLogin()) { // 登录用户uid
			headerParams.put("uid", ZinTaoApplication.getUserId_2());
		}
	}
	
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
		requestParams.put("app_network", "0");
		requestParams.put("api_version", BaseHttpParams.API_VERSION); // 接口版本号
		if (ZinTaoApplication.isLogin()) { // 登录用户uid
			requestParams.put("uid", ZinTaoApplication.getUserId_2());
		}
	}
	
	public void put(String key,String value){
		// A null key or value is ignored rather than stored.
		if (key!=null&&value!=null) {
			requestParams.put(key, value);
		}
		
	}
	
	/**
	 * A file makes FinalHttp.post send multipart/form-data; the token covers only the text fields.
	 */
	public void put(String key,File file){
		if (key!=null&&file!=null) {
			fileParams.put(key, file);
		}
	}
	
	public Map<String, String> getRequestParams() {
		// Anonymous requests go out with no token at all.
		if (ZinTaoApplication.isLogin()) {
			try {
				// Drops the previous token first, so calling this twice, for example through
				// toString and then directly, does not hash the old token into the new one.
				requestParams.remove("token");
				String token = ParamsTokenFactory.getTokenString(requestParams, false);
				requestParams.put("token", token);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return requestParams;
	}

	public Map<String, String> getHeaderParams() {
		return headerParams;
	}

	public Map<String, File> getFileParams() {
		return fileParams;
	}

	/**
	 * 请求参数拼成的查询串（"?k=v&..."），GET请求拼在url后
	 */
	@Override
	public String toString() {
		try {
			// Goes through getRequestParams, so building the query string also refreshes the token
			// as a side effect.
			return "?" + FinalHttp.encodeForm(getRequestParams());
		} catch (UnsupportedEncodingException e) {
			// toString cannot throw checked exceptions, so an encoding failure is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
	
}
