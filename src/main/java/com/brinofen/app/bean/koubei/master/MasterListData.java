/*
 * Wraps a response whose "data" array becomes a list of MasterListDatas. It has accessors only,
 * with no merge or size helpers.
 */
package com.brinofen.app.bean.koubei.master;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MasterListData extends BaseBean {
	private static final long serialVersionUID = 5314028447913854296L;
	
	/**
	 * Null when the key is absent, so iterate only after a null check.
	 */
	@SerializedName(value = "data")
	private List<MasterListDatas> masterListDatas;

	public List<MasterListDatas> getMasterListDatas() {
		return masterListDatas;
	}

	public void setMasterListDatas(List<MasterListDatas> masterListDatas) {
		this.masterListDatas = masterListDatas;
	}

}
