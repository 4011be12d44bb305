/*
 * Maps a goods-detail response onto GoodDetail and GoodDetailData beans using strict getString and
 * getJSONObject reads, so a missing key throws instead of defaulting. parseGoodDetail fills the
 * envelope fields, then passes the data object to parseGoodDetailData, and catches any
 * JSONException itself. Unlike the IParse classes, it keeps attachment_path on the bean instead of
 * writing BasicActivity.IMAGE_URL.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.sale.goods.GoodDetail;
import com.brinofen.app.bean.sale.goods.GoodDetailData;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailParser {
	public GoodDetail parseGoodDetail(String goodDetailData_json){
		// goodDetail stays null if the constructor below rejects the input, so malformed JSON
		// returns null.
		GoodDetail goodDetail = null;
		try {
			JSONObject obj = new JSONObject(goodDetailData_json);
			
			goodDetail = new GoodDetail();
			goodDetail.setAttachment_path(obj.getString("attachment_path"));
			goodDetail.setMessage(obj.getString("message"));
			goodDetail.setNow_time(obj.getString("now_time"));
			goodDetail.setStatus(obj.getString("status"));
			
			JSONObject datobj = obj.getJSONObject("data");		
			goodDetail.setData(parseGoodDetailData(datobj));

		} catch (JSONException e) {
			// A missing key after construction lands here with goodDetail already created, and
			// that partial object is returned. For example, with no message key only
			// attachment_path is set and data stays null.
			e.printStackTrace();
		}
		
		return goodDetail;
	}


	private GoodDetailData parseGoodDetailData(JSONObject jsonObject)
			throws JSONException {
		GoodDetailData  goodDetailData = new GoodDetailData();

		// Without an id key the data bean comes back empty. With one, every listed key must exist,
		// or getString throws and the exception reaches parseGoodDetail's catch.
		if (jsonObject.has("id")) {
			goodDetailData.setAddtime(jsonObject.getString("addtime"));

			goodDetailData.setBar_code(jsonObject.getString("bar_code"));
			goodDetailData.setBid(jsonObject.getString("bid"));
			goodDetailData.setCid(jsonObject.getString("cid"));
			goodDetailData.setCode(jsonObject.getString("code"));
			goodDetailData.setCollect_sum(jsonObject.getString("collect_sum"));
			goodDetailData.setComment_sum(jsonObject.getString("comment_sum"));
			goodDetailData.setCosts_exp(jsonObject.getString("costs_exp"));
			goodDetailData.setDes(jsonObject.getString("des"));
			goodDetailData.setGooduse_avg(jsonObject.getString("gooduse_avg"));
			goodDetailData.setGooduse_exp(jsonObject.getString("gooduse_exp"));
			goodDetailData.setId(jsonObject.getString("id"));
			goodDetailData.setIs_bonded(jsonObject.getString("is_bonded"));
			goodDetailData.setIs_re(jsonObject.getString("is_re"));
			goodDetailData.setIs_wish(jsonObject.getString("is_wish"));
			goodDetailData.setName(jsonObject.getString("name"));

			goodDetailData.setPhoto(jsonObject.getString("photo"));
			goodDetailData.setPrice(jsonObject.getString("price"));
			goodDetailData.setSafety_exp(jsonObject.getString("safety_exp"));
			goodDetailData.setShop_id(jsonObject.getString("shop_id"));
			goodDetailData.setSort(jsonObject.getString("sort"));
			goodDetailData.setStatus(jsonObject.getString("status"));
			goodDetailData.setStore_id(jsonObject.getString("store_id"));
			goodDetailData.setTry_exp(jsonObject.getString("try_exp"));
			goodDetailData
					.setUpdatetime(jsonObject.getString("updatetime"));
			goodDetailData.setView_sum(jsonObject.getString("view_sum"));
			goodDetailData.setWeight(jsonObject.getString("weight"));
			goodDetailData.setWish_sum(jsonObject.getString("wish_sum"));
			goodDetailData.setZol_sum(jsonObject.getString("zol_sum"));
		}
		return goodDetailData;
	}
}
