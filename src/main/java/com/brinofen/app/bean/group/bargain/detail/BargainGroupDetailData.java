/*
 * Wraps one JSON response: Gson reads its "data" object into a BargainGroupDetailDatas, which the
 * getter returns and the setter replaces.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 拼团活动详情实体类：打包
 *
 */
public class BargainGroupDetailData extends BaseBean {
	private static final long serialVersionUID = -6703491992926358592L;
	/**
	 * The field has the same name as its type. The setter's lowercase parameter is what keeps the
	 * assignment aimed at this field.
	 */
	@SerializedName("data")
	private BargainGroupDetailDatas BargainGroupDetailDatas;
	public BargainGroupDetailDatas getBargainGroupDetailDatas() {
		return BargainGroupDetailDatas;
	}
	public void setBargainGroupDetailDatas(
			BargainGroupDetailDatas bargainGroupDetailDatas) {
		BargainGroupDetailDatas = bargainGroupDetailDatas;
	}
}
