/*
 * Wraps a flat list of group-buy entries, read from the "data" key, on top of BaseBean, with
 * helpers to count, clear and merge pages.
 */
package com.brinofen.app.bean.sale;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团列表数据实体类
 */
public class GrouponListInfo extends BaseBean{

	private static final long serialVersionUID = -5633467206283734351L;
	
	@SerializedName("data")
	private List<GrouponInfo> grouponInfos;//拼团进行中

	public List<GrouponInfo> getGrouponInfos() {
		return grouponInfos;
	}

	public void setGrouponInfos(List<GrouponInfo> grouponInfos) {
		this.grouponInfos = grouponInfos;
	}
	
	@Override
	public String toString() {
		return "GrouponDataInfo [grouponInfos=" + grouponInfos +"]";
	}
	
	/**
	 * 清空对象，等待回收
	 */
	public void clear(){
		if(grouponInfos != null){
			grouponInfos.clear();
		}
	}
	
	/**
	 * 列表的个数
	 */
	public int size(){
		if(grouponInfos != null){
			return grouponInfos.size();
		}
		return 0;
	}
	
	/**
	 * Appends the other object's entries, creating the list first if it is still null, and then
	 * empties the source's list; nothing happens if the source or its list is null.
	 */
	public void addAll(GrouponListInfo grouponListInfo){
		if(grouponListInfo != null && (null != grouponListInfo.getGrouponInfos())){
			if(grouponInfos == null){
				grouponInfos = new ArrayList<GrouponInfo>();
			}
			grouponInfos.addAll(grouponListInfo.getGrouponInfos());
			grouponListInfo.clear();
		}
	}
}
