/*
 * Parses a group-id response string into a BargainGroupId bean. The public method reads the four
 * envelope strings, then the "data" object, and a helper copies "group_id" from it when that key
 * is present.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.group.bargain.BargainGroupId;
import com.brinofen.app.bean.group.bargain.BargainGroupIdData;

import org.json.JSONException;
import org.json.JSONObject;

public class TuanGroupIdParser {

	/**
	 * Null comes back only for text that is not a JSON object. A missing envelope key or a missing
	 * "data" key returns the bean with only the fields read before it.
	 */
	public BargainGroupId parseTuanGroupId(String response) {
		BargainGroupId bargain_group_id = null;
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			bargain_group_id = new BargainGroupId();

			String attachment_path = obj.getString("attachment_path");
			bargain_group_id.setAttachment_path(attachment_path);
			
			String message = obj.getString("message");
			bargain_group_id.setMessage(message);
			
			String now_time = obj.getString("now_time");
			bargain_group_id.setNow_time(now_time);
			
			String status = obj.getString("status");
			bargain_group_id.setStatus(status);
			
			JSONObject data = obj.getJSONObject("data");
			BargainGroupIdData data_bean = parseTuanGroupIdData(data);
			bargain_group_id.setData(data_bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bargain_group_id;
	}

	private BargainGroupIdData parseTuanGroupIdData(JSONObject jsonObject) throws JSONException {
		BargainGroupIdData data = new BargainGroupIdData();
		// A "data" object without "group_id" still yields a data bean, with the group id unset.
		if (jsonObject.has("group_id")) {
			String group_id = jsonObject.getString("group_id");
			data.setGroup_id(group_id);
		}
		return data;
	}
}
