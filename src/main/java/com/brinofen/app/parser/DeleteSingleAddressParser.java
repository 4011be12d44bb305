/*
 * Reads a delete-address response whose data field is a plain string, copying five top-level
 * strings into a SingleAddressDeleteResponse.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.SingleAddressDeleteResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteSingleAddressParser {

	public SingleAddressDeleteResponse deleteSingleAddressParser(String json){
		SingleAddressDeleteResponse response = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			response = new SingleAddressDeleteResponse();
			response.setAttachment_path(jsonObject.getString("attachment_path"));
			response.setData(jsonObject.getString("data"));
			response.setMessage(jsonObject.getString("message"));
			response.setNow_time(jsonObject.getString("now_time"));
			response.setStatus(jsonObject.getString("status"));
		} catch (JSONException e) {
			// Keys are read in order, so if message is missing the result keeps attachment_path
			// and data but not the three fields after them. Null is returned only when the text is
			// not a JSON object.
			e.printStackTrace();
		}
		
		return response;
	}
}
