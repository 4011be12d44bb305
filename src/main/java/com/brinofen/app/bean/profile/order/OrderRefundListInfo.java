/*
 * Describes one row of a refund list: the refund request, its order, the store and the goods line
 * it covers, plus display text such as photo, attributes and a status description. Values are
 * stored as received. Only goods_num and order_goods_price are primitives, so they read 0 and 0.0
 * when never set, while every other field reads null. toString serves logging.
 */
package com.brinofen.app.bean.profile.order;

import java.io.Serializable;

/**
 * Implements Serializable with a fixed serialVersionUID, so instances written by Java
 * serialization can be read back as long as the field layout stays compatible.
 */
public class OrderRefundListInfo implements Serializable {

    private static final long serialVersionUID = 2399448685794155265L;

    /**
     * order_type and source_id are the only fields toString leaves out, so they never appear in
     * its log output.
     */
    private String order_type;
    /** 退款申请状态 */
    private String refund_status;
    /** 退款申请单号 */
    private String refund_sn;
    /** 订单编号 */
    private String order_sn;
    /** 商家ID */
    private String store_id;
    /** 商品货品ID */
    private String product_id;
    /** 商品ID */
    private String goods_id;

    private String source_id;
    private String store_name;
    /** 货品属性，组合属性标题如：颜色：玫瑰红；尺码：L */
    private String attr_string;
    /** 货品主图 */
    private String goods_photo;
    /** 货品单价 */
    private double order_goods_price;
    /** 货品数量 */
    private int goods_num;
    /** 商品名称 */
    private String goods_name;
    /** 退款申请金额 */
    private String refund_amount;
    /** 商家头像 */
    private String store_logo;
    /** 退款申请状态描述内容 */
    private String status_desc;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public void setRefund_sn(String refund_sn) {
        this.refund_sn = refund_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * The status is raw text; status_desc holds the readable form, and this class does not link
     * the two.
     */
    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getAttr_string() {
        return attr_string;
    }

    public void setAttr_string(String attr_string) {
        this.attr_string = attr_string;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public void setGoods_photo(String goods_photo) {
        this.goods_photo = goods_photo;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    /**
     * Returns the primitive count, so callers cannot tell a missing value from a real 0.
     */
    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    /**
     * The same holds for the price: an absent value and 0.0 look alike.
     */
    public double getOrder_goods_price() {
        return order_goods_price;
    }

    public void setOrder_goods_price(double order_goods_price) {
        this.order_goods_price = order_goods_price;
    }

    /**
     * Builds one line by concatenation; null fields print as "null", goods_num prints as a plain
     * int, and order_goods_price goes through Double.toString, so 25 shows as 25.0.
     */
    @Override
    public String toString() {
        return "OrderRefundListInfo [refund_sn=" + refund_sn + ", order_sn=" + order_sn + ", store_id=" + store_id + ", store_name=" + store_name + ", refund_status=" + refund_status + ", product_id=" + product_id + ", goods_name="
                + goods_name + ", goods_id=" + goods_id + ", attr_string=" + attr_string + ", goods_photo=" + goods_photo + ", goods_num=" + goods_num + ", refund_amount=" + refund_amount + ", store_logo=" + store_logo
                + ", status_desc=" + status_desc + ", order_goods_price=" + order_goods_price + "]";
    }
}
