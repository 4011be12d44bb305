/*
 * Base notification message parsed from JSON and extended by the comment, love and earnings
 * message types. Besides plain fields it caches a display time: getFriendlyTime builds the text
 * once from addTime through DateUtils and keeps it in mFriendlyTime. That cache is not transient,
 * so it travels with Java serialization, and setmFriendlyTime can overwrite or clear it.
 */
package com.brinofen.app.bean.profile.message;

import android.text.TextUtils;
import com.brinofen.app.help.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 通知消息
 */
public class GovernmentMessageInfo implements Serializable {

	private static final long serialVersionUID = 4763869166464822718L;

	@SerializedName("message_id")
	private String messageId;
	@SerializedName("ms_id")
	private String msId;
	/** 消息类型 */
	private int cate;
	private String title;
	private String content;
	@SerializedName("target_id")
	private String targetId;
	private String nickname;
	private String logo;
	/** 消息时间（秒） */
	@SerializedName("add_time")
	private long addTime;
	/** 更友好的时间描述 */
	private String mFriendlyTime;

	/**
	 * The first call fixes the text, like ShareInfo.getFriendlyTime.
	 */
	public String getFriendlyTime(long nowTimeMillis) {
		// Only null or empty counts as missing, so later calls reuse the first text even if
		// nowTimeMillis has moved on; an empty result from DateUtils leads to a new attempt on the
		// next call.
		if (TextUtils.isEmpty(this.mFriendlyTime)) {
			// Passing one shared now value to every item of a list keeps their texts consistent
			// with each other.
			this.mFriendlyTime = DateUtils.convertDisplayWithTimestamp(nowTimeMillis, this.addTime);
		}
		return this.mFriendlyTime;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMsId() {
		return msId;
	}

	public void setMsId(String msId) {
		this.msId = msId;
	}

	public int getCate() {
		return cate;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public String getmFriendlyTime() {
		return mFriendlyTime;
	}

	/**
	 * Overwriting this changes what getFriendlyTime returns; setting null or an empty string
	 * forces a rebuild on the next call.
	 */
	public void setmFriendlyTime(String mFriendlyTime) {
		this.mFriendlyTime = mFriendlyTime;
	}
}
