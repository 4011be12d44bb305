/*
 * Per-store cart section that extends BaseStoreDatas. It adds store details read by Gson, plus
 * logic over the inherited carts list of CartGoods. checkAll pushes one selection state to the
 * store and to every non-null good, and updateCheckAll derives the store's flag back from its
 * goods. getStorePrice and getTaxPrice each sum quantity times a per-unit value over selected
 * goods with status 1 and surplus stock above 0.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.sale.BaseStoreDatas;
import com.brinofen.app.bean.sale.CartGoods;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * @ClassName: ShoppingCartStoreData
 * @Description: 店铺购物车详情
 */
public class ShoppingCartStoreData extends BaseStoreDatas {

	private static final long serialVersionUID = -1926032813551461797L;
	@SerializedName(value = "store_name")
	private String storeName;
	private String logo;
	private String wangwang;
	@SerializedName(value = "store_id")
	private String storeId;
	/**
	 * have_coupon and customs_fee are kept as Strings, exactly as received.
	 */
	private String have_coupon;
	@SerializedName(value="normal_free")
	private double normalFree;
	@SerializedName(value="bonded_free")
	private double bondedFree;
	@SerializedName(value = "customs_fee")
	private String customsFee;
	public String getHave_coupon() {
		return have_coupon;
	}

	public void setHave_coupon(String have_coupon) {
		this.have_coupon = have_coupon;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getCustomsFee() {
		return customsFee;
	}

	public void setCustomsFee(String customsFee) {
		this.customsFee = customsFee;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getWangwang() {
		return wangwang;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public double getNormalFree() {
		return normalFree;
	}

	public void setNormalFree(double normalFree) {
		this.normalFree = normalFree;
	}

	public double getBondedFree() {
		return bondedFree;
	}

	public void setBondedFree(double bondedFree) {
		this.bondedFree = bondedFree;
	}

	/**
	 * 选择/取消选择店铺所有的商品
	 */
	public void checkAll(boolean select) {
		// The store flag is set first and even when carts is null, so the store's own state always
		// follows the call. Null goods are skipped.
		setSelect(select);
		if (null != carts) {
			for (CartGoods cartGoods : carts) {
				if (null != cartGoods) {
					cartGoods.setSelect(select);
				}
			}
		}
	}

	@Override
	public String toString() {
		return "ShoppingCartStoreData [storeName=" + storeName + ", logo=" + logo + ", wangwang=" + wangwang
				+ ", storeId=" + storeId + ", normalFree=" + normalFree + ", bondedFree=" + bondedFree + ", customsFee=" + customsFee + "]";
	}

	/**
	 * 更新店铺中全选/取消全选按钮状态
	 */
	public void updateCheckAll() {
		// With a null carts list the store flag is left unchanged. Null goods are skipped, and an
		// empty list or a list of only nulls sets the flag to true. One unselected good makes it
		// false and ends the loop.
		if (null != carts) {
			boolean select = true;
			for (CartGoods cartGoods : carts) {
				if (null != cartGoods && !cartGoods.isSelect()) {
					select = false;
					break;
				}
			}
			setSelect(select);
		}
	}
	
	/**
	 * 获取店铺总金额
	 */
	public double getStorePrice() {
		double price = 0;
		if(null != carts){
			for(CartGoods goods : carts){
				// Only goods that are selected, have status 1 and have surplus stock above 0
				// count. For example, 2 units at 10.5 plus an unselected good at 99 gives 21.0; a
				// null carts list gives 0.
				if (null != goods && goods.isSelect() && 1 == goods.getStatus() && 0 < goods.getSurplusStock()) {
					price += goods.getGoodsNum() * goods.getPrice();
				}
			}
		}
		return price;
	}
	
	/**
	 * 获取店铺总税费
	 */
	public double getTaxPrice(){
		double taxPrice = 0;
		if(null != carts){
			for(CartGoods goods : carts){
				// This uses the same filter as getStorePrice, so tax and price cover the same
				// goods. For example, 3 units with customs tax 1.2 add 3.6.
				if (null != goods && goods.isSelect() && 1 == goods.getStatus() && 0 < goods.getSurplusStock()) {
					taxPrice += goods.getGoodsNum() * goods.getCustomsTax();
				}
			}
		}
		return taxPrice;
	}

}
