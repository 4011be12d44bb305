/*
 * Serializable result type holding nothing but its serial version id.
 */
package com.brinofen.app.bean.address;

import java.io.Serializable;

/**
 * 设置默认的收货地址接口
 * 
 */
public class SetDefaultAddressDatas implements Serializable {

	private static final long serialVersionUID = 7275566089656918288L;

	
}
