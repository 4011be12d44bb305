/*
 * BaseBean response whose "data" key is a flat list of GrouponInfo. It offers the same clear, size
 * and append-then-empty merge as GrouponGoingOnListInfo, without a pinned list.
 */
package com.brinofen.app.bean.sale.groupon;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GrouponListInfo extends BaseBean {
	private static final long serialVersionUID = -5633467206283734351L;
	@SerializedName(value = "data")
	private List<GrouponInfo> grouponInfos;

	public List<GrouponInfo> getGrouponInfos() {
		return grouponInfos;
	}

	public void setGrouponInfos(List<GrouponInfo> grouponInfos) {
		this.grouponInfos = grouponInfos;
	}

	@Override
	public String toString() {
		return "GrouponDataInfo [grouponInfos=" + grouponInfos + "]";
	}

	public void clear() {
		if (null != grouponInfos) {
			grouponInfos.clear();
		}
	}

	public int size() {
		if (null != grouponInfos) {
			return grouponInfos.size();
		}
		return 0;
	}

	public void addAll(GrouponListInfo grouponDataInfo) {
		// Nothing happens if the source or its list is null. Otherwise this list is created if
		// needed, the source items are appended, and only then is the source cleared. For example,
		// 5 items here plus 3 there gives 8 here and 0 there.
		if (null != grouponDataInfo && null != grouponDataInfo.getGrouponInfos()) {
			if (null == grouponInfos) {
				grouponInfos = new ArrayList<GrouponInfo>();
			}
			grouponInfos.addAll(grouponDataInfo.getGrouponInfos());
			grouponDataInfo.clear();
		}
	}

}
