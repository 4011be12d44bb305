/*
 * Holds two counts under data, wait and have, each kept as a String in a nested DataBean that
 * stays null until setData runs.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import com.brinofen.app.bean.BaseBean;

/**
 * 个人中心评价数量
 * 
 *
 */
public class ProfileEvaluateNumBean extends BaseBean {
	private static final long serialVersionUID = -9178229133887463877L;
	
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Counts are held as text, so "5" must be parsed before it can be added or compared.
		 */
		private String wait;
		private String have;
		public String getWait() {
			return wait;
		}
		public void setWait(String wait) {
			this.wait = wait;
		}
		public String getHave() {
			return have;
		}
		public void setHave(String have) {
			this.have = have;
		}
		
		
	}
}
