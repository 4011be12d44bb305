/*
 * Groups one search response into three independently parsed parts, goods, shares and stores, each
 * read by Gson from its own JSON key. Any part whose key is absent stays null, so callers must
 * check each getter's result before using it. There is no merging or counting here; the class only
 * carries the three objects after parsing.
 */
package com.brinofen.app.bean.display.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisplaySearchResultDatas implements Serializable {

	private static final long serialVersionUID = 5052751456515591168L;

	/**
	 * The singular keys "goods", "share" and "store" must match the JSON exactly. The longer Java
	 * names do not affect parsing.
	 */
	@SerializedName("goods")
	private DisplaySearchResultDatasGoods displaySearchResultDatasGoods;
	
	@SerializedName("share")
	private DisplaySearchResultDatasShares displaySearchResultDatasShares;
	
	@SerializedName("store")
	private DisplaySearchResultDatasStores displaySearchResultDatasStores;

	public DisplaySearchResultDatasGoods getDisplaySearchResultDatasGoods() {
		return displaySearchResultDatasGoods;
	}

	public void setDisplaySearchResultDatasGoods(
			DisplaySearchResultDatasGoods displaySearchResultDatasGoods) {
		this.displaySearchResultDatasGoods = displaySearchResultDatasGoods;
	}

	public DisplaySearchResultDatasShares getDisplaySearchResultDatasShares() {
		return displaySearchResultDatasShares;
	}

	public void setDisplaySearchResultDatasShares(
			DisplaySearchResultDatasShares displaySearchResultDatasShares) {
		this.displaySearchResultDatasShares = displaySearchResultDatasShares;
	}

	public DisplaySearchResultDatasStores getDisplaySearchResultDatasStores() {
		return displaySearchResultDatasStores;
	}

	public void setDisplaySearchResultDatasStores(
			DisplaySearchResultDatasStores displaySearchResultDatasStores) {
		this.displaySearchResultDatasStores = displaySearchResultDatasStores;
	}
	
	
	
	
}
