/*
 * A comment notification: every field of GovernmentMessageInfo plus the action, comment id and
 * text, sender id, a description and a picture.
 */
package com.brinofen.app.bean.profile.message;

import com.google.gson.annotations.SerializedName;

/**
 * 评论消息
 */
public class CommentMessageInfo extends GovernmentMessageInfo {

	private static final long serialVersionUID = 7529736136330129945L;

	private String action;
	/**
	 * comment_id and from_user_id are mapped to camelCase fields; action, comment, desc and pic
	 * use their field names as keys.
	 */
	@SerializedName("comment_id")
	private String commentId;
	/** 评论内容 */
	private String comment;
	@SerializedName("from_user_id")
	private String fromUserId;
	/**
	 * Gson rejects a class that declares the same JSON key twice along its hierarchy, so new
	 * fields here must not reuse a parent key such as title or content.
	 */
	private String desc;
	private String pic;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
