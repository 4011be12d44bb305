/*
 * Cart list response whose data is a list of stores, each a ShoppingCartDetailData carrying its
 * own cart lines.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.BaseJsonBean;

import java.util.List;

/**
 * 购物车列表接口
 */
public class ShoppingCartDetail extends BaseJsonBean {

	private static final long serialVersionUID = 8289122097125464976L;

	private List<ShoppingCartDetailData> data;

	public List<ShoppingCartDetailData> getData() {
		return data;
	}

	public void setData(List<ShoppingCartDetailData> data) {
		this.data = data;
	}
}
