/*
 * Carries one group-buy entry: order number, group id, status, goods details, prices and
 * participant counts, each behind a plain getter and setter pair. Every value is a String except
 * fight_count, so callers parse prices and counts themselves.
 */
package com.brinofen.app.bean.group;

import java.io.Serializable;

/**
 * 拼团 bean 类
 */
public class GrouponDataBean implements Serializable {
    
    private static final long serialVersionUID = -7154728319580396819L;
    
    /** 订单号*/
    private String order_sn;
    
    /** 群id*/
    private String circle_id;
    /** 状态*/
    private String status;
    
    private String goods_id;
    
    /** 人数(还缺几个人)*/
    private String fight_num;
    
    /** 商品信息*/
    private String goods_name;
    private String goods_photo;
    private String attr_string;
    /**
     * market_price is kept as text, so comparing it with sale_price needs a parse first, and an
     * empty or non-numeric value fails that parse.
     */
    private String market_price;
    
    /** 参团数*/
    private int fight_count;
    
    /** 距离差距*/
    private String user_shortfall;
    /**
     * Nothing here ties sale_price to market_price, so either may be null while the other is set.
     */
    private String sale_price;
    
    /**
     *  订单号
     * @return order_sn
     */
    public String getOrder_sn() {
        return order_sn;
    }

    /**
     * 订单号
     * @param order_sn 订单号
     */
    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * fight_num counts people but is a String, unlike the int fight_count, so a caller comparing
     * the two must convert it first.
     */
    public String getFight_num() {
        return fight_num;
    }

    public void setFight_num(String fight_num) {
        this.fight_num = fight_num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public void setGoods_photo(String goods_photo) {
        this.goods_photo = goods_photo;
    }

    public String getAttr_string() {
        return attr_string;
    }

    public void setAttr_string(String attr_string) {
        this.attr_string = attr_string;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    /**
     * As a primitive int, fight_count reads 0 when never set and cannot mark an absent value the
     * way the String fields do with null.
     */
    public int getFight_count() {
        return fight_count;
    }

    public void setFight_count(int fight_count) {
        this.fight_count = fight_count;
    }

    public String getUser_shortfall() {
        return user_shortfall;
    }

    public void setUser_shortfall(String user_shortfall) {
        this.user_shortfall = user_shortfall;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }
}
