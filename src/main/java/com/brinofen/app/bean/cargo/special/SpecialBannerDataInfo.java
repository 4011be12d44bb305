/*
 * Holds two lists that one JSON object carries side by side: special entries under "SpecialAll"
 * and slide entries under "banner". For Java serialization of this object to succeed, SpecialInfo
 * and SlideInfo must also be Serializable.
 */
package com.brinofen.app.bean.cargo.special;

import com.brinofen.app.bean.display.SlideInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: SpecialBannerDataInfo
 * @Description: B专题数据实体类
 */
public class SpecialBannerDataInfo implements Serializable {
    private static final long serialVersionUID = -2782172409731163827L;

    /**
     * JSON keys match case-sensitively, so this must equal the server's "SpecialAll" exactly or
     * the list stays null.
     */
    @SerializedName("SpecialAll")
    private List<SpecialInfo> specialInfos;

    /**
     * Filled independently of specialInfos; either list may be null while the other is set.
     */
    @SerializedName("banner")
    private List<SlideInfo> slideInfos;

    public List<SpecialInfo> getSpecialInfos() {
        return specialInfos;
    }

    public void setSpecialInfos(List<SpecialInfo> specialInfos) {
        this.specialInfos = specialInfos;
    }

    public List<SlideInfo> getSlideInfos() {
        return slideInfos;
    }

    public void setSlideInfos(List<SlideInfo> slideInfos) {
        this.slideInfos = slideInfos;
    }

    @Override
    public String toString() {
        return "SpecialBannerDataInfo [specialInfos=" + specialInfos + ", slideInfos=" + slideInfos + "]";
    }

}
