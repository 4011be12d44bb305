/*
 * Event payload pairing a user's id with that user's fan count, so screens showing the user can
 * refresh; fansNum reads as 0 until set.
 */
package com.brinofen.app.bean.synchronous;

import java.io.Serializable;

/**
 * 粉丝数变化（EventBus 同步）
 */
public class FansSynchronousInfo implements Serializable {

	private static final long serialVersionUID = 5549287017531350852L;

	private String userId;
	private int fansNum;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}
}
