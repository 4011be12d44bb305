package com.brinofen.app.bean.help.share;

import com.umeng.socialize.media.UMImage;

import java.io.Serializable;

/**
 * 封装 平台分享文字信息实体类
 */
public class SharePlatformInfo implements Serializable {

	/**
	 * Version id fixed at 1; keep it stable so stored instances can still be read back.
	 */
	private static final long serialVersionUID = 1L;

	/** 主体内容 */
	private String shareContent;
    /** 标题 */
	private String shareTitle;

	/** 主体图片 */
	private UMImage shareImage;
    /** 分享的目标地址 */
	private String shareTargetUrl;

	/**
     * 获取主体内容
     * @return shareContent 主体内容
     */
	public String getShareContent() {
		return shareContent;
	}

	/**
     * 设置主体内容
     * @param shareContent 主体内容
     */
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
     * 获取主体标题
     * @return shareTitle 主体标题
     */
	public String getShareTitle() {
		return shareTitle;
	}

	/**
     * 设置主体标题
     * @param shareTitle 主体标题
     */
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	/**
     * 获取主体图片
     * @return shareImage 主体图片
     */
	public UMImage getShareImage() {
		return shareImage;
	}

	/**
     * 设置主体图片
     * @param shareImage 主体图片
     */
	public void setShareImage(UMImage shareImage) {
		// Holds the given image object by reference; later changes to it show here.
		this.shareImage = shareImage;
	}

	/**
     * 获取分享的目标地址
     * @return shareTargetUrl 分享的目标地址
     */
	public String getShareTargetUrl() {
		return shareTargetUrl;
	}

	/**
     * 设置分享的目标地址
     * @param shareTargetUrl 分享的目标地址
     */
	public void setShareTargetUrl(String shareTargetUrl) {
		this.shareTargetUrl = shareTargetUrl;
	}

	/**
	 * Prints every field, the image through UMImage's own toString; null fields print as "null".
	 */
	@Override
	public String toString() {
		return "SharePlatformInfo [shareContent=" + shareContent
				+ ", shareTitle=" + shareTitle
				+ ", shareImage=" + shareImage
				+ ", shareTargetUrl=" + shareTargetUrl
				+ "]";
	}

}
