/*
 * Holds one joined group id as an int read from the JSON key group_id; a missing key also reads as
 * 0.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 已加入的团
 */
public class BargainGroupJoinedIdDatas implements Serializable {

	private static final long serialVersionUID = 2096211650284532305L;

	/** 团id，0 为未加入 */
	@SerializedName("group_id")
	private int groupId;

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
