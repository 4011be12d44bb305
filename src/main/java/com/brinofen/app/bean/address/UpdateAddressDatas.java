/*
 * Serializable result type holding nothing but its serial version id.
 */
package com.brinofen.app.bean.address;

import java.io.Serializable;

/**
 * 更新收货地址接口
 * 
 */
public class UpdateAddressDatas implements Serializable {

	private static final long serialVersionUID = -4670720587355395079L;

}
