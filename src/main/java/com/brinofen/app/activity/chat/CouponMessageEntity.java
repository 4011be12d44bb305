/*
 * Holds the fields of a coupon chat message and converts them to and from JSON. getJSONObject
 * nests the five fields under a "coupon" key, and getEntityFromJSONObject reads the same five key
 * names back. An object written by one can therefore be read by the other as long as no field is
 * null.
 */
package com.brinofen.app.activity.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponMessageEntity {

    /**
     * 优惠券链接
     */
    private String couponLink;
    /**
     * 优惠券名字
     */
    private String couponName;
    /**
     * 优惠券有效时间
     */
    private String couponTime;
    /**
     * 优惠券的店铺logo
     */
    private String storeLogo;
    /**
     * 优惠券的店铺名称
     */
    private String storeName;

    public CouponMessageEntity(String couponLink, String couponName, String couponTime, String storeLogo, String storeName) {
        this.couponLink = couponLink;
        this.couponName = couponName;
        this.couponTime = couponTime;
        this.storeLogo = storeLogo;
        this.storeName = storeName;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponTime() {
        return couponTime;
    }

    public void setCouponTime(String couponTime) {
        this.couponTime = couponTime;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * 创建一个json数据
     **/
    public JSONObject getJSONObject() {
        // Output takes the form
        // {"coupon":{"couponLink":…,"couponName":…,"couponTime":…,"storeLogo":…,"storeName":…}}.
        JSONObject innerObject = new JSONObject();
        JSONObject mJsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null field leaves its key out of the
            // output and a later read of that object fails.
            innerObject.put("couponLink", couponLink);
            innerObject.put("couponName", couponName);
            innerObject.put("couponTime", couponTime);
            innerObject.put("storeLogo", storeLogo);
            innerObject.put("storeName", storeName);
            mJsonObject.put("coupon", innerObject);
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
    public static CouponMessageEntity getEntityFromJSONObject(JSONObject object) {
        try {
            // A missing "coupon" object or any missing key among the five throws JSONException,
            // which is logged and turns into a null result; non-string values are returned as
            // their text form.
            JSONObject innerObject = object.getJSONObject("coupon");

            String couponLink = innerObject.getString("couponLink");
            String couponName = innerObject.getString("couponName");
            String couponTime = innerObject.getString("couponTime");
            String storeLogo = innerObject.getString("storeLogo");
            String storeName = innerObject.getString("storeName");

            CouponMessageEntity entity = new CouponMessageEntity(couponLink, couponName, couponTime, storeLogo, storeName);
            entity.setCouponLink(couponLink);
            entity.setCouponName(couponName);
            entity.setCouponTime(couponTime);
            entity.setStoreLogo(storeLogo);
            entity.setStoreName(storeName);
            return entity;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
