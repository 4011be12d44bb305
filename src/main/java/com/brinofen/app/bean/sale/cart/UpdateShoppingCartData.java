/*
 * Update-cart response carrying only the fields inherited from BaseBean.
 */
package com.brinofen.app.bean.sale.cart;

import com.brinofen.app.bean.BaseBean;

public class UpdateShoppingCartData extends BaseBean
{

    private static final long serialVersionUID = 1675229484609227746L;

}
