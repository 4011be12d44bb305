/*
 * Holds a user profile, a page of that user's shared posts, and two totals, read from "user_info",
 * "user_share", "share_total" and "favorite_total". addAll, size and clear act only on the
 * shared-post list. Merging pages therefore appends posts but keeps this object's own profile and
 * totals.
 */
package com.brinofen.app.bean.profile.index;

import com.brinofen.app.bean.display.ShareInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileShareDataInfo implements Serializable {

	private static final long serialVersionUID = 7470013927869138536L;
	
	@SerializedName("user_info")
	private ProfileInfo profileInfo;
	
	@SerializedName("user_share")
	private List<ShareInfo> shareInfos;
	
	/**
	 * These totals come from the server and are separate from size(), which counts only the posts
	 * loaded so far.
	 */
	@SerializedName("share_total")
	private int shareTotal;
	
	@SerializedName("favorite_total")
	private int favoriteTotal;
	

	public ProfileInfo getProfileInfo() {
		return profileInfo;
	}

	public void setProfileInfo(ProfileInfo profileInfo) {
		this.profileInfo = profileInfo;
	}

	public List<ShareInfo> getShareInfos() {
		return shareInfos;
	}

	public void setShareInfos(List<ShareInfo> shareInfos) {
		this.shareInfos = shareInfos;
	}

	public int getShareTotal() {
		return shareTotal;
	}

	public void setShareTotal(int shareTotal) {
		this.shareTotal = shareTotal;
	}

	public int getFavoriteTotal() {
		return favoriteTotal;
	}

	public void setFavoriteTotal(int favoriteTotal) {
		this.favoriteTotal = favoriteTotal;
	}

	@Override
	public String toString() {
		return "ProfileShareDataInfo [profileInfo=" + profileInfo
				+ ", shareInfos=" + shareInfos + ", shareTotal=" + shareTotal
				+ ", favoriteTotal=" + favoriteTotal + "]";
	}

	/**
	 * Creates the list on first use and appends the other page's posts. The source list is left
	 * intact here; ProfileShareListInfo.addAll clears it afterwards.
	 */
	public void addAll(ProfileShareDataInfo shareDataInfo){
		if (shareDataInfo != null && shareDataInfo.getShareInfos() != null) {
			if (shareInfos == null) {
				shareInfos = new ArrayList<ShareInfo>();
			}
			shareInfos.addAll(shareDataInfo.getShareInfos());
		}
	}
	
	/**
	 * A missing post list counts as zero.
	 */
	public int size(){
		if (shareInfos != null) {
			return shareInfos.size();
		}
		return 0;
	}

	public void clear(){
		if (shareInfos != null) {
			shareInfos.clear();
		}
	}
}
