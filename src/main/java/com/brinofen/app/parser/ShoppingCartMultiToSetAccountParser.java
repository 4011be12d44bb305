/*
 * Turns the server's JSON reply for settling carts from several stores into a
 * ShoppingCartMultiToSetAccount. The public entry method parses the string, copies the four
 * top-level strings and hands the "data" object down a chain of private helpers. Those helpers
 * read the total and cart ids, then one entry per store with its carts, store details and coupons,
 * then the default consignee address. Every helper passes JSONException upward, so one missing
 * required key anywhere ends the whole walk at the single catch in the entry method. Nothing is
 * kept between calls: each call builds new objects.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.CouponData;
import com.brinofen.app.bean.UserAddress;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiDataCart;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiDataStore;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiToSetAccount;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiToSetAccountData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiToSetAccountDataDefAddress;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiToSetAccountDataGoodsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车，多个列表，到购物车结算，服务端返回的数据解析
 */
public class ShoppingCartMultiToSetAccountParser {

	/**
	 *  购物车，多个列表，到购物车结算，服务端返回的数据解析
	 */
	public ShoppingCartMultiToSetAccount parseShoppingCartMultiToSetAccount(String string) {
		
		// Stays null only when the string is not valid JSON, because the response object is
		// created after the JSONObject constructor succeeds; callers must check for null.
		ShoppingCartMultiToSetAccount shoppingCartMultiToSetAccount = null;
		
		try {
			JSONObject jsonObject = new JSONObject(string);
			
			shoppingCartMultiToSetAccount = new ShoppingCartMultiToSetAccount();
			
			// The four header keys are required; if one is missing, the returned object keeps only
			// the keys set before it and has no data.
			shoppingCartMultiToSetAccount.setAttachment_path(jsonObject.getString("attachment_path"));
			shoppingCartMultiToSetAccount.setMessage(jsonObject.getString("message"));
			shoppingCartMultiToSetAccount.setNow_time(jsonObject.getString("now_time"));
			shoppingCartMultiToSetAccount.setStatus(jsonObject.getString("status"));
			// setData runs only after the whole data subtree has parsed, so a failure anywhere
			// below leaves data unset rather than half filled.
			shoppingCartMultiToSetAccount.setData(parseshoppingCartMultiToSetAccountData(jsonObject.getJSONObject("data")));
			
			
		} catch (JSONException e) {
			// Only JSONException is caught; a NumberFormatException from converting total in the
			// data helper is not caught here and reaches the caller.
			e.printStackTrace();
		}
		
		return shoppingCartMultiToSetAccount;
	}

	/**
	 *  购物车，结算，地址是否为空，数据解析
	 */
	private ShoppingCartMultiToSetAccountData parseshoppingCartMultiToSetAccountData(JSONObject jsonObject) throws JSONException {

		// Returned with none of its fields set when the reply has no has_address key.
		ShoppingCartMultiToSetAccountData data = new ShoppingCartMultiToSetAccountData();
		
		// has_address gates all five fields: when it is present, total, cart_ids, goods_store and
		// default_conginsee must all exist, or a JSONException aborts the parse.
		if (jsonObject.has("has_address")) {
			
			data.setHas_address(jsonObject.getString("has_address"));
			// total is read as a string and converted, e.g. "128.50" gives 128.5; a non-numeric
			// string throws NumberFormatException instead of JSONException.
			data.setTotal(Double.parseDouble(jsonObject.getString("total")));
			data.setCart_ids(parseMultiToSetAccountDataCartIds(jsonObject.getJSONArray("cart_ids")));
			data.setGoods_store(parseMultiToSetAccountDataGoodsStores(jsonObject.getJSONArray("goods_store")));
			// default_conginsee must be present as an object whatever has_address holds; whether
			// it has any contents is checked in parseUserAddress.
			data.setUserAddress(parseUserAddress(jsonObject.getJSONObject("default_conginsee")));
			
		}
		
		return data;
	}
	
