/*
 * Extends BaseBean with a list of GroupData. Each entry describes one product offer with its
 * required and completed counts, the product, the store and one suggested circle. GoodsBean,
 * StoreBean and JoinUsersBean add only version ids, so their fields come from HotChopHandGoodInfo,
 * BestShopListInfo and OrderInfo.Fight.JoinUser. Each role gets its own type name while sharing
 * its parent's fields.
 */
package com.brinofen.app.bean.buy.group;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.goods.HotChopHandGoodInfo;
import com.brinofen.app.bean.cargo.order.OrderInfo;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团列表接口
 */
public class GroupListBean extends BaseBean {

	private static final long serialVersionUID = 1508699665940092455L;

	private List<GroupData> data;

	/**
	 * 拼团商品
	 */
	public static class GroupData implements Serializable {

		private static final long serialVersionUID = 5294079547044721567L;

		/** 成团人数 */
		private String fight_num;
		/** 已成团数 */
		private String fight_count;
		/**
		 * goods and store use the nested subclasses as their types. A plain HotChopHandGoodInfo or
		 * BestShopListInfo therefore cannot be passed to their setters without building the
		 * subclass first.
		 */
		private GoodsBean goods;
		private StoreBean store;
		/** 推荐的团 */
		private RecommendCircleBean recommend_circle;

		/**
		 * 商品（goods_id、name、photo、price、del_price）
		 */
		public static class GoodsBean extends HotChopHandGoodInfo {

			private static final long serialVersionUID = 6654469892077189335L;
		}

		/**
		 * 店铺（store_id、store_name、logo）
		 */
		public static class StoreBean extends BestShopListInfo {

			private static final long serialVersionUID = 7534382347366260812L;
		}

		/**
		 * 推荐的团
		 */
		public static class RecommendCircleBean implements Serializable {

			private static final long serialVersionUID = 5457041817309720730L;

			/**
			 * circle_id is a string that names the suggested circle, and it is null when the entry
			 * has no suggestion set.
			 */
			private String circle_id;
			/** 还差多少个人 */
			private String user_shortfall;
			/** 已参团人员 */
			private List<JoinUsersBean> join_users;

			/**
			 * Shares every field with OrderInfo.Fight.JoinUser, but it is a different type from
			 * the JoinUsersBean in GroupSuccessBean. A list of one kind cannot be assigned to a
			 * field of the other.
			 */
			public static class JoinUsersBean extends OrderInfo.Fight.JoinUser {

				private static final long serialVersionUID = 5540828716683187424L;
			}

			public String getCircle_id() {
				return circle_id;
			}

			public void setCircle_id(String circle_id) {
				this.circle_id = circle_id;
			}

			/**
			 * user_shortfall, fight_num and fight_count are all strings. Any arithmetic on them
			 * needs parsing first, and a non-numeric value makes Integer.parseInt throw a
			 * NumberFormatException.
			 */
			public String getUser_shortfall() {
				return user_shortfall;
			}

			public void setUser_shortfall(String user_shortfall) {
				this.user_shortfall = user_shortfall;
			}

			public List<JoinUsersBean> getJoin_users() {
				return join_users;
			}

			public void setJoin_users(List<JoinUsersBean> join_users) {
				this.join_users = join_users;
			}
		}

		public String getFight_num() {
			return fight_num;
		}

		public void setFight_num(String fight_num) {
			this.fight_num = fight_num;
		}

		public String getFight_count() {
			return fight_count;
		}

		public void setFight_count(String fight_count) {
			this.fight_count = fight_count;
		}

		public GoodsBean getGoods() {
			return goods;
		}

		public void setGoods(GoodsBean goods) {
			this.goods = goods;
		}

		public StoreBean getStore() {
			return store;
		}

		public void setStore(StoreBean store) {
			this.store = store;
		}

		public RecommendCircleBean getRecommend_circle() {
			return recommend_circle;
		}

		public void setRecommend_circle(RecommendCircleBean recommend_circle) {
			this.recommend_circle = recommend_circle;
		}
	}

	public List<GroupData> getData() {
		return data;
	}

	public void setData(List<GroupData> data) {
		this.data = data;
	}
}
