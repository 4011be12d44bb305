/*
 * Wraps the "list" array of a store response, with each element parsed into StoreListDataBean. The
 * getter hands out the stored list itself, which is null when the key is absent.
 */
package com.brinofen.app.bean.find;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺
 * 
 */
public class StoreListBean implements Serializable {

	private static final long serialVersionUID = -7034296727087093144L;

	private List<StoreListDataBean> list;

	public List<StoreListDataBean> getList() {
		return list;
	}

	public void setList(List<StoreListDataBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "StoreListBean [list=" + list + "]";
	}

}
