/*
 * Wraps a CargoSearchStoresDataInfo read from the "data" key inside the BaseBean envelope. It is a
 * plain holder with no merge or clear logic, and its data field stays null when the response has
 * no "data" key.
 */
package com.brinofen.app.bean.cargo.search;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索店铺信息
 * 
 */
public class CargoSearchStoresInfo extends BaseBean {

    private static final long serialVersionUID = 7586458912877506405L;

    @SerializedName("data")
    private CargoSearchStoresDataInfo searchResultData;

    public CargoSearchStoresDataInfo getSearchResultData() {
        return searchResultData;
    }

    public void setSearchResultData(CargoSearchStoresDataInfo searchResultData) {
        this.searchResultData = searchResultData;
    }

   
}
