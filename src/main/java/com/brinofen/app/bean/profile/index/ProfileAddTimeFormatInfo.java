/*
 * Holds a relative time and an action text, and joins them with a caller-supplied name into one
 * feed line.
 */
package com.brinofen.app.bean.profile.index;

import java.io.Serializable;

/**
 * 动态时间的显示：time 为时间，tip 为动作描述
 */
public class ProfileAddTimeFormatInfo implements Serializable {

	private static final long serialVersionUID = 2620973028645330362L;

	private String time;
	private String tip;

	/**
	 * 时间 + 用户名 + 动作描述，如 "3天前 小明 发起了种草"
	 */
	public String getFriendTip(String name) {
		// Each part present is followed by a space except tip, so time "T", name "N" and tip null
		// give "T N " with a trailing space.
		StringBuilder builder = new StringBuilder();
		if (time != null) {
			builder.append(time).append(' ');
		}
		if (name != null) {
			builder.append(name).append(' ');
		}
		// When time, name and tip are all null the builder stays empty and an empty string is
		// returned, never null.
		if (tip != null) {
			builder.append(tip);
		}
		return builder.toString();
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
