/*
 * Top-level response holding a MartDataBean under the key "data", plus the fields inherited from
 * BaseBean.
 */
package com.brinofen.app.bean.marketing;

import com.brinofen.app.bean.BaseBean;

public class MartkBaseBean extends BaseBean {

	private static final long serialVersionUID = 7803833051346949647L;
	
	/**
	 * Has no annotation, so the field name is itself the JSON key.
	 */
	private MartDataBean data;

	public MartDataBean getData() {
		return data;
	}

	public void setData(MartDataBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "MartkBaseBean [data=" + data + "]";
	}
}
