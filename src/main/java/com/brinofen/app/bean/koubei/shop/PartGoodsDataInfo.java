/*
 * A response wrapper that adds a list of cargo.goods GoodsInfo entries, read from the data key by
 * field name; ShopClassifyTitleDataInfo reuses it unchanged.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;

import java.util.List;

/**
 * 优惠券可用商品接口
 */
public class PartGoodsDataInfo extends BaseBean {

	private static final long serialVersionUID = 579249936803785084L;

	private List<GoodsInfo> data;

	public List<GoodsInfo> getData() {
		return data;
	}

	public void setData(List<GoodsInfo> data) {
		this.data = data;
	}
}
