/*
 * Holds the fields that every parsed response shares: a status code, a message, the server time
 * and the raw data text, plus four extra strings. Many result classes in this package extend it,
 * so each of them carries these fields as well. The class has no logic of its own. Each field is
 * private, is reached only through its getter and setter, and stays at its Java default (0 or
 * null) until it is set.
 */
package com.brinofen.app.parser.jio;

import java.io.Serializable;

/**
 * 解析结果的基类：状态、提示信息、服务器时间，以及直接返回的 data 字段
 */
public class BasicJio implements Serializable {

	/**
	 * The fixed serialVersionUID lets serialized instances still be read after compatible edits to
	 * the class. Changing this value makes instances that were serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 5500600744907626833L;

	/** 状态码，1 为成功 */
	private int status;
	/** 提示信息 */
	private String msg;
	/** 服务器时间 */
	private long nowTime;
	/** data 字段的原文 */
	private String data;
	/**
	 * These four strings have no comment and no rules attached to them. They are stored and
	 * returned exactly as set, and are null until assigned.
	 */
	private String result;
	private String src;
	private String srcThumb;
	private String url;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public long getNowTime() {
		return nowTime;
	}

	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getSrcThumb() {
		return srcThumb;
	}

	public void setSrcThumb(String srcThumb) {
		this.srcThumb = srcThumb;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
