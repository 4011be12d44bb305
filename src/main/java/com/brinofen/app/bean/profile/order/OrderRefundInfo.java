/*
 * Response whose data key holds a list of OrderRefundListInfo items; null when the key is absent.
 */
package com.brinofen.app.bean.profile.order;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

/**
 * 售后列表接口
 */
public class OrderRefundInfo extends BaseBean {

	private static final long serialVersionUID = 828655782360627135L;

	private List<OrderRefundListInfo> data;

	public List<OrderRefundListInfo> getData() {
		return data;
	}

	public void setData(List<OrderRefundListInfo> data) {
		this.data = data;
	}
}
