/*
 * Wraps a single article id read from the key share_id; the getter returns null when the key is
 * missing.
 */
package com.brinofen.app.bean.display.love;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文章id
 */
public class ShareNumInfo implements Serializable {

	private static final long serialVersionUID = 3071670774220494660L;

	@SerializedName("share_id")
	private String shareId;

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
}
