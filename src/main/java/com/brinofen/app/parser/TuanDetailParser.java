/*
 * Parses a bargain-group detail response string into a BargainGroupDetail bean. The public method
 * reads the four envelope strings and passes "data" to parseTuanDetailData. That method copies the
 * scalar fields and hands the "ext_price" array, the "group" object and the "rule" array to three
 * helpers. The helpers declare JSONException, so the only catch is in the public method, where any
 * failure ends the whole parse.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.group.bargain.BargainGroupDetail;
import com.brinofen.app.bean.group.bargain.BargainGroupDetailData;
import com.brinofen.app.bean.group.bargain.BargainGroupDetailDataExtPrice;
import com.brinofen.app.bean.group.bargain.BargainGroupDetailDataGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuanDetailParser {

	/**
	 * Returns null only when the text is not a JSON object. If an envelope key is missing, the
	 * partly filled bean is returned. If the failure happens anywhere below "data", the bean is
	 * returned with data unset, because setData is never reached.
	 */
	public BargainGroupDetail parseTuanDetail(String response) {
		BargainGroupDetail bargain_group_detail = null;
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			bargain_group_detail = new BargainGroupDetail();
			
            String attachment_path = obj.getString("attachment_path");
            bargain_group_detail.setAttachment_path(attachment_path);
            
            String message = obj.getString("message");
            bargain_group_detail.setMessage(message);
            
            String now_time = obj.getString("now_time");
            bargain_group_detail.setNow_time(now_time);
            
            String status = obj.getString("status");
            bargain_group_detail.setStatus(status);

			JSONObject data = obj.getJSONObject("data");
			BargainGroupDetailData data_bean = parseTuanDetailData(data);
			bargain_group_detail.setData(data_bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bargain_group_detail;
	}

	private BargainGroupDetailData parseTuanDetailData(JSONObject jsonObject) throws JSONException {
		BargainGroupDetailData data = new BargainGroupDetailData();
		// "bargain_id" marks a populated payload. Without it, an empty BargainGroupDetailData is
		// returned with every field unset, and nothing is thrown. With it, every key read below
		// becomes required, and the first missing one throws.
		if (jsonObject.has("bargain_id")) {
			String bargain_id = jsonObject.getString("bargain_id");
			data.setBargain_id(bargain_id);
			
			String bargain_name = jsonObject.getString("bargain_name");
			data.setBargain_name(bargain_name);
			
			String detail_pic = jsonObject.getString("detail_pic");
			data.setDetail_pic(detail_pic);
			
			String end_time = jsonObject.getString("end_time");
			data.setEnd_time(end_time);
			
			String group_id = jsonObject.getString("group_id");
			data.setGroup_id(group_id);
			
			String is_join_bargain = jsonObject.getString("is_join_bargain");
			data.setIs_join_bargain(is_join_bargain);
			
			String is_join_group = jsonObject.getString("is_join_group");
			data.setIs_join_group(is_join_group);
			
			String is_leader = jsonObject.getString("is_leader");
			data.setIs_leader(is_leader);
			
			String is_creater = jsonObject.getString("is_creater");
			data.setIs_creater(is_creater);
			
			String people_limit = jsonObject.getString("people_limit");
			data.setPeople_limit(people_limit);
			
			String start_time = jsonObject.getString("start_time");
			data.setStart_time(start_time);
			
			String summary = jsonObject.getString("summary");
			data.setSummary(summary);
			
			String share_content = jsonObject.getString("share_content");
			data.setShare_content(share_content);
			
			String share_title = jsonObject.getString("share_title");
			data.setShare_title(share_title);
			
			// The data bean is only attached after this method returns. A failure in any of these
			// three nested parts therefore throws away every field already read above.
			JSONArray ext_price = jsonObject.getJSONArray("ext_price");
			List<BargainGroupDetailDataExtPrice> ext_price_list = parseTuanDetailDataExtPrice(ext_price);
			data.setExt_price(ext_price_list);
			
			JSONObject group = jsonObject.getJSONObject("group");
			BargainGroupDetailDataGroup group_bean = parseTuanDetailDataGroup(group);
			data.setGroup(group_bean);
			
			JSONArray rule = jsonObject.getJSONArray("rule");
			List<String> rule_items = parseTuanDetailDataRule(rule);
			data.setRule(rule_items);
		
		}
		return data;
	}

	/**
	 * Copies the rule strings in array order. An empty array yields an empty list.
	 */
	private List<String> parseTuanDetailDataRule(JSONArray rule) throws JSONException {
		List<String> rule_items= new ArrayList<String>();
		for( int i = 0; i < rule.length(); i++ ){
			String aRule_items = rule.getString(i);
			rule_items.add(aRule_items);
		}
		return rule_items;
	}

	/**
	 * Every group key is required and kept as a string, including the prices and the people count,
	 * so no numeric conversion happens here.
	 */
	private BargainGroupDetailDataGroup parseTuanDetailDataGroup(JSONObject group) throws JSONException {
		BargainGroupDetailDataGroup group_bean = new BargainGroupDetailDataGroup();
		
		String cheap_price = group.getString("cheap_price");
		group_bean.setCheap_price(cheap_price);
		
		String index = group.getString("index");
		group_bean.setIndex(index);
		
		String is_cheapest = group.getString("is_cheapest");
		group_bean.setIs_cheapest(is_cheapest);
		
		String is_empty = group.getString("is_empty");
		group_bean.setIs_empty(is_empty);
		
		String leader_id = group.getString("leader_id");
		group_bean.setLeader_id(leader_id);
		
		String leader_name = group.getString("leader_name");
		group_bean.setLeader_name(leader_name);
		
		String logo = group.getString("logo");
		group_bean.setLogo(logo);
		
		String lowest_price = group.getString("lowest_price");
		group_bean.setLowest_price(lowest_price);
		
		String people = group.getString("people");
		group_bean.setPeople(people);
		
		return group_bean;
	}

	/**
	 * Produces one ExtPrice item per array element, in array order. Each element must be an object
	 * carrying cheap_price, desc and join_num, all kept as text.
	 */
	private List<BargainGroupDetailDataExtPrice> parseTuanDetailDataExtPrice(JSONArray ext_price) throws JSONException {
		List<BargainGroupDetailDataExtPrice> ext_price_list = new ArrayList<BargainGroupDetailDataExtPrice>();
		for( int i = 0; i < ext_price.length(); i++ ){
			JSONObject jsonObject = ext_price.getJSONObject(i);
			BargainGroupDetailDataExtPrice item = new BargainGroupDetailDataExtPrice();
			
			String cheap_price = jsonObject.getString("cheap_price");
			item.setCheap_price(cheap_price);
			
			String desc = jsonObject.getString("desc");
			item.setDesc(desc);
			
			String join_num = jsonObject.getString("join_num");
			item.setJoin_num(join_num);
			
			ext_price_list.add(item);
		}
		return ext_price_list;
	}

}
