/*
 * Holds one child category in CategoryInfo's sub list: an id read from classify_id, a name and a
 * picture address.
 */
package com.brinofen.app.bean.display.category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 子分类
 */
public class CategoryListInfo implements Serializable {

	private static final long serialVersionUID = 4946653573759222760L;

	@SerializedName("classify_id")
	private String classifyId;
	private String name;
	private String pic;

	/**
	 * Null when classify_id is missing; nothing here checks it before callers use it.
	 */
	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
