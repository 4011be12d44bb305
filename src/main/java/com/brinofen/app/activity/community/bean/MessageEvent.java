/*
 * Holds an event name and an optional article; the constructor sets only the name, so shareInfo
 * stays null until it is set.
 */
package com.brinofen.app.activity.community.bean;

import com.brinofen.app.bean.display.ShareInfo;

/**
 * EventBus 消息：message 为事件名（如 "LOVE"），shareInfo 为相关的文章
 */
public class MessageEvent {

	private String message;
	private ShareInfo shareInfo;

	public MessageEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}
}
