/*
 * Wraps one popular search term, stored under the name word rather than keyword as in
 * HistorySearchBean.
 */
package com.brinofen.app.bean.cargo.search;

import java.io.Serializable;

/**
 * 热门搜索
 */
public class HotSearchBean implements Serializable {

	private static final long serialVersionUID = 7050973719811804871L;

	private String word;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
