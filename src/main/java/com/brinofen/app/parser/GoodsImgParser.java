/*
 * Parses a goods-image response into an AttJio that carries the response's status, message and
 * server time, plus a list of AttJio entries from data.attrs attached through setList. It also
 * overwrites the static BasicActivity.IMAGE_URL with attachment_path. Empty input returns null,
 * and malformed JSON throws JSONException.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.AttJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 获取商品图片
 * 
 */

class GoodsImgParser implements IParse {
	public AttJio parser(String response) throws JSONException {

		if (StringUtils.isEmpty(response)) {
			return null;
		}
		
		AttJio goodsImgJio = null;
		
		JSONObject root = new JSONObject(response);

		//新建一个附件jio用来存储data节点下我们需要的数据
		goodsImgJio = new AttJio();
		try {
			goodsImgJio.setStatus(root.optInt("status"));	
		} catch (Exception e) {
		}

		try {
			// Here the image URL shares a try block with setMsg, while the comment and detail
			// parsers pair it with status.
			BasicActivity.IMAGE_URL = root.optString("attachment_path");
			goodsImgJio.setMsg(root.optString("message"));	
		} catch (Exception e) {
		}
		
		try {
			goodsImgJio.setNowTime(root.optLong("now_time"));	
		} catch (Exception e) {
		}
		
		try {
			JSONObject data = root.optJSONObject("data");
			if (data != null) {
				// 附件
				JSONArray attarray = data.optJSONArray("attrs");
				// The list is set only when attrs is non-empty and every entry is an object. One
				// non-object entry makes getJSONObject throw, and the catch leaves the list unset.
				if (attarray != null && attarray.length() > 0) {
					AttJio attJio;
					JSONObject attObject;
					List<AttJio> attJios = new ArrayList<AttJio>();
					for (int i = 0; i < attarray.length(); i++) {
						attObject = attarray.getJSONObject(i);
						if (attObject != null) {
							attJio = new AttJio();
							attJio.setId(attObject.optString("id"));
							attJio.setMid(attObject.optString("mid"));
							attJio.setFid(attObject.optString("fid"));
							attJio.setUrl(attObject.optString("url"));
							attJio.setType(attObject.optString("type"));
							attJio.setFileType(attObject.optString("file_type"));
							attJio.setAddtime(attObject.optString("addtime"));
							attJio.setUpdatetime(attObject.optString("updatetime"));
							attJio.setAttStatus(attObject.optString("status"));
							attJios.add(attJio);
						}
					}
					goodsImgJio.setList(attJios);
				}
			} 

		} catch (Exception e) {
		}

		return goodsImgJio;
	}
}
