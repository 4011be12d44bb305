/*
 * Carries what a lottery share needs: a key, title, summary, image, url and source label, all as
 * plain strings. No field is annotated, so each one is serialized under its own name. None is
 * checked, so a caller building a share must handle nulls itself.
 */
package com.brinofen.app.bean.display;

import java.io.Serializable;

/**
 * 抽奖分享内容
 */
public class ShareLotteryDetailInfo implements Serializable {

	private static final long serialVersionUID = 3557680686983833932L;

	private String primary_key;
	private String title;
	private String summary;
	private String img;
	private String url;
	private String from;

	public String getPrimary_key() {
		return primary_key;
	}

	public void setPrimary_key(String primary_key) {
		this.primary_key = primary_key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}
