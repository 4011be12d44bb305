/*
 * One value of a product attribute. Gson reads its id, text and image from attr_value_id,
 * attr_value and img_url. checked has no annotation and starts as false, and nothing here unchecks
 * the other values, so the caller keeps at most one value checked per attribute.
 */
package com.brinofen.app.bean.cargo.attr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 规格值
 */
public class AttrValueItem implements Serializable {

	private static final long serialVersionUID = 2658471530943643713L;

	@SerializedName("attr_value_id")
	private String attrValueId;
	@SerializedName("attr_value")
	private String attrValue;
	/** 规格图片 */
	@SerializedName("img_url")
	private String imgUrl;
	/** 是否选中 */
	private boolean checked;

	public String getAttrValueId() {
		return attrValueId;
	}

	public void setAttrValueId(String attrValueId) {
		this.attrValueId = attrValueId;
	}

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
