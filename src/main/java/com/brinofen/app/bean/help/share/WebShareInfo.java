/*
 * Holds what a share action needs: a title, text, a UMeng UMImage, a target link, a source code, a
 * target id and two more ids. Serializing an instance with Java serialization also serializes the
 * UMImage field, so writing it out requires that object to be serializable as well.
 */
package com.brinofen.app.bean.help.share;

import com.umeng.socialize.media.UMImage;

import java.io.Serializable;

/**
 * 分享的内容
 */
public class WebShareInfo implements Serializable {

	private static final long serialVersionUID = 5505455488087737154L;

	/** 标题 */
	private String shareTitle;
	/** 内容 */
	private String shareContent;
	/** 图片 */
	private UMImage shareImage;
	/** 链接 */
	private String shareTargetUrl;
	/** 分享来源 */
	private int from;
	/** 分享对象的id */
	private String primarykey;
	/**
	 * did and userId are plain strings, and no formatting or checks are applied to them here.
	 */
	private String did;
	private String userId;

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public UMImage getShareImage() {
		return shareImage;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public String getShareTargetUrl() {
		return shareTargetUrl;
	}

	public void setShareTargetUrl(String shareTargetUrl) {
		this.shareTargetUrl = shareTargetUrl;
	}

	/**
	 * from is an int code whose values callers define; it is 0 when never set.
	 */
	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public String getPrimarykey() {
		return primarykey;
	}

	public void setPrimarykey(String primarykey) {
		this.primarykey = primarykey;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
