/*
 * Wraps a GrouponDataInfo read from the "data" key of a BaseBean response, and forwards clear,
 * size and merge calls to it. A missing data object is treated as empty.
 */
package com.brinofen.app.bean.sale.groupon;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * @ClassName GrouponGoingOnListInfo
 * @Description 进行中的团购列表对象
 */
public class GrouponGoingOnListInfo extends BaseBean {
	private static final long serialVersionUID = -5633467206283734351L;
	@SerializedName(value = "data")
	private GrouponDataInfo grouponDataInfo;

	public GrouponDataInfo getGrouponDataInfo() {
		return grouponDataInfo;
	}

	public void setGrouponDataInfo(GrouponDataInfo grouponDataInfo) {
		this.grouponDataInfo = grouponDataInfo;
	}

	public void clear() {
		if (null != grouponDataInfo) {
			grouponDataInfo.clear();
		}
	}

	public void addAll(GrouponGoingOnListInfo grouponListInfo) {
		// A null source or source data is ignored. The source's items are appended here first, and
		// only afterwards is the source emptied by its own clear.
		if (null != grouponListInfo && null != grouponListInfo.getGrouponDataInfo()) {
			if (null == grouponDataInfo) {
				grouponDataInfo = new GrouponDataInfo();
			}
			grouponDataInfo.addAll(grouponListInfo.getGrouponDataInfo());
			grouponListInfo.clear();
		}
	}

	/**
	 * A missing data object counts as 0. Otherwise only the main groupon list is counted, not the
	 * pinned one.
	 */
	public int size() {
		if (null != grouponDataInfo) {
			return grouponDataInfo.size();
		}
		return 0;
	}

	@Override
	public String toString() {
		return "GrouponListInfo [grouponDataInfo=" + grouponDataInfo + "]";
	}
}
