/*
 * Builds a MyExpressJio from an express-tracking JSON response. The parser checks the envelope,
 * then three helpers fill the order info, the goods list and the logistics list from the "data"
 * object, in that order. Unlike the other parsers in this package, JSONException propagates to the
 * caller through the IParse method, and input that StringUtils.isEmpty treats as empty yields
 * null. The top-level envelope values are read only so that a missing one fails the parse; none of
 * them is stored.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.Logistic;
import com.brinofen.app.bean.MyExpressJio;
import com.brinofen.app.bean.MyExpressOrderInfo;
import com.brinofen.app.bean.sale.goods.Goods;
import com.brinofen.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExpressParser implements IParse {

	@Override
	public MyExpressJio parser(String jsonStr) throws JSONException {
		MyExpressJio myExpressJio = null;
		
		// Empty input returns null before any JSON is built, so callers see null here rather than
		// an exception.
		if(StringUtils.isEmpty(jsonStr)) return null;
		
		JSONObject object = new JSONObject(jsonStr);
		myExpressJio = new MyExpressJio();
		
		//data
		JSONObject jsonData = object.getJSONObject("data");
		
		//基本信息（仅校验字段存在）
		object.getString("now_time");
		object.getString("attachment_path");
		object.getString("message");
		// getInt also requires "status" to be a number or a numeric string, so a value such as
		// "ok" aborts the whole parse.
		object.getInt("status");
		
		 
		if(jsonData!=null){
			//订单信息
			JSONObject jsonOrder_info = jsonData.getJSONObject("order_info");
			setOrderInfo(myExpressJio , jsonOrder_info); 
		} 
		
		//货品
		JSONArray jsonGoods = jsonData.getJSONArray("goods");
		setGoods(myExpressJio , jsonGoods);
 
		//物流
		JSONArray jsonLogistics = jsonData.getJSONArray("logistics");
		setLogistics(myExpressJio , jsonLogistics);
		return myExpressJio;
	}

	private void setLogistics(MyExpressJio myExpressJio, JSONArray jsonLogistics) throws JSONException {
		 
		List<Logistic>  logisticList = new ArrayList<Logistic>();
		for(int i =0;i<jsonLogistics.length();i++){
			Logistic logistic = new Logistic();
			// The cast assumes every array entry is a JSON object; any other entry type throws
			// ClassCastException, which is not a JSONException and is not declared by this method.
			JSONObject logisticObj  = (JSONObject) jsonLogistics.get(i); 
			logistic.setTime(logisticObj.getString("time"));
			logistic.setContext(logisticObj.getString("context"));
			logistic.setFtime(logisticObj.getString("ftime")); 
			logisticList.add(logistic);
			
		} 
		// An empty logistics array gives an empty list, not null.
		myExpressJio.setLogisticLiset(logisticList);
	}

	private void setGoods(MyExpressJio myExpressJio, JSONArray jsonGoods) throws JSONException {
		System.out.println(jsonGoods.length()+"!!!");
		List<Goods>  goodList = new ArrayList<Goods>();
		for(int i =0;i<jsonGoods.length();i++){
			Goods good = new Goods();
			JSONObject goodObj  = (JSONObject) jsonGoods.get(i);
			System.out.println(goodObj.getString("goods_id") +",," +
					goodObj.getString("goods_name") +",,"+
					goodObj.getString("goods_num") +",,"+
					goodObj.getString("photo") +",,"+
					goodObj.getString("price") +
					"**************");
			good.setGoods_id(goodObj.getString("goods_id"));
			good.setGoods_name(goodObj.getString("goods_name"));
			good.setGoods_num(goodObj.getString("goods_num"));
			good.setPhoto(goodObj.getString("photo"));
			good.setPrice(goodObj.getString("price")); 
			goodList.add(good);
			
		}
		myExpressJio.setGoodList(goodList);
		
	}

	//解析订单信息
	private void setOrderInfo(MyExpressJio myExpressJio, JSONObject jsonOrder_info) throws JSONException {
		// All three keys are required, and they are passed to the MyExpressOrderInfo constructor
		// in the order order number, invoice number, shipping name.
		String order_sn = jsonOrder_info.getString("order_sn");
		String invoice_no = jsonOrder_info.getString("invoice_no");
		String shipping_name = jsonOrder_info.getString("shipping_name");
		myExpressJio.setOrderInfo(new MyExpressOrderInfo(order_sn, invoice_no, shipping_name));
	}

}
