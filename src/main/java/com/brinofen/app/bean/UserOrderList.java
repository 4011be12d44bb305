/*
 * Represents an order-list response: envelope fields plus a list of entries, each pairing a list
 * of goods with one order's info. All fields are public and mutable, with no accessors.
 */
package com.brinofen.app.bean;

import java.util.List;

public class UserOrderList {

    public String attachment_path;
    public String message;
    public String now_time;
    public String status;

    public List<UserData> data;

    /**
     * These are non-static inner classes, so each instance is tied to an enclosing UserOrderList.
     */
    public class UserData {
        public List<UserGood> goods;
        public OrderInfo order_info;


    }
    public class OrderInfo{
        public String add_time;
        public String order_amount;//总价
        public String order_sn;
        public String order_status;
        public String pay_id;
        public String store_id;
        public String store_name;
        public String wangwang;
    }

    public class UserGood{
        public String code;
        public String goods_id;
        public String goods_name;
        public int goods_num;
        public String photo;
        // 商品价格
        public float price;
        public String source_id;
    }
}
