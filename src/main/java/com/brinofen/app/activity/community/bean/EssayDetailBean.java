/*
 * Response bean whose payload is a single ShareInfo, kept alongside the status and message fields
 * that BaseBean supplies.
 */
package com.brinofen.app.activity.community.bean;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;

public class EssayDetailBean extends BaseBean {

	private static final long serialVersionUID = -7858135242609690783L;

	private ShareInfo data;

	public ShareInfo getData() {
		return data;
	}

	public void setData(ShareInfo data) {
		this.data = data;
	}
	
}
