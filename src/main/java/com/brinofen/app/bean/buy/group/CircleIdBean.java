/*
 * Extends BaseBean with a nested DataBean that carries one circle_id string. It is read through
 * getData().getCircle_id(), so a missing data object throws a NullPointerException before the id
 * is reached.
 */
package com.brinofen.app.bean.buy.group;

import com.brinofen.app.bean.BaseBean;

import java.io.Serializable;

/**
 * 拼团圈子id接口
 */
public class CircleIdBean extends BaseBean {

	private static final long serialVersionUID = 7756324146583108147L;

	private DataBean data;

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 134915664991563371L;

		private String circle_id;

		public String getCircle_id() {
			return circle_id;
		}

		public void setCircle_id(String circle_id) {
			this.circle_id = circle_id;
		}
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
}
