/*
 * Holds one special topic as three plain strings, id, name and link; the getters return whatever
 * was set or parsed, null included.
 */
package com.brinofen.app.bean.cargo.special;

import java.io.Serializable;

/**
 * 专题
 */
public class SpecialInfo implements Serializable {

	private static final long serialVersionUID = 4457103005501064862L;

	private String id;
	private String name;
	/** 专题图片 */
	private String link;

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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
