/*
 * The serializable payload of the ranking response, with group identifiers, head-count figures, a
 * time window, share text, and three lists for banner images, rule lines and ranked groups. Gson
 * fills it using the field names as JSON keys. Nothing here converts or checks values, so callers
 * parse numbers and times themselves.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;
import java.util.List;

/**
 * 砍价团排行榜
 */
public class BargainGroupRankingListData implements Serializable {

	private static final long serialVersionUID = 5199257346260051572L;

	/**
	 * Both ids are strings, while BargainGroupJoinedIdDatas stores group_id as an int, so matching
	 * the two needs a conversion: String.valueOf(7) equals "7".
	 */
	private String bargain_id;
	private String group_id;
	private String group;
	/** 成团人数 */
	private String people_limit;
	/** 参与人数 */
	private String total_people;
	/**
	 * Start and end times stay raw strings in whatever format the server sends, and nothing here
	 * parses or orders them.
	 */
	private String start_time;
	private String end_time;
	private String share_title;
	private String share_content;
	private List<String> banner;
	/** 规则 */
	private List<String> rule;
	/** 排行 */
	private List<BargainGroupRankingListDataRank> rank;

	public String getBargain_id() {
		return bargain_id;
	}

	public void setBargain_id(String bargain_id) {
		this.bargain_id = bargain_id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * Returns the raw string, so comparing the participant total with this limit needs parsing
	 * first; as ints 10 is above 3, but as strings "10" sorts before "3".
	 */
	public String getPeople_limit() {
		return people_limit;
	}

	public void setPeople_limit(String people_limit) {
		this.people_limit = people_limit;
	}

	public String getTotal_people() {
		return total_people;
	}

	public void setTotal_people(String total_people) {
		this.total_people = total_people;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public List<String> getBanner() {
		return banner;
	}

	public void setBanner(List<String> banner) {
		this.banner = banner;
	}

	public List<String> getRule() {
		return rule;
	}

	public void setRule(List<String> rule) {
		this.rule = rule;
	}

	public List<BargainGroupRankingListDataRank> getRank() {
		return rank;
	}

	public void setRank(List<BargainGroupRankingListDataRank> rank) {
		this.rank = rank;
	}
}
