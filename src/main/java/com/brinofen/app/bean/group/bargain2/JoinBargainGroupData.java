/*
 * Wraps the response to joining a bargain group, binding the JSON key data to one
 * JoinBargainGroupDatas.
 */
package com.brinofen.app.bean.group.bargain2;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * @ClassName: JoinBargainGroupData
 * @Description: 加入砍单的基本信息
 *
 */
public class JoinBargainGroupData extends BaseBean {
	private static final long serialVersionUID = 624841619611762447L;

	/**
	 * The field stays null if the response has no data key.
	 */
	@SerializedName("data")
	private JoinBargainGroupDatas joinBargainGroupDatas;

	public JoinBargainGroupDatas getJoinBargainGroupDatas() {
		return joinBargainGroupDatas;
	}

	public void setJoinBargainGroupDatas(JoinBargainGroupDatas joinBargainGroupDatas) {
		this.joinBargainGroupDatas = joinBargainGroupDatas;
	}

}
