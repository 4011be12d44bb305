/*
 * Flat serializable holder for one item's fields, all kept as Strings and exposed through paired
 * getters and setters that do no checks.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;

/**
 * <p>
 * 功能描述<br/>
 * 
 * 砍价团特惠专场里面的单个数据内容实体bean
 * </p>
 */

public class BargainGroupInProgressData implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5835813212208632817L;

	/**
	 * None of the eleven fields is initialized, so each stays null until its setter runs, and
	 * start_time and end_time compare only as text unless a caller parses them.
	 */
	private String attachment_path;
	private String bargain_id;
	private String store_id;
	private String bargain_name;
	private String main_pic;
	private String start_time;
	private String end_time;
	private String special_type;
	private String group;
	/**
	 * Stored as a String, so a count such as "12" must be parsed before any arithmetic.
	 */
	private String total_people;// 该组砍价参与人数
	private String offical_group_id;

	
	
	public String getOffical_group_id() {
		return offical_group_id;
	}
	public void setOffical_group_id(String offical_group_id) {
		this.offical_group_id = offical_group_id;
	}
	public String getAttachment_path() {
		return attachment_path;
	}
	public void setAttachment_path(String attachment_path) {
		this.attachment_path = attachment_path;
	}
	public String getBargain_id() {
		return bargain_id;
	}
	public void setBargain_id(String bargain_id) {
		this.bargain_id = bargain_id;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getBargain_name() {
		return bargain_name;
	}
	public void setBargain_name(String bargain_name) {
		this.bargain_name = bargain_name;
	}
	public String getMain_pic() {
		return main_pic;
	}
	public void setMain_pic(String main_pic) {
		this.main_pic = main_pic;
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
	public String getSpecial_type() {
		return special_type;
	}
	public void setSpecial_type(String special_type) {
		this.special_type = special_type;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getTotal_people() {
		return total_people;
	}
	public void setTotal_people(String total_people) {
		this.total_people = total_people;
	}

	


}
