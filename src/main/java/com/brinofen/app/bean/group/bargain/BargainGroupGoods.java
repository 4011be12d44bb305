/*
 * A response wrapper whose data key holds one BargainGroupGoodsData, with the description images
 * and the goods list.
 */
package com.brinofen.app.bean.group.bargain;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 砍价团商品接口
 */
public class BargainGroupGoods extends BaseJsonBean {

	private static final long serialVersionUID = 228779709455800836L;

	private BargainGroupGoodsData data;

	public BargainGroupGoodsData getData() {
		return data;
	}

	public void setData(BargainGroupGoodsData data) {
		this.data = data;
	}
}
