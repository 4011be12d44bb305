/*
 * Holds a "data" list of MasterInfo and lets pages be merged: addAll moves another instance's
 * entries onto the end of this list, and clear empties it for reuse.
 */
package com.brinofen.app.bean.koubei.master;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KouBeiMasterListInfo extends BaseBean {
	private static final long serialVersionUID = -6039320146295283864L;

	@SerializedName(value = "data")
	private List<MasterInfo> masterInfos;
	
	public List<MasterInfo> getMasterInfos() {
		return masterInfos;
	}

	public void setMasterInfos(List<MasterInfo> masterInfos) {
		this.masterInfos = masterInfos;
	}
	
	@Override
	public String toString() {
		return "KouBeiMasterListInfo [masterInfos=" + masterInfos + "]";
	}
	
	/**
	 * Empties the existing list in place, so anyone holding the same list object sees it emptied
	 * too; a null list stays null.
	 */
	public void clear(){
		if(masterInfos != null){
			masterInfos.clear();
		}
	}
	/**
	 * Does nothing if the donor or its list is null. Otherwise it creates the list on first use,
	 * appends the donor's entries in order, then clears the donor. Example: 10 held plus 5
	 * incoming leaves 15 here and 0 in the donor.
	 */
	public void addAll(KouBeiMasterListInfo baseInfo){
		if(baseInfo != null && baseInfo.getMasterInfos() != null){
			if(masterInfos == null){
				masterInfos = new ArrayList<MasterInfo>();
			}
			masterInfos.addAll(baseInfo.getMasterInfos());
			baseInfo.clear();
		}
	}
}
