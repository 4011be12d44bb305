/*
 * Extends BaseBean and carries one HotSaleSightInfo, which Gson fills from the JSON key named in
 * the annotation.
 */
package com.brinofen.app.bean.cargo.goods;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class HotSightData extends BaseBean{

	private static final long serialVersionUID = 8511007718952001104L;
	
	@SerializedName("data")
	private HotSaleSightInfo data;

	public HotSaleSightInfo getData() {
		return data;
	}

	public void setData(HotSaleSightInfo data) {
		this.data = data;
	}

}
