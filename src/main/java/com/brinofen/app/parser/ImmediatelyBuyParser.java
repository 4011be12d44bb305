/*
 * Parses a JSON response describing cart lines, a store, a default address and coupons into an
 * ImmediatelyBuy. After four header strings, parseImmediatelyBuyData fills one data object from an
 * optional shipping_fee, a required has_address and four nested parts: the carts array, the store
 * object, the default_conginsee object mapped to a UserAddress, and the coupon array. Every helper
 * throws rather than catches. Any failure below therefore reaches parseImmediatelyBuy, which
 * prints it and returns the object without data.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.CouponData;
import com.brinofen.app.bean.UserAddress;
import com.brinofen.app.bean.sale.immediately.ImmediatelyBuy;
import com.brinofen.app.bean.sale.immediately.ImmediatelyBuyData;
import com.brinofen.app.bean.sale.immediately.ImmediatelyBuyDataCart;
import com.brinofen.app.bean.sale.immediately.ImmediatelyBuyDataDefConginsee;
import com.brinofen.app.bean.sale.immediately.ImmediatelyBuyDataStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmediatelyBuyParser {

	public ImmediatelyBuy parseImmediatelyBuy(String json){
		ImmediatelyBuy immediatelyBuy = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			
			immediatelyBuy = new ImmediatelyBuy();
			immediatelyBuy.setAttachment_path(jsonObject.getString("attachment_path"));
			immediatelyBuy.setMessage(jsonObject.getString("message"));
			immediatelyBuy.setNow_time(jsonObject.getString("now_time"));
			immediatelyBuy.setStatus(jsonObject.getString("status"));

			// data must be an object. If any part beneath it fails, setData is skipped and only
			// the header fields survive.
			immediatelyBuy.setData(parseImmediatelyBuyData(jsonObject.getJSONObject("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return immediatelyBuy;
	}

	private ImmediatelyBuyData parseImmediatelyBuyData(JSONObject jsonObject) throws JSONException{
		ImmediatelyBuyData data = new ImmediatelyBuyData();
		// shipping_fee is the only optional key at this level; when it is absent it stays unset
		// instead of failing the whole data object.
		if (jsonObject.has("shipping_fee")) {
			data.setShipping_fee(jsonObject.getString("shipping_fee"));
		}

		// The remaining reads run in this order. A missing store therefore comes after carts were
		// parsed, yet the data object is still discarded because the exception leaves the method.
		data.setHas_address(jsonObject.getString("has_address"));
		data.setCarts(parseImmediatelyBuyDataCart(jsonObject.getJSONArray("carts")));
		data.setStore(parseImmediatelyBuyDataStore(jsonObject.getJSONObject("store")));
		// default_conginsee must be present and must be an object. An object without an address
		// key yields a UserAddress with nothing set.
		data.setUserAddress(parseUserAddress(jsonObject.getJSONObject("default_conginsee")));
		data.setCoupon(parseImmediatelyBuyDataCoupon(jsonObject.getJSONArray("coupon")));
		
		return data;
	}
	
	/**
	 * Each coupon needs the same seven fields as in the coupon-list parser. One incomplete coupon
	 * aborts the whole data object, not just the coupon list.
	 */
	private List<CouponData> parseImmediatelyBuyDataCoupon(JSONArray jsonArray) throws JSONException{
		List<CouponData> list = new ArrayList<CouponData>();
		for(int i=0;i<jsonArray.length();i++){
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			CouponData data = new CouponData();
			data.setCoupon_name(jsonObject.getString("coupon_name"));
			data.setCoupon_type(jsonObject.getString("coupon_type"));
			data.setEnd_time(jsonObject.getString("end_time"));
			data.setMin_order_amount(jsonObject.getString("min_order_amount"));
			data.setUc_id(jsonObject.getString("uc_id"));
			data.setUse_start_time(jsonObject.getString("use_start_time"));
			data.setWorth_amount(jsonObject.getString("worth_amount"));
			
			list.add(data);
		}
		
		return list;
	}
	
	/**
	 * The presence of address acts as the switch. Without it every field stays unset and nothing
	 * is thrown; with it the other ten keys become required, and only user_id may be missing.
	 */
	private UserAddress parseUserAddress(JSONObject jsonObject) throws JSONException{
		UserAddress address = new UserAddress();
		if (jsonObject.has("address")) {
			address.setAddress(jsonObject.getString("address"));
			address.setAddress_id(jsonObject.getString("address_id"));
			address.setArea_name(jsonObject.getString("area_name"));
			address.setCity(jsonObject.getString("city"));
			address.setConsignee(jsonObject.getString("consignee"));
			address.setDefault_address(jsonObject.getString("default_address"));
			address.setDistrict(jsonObject.getString("district"));
			address.setId_card(jsonObject.getString("id_card"));
			address.setMobile(jsonObject.getString("mobile"));
			address.setProvince(jsonObject.getString("province"));
			address.setReal_name(jsonObject.getString("real_name"));
			
			if (jsonObject.has("user_id")) {
				address.setUser_id(jsonObject.getString("user_id"));
			}
		}

		return address;
	}
	
	/**
	 * All six store strings are required. A store lacking wangwang, for instance, loses the whole
	 * data object because the exception propagates.
	 */
	private ImmediatelyBuyDataStore parseImmediatelyBuyDataStore(JSONObject jsonObject) throws JSONException{
		ImmediatelyBuyDataStore immediatelyBuyDataStore = new ImmediatelyBuyDataStore();
		immediatelyBuyDataStore.setBonded_free(jsonObject.getString("bonded_free"));
		immediatelyBuyDataStore.setLogo(jsonObject.getString("logo"));
		immediatelyBuyDataStore.setNormal_free(jsonObject.getString("normal_free"));
		immediatelyBuyDataStore.setStore_id(jsonObject.getString("store_id"));
		immediatelyBuyDataStore.setStore_name(jsonObject.getString("store_name"));
		immediatelyBuyDataStore.setWangwang(jsonObject.getString("wangwang"));
		
		return immediatelyBuyDataStore;
	}
	
	private ImmediatelyBuyDataDefConginsee parseImmediatelyBuyDataDefConginsee(JSONObject jsonObject) throws JSONException{
		ImmediatelyBuyDataDefConginsee data = new ImmediatelyBuyDataDefConginsee();
		if (jsonObject.has("address")) {
			data.setAddress(jsonObject.getString("address"));
			data.setAddress_id(jsonObject.getString("address_id"));
			data.setArea_name(jsonObject.getString("area_name"));
			data.setCity(jsonObject.getString("city"));
			data.setConsignee(jsonObject.getString("consignee"));
			data.setDefault_address(jsonObject.getString("default_address"));
			data.setDistrict(jsonObject.getString("district"));
			data.setId_card(jsonObject.getString("id_card"));
			data.setMobile(jsonObject.getString("mobile"));
			data.setProvince(jsonObject.getString("province"));
			data.setReal_name(jsonObject.getString("real_name"));
			data.setUser_id(jsonObject.getString("user_id"));
		}

		return data;
	}
	
	/**
	 * Each cart line needs all eleven keys. Values such as goods_num, price and weight are kept as
	 * the strings getString returns, not converted to numbers.
	 */
	private List<ImmediatelyBuyDataCart> parseImmediatelyBuyDataCart(JSONArray jsonArray) throws JSONException{
		List<ImmediatelyBuyDataCart> list = new ArrayList<ImmediatelyBuyDataCart>();
		// An empty carts array yields an empty list rather than an error.
		for(int i=0;i<jsonArray.length();i++){
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			ImmediatelyBuyDataCart immediatelyBuyDataCart = new ImmediatelyBuyDataCart();
			immediatelyBuyDataCart.setCode(jsonObject.getString("code"));
			immediatelyBuyDataCart.setGn_id(jsonObject.getString("gn_id"));
			immediatelyBuyDataCart.setGoods_id(jsonObject.getString("goods_id"));
			immediatelyBuyDataCart.setGoods_name(jsonObject.getString("goods_name"));
			immediatelyBuyDataCart.setGoods_num(jsonObject.getString("goods_num"));
			immediatelyBuyDataCart.setIs_bonded(jsonObject.getString("is_bonded"));
			immediatelyBuyDataCart.setMarket_price(jsonObject.getString("market_price"));
			immediatelyBuyDataCart.setPhoto(jsonObject.getString("photo"));
			immediatelyBuyDataCart.setPrice(jsonObject.getString("price"));
			immediatelyBuyDataCart.setStore_id(jsonObject.getString("store_id"));
			immediatelyBuyDataCart.setWeight(jsonObject.getString("weight"));
			
			list.add(immediatelyBuyDataCart);
		}
		
		return list;
	}
}
