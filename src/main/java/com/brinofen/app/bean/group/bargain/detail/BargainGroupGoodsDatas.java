/*
 * Has the same shape as the bargain package's goods payload, but its goods list holds the
 * GoodsInfo-based BargainGroupGoods from this package.
 */
package com.brinofen.app.bean.group.bargain.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 砍价团商品：说明图片和商品列表
 */
public class BargainGroupGoodsDatas implements Serializable {

	private static final long serialVersionUID = 5566038156019316391L;

	/** 说明图片 */
	private List<String> desc;
	/**
	 * This class is subclassed in the bargain2 package, so changes here reach that type too.
	 */
	private List<BargainGroupGoods> goods;

	public List<String> getDesc() {
		return desc;
	}

	public void setDesc(List<String> desc) {
		this.desc = desc;
	}

	public List<BargainGroupGoods> getGoods() {
		return goods;
	}

	public void setGoods(List<BargainGroupGoods> goods) {
		this.goods = goods;
	}
}
