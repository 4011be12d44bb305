/*
 * Turns the server's JSON reply for settling one store's cart into a ShoppingCartToSetAccount.
 * After the four header strings, the "data" object goes to one helper that reads the optional
 * shipping fee, address flag and cart ids. That helper then passes the carts array, default
 * consignee and store to their own helpers. Every value is kept as a string, and any JSONException
 * from the helpers ends the parse at the single catch in the entry method.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartToSetAccount;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartToSetAccountCart;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartToSetAccountData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartToSetAccountDataDefConginsee;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartToSetAccountDataStore;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单店铺，购物车结算，服务器端返回数据
 */
public class ShoppingCartToSetAccountParser {

	/**
	 *  单店铺，购物车结算，服务器端返回数据
	 */
	public ShoppingCartToSetAccount parseShoppingCartToSetAccount(String string) {
		
		// Left null when the text is not valid JSON; otherwise it is created before any key is
		// read, so a later failure returns it partly filled.
		ShoppingCartToSetAccount shoppingCartToSetAccount = null;
		
		try {
			JSONObject jsonObject = new JSONObject(string);
			
			shoppingCartToSetAccount = new ShoppingCartToSetAccount();
			
			shoppingCartToSetAccount.setAttachment_path(jsonObject.getString("attachment_path"));
			shoppingCartToSetAccount.setMessage(jsonObject.getString("message"));
			shoppingCartToSetAccount.setNow_time(jsonObject.getString("now_time"));
			shoppingCartToSetAccount.setStatus(jsonObject.getString("status"));
			// data is attached only if the whole subtree parses; if carts, default_conginsee or
			// store is missing, the response carries no data.
			shoppingCartToSetAccount.setData(parseShoppingCartToSetAccountData(jsonObject.getJSONObject("data")));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return shoppingCartToSetAccount;
	}

	/**
	 *  单店铺，购物车结算，服务器端返回的数据处理
	 */
	private ShoppingCartToSetAccountData parseShoppingCartToSetAccountData(JSONObject jsonObject) throws JSONException {
		
		ShoppingCartToSetAccountData shoppingCartToSetAccountData = new ShoppingCartToSetAccountData();
		
		// shipping_fee, has_address and cart_ids are optional: each setter runs only when its key
		// exists, and otherwise the field keeps the bean's default.
		if (jsonObject.has("shipping_fee")) {
			shoppingCartToSetAccountData.setShipping_fee(jsonObject.getString("shipping_fee"));
		}
		
		if (jsonObject.has("has_address")) {
			shoppingCartToSetAccountData.setHas_address(jsonObject.getString("has_address"));
		}
		
		if (jsonObject.has("cart_ids")) {
			shoppingCartToSetAccountData.setCart_ids(parseShoppingCartToSetAccountDataCartIds(jsonObject.getJSONArray("cart_ids")));
		}
		
		// carts, default_conginsee and store are required whatever has_address holds; a missing
		// one throws JSONException up to the entry method.
		shoppingCartToSetAccountData.setCarts(parseShoppingCartToSetAccountDataCarts(jsonObject.getJSONArray("carts")));
		shoppingCartToSetAccountData.setDefault_conginsee(parseShoppingCartToSetAccountDataDefConginsee(jsonObject.getJSONObject("default_conginsee")));
		shoppingCartToSetAccountData.setStore(parseShoppingCartToSetAccountDataStore(jsonObject.getJSONObject("store")));
		
		return shoppingCartToSetAccountData;
	}

	/**
	 *  单店铺，购物车结算，服务器端返回的数据处理，店铺相关信息
	 */
	private ShoppingCartToSetAccountDataStore parseShoppingCartToSetAccountDataStore(JSONObject jsonObject) throws JSONException {
		
		ShoppingCartToSetAccountDataStore store = new ShoppingCartToSetAccountDataStore();
		
		// bonded_free and normal_free are kept as strings here, whereas the multi-store parser
		// reads them as doubles; all five keys are required.
		store.setBonded_free(jsonObject.getString("bonded_free"));
		store.setLogo(jsonObject.getString("logo"));
		store.setNormal_free(jsonObject.getString("normal_free"));
		store.setStore_id(jsonObject.getString("store_id"));
		store.setStore_name(jsonObject.getString("store_name"));
		
		return store;
	}

	/**
	 *  单店铺，购物车结算，服务器端返回的数据处理，默认用户
	 */
	private ShoppingCartToSetAccountDataDefConginsee parseShoppingCartToSetAccountDataDefConginsee(JSONObject jsonObject) throws JSONException {

		ShoppingCartToSetAccountDataDefConginsee defConginsee = new ShoppingCartToSetAccountDataDefConginsee();
		
		// An object without an address key yields an empty consignee; once address is present, all
		// twelve keys must exist or the parse aborts.
		if (jsonObject.has("address")) {
			
			// Both branches log at error level through the Umeng Log utility, so whether an
			// address was found shows up in the log.
			Log.e("address", "---------has address-------------------");
			defConginsee.setAddress(jsonObject.getString("address"));
			defConginsee.setAddress_id(jsonObject.getString("address_id"));
			defConginsee.setArea_name(jsonObject.getString("area_name"));
			defConginsee.setCity(jsonObject.getString("city"));
			defConginsee.setConsignee(jsonObject.getString("consignee"));
			defConginsee.setDefault_address(jsonObject.getString("default_address"));
			defConginsee.setDistrict(jsonObject.getString("district"));
			defConginsee.setId_card(jsonObject.getString("id_card"));
			defConginsee.setMobile(jsonObject.getString("mobile"));
			defConginsee.setProvince(jsonObject.getString("province"));
			defConginsee.setReal_name(jsonObject.getString("real_name"));
			defConginsee.setUser_id(jsonObject.getString("user_id"));
			
		} else {
			Log.e("address", "---------no address-------------------");
		}
		
		return defConginsee;
	}

	/**
	 *  单店铺，购物车结算，服务器端返回的数据处理，购物车列表中的商品
	 */
	private List<ShoppingCartToSetAccountCart> parseShoppingCartToSetAccountDataCarts(JSONArray jsonArray) throws JSONException {
		
		// Keeps the array order; an empty carts array gives an empty list.
		List<ShoppingCartToSetAccountCart> carts = new ArrayList<ShoppingCartToSetAccountCart>();

		for (int i = 0; i < jsonArray.length(); i++) {
			
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			ShoppingCartToSetAccountCart shoppingCartToSetAccountCart = new ShoppingCartToSetAccountCart();
			
			shoppingCartToSetAccountCart.setCart_id(jsonObject.getString("cart_id"));
			shoppingCartToSetAccountCart.setCode(jsonObject.getString("code"));
			shoppingCartToSetAccountCart.setGoods_id(jsonObject.getString("goods_id"));
			shoppingCartToSetAccountCart.setGoods_name(jsonObject.getString("goods_name"));
			// goods_num, price and market_price stay strings, so callers must convert them before
			// doing arithmetic; each of the eleven keys is required.
			shoppingCartToSetAccountCart.setGoods_num(jsonObject.getString("goods_num"));
			shoppingCartToSetAccountCart.setIs_bonded(jsonObject.getString("is_bonded"));
			shoppingCartToSetAccountCart.setPhoto(jsonObject.getString("photo"));
			shoppingCartToSetAccountCart.setPrice(jsonObject.getString("price"));
			shoppingCartToSetAccountCart.setStatus(jsonObject.getString("status"));
			shoppingCartToSetAccountCart.setMarket_price(jsonObject.getString("market_price"));
			shoppingCartToSetAccountCart.setWeight(jsonObject.getString("weight"));
			
			carts.add(shoppingCartToSetAccountCart);
			
		}
		
		return carts;
	}

	/**
	 *  单店铺，购物车结算，服务器端返回的数据处理，所有购物车id集合
	 */
	private List<String> parseShoppingCartToSetAccountDataCartIds(JSONArray jsonArray) throws JSONException {
		
		// Copies every id in order with duplicates kept; an empty array gives an empty list.
		List<String> cartIds = new ArrayList<String>();
		
		for (int i = 0; i < jsonArray.length(); i++) {
			String cartId = jsonArray.getString(i);
			cartIds.add(cartId);
		}
		
		return cartIds;
	}
}
