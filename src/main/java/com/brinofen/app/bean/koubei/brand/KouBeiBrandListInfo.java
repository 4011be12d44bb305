/*
 * Binds the JSON "data" array to a BrandInfo list, with clear and addAll for appending later
 * pages; unlike AllBrandRecommendListInfo, its addAll copies no BaseBean fields.
 */
package com.brinofen.app.bean.koubei.brand;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KouBeiBrandListInfo extends BaseBean {

	private static final long serialVersionUID = 7848953876735192471L;

	/** 口碑品牌 集合 */
	@SerializedName("data")
	private List<BrandInfo> brandInfos;

	public List<BrandInfo> getBrandInfos() {
		return brandInfos;
	}

	public void setBrandInfos(List<BrandInfo> brandInfos) {
		this.brandInfos = brandInfos;
	}

	@Override
	public String toString() {
		return "KouBeiBrandListInfo [brandInfos="
				+ brandInfos
				+ "]";
	}

	public void clear() {
		if (brandInfos != null) {
			brandInfos.clear();
		}
	}

	public void addAll(KouBeiBrandListInfo koubeiBrandListInfo) {
		if (null != koubeiBrandListInfo && null != koubeiBrandListInfo.getBrandInfos()) {
			if(null == brandInfos) {
				brandInfos = new ArrayList<>();
			}
			brandInfos.addAll(koubeiBrandListInfo.getBrandInfos());
			// Afterward the source reports an empty list while its items remain here; for example,
			// 15 held plus 5 merged gives 20.
			koubeiBrandListInfo.clear();
		}
	}

}
