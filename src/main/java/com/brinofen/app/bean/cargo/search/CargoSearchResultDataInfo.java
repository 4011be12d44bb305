/*
 * Holds one page of goods search results from the "list" key, together with the "total" count. It
 * can also collect several pages: addAll appends another page's goods and then empties that page,
 * and size reports how many goods have been loaded so far.
 */
package com.brinofen.app.bean.cargo.search;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果信息
 * 
 */
public class CargoSearchResultDataInfo implements Serializable {

    private static final long serialVersionUID = 1499839503525724042L;

    @SerializedName("list")
    private List<GoodsInfo> searchGoodInfos;

    /**
     * The server's total is stored here and is not changed by addAll or clear, so it can differ
     * from size().
     */
    @SerializedName("total")
    private int goodCount;

    public List<GoodsInfo> getSearchGoodInfos() {
        return searchGoodInfos;
    }

    public void setSearchGoodInfos(List<GoodsInfo> searchGoodInfos) {
        this.searchGoodInfos = searchGoodInfos;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    @Override
    public String toString() {
        return "CargoSearchResultDataInfo [searchGoodInfos=" + searchGoodInfos + ", goodCount=" + goodCount + "]";
    }

    /**
     * 清理历史数据
     */
    public void clear() {
        if (null != this.searchGoodInfos) {
            this.searchGoodInfos.clear();
        }
    }

    /**
     * 添加数据对象
     * @param otherDataInfo 搜索数据
     */
    public void addAll(CargoSearchResultDataInfo otherDataInfo) {
        if (null == otherDataInfo || null == otherDataInfo.getSearchGoodInfos()) {
            return;
        }

        // A first merge into an object that has no list yet creates an empty ArrayList to receive
        // the goods.
        if (null == this.searchGoodInfos) {
            this.searchGoodInfos = new ArrayList<GoodsInfo>();
        }
        this.searchGoodInfos.addAll(otherDataInfo.getSearchGoodInfos());
        otherDataInfo.clear();
    }

    /**
     * 获取数据大小
     * @return int
     */
    public int size() {
        // Returns 0 when no list has been parsed or set, so callers need no null check; for
        // example, after merging pages of 20 and 15 goods it returns 35.
        int size = 0;

        if (null != this.searchGoodInfos) {
            size = this.searchGoodInfos.size();
        }

        return size;
    }

}
