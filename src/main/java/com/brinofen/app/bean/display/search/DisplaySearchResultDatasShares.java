/*
 * Holds the article part of a search result as one list of ShareInfo; unlike the goods part, it
 * carries no total.
 */
package com.brinofen.app.bean.display.search;

import com.brinofen.app.bean.display.ShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果中的文章
 */
public class DisplaySearchResultDatasShares implements Serializable {

	private static final long serialVersionUID = 1684590849454240404L;

	private List<ShareInfo> list;

	public List<ShareInfo> getList() {
		return list;
	}

	public void setList(List<ShareInfo> list) {
		this.list = list;
	}
}
