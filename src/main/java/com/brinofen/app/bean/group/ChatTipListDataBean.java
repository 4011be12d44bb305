/*
 * A plain serializable bean for one chat tip, with id, title and content strings.
 */
package com.brinofen.app.bean.group;

import java.io.Serializable;

/**
 * 聊天小贴士
 */
public class ChatTipListDataBean implements Serializable {

	private static final long serialVersionUID = 6522635749373911571L;

	/**
	 * No field carries a SerializedName annotation, so each JSON key must match its field name
	 * exactly.
	 */
	private String id;
	private String title;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
