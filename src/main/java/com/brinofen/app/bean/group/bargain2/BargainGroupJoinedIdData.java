/*
 * Wraps the response listing bargain ids the user has joined, binding the JSON key data to one
 * BargainGroupJoinedIdDatas.
 */
package com.brinofen.app.bean.group.bargain2;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * @ClassName: BargainGroupJoinedIdData
 * @Description: 用户已参与的砍价ID信息
 * 
 */
public class BargainGroupJoinedIdData extends BaseBean {
	private static final long serialVersionUID = -3806625343157173063L;
	/**
	 * The key comes from the annotation, so the field name can change freely.
	 */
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
