/*
 * getCommentMessageInfos returns the very list held by getMessageInfos, null when the data key was
 * absent or null.
 */
package com.brinofen.app.bean.profile.message;

import java.util.List;

/**
 * 评论消息列表接口
 */
public class CommentMessageListInfo extends MessageListInfo<CommentMessageInfo> {

	private static final long serialVersionUID = 1043321916463099950L;

	public List<CommentMessageInfo> getCommentMessageInfos() {
		return getMessageInfos();
	}
}
