/*
 * Extends BaseBean with one CargoAttrDatas payload.
 */
package com.brinofen.app.bean.cargo.attr;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * @ClassName: CargoAttrData.java
 * @Description: 商品属性Bean
 *
 */
public class CargoAttrData extends BaseBean {

	private static final long serialVersionUID = -8458402106264205418L;

	/**
	 * Gson maps the JSON key data to this field, so the field can be renamed freely but the
	 * annotation value must stay equal to the key.
	 */
	@SerializedName("data")
	private CargoAttrDatas cargoAttrDatas;

	public CargoAttrDatas getCargoAttrDatas() {
		return cargoAttrDatas;
	}

	public void setCargoAttrDatas(CargoAttrDatas cargoAttrDatas) {
		this.cargoAttrDatas = cargoAttrDatas;
	}

}
