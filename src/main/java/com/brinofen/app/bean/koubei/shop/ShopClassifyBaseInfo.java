/*
 * Wraps the "data" list of ShopClassifyDataInfo categories, found by field-name matching.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

public class ShopClassifyBaseInfo extends BaseBean {
	private static final long serialVersionUID = 5792876748476335985L;
	
	private List<ShopClassifyDataInfo> data;

	public List<ShopClassifyDataInfo> getData() {
		return data;
	}

	public void setData(List<ShopClassifyDataInfo> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ShopClassifyBaseInfo [data=" + data + "]";
	}
	
}
