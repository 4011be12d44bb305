/*
 * Parses a join-group response into a JoinGroup, reading four header strings and a data object
 * whose four fields are filled only when it carries an index key.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.JoinGroup;
import com.brinofen.app.bean.JoinGroupData;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinGroupParser {

	public JoinGroup parseJoinGroup(String json){
		JoinGroup joinGroup = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			joinGroup = new JoinGroup();
			joinGroup.setAttachment_path(jsonObject.getString("attachment_path"));
			joinGroup.setMessage(jsonObject.getString("message"));
			joinGroup.setNow_time(jsonObject.getString("now_time"));
			joinGroup.setStatus(jsonObject.getString("status"));
			
			joinGroup.setData(parseJoinGroupData(jsonObject.getJSONObject("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return joinGroup;
	}

	private JoinGroupData parseJoinGroupData(JSONObject jsonObject) throws JSONException {
		JoinGroupData joinGroupData = new JoinGroupData();

		// index gates the block: an object without it yields an empty JoinGroupData. Once index
		// exists, cheap_price, is_cheapest and people are required, and a missing one makes the
		// caller drop the data.
		if (jsonObject.has("index")) {
			joinGroupData.setCheap_price(jsonObject.getString("cheap_price"));
			joinGroupData.setIndex(jsonObject.getString("index"));
			joinGroupData.setIs_cheapest(jsonObject.getString("is_cheapest"));
			joinGroupData.setPeople(jsonObject.getString("people"));
		}
		
		return joinGroupData;
	}
}
