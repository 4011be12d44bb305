/*
 * Serializable description of one article picture, or video, along with the tags placed on it.
 */
package com.brinofen.app.activity.community.bean;

import com.brinofen.app.bean.display.TagInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 文章的图片（或视频）
 */
public class PicsBean implements Serializable {

	/**
	 * A fixed id keeps objects serialized earlier readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 4420992221538160302L;

	/** 图片地址 */
	private String pic;
	/** 图片宽 */
	private String w;
	/** 图片高 */
	private String h;
	/** 视频地址 */
	private String video_url;
	/** 图片上的标签 */
	private List<TagInfo> tags;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Width and height are text, not numbers. A caller working out an aspect ratio must parse both
	 * and handle null or empty values.
	 */
	public String getW() {
		return w;
	}

	public void setW(String w) {
		this.w = w;
	}

	public String getH() {
		return h;
	}

	public void setH(String h) {
		this.h = h;
	}

	/**
	 * Set for video entries; pic can still hold the image shown for them.
	 */
	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public List<TagInfo> getTags() {
		return tags;
	}

	public void setTags(List<TagInfo> tags) {
		this.tags = tags;
	}
}
