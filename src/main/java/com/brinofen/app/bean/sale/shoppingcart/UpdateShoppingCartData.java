/*
 * Response type that adds only its own serialVersionUID to BaseBean.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.BaseBean;

public class UpdateShoppingCartData extends BaseBean {

	private static final long serialVersionUID = 1675229484609227746L;

}
