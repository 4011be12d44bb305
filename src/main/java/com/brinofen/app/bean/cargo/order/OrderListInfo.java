/*
 * Holds a page of OrderListDataInfo read from the "data" key and merges further pages into it:
 * addAll appends another instance's entries to this list, then empties that instance's list.
 */
package com.brinofen.app.bean.cargo.order;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表信息
 *
 */
public class OrderListInfo extends BaseBean{
	private static final long serialVersionUID = -1114465200721593048L;

	@SerializedName("data")
	private List<OrderListDataInfo> dataInfos;
	
	public List<OrderListDataInfo> getDataInfos() {
		return dataInfos;
	}

	public void setDataInfos(List<OrderListDataInfo> dataInfos) {
		this.dataInfos = dataInfos;
	}
	

	@Override
	public String toString() {
		return "OrderListInfo [dataInfos=" + dataInfos + "]";
	}
	
	/**
	 * Empties the list in place rather than dropping it, so any other holder of the same list sees
	 * it empty too.
	 */
	public void clear() {
		if(dataInfos != null) {
			dataInfos.clear();
		}
	}
	
	public void addAll(OrderListInfo info) {
		if(info != null && info.getDataInfos() != null) {
			if(dataInfos == null) {
				dataInfos = new ArrayList<OrderListDataInfo>();
			}
			dataInfos.addAll(info.getDataInfos());
			info.clear();
		}
	}

}
