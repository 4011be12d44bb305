/*
 * Holds a product shared in chat and converts it to and from JSON nested under a "product" key.
 * The six fields map to keys of the same name, except imgUrl and itemUrl, which are written and
 * read as "img_url" and "item_url". getJSONObject and getEntityFromJSONObject must keep these
 * names in step. ChatRowPictureTextProduct reads product messages through getEntityFromJSONObject.
 */
package com.brinofen.app.activity.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductMessageEntity {

    /**
     * 商品标题
     */
    private String title;
    /**
     * 商品当前的价格
     */
    private String curPrice;
    /**
     * 商品原始的的价格
     */
    private String orlPrice;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 商品图片
     */
    private String imgUrl;
    /**
     * 商品的链接
     */
    private String itemUrl;

    /**
     * The argument order puts curPrice before orlPrice; the parser passes them in this order.
     */
    public ProductMessageEntity(String title, String curPrice, String orlPrice, String productId, String imgUrl, String itemUrl) {
        super();
        this.title = title;
        this.curPrice = curPrice;
        this.orlPrice = orlPrice;
        this.productId = productId;
        this.imgUrl = imgUrl;
        this.itemUrl = itemUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public String getOrlPrice() {
        return orlPrice;
    }

    public void setOrlPrice(String orlPrice) {
        this.orlPrice = orlPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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
        JSONObject innerObject = new JSONObject();
        JSONObject mJsonObject = new JSONObject();
        try {
            // Output takes the form
            // {"product":{"title":…,"orlPrice":…,"curPrice":…,"productId":…,"img_url":…,"item_url":…}}.
            innerObject.put("title", title);
            innerObject.put("orlPrice", orlPrice);
            innerObject.put("curPrice", curPrice);
            innerObject.put("productId", productId);
            innerObject.put("img_url", imgUrl);
            // org.json drops a key whose value is null, so an entity with any null field writes
            // JSON that getEntityFromJSONObject cannot read back.
            innerObject.put("item_url", itemUrl);
            mJsonObject.put("product", innerObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject;
    }

    /**
     * 通过JSONObject构造一个entity
     *
     * @param object
     * @return
     */
    public static ProductMessageEntity getEntityFromJSONObject(JSONObject object) {
        try {
            // All six keys are required: a missing "product" object or any missing key throws
            // JSONException, which is logged and yields null, so callers skip the message.
            JSONObject innerObject = object.getJSONObject("product");

            String title = innerObject.getString("title");
            String orlPrice = innerObject.getString("orlPrice");
            String curPrice = innerObject.getString("curPrice");
            String productId = innerObject.getString("productId");
            String imgUrl = innerObject.getString("img_url");
            String itemUrl = innerObject.getString("item_url");
            // Prices stay as text, so curPrice "12.50" is kept as that string, not parsed as a
            // number.
            ProductMessageEntity entity = new ProductMessageEntity(title, curPrice, orlPrice, productId, imgUrl, itemUrl);
            entity.setCurPrice(curPrice);
            entity.setOrlPrice(orlPrice);
            entity.setImgUrl(imgUrl);
            entity.setTitle(title);
            entity.setItemUrl(itemUrl);
            entity.setProductId(productId);
            return entity;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
