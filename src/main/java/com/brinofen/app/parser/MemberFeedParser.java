/*
 * Parses a paged record-feed response into a MemberFeedJio. Each entry of data.feed becomes a
 * FeedDetailJio, and its optional nested objects (groupon with its inner goods, groupon_table,
 * goods, att, comment and groupon_status) become their own Jio types, attached only when present.
 * data.record_type is copied key by key into a string map, and data.pages supplies the page count.
 * Like the other parsers it stores attachment_path in the static BasicActivity.IMAGE_URL, but its
 * catch around the data section prints the stack trace.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.AttJio;
import com.brinofen.app.parser.jio.CommentJio;
import com.brinofen.app.parser.jio.FeedDetailJio;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.brinofen.app.parser.jio.GroupStatusJio;
import com.brinofen.app.parser.jio.MemberFeedJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录列表解析
 *
 */
class MemberFeedParser implements IParse {

	@Override
	public MemberFeedJio parser(String data) throws JSONException {
		// Null or empty text returns null, and text that is not a JSON object throws JSONException
		// from the constructor below.
		if(StringUtils.isEmpty(data))
			return null;
		JSONObject obj = new JSONObject(data);
		MemberFeedJio item = new MemberFeedJio();
		try{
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
			// With no data object, feedList, typeMap and pages are never set on the result.
			if(dataObj == null)
				return item;
			JSONArray dataArr = dataObj.optJSONArray("feed");
			// An empty or missing feed array leaves feedList unset rather than set to an empty
			// list.
			if(dataArr != null && dataArr.length() > 0){
				List<FeedDetailJio> list = new ArrayList<FeedDetailJio>();
				for (int i = 0; i < dataArr.length(); i++) {
					// A non-object entry makes getJSONObject throw; the catch below then skips
					// setting feedList, typeMap and pages, so entries parsed so far are lost.
					JSONObject jo = dataArr.getJSONObject(i);
					if(jo != null){
						FeedDetailJio feedItem = new FeedDetailJio();
						feedItem.setId(jo.optString("id"));
						feedItem.setFid(jo.optString("fid"));
						feedItem.setGnId(jo.optString("gn_id"));
						feedItem.setMid(jo.optString("mid"));
						feedItem.setType(jo.optString("type"));
						// The JSON key read here is alarm, and it is stored as alarmtime.
						feedItem.setAlarmtime(jo.optString("alarm"));
						feedItem.setHour(jo.optString("hour"));
						feedItem.setDay(jo.optString("day"));
						feedItem.setTitle(jo.optString("title"));
						feedItem.setAddtime(jo.optString("addtime"));
						feedItem.setUpdatetime(jo.optString("updatetime"));
						// The entry's status text is kept as feedStatus, apart from the
						// response-level int status.
						feedItem.setFeedStatus(jo.optString("status"));
						
						// A groupon object is mapped onto a GoodsJio that combines the groupon
						// row's own fields with those of its inner goods object.
						JSONObject grouponObj = jo.optJSONObject("groupon");
						if(grouponObj != null){
							GoodsJio grouponItem = new GoodsJio();
							grouponItem.setId(grouponObj.optString("id"));
							grouponItem.setGnId(grouponObj.optString("gn_id"));
							// This gid holds only until an inner goods object is found, whose id
							// overwrites it below.
							grouponItem.setGid(grouponObj.optString("gid"));
							grouponItem.setGrouponPrice(grouponObj.optString("price"));
							grouponItem.setBuyUrl(grouponObj.optString("buy_url"));
							grouponItem.setSort(grouponObj.optString("sort"));
							grouponItem.setSoldout(grouponObj.optString("soldout"));
							grouponItem.setGrouponAddtime(grouponObj.optString("addtime"));
							grouponItem.setGrouponUpdatetime(grouponObj.optString("update_time"));
							grouponItem.setGoodsStatus(grouponObj.optString("status"));
							
							JSONObject goodsObj = grouponObj.optJSONObject("goods");
							if(goodsObj != null){
								// Overwrites the gid, sort and goodsStatus taken from the groupon
								// row. Example: groupon {gid:"7",sort:"1"} with goods
								// {id:"9",sort:"3"} ends with gid "9" and sort "3".
								grouponItem.setGid(goodsObj.optString("id"));
								grouponItem.setShopId(goodsObj.optString("shop_id"));
								grouponItem.setName(goodsObj.optString("name"));
								grouponItem.setReallyPrice(goodsObj.optString("price"));
								grouponItem.setCid(goodsObj.optString("cid"));
								grouponItem.setBid(goodsObj.optString("bid"));
								grouponItem.setGooduseExp(goodsObj.optString("gooduse_exp"));
								grouponItem.setCostsExp(goodsObj.optString("costs_exp"));
								grouponItem.setViewSum(goodsObj.optString("view_sum"));
								grouponItem.setCollectSum(goodsObj.optString("collect_sum"));
								grouponItem.setZolSum(goodsObj.optString("zol_sum"));
								grouponItem.setPhoto(goodsObj.optString("photo"));
								grouponItem.setWishSum(goodsObj.optString("wish_sum"));
								grouponItem.setSort(goodsObj.optString("sort"));
								grouponItem.setIsRe(goodsObj.optString("is_re"));
								grouponItem.setGoodsStatus(goodsObj.optString("status"));
								grouponItem.setDes(goodsObj.optString("des"));
								grouponItem.setGoodsAddtime(goodsObj.optString("addtime"));
								grouponItem.setGoodsUpdatetime(goodsObj.optString("updatetime"));
								grouponItem.setCommentSum(goodsObj.optString("comment_sum"));
								grouponItem.setTryExp(goodsObj.optString("try_exp"));
								grouponItem.setSafetyExp(goodsObj.optString("safety_exp"));
								grouponItem.setCode(goodsObj.optString("code"));
								grouponItem.setBarCode(goodsObj.optString("bar_code"));
								grouponItem.setGooduseAvg(goodsObj.optString("gooduse_avg"));
								grouponItem.setIs_bonded(goodsObj.optString("is_bonded"));
							}
							// If the entry also has a top-level goods object, setGoods below
							// replaces this one, so the top-level goods wins.
							feedItem.setGoods(grouponItem);
						}
						
						// groupon_table is read into a GroupBuyJio with a subset of the fields
						// HomeTodayParser reads, and its update time comes from the update_time
						// key, not updatetime.
						JSONObject grouponTableObj = jo.optJSONObject("groupon_table");
						if(grouponTableObj != null){
							GroupBuyJio grouponItem = new GroupBuyJio();
							grouponItem.setId(grouponTableObj.optString("id"));
							grouponItem.setTitle(grouponTableObj.optString("title"));
							grouponItem.setStartTime(grouponTableObj.optLong("start_time"));
							grouponItem.setEndTime(grouponTableObj.optLong("end_time"));
							grouponItem.setTodayTime(grouponTableObj.optLong("today_time"));
							grouponItem.setCid(grouponTableObj.optString("cid"));
							grouponItem.setPhoto(grouponTableObj.optString("photo"));
							grouponItem.setBuyNum(grouponTableObj.optString("buy_num"));
							grouponItem.setApplyNum(grouponTableObj.optString("apply_num"));
							grouponItem.setDes(grouponTableObj.optString("des"));
							grouponItem.setSort(grouponTableObj.optString("sort"));
							grouponItem.setColor(grouponTableObj.optString("color"));
							grouponItem.setAddtime(grouponTableObj.optString("addtime"));
							grouponItem.setUpdatetime(grouponTableObj.optString("update_time"));
							grouponItem.setTopType(grouponTableObj.optString("top_type"));
							grouponItem.setPostage(grouponTableObj.optString("postage"));
							// status is read with optInt, so a missing or non-numeric value
							// becomes 0.
							grouponItem.setGroupStatus(grouponTableObj.optInt("status"));
							feedItem.setGrouponTable(grouponItem);
						}
						
						JSONObject goodsObj = jo.optJSONObject("goods");
						if(goodsObj != null){
							GoodsJio goodsItem = new GoodsJio();
							// Both id and gid take the goods id, matching how the nested groupon
							// goods sets gid.
							goodsItem.setId(goodsObj.optString("id"));
							goodsItem.setGid(goodsObj.optString("id"));
							goodsItem.setShopId(goodsObj.optString("shop_id"));
							goodsItem.setName(goodsObj.optString("name"));
							goodsItem.setReallyPrice(goodsObj.optString("price"));
							goodsItem.setCid(goodsObj.optString("cid"));
							goodsItem.setBid(goodsObj.optString("bid"));
							goodsItem.setGooduseExp(goodsObj.optString("gooduse_exp"));
							goodsItem.setCostsExp(goodsObj.optString("costs_exp"));
							goodsItem.setViewSum(goodsObj.optString("view_sum"));
							goodsItem.setCollectSum(goodsObj.optString("collect_sum"));
							goodsItem.setZolSum(goodsObj.optString("zol_sum"));
							goodsItem.setPhoto(goodsObj.optString("photo"));
							goodsItem.setWishSum(goodsObj.optString("wish_sum"));
							goodsItem.setSort(goodsObj.optString("sort"));
							goodsItem.setIsRe(goodsObj.optString("is_re"));
							goodsItem.setGoodsStatus(goodsObj.optString("status"));
							goodsItem.setDes(goodsObj.optString("des"));
							goodsItem.setGoodsAddtime(goodsObj.optString("addtime"));
							goodsItem.setGoodsUpdatetime(goodsObj.optString("updatetime"));
							goodsItem.setCommentSum(goodsObj.optString("comment_sum"));
							goodsItem.setTryExp(goodsObj.optString("try_exp"));
							goodsItem.setSafetyExp(goodsObj.optString("safety_exp"));
							goodsItem.setCode(goodsObj.optString("code"));
							goodsItem.setBarCode(goodsObj.optString("bar_code"));
							goodsItem.setGooduseAvg(goodsObj.optString("gooduse_avg"));
							goodsItem.setIs_bonded(goodsObj.optString("is_bonded"));
							feedItem.setGoods(goodsItem);
						}
						
						JSONObject attObj = jo.optJSONObject("att");
						if(attObj != null){
							AttJio attItem = new AttJio();
							attItem.setId(attObj.optString("id"));
							attItem.setFid(attObj.optString("fid"));
							attItem.setMid(attObj.optString("mid"));
							attItem.setType(attObj.optString("type"));
							attItem.setUrl(attObj.optString("url"));
							attItem.setFileType(attObj.optString("file_type"));
							attItem.setAddtime(attObj.optString("addtime"));
							attItem.setUpdatetime(attObj.optString("updatetime"));
							attItem.setAttStatus(attObj.optString("status"));
							feedItem.setAttJio(attItem);
						}
						
						JSONObject commentObj = jo.optJSONObject("comment");
						if(commentObj != null){
							CommentJio commentItem = new CommentJio();
							commentItem.setId(commentObj.optString("id"));
							commentItem.setGid(commentObj.optString("gid"));
							commentItem.setMid(commentObj.optString("mid"));
							commentItem.setContent(commentObj.optString("content"));
							commentItem.setAddtime(commentObj.optString("addtime"));
							commentItem.setUpdatetime(commentObj.optString("updatetime"));
							commentItem.setCommentStatus(commentObj.optString("status"));
							commentItem.setGooduseExp(commentObj.optString("gooduse_exp"));
							commentItem.setTryExp(commentObj.optString("try_exp"));
							commentItem.setSafetyExp(commentObj.optString("safety_exp"));
							commentItem.setCostsExp(commentObj.optString("costs_exp"));
							commentItem.setUsefulSum(commentObj.optString("useful_sum"));
							commentItem.setSort(commentObj.optString("sort"));
							commentItem.setIsTop(commentObj.optString("is_top"));
							commentItem.setIsDigest(commentObj.optString("is_digest"));
							feedItem.setCommentJio(commentItem);
						}
						
						// is_groupon and is_commented are read as ints, so an absent flag reads as
						// 0.
						JSONObject gStatus = jo.optJSONObject("groupon_status");
						if(gStatus != null){
							GroupStatusJio groupJio = new GroupStatusJio();
							groupJio.setIsGroupon(gStatus.optInt("is_groupon"));
							groupJio.setIdGroupon(gStatus.optString("id_groupon"));
							groupJio.setStartTime(gStatus.optString("start_time"));
							groupJio.setEndTime(gStatus.optString("end_time"));
							groupJio.setIsCommented(gStatus.optInt("is_commented"));
							feedItem.setGroupStatus(groupJio);
						}
						// Entries keep the feed-array order, one FeedDetailJio per object entry.
						list.add(feedItem);
					}
				}
				item.setFeedList(list);
			}
			
			// record_type is flattened into a String map, and getString turns a number value into
			// its text form.
			JSONObject typeObj = dataObj.optJSONObject("record_type");
			if(typeObj != null){
				Map<String, String> map = new HashMap<String, String>();
				@SuppressWarnings("unchecked")
				Iterator<String> iterator = typeObj.keys();
				while (iterator.hasNext()) {
					String keyStr = iterator.next();
					String valStr = typeObj.getString(keyStr);
					map.put(keyStr, valStr);
				}
				
				item.setTypeMap(map);
			}
			
			// pages falls back to 0 when missing, and is never set if anything earlier in this
			// block threw.
			item.setPages(dataObj.optInt("pages"));
		}catch(Exception e){
			// Unlike the other catches, this one logs the exception, and the partly filled item is
			// still returned.
			e.printStackTrace();
		}
		return item;
		
	}

}
