/*
 * Response whose data object gives review counts for all reviews, reviews with pictures and
 * follow-up reviews.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import com.brinofen.app.bean.BaseBean;

import java.io.Serializable;

/**
 * 评价数接口
 */
public class EvaluateAllNumBean extends BaseBean {

	private static final long serialVersionUID = 3644110226321003144L;

	private DataBean data;

	/**
	 * Static nested so the counts can be built and serialized without an outer EvaluateAllNumBean.
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 845328416182059104L;

		/** 全部 */
		private String total;
		/** 有图 */
		private String have_pic;
		/** 追评 */
		private String append;

		/**
		 * Counts arrive as Strings, so they must be parsed before any arithmetic, and a null or
		 * non-numeric value makes Integer.parseInt throw NumberFormatException.
		 */
		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public String getHave_pic() {
			return have_pic;
		}

		public void setHave_pic(String have_pic) {
			this.have_pic = have_pic;
		}

		public String getAppend() {
			return append;
		}

		public void setAppend(String append) {
			this.append = append;
		}
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
}
