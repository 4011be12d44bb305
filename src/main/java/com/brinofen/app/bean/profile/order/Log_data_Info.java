/*
 * One entry of a negotiation record: who wrote it, the text, when it was written and any evidence
 * images, all keyed by their field names.
 */
package com.brinofen.app.bean.profile.order;

import java.io.Serializable;
import java.util.List;

/**
 * 协商记录
 */
public class Log_data_Info implements Serializable {

	private static final long serialVersionUID = 5390856093012188291L;

	private String nickname;
	private String logo;
	private String content;
	/**
	 * create_time stays a String, so ordering entries by it is a text comparison unless it is
	 * parsed first.
	 */
	private String create_time;
	/** 凭证图片 */
	private List<String> evidence_img;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * Returns the stored list itself, or null when no images were sent.
	 */
	public List<String> getEvidence_img() {
		return evidence_img;
	}

	public void setEvidence_img(List<String> evidence_img) {
		this.evidence_img = evidence_img;
	}
}
