/*
 * Binds JSON "data" to a BrandShareDataInfo and forwards size, clear and addAll to it, with a null
 * payload counting as size 0.
 */
package com.brinofen.app.bean.koubei.brand;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class BrandShareListInfo extends BaseBean {

	private static final long serialVersionUID = -7528440193583411571L;

	/** 品牌下的分享 */
	@SerializedName("data")
	private BrandShareDataInfo brandShareDataInfo;

	public BrandShareDataInfo getBrandShareDataInfo() {
		return brandShareDataInfo;
	}

	public void setBrandShareDataInfo(BrandShareDataInfo brandShareDataInfo) {
		this.brandShareDataInfo = brandShareDataInfo;
	}

	public int size() {
		if (brandShareDataInfo != null) {
			return brandShareDataInfo.size();
		} else {
			return 0;
		}
	}

	public void clear() {
		if (brandShareDataInfo != null) {
			brandShareDataInfo.clear();
		}
	}

	public void addAll(BrandShareListInfo brandShareListInfo) {
		if (null != brandShareListInfo && null != brandShareListInfo.getBrandShareDataInfo()) {
			if (null == brandShareDataInfo) {
				// The new holder gets only the merged share list; the source's brand name, id and
				// totals stay unset here.
				brandShareDataInfo = new BrandShareDataInfo();
			}
			brandShareDataInfo.addAll(brandShareListInfo.getBrandShareDataInfo());
		}
	}

}
