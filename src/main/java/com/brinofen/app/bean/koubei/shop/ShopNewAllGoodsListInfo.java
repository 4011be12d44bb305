/*
 * A response bean that adds a list of GoodsInfo entries from the cargo.goods package to the base
 * bean's fields.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 店铺全部商品接口
 */
public class ShopNewAllGoodsListInfo extends BaseBean {

	private static final long serialVersionUID = 380132177734036242L;

	/**
	 * Gson fills this from the data key, so keep the annotation if the Java name changes.
	 */
	@SerializedName("data")
	private List<GoodsInfo> goodsInfos;

	public List<GoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}

	public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}
}
