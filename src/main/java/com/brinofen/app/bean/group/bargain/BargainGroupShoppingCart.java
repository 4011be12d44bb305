/*
 * A response wrapper whose data key holds a single BargainGroupShoppingCartData, which is one
 * store with its goods, not a list of stores.
 */
package com.brinofen.app.bean.group.bargain;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 砍价团购物车接口
 */
public class BargainGroupShoppingCart extends BaseJsonBean {

	private static final long serialVersionUID = 3972964562918125144L;

	private BargainGroupShoppingCartData data;

	public BargainGroupShoppingCartData getData() {
		return data;
	}

	public void setData(BargainGroupShoppingCartData data) {
		this.data = data;
	}
}
