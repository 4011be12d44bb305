/*
 * Wraps the response to leaving a bargain group, binding the JSON key data to one
 * QuitBargainGroupDatas.
 */
package com.brinofen.app.bean.group.bargain2;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * @ClassName: QuitBargainGroupData
 * @Description: 退出砍单拼团的信息
 *
 */
public class QuitBargainGroupData extends BaseBean {
	private static final long serialVersionUID = -8028742088694690924L;

	/**
	 * The field stays null when the response carries no data key.
	 */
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
