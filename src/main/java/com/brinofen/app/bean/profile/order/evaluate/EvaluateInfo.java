/*
 * A store suggested after a review: goods id, store id, store name, logo and whether the user
 * follows it, all read by field name.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import java.io.Serializable;

/**
 * 评价成功后推荐的店铺
 */
public class EvaluateInfo implements Serializable {

	private static final long serialVersionUID = 6947733624397163489L;

	private String goods_id;
	private String store_id;
	private String store_name;
	private String logo;
	/**
	 * is_follow is a String, so the follow state is compared as text; nothing here updates it
	 * after a follow action.
	 */
	private String is_follow;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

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

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}
}
