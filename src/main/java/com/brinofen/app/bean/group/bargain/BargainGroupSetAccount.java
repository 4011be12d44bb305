/*
 * A response wrapper whose data key holds one BargainGroupSetAccountData object; the field is null
 * when the key is missing.
 */
package com.brinofen.app.bean.group.bargain;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 砍价团结算接口
 */
public class BargainGroupSetAccount extends BaseJsonBean {

	private static final long serialVersionUID = 2202872727747564745L;

	private BargainGroupSetAccountData data;

	public BargainGroupSetAccountData getData() {
		return data;
	}

	public void setData(BargainGroupSetAccountData data) {
		this.data = data;
	}
}
