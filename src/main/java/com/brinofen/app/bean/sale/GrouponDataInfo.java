/*
 * Holds one page of group-buy data: a normal list, a pinned ("top") list and a map of pinned
 * types, each read from its JSON key. addAll appends another page's two lists onto this one,
 * creating empty lists first if needed, and leaves topTypes unchanged. size counts only the normal
 * list. getGrouponInfoByType searches the normal list first and then the pinned list, returning
 * the first entry whose topType matches.
 */
package com.brinofen.app.bean.sale;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拼团列表数据实体类
 */
public class GrouponDataInfo implements Serializable{


	private static final long serialVersionUID = -3743150421377336411L;
	
	@SerializedName("groupon")
	private List<GrouponInfo> grouponInfos;//普通列表list
	
	@SerializedName("top_groupon")
	private List<GrouponInfo> topGrouponInfos;//顶置列表list
	
	@SerializedName("top_type")
	private Map<Integer,String> topTypes;//顶置类型 1->正在进行 2->即将开始

	public List<GrouponInfo> getGrouponInfos() {
		return grouponInfos;
	}

	public void setGrouponInfos(List<GrouponInfo> grouponInfos) {
		this.grouponInfos = grouponInfos;
	}

	public List<GrouponInfo> getTopGrouponInfos() {
		return topGrouponInfos;
	}

	public void setTopGrouponInfos(List<GrouponInfo> topGrouponInfos) {
		this.topGrouponInfos = topGrouponInfos;
	}

	public Map<Integer, String> getTopTypes() {
		return topTypes;
	}

	public void setTopTypes(Map<Integer, String> topTypes) {
		this.topTypes = topTypes;
	}

	/**
	 * 清空对象，等待回收
	 */
	public void clear(){
		// Empties the lists in place instead of dropping them, so any other holder of these same
		// list objects also sees them emptied; topTypes is left untouched.
		if(grouponInfos != null){
			grouponInfos.clear();
		}
		if(topGrouponInfos != null){
			topGrouponInfos.clear();
		}
	}
	
	/**
	 * 非顶置列表的个数
	 */
	public int size(){
		if(grouponInfos != null){
			return grouponInfos.size();
		}
		return 0;
	}
	
	@SuppressLint("UseSparseArrays")
	public void addAll(GrouponDataInfo grouponDataInfo){
		if(grouponDataInfo != null){
			// Both lists are created even if the incoming page carries only one of them, so after
			// a merge with a non-null page neither getter returns null. The appended elements are
			// the same objects as in the source, not copies.
			if(grouponInfos == null){
				grouponInfos = new ArrayList<GrouponInfo>();
			}
			if(topGrouponInfos == null){
				topGrouponInfos = new ArrayList<GrouponInfo>();
			}
			if(null != grouponDataInfo.getGrouponInfos()){
				grouponInfos.addAll(grouponDataInfo.getGrouponInfos());
			}
			if(null != grouponDataInfo.getTopGrouponInfos()){
				topGrouponInfos.addAll(grouponDataInfo.getTopGrouponInfos());
			}
		}
	}
	
	/**
	 * 获取拼团信息对象
	 * @param type
	 * @return
	 */
	public GrouponInfo getGrouponInfoByType(int type){
		// Example: with type 1, if an entry with topType 1 exists only in the pinned list, the
		// first search returns null and the pinned entry is returned; if neither list has a match,
		// the result is null.
		GrouponInfo grouponInfo = findGrouponInfo(type, grouponInfos);
		return grouponInfo == null ? findGrouponInfo(type, topGrouponInfos) : grouponInfo;
	}
	
	/**
	 * 获取拼团信息对象
	 * @param type
	 * @param grouponInfos
	 * @return
	 */
	private GrouponInfo findGrouponInfo(int type, List<GrouponInfo> grouponInfos){
		if(null != grouponInfos){
			for(GrouponInfo grouponInfo : grouponInfos){
				// Null entries are skipped, and the loop stops at the first match, so a later
				// entry with the same type is never returned.
				if(null != grouponInfo && type == grouponInfo.getTopType()){
					return grouponInfo;
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "GrouponDataInfo [grouponInfos=" + grouponInfos
				+ ", topGrouponInfos=" + topGrouponInfos + ", topTypes="
				+ topTypes + "]";
	}
	
}
