/*
 * One tracking entry that holds a raw time, a formatted time and text, all as strings. Nothing
 * here ties time to ftime, so setting one does not update the other.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 物流信息
 */
public class Logistic implements Serializable {

	private static final long serialVersionUID = 1016983937911308868L;

	/** 时间 */
	private String time;
	/** 格式化后的时间 */
	private String ftime;
	/** 内容 */
	private String context;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFtime() {
		return ftime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
