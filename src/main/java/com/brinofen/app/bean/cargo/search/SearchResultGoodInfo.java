/*
 * Describes one goods item in a search result as Gson maps it: ids, name, store, stock counts, add
 * time, picture path, status and two integer flags. The constants give the expected values for
 * isBonded and isTeMai, but nothing here checks the flags against them.
 */
package com.brinofen.app.bean.cargo.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 搜索货品信息
 * 
 */
public class SearchResultGoodInfo implements Serializable {

    private static final long serialVersionUID = -2446314037088918951L;

    /**
     * Values for isBonded; a missing key leaves 0, which matches neither constant.
     */
    public final static int IS_BONDED = 1;
    public final static int IS_NORMAL = 2;

    /**
     * Values for isTeMai; a missing key leaves 0, the same as IS_NO_TEMAI.
     */
    public final static int IS_NO_TEMAI = 0;
    public final static int IS_TEMAI = 1;
    
    @SerializedName("gid")
    private String goodId;

    @SerializedName("name")
    private String goodName;

    @SerializedName("store_id")
    private String storeId;

    @SerializedName("is_bonded")
    private int isBonded;

    @SerializedName("total_stock")
    private int totalStock;

    /**
     * Both stock counts are stored exactly as sent, and nothing here relates surplusStock to
     * totalStock.
     */
    @SerializedName("surplus_stock")
    private int surplusStock;

    @SerializedName("addtime")
    private String addTime;

    @SerializedName("photo")
    private String picPath;

    /**
     * status has no annotation, so it is read from the "status" key; none of its values are
     * defined in this class.
     */
    private int status;

    @SerializedName("is_temai")
    private int isTeMai;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getIsBonded() {
        return isBonded;
    }

    public void setIsBonded(int isBonded) {
        this.isBonded = isBonded;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public int getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(int surplusStock) {
        this.surplusStock = surplusStock;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsTeMai() {
        return isTeMai;
    }

    public void setIsTeMai(int isTeMai) {
        this.isTeMai = isTeMai;
    }

    @Override
    public String toString() {
        // goodId is not printed, so two different items can produce the same text.
        return "SearchResultGoodInfo [goodName=" + goodName + ", storeId=" + storeId + ", isBonded=" + isBonded
                + ", totalStock=" + totalStock + ", surplusStock=" + surplusStock + ", addTime=" + addTime
                + ", picPath=" + picPath + ", status=" + status + ", isTeMai=" + isTeMai + "]";
    }

}
