/*
 * Result of adding goods to the cart; it declares no fields.
 */
package com.brinofen.app.bean.sale.specialsession;

import java.io.Serializable;

/**
 * 加入购物车的结果
 */
public class AddToCart implements Serializable {

	private static final long serialVersionUID = 7441568150383890570L;
}
