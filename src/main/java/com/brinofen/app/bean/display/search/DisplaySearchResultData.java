/*
 * Top-level search response whose JSON "data" object Gson parses into a DisplaySearchResultDatas
 * holding the per-category results; the field stays null when the key is missing.
 */
package com.brinofen.app.bean.display.search;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class DisplaySearchResultData extends BaseBean {

	private static final long serialVersionUID = -2797934747695875591L;
	
	@SerializedName("data")
	private DisplaySearchResultDatas   displaySearchResultDatas;

	public DisplaySearchResultDatas getDisplaySearchResultDatas() {
		return displaySearchResultDatas;
	}

	public void setDisplaySearchResultDatas(
			DisplaySearchResultDatas displaySearchResultDatas) {
		this.displaySearchResultDatas = displaySearchResultDatas;
	}

}
