/*
 * Describes one product attribute as read by Gson: its name and id, a have_img int, and the list
 * of AttrValueItem values that belong to it.
 */
package com.brinofen.app.bean.cargo.attr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductAttr implements Serializable{

	private static final long serialVersionUID = 2891290586996533788L;

	@SerializedName("attr_name")
	private String attrName;
	
	@SerializedName("attr_id")
	private String attrId;

	/**
	 * have_img is kept as a raw int, and no values are checked here.
	 */
	@SerializedName("have_img")
	private int haveImg;

	/**
	 * The list stays null, not empty, when the JSON omits the key, so code that iterates it needs
	 * a null check.
	 */
	@SerializedName("attr_value_list")
	private List<AttrValueItem> attrValueList;

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrId() {
		return attrId;
	}

	public void setAttrId(String attrId) {
		this.attrId = attrId;
	}

	public int getHaveImg() {
		return haveImg;
	}

	public void setHaveImg(int haveImg) {
		this.haveImg = haveImg;
	}

	public List<AttrValueItem> getAttrValueList() {
		return attrValueList;
	}

	public void setAttrValueList(List<AttrValueItem> attrValueList) {
		this.attrValueList = attrValueList;
	}

}
