/*
 * Store group in the cart, carrying the JSON-mapped fields plus client-side totals and counts. The
 * price and count fields have no annotation, unlike store_id, normal_free, bonded_free and carts.
 * Nothing here works the totals out from the cart lines, so whoever builds or updates the object
 * must set them through the setters and keep them matching the list.
 */
package com.brinofen.app.bean.sale.shoppingcart2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartStore implements Serializable
{
    private static final long serialVersionUID = 8656428136182823607L;

    /**
     * Held as a double, so sums of prices can show binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, and display code should round.
     */
    private double normalGoodPrice; //商城中普通商品总金额
    
    /**
     * Kept apart from normalGoodPrice, and neither one includes the other in this class.
     */
    private double bondedGoodPrice; //商城中保税商品总金额
    
    private boolean isSelect; //用来判断商城是否被选中

    private String storeName; //商城名称
    
    private String logo; //商城Logo
    
    private String wangwang;
    
    /**
     * Both counts are ints that start at 0 and are set by callers, not counted from
     * shoppingCartStoreCarts here.
     */
    private int normalGoodCount; //购物车列表中普通商品数量
    
    private int bondedGoodCount; //购物车列表中保税商品数量
    
    /**
     * Set on its own, with no check tying it to normalGoodCount plus bondedGoodCount or to the
     * isSelect flag.
     */
    private int selectedCount; //购物车列表中用户可购买的商品数量
    
    /**
     * Same key mapping and serialVersionUID as the cart package's ShoppingCartStore, yet the two
     * classes cannot be used in place of each other.
     */
    @SerializedName("store_id")
    private String storeId; //商城编号
    
    @SerializedName("normal_free")
    private double normalFree;
    
    @SerializedName("bonded_free")
    private double bondedFree;
    
    /**
     * The elements are this package's ShoppingCartStoreCart, resolved without an import, not the
     * cart package's class of the same name.
     */
    @SerializedName("carts")
    private List<ShoppingCartStoreCart> shoppingCartStoreCarts;

    public double getNormalGoodPrice()
    {
        return normalGoodPrice;
    }

    public void setNormalGoodPrice(double normalGoodPrice)
    {
        this.normalGoodPrice = normalGoodPrice;
    }

    public double getBondedGoodPrice()
    {
        return bondedGoodPrice;
    }

    public void setBondedGoodPrice(double bondedGoodPrice)
    {
        this.bondedGoodPrice = bondedGoodPrice;
    }

    public int getNormalGoodCount()
    {
        return normalGoodCount;
    }

    public void setNormalGoodCount(int normalGoodCount)
    {
        this.normalGoodCount = normalGoodCount;
    }

    public int getBondedGoodCount()
    {
        return bondedGoodCount;
    }

    public void setBondedGoodCount(int bondedGoodCount)
    {
        this.bondedGoodCount = bondedGoodCount;
    }

    public int getSelectedCount()
    {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount)
    {
        this.selectedCount = selectedCount;
    }

    /**
     * Named isSelect, so JavaBeans introspection reports the property as select.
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
