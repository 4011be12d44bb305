/*
 * Parses the response to changing the default shipping address, copying the four envelope fields
 * into a SetDefaultAddressResponse. The data helper ignores its argument and returns an empty
 * bean. Even so, "data" must still be a JSON object, or getJSONObject throws. Errors are printed
 * and swallowed, so callers must check for a null or partly filled result.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.SetDefaultAddressResponse;
import com.brinofen.app.bean.SetDefaultAddressResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换默认收货地址的解析
 */
public class SetDefaultAddressParser {

	public SetDefaultAddressResponse parseSetDefaultAddressResponse(String jsonStr) {

		SetDefaultAddressResponse defaultAddressresponse = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			defaultAddressresponse = new SetDefaultAddressResponse();

			defaultAddressresponse.setAttachment_path(jsonObject.getString("attachment_path"));
			defaultAddressresponse.setMessage(jsonObject.getString("message"));
			defaultAddressresponse.setNow_time(jsonObject.getString("now_time"));
			defaultAddressresponse.setStatus(jsonObject.getString("status"));
			
			// "data" has to exist as an object even though nothing in it is read; otherwise the
			// exception leaves the returned bean without data.
			defaultAddressresponse.setData(parseSetDefaultAddressResponseData(jsonObject.getJSONObject("data")));

		} catch (JSONException e) { 
			e.printStackTrace();
		}
		return defaultAddressresponse;

	}

	/**
	 * 解析更换默认收货地址（data 无字段需要读取）
	 * 
	 * @param jsonObject
	 * @return
	 */
	private SetDefaultAddressResponseData parseSetDefaultAddressResponseData(JSONObject jsonObject) {
		
		return new SetDefaultAddressResponseData();
	}

}
