/*
 * A serializable bean for one store in the cart. It holds the store's identity and contact fields,
 * two free-shipping thresholds, a discount figure, a flag and the goods list. Gson maps each field
 * by its own name.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;
import java.util.List;

/**
 * 砍价团购物车中的店铺
 */
public class BargainGroupShoppingCartData implements Serializable {

	private static final long serialVersionUID = 3099244005325729401L;

	private String store_id;
	private String store_name;
	private String logo;
	private String wangwang;
	/** 普通商品包邮额 */
	private double normal_free;
	/** 保税商品包邮额 */
	private double bonded_free;
	/** 优惠价 */
	private String cheap_price;
	/**
	 * A string flag whose values come from the server; nothing here interprets them.
	 */
	private String is_cheapest;
	/**
	 * Entries are BargainGroupShoppingCartDataGood, which adds stock and a selected flag to the
	 * checkout goods fields; the list is null when the key is absent.
	 */
	private List<BargainGroupShoppingCartDataGood> goods;

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getWangwang() {
		return wangwang;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	/**
	 * Both threshold amounts are doubles and read 0.0 when missing, so a missing threshold looks
	 * the same as a zero threshold.
	 */
	public double getNormal_free() {
		return normal_free;
	}

	public void setNormal_free(double normal_free) {
		this.normal_free = normal_free;
	}

	public double getBonded_free() {
		return bonded_free;
	}

	public void setBonded_free(double bonded_free) {
		this.bonded_free = bonded_free;
	}

	/**
	 * cheap_price is a string while the thresholds are doubles, so it must be parsed before the
	 * two can be compared.
	 */
	public String getCheap_price() {
		return cheap_price;
	}

	public void setCheap_price(String cheap_price) {
		this.cheap_price = cheap_price;
	}

	public String getIs_cheapest() {
		return is_cheapest;
	}

	public void setIs_cheapest(String is_cheapest) {
		this.is_cheapest = is_cheapest;
	}

	public List<BargainGroupShoppingCartDataGood> getGoods() {
		return goods;
	}

	public void setGoods(List<BargainGroupShoppingCartDataGood> goods) {
		this.goods = goods;
	}
}
