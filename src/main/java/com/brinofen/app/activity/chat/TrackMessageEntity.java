/*
 * Holds the fields of a picture-text card and turns them into JSON in two steps. The public
 * getJSONObject chooses the type key and the starting inner object. The protected one adds the six
 * common fields and wraps them under that key. The order subclass fills "order_title" first and
 * passes "order", so both payload kinds share one field layout that the chat row reads back.
 */
package com.brinofen.app.activity.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The track (goods being viewed) payload of a customer-service picture-text message, written
 * under the "track" key of the message's "msgtype" attribute.
 */
public class TrackMessageEntity {

    /**
     * 消息id
     */
    private int id;
    /**
     * 标题
     */
    private String title;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 商品描述
     */
    private String desc;
    /**
     * 商品图片
     */
    private String imgUrl;
    /**
     * 商品的链接
     */
    private String itemUrl;

    public TrackMessageEntity(int id, String title, String price, String desc, String imgUrl, String itemUrl) {
        super();
        this.id = id;
        this.title = title;
        this.price = price;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.itemUrl = itemUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    /**
     * 创建一个json数据
     **/
    public JSONObject getJSONObject() {
        // For example id 5 with title "A" gives {"track":{"id":5,"title":"A",...}}.
        return getJSONObject("track", new JSONObject());
    }

    /**
     * Puts the fields into innerObject and wraps it under the given message type key.
     */
    protected JSONObject getJSONObject(String type, JSONObject innerObject) {
        // Any fields the caller already put in innerObject are kept; the common fields are added
        // next to them.
        JSONObject mJsonObject = new JSONObject();
        try {
            innerObject.put("id", id);
            // org.json's put with a null value removes the key, so null fields are simply absent,
            // and readers using optString get "".
            innerObject.put("title", title);
            innerObject.put("price", price);
            innerObject.put("desc", desc);
            innerObject.put("img_url", imgUrl);
            innerObject.put("item_url", itemUrl);
            // The wrapper has exactly one key, the type, whose value is the inner object.
            mJsonObject.put(type, innerObject);
        } catch (JSONException e) {
            // On failure the error is printed and the wrapper is still returned, possibly empty.
            e.printStackTrace();
        }
        return mJsonObject;
    }
}
