/*
 * Extends BaseBean and adds one CategoryData object, which stays null until it is set.
 */
package com.brinofen.app.bean.buy.category;

import com.brinofen.app.bean.BaseBean;

/**
 * 商品分类接口
 */
public class CategoryBase extends BaseBean {

	private static final long serialVersionUID = 6087641180986672225L;

	private CategoryData data;

	public CategoryData getData() {
		return data;
	}

	public void setData(CategoryData data) {
		this.data = data;
	}
}
