/*
 * Holds the goods part of a search result: a total count and a list of GoodsInfo. Nothing ties
 * total to list.size(), so the two can differ.
 */
package com.brinofen.app.bean.display.search;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果中的商品
 */
public class DisplaySearchResultDatasGoods implements Serializable {

	private static final long serialVersionUID = 6966335826734379415L;

	private int total;
	private List<GoodsInfo> list;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<GoodsInfo> getList() {
		return list;
	}

	public void setList(List<GoodsInfo> list) {
		this.list = list;
	}
}
