/*
 * Checkout data for a single store: one store object, a default consignee, the cart lines, a
 * shipping fee, the cart ids and an address flag. Unlike the multi-store form, it has no per-store
 * list and no total field.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartToSetAccountData implements Serializable{

    private static final long serialVersionUID = -6546491577484042914L;

    /**
     * A String flag, as in the multi-store form, not a boolean.
     */
    private String has_address;

    private ShoppingCartToSetAccountDataStore store;
    
    /**
     * The spelling conginsee appears in the field, its type and both accessors alike, so keep them
     * consistent if any is renamed.
     */
    private ShoppingCartToSetAccountDataDefConginsee default_conginsee;
    
    private List<ShoppingCartToSetAccountCart> carts;
    
    /**
     * A String here but a double in the multi-store store group, so values moved between the two
     * need conversion.
     */
    private String shipping_fee;
    
    /**
     * Ids for the lines being settled, held apart from carts; nothing here checks that both lists
     * name the same lines.
     */
    private List<String> cart_ids;

    public String getHas_address()
    {
        return has_address;
    }

    public void setHas_address(String has_address)
    {
        this.has_address = has_address;
    }

    public ShoppingCartToSetAccountDataStore getStore()
    {
        return store;
    }

    public void setStore(ShoppingCartToSetAccountDataStore store)
    {
        this.store = store;
    }

    public List<ShoppingCartToSetAccountCart> getCarts()
    {
        return carts;
    }

    public void setCarts(List<ShoppingCartToSetAccountCart> carts)
    {
        this.carts = carts;
    }

    public String getShipping_fee()
    {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee)
    {
        this.shipping_fee = shipping_fee;
    }

    public List<String> getCart_ids()
    {
        return cart_ids;
    }

    public void setCart_ids(List<String> cart_ids)
    {
        this.cart_ids = cart_ids;
    }

    public ShoppingCartToSetAccountDataDefConginsee getDefault_conginsee()
    {
        return default_conginsee;
    }

    public void setDefault_conginsee(ShoppingCartToSetAccountDataDefConginsee default_conginsee)
    {
        this.default_conginsee = default_conginsee;
    }
}
