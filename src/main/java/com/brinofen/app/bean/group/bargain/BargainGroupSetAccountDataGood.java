/*
 * A serializable bean for one goods line, which Gson maps with field names as JSON keys;
 * BargainGroupShoppingCartDataGood extends it with stock and selection fields.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;

/**
 * 结算的商品
 */
public class BargainGroupSetAccountDataGood implements Serializable {

	private static final long serialVersionUID = 3441148283108474485L;

	private String goods_id;
	private String goods_name;
	private String photo;
	/**
	 * Price and market price are doubles, so arithmetic such as price times goods_num can come out
	 * with binary rounding, as 0.1 times 3 gives 0.30000000000000004; round the result before
	 * showing money.
	 */
	private double price;
	/** 市场价 */
	private double market_price;
	/** 数量 */
	private int goods_num;
	/** 是否保税 */
	private String is_bonded;
	private String code;
	/**
	 * Weight and code both stay strings, and nothing here parses them.
	 */
	private String weight;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getMarket_price() {
		return market_price;
	}

	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}

	/**
	 * Returns 0 when the JSON leaves out the count, since that is the int default.
	 */
	public int getGoods_num() {
		return goods_num;
	}

	public void setGoods_num(int goods_num) {
		this.goods_num = goods_num;
	}

	public String getIs_bonded() {
		return is_bonded;
	}

	public void setIs_bonded(String is_bonded) {
		this.is_bonded = is_bonded;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
