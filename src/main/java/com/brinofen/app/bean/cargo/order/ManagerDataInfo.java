/*
 * Holds one ManagerListInfo in a data field on top of BaseBean, with plain accessors; toString
 * prints only that field, not any inherited state.
 */
package com.brinofen.app.bean.cargo.order;

import com.brinofen.app.bean.BaseBean;

public class ManagerDataInfo extends BaseBean{

	private static final long serialVersionUID = 1025979936199064714L;
	
	private ManagerListInfo data;

	public ManagerListInfo getData() {
		return data;
	}

	public void setData(ManagerListInfo data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ManagerDataInfo [data=" + data + "]";
	}

	
}
