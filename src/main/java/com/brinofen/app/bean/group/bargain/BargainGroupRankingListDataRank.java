/*
 * A serializable bean for one ranked group, holding the group id, leader id and name, logo and
 * head count, all kept as strings and mapped by field name.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;

/**
 * 排行榜中的团
 */
public class BargainGroupRankingListDataRank implements Serializable {

	private static final long serialVersionUID = 666655440595393343L;

	private String group_id;
	/** 团长id */
	private String leader_id;
	/** 团长 */
	private String leader_name;
	private String logo;
	/** 人数 */
	private String people;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getLeader_id() {
		return leader_id;
	}

	public void setLeader_id(String leader_id) {
		this.leader_id = leader_id;
	}

	public String getLeader_name() {
		return leader_name;
	}

	public void setLeader_name(String leader_name) {
		this.leader_name = leader_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * The head count is a string, so parse it before comparing or summing, because string order
	 * puts "10" before "9".
	 */
	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}
}
