/*
 * A response wrapper that adds one BargainGroupDetailData object, read from the data key, to the
 * base JSON bean's fields.
 */
package com.brinofen.app.bean.group.bargain;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 砍价团详情接口
 */
public class BargainGroupDetail extends BaseJsonBean {

	private static final long serialVersionUID = 7844509090487747086L;

	private BargainGroupDetailData data;

	public BargainGroupDetailData getData() {
		return data;
	}

	public void setData(BargainGroupDetailData data) {
		this.data = data;
	}
}
