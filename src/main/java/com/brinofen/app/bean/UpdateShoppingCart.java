/*
 * Serializable type with no fields or methods besides its version id.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 更新购物车接口
 */
public class UpdateShoppingCart implements Serializable {

	private static final long serialVersionUID = 2484838268212185212L;
}
