/*
 * Cart response model nested four levels deep: data holds the overall price figures and a list of
 * stores, each store holds activity groups, and each group holds its SKUs. Every value, including
 * prices, counts, stock and flags, is kept as a String, so callers must parse numbers themselves
 * and handle null or non-numeric text. The classes carry no logic, and navigation from the top
 * goes through getData, getCarts, getItems and getSkus.
 */
package com.brinofen.app.bean.sale.cart;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车接口
 */
public class SaleCartBean extends BaseBean {

	private static final long serialVersionUID = 4026040340313280590L;

	/**
	 * Null until it is set or deserialized, so check it before walking down to the carts.
	 */
	private DataBean data;

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 5064901894863802243L;

		/** 合计 */
		private String price;
		/** 原价 */
		private String original_price;
		/** 优惠 */
		private String re_pirce;
		/** 店铺 */
		private List<CartsBean> carts;

		/**
		 * One store in the cart, with its identity, logo, coupon and selection flags, and with its
		 * SKUs grouped by activity.
		 */
		public static class CartsBean implements Serializable {

			private static final long serialVersionUID = 4668243559871123152L;

			private String store_id;
			private String store_name;
			private String logo;
			/** 是否有优惠券 */
			private String have_coupon;
			/** 是否选中 */
			private String is_check;
			/** 活动分组 */
			private List<ItemsBean> items;

			/**
			 * An activity group within a store: act_id, act_type and act_tips describe the
			 * activity, and skus lists the goods it covers, so one store can split its goods
			 * across several groups.
			 */
			public static class ItemsBean implements Serializable {

				private static final long serialVersionUID = 5764874517432986264L;

				private String act_id;
				private String act_type;
				private String act_tips;
				/** 商品 */
				private List<SkusBean> skus;

				/**
				 * A single cart line with its product fields, quantity, stock and status flags,
				 * all held as strings.
				 */
				public static class SkusBean implements Serializable {

					private static final long serialVersionUID = 7887926148502477235L;

					private String cart_id;
					private String goods_id;
					private String goods_name;
					private String photo;
					/**
					 * Kept as text, so arithmetic such as price times goods_num needs parsing
					 * first; for example, "12.50" and "2" give 25.00.
					 */
					private String price;
					private String attr_string;
					/**
					 * goods_num and surplus_stock are both strings, so compare them only after
					 * parsing, since as text "10" sorts before "9".
					 */
					private String goods_num;
					private String surplus_stock;
					private String goods_status;
					/**
					 * SerializedName binds the JSON key status to statusX, keeping it apart from
					 * goods_status, which is a separate key.
					 */
					@SerializedName("status")
					private String statusX;
					/**
					 * is_checked here and is_check on the store are distinct keys at different
					 * levels; both are strings, not booleans.
					 */
					private String is_checked;
					private String type;
					private String tag;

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

					public String getPrice() {
						return price;
					}

					public void setPrice(String price) {
						this.price = price;
					}

					public String getAttr_string() {
						return attr_string;
					}

					public void setAttr_string(String attr_string) {
						this.attr_string = attr_string;
					}

					public String getGoods_num() {
						return goods_num;
					}

					public void setGoods_num(String goods_num) {
						this.goods_num = goods_num;
					}

					public String getSurplus_stock() {
						return surplus_stock;
					}

					public void setSurplus_stock(String surplus_stock) {
						this.surplus_stock = surplus_stock;
					}

					public String getGoods_status() {
						return goods_status;
					}

					public void setGoods_status(String goods_status) {
						this.goods_status = goods_status;
					}

					public String getStatusX() {
						return statusX;
					}

					public void setStatusX(String statusX) {
						this.statusX = statusX;
					}

					public String getIs_checked() {
						return is_checked;
					}

					public void setIs_checked(String is_checked) {
						this.is_checked = is_checked;
					}

					public String getType() {
						return type;
					}

					public void setType(String type) {
						this.type = type;
					}

					public String getTag() {
						return tag;
					}

					public void setTag(String tag) {
						this.tag = tag;
					}
				}

				public String getAct_id() {
					return act_id;
				}

				public void setAct_id(String act_id) {
					this.act_id = act_id;
				}

				public String getAct_type() {
					return act_type;
				}

				public void setAct_type(String act_type) {
					this.act_type = act_type;
				}

				public String getAct_tips() {
					return act_tips;
				}

				public void setAct_tips(String act_tips) {
					this.act_tips = act_tips;
				}

				/**
				 * Returns the stored list itself rather than a copy, so edits made through it show
				 * up in this group.
				 */
				public List<SkusBean> getSkus() {
					return skus;
				}

				public void setSkus(List<SkusBean> skus) {
					this.skus = skus;
				}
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

			public String getHave_coupon() {
				return have_coupon;
			}

			public void setHave_coupon(String have_coupon) {
				this.have_coupon = have_coupon;
			}

			public String getIs_check() {
				return is_check;
			}

			public void setIs_check(String is_check) {
				this.is_check = is_check;
			}

			public List<ItemsBean> getItems() {
				return items;
			}

			public void setItems(List<ItemsBean> items) {
				this.items = items;
			}
		}

		/**
		 * price, original_price and re_pirce are strings kept exactly as received, and none of
		 * them is recomputed from the SKUs here.
		 */
		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getOriginal_price() {
			return original_price;
		}

		public void setOriginal_price(String original_price) {
			this.original_price = original_price;
		}

		public String getRe_pirce() {
			return re_pirce;
		}

		public void setRe_pirce(String re_pirce) {
			this.re_pirce = re_pirce;
		}

		/**
		 * Returns the live list, so changes made through it affect this bean.
		 */
		public List<CartsBean> getCarts() {
			return carts;
		}

		public void setCarts(List<CartsBean> carts) {
			this.carts = carts;
		}
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
}
