/*
 * Basic goods record with id, name, photo, price and quantity, all as strings;
 * ImmediatelyBuyDataCart extends it for checkout.
 */
package com.brinofen.app.bean.sale.goods;

import java.io.Serializable;

/**
 * 商品
 */
public class Goods implements Serializable {

	private static final long serialVersionUID = 4594772534680325944L;

	private String goods_id;
	private String goods_name;
	private String photo;
	/**
	 * price and goods_num are text, so a total such as "9.90" times "3" equals 29.70 only after
	 * both are parsed.
	 */
	private String price;
	private String goods_num;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGoods_num() {
		return goods_num;
	}

	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}
}
