/*
 * Serializable holder for one blocked group entry. Every field is a string kept exactly as set,
 * with one getter and one setter per field and no checks.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 黑名单（群组）信息
 */
public class BlackName implements Serializable {

	/**
	 * Keep this version id unchanged so that previously serialized entries still deserialize.
	 */
	private static final long serialVersionUID = 3824320642414930558L;

	/** 群组id */
	private String groupid;
	/** 群组名称 */
	private String groupname;
	private String logo;
	/** 成员人数 */
	private String affiliations_count;
	/** 是否被拉黑 */
	private String is_backed;
	/**
	 * is_backed and is_show are strings, not booleans, so any test of either flag is a string
	 * comparison done by the caller.
	 */
	private String is_show;

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getAffiliations_count() {
		return affiliations_count;
	}

	public void setAffiliations_count(String affiliations_count) {
		this.affiliations_count = affiliations_count;
	}

	public String getIs_backed() {
		return is_backed;
	}

	public void setIs_backed(String is_backed) {
		this.is_backed = is_backed;
	}

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}
}
