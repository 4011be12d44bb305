/*
 * Wraps a bargain ranking list response, binding the JSON key data to one
 * BargainGroupRankingListDatas.
 */
package com.brinofen.app.bean.group.bargain2;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * @ClassName: BargainGroupRankingListData
 * @Description: 砍单排行榜信息
 *
 */
public class BargainGroupRankingListData extends BaseBean {
	private static final long serialVersionUID = 598835791451531806L;
	/**
	 * The mapping depends on the annotation value data, not on this field's name.
	 */
	@SerializedName("data")
	private BargainGroupRankingListDatas bargainGroupRankingListDatas;

	public BargainGroupRankingListDatas getBargainGroupRankingListDatas() {
		return bargainGroupRankingListDatas;
	}

	public void setBargainGroupRankingListDatas(
			BargainGroupRankingListDatas bargainGroupRankingListDatas) {
		this.bargainGroupRankingListDatas = bargainGroupRankingListDatas;
	}
}
