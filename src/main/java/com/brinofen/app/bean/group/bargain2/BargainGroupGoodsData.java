/*
 * Wraps the single-goods response of a group bargain, binding the JSON key data to one
 * BargainGroupGoodsDatas.
 */
package com.brinofen.app.bean.group.bargain2;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * @ClassName: BargainGroupGoodsData
 * @Description: 团购砍价 单品信息
 *
 */
public class BargainGroupGoodsData extends BaseBean {
	private static final long serialVersionUID = 8854608576057144455L;
	/**
	 * Changing this annotation value breaks the mapping; renaming the field does not.
	 */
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
