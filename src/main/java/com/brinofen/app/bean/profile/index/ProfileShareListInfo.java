/*
 * Response wrapper that holds ProfileShareDataInfo under "data" and passes merge, count and clear
 * calls through to it.
 */
package com.brinofen.app.bean.profile.index;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ProfileShareListInfo extends BaseBean {

	private static final long serialVersionUID = 1413095758802287999L;
	
	@SerializedName("data")
	private ProfileShareDataInfo shareDataInfo;

	public ProfileShareDataInfo getShareDataInfo() {
		return shareDataInfo;
	}

	public void setShareDataInfo(ProfileShareDataInfo shareDataInfo) {
		this.shareDataInfo = shareDataInfo;
	}

	@Override
	public String toString() {
		return "ProfileShareListInfo [shareDataInfo=" + shareDataInfo + "]";
	}
	
	/**
	 * Creates an empty data object if this wrapper has none, appends the argument's posts, then
	 * empties the argument. If the argument's inner data is null, ProfileShareDataInfo.addAll
	 * ignores it. The argument's profile and totals are never copied over.
	 */
	public void addAll(ProfileShareListInfo shareListInfo){
		if (shareListInfo != null ) {
			if (shareDataInfo == null) {
				shareDataInfo = new ProfileShareDataInfo();
			}
			shareDataInfo.addAll(shareListInfo.getShareDataInfo());
			shareListInfo.clear();
		}
		
	}
	
	public int size(){
		if (shareDataInfo != null) {
			return shareDataInfo.size();
		}
		return 0;
	}
	
	public void clear(){
		if (shareDataInfo != null) {
			shareDataInfo.clear();
		}
	}
	
	/**
	 * Returns true both when the data object is missing and when it holds no posts.
	 */
	public boolean isEmpty(){
		return shareDataInfo == null || size() == 0;
	}
}
