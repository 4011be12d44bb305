/*
 * One store's group in the cart: store details, two free amounts and the cart lines under that
 * store. Gson fills it from JSON, with SerializedName linking snake_case keys to camelCase fields.
 * It is Serializable, so writing it with Java serialization also writes the nested cart list,
 * which works only if ShoppingCartStoreCart is Serializable too.
 */
package com.brinofen.app.bean.sale.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartStore implements Serializable
{
    private static final long serialVersionUID = 8656428136182823607L;

    /**
     * Has no SerializedName, so Gson fills it only from a key spelled isSelect; otherwise it stays
     * false until setSelect is called.
     */
    private boolean isSelect; //用来判断商城是否被选中

    /**
     * Without an annotation, Gson matches this by the exact field name storeName, as it does for
     * logo and wangwang.
     */
    private String storeName; //商城名称
    
    private String logo; //商城Logo
    
    private String wangwang;
    
    /**
     * Gson reads the store_id key into this field; storeId is only the Java name.
     */
    @SerializedName("store_id")
    private String storeId; //商城编号
    
    /**
     * Read from normal_free; because the field is a primitive double, a missing key leaves it at
     * 0.0, not null.
     */
    @SerializedName("normal_free")
    private double normalFree;
    
    /**
     * Mapped from bonded_free, with the same 0.0 default as normalFree when the key is absent.
     */
    @SerializedName("bonded_free")
    private double bondedFree;
    
    /**
     * The store's cart lines from the carts key; null if the key is missing.
     */
    @SerializedName("carts")
    private List<ShoppingCartStoreCart> shoppingCartStoreCarts;

    /**
     * The getter is named isSelect, so JavaBeans introspection sees the property as select, not
     * isSelect.
     */
    public boolean isSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }

    public String getStoreName()
    {
        return storeName;
    }

    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getWangwang()
    {
        return wangwang;
    }

    public void setWangwang(String wangwang)
    {
        this.wangwang = wangwang;
    }

    public String getStoreId()
    {
        return storeId;
    }

    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }

    public double getNormalFree()
    {
        return normalFree;
    }

    public void setNormalFree(double normalFree)
    {
        this.normalFree = normalFree;
    }

    public double getBondedFree()
    {
        return bondedFree;
    }

    public void setBondedFree(double bondedFree)
    {
        this.bondedFree = bondedFree;
    }

    public List<ShoppingCartStoreCart> getShoppingCartStoreCarts()
    {
        return shoppingCartStoreCarts;
    }

    public void setShoppingCartStoreCarts(List<ShoppingCartStoreCart> shoppingCartStoreCarts)
    {
        this.shoppingCartStoreCarts = shoppingCartStoreCarts;
    }
    
}
