/*
 * Goods detail response wrapping a single GoodDetailData object inside the BaseJsonBean envelope.
 */
package com.brinofen.app.bean.sale.goods;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 商品详情接口
 */
public class GoodDetail extends BaseJsonBean {

	private static final long serialVersionUID = 8696347195225587162L;

	private GoodDetailData data;

	public GoodDetailData getData() {
		return data;
	}

	public void setData(GoodDetailData data) {
		this.data = data;
	}
}
