/*
 * Result of a successful publish: only the new post id, read from the JSON key share_id into
 * shareId, and null if the key is absent.
 */
package com.brinofen.app.bean.plus.editimage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 发表成功后返回的文章id
 */
public class PublishSuccessInfoDatas implements Serializable {

	private static final long serialVersionUID = 6376351096188199308L;

	@SerializedName("share_id")
	private String shareId;

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
}
