/*
 * Pairs one goods item with a page of its comments, and adds the total count and the page count on
 * top of the BasicJio status fields.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

/**
 * 评论详情：商品和评论列表
 */
public class CommentDetailJio extends BasicJio {

	private static final long serialVersionUID = 7968780516626327671L;

	/**
	 * count is held as a string while pages is an int, so totals must be parsed before any
	 * comparison with page numbers.
	 */
	private String count;
	private int pages;
	private GoodsJio goods;
	private List<CommentJio> list;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public GoodsJio getGoods() {
		return goods;
	}

	public void setGoods(GoodsJio goods) {
		this.goods = goods;
	}

	public List<CommentJio> getList() {
		return list;
	}

	public void setList(List<CommentJio> list) {
		this.list = list;
	}
}
