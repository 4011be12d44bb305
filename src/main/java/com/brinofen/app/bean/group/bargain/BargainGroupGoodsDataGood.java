/*
 * A serializable bean for one goods entry, which Gson maps using the field names as JSON keys,
 * snake_case names included.
 */
package com.brinofen.app.bean.group.bargain;

import java.io.Serializable;

/**
 * 砍价团商品
 */
public class BargainGroupGoodsDataGood implements Serializable {

	private static final long serialVersionUID = 6045219543903457627L;

	private String id;
	private String code;
	private String name;
	private String photo;
	/**
	 * When the JSON key is missing, Gson leaves this double at 0.0, which cannot be told apart
	 * from a real zero price.
	 */
	private double price;
	/** 是否保税 */
	private String is_bonded;
	/**
	 * Kept as a string rather than a number, and nothing here parses it or handles units.
	 */
	private String weight;
	/** 库存 */
	private int surplus_stock;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getIs_bonded() {
		return is_bonded;
	}

	public void setIs_bonded(String is_bonded) {
		this.is_bonded = is_bonded;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Returns 0 both when stock is really zero and when the JSON left out the key, because int
	 * fields default to 0.
	 */
	public int getSurplus_stock() {
		return surplus_stock;
	}

	public void setSurplus_stock(int surplus_stock) {
		this.surplus_stock = surplus_stock;
	}
}
