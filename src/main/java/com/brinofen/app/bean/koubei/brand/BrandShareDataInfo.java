/*
 * Holds one brand's details and its share list, read from JSON key "share", with size, clear and
 * addAll over that list. shareNum and produceNum are stored as received and not derived from the
 * list, so size() may differ from shareNum. addAll moves a source's shares here and empties the
 * source's list, changing no scalar field.
 */
package com.brinofen.app.bean.koubei.brand;

import com.brinofen.app.bean.display.ShareInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandShareDataInfo implements Serializable {

	private static final long serialVersionUID = 3780435938557348013L;

	/** 品牌名称 */
	private String name;

	/** 品牌logo */
	private String img;

	/** 品牌分享 */
	@SerializedName("share")
	private List<ShareInfo> shareInfos;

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

	public List<ShareInfo> getShareInfos() {
		return shareInfos;
	}

	public void setShareInfos(List<ShareInfo> shareInfos) {
		this.shareInfos = shareInfos;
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
		return "BrandShareDataInfo [name=" + name + ", img=" + img + ", brandId=" + brandId + ", brandDes=" + brandDes
		                + ", shareNum=" + shareNum + ", produceNum=" + produceNum + ", nameCn=" + nameCn
		                + ", shareInfos=" + shareInfos + "]";
	}

	/**
	 * Counts only the shares held in memory and returns 0 rather than failing when the list is
	 * null.
	 */
	public int size() {
		if (shareInfos != null) {
			return shareInfos.size();
		} else {
			return 0;
		}
	}

	/**
	 * Clears in place, so a list object already handed out by getShareInfos is emptied as well.
	 */
	public void clear() {
		if (shareInfos != null) {
			shareInfos.clear();
		}
	}

	public void addAll(BrandShareDataInfo brandShareDataInfo) {
		if (null != brandShareDataInfo && null != brandShareDataInfo.getShareInfos()) {
			if (null == shareInfos) {
				// A new list is built instead of taking the source's list, since that list is
				// cleared right after and would lose the copied shares.
				shareInfos = new ArrayList<>();
			}
			shareInfos.addAll(brandShareDataInfo.getShareInfos());
			brandShareDataInfo.clear();
		}
	}

}
