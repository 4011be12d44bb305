/*
 * Parses a goods-detail JSON response into a GoodsDetailJio. It reads status, message and server
 * time from the top level, then from data the id, groupon flag, price, gn_id, wish, the attribute
 * list with each attribute's title, the photo list and the goods record. Each top-level field has
 * its own try block, while all data parsing shares one try that stops at the first exception. It
 * also overwrites the static BasicActivity.IMAGE_URL with attachment_path. Empty input returns
 * null, and malformed JSON throws JSONException to the caller.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.AttJio;
import com.brinofen.app.parser.jio.GoodsDetailJio;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.PhotoJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 解析商品详情接口
 */

class GoodsDetailParser implements IParse {

	public GoodsDetailJio parser(String response) throws JSONException {

		if (StringUtils.isEmpty(response)) {
			return null;
		}
		
		GoodsDetailJio goodsDetailJio = null;
		
		// Outside any try, so unparsable text surfaces as JSONException rather than a partial jio.
		JSONObject root = new JSONObject(response);

		//新建一个商品详情jio节点用来存储data节点下我们需要的数据
		goodsDetailJio = new GoodsDetailJio();
		
		try {
			// Shared static state: every parse replaces the image base URL, even with optString's
			// default when the key is missing.
			BasicActivity.IMAGE_URL = root.optString("attachment_path");
			goodsDetailJio.setStatus(root.optInt("status"));	
		} catch (Exception e) {
		}
		
		try {
			goodsDetailJio.setMsg(root.optString("message"));	
		} catch (Exception e) {
		}
		
		try {
			goodsDetailJio.setNowTime(root.optLong("now_time"));	
		} catch (Exception e) {
		}
		
		// One try covers every data section. If attrs[0] is a number, getJSONObject throws, so
		// attrs, photos and goods are all left unset while id, is_groupon, price, gn_id and wish
		// remain.
		try {
			//data
			JSONObject data = root.optJSONObject("data");
			if (data != null) {
				
				goodsDetailJio.setId(data.optString("id"));
				// optInt gives 0 when is_groupon is missing or not numeric, so 0 cannot be told
				// apart from an absent flag.
				goodsDetailJio.setIsGroupon(data.optInt("is_groupon"));
				goodsDetailJio.setPrice(data.optString("price"));
				goodsDetailJio.setGnId(data.optString("gn_id"));
				goodsDetailJio.setWish(data.optString("wish"));
				
				//Att
				JSONArray attrs = data.optJSONArray("attrs");
				if (attrs != null && attrs.length() > 0) {
					List<AttJio> attjios = new ArrayList<AttJio>();
					AttJio attJio;
					JSONObject attObject;
					for (int i = 0; i < attrs.length(); i++) {
						attObject = attrs.getJSONObject(i);
						if (attObject != null) {
							
							attJio = new AttJio();
							
							attJio.setId(attObject.optString("id"));
							attJio.setMid(attObject.optString("mid"));
							attJio.setGid(attObject.optString("gid"));
							attJio.setCid(attObject.optString("cid"));
							attJio.setAid(attObject.optString("aid"));
							attJio.setValue(attObject.optString("value"));
							attJio.setAddtime(attObject.optString("addtime"));
							attJio.setUpdatetime(attObject.optString("updatetime"));
							
							
							// The title comes from a nested attr object; when it is absent,
							// setTitle is not called.
							JSONObject attr = attObject.optJSONObject("attr");
							if (attr != null) {
								attJio.setTitle(attr.optString("title"));
							}
							
							attjios.add(attJio);
						}
					}
					// Attached only after the loop completes, so any failing entry means no
					// attribute list at all.
					goodsDetailJio.setAttList(attjios);
				}
				
				// GoodsPhotoJio
				JSONArray goodsPhotoArray = data.optJSONArray("GoodsPhoto");
				if (goodsPhotoArray != null && goodsPhotoArray.length() > 0) {
					List<PhotoJio> photoJios = new ArrayList<PhotoJio>();
					
					PhotoJio photoJio;
					JSONObject goodsPhotoObject;
					for (int i = 0; i < goodsPhotoArray.length(); i++) {
						
						goodsPhotoObject = goodsPhotoArray.getJSONObject(i);
						
						if (goodsPhotoObject != null) {
							
							photoJio = new PhotoJio();
							photoJio.setId(goodsPhotoObject.optString("id"));
							photoJio.setgId(goodsPhotoObject.optString("gid"));
							photoJio.setImg(goodsPhotoObject.optString("img"));
							photoJio.setAddtime(goodsPhotoObject.optString("addtime"));
							photoJio.setUpdatetime(goodsPhotoObject.optString("updatetime"));
							photoJio.setSort(goodsPhotoObject.optString("sort"));
							photoJio.setPhotoStatus(goodsPhotoObject.optString("status"));
							
							photoJios.add(photoJio);
						}
					}
					// Stored through setPhotoList, whereas the comment parser uses setGoodsPhoto
					// for the same array.
					goodsDetailJio.setPhotoList(photoJios);
				}
				
				
				//goodsJio
				JSONObject goodsObject = data.optJSONObject("goods");
				if (goodsObject != null) {
					GoodsJio goodsJio = new GoodsJio();
					goodsJio.setId(goodsObject.optString("id"));
					
					// The goods id fills both id and gid.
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
					goodsDetailJio.setGoods(goodsJio);
				}
				
				
			} 

		} catch (Exception e) {
		}

		// May be partially filled if the data try stopped early.
		return goodsDetailJio;
	}

}
