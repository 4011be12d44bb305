/*
 * Keeps the favorites list read from the JSON "data" array and grows it one item at a time with
 * add or a page at a time with addAll. The list is created lazily, so it stays null until the
 * first add, an addAll that carries data, or a setter call.
 */
package com.brinofen.app.bean.display.favorite;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class FavoriteListInfo extends BaseBean{

	private static final long serialVersionUID = -7187889607446504833L;

	@SerializedName("data")
	private List<FavoriteInfo>   favoriteInfos; 

	public List<FavoriteInfo> getFavoriteInfos() {
		return favoriteInfos;
	}

	public void setFavoriteInfos(List<FavoriteInfo> favoriteInfos) {
		this.favoriteInfos = favoriteInfos;
	}

	@Override
	public String toString() {
		return "FavoriteListInfo [favoriteInfos=" + favoriteInfos + "]";
	}

	/**
	 * Rejects null up front, so this method never puts a null entry into the list.
	 */
	public void add(FavoriteInfo favoriteInfo) {
		if (favoriteInfo == null) {
			throw new NullPointerException("favoriteInfo is null");
		}
		
		if (favoriteInfos == null) {
			favoriteInfos = new ArrayList<FavoriteInfo>();
		}
		
		favoriteInfos.add(favoriteInfo);
	}
	
	public void clear() {
		if (favoriteInfos != null) {
			favoriteInfos.clear();
		}
	}
	
	/**
	 * Moves entries: the argument's list is emptied after copying, so passing the same response
	 * twice adds nothing the second time.
	 */
	public void addAll(FavoriteListInfo favoriteListInfo) {
		if (favoriteListInfo != null && favoriteListInfo.getFavoriteInfos() != null) {
			if (favoriteInfos == null) {
				favoriteInfos = new ArrayList<FavoriteInfo>();
			}
			favoriteInfos.addAll(favoriteListInfo.getFavoriteInfos());
			favoriteListInfo.clear();
		}
	}
	
	/**
	 * Returns 0 rather than failing when no list exists yet.
	 */
	public int size() {
		if (favoriteInfos != null) {
			return favoriteInfos.size();
		}
		return 0;
	}
}
