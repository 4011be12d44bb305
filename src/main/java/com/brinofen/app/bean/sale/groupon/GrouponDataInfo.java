/*
 * Holds one page of group-buy data as Gson decodes it: a main list, a pinned list under
 * top_groupon, and a map of pinned types under top_type. addAll appends another page's two lists
 * onto this one, and size and clear work only on those two lists, so topTypes stays as it was.
 * getGrouponInfoByType searches the main list first and the pinned list second, and returns the
 * first item whose topType matches.
 */
package com.brinofen.app.bean.sale.groupon;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName GrouponDataInfo
 * @Description 团购列表信息集合
 */
public class GrouponDataInfo implements Serializable {
	private static final long serialVersionUID = -3743150421377336411L;
	@SerializedName(value = "groupon")
	private List<GrouponInfo> grouponInfos;
	@SerializedName(value = "top_groupon")
	private List<GrouponInfo> topGrouponInfos;
	/**
	 * Keys are integer types. The map is filled only by Gson or by setTopTypes; addAll and clear
	 * never touch it.
	 */
	@SerializedName(value = "top_type")
	private Map<Integer, String> topTypes;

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

	public void clear() {
		if (null != grouponInfos) {
			grouponInfos.clear();
		}
		if (null != topGrouponInfos) {
			topGrouponInfos.clear();
		}
	}

	/**
	 * Only the main list is counted. A page with 3 main items and 2 pinned items reports 3, and a
	 * null main list reports 0.
	 */
	public int size() {
		if (null != grouponInfos) {
			return grouponInfos.size();
		}
		return 0;
	}

	@SuppressLint("UseSparseArrays")
	public void addAll(GrouponDataInfo grouponDataInfo) {
		// A null page is ignored. Both lists are created before copying, so merging a page whose
		// lists are both null still leaves this object with two empty lists instead of nulls.
		if (null != grouponDataInfo) {
			if (null == grouponInfos) {
				grouponInfos = new ArrayList<GrouponInfo>();
			}
			if (null == topGrouponInfos) {
				topGrouponInfos = new ArrayList<GrouponInfo>();
			}
			if (null != grouponDataInfo.getGrouponInfos()) {
				grouponInfos.addAll(grouponDataInfo.getGrouponInfos());
			}
			if (null != grouponDataInfo.getTopGrouponInfos()) {
				topGrouponInfos.addAll(grouponDataInfo.getTopGrouponInfos());
			}
		}
	}

	/**
	 * 先在列表中查找，找不到再在置顶列表中查找
	 * @param topType
	 * @return GrouponInfo
	 */
	public GrouponInfo getGrouponInfoByType(int topType) {
		// The main list has priority. If both lists hold an item of type 2, the one from the main
		// list is returned; null means neither list has a match.
		GrouponInfo grouponInfo = findGrouponInfo(topType, grouponInfos);
		if (null == grouponInfo) {
			grouponInfo = findGrouponInfo(topType, topGrouponInfos);
		}
		return grouponInfo;
	}

	/**
	 * @param topType
	 * @param grouponInfoList
	 * @Title: findGrouponInfo
	 * @Description: 根据Type获取第一条记录
	 * @return GrouponInfo
	 */
	private GrouponInfo findGrouponInfo(int topType, List<GrouponInfo> grouponInfoList) {
		if (null != grouponInfoList) {
			for (GrouponInfo info : grouponInfoList) {
				// Null entries are skipped. The first match in list order wins, so duplicates of a
				// type later in the list are never returned.
				if (null != info && topType == info.getTopType()) {
					return info;
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "GrouponDataInfo [grouponInfos=" + grouponInfos + ", topGrouponInfos=" + topGrouponInfos
				+ ", topTypes=" + topTypes + "]";
	}

}
