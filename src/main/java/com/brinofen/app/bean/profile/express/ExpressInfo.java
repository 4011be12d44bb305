/*
 * Wraps a list of shipping options on top of the shared response base class. The list is stored
 * and returned as the same reference, with no copying and no null checks.
 */
package com.brinofen.app.bean.profile.express;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

public class ExpressInfo extends BaseBean {
	private static final long serialVersionUID = -309923417337537703L;
	private List<ExpressListInfo> data;

	public List<ExpressListInfo> getData() {
		return data;
	}

	public void setData(List<ExpressListInfo> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ExpressInfo [data=" + data + "]";
	}
	
}
