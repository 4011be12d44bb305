/*
 * Holds one shop category: an id, a display name, and a "sub" list of ShopClassifyListInfo
 * children, forming a two-level tree. Nothing here builds, checks or walks the tree.
 */
package com.brinofen.app.bean.koubei.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopClassifyDataInfo implements Serializable{
	
	private static final long serialVersionUID = 8786669595618625894L;
	
	/**
	 * Not annotated, so it binds to the JSON key "scid".
	 */
	private String scid;
	
	@SerializedName("cate_name")
	private String cateName;
	
	/**
	 * Null when the category has no "sub" key; callers must check before iterating.
	 */
	private List<ShopClassifyListInfo> sub;

	public String getScid() {
		return scid;
	}

	public void setScid(String scid) {
		this.scid = scid;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public List<ShopClassifyListInfo> getSub() {
		return sub;
	}

	public void setSub(List<ShopClassifyListInfo> sub) {
		this.sub = sub;
	}

	@Override
	public String toString() {
		return "ShopClassifyDataInfo [scid=" + scid + ", cateName=" + cateName + ", sub=" + sub + "]";
	}

}
