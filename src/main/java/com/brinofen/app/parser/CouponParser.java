/*
 * Parses a coupon-list response into a Coupon: four top-level strings, then a data array whose
 * objects each become a CouponData with seven string fields.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.Coupon;
import com.brinofen.app.bean.CouponData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponParser {

	public Coupon parseCoupon(String json){
		Coupon coupon = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			coupon = new Coupon();
			coupon.setAttachment_path(jsonObject.getString("attachment_path"));
			coupon.setMessage(jsonObject.getString("message"));
			coupon.setNow_time(jsonObject.getString("now_time"));
			coupon.setStatus(jsonObject.getString("status"));
			
			// data must be an array. A missing or non-array value throws here, and the coupon is
			// returned with only the header fields.
			coupon.setData(parseCouponData(jsonObject.getJSONArray("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return coupon;
	}

	/**
	 * This throws rather than catching, so one malformed coupon discards the entire list and
	 * setData is skipped; for example, the second of three coupons missing worth_amount. An empty
	 * array gives an empty list.
	 */
	private List<CouponData> parseCouponData(JSONArray jsonArray) throws JSONException {
		List<CouponData> list = new ArrayList<CouponData>();
		for(int i=0;i<jsonArray.length(); i++){
			CouponData data = new CouponData();
			
			JSONObject jsonObject = jsonArray.getJSONObject(i);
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
}
