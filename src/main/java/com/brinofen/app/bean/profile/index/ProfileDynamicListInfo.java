/*
 * Holds one page of feed entries read from the "data" key and merges later pages into it. addAll
 * copies the other page's entries onto the end of this list and then empties that page. size and
 * isEmpty count a missing list as zero entries, so callers can check for an empty page without
 * null checks.
 */
package com.brinofen.app.bean.profile.index;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProfileDynamicListInfo extends BaseBean {

	private static final long serialVersionUID = 84699200067247096L;
	
	@SerializedName("data")
	private List<ProfileDynamicInfo> profileDynamicInfos;

	public List<ProfileDynamicInfo> getProfileDynamicInfos() {
		return profileDynamicInfos;
	}

	public void setProfileDynamicInfos(List<ProfileDynamicInfo> profileDynamicInfos) {
		this.profileDynamicInfos = profileDynamicInfos;
	}

	@Override
	public String toString() {
		return "ProfileDynamicListInfo [profileDynamicInfos="
				+ profileDynamicInfos + "]";
	}

	/**
	 * Creates the list on first use, so a page that arrived without "data" can still absorb later
	 * pages.
	 */
	public void addAll(ProfileDynamicListInfo profileDynamicListInfo){
		if (profileDynamicListInfo != null && profileDynamicListInfo.getProfileDynamicInfos() != null) {
			if (profileDynamicInfos == null) {
				profileDynamicInfos = new ArrayList<ProfileDynamicInfo>();
			}
			profileDynamicInfos.addAll(profileDynamicListInfo.getProfileDynamicInfos());
			// The entries are copied into this object's list before the argument is cleared, so
			// they survive here. The argument's list comes back empty to the caller.
			profileDynamicListInfo.clear();
		}
	}
	
	public void clear(){
		if (profileDynamicInfos != null ) {
			profileDynamicInfos.clear();
		}
	}
	
	public int size(){
		if (profileDynamicInfos != null ) {
			return profileDynamicInfos.size();
		}
		
		return 0;
	}
	
	/**
	 * Returns true both when the list is missing and when it holds no entries.
	 */
	public boolean isEmpty(){
		return profileDynamicInfos == null || size() == 0;
	}
}
