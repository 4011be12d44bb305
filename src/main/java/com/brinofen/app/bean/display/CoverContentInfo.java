/*
 * Cover data for a shared post: image URL with "w"/"h" sizes, description, category, title, tags,
 * video URL and style. The getFilterDesc and getFilterTitle methods run StringUtils.StringFilter
 * on desc and shareTitle the first time they are read, then cache the results in the filter
 * fields. Fields without annotations map from JSON keys spelled like the field.
 */
package com.brinofen.app.bean.display;

import android.text.TextUtils;

import com.brinofen.app.help.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CoverContentInfo  implements Serializable  {
	private static final long serialVersionUID = -8324694257555729451L;
	private String pic;
	/**
	 * Float sizes from "w" and "h" default to 0 when the keys are absent, so a caller dividing by
	 * either value must handle zero.
	 */
	@SerializedName("w")
	private float width;
	@SerializedName("h")
	private float height;
	private String desc;
	@SerializedName("cate_name")
	private String cateName;
	@SerializedName("share_title")
	private String shareTitle;
	@SerializedName("tags")
	private List<TagInfo> tagInfos;
	/**
	 * Unannotated fields, so the JSON keys must be exactly "share_id", "video_url" and
	 * "share_style".
	 */
	private String share_id;
	private String video_url;
	private String share_style;
	/**
	 * These two fields have no setters; they work as caches that the getters below fill.
	 */
	private String filterTitle;
	private String filterDesc;
	
	
	
	public String getShare_style() {
		return share_style;
	}
	public void setShare_style(String share_style) {
		this.share_style = share_style;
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
	public void setWidth(float width) {
		this.width = width;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public List<TagInfo> getTagInfos() {
		return tagInfos;
	}
	public void setTagInfos(List<TagInfo> tagInfos) {
		this.tagInfos = tagInfos;
	}
	public String getCateName() {
		return cateName;
	}
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public String getVideo_url() {
		return video_url;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
	public String getFilterDesc() {
		// The filter runs again whenever the cache is null or empty, so an empty filtered result
		// is recomputed on every call. Once a non-empty value is cached, later changes to desc are
		// not reflected.
		if (TextUtils.isEmpty(filterDesc)) {
			filterDesc = StringUtils.StringFilter(desc);
		}
		return filterDesc;
	}

	/**
	 * Same caching rule as getFilterDesc, applied to shareTitle.
	 */
	public String getFilterTitle() {
		if (TextUtils.isEmpty(filterTitle)) {
			filterTitle = StringUtils.StringFilter(shareTitle);
		}
		return filterTitle;
	}
	public String getShare_id() {
		return share_id;
	}
	public void setShare_id(String share_id) {
		this.share_id = share_id;
	}
	/**
	 * Leaves out share_id, video_url, share_style and the two filter caches.
	 */
	@Override
	public String toString() {
		return "CoverContentInfo [pic=" + pic + ", width=" + width
				+ ", height=" + height + ", desc=" + desc + ", cateName="
				+ cateName + ", shareTitle=" + shareTitle + ", tagInfos="
				+ tagInfos + "]";
	}
}
