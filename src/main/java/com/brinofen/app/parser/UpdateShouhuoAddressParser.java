/*
 * Parses an address-update response string into an UpdateAddressResponse by copying five top-level
 * strings, with no nested parsing.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.UpdateAddressResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateShouhuoAddressParser {
	
	/**
	 * Returns null only when the text is not a JSON object. A missing key returns the bean with
	 * just the fields read before it, in the order shown.
	 */
	public UpdateAddressResponse updateShouhuoAddressParser(String response){
		UpdateAddressResponse updateAddressResponse = null;
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			updateAddressResponse = new UpdateAddressResponse();
	        
	        String attachment_path = obj.getString("attachment_path");
	        updateAddressResponse.setAttachment_path(attachment_path);
	       
	        // Here "data" is stored as a plain string value, not handed to a nested parser as in
	        // the other responses.
	        String data = obj.getString("data");
	        updateAddressResponse.setData(data);
	        
	        String message = obj.getString("message");
	        updateAddressResponse.setMessage(message);
	       
	        String now_time = obj.getString("now_time");
	        updateAddressResponse.setNow_time(now_time);
            
	        String status = obj.getString("status");
	        updateAddressResponse.setStatus(status);
            
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return updateAddressResponse;
	}
}
