/*
 * Wraps a response whose "data" array Gson parses into a list of MasterDatas, with no merging
 * helpers.
 */
package com.brinofen.app.bean.koubei.master;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MasterData extends BaseBean {
	private static final long serialVersionUID = 6631923917819172151L;

	/**
	 * The list stays null when "data" is missing; callers must check before use.
	 */
	@SerializedName(value = "data")
	private List<MasterDatas> masterDatas;

	public List<MasterDatas> getMasterDatas() {
		return masterDatas;
	}

	public void setMasterDatas(List<MasterDatas> masterDatas) {
		this.masterDatas = masterDatas;
	}
	
}
