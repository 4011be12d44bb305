/*
 * Holds one group id string read from the JSON key group_id, unlike the joined-group bean, which
 * stores the same key as an int.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 开团后返回的团id
 */
public class OrganizeBargainGroupDatas implements Serializable {

	private static final long serialVersionUID = 341276109383130565L;

	@SerializedName("group_id")
	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
