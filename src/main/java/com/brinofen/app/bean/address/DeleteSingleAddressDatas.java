/*
 * Serializable result type holding nothing but its serial version id.
 */
package com.brinofen.app.bean.address;

import java.io.Serializable;

/**
 * 删除收货地址接口
 * 
 */
public class DeleteSingleAddressDatas implements Serializable {

	private static final long serialVersionUID = 5281896395233518062L;
	
}
