/*
 * Carries what is needed to settle a bargain order from one store: coupons, shipping address,
 * store identity, fee values and the goods list. Types are mixed, since normal_free and
 * bonded_free are doubles while shipping_fee is a String, so callers handle them differently. All
 * access is plain get and set with no checks or derived values.
 */
package com.brinofen.app.bean.group.bargain;

import com.brinofen.app.bean.CouponData;
import com.brinofen.app.bean.UserAddress;

import java.io.Serializable;
import java.util.List;

public class BargainGroupSetAccountData implements Serializable {
    private static final long serialVersionUID = -7073332110150436241L;
    /**
     * Coupon list stored by reference; the getter returns the same object.
     */
    private List<CouponData> coupon;
    private String wangwang;
    /**
     * Null until set; has_address is a separate String and is not kept in step with this field.
     */
    private UserAddress userAddress;
    private String store_id;
    /**
     * A primitive double reads 0.0 when never set, which cannot be told apart from a real zero;
     * the same holds for bonded_free.
     */
    private double normal_free;
    private double bonded_free;
    private String logo;
    private String store_name;
    /**
     * Flag held as text; its value is not checked against userAddress.
     */
    private String has_address;
    /**
     * Text, unlike the two doubles above, so parse it before adding it to them.
     */
    private String shipping_fee;
    /**
     * Goods list stored and returned as the same reference.
     */
    private List<BargainGroupSetAccountDataGood> goods;

    public List<CouponData> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponData> coupon) {
        this.coupon = coupon;
    }

    public String getWangwang() {
        return wangwang;
    }

    public void setWangwang(String wangwang) {
        this.wangwang = wangwang;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public double getNormal_free() {
        return normal_free;
    }

    public void setNormal_free(double normal_free) {
        this.normal_free = normal_free;
    }

    public double getBonded_free() {
        return bonded_free;
    }

    public void setBonded_free(double bonded_free) {
        this.bonded_free = bonded_free;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getHas_address() {
        return has_address;
    }

    public void setHas_address(String has_address) {
        this.has_address = has_address;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public List<BargainGroupSetAccountDataGood> getGoods() {
        return goods;
    }

    public void setGoods(List<BargainGroupSetAccountDataGood> goods) {
        this.goods = goods;
    }
}
