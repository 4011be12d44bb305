package com.brinofen.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口返回数据的基类：状态、提示信息、图片地址前缀、服务器时间
 *
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 3105426281634620457L;

	/** 状态码，1 为成功 */
	private int status;
	/** 提示信息 */
	private String message;
	/** 图片地址前缀 */
	@SerializedName("attachment_path")
	private String attachmentPath;
	/** 服务器当前时间 */
	@SerializedName("now_time")
	private long nowTime;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAttachmentPath() {
		return attachmentPath;
	}

	public void setAttachmentPath(String attachmentPath) {
		this.attachmentPath = attachmentPath;
	}

	public long getNowTime() {
		return nowTime;
	}

	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}
}
