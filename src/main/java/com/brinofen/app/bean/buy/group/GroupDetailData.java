/*
 * Plain record for one group member with a nickname, a logo and a join time, all strings.
 * join_time is text, and this class imposes no format on it.
 */
package com.brinofen.app.bean.buy.group;

import java.io.Serializable;

/**
 * 拼团成员
 */
public class GroupDetailData implements Serializable {

	private static final long serialVersionUID = 6219683390253596760L;

	private String nickname;
	private String logo;
	/** 参团时间 */
	private String join_time;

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

	public String getJoin_time() {
		return join_time;
	}

	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}
}
