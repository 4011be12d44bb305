/*
 * Cart response like the one in the cart package, with an out-of-date goods count added. The store
 * list still comes from the data key.
 */
package com.brinofen.app.bean.sale.shoppingcart2;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingCartData extends BaseBean
{
    private static final long serialVersionUID = -6233922740946455427L;
    
    @SerializedName("data")
    private List<ShoppingCartStore> shoppingCartDatas;

    /**
     * Has no SerializedName, so only a JSON key named outOfDateGoodCount or the setter fills it;
     * otherwise it stays 0.
     */
    private int outOfDateGoodCount;
    
    public int getOutOfDateGoodCount()
    {
        return outOfDateGoodCount;
    }

    public void setOutOfDateGoodCount(int outOfDateGoodCount)
    {
        this.outOfDateGoodCount = outOfDateGoodCount;
    }

    public List<ShoppingCartStore> getShoppingCartDatas()
    {
        return shoppingCartDatas;
    }

    public void setShoppingCartDatas(List<ShoppingCartStore> shoppingCartDatas)
    {
        this.shoppingCartDatas = shoppingCartDatas;
    }
}
