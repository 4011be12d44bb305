/*
 * Store response bean whose "data" object, bound by field name, is parsed into a StoreListBean
 * holding the store entries; toString shows only that payload.
 */
package com.brinofen.app.bean.find;

import com.brinofen.app.bean.BaseBean;

/**
 * 店铺
 * 
 */
public class StoreBaseBean extends BaseBean {

	private static final long serialVersionUID = -967931721701260152L;

	private StoreListBean data;

	public StoreListBean getData() {
		return data;
	}

	public void setData(StoreListBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "StoreBaseBean [data=" + data + "]";
	}

}
