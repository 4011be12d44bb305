/*
 * Gson maps the response's "data" array into a list of SpecialInfo entries, alongside whatever
 * BaseBean holds. The banner-named accessors read and write that same list.
 */
package com.brinofen.app.bean.cargo.special;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @ClassName: CargoSpecialAllListInfo
 * @Description: 全部专题列表实体类
 * */
public class CargoSpecialAllListInfo extends BaseBean {
    private static final long serialVersionUID = -4774863994926819573L;

    @SerializedName("data")
    private List<SpecialInfo> specialInfos;

    /**
     * Returns the full list parsed from "data", not a banner subset, or null when the key was
     * absent.
     */
    public List<SpecialInfo> getSpecialBannerListInfo() {
        return specialInfos;
    }

    public void setSpecialBannerListInfo(List<SpecialInfo> specialInfos) {
        this.specialInfos = specialInfos;
    }

    @Override
    public String toString() {
        return "CargoSpecialAllBannerListInfo [specialInfos=" + specialInfos + "]";
    }

}
