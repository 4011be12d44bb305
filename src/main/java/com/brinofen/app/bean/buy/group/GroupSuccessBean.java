/*
 * Extends BaseBean with a DataBean that names one product by id, name and photo and lists the
 * users who joined. Its JoinUsersBean adds only a version id to OrderInfo.Fight.JoinUser. It
 * shares that class's fields but is a different type from GroupListBean's JoinUsersBean, so a list
 * of one cannot be assigned to a field of the other.
 */
package com.brinofen.app.bean.buy.group;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.order.OrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团成功接口
 */
public class GroupSuccessBean extends BaseBean {

	private static final long serialVersionUID = 2329788868841684005L;

	private DataBean data;

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 2661933394538398474L;

		private String goods_id;
		private String goods_name;
		private String goods_photo;
		/** 已参团人员 */
		private List<JoinUsersBean> join_users;

		public static class JoinUsersBean extends OrderInfo.Fight.JoinUser {

			private static final long serialVersionUID = 6015862514945111397L;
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

		public String getGoods_photo() {
			return goods_photo;
		}

		public void setGoods_photo(String goods_photo) {
			this.goods_photo = goods_photo;
		}

		/**
		 * Returns the stored list itself, which is null until set, so iterating an unset list
		 * directly throws a NullPointerException.
		 */
		public List<JoinUsersBean> getJoin_users() {
			return join_users;
		}

		public void setJoin_users(List<JoinUsersBean> join_users) {
			this.join_users = join_users;
		}
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
}
