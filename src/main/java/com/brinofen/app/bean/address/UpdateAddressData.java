/*
 * Extends BaseBean with a single result object that Gson reads from the JSON key data, not the
 * field name.
 */
package com.brinofen.app.bean.address;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 更新收货地址接口
 * 
 */
public class UpdateAddressData extends BaseBean {

	private static final long serialVersionUID = -171902650531713926L;
	
	/** 返回数据  */
	@SerializedName("data")
	private UpdateAddressDatas updateAddressDatas;

	/**
	 * Returns null when nothing was set.
	 */
	public UpdateAddressDatas getUpdateAddressDatas() {
		return updateAddressDatas;
	}

	public void setUpdateAddressDatas(UpdateAddressDatas updateAddressDatas) {
		this.updateAddressDatas = updateAddressDatas;
	}
	
}
