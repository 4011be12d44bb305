/*
 * Wraps the user profile found under the "user_info" key. Its accessors hand back the same
 * ProfileInfo object that Gson or the setter stored.
 */
package com.brinofen.app.bean.profile.index;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileDataInfo implements Serializable {

	private static final long serialVersionUID = 8981705293285016691L;
	@SerializedName("user_info")
	private ProfileInfo mProfile;

	public ProfileInfo getmProfile() {
		return mProfile;
	}

	public void setmProfile(ProfileInfo mProfile) {
		this.mProfile = mProfile;
	}

	@Override
	public String toString() {
		return "ProfileDataInfo [mProfile=" + mProfile + "]";
	}
	

}
