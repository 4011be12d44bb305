/*
 * Response wrapper that puts ProfileDataInfo under "data". Reaching the profile takes
 * getmProfileDataInfo().getmProfile(), and either step is null if its key was absent.
 */
package com.brinofen.app.bean.profile.index;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ProfileMessageInfo extends BaseBean {

	private static final long serialVersionUID = -6634838194567015163L;
	@SerializedName("data")
	private ProfileDataInfo mProfileDataInfo;
	
	public ProfileDataInfo getmProfileDataInfo() {
		return mProfileDataInfo;
	}

	public void setmProfileDataInfo(ProfileDataInfo mProfileDataInfo) {
		this.mProfileDataInfo = mProfileDataInfo;
	}

	@Override
	public String toString() {
		return "ProfileMessageInfo [mProfileDataInfo=" + mProfileDataInfo + "]";
	}

}
