/*
 * One page of goods for a special, with its name, plus helpers for paged loading. The addAll
 * method moves another page's goods onto the end of this one and then empties the source. The size
 * and clear methods treat a null list as empty, so callers need no null checks.
 */
package com.brinofen.app.bean.cargo.special;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName SpecialDataInfo
 * @Description: 专题商品内容实体封装类
 * */
public class SpecialDataInfo implements Serializable {
    private static final long serialVersionUID = 1396235037987114963L;

    @SerializedName("new_special")
    private List<GoodsInfo> goodsInfos;

    /**
     * The JSON key and the field keep this exact spelling; changing the key string breaks the
     * mapping to the server's data.
     */
    @SerializedName("specail_name")
    private String specailName;

    public List<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    @Override
    public String toString() {
        return "SpecialDataInfo [goodsInfos=" + goodsInfos + ", specailName=" + specailName + "]";
    }

    public String getSpecailName() {
        return specailName;
    }

    public void setSpecailName(String specailName) {
        this.specailName = specailName;
    }

    /**
     * Returns zero when the list is null, for example when "new_special" is missing.
     */
    public int size() {
        return goodsInfos != null ? goodsInfos.size() : 0;
    }

    public void clear() {
        if (goodsInfos != null) {
            goodsInfos.clear();
        }
    }

    /**
     * Example: this holds 10 goods and info holds 5, giving 15 here and 0 in info. If info or its
     * list is null, nothing changes and the source is not cleared. The source list is cleared in
     * place, so anyone still holding that list object sees it emptied.
     */
    public void addAll(SpecialDataInfo info) {
        if (null != info && null != info.getGoodsInfos()) {
            if (null == goodsInfos) {
                goodsInfos = new ArrayList<GoodsInfo>();
            }
            goodsInfos.addAll(info.getGoodsInfos());
            info.clear();
        }
    }

}
