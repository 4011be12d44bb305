/*
 * Wraps a ShopSaleDataInfo read from the "data" key, together with the fields inherited from
 * BaseBean. Its size, clear and addAll pass through to that inner object, so pages of goods can be
 * merged at the outer level.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ShopSaleListInfo extends BaseBean {

	private static final long serialVersionUID = -958499508851796778L;
	
	@SerializedName("data")
	private ShopSaleDataInfo saleDataInfo;

	public ShopSaleDataInfo getSaleDataInfo() {
		return saleDataInfo;
	}
	public void setSaleDataInfo(ShopSaleDataInfo saleDataInfo) {
		this.saleDataInfo = saleDataInfo;
	}
	@Override
	public String toString() {
		return "ShopSaleListInfo [saleDataInfo=" + saleDataInfo + "]";
	}
	
	
	/**
	 * Returns 0 when no data object is present; otherwise returns the inner goods count.
	 */
	public int size() {
		if(saleDataInfo != null){
			return saleDataInfo.size();
		}else{
			return 0;
		}
	}
	
	public void clear(){
		if(saleDataInfo != null){
			saleDataInfo.clear();
		}
	}
	
	/**
	 * Creates an empty data object if there is none, then moves only the goods across; the
	 * source's goods list ends up cleared by the inner addAll.
	 */
	public void addAll(ShopSaleListInfo entity){
		if(entity != null && entity.getSaleDataInfo() != null){
			if(saleDataInfo == null){
				saleDataInfo = new ShopSaleDataInfo();
			}
			
			saleDataInfo.addAll(entity.getSaleDataInfo());
		}
	}
	
	
}
