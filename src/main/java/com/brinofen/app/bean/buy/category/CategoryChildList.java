/*
 * Middle level of a three-level tree. CategoryStairList holds a list of these, and each one holds
 * CategoryLastChildList leaves in child. Gson reads cateName from cate_name, and child stays null
 * unless set.
 */
package com.brinofen.app.bean.buy.category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 二级分类
 */
public class CategoryChildList implements Serializable {

	private static final long serialVersionUID = 3202676271382039485L;

	@SerializedName("cate_name")
	private String cateName;
	/** 三级分类 */
	private List<CategoryLastChildList> child;

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public List<CategoryLastChildList> getChild() {
		return child;
	}

	public void setChild(List<CategoryLastChildList> child) {
		this.child = child;
	}
}
