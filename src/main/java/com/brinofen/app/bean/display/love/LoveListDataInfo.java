/*
 * Combines the member list from the JSON "members" key with the share counts from "share", and
 * merges later pages through addAll.
 */
package com.brinofen.app.bean.display.love;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoveListDataInfo implements Serializable {

	private static final long serialVersionUID = 1851246661694147981L;

	@SerializedName("members")
	private List<LoveInfo> loveInfos;
	
	@SerializedName("share")
	private ShareNumInfo   shareNumInfo;

	public List<LoveInfo> getLoveInfos() {
		return loveInfos;
	}

	public void setLoveInfos(List<LoveInfo> loveInfos) {
		this.loveInfos = loveInfos;
	}

	public ShareNumInfo getShareNumInfo() {
		return shareNumInfo;
	}

	public void setShareNumInfo(ShareNumInfo shareNumInfo) {
		this.shareNumInfo = shareNumInfo;
	}

	@Override
	public String toString() {
		return "LoveListInfo [loveInfos=" + loveInfos + ", shareNumInfo="
				+ shareNumInfo + "]";
	}
	
	/**
	 * Empties the list in place and drops the counts, so the next addAll supplies fresh counts.
	 */
	public void clear() {
		if (loveInfos != null) {
			loveInfos.clear();
		}
		shareNumInfo = null;
	}
	
	/**
	 * The counts are replaced by the argument's, even when those are null. Members are appended
	 * and then removed from the argument's list; for example, 10 held plus 10 passed leaves 20
	 * here and 0 in the argument.
	 */
	public void addAll(LoveListDataInfo dataInfo) {
		if (dataInfo != null) {
			shareNumInfo = dataInfo.getShareNumInfo();
			if (dataInfo.getLoveInfos() != null) {
				if (loveInfos == null) {
					loveInfos = new ArrayList<LoveInfo>();
				}
				loveInfos.addAll(dataInfo.getLoveInfos());
				dataInfo.getLoveInfos().clear();
			}
		}
	}
	
}
