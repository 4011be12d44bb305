/*
 * Wraps one JSON response: Gson places its "data" object in a BargainGroupRankingListDatas, which
 * is reached only through the getter and setter here.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class BargainGroupRankingListData extends BaseBean {
	private static final long serialVersionUID = 598835791451531806L;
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
