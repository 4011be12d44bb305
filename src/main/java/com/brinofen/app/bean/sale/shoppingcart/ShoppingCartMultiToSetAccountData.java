/*
 * Checkout data spanning several stores: a user address, an address flag, the cart ids being
 * settled, a list of per-store groups and an overall total. Each field is set and read on its own,
 * and no method here links them.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.UserAddress;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartMultiToSetAccountData implements Serializable{

    private static final long serialVersionUID = 8572956999870954962L;

    /**
     * Holds the address object itself. It is set apart from has_address, so one can be present
     * while the other is null.
     */
    private UserAddress userAddress;
    
    /**
     * The presence of an address is a String flag, not a boolean, so compare its text rather than
     * testing it as true or false.
     */
    private String has_address;

    /**
     * Cart ids are kept as Strings, in a list separate from goods_store, and nothing here keeps
     * the two in step.
     */
    private List<String> cart_ids;

    private List<ShoppingCartMultiToSetAccountDataGoodsStore> goods_store;

    /**
     * A primitive double that is 0.0 until set. It is not summed from the goods_store totals in
     * this class.
     */
    private double total;

    public UserAddress getUserAddress()
    {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress)
    {
        this.userAddress = userAddress;
    }

    public String getHas_address()
    {
        return has_address;
    }

    public void setHas_address(String has_address)
    {
        this.has_address = has_address;
    }

    public List<String> getCart_ids()
    {
        return cart_ids;
    }

    public void setCart_ids(List<String> cart_ids)
    {
        this.cart_ids = cart_ids;
    }

    public List<ShoppingCartMultiToSetAccountDataGoodsStore> getGoods_store()
    {
        return goods_store;
    }

    public void setGoods_store(List<ShoppingCartMultiToSetAccountDataGoodsStore> goods_store)
    {
        this.goods_store = goods_store;
    }

    public double getTotal()
    {
        return total;
    }

    public void setTotal(double total)
    {
        this.total = total;
    }
}