	/**
	 * Builds the default address for the multi-store reply: an object without an address key, such
	 * as {}, yields an empty UserAddress, while one that has it must carry all twelve keys read
	 * below or the parse aborts.
	 */
	private UserAddress parseUserAddress(JSONObject jsonObject) throws JSONException {
		
		UserAddress userAddress = new UserAddress();
		
		if (jsonObject.has("address")) {
			
			userAddress.setAddress(jsonObject.getString("address"));
			userAddress.setAddress_id(jsonObject.getString("address_id"));
			userAddress.setArea_name(jsonObject.getString("area_name"));
			userAddress.setCity(jsonObject.getString("city"));
			userAddress.setConsignee(jsonObject.getString("consignee"));
			userAddress.setDefault_address(jsonObject.getString("default_address"));
			userAddress.setDistrict(jsonObject.getString("district"));
			userAddress.setId_card(jsonObject.getString("id_card"));
			userAddress.setMobile(jsonObject.getString("mobile"));
			userAddress.setProvince(jsonObject.getString("province"));
			userAddress.setReal_name(jsonObject.getString("real_name"));
			userAddress.setUser_id(jsonObject.getString("user_id"));
			
		}
		
		return userAddress;
	}
	
	/**
	 *  店铺及该店铺下的商品
	 */
	private List<ShoppingCartMultiToSetAccountDataGoodsStore> parseMultiToSetAccountDataGoodsStores(JSONArray jsonArray) throws JSONException {

		// Keeps the server's store order; an empty goods_store array gives an empty list, not
		// null.
		List<ShoppingCartMultiToSetAccountDataGoodsStore> goodsStores = new ArrayList<ShoppingCartMultiToSetAccountDataGoodsStore>();
		
		for (int i = 0; i < jsonArray.length(); i++) {
			
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			ShoppingCartMultiToSetAccountDataGoodsStore goodsStore = new ShoppingCartMultiToSetAccountDataGoodsStore();
			
			// shipping_fee is the only optional key per store; when it is absent the setter is not
			// called and the bean keeps its default value.
			if (jsonObject.has("shipping_fee")) {
				goodsStore.setShipping_fee(jsonObject.getDouble("shipping_fee"));
			}
			
			// total, carts, store and coupon are required for every store, and carts and coupon
			// must be arrays, though they may be empty.
			goodsStore.setTotal(jsonObject.getDouble("total"));
			goodsStore.setCarts(parseGoodsStoreCarts(jsonObject.getJSONArray("carts")));
			goodsStore.setStore(parseGoodsStoreStore(jsonObject.getJSONObject("store")));
			goodsStore.setCoupon(parseGoodsStoreStoreCoupon(jsonObject.getJSONArray("coupon")));
			
			goodsStores.add(goodsStore);
			
		}
		
		return goodsStores;
	}

	/**
	 *  商店下的优惠券列表
	 */
	private List<CouponData> parseGoodsStoreStoreCoupon(JSONArray jsonArray) throws JSONException {
		
		// Each coupon keeps all seven values, amounts and times included, as strings; a coupon
		// missing any key aborts the whole parse.
		List<CouponData> coupons = new ArrayList<CouponData>();
		
		for (int i = 0; i < jsonArray.length(); i++) {
			
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			CouponData couponData = new CouponData();
			
			couponData.setCoupon_name(jsonObject.getString("coupon_name"));
			couponData.setCoupon_type(jsonObject.getString("coupon_type"));
			couponData.setEnd_time(jsonObject.getString("end_time"));
			couponData.setMin_order_amount(jsonObject.getString("min_order_amount"));
			couponData.setUc_id(jsonObject.getString("uc_id"));
			couponData.setUse_start_time(jsonObject.getString("use_start_time"));
			couponData.setWorth_amount(jsonObject.getString("worth_amount"));
			
			coupons.add(couponData);
			
		}
		
		return coupons;
	}

