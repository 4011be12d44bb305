/*
 * Wraps a list of ProfileGrassDataInfo that Gson reads from the "data" key, and lets later pages
 * be merged into it. size and clean treat a missing list as empty.
 */
package com.brinofen.app.bean.group.grow;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProfileGrassInfo extends BaseBean{
	private static final long serialVersionUID = -2121725012185139158L;
	@SerializedName("data")
	private List<ProfileGrassDataInfo> mProfileGrassDataInfo;

	public List<ProfileGrassDataInfo> getmProfileGrassDataInfo() {
			return mProfileGrassDataInfo;
	}
	public void setmProfileGrassDataInfo(
			List<ProfileGrassDataInfo> mProfileGrassDataInfo) {
		this.mProfileGrassDataInfo = mProfileGrassDataInfo;
	}
	@Override
	public String toString() {
		return "ProfileGrassInfo [mProfileGrassDataInfo="
				+ mProfileGrassDataInfo + "]";
	}
	public int size(){
		return null == mProfileGrassDataInfo ? 0 : mProfileGrassDataInfo.size();
	}
	public void clean(){
		if(null != mProfileGrassDataInfo){
			mProfileGrassDataInfo.clear();
		}
	}
	/**
	 * Appends another page's entries, creating this list on first use, then empties that page's
	 * own list. The entries were already copied into this list, so clearing the source leaves them
	 * here. A null argument is ignored.
	 */
	public void addAll(ProfileGrassInfo mProfileGrassInfo){
		if(null != mProfileGrassInfo){
			if(null == mProfileGrassDataInfo){
				mProfileGrassDataInfo = new ArrayList<ProfileGrassDataInfo>();
			}
			if(null != mProfileGrassInfo.getmProfileGrassDataInfo()){
				mProfileGrassDataInfo.addAll(mProfileGrassInfo.getmProfileGrassDataInfo());
			}
			mProfileGrassInfo.clean();
		}
	}
}
