/*
 * Response wrapper for a special's goods list. It forwards size, clear and addAll to its
 * SpecialDataInfo, so a load-more response can be merged into the page already held.
 */
package com.brinofen.app.bean.cargo.special;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * @ClassName SpecialListInfo
 * @Description: <br>
 * 该类封装了专题界面的列表信息<br>
 * */
public class SpecialListInfo extends BaseBean {
    private static final long serialVersionUID = -8957208839711699914L;

    @SerializedName(value = "data")
    private SpecialDataInfo specialDataInfo;

    public SpecialDataInfo getSpecialDataInfo() {
        return specialDataInfo;
    }

    public void setSpecialDataInfo(SpecialDataInfo specialDataInfo) {
        this.specialDataInfo = specialDataInfo;
    }

    @Override
    public String toString() {
        return "SpecialListInfo [specialDataInfo=" + specialDataInfo + "]";
    }

    /**
     * Zero when "data" was absent or its goods list is null.
     */
    public int size() {
        return specialDataInfo != null ? specialDataInfo.size() : 0;
    }

    public void clear() {
        if (specialDataInfo != null) {
            specialDataInfo.clear();
        }
    }

    /**
     * Example: 20 held goods plus a next page of 20 gives 40, and the incoming page ends with 0. A
     * SpecialDataInfo created here has a null specailName, because only goods are copied across.
     */
    public void addAll(SpecialListInfo info) {
        if (null != info && null != info.getSpecialDataInfo()) {
            if (null == specialDataInfo) {
                specialDataInfo = new SpecialDataInfo();
            }
            specialDataInfo.addAll(info.getSpecialDataInfo());
            info.clear();
        }
    }

}
