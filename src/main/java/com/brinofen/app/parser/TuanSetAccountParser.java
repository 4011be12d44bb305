/*
 * Parses a bargain-group checkout (set-account) response string into a BargainGroupSetAccount
 * bean. The public method reads the four envelope strings and passes "data" to
 * parseTuanSetAccountData. That method copies store and fee fields, builds the default consignee
 * as a UserAddress, and builds goods and coupon lists with array helpers. Several numeric values
 * arrive as text and are converted with Double.parseDouble or Integer.parseInt. The helpers
 * rethrow JSONException, so the single catch in the public method ends the whole parse.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.CouponData;
import com.brinofen.app.bean.UserAddress;
import com.brinofen.app.bean.group.bargain.BargainGroupSetAccount;
import com.brinofen.app.bean.group.bargain.BargainGroupSetAccountData;
import com.brinofen.app.bean.group.bargain.BargainGroupSetAccountDataDefAddress;
import com.brinofen.app.bean.group.bargain.BargainGroupSetAccountDataGood;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuanSetAccountParser {

	/**
	 * Null is returned only for text that is not a JSON object. A missing key after that point
	 * returns the bean with the fields read so far. A NumberFormatException from the numeric
	 * conversions below is not a JSONException, so it escapes this catch and reaches the caller.
	 */
	public BargainGroupSetAccount parseTuanSetAccount(String response) {
		BargainGroupSetAccount bargain_group_set_account = null;
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			bargain_group_set_account = new BargainGroupSetAccount();

			String attachment_path = obj.getString("attachment_path");
			bargain_group_set_account.setAttachment_path(attachment_path);
			
			String message = obj.getString("message");
			bargain_group_set_account.setMessage(message);
			
			String now_time = obj.getString("now_time");
			bargain_group_set_account.setNow_time(now_time);
			
			String status = obj.getString("status");
			bargain_group_set_account.setStatus(status);
		
			JSONObject data = obj.getJSONObject("data");
			BargainGroupSetAccountData data_bean = parseTuanSetAccountData(data);
			bargain_group_set_account.setData(data_bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bargain_group_set_account;
	}

	private BargainGroupSetAccountData parseTuanSetAccountData(JSONObject jsonObject) throws JSONException {
		BargainGroupSetAccountData data_bean = new BargainGroupSetAccountData();
		// "store_id" gates the whole payload even though it is read further down. Without it, an
		// empty data bean is returned. With it, every key below except "shipping_fee" is required.
		if (jsonObject.has("store_id")) {
			
			String has_address = jsonObject.getString("has_address");
			data_bean.setHas_address(has_address);
			
			String logo = jsonObject.getString("logo");
			data_bean.setLogo(logo);
			
			// The shipping fee is optional and stays unset when absent. It is kept as a string,
			// unlike the two free thresholds below.
			if (jsonObject.has("shipping_fee")) {
				String shipping_fee = jsonObject.getString("shipping_fee");
				data_bean.setShipping_fee(shipping_fee);
			}
			
			String store_id = jsonObject.getString("store_id");
			data_bean.setStore_id(store_id);
			
			String store_name = jsonObject.getString("store_name");
			data_bean.setStore_name(store_name);
			
			String wangwang = jsonObject.getString("wangwang");
			data_bean.setWangwang(wangwang);
			
			String bonded_free = jsonObject.getString("bonded_free");
			// Converts the text to a double, so "88.00" becomes 88.0. Empty or non-numeric text
			// throws NumberFormatException, and the same holds for normal_free.
			data_bean.setBonded_free(Double.parseDouble(bonded_free));
			
			String normal_free = jsonObject.getString("normal_free");
			data_bean.setNormal_free(Double.parseDouble(normal_free));
			
			// This key must be present as an object. Its contents are optional, because
			// parseUserAddress checks for "address_id".
			JSONObject default_conginsee = jsonObject.getJSONObject("default_conginsee");
			UserAddress userAddress = parseUserAddress(default_conginsee);
			data_bean.setUserAddress(userAddress);
			
			JSONArray goods = jsonObject.getJSONArray("goods");
			List<BargainGroupSetAccountDataGood> goods_list = parseTuanSetAccountGoods(goods);
			data_bean.setGoods(goods_list);
			
			// "coupon" must be present as an array, but an empty array is accepted and gives an
			// empty coupon list.
			JSONArray coupon = jsonObject.getJSONArray("coupon");
			List<CouponData> coupon_list = parseTuanSetAccountCoupon(coupon);
			data_bean.setCoupon(coupon_list);
		}
		return data_bean;
	}

	/**
	 * Produces one CouponData per array element, in order. Every key is required and kept as text,
	 * including the amounts and times.
	 */
	private List<CouponData> parseTuanSetAccountCoupon(JSONArray coupon) throws JSONException {
		List<CouponData> coupon_list = new ArrayList<CouponData>();
		for( int i = 0; i < coupon.length(); i++ ){
			JSONObject jsonObject = coupon.getJSONObject(i);
			CouponData item = new CouponData();
			String coupon_name = jsonObject.getString("coupon_name");
			item.setCoupon_name(coupon_name);
			
			String coupon_type = jsonObject.getString("coupon_type");
			item.setCoupon_type(coupon_type);
			
			String end_time = jsonObject.getString("end_time");
			item.setEnd_time(end_time);
			
			String min_order_amount = jsonObject.getString("min_order_amount");
			item.setMin_order_amount(min_order_amount);
			
			String uc_id = jsonObject.getString("uc_id");
			item.setUc_id(uc_id);
			
			String use_start_time = jsonObject.getString("use_start_time");
			item.setUse_start_time(use_start_time);
			
			String worth_amount = jsonObject.getString("worth_amount");
			item.setWorth_amount(worth_amount);
			
			coupon_list.add(item);
		}
		return coupon_list;
	}

	private UserAddress parseUserAddress(JSONObject jsonObject) throws JSONException {
		UserAddress item = new UserAddress();
		// Follows the same gate pattern as the data payload. An address object without
		// "address_id" yields an empty UserAddress, so the data bean gets a non-null address
		// object even when no address fields are filled.
		if (jsonObject.has("address_id")) {
			
			String address = jsonObject.getString("address");
			item.setAddress(address);
			
			String address_id = jsonObject.getString("address_id");
			item.setAddress_id(address_id);
			
			String area_name = jsonObject.getString("area_name");
			item.setArea_name(area_name);
			
			String city = jsonObject.getString("city");
			item.setCity(city);
			
			String consignee = jsonObject.getString("consignee");
			item.setConsignee(consignee);
			
			String default_address = jsonObject.getString("default_address");
			item.setDefault_address(default_address);
			
			String district = jsonObject.getString("district");
			item.setDistrict(district);
			
			String id_card = jsonObject.getString("id_card");
			item.setId_card(id_card);
			
			String mobile = jsonObject.getString("mobile");
			item.setMobile(mobile);
			
			String province = jsonObject.getString("province");
			item.setProvince(province);
			
			String real_name = jsonObject.getString("real_name");
			item.setReal_name(real_name);
			
			// "user_id" is the only optional address field, and it is left unset when missing.
			if (jsonObject.has("user_id")) {
				
				String user_id = jsonObject.getString("user_id");
				item.setUser_id(user_id);
				
			}
		}
		return item;
	}

	/**
	 * Produces one item per array element, in order. All keys are required.
	 */
	private List<BargainGroupSetAccountDataGood> parseTuanSetAccountGoods(JSONArray goods) throws JSONException {
		List<BargainGroupSetAccountDataGood> goods_list = new ArrayList<BargainGroupSetAccountDataGood>();
		for( int i = 0; i < goods.length(); i++ ){
			JSONObject jsonObject = goods.getJSONObject(i);
			BargainGroupSetAccountDataGood item = new BargainGroupSetAccountDataGood();
			
			String code = jsonObject.getString("code");
			item.setCode(code);
			
			String goods_id = jsonObject.getString("goods_id");
			item.setGoods_id(goods_id);
			
			String goods_name = jsonObject.getString("goods_name");
			item.setGoods_name(goods_name);
			
			String goods_num = jsonObject.getString("goods_num");
			// goods_num must be an integer string, so "2" becomes 2, while "2.0" or an empty
			// string throws NumberFormatException.
			item.setGoods_num(Integer.parseInt(goods_num));
			
			String is_bonded = jsonObject.getString("is_bonded");
			item.setIs_bonded(is_bonded);
			
			String market_price = jsonObject.getString("market_price");
			// market_price and price are both converted to doubles, so "129.00" becomes 129.0.
			item.setMarket_price(Double.parseDouble(market_price));
			
			String photo = jsonObject.getString("photo");
			item.setPhoto(photo);
			
			String price = jsonObject.getString("price");
			item.setPrice(Double.parseDouble(price));
			
			String weight = jsonObject.getString("weight");
			item.setWeight(weight);
			
			goods_list.add(item);
		}
		return goods_list;
	}

	@SuppressWarnings("unused")
	private BargainGroupSetAccountDataDefAddress parseTuanSetAccountDataDefAddress(JSONObject jsonObject) throws JSONException {
		BargainGroupSetAccountDataDefAddress item = new BargainGroupSetAccountDataDefAddress();
		if (jsonObject.has("address_id")) {
			
			String address = jsonObject.getString("address");
			item.setAddress(address);
			
			String address_id = jsonObject.getString("address_id");
			item.setAddress_id(address_id);
			
			String area_name = jsonObject.getString("area_name");
			item.setArea_name(area_name);
			
			String city = jsonObject.getString("city");
			item.setCity(city);
			
			String consignee = jsonObject.getString("consignee");
			item.setConsignee(consignee);
			
			String default_address = jsonObject.getString("default_address");
			item.setDefault_address(default_address);
			
			String district = jsonObject.getString("district");
			item.setDistrict(district);
			
			String id_card = jsonObject.getString("id_card");
			item.setId_card(id_card);
			
			String mobile = jsonObject.getString("mobile");
			item.setMobile(mobile);
			
			String province = jsonObject.getString("province");
			item.setProvince(province);
			
			String real_name = jsonObject.getString("real_name");
			item.setReal_name(real_name);
			
			String user_id = jsonObject.getString("user_id");
			item.setUser_id(user_id);
		}
		return item;
	}
}
