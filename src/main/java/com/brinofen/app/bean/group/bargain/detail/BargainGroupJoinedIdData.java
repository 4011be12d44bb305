/*
 * Wraps one JSON response whose "data" object Gson places in a BargainGroupJoinedIdDatas. That
 * field is null when the key is missing.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 已参与的拼团Id记录实体类：打包
 * 
 */
public class BargainGroupJoinedIdData extends BaseBean {
	private static final long serialVersionUID = -3806625343157173063L;
	@SerializedName("data")
	private BargainGroupJoinedIdDatas bargainGroupJoinedIdDatas;

	public BargainGroupJoinedIdDatas getBargainGroupJoinedIdDatas() {
		return bargainGroupJoinedIdDatas;
	}

	public void setBargainGroupJoinedIdDatas(
			BargainGroupJoinedIdDatas bargainGroupJoinedIdDatas) {
		this.bargainGroupJoinedIdDatas = bargainGroupJoinedIdDatas;
	}

}
