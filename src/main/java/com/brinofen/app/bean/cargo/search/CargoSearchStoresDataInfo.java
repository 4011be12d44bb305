/*
 * Carries a store search result: the stores listed under the "list" key as BestShopListInfo items,
 * plus the "total" count, which is kept in goodCount. There are no merge, clear or size helpers
 * here, so anyone who reads the list has to handle a null value when the key is absent.
 */
package com.brinofen.app.bean.cargo.search;

import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索店铺结果信息
 * 
 */
public class CargoSearchStoresDataInfo implements Serializable {

    private static final long serialVersionUID = 1499839503525724042L;

    @SerializedName("list")
    private List<BestShopListInfo> searchStoreInfos;

    @SerializedName("total")
    private int goodCount;

    public List<BestShopListInfo> getSearchStoreInfos() {
        return searchStoreInfos;
    }

    public void setSearchStoreInfos(List<BestShopListInfo> searchStoreInfos) {
        this.searchStoreInfos = searchStoreInfos;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }
    
    
}
