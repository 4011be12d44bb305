/*
 * Extends BaseBean with a single result object that Gson reads from the JSON key data, not the
 * field name.
 */
package com.brinofen.app.bean.address;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 设置默认的收货地址接口
 * 
 */
public class SetDefaultAddressData extends BaseBean {

	private static final long serialVersionUID = 7948553811774563465L;
	
	/** 返回数据  */
	@SerializedName("data")
	private SetDefaultAddressDatas setDefaultAddressDatas;

	/**
	 * Returns null when nothing was deserialized into it or set.
	 */
	public SetDefaultAddressDatas getSetDefaultAddressDatas() {
		return setDefaultAddressDatas;
	}

	public void setSetDefaultAddressDatas(
			SetDefaultAddressDatas setDefaultAddressDatas) {
		this.setDefaultAddressDatas = setDefaultAddressDatas;
	}

}
