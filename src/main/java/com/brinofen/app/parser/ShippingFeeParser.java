/*
 * Parses the shipping-fee response. The envelope fields go onto ShippingFee, and the "data" object
 * yields an optional fee string plus a coupon list built entry by entry. JSONException is printed
 * and swallowed in the public method, so callers get null for unparseable text, or a partly filled
 * bean when any required key is missing.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.CouponData;
import com.brinofen.app.bean.sale.shoppingcart.ShippingFee;
import com.brinofen.app.bean.sale.shoppingcart.ShippingFeeData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingFeeParser {
	
	
	/**
	 * 获取物流费用(邮费)
	 * @param jsonStr
	 * @return
	 */
	public ShippingFee parseShippingFee(String jsonStr) {
		ShippingFee shippingFee = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			shippingFee = new ShippingFee();

			shippingFee.setAttachment_path(jsonObject.getString("attachment_path"));
			shippingFee.setMessage(jsonObject.getString("message"));
			shippingFee.setNow_time(jsonObject.getString("now_time"));
			shippingFee.setStatus(jsonObject.getString("status"));
			
			shippingFee.setData(parseShippingFeeData(jsonObject.getJSONObject("data")));

		} catch (JSONException e) { 
			e.printStackTrace();
		}
		return shippingFee;
	}
	
	/**
	 * 获取物流费用（json data 解析）
	 * @param jsonObject
	 * @return
	 * @throws JSONException 
	 */
	private ShippingFeeData parseShippingFeeData(JSONObject jsonObject) throws JSONException {
		ShippingFeeData shippingFeeData = new ShippingFeeData();
		// The fee is optional, but "coupon" is read unconditionally, so a data object without a
		// coupon array fails the parse and the fee read here is lost with it.
		if(jsonObject.has("shipping_fee")){
			shippingFeeData.setShipping_fee(jsonObject.getString("shipping_fee"));
		}
		shippingFeeData.setCoupon(parseShippingFeeDataCoupon(jsonObject.getJSONArray("coupon")));
		return shippingFeeData;
	}
	
	/**
	 * 获取物流费用（json data coupon解析）
	 * @param jsonArray
	 * @return
	 * @throws JSONException 
	 */
	private List<CouponData> parseShippingFeeDataCoupon(JSONArray jsonArray) throws JSONException {
		List<CouponData> coupons = new ArrayList<CouponData>();
		// Each entry must be an object holding all seven keys. The first gap throws and drops the
		// coupons read so far, because the list is attached only after this method returns.
		for (int i = 0; i <  jsonArray.length(); i++) {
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
		
		// An empty "coupon" array gives an empty list, not null.
		return coupons ;
	}

}
