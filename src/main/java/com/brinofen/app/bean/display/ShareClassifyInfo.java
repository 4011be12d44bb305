/*
 * Holds one article category as an id and a name, both plain strings with no checks; the getters
 * return null for absent values.
 */
package com.brinofen.app.bean.display;

import java.io.Serializable;

/**
 * 文章分类
 */
public class ShareClassifyInfo implements Serializable {

	private static final long serialVersionUID = 4155807159452141967L;

	private String id;
	private String name;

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
}
