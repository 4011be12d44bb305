/*
 * Holds one comment with its author, text, the user it replies to and its time, and caches a
 * human-friendly time label. getFriendlyTime builds the label once through DateUtils from addTime
 * and a caller-given current time, then keeps returning the cached text. setmFriendlyTime can
 * overwrite or clear that cache.
 */
package com.brinofen.app.bean.display;

import android.text.TextUtils;
import com.brinofen.app.help.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 评论
 */
public class CommentInfo implements Serializable {

	private static final long serialVersionUID = 3493105054283618718L;

	@SerializedName("comment_id")
	private String commentId;
	@SerializedName("user_id")
	private String userId;
	private String nickname;
	private String logo;
	private String content;
	/** 回复的用户名 */
	@SerializedName("parent_username")
	private String parentUsername;
	/** 评论时间（秒） */
	@SerializedName("add_time")
	private long addTime;
	/** 更友好的时间描述 */
	private String mFriendlyTime;

	/**
	 * The first call fixes the text, like ShareInfo.getFriendlyTime.
	 */
	public String getFriendlyTime(long nowTimeMillis) {
		// TextUtils.isEmpty treats both null and an empty string as not yet built. Clearing
		// mFriendlyTime to either one makes the next call rebuild it against the new
		// nowTimeMillis, and an empty result from the conversion is retried on every call.
		if (TextUtils.isEmpty(this.mFriendlyTime)) {
			this.mFriendlyTime = DateUtils.convertDisplayWithTimestamp(nowTimeMillis, this.addTime);
		}
		return this.mFriendlyTime;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getParentUsername() {
		return parentUsername;
	}

	public void setParentUsername(String parentUsername) {
		this.parentUsername = parentUsername;
	}

	/**
	 * Raw value from add_time; getFriendlyTime passes it to DateUtils unchanged.
	 */
	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public String getmFriendlyTime() {
		return mFriendlyTime;
	}

	public void setmFriendlyTime(String mFriendlyTime) {
		this.mFriendlyTime = mFriendlyTime;
	}
}
