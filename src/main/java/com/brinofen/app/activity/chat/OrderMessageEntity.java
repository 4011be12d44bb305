package com.brinofen.app.activity.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order payload of a customer-service picture-text message: the track fields plus the order
 * title, written under the "order" key of the message's "msgtype" attribute.
 */
public class OrderMessageEntity extends TrackMessageEntity {

    /**
     * 订单标题（订单号）
     */
    private String orderTitle;

    public OrderMessageEntity(int id, String title, String orderTitle, String price, String desc, String imgUrl, String itemUrl) {
        super(id, title, price, desc, imgUrl, itemUrl);
        this.orderTitle = orderTitle;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    /**
     * 创建一个json数据
     **/
    @Override
    public JSONObject getJSONObject() {
        JSONObject innerObject = new JSONObject();
        try {
            innerObject.put("order_title", orderTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getJSONObject("order", innerObject);
    }
}
