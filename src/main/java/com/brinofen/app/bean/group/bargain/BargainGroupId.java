/*
 * A response wrapper whose data key holds one BargainGroupIdData object with a group id string.
 */
package com.brinofen.app.bean.group.bargain;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 当前用户所在的砍价团接口
 */
public class BargainGroupId extends BaseJsonBean {

	private static final long serialVersionUID = 864941958291346470L;

	private BargainGroupIdData data;

	public BargainGroupIdData getData() {
		return data;
	}

	public void setData(BargainGroupIdData data) {
		this.data = data;
	}
}
