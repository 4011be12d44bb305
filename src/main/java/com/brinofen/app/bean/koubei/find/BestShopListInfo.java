/*
 * Holds one shop entry from that list as a Serializable record of nine string fields with plain
 * getters and setters. The setters do no checking. Every value stays in the string form it was
 * received in, including the score and the goods total, so callers must parse numbers themselves.
 */
package com.brinofen.app.bean.koubei.find;

import java.io.Serializable;

public class BestShopListInfo implements Serializable {
	private static final long serialVersionUID = 2264337740569934437L;

	private String store_id;
	private String store_name;
	private String logo;
	private String bg_img; //背景大图
	/**
	 * The score is kept as text; an empty or non-numeric value is passed through unchanged.
	 */
	private String grade; //店铺评分
	private String wangwang;
	private String hx_user;
	/**
	 * Like the score, this count is a String and is never checked or converted here.
	 */
	private String goods_total; //店铺商品总数目
	private String top_img;
	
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

	public String getBg_img() {
		return bg_img;
	}

	public void setBg_img(String bg_img) {
		this.bg_img = bg_img;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getWangwang() {
		return wangwang;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	public String getHx_user() {
		return hx_user;
	}

	public void setHx_user(String hx_user) {
		this.hx_user = hx_user;
	}

	public String getGoods_total() {
		return goods_total;
	}

	public void setGoods_total(String goods_total) {
		this.goods_total = goods_total;
	}

	public String getTop_img() {
		return top_img;
	}

	public void setTop_img(String top_img) {
		this.top_img = top_img;
	}

	/**
	 * Prints all nine fields in declaration order; unset fields appear as "null".
	 */
	@Override
	public String toString() {
		return "BestShopListInfo [store_id=" + store_id + ", store_name=" + store_name + ", logo=" + logo + ", bg_img=" + bg_img + ", grade=" + grade + ", wangwang="
				+ wangwang + ", hx_user=" + hx_user + ", goods_total=" + goods_total + ", top_img=" + top_img + "]";
	}

}
