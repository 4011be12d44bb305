/*
 * Turns the JSON response to an address save into an AddressSaveResponse, reading four top-level
 * strings and then the address_id inside the nested data object.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.sale.address.AddressSaveResponse;
import com.brinofen.app.bean.sale.address.AddressSaveResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddShouhuoAddressParser {

	public AddressSaveResponse addressSaveParser(String json){
		AddressSaveResponse response = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			response = new AddressSaveResponse();
			response.setAttachment_path(jsonObject.getString("attachment_path"));
			response.setMessage(jsonObject.getString("message"));
			response.setNow_time(jsonObject.getString("now_time"));
			response.setStatus(jsonObject.getString("status"));
			
			response.setAddressSaveResponseData(parseAddressSaveResponseData(jsonObject.getJSONObject("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}

	private AddressSaveResponseData parseAddressSaveResponseData(JSONObject jsonObject) throws JSONException {
		AddressSaveResponseData data = new AddressSaveResponseData();
		
		data.setAddress_id(jsonObject.getString("address_id"));
		
		return data;
	}
}
