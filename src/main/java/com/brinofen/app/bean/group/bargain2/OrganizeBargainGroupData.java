/*
 * Wraps the response to organizing a group bargain, binding the JSON key data to one
 * OrganizeBargainGroupDatas.
 */
package com.brinofen.app.bean.group.bargain2;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * @ClassName: OrganizeBargainGroupData
 * @Description: 组团砍的基本信息
 *
 */
public class OrganizeBargainGroupData extends BaseBean {
	private static final long serialVersionUID = -6669323567861319491L;

	/**
	 * Changing this annotation value breaks the binding; renaming the field does not.
	 */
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
