/*
 * Holds a sale page payload: groupon details, banner slides and two goods lists, one of groupon
 * goods and one of search results. Each list has its own size, clear and merge methods, so paged
 * loading can append each newly fetched page into one kept instance. Merging moves goods rather
 * than sharing them: after addAll or searchaddAll the source's matching list is empty, and its
 * goods objects now sit only in this one.
 */
package com.brinofen.app.bean.cargo.sale;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.help.log.Logger;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleDataInfo implements Serializable {

	private static final long serialVersionUID = -1918589319879040945L;
	
	@SerializedName("groupon")
	private GrouponInfo grouponInfo;

	@SerializedName("groupon_goods")
	private List<GoodsInfo> goodsInfos;
	
	// 搜索
	@SerializedName("list")
	private List<GoodsInfo> mGoodsInfo;
	
	@SerializedName("groupon_banner")
	private List<SlideInfo> slideInfos;

	public List<GoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}

	public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}

	public GrouponInfo getGrouponInfo() {
		return grouponInfo;
	}

	public void setGrouponInfo(GrouponInfo grouponInfo) {
		this.grouponInfo = grouponInfo;
	}

	public List<GoodsInfo> getmGoodsInfo() {

		return mGoodsInfo;
	}

	public void setmGoodsInfo(List<GoodsInfo> mGoodsInfo) {

		this.mGoodsInfo = mGoodsInfo;
	}
	
	public List<SlideInfo> getSlideInfos() {
		return slideInfos;
	}

	public void setSlideInfos(List<SlideInfo> slideInfos) {
		this.slideInfos = slideInfos;
	}

	/**
	 * slideInfos is left out of the text.
	 */
	@Override
	public String toString() {
		return "SaleDataInfo [grouponInfo=" + grouponInfo + ", goodsInfos="
				+ goodsInfos + ", mGoodsInfo=" + mGoodsInfo + "]";
	}

	/**
	 * Counts groupon goods only; searchsize counts the search list, and both return 0 for a null
	 * list.
	 */
	public int size() {

		if (goodsInfos != null) {

			return goodsInfos.size();
		}
		return 0;
	}

	public int searchsize() {

		if (mGoodsInfo != null) {
			return mGoodsInfo.size();

		}
		return 0;
	}

	public void clear() {

		if (goodsInfos != null) {

			goodsInfos.clear();
		}

	}
	 public void searchclear(){
	    	
	    	if(mGoodsInfo != null)
	    	{
	    		mGoodsInfo.clear();
	    	}
	    	
	    }

	/**
	 * Appends the other page's groupon goods, creating the list on first use, then clears the
	 * source list; a null source, or one without that list, changes nothing. Example: 10 held plus
	 * 5 incoming leaves 15 here and 0 in the source.
	 */
	public void addAll(SaleDataInfo saleDataInfo) {

		if (saleDataInfo != null) {

			if (saleDataInfo.getGoodsInfos() != null) {
				
				if (goodsInfos == null) {

					goodsInfos = new ArrayList<GoodsInfo>();
				}

				goodsInfos.addAll(saleDataInfo.getGoodsInfos());
				
				saleDataInfo.clear();

			}

		}
	}
	
    //搜索
	
   public void searchaddAll(SaleDataInfo saleDataInfo){
    	
    	// Same merge as addAll but for the search list: copies the incoming results in, creating
    	// the list if needed, then empties the source through searchclear.
    	if(saleDataInfo != null){
    		
    		if(saleDataInfo.getmGoodsInfo() != null) {
    			
    			if(mGoodsInfo == null){
    				mGoodsInfo = new ArrayList<GoodsInfo>();
    			}
    			
    			   Logger.e("mGoodsInfo："+mGoodsInfo);
    			   Logger.e("saleDataInfosaleDataInfosaleDataInfosaleDataInfo"+saleDataInfo.getmGoodsInfo());
    	    		mGoodsInfo.addAll(saleDataInfo.getmGoodsInfo());
        			
        			saleDataInfo.searchclear();
    		}
    		
    	}
    	
    }
    
}
