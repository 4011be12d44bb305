/*
 * Wraps a newly created favorite returned under the JSON "data" key and parsed by Gson into one
 * FavoriteInfo object; the field is null if the key is missing.
 */
package com.brinofen.app.bean.display.favorite;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class FavoriteNewResultInfo extends BaseBean {

	private static final long serialVersionUID = 1702542416448001077L;
	
	@SerializedName("data")
	private FavoriteInfo favoriteInfo;

	public FavoriteInfo getFavoriteInfo() {
		return favoriteInfo;
	}

	public void setFavoriteInfo(FavoriteInfo favoriteInfo) {
		this.favoriteInfo = favoriteInfo;
	}

	@Override
	public String toString() {
		return "NewFavoriteResultInfo [favoriteInfo=" + favoriteInfo + "]";
	}


}
