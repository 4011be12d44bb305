/*
 * Holds one launch entry as ten String fields, each with a plain getter and setter and no other
 * logic. LaunchBaseData carries one instance of it in its data field.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

public class LaunchDataName implements Serializable {

	/**
	 * Fixed serialization id; changing it makes earlier serialized forms of this class unreadable.
	 */
	private static final long serialVersionUID = -1081177005368484650L;

	private String circle_id;

	private String info_id;

	private String type;

	private String img_url;

	private String title;

	private String page_id;

	private String module_id;

	private String redirec;

	private String sc;

	private String dwell_time;

	public String getCircle_id() {
		return circle_id;
	}

	public void setCircle_id(String circle_id) {
		this.circle_id = circle_id;
	}

	public String getInfo_id() {
		return info_id;
	}

	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPage_id() {
		return page_id;
	}

	public void setPage_id(String page_id) {
		this.page_id = page_id;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getRedirec() {
		return redirec;
	}

	public void setRedirec(String redirec) {
		this.redirec = redirec;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	/**
	 * Returned as text; a caller needing a number must parse it.
	 */
	public String getDwell_time() {
		return dwell_time;
	}

	public void setDwell_time(String dwell_time) {
		this.dwell_time = dwell_time;
	}
}
