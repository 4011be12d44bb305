/*
 * Data holder for a home listing response: the GroupBuyJio list, maps from type id to type name
 * and back, and a map of GroupBuyJio entries by string key.
 */
package com.brinofen.app.parser.jio;

import java.util.List;
import java.util.Map;

public class HomeTodayJio extends BasicJio{
	List<GroupBuyJio> list;
    /**
     * The two type maps are set separately and nothing here checks them against each other.
     */
    private Map<String, String> typeIdAndNameMap;
    private Map<String, String> typeNameAndIdMap;             //键值对(类型名,类型id)
    private Map<String, GroupBuyJio> topMap;
	public Map<String, GroupBuyJio> getTopMap() {
		return topMap;
	}
	public void setTopMap(Map<String, GroupBuyJio> topMap) {
		this.topMap = topMap;
	}
	public Map<String, String> getTypeIdAndNameMap() {
		return typeIdAndNameMap;
	}
	public void setTypeIdAndNameMap(Map<String, String> typeIdAndNameMap) {
		this.typeIdAndNameMap = typeIdAndNameMap;
	}
	public Map<String, String> getTypeNameAndIdMap() {
		return typeNameAndIdMap;
	}
	public void setTypeNameAndIdMap(Map<String, String> typeNameAndIdMap) {
		this.typeNameAndIdMap = typeNameAndIdMap;
	}
	public List<GroupBuyJio> getList() {
		return list;
	}
	public void setList(List<GroupBuyJio> list) {
		this.list = list;
	}
	/**
	 * Returns false if either list is null or the sizes differ, and true otherwise, so two lists
	 * of equal length give true.
	 */
	public boolean equalsList(List<GroupBuyJio> lists) {
		if (list==null||lists==null) {
			return false;
		}
		if (list.size()!=lists.size()) {
			return false;
		}
		for (GroupBuyJio groupBuy : list) {
		}
		return true;
	}
}
