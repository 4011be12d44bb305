/*
 * Top-level response for the combined banner-and-specials payload: BaseBean fields plus a "data"
 * object parsed into SpecialBannerDataInfo.
 */
package com.brinofen.app.bean.cargo.special;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * @ClassName SpecialBannerInfo
 * @Description: 专题界面B专题数据
 * */
public class SpecialBannerInfo extends BaseBean {
    /**
     * Same value as SpecialBannerDataInfo's, which is harmless because each class checks only its
     * own UID.
     */
    private static final long serialVersionUID = -2782172409731163827L;

    @SerializedName("data")
    private SpecialBannerDataInfo dataInfo;

    public SpecialBannerDataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(SpecialBannerDataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    @Override
    public String toString() {
        return "SpecialBannerInfo [dataInfo=" + dataInfo + "]";
    }

}
