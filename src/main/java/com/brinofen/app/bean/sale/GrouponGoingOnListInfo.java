/*
 * Wraps a group-buy data page, read from the "data" key, inside a response whose other fields come
 * from BaseBean, and passes clear, size and merging on to that page.
 */
package com.brinofen.app.bean.sale;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 进行中拼团列表实体类
 */
public class GrouponGoingOnListInfo extends BaseBean{

	private static final long serialVersionUID = -5633467206283734351L;
	
	@SerializedName("data")
	private GrouponDataInfo grouponDataInfo;

	public GrouponDataInfo getGrouponDataInfo() {
		return grouponDataInfo;
	}

	public void setGrouponDataInfo(GrouponDataInfo grouponDataInfo) {
		this.grouponDataInfo = grouponDataInfo;
	}
	
	/**
	 * 清空对象，等待回收
	 */
	public void clear(){
		if(grouponDataInfo != null){
			grouponDataInfo.clear();
		}
	}
	
	/**
	 * Appends the other response's page to this one, creating an empty page first if needed, and
	 * then empties the source page's lists; does nothing if the source or its page is null.
	 */
	public void addAll(GrouponGoingOnListInfo grouponGoingOnListInfo){
		if(grouponGoingOnListInfo != null && grouponGoingOnListInfo.getGrouponDataInfo() != null){
			if(null == grouponDataInfo){
				grouponDataInfo = new GrouponDataInfo();
			}
			grouponDataInfo.addAll(grouponGoingOnListInfo.getGrouponDataInfo());
			grouponGoingOnListInfo.clear();
		}
	}
	
	/**
	 * 获取当前数据列表个数
	 * @return
	 */
	public int size(){
		if(grouponDataInfo != null){
			return grouponDataInfo.size();
		}
		return 0;
	}

	@Override
	public String toString() {
		return "GrouponListInfo [grouponDataInfo=" + grouponDataInfo + "]";
	}
}
