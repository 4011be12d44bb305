/*
 * Wraps one past search keyword; the getter returns a null keyword without any check.
 */
package com.brinofen.app.bean.cargo.search;

import java.io.Serializable;

/**
 * 搜索历史
 */
public class HistorySearchBean implements Serializable {

	private static final long serialVersionUID = 3666827907517911789L;

	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
