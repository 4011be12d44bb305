/*
 * A serializable bean for one category entry, with a name, an image and a sort key.
 */
package com.brinofen.app.bean.koubei.master;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 达人分类
 */
public class MasterInfo implements Serializable {

	private static final long serialVersionUID = 3790700747380978370L;

	private String name;
	private String img;
	/** 排序 */
	@SerializedName("master_sort")
	private String masterSort;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * The sort key is a string, so sorting on it directly puts "10" before "2"; parse it first for
	 * numeric order.
	 */
	public String getMasterSort() {
		return masterSort;
	}

	public void setMasterSort(String masterSort) {
		this.masterSort = masterSort;
	}
}
