/*
 * Plain record for one friend entry with an id, a name and an image URL. All three are strings
 * held as set, so the id compares as text, not as a number.
 */
package com.brinofen.app.bean.account;

import java.io.Serializable;

/**
 * 新浪微博好友
 */
public class SinaUsersItemInfo implements Serializable {

	private static final long serialVersionUID = 2158407621997696214L;

	private String id;
	private String name;
	/** 头像 */
	private String profile_image_url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}
}
