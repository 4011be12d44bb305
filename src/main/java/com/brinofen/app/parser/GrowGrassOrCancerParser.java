/*
 * Turns a JSON response string into a GrowGrassOrCancer holding the top-level fields and a nested
 * GrowGrassOrCancerData. A JSONException is printed and swallowed. The caller gets null if the
 * text is not a JSON object, or a partly filled object if a later key is missing.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.GrowGrassOrCancer;
import com.brinofen.app.bean.GrowGrassOrCancerData;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowGrassOrCancerParser {
	
	public GrowGrassOrCancer parseGrowGrassOrCancer(String result){
		GrowGrassOrCancer growGrassOrCancer = null;
		JSONObject jsonobj; 
		try {
			jsonobj = new JSONObject(result);
			growGrassOrCancer = new GrowGrassOrCancer();
			growGrassOrCancer.setAttachment_path(jsonobj.getString("attachment_path"));
			growGrassOrCancer.setMessage(jsonobj.getString("message"));
			growGrassOrCancer.setNow_time(jsonobj.getString("now_time"));
			growGrassOrCancer.setStatus(jsonobj.getString("status"));
			growGrassOrCancer.setData(parseGrowGrassOrCancerData(jsonobj.getJSONObject("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return growGrassOrCancer;
	}
	
	private  GrowGrassOrCancerData parseGrowGrassOrCancerData(JSONObject jsonObject) throws JSONException {
		
		GrowGrassOrCancerData data = new GrowGrassOrCancerData();  
		// Without extra, the data object stays empty. When extra is present, status must exist
		// too, or the exception skips setData.
		if(jsonObject.has("extra")) {
			data.setExtra(jsonObject.getString("extra")); 
			data.setStatus(jsonObject.getString("status"));
		}   
		 
		return data;  
	}

}
