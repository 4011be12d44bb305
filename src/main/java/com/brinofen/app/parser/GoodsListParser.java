/*
 * Parses a goods list or search JSON response into a SearchResultJio holding status, message,
 * server time, page and item counts, and a list of GoodsJio built from data.goods. Top-level
 * fields each have their own try block, while data parsing shares one. It also overwrites the
 * static BasicActivity.IMAGE_URL with attachment_path. Empty input returns null, and malformed
 * JSON throws JSONException.
 */
package com.brinofen.app.parser;

import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.SearchResultJio;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 获取商品列表
 */

class GoodsListParser implements IParse {
	
	public SearchResultJio parser(String response) throws JSONException {

		if (StringUtils.isEmpty(response)) {
			return null;
		}
		SearchResultJio searchResultJio = null;
		
		JSONObject root = new JSONObject(response);

		// 新建一个搜索结果jio
		searchResultJio = new SearchResultJio();

		try {
			searchResultJio.setStatus(root.optInt("status"));
		} catch (Exception e) {
		}

		try {
			// Every call replaces the shared static image base URL, with optString's default when
			// attachment_path is missing.
			BasicActivity.IMAGE_URL = root.optString("attachment_path");
			searchResultJio.setMsg(root.optString("message"));
		} catch (Exception e) {
		}
		
		try {
			searchResultJio.setNowTime(root.optLong("now_time"));	
		} catch (Exception e) {
		}

		try {
			//解析data
			JSONObject data = root.optJSONObject("data");
			if (data != null) {
				// pages and count default to 0 through optInt, and are set before the goods array
				// so they survive a failure while parsing it.
				searchResultJio.setPages(data.optInt("pages"));
				searchResultJio.setCount(data.optInt("count"));

				// 解析goods
				JSONArray goodsArray = data.optJSONArray("goods");
				
				// A missing or empty goods array leaves setGoods uncalled.
				if (goodsArray != null && goodsArray.length() > 0) {
					
					List<GoodsJio> goodsJios = new ArrayList<GoodsJio>();
					GoodsJio goodsJiooTemp;
					JSONObject goodsJiodata;
					for (int i = 0; i < goodsArray.length(); i++) {
						// A non-object entry makes getJSONObject throw into the catch, discarding
						// the goods already built because the list is attached only after the
						// loop.
						goodsJiodata = goodsArray.getJSONObject(i);
						if (goodsJiodata != null) {
							
							goodsJiooTemp = new GoodsJio();
							goodsJiooTemp.setId(goodsJiodata.optString("id"));
							// The item id fills both id and gid.
							goodsJiooTemp.setGid(goodsJiodata.optString("id"));
							goodsJiooTemp.setShopId(goodsJiodata.optString("shop_id"));
							goodsJiooTemp.setName(goodsJiodata.optString("name"));
							goodsJiooTemp.setReallyPrice(goodsJiodata.optString("price"));
							goodsJiooTemp.setCid(goodsJiodata.optString("cid"));
							goodsJiooTemp.setBid(goodsJiodata.optString("bid"));
							goodsJiooTemp.setGooduseExp(goodsJiodata.optString("gooduse_exp"));
							goodsJiooTemp.setCostsExp(goodsJiodata.optString("costs_exp"));
							goodsJiooTemp.setViewSum(goodsJiodata.optString("view_sum"));
							goodsJiooTemp.setCollectSum(goodsJiodata.optString("collect_sum"));
							goodsJiooTemp.setZolSum(goodsJiodata.optString("zol_sum"));
							goodsJiooTemp.setPhoto(goodsJiodata.optString("photo"));
							goodsJiooTemp.setWishSum(goodsJiodata.optString("wish_sum"));
							goodsJiooTemp.setSort(goodsJiodata.optString("sort"));
							goodsJiooTemp.setIsRe(goodsJiodata.optString("is_re"));
							goodsJiooTemp.setGoodsStatus(goodsJiodata.optString("status"));
							goodsJiooTemp.setDes(goodsJiodata.optString("des"));
							goodsJiooTemp.setGoodsAddtime(goodsJiodata.optString("addtime"));
							goodsJiooTemp.setGoodsUpdatetime(goodsJiodata.optString("updatetime"));
							goodsJiooTemp.setCommentSum(goodsJiodata.optString("comment_sum"));
							goodsJiooTemp.setTryExp(goodsJiodata.optString("try_exp"));
							goodsJiooTemp.setSafetyExp(goodsJiodata.optString("safety_exp"));
							goodsJiooTemp.setCode(goodsJiodata.optString("code"));
							goodsJiooTemp.setBarCode(goodsJiodata.optString("bar_code"));
							goodsJiooTemp.setGooduseAvg(goodsJiodata.optString("gooduse_avg"));
							
							// is_groupon and is_commented come from a nested groupon_status
							// object, whereas the detail parser reads is_groupon directly from
							// data. If the object is absent, neither setter is called.
							JSONObject goods_statusObject = goodsJiodata.optJSONObject("groupon_status");
							if (goods_statusObject != null) {
								goodsJiooTemp.setIsGroupon(goods_statusObject.optInt("is_groupon"));
								goodsJiooTemp.setIsCommented(goods_statusObject.optInt("is_commented"));
							}
							
							goodsJiooTemp.setIs_bonded(goodsJiodata.optString("is_bonded"));
							
							goodsJios.add(goodsJiooTemp);
						}
					}
					searchResultJio.setGoods(goodsJios);
				}
			}

		} catch (Exception e) {
		}

		// Returned with whatever was set before any exception in the data block.
		return searchResultJio;
	}
}
