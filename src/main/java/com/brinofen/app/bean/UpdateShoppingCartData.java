/*
 * Carries no data fields, only a fixed serial version id for Java serialization.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 更新购物车某商品数量与规格信息/收藏商品至购物车 bean
 * 
 */
public class UpdateShoppingCartData implements Serializable {

	private static final long serialVersionUID = -1750275336331653436L;

}
