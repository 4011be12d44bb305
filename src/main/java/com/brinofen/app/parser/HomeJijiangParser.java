/*
 * Turns a response whose data field is an array of upcoming group buys into one HomeTodayJio
 * holding a list of GroupBuyJio, plus the top-level status, message and server time. Like the
 * other parsers here, it stores attachment_path into the static BasicActivity.IMAGE_URL. Malformed
 * JSON throws, while errors during the array walk are swallowed and the partly filled result is
 * returned.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.brinofen.app.parser.jio.HomeTodayJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 团购即将上线 
 */
class HomeJijiangParser implements IParse {

	@Override
	public HomeTodayJio parser(String json) throws JSONException {
		if (StringUtils.isEmpty(json)) {
			return null;
		}

		JSONObject jObject = new JSONObject(json);
		HomeTodayJio infoJio = new HomeTodayJio();
		try {
			infoJio.setStatus(jObject.optInt("status"));
		} catch (Exception e) {
		}

		try {
			// 后台图片路径
			BasicActivity.IMAGE_URL = jObject.optString("attachment_path");
			infoJio.setMsg(jObject.optString("message"));
		} catch (Exception e) {
		}
		try {
			infoJio.setNowTime(jObject.optLong("now_time"));
		} catch (Exception e) {
		}
		try {
			JSONArray dataArray = jObject.optJSONArray("data");
			// If data is missing, is not an array or is empty, setList is never called. A
			// non-object element makes getJSONObject throw, the catch swallows it, and the list
			// built so far is dropped.
			if (dataArray != null && dataArray.length() > 0) {
				List<GroupBuyJio> dataList = new ArrayList<GroupBuyJio>();
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject dataObject = dataArray.getJSONObject(i);
					if (dataObject != null) {
						GroupBuyJio jio = new GroupBuyJio();
						jio.setId(dataObject.optString("id"));
						jio.setTitle(dataObject.optString("title"));
						jio.setStartTime(dataObject.optLong("start_time"));
						jio.setEndTime(dataObject.optLong("end_time"));
						jio.setTodayTime(dataObject.optLong("today_time"));
						jio.setGroupStatus(dataObject.optInt("status"));
						jio.setCid(dataObject.optString("cid"));
						jio.setPhoto(dataObject.optString("photo"));
						jio.setFocusImg(dataObject.optString("focus_img"));
						jio.setBuyNum(dataObject.optString("buy_num"));
						jio.setApplyNum(dataObject.optString("apply_num"));
						jio.setDes(dataObject.optString("des"));
						jio.setSort(dataObject.optString("sort"));
						jio.setColor(dataObject.optString("color"));
						jio.setAddtime(dataObject.optString("addtime"));
						jio.setUpdatetime(dataObject.optString("updatetime"));
						jio.setTopType(dataObject.optString("top_type"));
						jio.setPostage(dataObject.optString("postage"));
						jio.setPrice(dataObject.optString("price"));
						jio.setStartTimeFormate(dataObject.optString("start_time_formate"));
						jio.setEndTimeFormate(dataObject.optString("end_time_formate"));
						// Unlike the detail parser, this one also copies today_time_formate. It
						// does not read is_finished, is_start, is_alam or groupon_photo, so those
						// stay unset on the list items.
						jio.setTodayTimeFormate(dataObject.optString("today_time_formate"));
						jio.setIsApply(dataObject.optString("is_apply"));

						dataList.add(jio);
					}
				}
				infoJio.setList(dataList);
			}
		} catch (Exception e) {
		}
		return infoJio;
	}
}
