/*
 * Holds one page of goods search results, with the total count and page count, on top of the
 * BasicJio status.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

/**
 * 商品搜索结果
 */
public class SearchResultJio extends BasicJio {

	private static final long serialVersionUID = 6209522942179135928L;

	private int count;
	private int pages;
	/**
	 * goods is null when nothing was set. The getter returns this same list.
	 */
	private List<GoodsJio> goods;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public List<GoodsJio> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsJio> goods) {
		this.goods = goods;
	}
}
