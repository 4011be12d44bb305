/*
 * Turns a login response into a UserInfoJio, holding the top-level status, message and server time
 * plus the account fields under data. It copies attachment_path both onto the result and into the
 * shared static BasicActivity.IMAGE_URL. Missing fields come back as empty strings or zeros from
 * org.json's opt getters.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.UserInfoJio;
import com.brinofen.app.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginParser implements IParse {

	@Override
	public UserInfoJio parser(String data) throws JSONException {
		// Null or empty input returns null, and text that is not a JSON object makes the
		// constructor below throw JSONException to the caller.
		if (StringUtils.isEmpty(data))
			return null;
		JSONObject obj = new JSONObject(data);
		UserInfoJio item = new UserInfoJio();
		try {
			item.setStatus(obj.optInt("status"));
		} catch (Exception e) {

		}

		try {
			// The static field is overwritten by each parsed response, so the last response parsed
			// wins for every reader.
			BasicActivity.IMAGE_URL = obj.optString("attachment_path");	//得到图片地址
			item.setAttachment_path(obj.optString("attachment_path"));
			item.setMsg(obj.optString("message"));
			item.setNowTime(obj.optLong("now_time"));
		} catch (Exception e) {

		}

		try {
			JSONObject dataObj = obj.optJSONObject("data");
			// With no data object the result keeps only the top-level fields and holds no account
			// data.
			if (dataObj == null)
				return item;
			item.setId(dataObj.optString("id"));	
			item.setName(dataObj.optString("name"));
			item.setPwd(dataObj.optString("pwd"));
			item.setPhone(dataObj.optString("phone"));
			item.setEmail(dataObj.optString("email"));
			item.setAddtime(dataObj.optString("addtime"));
			item.setUpdatetime(dataObj.optString("updatetime"));
			item.setUserStatus(dataObj.optString("status"));
			item.setIntegralSum(dataObj.optString("integral_sum"));
			item.setAttentionSum(dataObj.optString("attention_sum"));	
			item.setFansSum(dataObj.optString("fans_sum"));
			item.setLastIp(dataObj.optString("last_ip"));	//上一次登入ip
			item.setRegDevice(dataObj.optString("reg_device"));	
			item.setLastDevice(dataObj.optString("last_device"));
			item.setLastTime(dataObj.optString("last_time"));
			item.setLoginSum(dataObj.optString("login_sum"));
			item.setSubjectSum(dataObj.optString("subject_sum"));
			item.setZolSum(dataObj.optString("zol_sum"));
			item.setCommentSum(dataObj.optString("comment_sum"));
			item.setLogo(dataObj.optString("logo"));
			item.setSort(dataObj.optString("sort"));
			item.setIsRe(dataObj.optString("is_re"));
			item.setNickname(dataObj.optString("nickname"));
			item.setSign(dataObj.optString("sign"));
			item.setWarning(dataObj.optString("warning"));
			item.setBabySex(dataObj.optString("baby_sex"));
			item.setBabyBirthday(dataObj.optString("baby_birthday"));
			item.setCover(dataObj.optString("cover"));
			item.setWishSum(dataObj.optString("wish_sum"));
			item.setOrderSum(dataObj.optString("order_sum"));	
			item.setCollectSum(dataObj.optString("collect_sum"));
			item.setCharm(dataObj.optString("charm"));
			item.setJpushId(dataObj.optString("jpush_id"));
			item.setIsDemo(dataObj.optString("is_demo"));
			// Score is read from integral_sum, the same key setIntegralSum uses above, so both
			// hold one value.
			item.setScore(dataObj.optString("integral_sum"));
			item.setLevel(dataObj.optString("level"));
		} catch (Exception e) {

		}
		return item;
	}

}
