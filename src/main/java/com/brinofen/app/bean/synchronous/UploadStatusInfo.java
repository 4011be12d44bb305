/*
 * Event payload for one post upload. taskId tells uploads apart, status gives the stage, and the
 * remaining fields carry progress, a message and the post's id, title, content and cover picture.
 */
package com.brinofen.app.bean.synchronous;

import java.io.Serializable;

/**
 * 文章上传的状态（EventBus 同步）
 */
public class UploadStatusInfo implements Serializable {

	private static final long serialVersionUID = 658749728705146293L;

	private String taskId;
	/**
	 * Null until set; switching on a null enum throws, so a receiver should check it first.
	 */
	private UPLOAD_STATUS status;
	/** 上传进度 */
	private int progress;
	private String message;
	private String shareId;
	private String title;
	private String content;
	/** 封面图片 */
	private String cover_pic;

	/**
	 * Only these three states exist, and nothing here ties progress or message to a state, so each
	 * receiver decides which fields to read for each one.
	 */
	public enum UPLOAD_STATUS {
		PROGRESS, SUCCESS, FAIL
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public UPLOAD_STATUS getStatus() {
		return status;
	}

	public void setStatus(UPLOAD_STATUS status) {
		this.status = status;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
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

	public String getCover_pic() {
		return cover_pic;
	}

	public void setCover_pic(String cover_pic) {
		this.cover_pic = cover_pic;
	}
}
