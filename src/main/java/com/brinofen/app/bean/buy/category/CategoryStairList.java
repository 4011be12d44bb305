/*
 * Top level of the category tree, with a name and a list of CategoryChildList, each of which holds
 * CategoryLastChildList leaves. Only the leaves carry an id. Gson reads cateName from cate_name.
 */
package com.brinofen.app.bean.buy.category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类
 */
public class CategoryStairList implements Serializable {

	private static final long serialVersionUID = 3026240715427169673L;

	@SerializedName("cate_name")
	private String cateName;
	/** 二级分类 */
	private List<CategoryChildList> child;

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public List<CategoryChildList> getChild() {
		return child;
	}

	public void setChild(List<CategoryChildList> child) {
		this.child = child;
	}
}
