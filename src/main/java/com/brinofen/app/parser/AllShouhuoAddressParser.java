/*
 * Converts a response listing a user's saved addresses into an AllAddress. Four top-level strings
 * are read first; then the data value is inspected, and when it is an array each element becomes a
 * UserAddress. Errors propagate out of the element helper to parseAllAddress, which prints them
 * and returns whatever had been set so far.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.UserAddress;
import com.brinofen.app.bean.sale.address.AllAddress;
import com.brinofen.app.bean.sale.address.AllAddressData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllShouhuoAddressParser {

	public AllAddress parseAllAddress(String json){
		AllAddress address = null;
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			
			address = new AllAddress();
			address.setAttachment_path(jsonObject.getString("attachment_path"));
			address.setMessage(jsonObject.getString("message"));
			address.setNow_time(jsonObject.getString("now_time"));
			address.setStatus(jsonObject.getString("status"));

			// get returns the value whatever its type, though it still throws if data is absent.
			// That lets the instanceof test choose the path, rather than getJSONArray throwing on
			// a non-array.
			Object data = jsonObject.get("data");
			if (data instanceof JSONArray) {
				address.setData(parseAllUserAddress(jsonObject.getJSONArray("data")));
			} else if (data instanceof JSONObject) {
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return address;
	}
	
	/**
	 * Every key except user_id is required. If one element misses any of them, it throws, the
	 * whole list is lost and setData is never called, so the caller sees header fields but no
	 * addresses.
	 */
	private List<UserAddress> parseAllUserAddress(JSONArray jsonArray) throws JSONException{
		List<UserAddress> list = new ArrayList<UserAddress>();
		for(int i=0;i<jsonArray.length();i++){
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			UserAddress addressData = new UserAddress();
			addressData.setAddress(jsonObject.getString("address"));
			addressData.setAddress_id(jsonObject.getString("address_id"));
			addressData.setArea_name(jsonObject.getString("area_name"));
			addressData.setCity(jsonObject.getString("city"));
			addressData.setConsignee(jsonObject.getString("consignee"));
			addressData.setDefault_address(jsonObject.getString("default_address"));
			addressData.setDistrict(jsonObject.getString("district"));
			addressData.setId_card(jsonObject.getString("id_card"));
			addressData.setMobile(jsonObject.getString("mobile"));
			addressData.setProvince(jsonObject.getString("province"));
			addressData.setReal_name(jsonObject.getString("real_name"));
			
			// user_id is optional: when it is absent it is simply not set, and the element is
			// still added.
			if (jsonObject.has("user_id")) {
				addressData.setUser_id(jsonObject.getString("user_id"));
			}

			list.add(addressData);
		}
		
		return list;
	}
	
	private List<AllAddressData> parseAllAddressData(JSONArray jsonArray){
		List<AllAddressData> list = new ArrayList<AllAddressData>();
		for(int i=0;i<jsonArray.length();i++){
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				AllAddressData addressData = new AllAddressData();
				addressData.setAddress(jsonObject.getString("address"));
				addressData.setAddress_id(jsonObject.getString("address_id"));
				addressData.setArea_name(jsonObject.getString("area_name"));
				addressData.setCity(jsonObject.getString("city"));
				addressData.setConsignee(jsonObject.getString("consignee"));
				addressData.setDefault_address(jsonObject.getString("default_address"));
				addressData.setDistrict(jsonObject.getString("district"));
				addressData.setId_card(jsonObject.getString("id_card"));
				addressData.setMobile(jsonObject.getString("mobile"));
				addressData.setProvince(jsonObject.getString("province"));
				addressData.setReal_name(jsonObject.getString("real_name"));
				
				list.add(addressData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}
}
