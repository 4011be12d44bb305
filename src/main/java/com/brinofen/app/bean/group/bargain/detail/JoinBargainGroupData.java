/*
 * Wraps one JSON response: its "data" object becomes a JoinBargainGroupDatas carrying an index, a
 * people count and a cheap price.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class JoinBargainGroupData extends BaseBean {
	private static final long serialVersionUID = 624841619611762447L;
	@SerializedName("data")
	private JoinBargainGroupDatas joinBargainGroupDatas;

	public JoinBargainGroupDatas getJoinBargainGroupDatas() {
		return joinBargainGroupDatas;
	}

	public void setJoinBargainGroupDatas(
			JoinBargainGroupDatas joinBargainGroupDatas) {
		this.joinBargainGroupDatas = joinBargainGroupDatas;
	}

}
