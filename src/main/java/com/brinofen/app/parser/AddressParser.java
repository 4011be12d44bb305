/*
 * Builds a three-level region tree from a JSON array: each province object holds a sub array of
 * cities, each city holds a sub array of areas, and every node carries id and region_name.
 * addressParser walks the provinces and hands each sub array down to the city and area helpers.
 * Those helpers throw instead of catching, so any failure surfaces at the top.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.sale.address.AddressArea;
import com.brinofen.app.bean.sale.address.AddressCity;
import com.brinofen.app.bean.sale.address.AddressProvince;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来解析地址
 */
public class AddressParser {

	public List<AddressProvince> addressParser(String json){
		List<AddressProvince> list = new ArrayList<AddressProvince>();
		
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				AddressProvince province = new AddressProvince();
				province.setId(jsonObject.getString("id"));
				province.setRegion_name(jsonObject.getString("region_name"));
				
				// A province is added only after its whole subtree parses. If the third province
				// lacks a sub array, the loop stops and the returned list holds just the first
				// two.
				province.setSub(parseAddressCity(jsonObject.getJSONArray("sub")));
				list.add(province);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Never null: text that is not a JSON array yields an empty list.
		return list;
	}

	private List<AddressCity> parseAddressCity(JSONArray jsonArray) throws JSONException {
		List<AddressCity> list = new ArrayList<AddressCity>();
		
		for(int i=0; i<jsonArray.length(); i++){
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			AddressCity city = new AddressCity();
			city.setId(jsonObject.getString("id"));
			city.setRegion_name(jsonObject.getString("region_name"));
			
			city.setSub(parseAddressArea(jsonObject.getJSONArray("sub")));
			list.add(city);
		}
		
		return list;
	}

	private List<AddressArea> parseAddressArea(JSONArray jsonArray) throws JSONException {
		List<AddressArea> list = new ArrayList<AddressArea>();
		
		for(int i=0;i<jsonArray.length(); i++){
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			AddressArea area = new AddressArea();
			area.setId(jsonObject.getString("id"));
			area.setRegion_name(jsonObject.getString("region_name"));
			
			list.add(area);
		}
		
		return list;
	}
}
