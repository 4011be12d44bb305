/*
 * The payload of the goods response, made of a list of image strings and a list of goods entries.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;
import java.util.List;

/**
 * 砍价团商品：说明图片和商品列表
 */
public class BargainGroupGoodsData implements Serializable {

	private static final long serialVersionUID = 3158691513393230118L;

	/** 说明图片 */
	private List<String> desc;
	/**
	 * Either list stays null when its JSON key is absent, so callers should check before
	 * iterating.
	 */
	private List<BargainGroupGoodsDataGood> goods;

	public List<String> getDesc() {
		return desc;
	}

	public void setDesc(List<String> desc) {
		this.desc = desc;
	}

	public List<BargainGroupGoodsDataGood> getGoods() {
		return goods;
	}

	public void setGoods(List<BargainGroupGoodsDataGood> goods) {
		this.goods = goods;
	}
}
