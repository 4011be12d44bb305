/*
 * Shopping cart response: a list of per-store carts under "data" plus two counters.
 * getMutiBondedGoods() turns the selected goods into a map from store id to a flag. The overload
 * that takes that map reports whether more than one store has selected goods while at least one
 * store holds a selected type-2 good.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.sale.CartGoods;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartData extends BaseBean {
	private static final long serialVersionUID = -6233922740946455427L;
	@SerializedName(value = "data")
	private List<ShoppingCartStoreData> shoppingCartDatas;
	/**
	 * Neither counter has a SerializedName, and no code in this class fills them; they change only
	 * through their setters.
	 */
	private int outOfStockGoodCount;
	private int outOfDateGoodCount;

	public int getOutOfStockGoodCount() {
		return outOfStockGoodCount;
	}

	public void setOutOfStockGoodCount(int outOfStockGoodCount) {
		this.outOfStockGoodCount = outOfStockGoodCount;
	}

	public int getOutOfDateGoodCount() {
		return outOfDateGoodCount;
	}

	public void setOutOfDateGoodCount(int outOfDateGoodCount) {
		this.outOfDateGoodCount = outOfDateGoodCount;
	}

	public List<ShoppingCartStoreData> getShoppingCartDatas() {
		return shoppingCartDatas;
	}

	public void setShoppingCartDatas(List<ShoppingCartStoreData> shoppingCartDatas) {
		this.shoppingCartDatas = shoppingCartDatas;
	}

	/**
	 * Each store with at least one selected good gets an entry: true if any selected good has
	 * goodType 2, otherwise false. Stores with nothing selected are left out. A false written for
	 * an earlier good is replaced when a later type-2 good is found, and the loop stops at the
	 * first type-2 good. So selected goods of types 1 then 2 give true.
	 */
	public Map<String, Boolean> getMutiBondedGoods() {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		if (shoppingCartDatas != null) {
			for (ShoppingCartStoreData shoppingCartStoreData : shoppingCartDatas) {
				if (shoppingCartStoreData != null) {
					List<CartGoods> carts = shoppingCartStoreData.getCarts();
					if (carts != null) {
						for (CartGoods good : carts) {
							if (good != null && good.isSelect()) {
								if (2 == good.getGoodType()) {
									map.put(shoppingCartStoreData.getStoreId(), true);
									break;
								} else {
									map.put(shoppingCartStoreData.getStoreId(), false);
								}
							}
						}
					}
				}
			}

		}
		return map;
	}
	
	/**
	 * Returns true only when the map holds two or more entries and at least one value is true. For
	 * example, {A:true, B:false} gives true, while {A:true} alone, {A:false, B:false} or null give
	 * false.
	 */
	public boolean getMutiBondedGoods(Map<String, Boolean> goods) {
		boolean flag = false;
		boolean isBoned = false;
		if (goods != null && goods.size() > 1) {
			for (Map.Entry<String, Boolean> entry : goods.entrySet()) {
				if (entry != null && entry.getValue()) {
					isBoned = true;
				}
			}
		}
		// isBoned can become true only inside the null-checked loop, so goods is non-null when
		// this size check runs.
		if (isBoned) {
			if (goods.size() > 1) {
				flag = true;
			}
		}
		return flag;
	}

}
