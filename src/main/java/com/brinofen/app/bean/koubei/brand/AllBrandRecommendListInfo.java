/*
 * Binds the JSON "data" array to a BrandInfo list; addAll appends another instance's brands, takes
 * over its timing and attachment values, then empties it, and size reports 0 for a null list.
 */
package com.brinofen.app.bean.koubei.brand;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部推荐品牌 Bean 类
 */
public class AllBrandRecommendListInfo extends BaseBean {

	private static final long serialVersionUID = -6051084717746991020L;

	/** 口碑品牌 集合 */
	@SerializedName("data")
	private List<BrandInfo> brandRecommendList;

	public List<BrandInfo> getBrandRecommendList() {
		return brandRecommendList;
	}

	public void setBrandRecommendList(List<BrandInfo> brandRecommendList) {
		this.brandRecommendList = brandRecommendList;
	}

	@Override
	public String toString() {
		return "AllBrandRecommendListInfo [brandRecommendList="
				+ brandRecommendList
				+ "]";
	}

	public void clear() {
		if (brandRecommendList != null) {
			brandRecommendList.clear();
		}
	}
	
	public void addAll(AllBrandRecommendListInfo brandRecommendListInfo) {
		if (null != brandRecommendListInfo && null != brandRecommendListInfo.getBrandRecommendList()) {
			if(null == brandRecommendList) {
				brandRecommendList = new ArrayList<>();
			}
			// nowTime and attachmentPath are overwritten from the source only when its list is
			// non-null, so after merging page 2 they hold page 2's values.
			setNowTime(brandRecommendListInfo.getNowTime());
			brandRecommendList.addAll(brandRecommendListInfo.getBrandRecommendList());
			setAttachmentPath(brandRecommendListInfo.getAttachmentPath());
			// Clearing empties the source's list object while the copied items stay here; for
			// example, 10 held plus 10 merged gives size 20 here and 0 in the source.
			brandRecommendListInfo.clear();
		}
	}

	public int size() {
		if (brandRecommendList != null)
			return brandRecommendList.size();
		return 0;
	}
}
