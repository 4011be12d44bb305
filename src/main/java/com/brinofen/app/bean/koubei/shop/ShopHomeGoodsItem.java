/*
 * A serializable bean for one goods group on a store page, holding an id, a title, a count and the
 * goods list.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺首页的一组商品
 */
public class ShopHomeGoodsItem implements Serializable {

	private static final long serialVersionUID = 3676548422264922330L;

	/** 专题id */
	private String tid;
	private String title;
	/** 商品数 */
	private int count;
	private List<GoodsInfo> goods;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The count comes straight from the JSON and is not worked out from the goods list, so the two
	 * can differ; it reads 0 when absent.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<GoodsInfo> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsInfo> goods) {
		this.goods = goods;
	}
}
