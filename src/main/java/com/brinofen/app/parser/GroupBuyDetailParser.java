/*
 * Turns a group-buy detail response into one GroupBuyJio. The top-level status, message and server
 * time go on the result. The data object's groupon_goods array becomes a list of GoodsJio, and its
 * groupon object fills the group-buy fields plus a list of PhotoJio. As a side effect it writes
 * attachment_path into the static BasicActivity.IMAGE_URL, which each parser here also writes, so
 * the most recent parse sets the image base path. Malformed JSON throws to the caller, while
 * errors inside the data section are swallowed and the partly filled result is returned.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.brinofen.app.parser.jio.PhotoJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 团购详情
 */
class GroupBuyDetailParser implements IParse{

	@Override
	public GroupBuyJio parser(String json) throws JSONException {
		if(StringUtils.isEmpty(json)){
			return null;
		}
		// Null is returned only for input that StringUtils.isEmpty accepts. Malformed non-empty
		// text makes this constructor throw JSONException to the caller, because it sits outside
		// every try.
		JSONObject jObject = new JSONObject(json);
		GroupBuyJio jio = new GroupBuyJio();
		try {
			jio.setStatus(jObject.optInt("status"));
		} catch (Exception e) {
		}
		
		// optString yields its default when attachment_path is absent, so IMAGE_URL is overwritten
		// on every call, not only when the key is present.
		try {
			// 后台图片路径
			BasicActivity.IMAGE_URL = jObject.optString("attachment_path");
			jio.setMsg(jObject.optString("message"));
		} catch (Exception e) {
		}
		try {
			jio.setNowTime(jObject.optLong("now_time"));
		} catch (Exception e) {
		}
		
		// One try covers both the goods array and the groupon object. A non-object goods element
		// makes getJSONObject throw, which skips the remaining goods, leaves the goods list unset
		// and skips the whole groupon block.
		try {
			JSONObject dataObject = jObject.optJSONObject("data");
			if (dataObject != null) {
				// groupon_goods 数组
				JSONArray grouponGoodsArray = dataObject.optJSONArray("groupon_goods");
				// When groupon_goods is missing or empty, setGoodsList is not called at all, so
				// the result keeps whatever list GroupBuyJio starts with.
				if (grouponGoodsArray != null && grouponGoodsArray.length() > 0) {
					List<GoodsJio> goodsList = new ArrayList<GoodsJio>();
					for (int i = 0; i < grouponGoodsArray.length(); i++) {
						JSONObject grouponGoodsObject = grouponGoodsArray.getJSONObject(i);
						if (grouponGoodsObject != null) {
							GoodsJio goodsJio = new GoodsJio();
							goodsJio.setId(grouponGoodsObject.optString("id"));
							goodsJio.setGnId(grouponGoodsObject.optString("gn_id"));
							goodsJio.setGid(grouponGoodsObject.optString("gid"));
							// The group-buy row's price goes into GrouponPrice, while the nested
							// goods price below goes into ReallyPrice, so both values survive on
							// the same GoodsJio.
							goodsJio.setGrouponPrice(grouponGoodsObject.optString("price"));
							goodsJio.setBuyUrl(grouponGoodsObject.optString("buy_url"));
							goodsJio.setSoldout(grouponGoodsObject.optString("soldout"));
							goodsJio.setSort(grouponGoodsObject.optString("sort"));
							goodsJio.setGrouponAddtime(grouponGoodsObject.optString("addtime"));
							goodsJio.setGrouponUpdatetime(grouponGoodsObject.optString("updatetime"));
							goodsJio.setGoodsStatus(grouponGoodsObject.optString("status"));
							goodsJio.setIsCommented(grouponGoodsObject.optInt("is_commented"));

							// goods 对象
							JSONObject goodsObject = grouponGoodsObject.optJSONObject("goods");
							if (goodsObject != null) {
								// The nested goods values are written after the group-buy row, so
								// its id, sort and status replace the gid, sort and status just
								// set from the row. For example, a row gid of 7 with a goods id of
								// 9 leaves gid 9. Without a goods object the row values stay.
								goodsJio.setGid(goodsObject.optString("id"));
								goodsJio.setShopId(goodsObject.optString("shop_id"));
								goodsJio.setName(goodsObject.optString("name"));
								
								goodsJio.setReallyPrice(goodsObject.optString("price"));
								goodsJio.setCid(goodsObject.optString("cid"));
								goodsJio.setBid(goodsObject.optString("bid"));
								goodsJio.setGooduseExp(goodsObject.optString("gooduse_exp"));
								goodsJio.setCostsExp(goodsObject.optString("costs_exp"));
								goodsJio.setViewSum(goodsObject.optString("view_sum"));
								goodsJio.setCollectSum(goodsObject.optString("collect_sum"));
								goodsJio.setZolSum(goodsObject.optString("zol_sum"));
								goodsJio.setPhoto(goodsObject.optString("photo"));
								goodsJio.setWishSum(goodsObject.optString("wish_sum"));
								goodsJio.setSort(goodsObject.optString("sort"));
								goodsJio.setIsRe(goodsObject.optString("is_re"));
								goodsJio.setGoodsStatus(goodsObject.optString("status"));
								goodsJio.setDes(goodsObject.optString("des"));
								goodsJio.setGoodsAddtime(goodsObject.optString("addtime"));
								goodsJio.setGoodsUpdatetime(goodsObject.optString("updatetime"));
								
								goodsJio.setCommentSum(goodsObject.optString("comment_sum"));
								goodsJio.setTryExp(goodsObject.optString("try_exp"));
								goodsJio.setSafetyExp(goodsObject.optString("safety_exp"));
								
								goodsJio.setCode(goodsObject.optString("code"));
								goodsJio.setBarCode(goodsObject.optString("bar_code"));
								goodsJio.setGooduseAvg(goodsObject.optString("gooduse_avg"));
								goodsJio.setIs_bonded(goodsObject.optString("is_bonded"));
							}
							goodsList.add(goodsJio);
						}
					}
					jio.setGoodsList(goodsList);
				}
				
				// The groupon object is read separately from the goods array, so it is still
				// parsed when groupon_goods is absent or empty, as long as nothing above threw.
				JSONObject grouponObject = dataObject.optJSONObject("groupon");
				if (grouponObject != null) {
					jio.setId(grouponObject.optString("id"));
					jio.setTitle(grouponObject.optString("title"));
					jio.setStartTime(grouponObject.optLong("start_time"));
					jio.setEndTime(grouponObject.optLong("end_time"));
					jio.setTodayTime(grouponObject.optLong("today_time"));
					// The groupon's own status goes to GroupStatus and is kept apart from the
					// top-level response status set earlier.
					jio.setGroupStatus(grouponObject.optInt("status"));
					jio.setCid(grouponObject.optString("cid"));
					jio.setPhoto(grouponObject.optString("photo"));
					jio.setFocusImg(grouponObject.optString("focus_img"));
					jio.setBuyNum(grouponObject.optString("buy_num"));
					jio.setApplyNum(grouponObject.optString("apply_num"));
					jio.setDes(grouponObject.optString("des"));
					jio.setSort(grouponObject.optString("sort"));
					jio.setColor(grouponObject.optString("color"));
					jio.setAddtime(grouponObject.optString("addtime"));
					jio.setUpdatetime(grouponObject.optString("updatetime"));
					jio.setTopType(grouponObject.optString("top_type"));
					jio.setPostage(grouponObject.optString("postage"));
					jio.setPrice(grouponObject.optString("price"));
					jio.setStartTimeFormate(grouponObject.optString("start_time_formate"));
					jio.setEndTimeFormate(grouponObject.optString("end_time_formate"));
					
					jio.setIsApply(grouponObject.optString("is_apply"));
					jio.setIsFinished(grouponObject.optInt("is_finished"));
					jio.setIsStart(grouponObject.optInt("is_start"));
					jio.setIsAlam(grouponObject.optString("is_alam"));
					// groupon_photo 数组解析
					JSONArray groupPhotoArray = grouponObject.optJSONArray("groupon_photo");
					// Photos are attached only when groupon_photo has at least one entry. A
					// non-object entry throws from getJSONObject, and the catch then leaves the
					// photo list unset.
					if (groupPhotoArray != null && groupPhotoArray.length() > 0) {
						List<PhotoJio> photoJioList = new ArrayList<PhotoJio>();
						for (int i = 0; i < groupPhotoArray.length(); i++) {
							JSONObject photoObject = groupPhotoArray.getJSONObject(i);
							if (photoObject != null) {
								PhotoJio photoJio = new PhotoJio();
								photoJio.setId(photoObject.optString("id"));
								photoJio.setGnId(photoObject.optString("gn_id"));
								photoJio.setPhotoStatus(photoObject.optString("status"));
								photoJio.setImg(photoObject.optString("img"));
								photoJio.setSort(photoObject.optString("sort"));
								photoJio.setAddtime(photoObject.optString("addtime"));
								photoJio.setUpdatetime(photoObject.optString("updatetime"));
								photoJioList.add(photoJio);
							}
						}
						jio.setGrouponPhotos(photoJioList);
					}
				}
			}
		} catch (Exception e) {
		}
		// The result is returned even after a swallowed failure, so callers get whichever fields
		// were filled before it.
		return jio;
	}

}
