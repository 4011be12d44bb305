/*
 * An earnings notification: the base message fields plus a jump flag read from is_skip and a jump
 * url read from skip_url.
 */
package com.brinofen.app.bean.profile.message;

import com.google.gson.annotations.SerializedName;

/**
 * 收益消息
 */
public class EarningMessageInfo extends GovernmentMessageInfo {

	private static final long serialVersionUID = 2525448290515709901L;

	/** 是否跳转 */
	@SerializedName("is_skip")
	private int isSkip;
	/** 跳转地址 */
	@SerializedName("skip_url")
	private String skipUrl;

	/**
	 * The jump flag is an int, so deciding whether to jump is a numeric comparison; a missing key
	 * reads as 0.
	 */
	public int getIsSkip() {
		return isSkip;
	}

	public void setIsSkip(int isSkip) {
		this.isSkip = isSkip;
	}

	public String getSkipUrl() {
		return skipUrl;
	}

	public void setSkipUrl(String skipUrl) {
		this.skipUrl = skipUrl;
	}
}
