/*
 * Turns an in-progress group-buy response into a BargainGroupInProgress whose data is a list of
 * BargainGroupInProgressData, one per element of the data array, in the same order. Every element
 * field is read as a string with a required getter, except offical_group_id, which is optional. A
 * JSONException from any step is printed and swallowed, leaving the caller with null or a partly
 * filled result.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.group.bargain.BargainGroupInProgress;
import com.brinofen.app.bean.group.bargain.BargainGroupInProgressData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuanInProgressParser {

	/**
	 * 拼团进行中页面数据解析
	 * @param result
	 * @return
	 */
	public  BargainGroupInProgress parseTuanInProgress(String result){
		// Null is returned only when result cannot be parsed as a JSON object. After that point, a
		// failure keeps the object already created.
		BargainGroupInProgress tuanInProgress = null;
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(result);
			tuanInProgress = new BargainGroupInProgress();
			tuanInProgress.setAttachment_path(jsonObj.getString("attachment_path"));
			tuanInProgress.setMessage(jsonObj.getString("message"));
			tuanInProgress.setNow_time(jsonObj.getString("now_time"));
			tuanInProgress.setStatus(jsonObj.getString("status"));
			tuanInProgress.setData(parseTuanInProgressData(jsonObj.getJSONArray("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return tuanInProgress;
	}
	
	/**
	 * 拼团中的正在进行的团购数据解析
	 * @param array
	 * @return
	 * @throws JSONException
	 */
	private List<BargainGroupInProgressData> parseTuanInProgressData(JSONArray array) throws JSONException{
		List<BargainGroupInProgressData> tuanInProgressDatas = new ArrayList<BargainGroupInProgressData>();
		for(int i = 0;i<array.length();i++){
			JSONObject jsonObj = array.getJSONObject(i);
			BargainGroupInProgressData tuanInProgressData = new BargainGroupInProgressData();
			tuanInProgressData.setBargain_id(jsonObj.getString("bargain_id"));
			tuanInProgressData.setBargain_name(jsonObj.getString("bargain_name"));
			tuanInProgressData.setEnd_time(jsonObj.getString("end_time"));
			tuanInProgressData.setGroup(jsonObj.getString("group"));
			tuanInProgressData.setMain_pic(jsonObj.getString("main_pic"));
			tuanInProgressData.setSpecial_type(jsonObj.getString("special_type"));
			tuanInProgressData.setStart_time(jsonObj.getString("start_time"));
			tuanInProgressData.setStore_id(jsonObj.getString("store_id"));
			// total_people is kept as a string. org.json's getString turns a number here into its
			// text form, so 5 becomes "5".
			tuanInProgressData.setTotal_people(jsonObj.getString("total_people"));
			
			// The has check lets elements without offical_group_id parse normally, leaving that
			// field unset.
			if (jsonObj.has("offical_group_id")) {
				tuanInProgressData.setOffical_group_id(jsonObj.getString("offical_group_id"));
			}
			
			tuanInProgressDatas.add(tuanInProgressData);
		}
		return tuanInProgressDatas;
	}
	
}
