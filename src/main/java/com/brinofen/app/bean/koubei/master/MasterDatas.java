/*
 * A serializable bean for one user entry, holding an id, nickname, logo, fan count, follow flag
 * and a list of that user's articles, mapped by Gson.
 */
package com.brinofen.app.bean.koubei.master;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 达人
 */
public class MasterDatas implements Serializable {

	private static final long serialVersionUID = 4014280290626877980L;

	/**
	 * Snake_case JSON keys map onto camelCase fields here, while nickname, logo and share use
	 * their own names as keys.
	 */
	@SerializedName("user_id")
	private String userId;
	private String nickname;
	private String logo;
	/** 粉丝数 */
	@SerializedName("fans_sum")
	private int fansSum;
	/** 是否已关注 */
	@SerializedName("is_do")
	private int isDo;
	/** 达人的文章 */
	private List<MasterDatasShare> share;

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

	public int getFansSum() {
		return fansSum;
	}

	public void setFansSum(int fansSum) {
		this.fansSum = fansSum;
	}

	/**
	 * Returns an int flag, which is 0 when the key is missing.
	 */
	public int getIsDo() {
		return isDo;
	}

	public void setIsDo(int isDo) {
		this.isDo = isDo;
	}

	/**
	 * Each entry is a MasterDatasShare with a cover, like count and comment count; the list is
	 * null when absent.
	 */
	public List<MasterDatasShare> getShare() {
		return share;
	}

	public void setShare(List<MasterDatasShare> share) {
		this.share = share;
	}
}
