/*
 * Wraps one JSON response: Gson maps its "data" object into a BargainGroupGoodsDatas, held in the
 * only field besides the version id.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 拼团活动下的商品实体类：打包
 * 
 */
public class BargainGroupGoodsData extends BaseBean {
	private static final long serialVersionUID = 8854608576057144455L;
	@SerializedName("data")
	private BargainGroupGoodsDatas bargainGroupGoodsDatas;

	public BargainGroupGoodsDatas getBargainGroupGoodsDatas() {
		return bargainGroupGoodsDatas;
	}

	public void setBargainGroupGoodsDatas(
			BargainGroupGoodsDatas bargainGroupGoodsDatas) {
		this.bargainGroupGoodsDatas = bargainGroupGoodsDatas;
	}

}
