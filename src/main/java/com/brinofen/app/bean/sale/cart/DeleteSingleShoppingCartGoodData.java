/*
 * Response type for deleting one cart good, holding only BaseBean's fields.
 */
package com.brinofen.app.bean.sale.cart;

import com.brinofen.app.bean.BaseBean;

public class DeleteSingleShoppingCartGoodData extends BaseBean
{
    private static final long serialVersionUID = -44862199835042297L;
}
