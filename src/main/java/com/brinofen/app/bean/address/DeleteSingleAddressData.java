/*
 * Extends BaseBean with a single result object that Gson reads from the JSON key data, not the
 * field name.
 */
package com.brinofen.app.bean.address;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 删除收货地址接口
 * 
 */
public class DeleteSingleAddressData extends BaseBean {

	private static final long serialVersionUID = 7945024203188677708L;
	
	/** 返回数据  */
	@SerializedName("data")
	private DeleteSingleAddressDatas deleteSingleAddressDatas;

	/**
	 * Returns null when nothing was deserialized into it or set.
	 */
	public DeleteSingleAddressDatas getDeleteSingleAddressDatas() {
		return deleteSingleAddressDatas;
	}

	public void setDeleteSingleAddressDatas(DeleteSingleAddressDatas deleteSingleAddressDatas) {
		this.deleteSingleAddressDatas = deleteSingleAddressDatas;
	}
	
}
