/*
 * Turns a bargain-goods JSON response string into a BargainGroupGoods bean. The public method
 * reads the envelope strings attachment_path, message, now_time and status. It then passes the
 * "data" object to a helper that fills a description list and a goods list, each built by its own
 * array walker. The helpers declare JSONException, so every parse failure is caught once, in the
 * public method.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.group.bargain.BargainGroupGoods;
import com.brinofen.app.bean.group.bargain.BargainGroupGoodsData;
import com.brinofen.app.bean.group.bargain.BargainGroupGoodsDataGood;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuanBargainGoodsParser {
	
	/**
	 * Returns null only when the text is not a JSON object. Once the bean exists, a missing key
	 * stops parsing at that key, and the bean comes back holding just the fields set before it,
	 * with no data. A NumberFormatException from a non-numeric price is not a JSONException, so it
	 * is not caught here and reaches the caller.
	 */
	public BargainGroupGoods parseTuanBargainGoods(String response) {
		BargainGroupGoods bargain_group_goods = null;
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			bargain_group_goods = new BargainGroupGoods();

			String attachment_path = obj.getString("attachment_path");
			bargain_group_goods.setAttachment_path(attachment_path);
			
			String message = obj.getString("message");
			bargain_group_goods.setMessage(message);
			
			String now_time = obj.getString("now_time");
			bargain_group_goods.setNow_time(now_time);
			
			String status = obj.getString("status");
			bargain_group_goods.setStatus(status);
			
			JSONObject data = obj.getJSONObject("data");
			BargainGroupGoodsData data_bean = parseTuanBargainGoodsData(data);
			bargain_group_goods.setData(data_bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bargain_group_goods;
	}

	/**
	 * Both "desc" and "goods" must be present as arrays. If either is missing, the JSONException
	 * aborts the whole parse.
	 */
	private BargainGroupGoodsData parseTuanBargainGoodsData(JSONObject jsonObject) throws JSONException {
		BargainGroupGoodsData data = new BargainGroupGoodsData();
		
		JSONArray desc = jsonObject.getJSONArray("desc");
		List<String> descs = parseTuanBargainGoodsDataDesc(desc);
		data.setDesc(descs);
		
		JSONArray goods = jsonObject.getJSONArray("goods");
		List<BargainGroupGoodsDataGood> goodsList = parseTuanBargainGoodsDataGoods(goods);
		data.setGoods(goodsList);
		
		return data;
	}

	/**
	 * Builds one good per array element, in array order. An empty array gives an empty list, and
	 * every key read in the loop is required.
	 */
	private List<BargainGroupGoodsDataGood> parseTuanBargainGoodsDataGoods(JSONArray goods) throws JSONException {
		List<BargainGroupGoodsDataGood>  goodsList = new ArrayList<BargainGroupGoodsDataGood>();
		for( int i = 0; i < goods.length(); i++ ){
			JSONObject jsonObject = goods.getJSONObject(i);
			
			BargainGroupGoodsDataGood bargainGoodsDataGood = new BargainGroupGoodsDataGood();
			
			String code = jsonObject.getString("code");
			bargainGoodsDataGood.setCode(code);
			
			String id = jsonObject.getString("id");
			bargainGoodsDataGood.setId(id);
			
			String is_bonded = jsonObject.getString("is_bonded");
			bargainGoodsDataGood.setIs_bonded(is_bonded);
			
			String name = jsonObject.getString("name");
			bargainGoodsDataGood.setName(name);
			
			String photo = jsonObject.getString("photo");
			bargainGoodsDataGood.setPhoto(photo);
			
			String price = jsonObject.getString("price");
			// The price arrives as text and is converted here, so "19.90" becomes 19.9. Empty or
			// non-numeric text throws NumberFormatException.
			bargainGoodsDataGood.setPrice(Double.parseDouble(price));
			
			String weight = jsonObject.getString("weight");
			bargainGoodsDataGood.setWeight(weight);
			
			int surplus_stock = jsonObject.getInt("surplus_stock");
			bargainGoodsDataGood.setSurplus_stock(surplus_stock);
			
			goodsList.add(bargainGoodsDataGood);
		}
		return goodsList;
	}

	private List<String> parseTuanBargainGoodsDataDesc(JSONArray desc) throws JSONException {
		List<String> descs = new ArrayList<String>();
		for( int i = 0; i < desc.length(); i++ ){
			String desc_item = desc.getString(i);
			descs.add(desc_item);
		}
		return descs;
	}

}
