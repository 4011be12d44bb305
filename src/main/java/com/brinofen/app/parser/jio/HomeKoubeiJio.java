/*
 * Holds the data for the koubei home screen: category trees, a page of goods, and the total and
 * page counts, on top of the BasicJio status.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

/**
 * 口碑首页：分类和商品列表
 */
public class HomeKoubeiJio extends BasicJio {

	private static final long serialVersionUID = 5248832435221078463L;

	/**
	 * count and pages are ints and are 0 when unset.
	 */
	private int count;
	private int pages;
	private List<CategoryJio> categoryList;
	private List<GoodsJio> list;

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

	public List<CategoryJio> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<CategoryJio> categoryList) {
		this.categoryList = categoryList;
	}

	public List<GoodsJio> getList() {
		return list;
	}

	public void setList(List<GoodsJio> list) {
		this.list = list;
	}
}
