/*
 * Response wrapper extending BaseBean that puts the classification payload from the JSON key data
 * into a SaleClassifyData, whose list holds the entries.
 */
package com.brinofen.app.bean.cargo.sale;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/****
 * 多返代购商品类型
 * */

public class SaleClassifyListInfo extends BaseBean {

	private static final long serialVersionUID = 7027691830819343498L;

	@SerializedName("data")
	private SaleClassifyData saleData;

	

	public SaleClassifyData getSaleData() {
		return saleData;
	}

	public void setSaleData(SaleClassifyData saleData) {
		this.saleData = saleData;
	}

}
