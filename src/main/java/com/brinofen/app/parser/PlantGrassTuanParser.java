/*
 * Turns a grass-planting list response into a PlantGrassTuan: the top-level message fields plus a
 * list of PlantGrassTuanData built from the data array, each with its pic strings. Every key is
 * read with a required getter. One missing or mistyped key in any element throws out of the
 * helpers, and parsePlantGrass catches it, prints it and returns the object without data.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.PlantGrassTuan;
import com.brinofen.app.bean.PlantGrassTuanData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlantGrassTuanParser {

	/**
	 * 种草列表数据解析
	 * @param result
	 * @return
	 */
	public PlantGrassTuan parsePlantGrass(String result){
		// Stays null only if result is not a JSON object. Once the object is created, it is
		// returned even when a later step fails.
		PlantGrassTuan plantGrassTuan = null;
		try {
			JSONObject jsonObj = new JSONObject(result);
			plantGrassTuan = new PlantGrassTuan();
			plantGrassTuan.setAttachment_path(jsonObj.getString("attachment_path"));
			plantGrassTuan.setMessage(jsonObj.getString("message"));
			plantGrassTuan.setNow_time(jsonObj.getString("now_time"));
			plantGrassTuan.setStatus(jsonObj.getString("status")); 
			// Runs after the top-level fields are set, so a bad data array still leaves those
			// fields filled.
			plantGrassTuan.setData(parsePlantGrassData(jsonObj.getJSONArray("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return plantGrassTuan;
	}
	
	/**
	 * 种草模块数据解析
	 * @param array
	 * @return
	 * @throws JSONException
	 */
	private List<PlantGrassTuanData> parsePlantGrassData(JSONArray array)throws JSONException{
		List<PlantGrassTuanData> lists = new ArrayList<PlantGrassTuanData>();
		for(int i = 0;i<array.length();i++){
			JSONObject jsonObj = array.getJSONObject(i);
			PlantGrassTuanData plantGrassTuanData = new PlantGrassTuanData(); 
			
			plantGrassTuanData.setAdd_time(jsonObj.getString("add_time"));
			plantGrassTuanData.setAdd_type(jsonObj.getString("add_type"));
			// org.json's getInt and getDouble also accept numeric strings, so a comment of "3"
			// yields 3. A non-numeric value throws JSONException.
			plantGrassTuanData.setComment(jsonObj.getInt("comment"));
			plantGrassTuanData.setGoods_name(jsonObj.getString("goods_name"));
			plantGrassTuanData.setGrow_id(jsonObj.getString("grow_id"));
			plantGrassTuanData.setGrow_status(jsonObj.getString("grow_status"));
			plantGrassTuanData.setGrow_type(jsonObj.getString("grow_type"));
			plantGrassTuanData.setIs_num(jsonObj.getString("is_num")); 
			plantGrassTuanData.setIs_praise(jsonObj.getString("is_praise")); 
			plantGrassTuanData.setLink(jsonObj.getString("link")); 
			plantGrassTuanData.setLogo(jsonObj.getString("logo")); 
			plantGrassTuanData.setMain_pic(jsonObj.getString("main_pic"));
			plantGrassTuanData.setNickname(jsonObj.getString("nickname")); 
			plantGrassTuanData.setNum(jsonObj.getInt("num")); 
			plantGrassTuanData.setPass_time(jsonObj.getString("pass_time")); 
			plantGrassTuanData.setPraise(jsonObj.getInt("praise")); 
			plantGrassTuanData.setPrice(jsonObj.getDouble("price")); 
			plantGrassTuanData.setSummary(jsonObj.getString("summary")); 
			plantGrassTuanData.setTips(jsonObj.getString("tips")); 
			plantGrassTuanData.setUser_id(jsonObj.getString("user_id")); 
			plantGrassTuanData.setGroupon_id(jsonObj.getString("groupon_id")); 
			plantGrassTuanData.setIs_boss(jsonObj.getString("is_boss"));   
			 
			// pic must be an array. An empty one gives an empty list, and its items are kept in
			// order as strings.
			plantGrassTuanData.setPic(parsePlantGrassDataPic(jsonObj.getJSONArray("pic")));
			
			// Elements are added in array order, so each list index matches the server's order.
			lists.add(plantGrassTuanData);
			
		}
		return lists;
	}
	
	/**
	 * 种草图片解析
	 * @param arrays
	 * @return
	 * @throws JSONException
	 */
	private List<String> parsePlantGrassDataPic(JSONArray arrays) throws JSONException {
		List<String> stringLists = new ArrayList<String>();
		for(int i = 0;i<arrays.length();i++){
			stringLists.add(arrays.getString(i));
		}
		return stringLists;
	}
}
