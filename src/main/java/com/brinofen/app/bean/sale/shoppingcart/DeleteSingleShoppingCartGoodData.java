/*
 * Response type that adds only its own serialVersionUID to BaseBean.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.BaseBean;

public class DeleteSingleShoppingCartGoodData extends BaseBean {

	private static final long serialVersionUID = -44862199835042297L;

}
