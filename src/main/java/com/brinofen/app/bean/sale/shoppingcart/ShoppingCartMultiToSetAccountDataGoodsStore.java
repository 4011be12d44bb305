/*
 * One store's group inside a multi-store checkout: the store, its cart lines, a subtotal, a
 * shipping fee and a coupon list, each stored exactly as given.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.CouponData;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartMultiToSetAccountDataGoodsStore implements Serializable
{
    private static final long serialVersionUID = 7446687301030501832L;
    
    private ShoppingCartMultiDataStore store;

    private List<ShoppingCartMultiDataCart> carts;

    /**
     * Stored as given, since nothing here adds up the carts into it. It can differ from the lines
     * if the caller does not keep them in step.
     */
    private double total;

    /**
     * A double here, while ShippingFeeData and ShoppingCartToSetAccountData hold shipping_fee as a
     * String, so copying a fee between them needs parsing or formatting.
     */
    private double shipping_fee;
    
    private List<CouponData> coupon;

    public List<CouponData> getCoupon()
    {
        return coupon;
    }

    public void setCoupon(List<CouponData> coupon)
    {
        this.coupon = coupon;
    }

    public ShoppingCartMultiDataStore getStore()
    {
        return store;
    }

    public void setStore(ShoppingCartMultiDataStore store)
    {
        this.store = store;
    }

    public List<ShoppingCartMultiDataCart> getCarts()
    {
        return carts;
    }

    public void setCarts(List<ShoppingCartMultiDataCart> carts)
    {
        this.carts = carts;
    }

    public double getTotal()
    {
        return total;
    }

    public void setTotal(double total)
    {
        this.total = total;
    }

    public double getShipping_fee()
    {
        return shipping_fee;
    }

    public void setShipping_fee(double shipping_fee)
    {
        this.shipping_fee = shipping_fee;
    }

    
}
