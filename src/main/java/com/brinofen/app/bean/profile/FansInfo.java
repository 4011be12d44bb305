/*
 * One user in a fans or following list: id, nickname, logo and a follow flag, with user_id and
 * is_idol mapped onto camelCase fields.
 */
package com.brinofen.app.bean.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 粉丝（或关注的人）
 */
public class FansInfo implements Serializable {

	private static final long serialVersionUID = 8919306789402199138L;

	@SerializedName("user_id")
	private String userId;
	private String nickname;
	private String logo;
	/** 是否已关注 */
	@SerializedName("is_idol")
	private int isIdol;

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

	/**
	 * The follow flag is an int, not a boolean, so the follow state is checked by comparing
	 * numbers; a missing key reads as 0.
	 */
	public int getIsIdol() {
		return isIdol;
	}

	public void setIsIdol(int isIdol) {
		this.isIdol = isIdol;
	}
}
