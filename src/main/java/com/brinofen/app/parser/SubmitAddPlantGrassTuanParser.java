/*
 * Parses the server's reply to adding a 拼单 order into a SubmitAddPlantGrassTuan. The four header
 * strings are required, and the data helper copies id only when it is present.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.SubmitAddPlantGrassTuan;
import com.brinofen.app.bean.SubmitAddPlantGrassTuanData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  订单，添加拼单数据解析
 */
public class SubmitAddPlantGrassTuanParser {

	public SubmitAddPlantGrassTuan parseSubmitAddPlantGrassTuan(String string) {
		
		// Null only if the string is not a JSON object; a missing header key or data object
		// returns a partly filled object without data.
		SubmitAddPlantGrassTuan submitAddPlantGrassTuan = null;
		try {

			JSONObject jsonObject = new JSONObject(string);
			
			submitAddPlantGrassTuan = new SubmitAddPlantGrassTuan();
			
			submitAddPlantGrassTuan.setAttachment_path(jsonObject.getString("attachment_path"));
			submitAddPlantGrassTuan.setMessage(jsonObject.getString("message"));
			submitAddPlantGrassTuan.setNow_time(jsonObject.getString("now_time"));
			submitAddPlantGrassTuan.setStatus(jsonObject.getString("status"));
			submitAddPlantGrassTuan.setData(parseSubmitAddPlantGrassTuanData(jsonObject.getJSONObject("data")));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return submitAddPlantGrassTuan;
	}

	private SubmitAddPlantGrassTuanData parseSubmitAddPlantGrassTuanData(JSONObject jsonObject) throws JSONException {
		
		SubmitAddPlantGrassTuanData submitAddPlantGrassTuanData = new SubmitAddPlantGrassTuanData();
		
		// Without an id key the returned data object is empty rather than null, so callers must
		// check the id itself.
		if (jsonObject.has("id")) {
			submitAddPlantGrassTuanData.setId(jsonObject.getString("id"));
		}
		
		
		return submitAddPlantGrassTuanData;
	}
}
