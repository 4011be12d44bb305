/*
 * Turns a submit-order JSON response into a MultiSubmitOrder bean. The public method copies the
 * four top-level envelope fields and hands the "data" object to a private helper that fills the
 * order fields. Any JSONException, from malformed text or a missing key, is printed and swallowed
 * rather than thrown, so callers must check the result.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.MultiSubmitOrder;
import com.brinofen.app.bean.MultiSubmitOrderData;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiSubmitOrderParser {
	
	/**
	 *  Json数据字段解析//order_sn order_amount pay_id special_sn
	 * @param jsonStr
	 * @return
	 */
	public MultiSubmitOrder parseMultiSubmitOrder(String jsonStr){
		// Stays null only if the text does not parse as JSON; if a later key is missing, the
		// partly filled bean created below is returned instead.
		MultiSubmitOrder multiSubmitOrder = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			multiSubmitOrder = new MultiSubmitOrder();

			multiSubmitOrder.setAttachment_path(jsonObject.getString("attachment_path"));
			multiSubmitOrder.setMessage(jsonObject.getString("message"));
			multiSubmitOrder.setNow_time(jsonObject.getString("now_time"));
			multiSubmitOrder.setStatus(jsonObject.getString("status"));
			multiSubmitOrder.setData(parseMultiSubmitOrderData(jsonObject.getJSONObject("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return multiSubmitOrder;
	}

	/**
	 * //order_sn order_amount pay_id special_sn
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	private MultiSubmitOrderData parseMultiSubmitOrderData(JSONObject jsonObject) throws JSONException {
		MultiSubmitOrderData multiSubmitOrderData = new MultiSubmitOrderData();
		// The order fields are read only when "pay_id" is present, otherwise an empty data bean
		// comes back. Once "pay_id" exists, a missing "order_amount", "order_sn" or "special_sn"
		// throws and leaves the outer bean without data.
		if (jsonObject.has("pay_id")) {
			multiSubmitOrderData.setOrder_amount(jsonObject.getString("order_amount"));
			multiSubmitOrderData.setOrder_sn(jsonObject.getString("order_sn"));
			multiSubmitOrderData.setPay_id(jsonObject.getString("pay_id"));
 			multiSubmitOrderData.setSpecial_sn(jsonObject.getString("special_sn"));
		}
		return multiSubmitOrderData;
	}

}
