/*
 * Wraps one JSON response: Gson fills the single field from its "data" object as an
 * OrganizeBargainGroupDatas, null if that key is absent.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 继续发起拼团实体类：打包
 * 
 */
public class OrganizeBargainGroupData extends BaseBean {
	private static final long serialVersionUID = -6669323567861319491L;
	@SerializedName("data")
	private OrganizeBargainGroupDatas organizeBargainGroupDatas;

	public OrganizeBargainGroupDatas getOrganizeBargainGroupDatas() {
		return organizeBargainGroupDatas;
	}

	public void setOrganizeBargainGroupDatas(
			OrganizeBargainGroupDatas organizeBargainGroupDatas) {
		this.organizeBargainGroupDatas = organizeBargainGroupDatas;
	}

}
