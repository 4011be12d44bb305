/*
 * Holds one page of group activity entries read from the "data" key, and lets a caller merge later
 * pages into it. addAll appends another page's entries and creates the list on first use. size and
 * clean treat a missing list as empty, so callers need no null checks.
 */
package com.brinofen.app.bean.profile.group;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GroupDataInfo extends BaseBean {

	private static final long serialVersionUID = 5240681584269335411L;
	@SerializedName("data")
	private List<GroupDataListInfo> groupDataListInfo;

	public List<GroupDataListInfo> getGroupDataListInfo() {
		return groupDataListInfo;
	}

	public void setGroupDataListInfo(List<GroupDataListInfo> groupDataListInfo) {
		this.groupDataListInfo = groupDataListInfo;
	}

	@Override
	public String toString() {
		return "GroupDataInfo [groupDataListInfo=" + groupDataListInfo + "]";
	}
	
	/**
	 * Empties the list in place and keeps the reference. A list handed in through the setter is
	 * the same object, so any other holder of that list sees it emptied too.
	 */
	public void clean(){
		if (groupDataListInfo != null) {
			groupDataListInfo.clear();
		}
		
	}
	
	public int size(){
		if (groupDataListInfo == null ) {
			return 0;
		}
		return groupDataListInfo.size();
		
	}
	
	
	/**
	 * Appends the other page's entries after the existing ones, in their order and without
	 * removing duplicates. The source page is left unchanged.
	 */
	public void addAll(GroupDataInfo groupDataInfo){
		if (groupDataInfo != null && groupDataInfo.getGroupDataListInfo() != null) {
			if (groupDataListInfo == null) {
				groupDataListInfo = new ArrayList<GroupDataListInfo>();
			}
			groupDataListInfo.addAll(groupDataInfo.getGroupDataListInfo());
		}
		
	}

}
