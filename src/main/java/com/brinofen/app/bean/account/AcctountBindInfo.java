/*
 * Extends BaseBean with a nested DataBean that holds one string flag. Callers reach the flag
 * through getData().getIs_reg(), which throws a NullPointerException if data was never set.
 */
package com.brinofen.app.bean.account;

import com.brinofen.app.bean.BaseBean;

import java.io.Serializable;

/**
 * 第三方账号是否已绑定接口
 */
public class AcctountBindInfo extends BaseBean {

	private static final long serialVersionUID = 2112787328064701979L;

	private DataBean data;

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 7538120627784742206L;

		/** 1 已绑定 */
		private String is_reg;

		public String getIs_reg() {
			return is_reg;
		}

		public void setIs_reg(String is_reg) {
			this.is_reg = is_reg;
		}
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
}
