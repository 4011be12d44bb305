/*
 * Response bean for one special: its "data" object, bound by field name, is parsed into a
 * FindSpecialData, and toString shows only that payload.
 */
package com.brinofen.app.bean.find;

import com.brinofen.app.bean.BaseBean;

/**
 * 特辑
 * 
 */
public class FindSpecialBean extends BaseBean {
	
	private static final long serialVersionUID = -3685048439001565725L;
	private FindSpecialData data;

	public FindSpecialData getData() {
		return data;
	}

	public void setData(FindSpecialData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "FindSpecialBean [data=" + data + "]";
	}

}
