/*
 * Holds the detail of one refund request: identifiers, store, status, amount, type, reason, the
 * available operations and the processing text. Each camelCase field is tied to a snake_case JSON
 * key by @SerializedName, so Gson fills it from that key; operate alone has no annotation and is
 * read from the key "operate". Fields missing from the JSON stay null, and all values are stored
 * as given.
 */
package com.brinofen.app.bean.profile.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RefundDetailInfo implements Serializable {

    private static final long serialVersionUID = 2467692551175135054L;

    
    @SerializedName("refund_sn")
    private String refundSn;
    @SerializedName("order_sn")
    private String orderSn;
    @SerializedName("store_id")
    private String storeId;
    @SerializedName("refund_status")
    private String refundStatus;
    /**
     * Kept as a String, so a value such as "10.00" keeps its trailing zeros exactly as sent.
     */
    @SerializedName("refund_amount")
    private String refundAmount;
    /**
     * create_time is also kept as raw text; no date parsing happens here.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("refund_type")
    private String refundType;
    @SerializedName("store_name")
    private String storeName;
    @SerializedName("refund_reason")
    private String refundReason;
    @SerializedName("refund_type_desc")
    private String refundTypeDesc;
    /**
     * Gson fills a List<String> from a JSON array of strings; a non-array value under this key
     * makes parsing throw a JsonSyntaxException.
     */
    private List<String> operate;
    @SerializedName("process_desc")
    private String processDesc;
    /**
     * The JSON key process_beizhu differs from the field name, so a search for either name must
     * use the right one; the list is null when the key is absent.
     */
    @SerializedName("process_beizhu")
    private List<String> processRemark;

    public String getRefundSn() {
        return refundSn;
    }

    public void setRefundSn(String refundSn) {
        this.refundSn = refundSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundTypeDesc() {
        return refundTypeDesc;
    }

    public void setRefundTypeDesc(String refundTypeDesc) {
        this.refundTypeDesc = refundTypeDesc;
    }

    public List<String> getOperate() {
        return operate;
    }

    public void setOperate(List<String> operate) {
        this.operate = operate;
    }

    public String getProcessDesc() {
        return processDesc;
    }

    public void setProcessDesc(String processDesc) {
        this.processDesc = processDesc;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object.
     */
    public List<String> getProcessRemark() {
        return processRemark;
    }

    public void setProcessRemark(List<String> processRemark) {
        this.processRemark = processRemark;
    }

    /**
     * Concatenates every field; lists print through their own toString, for example [a, b], and
     * null fields print as null.
     */
    @Override
    public String toString() {
        return "RefundDetailInfo [refundSn=" + refundSn + ", orderSn=" + orderSn + ", storeId=" + storeId + ", refundStatus=" + refundStatus + ", refundAmount=" + refundAmount + ", createTime=" + createTime + ", refundType="
                + refundType + ", storeName=" + storeName + ", refundReason=" + refundReason + ", refundTypeDesc=" + refundTypeDesc + ", operate=" + operate + ", processDesc=" + processDesc + ", processRemark=" + processRemark
                + "]";
    }
    
}
