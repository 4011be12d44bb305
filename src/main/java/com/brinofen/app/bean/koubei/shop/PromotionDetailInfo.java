/*
 * Holds one promotion record as eight strings with plain accessors. The JSON keys must match the
 * field names under Gson's default naming. It parallels PartGoodsDetailInfo, but with market_*
 * fields instead of coupon_* fields.
 */
package com.brinofen.app.bean.koubei.shop;

import java.io.Serializable;

public class PromotionDetailInfo implements Serializable{
	private static final long serialVersionUID = 3636040045676144210L;

	private String market_id;
	private String store_id;
	private String market_name;
	/**
	 * access_type and the goods id fields are free text; no value is checked or parsed here.
	 */
	private String access_type;
	private String no_goods_id;
	private String text;
	private String goods_id;
	private String title;

	public void setMarket_id(String market_id) {
		this.market_id = market_id;
	}

	public String getMarket_id() {
		return market_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_id() {
		return store_id;
	}

	public void setMarket_name(String market_name) {
		this.market_name = market_name;
	}

	public String getMarket_name() {
		return market_name;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setNo_goods_id(String no_goods_id) {
		this.no_goods_id = no_goods_id;
	}

	public String getNo_goods_id() {
		return no_goods_id;
	}

	public void setAccess_type(String access_type) {
		this.access_type = access_type;
	}

	public String getAccess_type() {
		return access_type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
