/*
 * Parses a shipping-fee response into a MultiShippingFee: the usual four header strings, and data
 * holding a list of numeric fees taken from data.shipping_fee.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.MultiShippingFee;
import com.brinofen.app.bean.MultiShippingFeeData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiShippingFeeParser {

	public MultiShippingFee parseMultiShippingFee(String json){
		MultiShippingFee multiShippingFee = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			
			multiShippingFee = new MultiShippingFee();
			multiShippingFee.setAttachment_path(jsonObject.getString("attachment_path"));
			multiShippingFee.setMessage(jsonObject.getString("message"));
			multiShippingFee.setNow_time(jsonObject.getString("now_time"));
			multiShippingFee.setStatus(jsonObject.getString("status"));
			multiShippingFee.setData(parseMultiShippingFeeData(jsonObject.getJSONObject("data")));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return multiShippingFee;
	}

	private MultiShippingFeeData parseMultiShippingFeeData(JSONObject jsonObject) throws JSONException {
		MultiShippingFeeData multiShippingFeeData = new MultiShippingFeeData();
		multiShippingFeeData.setShipping_fee(parseMultiShippingFeeDataShippingFee(jsonObject.getJSONArray("shipping_fee")));
		
		return multiShippingFeeData;
	}

	/**
	 * Unlike the other parsers here, this converts values. getDouble reads each element as a
	 * number, so [10, 0, 5.5] becomes 10.0, 0.0 and 5.5 in the same order, each boxed into a
	 * Double.
	 */
	private List<Double> parseMultiShippingFeeDataShippingFee(JSONArray jsonArray) throws JSONException {
		List<Double> list = new ArrayList<Double>();
		for(int i=0;i<jsonArray.length();i++){
			// An element that cannot be read as a number throws. The list is lost, and setData at
			// the top is skipped.
			double fee = jsonArray.getDouble(i);
			list.add(fee);
		}
		
		return list;
	}
}
