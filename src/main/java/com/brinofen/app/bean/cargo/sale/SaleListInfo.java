/*
 * Response wrapper around a SaleDataInfo read from the JSON key data; size, clear and addAll
 * forward to the wrapped payload and treat a missing payload as empty.
 */
package com.brinofen.app.bean.cargo.sale;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/***
 * 多返代购商品类型
 */

public class SaleListInfo extends BaseBean {

	private static final long serialVersionUID = -8727718763551572421L;
	
	@SerializedName("data")
	private SaleDataInfo saleDataInfo;

	public SaleDataInfo getSaleDataInfo() {
		return saleDataInfo;
	}

	public void setSaleDataInfo(SaleDataInfo saleDataInfo) {
		this.saleDataInfo = saleDataInfo;
	}
	
	public int size(){
		if(saleDataInfo != null)
		{
			return saleDataInfo.size();
		}
		return 0;
	}
	  public void clear(){
	        
	        if(saleDataInfo != null){
	            
	        	saleDataInfo.clear();
	        }
	        
	    }
	  
	    /**
	     * Merges another page's groupon goods into this one, creating an empty payload first when
	     * this one has none; SaleDataInfo.addAll then empties the other page's list.
	     */
	    public void addAll(SaleListInfo saleListInfo){
	        
	        if(saleListInfo != null){
	            
	            if(saleListInfo.getSaleDataInfo() != null){
	                
	                if(saleDataInfo == null){
	                	
	                	saleDataInfo = new SaleDataInfo();
	                }
	                
	                saleDataInfo.addAll(saleListInfo.getSaleDataInfo());
	            }
	        }
	        
	    }
	

}
