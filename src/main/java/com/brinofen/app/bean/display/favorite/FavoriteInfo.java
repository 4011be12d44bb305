/*
 * Describes one album of saved articles: the album and user ids, a name, a description, a cover
 * picture, an article count, a default flag and an action code. Gson reads every favorite_ field
 * and is_default from snake_case keys, while count and action use their field names.
 */
package com.brinofen.app.bean.display.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 专辑（收藏夹）
 */
public class FavoriteInfo implements Serializable {

	private static final long serialVersionUID = 5640455394971285493L;

	@SerializedName("favorite_id")
	private String favoriteId;
	@SerializedName("favorite_user_id")
	private String favoriteUserId;
	@SerializedName("favorite_name")
	private String favoriteName;
	@SerializedName("favorite_desc")
	private String favoriteDesc;
	@SerializedName("favorite_pic")
	private String favoritePic;
	/** 文章数 */
	private int count;
	/** 是否默认专辑 */
	@SerializedName("is_default")
	private int isDefault;
	/** 操作类型（5:新建） */
	private int action;

	public String getFavoriteId() {
		return favoriteId;
	}

	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}

	public String getFavoriteUserId() {
		return favoriteUserId;
	}

	public void setFavoriteUserId(String favoriteUserId) {
		this.favoriteUserId = favoriteUserId;
	}

	public String getFavoriteName() {
		return favoriteName;
	}

	public void setFavoriteName(String favoriteName) {
		this.favoriteName = favoriteName;
	}

	public String getFavoriteDesc() {
		return favoriteDesc;
	}

	public void setFavoriteDesc(String favoriteDesc) {
		this.favoriteDesc = favoriteDesc;
	}

	public String getFavoritePic() {
		return favoritePic;
	}

	public void setFavoritePic(String favoritePic) {
		this.favoritePic = favoritePic;
	}

	/**
	 * Stored apart from any list, so it is only as current as the last parse or setCount.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Raw int flag; an absent is_default key leaves 0.
	 */
	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * Returns the raw code; apart from the value noted on the field, nothing here limits it, and
	 * an absent key leaves 0.
	 */
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}
}
