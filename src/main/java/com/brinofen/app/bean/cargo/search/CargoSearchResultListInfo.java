/*
 * Wraps a CargoSearchResultDataInfo read from the "data" key inside the BaseBean envelope.
 * Clearing, merging and sizing are all delegated to that object, so one instance can keep
 * accumulating each newly loaded page.
 */
package com.brinofen.app.bean.cargo.search;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索列表信息
 * 
 */
public class CargoSearchResultListInfo extends BaseBean {

    private static final long serialVersionUID = 7586458912877506405L;

    @SerializedName("data")
    private CargoSearchResultDataInfo searchResultData;

    public CargoSearchResultDataInfo getSearchResultData() {
        return searchResultData;
    }

    public void setSearchResultData(CargoSearchResultDataInfo searchResultData) {
        this.searchResultData = searchResultData;
    }

    @Override
    public String toString() {
        return "CargoSearchResultListInfo [searchResultData=" + searchResultData + "]";
    }

    /**
     * 清理历史数据
     */
    public void clear() {
        if (null != this.searchResultData) {
            this.searchResultData.clear();
        }
    }

    /**
     * 添加数据
     * @param otherListInfo 搜索列表
     */
    public void addAll(CargoSearchResultListInfo otherListInfo) {
        if (null == otherListInfo || null == otherListInfo.getSearchResultData()) {
            return;
        }

        // The first merge creates an empty data object, so results can be added even when this
        // instance was never filled by Gson.
        if (null == this.searchResultData) {
            this.searchResultData = new CargoSearchResultDataInfo();
        }
        this.searchResultData.addAll(otherListInfo.getSearchResultData());
        // After this call the source's goods list is empty; the inner addAll has already cleared
        // it, and this call clears it too.
        otherListInfo.clear();
    }

    /**
     * 获取数据大小
     * @return int
     */
    public int size() {
        int size = 0;

        // A missing data object counts as 0 goods.
        if (null != this.searchResultData) {
            size = this.searchResultData.size();
        }

        return size;
    }

}
