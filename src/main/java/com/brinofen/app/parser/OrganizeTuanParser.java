/*
 * Parses the response to a start-group-purchase request. The public method copies the envelope
 * fields and passes the "data" object to a helper that reads only "group_id". JSONException is
 * printed and swallowed, so a null result means the text did not parse, while a half-filled bean
 * means a key was missing.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.OrganizeTuan;
import com.brinofen.app.bean.OrganizeTuanData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起拼团接口
 */
public class OrganizeTuanParser {

	/**
	 * 创建团购的解析类
	 * 
	 * @param jsonStr
	 * @return
	 */
	public OrganizeTuan parseOrganizeTuan(String jsonStr) {

		OrganizeTuan organizeTuan = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			organizeTuan = new OrganizeTuan();

			organizeTuan.setAttachment_path(jsonObject.getString("attachment_path"));
			organizeTuan.setMessage(jsonObject.getString("message"));
			organizeTuan.setNow_time(jsonObject.getString("now_time"));
			organizeTuan.setStatus(jsonObject.getString("status"));

			organizeTuan.setData(parseOrganizeTuanData(jsonObject.getJSONObject("data")));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return organizeTuan;
	}

	/**
	 * 创建团购的数据解析
	 * 
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	private OrganizeTuanData parseOrganizeTuanData(JSONObject jsonObject) throws JSONException {
		OrganizeTuanData organizeTuanData = new OrganizeTuanData();

		// Without "group_id", the data bean is returned with that field unset rather than failing
		// the parse.
		if (jsonObject.has("group_id")) {
			organizeTuanData.setGroup_id(jsonObject.getString("group_id"));
		}

		return organizeTuanData;

	}

}
