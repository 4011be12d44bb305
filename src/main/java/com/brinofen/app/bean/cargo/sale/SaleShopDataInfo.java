/*
 * Holds the shop-grouped cart of sale goods with goods and sale totals read by Gson, and derives
 * two results from the goods marked selected: a settlement JSON array and a per-store bonded flag.
 * getSettlementJsonString walks stores and then goods, threading one JSONArray through
 * createShopJsonString and createGoodsJsonString, which create it only when the first selected
 * goods appears. The one-argument getMutiBondedGoods takes a store map such as the no-argument
 * overload builds and decides whether bonded and other stores are mixed.
 */
package com.brinofen.app.bean.cargo.sale;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多返代购-店铺数据 Info
 */
public class SaleShopDataInfo implements Serializable {

	private static final long serialVersionUID = 6192756530197071127L;
	
	/**
	 * Both totals are taken as sent in the JSON; nothing here recomputes them from the selected
	 * goods.
	 */
	@SerializedName("goods_total")
	private float totalPrice;
	
	@SerializedName("temai_total")
	private float salePrice;
	
	@SerializedName("groupon_goods")
	private List<SaleShopInfo> saleShopInfos;

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public float getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(float salePrice) {
		this.salePrice = salePrice;
	}

	public List<SaleShopInfo> getSaleShopInfos() {
		return saleShopInfos;
	}

	public void setSaleShopInfos(List<SaleShopInfo> saleShopInfos) {
		this.saleShopInfos = saleShopInfos;
	}

	@Override
	public String toString() {
		return "SaleShopInfo [totalPrice=" + totalPrice + ", salePrice="
				+ salePrice + ", saleShopInfos=" + saleShopInfos + "]";
	}
	
	/**
	 * 获取组装结算商品json串
	 * @return [{"goods_id":"1","goods_num":1}, ...]，无选中商品时为 null
	 */
	public String getSettlementJsonString(){
		// A null store list gives null, the same result as a cart in which nothing is selected.
		if(saleShopInfos == null) return null;
		JSONArray localJsonArray = null;
		for(SaleShopInfo shopInfo : saleShopInfos){
			try {
				// A JSONException is printed and the loop goes on with the next store.
				localJsonArray = createShopJsonString(localJsonArray , shopInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return localJsonArray != null ? localJsonArray.toString() : null;
	}
	
	/**
	 * 格式化完成的json
	 * @param localJsonArray 
	 * @param shopInfo
	 * @throws JSONException 
	 */
	private JSONArray createShopJsonString(JSONArray localJsonArray , SaleShopInfo shopInfo) throws JSONException{
		if(shopInfo != null){
			List<GoodsInfo> goodsInfos = shopInfo.getGoodsInfos();
			if(goodsInfos != null){
				for(GoodsInfo goodsInfo: goodsInfos){
					// 组装商品Json串
					localJsonArray = createGoodsJsonString(localJsonArray, goodsInfo);
				}
			}
		}
		return localJsonArray;
	}
	
	/**
	 * 格式化完成的json
	 * 
	 * @param localJsonArray
	 * @param goodsInfo
	 * @throws JSONException
	 */
	private JSONArray createGoodsJsonString(JSONArray localJsonArray, GoodsInfo goodsInfo) throws JSONException {
		// Adds one object only for selected goods and creates the array at the first of them; e.g.
		// selected goods with id "7" and default number 2 add {"goods_id":"7","goods_num":2}.
		if (goodsInfo == null) return localJsonArray;
		if (goodsInfo.isSelected()) {
			if (localJsonArray == null) {
				localJsonArray = new JSONArray();
			}
			JSONObject jsonObj = new JSONObject();
			String goods_id = goodsInfo.getId();
			jsonObj.put("goods_id", goods_id);
			int goods_num = goodsInfo.getDefaultNum();
			jsonObj.put("goods_num", goods_num);
			localJsonArray.put(jsonObj);
		}
		return localJsonArray;
	}
	
	/**
	 * 判断店铺是否含有跨境保税商品
	 * key : storeID value : true 保税  false  非保税
	 */
	public Map<String, Boolean> getMutiBondedGoods(){
		// Only stores with a selected goods get an entry. getIsBonded of 2 gives true and any
		// other value false, and once a store's entry is true it stays true.
		Map<String, Boolean> flagMap=new HashMap<String, Boolean>();
		// A null store list yields an empty map, not null.
		if(saleShopInfos == null) return flagMap;
		for(SaleShopInfo shopInfo : saleShopInfos){
			if(shopInfo == null)
				continue;
			List<GoodsInfo> goodsInfos=shopInfo.getGoodsInfos();
			if(goodsInfos == null)
				continue;
			for(GoodsInfo goodsInfo : goodsInfos){
				if(goodsInfo == null)
					continue;
				if(goodsInfo.isSelected()){
					if(2 == goodsInfo.getIsBonded()){ //保税
						flagMap.put(shopInfo.getStoreId(),true);
					}
					else if(!Boolean.TRUE.equals(flagMap.get(shopInfo.getStoreId()))){//非保税
						flagMap.put(shopInfo.getStoreId(),false);
					}
				}
			}
		}
		return flagMap;
	}
	
	/**
	 * 多家店铺中是否存在保税商品
	 */
	public boolean getMutiBondedGoods(Map<String, Boolean> flagMap){
		// Fewer than two stores gives false even when one is bonded; otherwise the result is true
		// once any value is true, so {A:true, B:false} gives true and {A:false, B:false} gives
		// false.
		if(null==flagMap || flagMap.size()<=1) //不足两家店铺
			return false;
		boolean isBondedExit=false; //是否存在保税
		for (Map.Entry<String, Boolean> boolFlag : flagMap.entrySet()){
			if(boolFlag==null)
				continue;
			if(boolFlag.getValue()){
				isBondedExit=true;
			}
		}
		if(isBondedExit && flagMap.size() > 1){
			return true;
		}
		return false;
	}
}
