/*
 * Declares no fields, so parsing a response into it keeps no count at all.
 */
package com.brinofen.app.bean.profile;

import java.io.Serializable;

/**
 * 购物车商品数
 */
public class CartNumInfo implements Serializable {

	private static final long serialVersionUID = 3656732278968268028L;
}
