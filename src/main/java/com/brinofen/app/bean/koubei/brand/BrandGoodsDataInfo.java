/*
 * Holds one brand's details (name, logo, id, description, Chinese name, share and product totals)
 * plus its product list under JSON key "product". Nothing here derives produceNum or shareNum from
 * the list, so they can differ from size(), which counts only loaded goods. addAll moves another
 * instance's goods into this list and empties that instance's list, leaving every scalar field
 * here untouched.
 */
package com.brinofen.app.bean.koubei.brand;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandGoodsDataInfo implements Serializable {

    private static final long serialVersionUID = 5726011462695020172L;

    /** 品牌名称 */
    private String name;

    /** 品牌logo */
    private String img;

    /** 品牌商品  */
    @SerializedName("product")
    private List<GoodsInfo> goodsInfos;

    /** 品牌id */
    @SerializedName("brand_id")
    private String brandId;

    /** 品牌描述 */
    @SerializedName("brand_des")
    private String brandDes;

    /** 总共分享数量 */
    @SerializedName("share_num")
    private int shareNum;

    /** 总共商品数量 */
    @SerializedName("product_num")
    private int produceNum;

    /** 品牌中文名 */
    @SerializedName("name_cn")
    private String nameCn;
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getProduceNum() {
        return produceNum;
    }

    public void setProduceNum(int produceNum) {
        this.produceNum = produceNum;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    @Override
    public String toString() {
        return "SaleBrandDataInfo [name=" + name + ", img=" + img + ", brandId="+ brandId 
                            + ", brandDes=" + brandDes + ", shareNum=" + shareNum + ", produceNum=" + produceNum 
                            + ", nameCn=" + nameCn + ", goodsInfos=" + goodsInfos + "]";
    }
    
    /**
     * Counts the goods held now, 0 when the list was never set; after merging two pages of 20 it
     * returns 40.
     */
    public int size() {
        if (goodsInfos != null) {
            return goodsInfos.size();
        } else {
            return 0;
        }
    }
    
    /**
     * Empties the list in place rather than nulling it, so any other holder of the same list
     * reference sees it empty too.
     */
    public void clear(){
        if (goodsInfos != null) {
            goodsInfos.clear();
        }
    }
    
    public void addAll(BrandGoodsDataInfo brandGoodsDataInfo) {
        // Does nothing when the source or its goods list is null, so a page without a "product"
        // key leaves this list as it was.
        if (null != brandGoodsDataInfo && null != brandGoodsDataInfo.getGoodsInfos()) {
            if(null == goodsInfos) {
                goodsInfos = new ArrayList<>();
            }
            goodsInfos.addAll(brandGoodsDataInfo.getGoodsInfos());
            // Passing this object as its own source ends with an empty list, because the appended
            // goods are then cleared from that same list.
            brandGoodsDataInfo.clear();
        }
    }
}
