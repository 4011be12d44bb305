/*
 * One block of a post body. The same object carries text, image and product fields side by side,
 * and only the int type tells a reader which group applies; fields of the other groups stay at
 * their defaults (null, 0 or false).
 */
package com.brinofen.app.bean.plus.draft;

import com.brinofen.app.bean.display.TagInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 详情中的一段内容：文字、图片或商品
 */
public class DraftContentInfo implements Serializable {

	private static final long serialVersionUID = 7817014429651414165L;

	/** 内容类型（发布接口与详情接口的键名为tp） */
	@SerializedName("tp")
	private int type;
	/** 文字 */
	private String text;
	/** 图片 */
	private String pic;
	/** 图片宽 */
	@SerializedName("w")
	private float width;
	/** 图片高 */
	@SerializedName("h")
	private float height;
	/** 旋转角度 */
	private int degree;
	/** 是否已重设宽高 */
	private boolean hasResetWidthAndHeight;
	/** 图片上的标签 */
	@SerializedName("tags")
	private List<TagInfo> tagInfos;
	/**
	 * goods_id, goods_name and price have no annotation, so their field names are their JSON keys;
	 * renaming them changes what is read and written.
	 */
	private String goods_id;
	private String goods_name;
	/**
	 * Price is kept as a String, so no rounding or number parsing happens in this class.
	 */
	private String price;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public float getWidth() {
		return width;
	}

	/**
	 * No check is made, so zero or negative widths are stored as given.
	 */
	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Same as width: any float, including zero, is stored unchanged.
	 */
	public void setHeight(float height) {
		this.height = height;
	}

	public int getDegree() {
		return degree;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public boolean isHasResetWidthAndHeight() {
		return hasResetWidthAndHeight;
	}

	/**
	 * Only records the flag; setting it does not touch width or height, so code that resizes an
	 * image must set both the sizes and this flag itself.
	 */
	public void setHasResetWidthAndHeight(boolean hasResetWidthAndHeight) {
		this.hasResetWidthAndHeight = hasResetWidthAndHeight;
	}

	public List<TagInfo> getTagInfos() {
		return tagInfos;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up in this block.
	 */
	public void setTagInfos(List<TagInfo> tagInfos) {
		this.tagInfos = tagInfos;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
