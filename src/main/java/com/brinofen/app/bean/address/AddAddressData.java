/*
 * Extends BaseBean with a single result object that Gson reads from the JSON key data, not the
 * field name.
 */
package com.brinofen.app.bean.address;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 添加地址接口
 * 
 */
public class AddAddressData extends BaseBean {

	private static final long serialVersionUID = 237999757337402054L;
	
	/** 返回数据  */
	@SerializedName("data")
	private AddAddressDatas addAddressDatas;

	/**
	 * Stays null if the response carried no data value.
	 */
	public AddAddressDatas getAddAddressDatas() {
		return addAddressDatas;
	}

	public void setAddAddressDatas(AddAddressDatas addAddressDatas) {
		this.addAddressDatas = addAddressDatas;
	}
	
}
