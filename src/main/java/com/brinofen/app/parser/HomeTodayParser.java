/*
 * Turns the home-screen JSON response into a HomeTodayJio, copying status, message and server
 * time, and stores attachment_path in the static BasicActivity.IMAGE_URL that other code reads.
 * Entries of data.groupon whose top_type code is a key of data.top_type go into a map keyed by
 * that code's name, and the rest go into an ordered list. Entries of data.top_groupon feed only
 * that map. Each group of fields sits in its own try, so a failure there drops just that group.
 * Empty input yields null, and text that is not a JSON object throws JSONException to the caller.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.brinofen.app.parser.jio.HomeTodayJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeTodayParser implements IParse {

	@Override
	public HomeTodayJio parser(String json) throws JSONException {
		// Null or empty input returns null instead of an empty HomeTodayJio, so a caller has to
		// test for null before reading status or lists.
		if(StringUtils.isEmpty(json))
			return null;
		JSONObject obj = new JSONObject(json);
		HomeTodayJio item = new HomeTodayJio();
		try{
			// optInt gives 0 when status is missing or not numeric, so 0 also stands for an absent
			// field.
			item.setStatus(obj.optInt("status"));
		}catch(Exception e){
			
		}
		try{
			//得到图片地址
			BasicActivity.IMAGE_URL = obj.optString("attachment_path");
			item.setMsg(obj.optString("message"));
		}catch(Exception e){
			
		}
		
		try{
			item.setNowTime(obj.optLong("now_time"));
		}catch(Exception e){
			
		}
		
		try{
			JSONObject dataObj = obj.optJSONObject("data");
			// Without a data object the result carries only status, message and time, and its list
			// and topMap are never set here.
			if(dataObj == null)
				return item;
			
			// Maps a top_type code to a name, for example {"1":"hot"}; when this object is absent,
			// every groupon entry goes to the plain list.
			JSONObject toJObj = dataObj.optJSONObject("top_type");	//团购类型
			JSONArray groupArr = dataObj.optJSONArray("groupon");
			if(groupArr != null && groupArr.length() > 0){
				List<GroupBuyJio> groupList = new ArrayList<GroupBuyJio>();
				Map<String,GroupBuyJio> topMap = new HashMap<String,GroupBuyJio>();
				for(int i = 0 ; i < groupArr.length() ; i++){
					// getJSONObject throws when an entry is not an object; the catch below then
					// swallows it before setTopMap and setList run, so nothing from this array is
					// stored.
					JSONObject itemObj = groupArr.getJSONObject(i);
					if(itemObj != null){
						GroupBuyJio data = new GroupBuyJio();
						data.setId(itemObj.optString("id"));
						data.setTitle(itemObj.optString("title"));
						data.setStartTime(itemObj.optLong("start_time"));
						data.setEndTime(itemObj.optLong("end_time"));
						data.setTodayTime(itemObj.optLong("today_time"));
						data.setGroupStatus(itemObj.optInt("status"));
						data.setCid(itemObj.optString("cid"));
						data.setPhoto(itemObj.optString("photo"));
						data.setFocusImg(itemObj.optString("focus_img"));
						data.setBuyNum(itemObj.optString("buy_num"));
						data.setApplyNum(itemObj.optString("apply_num"));
						data.setDes(itemObj.optString("des"));
						data.setSort(itemObj.optString("sort"));
						data.setColor(itemObj.optString("color"));
						data.setAddtime(itemObj.optString("addtime"));
						data.setUpdatetime(itemObj.optString("updatetime"));
						data.setTopType(itemObj.optString("top_type"));
						data.setPostage(itemObj.optString("postage"));
						data.setPrice(itemObj.optString("price"));
						data.setStartTimeFormate(itemObj.optString("start_time_formate"));
						data.setEndTimeFormate(itemObj.optString("end_time_formate"));
						data.setTodayTimeFormate(itemObj.optString("today_time_formate"));
						data.setIsApply(itemObj.optString("is_apply"));
						// Example: with top_type {"1":"hot"}, an entry whose top_type is "1" is
						// stored as topMap["hot"] and kept out of groupList, while an entry with
						// "2" goes to the list. Two entries that map to the same name leave only
						// the later one.
						if(toJObj != null && toJObj.has(data.getTopType())){
							topMap.put(toJObj.optString(data.getTopType()), data);
						}else{
							groupList.add(data);
						}
					}
				}
				// Both collections are set even when every entry went to one of them, so the other
				// can be empty but not null.
				item.setTopMap(topMap);
				item.setList(groupList);
			}
			
			// top_groupon uses the same field mapping, but entries whose top_type is not a key of
			// top_type are dropped rather than listed.
			groupArr = dataObj.optJSONArray("top_groupon");
			if(groupArr != null && groupArr.length() > 0){
				Map<String,GroupBuyJio> topMap = new HashMap<String,GroupBuyJio>();
				for(int i = 0 ; i < groupArr.length() ; i++){
					JSONObject itemObj = groupArr.getJSONObject(i);
					if(itemObj != null){
						GroupBuyJio data = new GroupBuyJio();
						data.setId(itemObj.optString("id"));
						data.setTitle(itemObj.optString("title"));
						data.setStartTime(itemObj.optLong("start_time"));
						data.setEndTime(itemObj.optLong("end_time"));
						data.setTodayTime(itemObj.optLong("today_time"));
						data.setGroupStatus(itemObj.optInt("status"));
						data.setCid(itemObj.optString("cid"));
						data.setPhoto(itemObj.optString("photo"));
						data.setFocusImg(itemObj.optString("focus_img"));
						data.setBuyNum(itemObj.optString("buy_num"));
						data.setApplyNum(itemObj.optString("apply_num"));
						data.setDes(itemObj.optString("des"));
						data.setSort(itemObj.optString("sort"));
						data.setColor(itemObj.optString("color"));
						data.setAddtime(itemObj.optString("addtime"));
						data.setUpdatetime(itemObj.optString("updatetime"));
						data.setTopType(itemObj.optString("top_type"));
						data.setPostage(itemObj.optString("postage"));
						data.setPrice(itemObj.optString("price"));
						data.setStartTimeFormate(itemObj.optString("start_time_formate"));
						data.setEndTimeFormate(itemObj.optString("end_time_formate"));
						data.setTodayTimeFormate(itemObj.optString("today_time_formate"));
						data.setIsApply(itemObj.optString("is_apply"));
						if(toJObj != null && toJObj.has(data.getTopType())){
							topMap.put(toJObj.optString(data.getTopType()), data);
						}
					}
				}
				// When top_groupon is non-empty, this map replaces the one built from groupon
				// above instead of merging with it.
				item.setTopMap(topMap);
			}
		}catch(Exception e){
			
		}
		// Also reached after a swallowed exception, so the result may hold only the sections
		// parsed before it.
		return item;
	}

}
