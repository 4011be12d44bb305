/*
 * Serializable per-store cart model read by Gson: store name, logo, wangwang, store id, the
 * normal_free and bonded_free values, and the "carts" list of ShoppingCartStoreCart. It also holds
 * per-store counters, subtotals and a selection flag that have no SerializedName. Nothing here
 * computes those from the cart list; they change only through their setters.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartStore implements Serializable {
	private static final long serialVersionUID = 8656428136182823607L;
	@SerializedName(value = "store_name")
	private String storeName;
	private String logo;
	private String wangwang;
	/**
	 * Read from store_id. In ShoppingCartData, this same kind of id is what keys the
	 * selected-goods map.
	 */
	@SerializedName(value = "store_id")
	private String storeId;
	/**
	 * Counts and subtotals are kept separately for normal and bonded goods. They default to 0, and
	 * because nothing here recomputes them, they keep whatever was last set even after the cart
	 * list changes.
	 */
	private int selectedCount;
	private int bondedGoodCount;
	private int normalGoodCount;
	private double normalGoodPrice;
	private double bondedGoodPrice;
	/**
	 * Defaults to false. It is read through isSelect() and written through setSelect(boolean).
	 */
	private boolean isSelect;
	/**
	 * Both values are doubles read from normal_free and bonded_free; a missing key leaves 0.0.
	 */
	@SerializedName(value = "normal_free")
	private double normalFree;
	@SerializedName(value = "bonded_free")
	private double bondedFree;
	/**
	 * The JSON key carts fills this list; it stays null when the key is absent, so callers check
	 * it before iterating.
	 */
	@SerializedName(value = "carts")
	private List<ShoppingCartStoreCart> shoppingCartStoreCarts;

	public double getNormalGoodPrice() {
		return normalGoodPrice;
	}

	public void setNormalGoodPrice(double normalGoodPrice) {
		this.normalGoodPrice = normalGoodPrice;
	}

	public double getBondedGoodPrice() {
		return bondedGoodPrice;
	}

	public void setBondedGoodPrice(double bondedGoodPrice) {
		this.bondedGoodPrice = bondedGoodPrice;
	}

	public int getNormalGoodCount() {
		return normalGoodCount;
	}

	public void setNormalGoodCount(int normalGoodCount) {
		this.normalGoodCount = normalGoodCount;
	}

	public int getBondedGoodCount() {
		return bondedGoodCount;
	}

	public void setBondedGoodCount(int bondedGoodCount) {
		this.bondedGoodCount = bondedGoodCount;
	}

	public int getSelectedCount() {
		return selectedCount;
	}

	public void setSelectedCount(int selectedCount) {
		this.selectedCount = selectedCount;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getStoreName() {
		return storeName;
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

	public List<ShoppingCartStoreCart> getShoppingCartStoreCarts() {
		return shoppingCartStoreCarts;
	}

	public void setShoppingCartStoreCarts(List<ShoppingCartStoreCart> shoppingCartStoreCarts) {
		this.shoppingCartStoreCarts = shoppingCartStoreCarts;
	}

}
