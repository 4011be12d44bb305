/*
 * Holds one coupon record for part of a shop's goods as eight string fields with plain accessors.
 * No field is annotated, so under Gson's default naming the JSON keys must equal the field names.
 * Its field set mirrors PromotionDetailInfo, with coupon_* in place of market_*.
 */
package com.brinofen.app.bean.koubei.shop;

import java.io.Serializable;

/*部分商品促销详情*/
public class PartGoodsDetailInfo implements Serializable {
	/**
	 * Java serialization checks this UID together with the class name, so the same number in other
	 * classes has no effect here.
	 */
	private static final long serialVersionUID = 3636040045676144210L;

	private String coupon_id;
	private String store_id;
	private String coupon_name;
	private String access_type;
	/**
	 * Both the excluded and the included goods ids are single strings; nothing in this class
	 * splits or checks them.
	 */
	private String no_goods_id;
	private String text;
	private String goods_id;
	private String title;

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getNo_goods_id() {
		return no_goods_id;
	}

	public void setNo_goods_id(String no_goods_id) {
		this.no_goods_id = no_goods_id;
	}

	public String getAccess_type() {
		return access_type;
	}

	public void setAccess_type(String access_type) {
		this.access_type = access_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
