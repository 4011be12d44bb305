/*
 * Holds the sale classification entries Gson reads from the JSON key list, as the data payload of
 * SaleClassifyListInfo; the list stays null when that key is absent.
 */
package com.brinofen.app.bean.cargo.sale;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/***
 * 多返代购商品类型
 */

public class SaleClassifyData implements Serializable {

	private static final long serialVersionUID = -7603941605741638527L;
	
	@SerializedName("list")
	private List<SaleClassifyInfo> saleinfos;

	public List<SaleClassifyInfo> getSaleinfos() {
		return saleinfos;
	}

	public void setSaleinfos(List<SaleClassifyInfo> saleinfos) {
		this.saleinfos = saleinfos;
	}

}
