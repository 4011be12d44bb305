/*
 * Holds the store part of a search result as a single list of BestShopListInfo, returned as held
 * without copying.
 */
package com.brinofen.app.bean.display.search;

import com.brinofen.app.bean.koubei.find.BestShopListInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果中的店铺
 */
public class DisplaySearchResultDatasStores implements Serializable {

	private static final long serialVersionUID = 2577717001720945669L;

	private List<BestShopListInfo> list;

	public List<BestShopListInfo> getList() {
		return list;
	}

	public void setList(List<BestShopListInfo> list) {
		this.list = list;
	}
}
