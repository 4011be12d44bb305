/*
 * Holder for a tip text, an int type and a url; none of the fields carry @SerializedName, so with
 * Gson's default naming each JSON key equals its field name, and type stays a raw int that callers
 * compare as a number.
 */
package com.brinofen.app.bean.marketing;

import java.io.Serializable;

/**
 * 聚宝盆提示
 */
public class CornucopiaTipDataInfo implements Serializable {

	private static final long serialVersionUID = 6557673723075819944L;

	private String tip;
	private int type;
	private String url;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
