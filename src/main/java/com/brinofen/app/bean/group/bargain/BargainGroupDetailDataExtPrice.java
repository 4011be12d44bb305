/*
 * One price tier of a bargain detail, holding a participant count, a price cut and a description
 * as Strings behind plain getters and setters.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;

/**
 *
 * 说明：砍单详情extprice
 *
 */
public class BargainGroupDetailDataExtPrice implements Serializable {
    private static final long serialVersionUID = 6980857710054979744L;
    /**
     * join_num and cheap_price are text, so parse both before any arithmetic or comparison.
     */
    private String join_num;
    private String cheap_price;
    private String desc;

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public String getCheap_price() {
        return cheap_price;
    }

    public void setCheap_price(String cheap_price) {
        this.cheap_price = cheap_price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
