/*
 * Parses a bargain ranking-list response string into a BargainGroupRankingList bean. After the
 * four envelope strings, the "data" object goes to parseTuanRankingListData. That method copies
 * the scalar fields and builds banner, rank and rule lists with three array helpers. Any
 * JSONException propagates to the single catch in the public method and ends the parse.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.group.bargain.BargainGroupRankingList;
import com.brinofen.app.bean.group.bargain.BargainGroupRankingListData;
import com.brinofen.app.bean.group.bargain.BargainGroupRankingListDataRank;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuanRankingListParser {

	/**
	 * Returns null only for text that is not a JSON object. Otherwise the bean is returned, but it
	 * carries no data whenever the data object could not be parsed in full.
	 */
	public BargainGroupRankingList parseTuanRankingList(String response) {
		BargainGroupRankingList bargain_group_ranking_list = null;
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			bargain_group_ranking_list = new BargainGroupRankingList();

			String attachment_path = obj.getString("attachment_path");
			bargain_group_ranking_list.setAttachment_path(attachment_path);
			
			String message = obj.getString("message");
			bargain_group_ranking_list.setMessage(message);
			
			String now_time = obj.getString("now_time");
			bargain_group_ranking_list.setNow_time(now_time);
			
			String status = obj.getString("status");
			bargain_group_ranking_list.setStatus(status);
		
			JSONObject data = obj.getJSONObject("data");
			BargainGroupRankingListData data_bean = parseTuanRankingListData(data);
			bargain_group_ranking_list.setData(data_bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bargain_group_ranking_list;
	}

	private BargainGroupRankingListData parseTuanRankingListData(JSONObject jsonObject) throws JSONException {
		BargainGroupRankingListData data = new BargainGroupRankingListData();
		// Without "bargain_id", the data bean is returned empty. With it, every key read below
		// except "rank" is required.
		if (jsonObject.has("bargain_id")) {
			
			String bargain_id = jsonObject.getString("bargain_id");
			data.setBargain_id(bargain_id);
			
			String end_time = jsonObject.getString("end_time");
			data.setEnd_time(end_time);
			
			String my_group = jsonObject.getString("group");
			data.setGroup(my_group);
			
			String people_limit = jsonObject.getString("people_limit");
			data.setPeople_limit(people_limit);
			
			String start_time = jsonObject.getString("start_time");
			data.setStart_time(start_time);
			
			String total_people = jsonObject.getString("total_people");
			data.setTotal_people(total_people);
			
			String group_id = jsonObject.getString("group_id");
			data.setGroup_id(group_id);
			
			String share_content = jsonObject.getString("share_content");
			data.setShare_content(share_content);
			
			String share_title = jsonObject.getString("share_title");
			data.setShare_title(share_title);
			
			JSONArray banner = jsonObject.getJSONArray("banner");
			List<String> banner_list = parseTuanRankingListDataBanner(banner);
			data.setBanner(banner_list);
		
			// "rank" is the only optional array. When it is absent, the rank list is left unset
			// rather than set to an empty list.
			if (jsonObject.has("rank")) {
				
				JSONArray rank = jsonObject.getJSONArray("rank");
				List<BargainGroupRankingListDataRank> rank_list = parseTuanRankingListDataRank(rank);
				data.setRank(rank_list);
				
			}
			
			// "rule" is required and is read after rank. A missing rule therefore throws even
			// after banner and rank have parsed.
			JSONArray rule = jsonObject.getJSONArray("rule");
			List<String> rule_list = parseTuanRankingListDataRule(rule);
			data.setRule(rule_list);
			
		}
		return data;
	}

	private List<String> parseTuanRankingListDataRule(JSONArray rule) throws JSONException {
		List<String> rule_list = new ArrayList<String>();
		for( int i = 0; i < rule.length(); i++ ){
			String item = rule.getString(i);
			rule_list.add(item);
		}
		return rule_list;
	}

	/**
	 * Every array element produces exactly one item, so the list length equals the array length.
	 * An element without "group_id" is still added, with all its fields unset.
	 */
	private List<BargainGroupRankingListDataRank> parseTuanRankingListDataRank(JSONArray rank) throws JSONException {
		List<BargainGroupRankingListDataRank> rank_list = new ArrayList<BargainGroupRankingListDataRank>();
		for( int i = 0; i < rank.length(); i++ ){
			JSONObject jsonObject = rank.getJSONObject(i);
			BargainGroupRankingListDataRank item = new BargainGroupRankingListDataRank();
			
			// Within an element, "group_id" gates the other four keys, which become required once
			// it is present.
			if (jsonObject.has("group_id")) {
				
				String group_id = jsonObject.getString("group_id");
				item.setGroup_id(group_id);
				
				String leader_name = jsonObject.getString("leader_name");
				item.setLeader_name(leader_name);
				
				String leader_id = jsonObject.getString("leader_id");
				item.setLeader_id(leader_id);
				
				String logo = jsonObject.getString("logo");
				item.setLogo(logo);
				
				String people = jsonObject.getString("people");
				item.setPeople(people);
			}
			
			rank_list.add(item);
		}
		return rank_list;
	}

	/**
	 * Copies the banner strings in array order. An empty array gives an empty list.
	 */
	private List<String> parseTuanRankingListDataBanner(JSONArray banner) throws JSONException {
		List<String> banner_list = new ArrayList<String>();
		for( int i = 0; i < banner.length(); i++ ){
			String item = banner.getString(i);
			banner_list.add(item);
		}
		return banner_list;
	}
}
