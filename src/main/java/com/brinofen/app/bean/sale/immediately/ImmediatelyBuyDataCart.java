/*
 * Goods line in buy-now settlement: the Goods fields plus gn_id, the store id, a code, a bonded
 * flag, the market price and the weight.
 */
package com.brinofen.app.bean.sale.immediately;

import com.brinofen.app.bean.sale.goods.Goods;

/**
 * 结算的商品
 */
public class ImmediatelyBuyDataCart extends Goods {

	private static final long serialVersionUID = 1808720732123793619L;

	private String gn_id;
	private String store_id;
	private String code;
	/** 是否保税 */
	private String is_bonded;
	/** 市场价 */
	private String market_price;
	/**
	 * weight is a String like every added field, so any arithmetic on it must parse it first and
	 * cope with null.
	 */
	private String weight;

	public String getGn_id() {
		return gn_id;
	}

	public void setGn_id(String gn_id) {
		this.gn_id = gn_id;
	}

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * is_bonded is a String here but an int in CartGoods, so the same flag is checked differently
	 * in the two models.
	 */
	public String getIs_bonded() {
		return is_bonded;
	}

	public void setIs_bonded(String is_bonded) {
		this.is_bonded = is_bonded;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
