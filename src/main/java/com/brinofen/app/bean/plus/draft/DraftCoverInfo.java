/*
 * Holds a draft's cover: the image path and its size, rotation, description, category, share title
 * and attached tags. Gson maps it from the "w", "h", "cate_name", "share_title" and "tags" keys,
 * and by field name elsewhere.
 */
package com.brinofen.app.bean.plus.draft;

import com.brinofen.app.bean.display.TagInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <br>功能详述:草稿箱封面下面的tag标签和圆盘的信息
 */
public class DraftCoverInfo implements Serializable {
	private static final long serialVersionUID = -1756887076161367763L;
	
	/**
	 * Starts false and changes only through its setter; like degree, it is left out of toString.
	 */
	private boolean hasResetWidthAndHeight=false;

	public boolean isHasResetWidthAndHeight() {
		return hasResetWidthAndHeight;
	}


	public void setHasResetWidthAndHeight(boolean hasResetWidthAndHeight) {
		this.hasResetWidthAndHeight = hasResetWidthAndHeight;
	}

	/**
	 * Returns 0 when no rotation was ever set, since the int field has no initializer.
	 */
	public int getDegree() {
		return degree;
	}


	public void setDegree(int degree) {
		this.degree = degree;
	}

	/**图片旋转角度*/
	private int degree;

	/**封面图片*/
	private String pic;
	
	/**图片宽度*/
	@SerializedName("w")
	private float width;
	
	/**图片高度*/
	@SerializedName("h")
	private float height;
	
	/**
	 * Has no annotation, so it maps to the key "desc".
	 */
	private String desc;
	
	/**类别*/
	@SerializedName("cate_name")
	private String cateName;
	
	/**转发时候用的标题*/
	@SerializedName("share_title")
	private String shareTitle;
	
	/**添加的标签数组*/
	@SerializedName("tags")
	private List<TagInfo> draftTagInfos;

	public String getPic() {
		return pic;
	}

	/**
	 * Width and height are floats read from "w" and "h"; both stay 0 when the keys are absent.
	 */
	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public String getDesc() {
		return desc;
	}

	public String getCateName() {
		return cateName;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public List<TagInfo> getDraftTagInfos() {
		return draftTagInfos;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setDraftTagInfos(List<TagInfo> draftTagInfos) {
		this.draftTagInfos = draftTagInfos;
	}

	/**
	 * Lists the cover fields and the tags, but not degree or the reset flag.
	 */
	@Override
	public String toString() {
		return "DraftCoverInfo [pic=" + pic + ", width=" + width + ", height="
				+ height + ", desc=" + desc + ", cateName=" + cateName
				+ ", shareTitle=" + shareTitle + ", draftTagInfos="
				+ draftTagInfos + "]";
	}

	
}
