/*
 * One share item inside a hot topic, read from the keys "share_id", "share_title" and
 * "cover_content". The cover is parsed into a CoverContentInfo object rather than a string. The
 * class only stores these three values and prints them in toString, which relies on
 * CoverContentInfo's own toString for the cover.
 */
package com.brinofen.app.bean.display.topic.hot;

import com.brinofen.app.bean.display.CoverContentInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 热贴中帖子的信息
 * 
 *
 */
public class TopicHotShareInfo implements Serializable{

	private static final long serialVersionUID = -3772033618029453564L;
	@SerializedName("share_id")
	private String shareId; //帖子id
	@SerializedName("share_title")
	private String shareTitle; //帖子标题
	@SerializedName("cover_content")
	private CoverContentInfo coverContentInfo; //帖子图片列表

	public String getShareId() {
		return shareId;
	}
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public CoverContentInfo getCoverContentInfo() {
		return coverContentInfo;
	}
	public void setCoverContentInfo(CoverContentInfo coverContentInfo) {
		this.coverContentInfo = coverContentInfo;
	}
	
	@Override
	public String toString() {
		// String concatenation prints "null" for any unset field instead of throwing.
		return "TopicHotShareInfo [shareId=" + shareId + ", shareTitle="
				+ shareTitle + ", coverContentInfo=" + coverContentInfo + "]";
	}

}
