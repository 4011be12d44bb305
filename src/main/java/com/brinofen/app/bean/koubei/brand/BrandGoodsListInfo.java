/*
 * Binds JSON "data" to one BrandGoodsDataInfo; size, clear and addAll pass through to it and treat
 * a null payload as empty.
 */
package com.brinofen.app.bean.koubei.brand;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class BrandGoodsListInfo extends BaseBean {

    private static final long serialVersionUID = -3670227505270559253L;
    
    /** 品牌信息 */
    @SerializedName("data")
    private BrandGoodsDataInfo saleBrandDataInfo;

    public BrandGoodsDataInfo getSaleBrandDataInfo() {
        return saleBrandDataInfo;
    }

    public void setSaleBrandDataInfo(BrandGoodsDataInfo saleBrandDataInfo) {
        this.saleBrandDataInfo = saleBrandDataInfo;
    }

    @Override
    public String toString() {
        return "SaleBrandInfo [saleBrandDataInfo=" + saleBrandDataInfo + "]";
    }
    
    public int size() {
        if (saleBrandDataInfo != null) {
            return saleBrandDataInfo.size();
        } else {
            return 0;
        }
    }

    public void clear() {
        if (saleBrandDataInfo != null) {
            saleBrandDataInfo.clear();
        }
    }

    public void addAll(BrandGoodsListInfo brandGoodsListInfo) {
        if (null != brandGoodsListInfo && null != brandGoodsListInfo.getSaleBrandDataInfo()) {
            if(null == saleBrandDataInfo) {
                // A fresh BrandGoodsDataInfo starts with null name, id and zero totals; only the
                // goods list is merged into it, so the source's brand details are not carried
                // over.
                saleBrandDataInfo = new BrandGoodsDataInfo();
            }
            // The inner addAll empties the source's goods list, so the source wrapper reports size
            // 0 afterward while its brand fields remain.
            saleBrandDataInfo.addAll(brandGoodsListInfo.getSaleBrandDataInfo());
        }
    }

}
