/*
 * Response model for the order goods that still await evaluation. It is a BaseBean envelope whose
 * data object holds a goods list. Each goods entry reuses every field of OrderRefundListInfo and
 * adds none of its own.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.order.OrderRefundListInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单中待评价的商品接口
 */
public class EvaluateOrderBean extends BaseBean {

	private static final long serialVersionUID = 668365390359318373L;

	private DataBean data;

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 8654616791665441308L;

		/**
		 * Stays null until it is set or filled by deserialization, so callers must handle both
		 * null and an empty list before iterating.
		 */
		private List<GoodsBean> goods;

		public static class GoodsBean extends OrderRefundListInfo {

			private static final long serialVersionUID = 3248621670125992148L;
		}

		public List<GoodsBean> getGoods() {
			return goods;
		}

		public void setGoods(List<GoodsBean> goods) {
			this.goods = goods;
		}
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
}
