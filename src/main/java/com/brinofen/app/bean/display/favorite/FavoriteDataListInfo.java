/*
 * Accumulates favorite entries across pages: addAll moves another instance's entries into this
 * one's list and empties the source.
 */
package com.brinofen.app.bean.display.favorite;

import com.brinofen.app.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒货--收藏--分类--数据集合
 */
public class FavoriteDataListInfo extends BaseBean{

	private static final long serialVersionUID = -721620904225144463L;

	/**
	 * Null until it is set or until addAll creates it; clear empties an existing list in place and
	 * never nulls it.
	 */
	private List<FavoriteDataInfo>   favoriteDataInfos; 

	public List<FavoriteDataInfo> getFavoriteDataInfos() {
		return favoriteDataInfos;
	}

	public void setFavoriteDataInfos(List<FavoriteDataInfo> favoriteDataInfos) {
		this.favoriteDataInfos = favoriteDataInfos;
	}

	@Override
	public String toString() {
		return "FavoriteDataListInfo [favoriteDataInfos=" + favoriteDataInfos
				+ "]";
	}
	
	public void clear() {
		if (favoriteDataInfos != null) {
			favoriteDataInfos.clear();
		}
	}
	
	/**
	 * Appends after the items already held, then clears the source's list. A null argument or a
	 * null source list does nothing.
	 */
	public void addAll(FavoriteDataListInfo dataListInfo) {
		if (dataListInfo != null && dataListInfo.getFavoriteDataInfos() != null) {
			if (favoriteDataInfos == null) {
				favoriteDataInfos = new ArrayList<FavoriteDataInfo>();
			}
			favoriteDataInfos.addAll(dataListInfo.getFavoriteDataInfos());
			// The source list object itself is emptied, so any caller still holding that list sees
			// it empty afterwards.
			dataListInfo.clear();
		}
	}
	
}
