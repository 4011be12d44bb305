/*
 * Wraps a LoveListDataInfo from the JSON "data" key and forwards clear and addAll to it.
 */
package com.brinofen.app.bean.display.love;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class LoveListInfo extends BaseBean {

	private static final long   serialVersionUID = 5802472145814411672L;
	
	@SerializedName("data")
	private LoveListDataInfo loveListDataInfo;

	public LoveListDataInfo getLoveListDataInfo() {
		return loveListDataInfo;
	}

	public void setLoveListDataInfo(LoveListDataInfo loveListDataInfo) {
		this.loveListDataInfo = loveListDataInfo;
	}

	@Override
	public String toString() {
		return "LoveListInfo [loveListDataInfo=" + loveListDataInfo + "]";
	}

	public void clear() {
		if (loveListDataInfo != null) {
			loveListDataInfo.clear();
		}
	}
	
	/**
	 * Creates the inner object on first use so a fresh instance can absorb a first page. The inner
	 * addAll empties the argument's member list, but the argument keeps its counts.
	 */
	public void addAll(LoveListInfo loveInfo) {
		if (loveInfo != null && loveInfo.getLoveListDataInfo() != null) {
			if (loveListDataInfo == null) {
				loveListDataInfo = new LoveListDataInfo();
			}
			loveListDataInfo.addAll(loveInfo.getLoveListDataInfo());
		}
	}
	
}
