/*
 * Holds the status, message, server time and attachment path as strings for the response classes
 * here that extend it; each subclass adds its own data field. Values are stored and returned
 * exactly as set, so the caller must parse a status or time.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 用 org.json 解析的接口返回数据的基类：状态、提示信息、服务器时间、图片地址前缀（都为字符串）
 */
public class BaseJsonBean implements Serializable {

	/**
	 * This fixed serialization version must stay unchanged, or instances serialized earlier will
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 4739679876550212004L;

	/** 状态码 */
	private String status;
	/** 提示信息 */
	private String message;
	/** 服务器时间 */
	private String now_time;
	/** 图片地址前缀 */
	private String attachment_path;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNow_time() {
		return now_time;
	}

	public void setNow_time(String now_time) {
		this.now_time = now_time;
	}

	public String getAttachment_path() {
		return attachment_path;
	}

	public void setAttachment_path(String attachment_path) {
		this.attachment_path = attachment_path;
	}
}
