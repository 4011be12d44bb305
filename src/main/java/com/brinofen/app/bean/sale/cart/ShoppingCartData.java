/*
 * Cart response made of BaseBean's fields plus a list of store groups, which Gson fills from the
 * JSON key data rather than from the Java field name.
 */
package com.brinofen.app.bean.sale.cart;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingCartData extends BaseBean
{
    private static final long serialVersionUID = -6233922740946455427L;
    
    /**
     * Gson leaves this null when the response has no data key, so check for null before iterating.
     */
    @SerializedName("data")
    private List<ShoppingCartStore> shoppingCartDatas;

    public List<ShoppingCartStore> getShoppingCartDatas()
    {
        return shoppingCartDatas;
    }

    public void setShoppingCartDatas(List<ShoppingCartStore> shoppingCartDatas)
    {
        this.shoppingCartDatas = shoppingCartDatas;
    }
}
