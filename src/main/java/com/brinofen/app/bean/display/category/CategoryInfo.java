/*
 * Forms the top of a two-level category tree: a name plus its sub list of CategoryListInfo
 * children, which may be null when the data has none.
 */
package com.brinofen.app.bean.display.category;

import java.io.Serializable;
import java.util.List;

/**
 * 分类
 */
public class CategoryInfo implements Serializable {

	private static final long serialVersionUID = 1460269511314947628L;

	private String name;
	/** 子分类 */
	private List<CategoryListInfo> sub;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CategoryListInfo> getSub() {
		return sub;
	}

	public void setSub(List<CategoryListInfo> sub) {
		this.sub = sub;
	}
}
