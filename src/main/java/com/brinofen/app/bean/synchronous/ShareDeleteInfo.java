/*
 * Event payload naming a deleted shared post by its shareId; it carries nothing else.
 */
package com.brinofen.app.bean.synchronous;

import java.io.Serializable;

/**
 * 文章删除（EventBus 同步）
 */
public class ShareDeleteInfo implements Serializable {

	private static final long serialVersionUID = 1297302380261416256L;

	private String shareId;

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
}
