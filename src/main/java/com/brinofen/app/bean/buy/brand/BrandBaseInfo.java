/*
 * Extends BaseBean with one BrandCommendInfo payload under data, and toString prints that field
 * through the payload's own toString.
 */
package com.brinofen.app.bean.buy.brand;

import com.brinofen.app.bean.BaseBean;

public class BrandBaseInfo extends BaseBean{

	private static final long serialVersionUID = 1824149918473089771L;
	
	private BrandCommendInfo data;

	public BrandCommendInfo getData() {
		return data;
	}

	public void setData(BrandCommendInfo data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "BrandBaseInfo [data=" + data + "]";
	}
	
}
