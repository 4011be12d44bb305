/*
 * Holds share items from the JSON "data" array and lets further pages be appended with addAll;
 * size reports 0 while the list is null.
 */
package com.brinofen.app.bean.display.favorite;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏详情
 */
public class FavoriteDetailInfo extends BaseBean{

	private static final long serialVersionUID = -721620904225144463L;

	@SerializedName("data")
	private List<ShareInfo>   shareInfos; 

	public List<ShareInfo> getShareInfos() {
		return shareInfos;
	}

	public void setShareInfos(List<ShareInfo> shareInfos) {
		this.shareInfos = shareInfos;
	}

	@Override
	public String toString() {
		return "FavoriteDataListInfo [shareInfos=" + shareInfos + "]";
	}
	
	public void clear() {
		if (shareInfos != null) {
			shareInfos.clear();
		}
	}
	
	/**
	 * Unlike the other list beans, this copies references and leaves the argument's list
	 * untouched, so both instances then point at the same ShareInfo objects.
	 */
	public void addAll(FavoriteDetailInfo dataListInfo) {
		if (dataListInfo != null && dataListInfo.getShareInfos() != null) {
			if (shareInfos == null) {
				shareInfos = new ArrayList<ShareInfo>();
			}
			shareInfos.addAll(dataListInfo.getShareInfos());
		}
	}

	/**
	 * Lets callers count items without a null check, e.g. 0 before any data and 20 after appending
	 * one page of 20.
	 */
	public int size() {
		if (shareInfos != null) {
			return shareInfos.size();
		}
		return 0;
	}
}
