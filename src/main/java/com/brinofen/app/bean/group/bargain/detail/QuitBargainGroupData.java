/*
 * Wraps one JSON response: its "data" object becomes a QuitBargainGroupDatas holding an index, a
 * people count and a cheap price.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class QuitBargainGroupData extends BaseBean {
	private static final long serialVersionUID = -8028742088694690924L;
	@SerializedName("data")
	private QuitBargainGroupDatas quitBargainGroupDatas;

	public QuitBargainGroupDatas getQuitBargainGroupDatas() {
		return quitBargainGroupDatas;
	}

	public void setQuitBargainGroupDatas(
			QuitBargainGroupDatas quitBargainGroupDatas) {
		this.quitBargainGroupDatas = quitBargainGroupDatas;
	}

}
