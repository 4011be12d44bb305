/*
 * Turns a group-buy shopping-cart response into a BargainGroupShoppingCart holding one store's
 * data, which in turn holds a list of goods. The top-level parse catches JSONException, prints it
 * and returns null or a partly filled cart. The two private helpers let their exceptions rise to
 * it. Numbers in the goods entries are parsed from strings with Integer.parseInt and
 * Double.parseDouble. Their NumberFormatException is not a JSONException, so it is not caught here
 * and reaches the caller.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.group.bargain.BargainGroupShoppingCart;
import com.brinofen.app.bean.group.bargain.BargainGroupShoppingCartData;
import com.brinofen.app.bean.group.bargain.BargainGroupShoppingCartDataGood;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuanShoppingCartParser { 
 
	/**
	 * 拼团购物车数据解析
	 * @param result
	 * @return
	 */
	public BargainGroupShoppingCart parseTuanShoppingCart(String result){
		JSONObject jsonObj;
		BargainGroupShoppingCart tuanShoppingCart = null;
		try {
			jsonObj = new JSONObject(result);
			tuanShoppingCart = new BargainGroupShoppingCart();
			tuanShoppingCart.setAttachment_path(jsonObj.getString("attachment_path"));
			tuanShoppingCart.setMessage(jsonObj.getString("message"));
			tuanShoppingCart.setNow_time(jsonObj.getString("now_time"));
			tuanShoppingCart.setStatus(jsonObj.getString("status"));
			tuanShoppingCart.setData(parseTuanShoppingCartData(jsonObj.getJSONObject("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}  
		return tuanShoppingCart;
	} 
	
	/**
	 * 拼团购物车对象解析
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	private BargainGroupShoppingCartData parseTuanShoppingCartData(JSONObject jsonObject) throws JSONException{
		BargainGroupShoppingCartData tuanShoppingCartData = new BargainGroupShoppingCartData();
		// store_id is the presence check for the whole store. When it is absent, an empty data
		// object is returned and no other key is read.
		if (jsonObject.has("store_id")) {
			tuanShoppingCartData.setCheap_price(jsonObject.getString("cheap_price"));
			tuanShoppingCartData.setIs_cheapest(jsonObject.getString("is_cheapest"));
			tuanShoppingCartData.setLogo(jsonObject.getString("logo"));
			tuanShoppingCartData.setStore_id(jsonObject.getString("store_id"));
			tuanShoppingCartData.setStore_name(jsonObject.getString("store_name"));
			// The two free amounts are read with getDouble, which also accepts numeric strings, so
			// "10" gives 10.0.
			tuanShoppingCartData.setBonded_free(jsonObject.getDouble("bonded_free"));
			tuanShoppingCartData.setNormal_free(jsonObject.getDouble("normal_free"));
			tuanShoppingCartData.setWangwang(jsonObject.getString("wangwang"));
			tuanShoppingCartData.setGoods(parseTuanShoppingCartDataGoods(jsonObject.getJSONArray("goods")));
		}
		 
		return tuanShoppingCartData;
	}
	
	/**
	 * 拼团购物车中的商品信息
	 * @param array
	 * @return
	 * @throws JSONException
	 */
	private List<BargainGroupShoppingCartDataGood> parseTuanShoppingCartDataGoods(JSONArray array) throws JSONException{
		List<BargainGroupShoppingCartDataGood> shoppingCartDataGoods = new ArrayList<BargainGroupShoppingCartDataGood>();
		for(int i = 0;i<array.length();i++){
			BargainGroupShoppingCartDataGood tuanShoppingCartDataGood = new BargainGroupShoppingCartDataGood();
			JSONObject jsonObject = array.getJSONObject(i);
			tuanShoppingCartDataGood.setGoods_id(jsonObject.getString("goods_id"));
			tuanShoppingCartDataGood.setGoods_name(jsonObject.getString("goods_name"));
			// goods_num is read as a string and then parsed, so "3" gives 3. A bare JSON number 3
			// also works, because getString turns it into "3". An empty string or "3.0" throws
			// NumberFormatException.
			tuanShoppingCartDataGood.setGoods_num(Integer.parseInt(jsonObject.getString("goods_num")));
			tuanShoppingCartDataGood.setIs_bonded(jsonObject.getString("is_bonded"));
			tuanShoppingCartDataGood.setMarket_price(Double.parseDouble(jsonObject.getString("market_price")));
			tuanShoppingCartDataGood.setPhoto(jsonObject.getString("photo"));
			tuanShoppingCartDataGood.setPrice(Double.parseDouble(jsonObject.getString("price")));
			tuanShoppingCartDataGood.setWeight(jsonObject.getString("weight"));
			tuanShoppingCartDataGood.setSurplus_stock(jsonObject.getInt("surplus_stock"));
			// Every good starts unselected, whatever the response contains.
			tuanShoppingCartDataGood.setSelect(false); 
			shoppingCartDataGoods.add(tuanShoppingCartDataGood);
		}
		return shoppingCartDataGoods;
	}
}
