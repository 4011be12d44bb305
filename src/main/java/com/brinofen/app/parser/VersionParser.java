/*
 * Reads a version-check JSON response into a VersionJio and, as a side effect, stores the
 * response's attachment path in the static BasicActivity.IMAGE_URL, where other code reads it.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.VersionJio;
import com.brinofen.app.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VersionParser implements IParse{
	@Override
	public VersionJio parser(String result) throws JSONException {
		if (StringUtils.isEmpty(result)) {
			return null;
		}
		// Only malformed JSON escapes as JSONException; after this, missing keys give the opt
		// defaults of 0 or an empty string.
		JSONObject object = new JSONObject(result);
		VersionJio versionJio = new VersionJio();
		try {
			versionJio.setStatus(object.optInt("status"));
		} catch (Exception e) {}
		try {
			// Overwrites the shared static on every parse, with an empty string when the key is
			// absent.
			BasicActivity.IMAGE_URL = object.optString("attachment_path");
			versionJio.setMsg(object.optString("message"));
		} catch (Exception e) {}
		try {
			versionJio.setNowTime(object.optLong("now_time"));
		} catch (Exception e) {}
		try {
			// Without a data object the version fields stay null; its status goes to
			// versionStatus, apart from the top-level status.
			JSONObject dataObj = object.optJSONObject("data");
			if (dataObj != null) {
				
				versionJio.setId(dataObj.optString("id"));
				versionJio.setVersion(dataObj.optString("version"));
				versionJio.setPlatform(dataObj.optString("platform"));
				versionJio.setChange(dataObj.optString("change"));
				versionJio.setUrl(dataObj.optString("url"));
				versionJio.setForce(dataObj.optString("force"));
				versionJio.setAddtime(dataObj.optString("addtime"));
				versionJio.setVersionStatus(dataObj.optString("status"));
			}
		} catch (Exception e) {}
		return versionJio;
	}

}
