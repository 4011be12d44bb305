/*
 * Response wrapper around a SaleShopDataInfo from the JSON key data that forwards the settlement
 * JSON and bonded-goods checks to it.
 */
package com.brinofen.app.bean.cargo.sale;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 多返代购-店铺列表
 */
public class SaleShopListInfo extends BaseBean {

	private static final long serialVersionUID = -2282501685429132142L;
	
	@SerializedName("data")
	private SaleShopDataInfo saleShopDataInfo;

	public SaleShopDataInfo getSaleShopDataInfo() {
		return saleShopDataInfo;
	}

	public void setSaleShopDataInfo(SaleShopDataInfo saleShopDataInfo) {
		this.saleShopDataInfo = saleShopDataInfo;
	}

	@Override
	public String toString() {
		return "SaleShopListInfo [saleShopDataInfo=" + saleShopDataInfo + "]";
	}
	
	public String getSettlementJsonString(){
		if(saleShopDataInfo == null) 
			return null;
		return saleShopDataInfo.getSettlementJsonString();
	}
	
	/**
	 * Returns null when there is no payload, whereas the payload returns an empty map when its
	 * store list is missing, so callers must handle both.
	 */
	public Map<String , Boolean> getMutiBondedGoods(){
		if(saleShopDataInfo == null)
			return null;
		return saleShopDataInfo.getMutiBondedGoods();
	}
	
	/**
	 * With no payload the check is false.
	 */
	public boolean getMutiBondedGoods(Map<String , Boolean> flagMap){
		if(saleShopDataInfo == null)
			return false;
		return saleShopDataInfo.getMutiBondedGoods(flagMap);
	}
	
}
