/*
 * Serializable account record with seven string fields. pwd and password are two separate fields,
 * and setting one never changes the other.
 */
package com.brinofen.app.bean.account;

import java.io.Serializable;

/**
 * 登录账号信息
 */
public class AccountInfo implements Serializable {

	private static final long serialVersionUID = 2614301570326327363L;

	/** 用户id */
	private String id;
	private String nickname;
	/** 头像 */
	private String logo;
	private String phone;
	/** 账号类型 */
	private String type;
	/** 聊天服务器密码 */
	private String pwd;
	/** 登录密码（本地保存） */
	private String password;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * getPwd and getPassword return different fields. Choose by the field you need, because the
	 * two names are easy to mix up.
	 */
	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
