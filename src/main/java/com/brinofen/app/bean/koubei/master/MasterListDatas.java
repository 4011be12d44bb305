/*
 * Holds one category's id and name, with the JSON key id mapped onto the field mId.
 */
package com.brinofen.app.bean.koubei.master;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 达人分类
 */
public class MasterListDatas implements Serializable {

	private static final long serialVersionUID = 7116991490336981918L;

	@SerializedName("id")
	private String mId;
	private String name;

	/**
	 * The accessor names keep the lowercase m, as getmId and setmId.
	 */
	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
