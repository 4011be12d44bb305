/*
 * One cart line whose snake_case field names match the JSON keys directly. It mixes a numeric
 * price and goods_num with string flags, and adds a select flag.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import java.io.Serializable;

/**
 * 购物车中的商品
 */
public class ShoppingCartDetailDataCart implements Serializable {

	private static final long serialVersionUID = 4568534436211535213L;

	private String cart_id;
	private String goods_id;
	private String goods_name;
	private String photo;
	/**
	 * price is a double and goods_num an int, so a line total is price * goods_num, for example
	 * 12.5 * 2 = 25.0; double arithmetic can leave rounding error in such sums.
	 */
	private double price;
	/** 市场价 */
	private String market_price;
	/** 数量 */
	private int goods_num;
	/** 是否保税 */
	private String is_bonded;
	private String source_id;
	/**
	 * status is a String here, unlike the int status in CartGoods.
	 */
	private String status;
	private String code;
	private String weight;
	/** 是否选中 */
	private boolean select;

	public String getCart_id() {
		return cart_id;
	}

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}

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

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public int getGoods_num() {
		return goods_num;
	}

	/**
	 * Takes any int, with no check against stock or zero.
	 */
	public void setGoods_num(int goods_num) {
		this.goods_num = goods_num;
	}

	public String getIs_bonded() {
		return is_bonded;
	}

	public void setIs_bonded(String is_bonded) {
		this.is_bonded = is_bonded;
	}

	public String getSource_id() {
		return source_id;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	/**
	 * Unlike CartGoods, select has no initializer, so it starts false and a line reads as
	 * unselected until setSelect(true) is called.
	 */
	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
