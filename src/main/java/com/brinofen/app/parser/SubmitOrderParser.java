/*
 * Parses the server's reply to submitting an order into a SubmitOrder. It copies the four required
 * header strings and passes "data" to a helper that reads the order amount, order number and
 * payment id.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.SubmitOrder;
import com.brinofen.app.bean.SubmitOrderData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  订单，提交订单数据解析
 */
public class SubmitOrderParser {

	/**
	 *  订单，提交订单数据解析
	 */
	public SubmitOrder parseSubmitOrder(String string) {
		
		// Stays null when the text is not valid JSON; a later key failure returns the object with
		// only the fields read up to that point.
		SubmitOrder submitOrder = null;
		try {

			JSONObject jsonObject = new JSONObject(string);
			
			submitOrder = new SubmitOrder();
			
			submitOrder.setAttachment_path(jsonObject.getString("attachment_path"));
			submitOrder.setMessage(jsonObject.getString("message"));
			submitOrder.setNow_time(jsonObject.getString("now_time"));
			submitOrder.setStatus(jsonObject.getString("status"));
			submitOrder.setData(parseSubmitOrderData(jsonObject.getJSONObject("data")));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return submitOrder;
	}

	/**
	 * 提交订单返回的data数据解析
	 */
	private SubmitOrderData parseSubmitOrderData(JSONObject jsonObject) throws JSONException {
		
		SubmitOrderData submitOrderData = new SubmitOrderData();
		
		// order_amount gates the block: without it the data object comes back empty, and with it
		// order_sn and pay_id must also exist or the parse aborts.
		if (jsonObject.has("order_amount")) {
			
			submitOrderData.setOrder_amount(jsonObject.getString("order_amount"));
			submitOrderData.setOrder_sn(jsonObject.getString("order_sn"));
			submitOrderData.setPay_id(jsonObject.getString("pay_id"));
			
		}
		
		return submitOrderData;
	}
}