	/**
	 *  商店数据解析
	 */
	private ShoppingCartMultiDataStore parseGoodsStoreStore(JSONObject jsonObject) throws JSONException {
		
		ShoppingCartMultiDataStore shoppingCartMultiDataStore = new ShoppingCartMultiDataStore();
		 
		// bonded_free and normal_free are read as doubles here, while the single-store parser
		// keeps the same keys as strings; all six keys are required.
		shoppingCartMultiDataStore.setBonded_free(jsonObject.getDouble("bonded_free"));
		shoppingCartMultiDataStore.setLogo(jsonObject.getString("logo"));
		shoppingCartMultiDataStore.setNormal_free(jsonObject.getDouble("normal_free"));
		shoppingCartMultiDataStore.setStore_id(jsonObject.getString("store_id"));
		shoppingCartMultiDataStore.setStore_name(jsonObject.getString("store_name"));
		shoppingCartMultiDataStore.setWangwang(jsonObject.getString("wangwang"));
		
		return shoppingCartMultiDataStore;
	}

	/**
	 *  购物车及该购物车中的所有商品
	 */
	private List<ShoppingCartMultiDataCart> parseGoodsStoreCarts(JSONArray jsonArray) throws JSONException {

		// Keeps the array order; an empty carts array gives an empty list.
		List<ShoppingCartMultiDataCart> carts = new ArrayList<ShoppingCartMultiDataCart>();
		
		for (int i = 0; i < jsonArray.length(); i++) {
			
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			ShoppingCartMultiDataCart shoppingCartMultiDataCart = new ShoppingCartMultiDataCart();
			
			shoppingCartMultiDataCart.setBar_code(jsonObject.getString("bar_code"));
			shoppingCartMultiDataCart.setCart_id(jsonObject.getString("cart_id"));
			shoppingCartMultiDataCart.setCode(jsonObject.getString("code"));
			shoppingCartMultiDataCart.setGoods_id(jsonObject.getString("goods_id"));
			shoppingCartMultiDataCart.setGoods_name(jsonObject.getString("goods_name"));
			// goods_num is read as an int and market_price and price as doubles, while the other
			// ten fields stay strings; every one of the thirteen keys is required.
			shoppingCartMultiDataCart.setGoods_num(jsonObject.getInt("goods_num"));
			shoppingCartMultiDataCart.setIs_bonded(jsonObject.getString("is_bonded"));
			shoppingCartMultiDataCart.setMarket_price(jsonObject.getDouble("market_price"));
			shoppingCartMultiDataCart.setPhoto(jsonObject.getString("photo"));
			shoppingCartMultiDataCart.setPrice(jsonObject.getDouble("price"));
			shoppingCartMultiDataCart.setSource_id(jsonObject.getString("source_id"));
			shoppingCartMultiDataCart.setStatus(jsonObject.getString("status"));
			shoppingCartMultiDataCart.setWeight(jsonObject.getString("weight"));
			
			carts.add(shoppingCartMultiDataCart);
			
		}
		
		return carts;
	}

	/**
	 *  默认的用户信息
	 */
	private ShoppingCartMultiToSetAccountDataDefAddress parseMultiToSetAccountDataDefConginsee(JSONObject jsonObject) throws JSONException {

		// Unlike parseUserAddress there is no has check here, so an object missing any of the
		// twelve keys throws JSONException.
		ShoppingCartMultiToSetAccountDataDefAddress defConginsee = new ShoppingCartMultiToSetAccountDataDefAddress();
		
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
		
		return defConginsee;
	}

	/**
	 *  所有的购物车id集合
	 */
	private List<String> parseMultiToSetAccountDataCartIds(JSONArray jsonArray) throws JSONException {
		
		// Copies the ids in order with duplicates kept, e.g. ["12","15"] gives a list of "12" then
		// "15"; an empty array gives an empty list.
		List<String> cartIds = new ArrayList<String>();
		
		for (int i = 0; i < jsonArray.length(); i++) {
			cartIds.add(jsonArray.getString(i));
		}
		
		return cartIds;
	}
}
