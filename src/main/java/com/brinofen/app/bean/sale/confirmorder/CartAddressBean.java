/*
 * Fee response after the delivery address changes, adding a nested fee_list to the fields of
 * CartAddressDataBean.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

/**
 * 切换收货地址后的费用接口
 */
public class CartAddressBean extends BaseBean {

	private static final long serialVersionUID = 2847480322969503432L;

	private DataBean data;

	/**
	 * 费用：每个店铺的费用列表
	 */
	public static class DataBean extends CartAddressDataBean {

		private static final long serialVersionUID = 6487215200377442654L;

		/**
		 * The outer list has one entry per store, and each inner list holds that store's label and
		 * value rows; for example, fee_list.get(1).get(0) is the second store's first fee.
		 */
		private List<List<OrderFeeListBean>> fee_list;

		public List<List<OrderFeeListBean>> getFee_list() {
			return fee_list;
		}

		public void setFee_list(List<List<OrderFeeListBean>> fee_list) {
			this.fee_list = fee_list;
		}
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
}
