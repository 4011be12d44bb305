/*
 * Response model for the list of items awaiting evaluation. Unlike EvaluateOrderBean, data is
 * directly a list rather than an object that wraps one, and each entry is a bare
 * OrderRefundListInfo subtype.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.order.OrderRefundListInfo;

import java.util.List;

/**
 * 待评价列表接口
 */
public class UnEvaluateBean extends BaseBean {

	private static final long serialVersionUID = 2382019503131335744L;

	private List<DataBean> data;

	public static class DataBean extends OrderRefundListInfo {

		private static final long serialVersionUID = 4614400718591757597L;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}
}
