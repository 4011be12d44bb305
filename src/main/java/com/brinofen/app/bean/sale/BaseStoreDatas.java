/*
 * Holds one store's share of a shopping cart: the store, its cart goods, a selection flag, and
 * counts and totals split between normal and bonded goods. Each value is set from outside, and no
 * method here works out a count or total from the goods list. Callers must keep the numbers in
 * step with the list and the selection whenever either changes.
 */
package com.brinofen.app.bean.sale;

import java.io.Serializable;
import java.util.List;

public class BaseStoreDatas implements Serializable {

	private static final long serialVersionUID = -9000091282251831112L;
	/**  是否被选择 */
	protected boolean isSelect = true;
	/** 店铺信息  */
	protected Store store ;
	
	/** 正品数量*/
	private int normalGoodCount;
	
	/** 保税数量*/
	private int bondedGoodCount;
	
	/** 正品总价*/
	private double normalGoodPrice;
	
	/** 保税总价*/
	private double bondedGoodPrice;
	
	/** 店铺选中商品数量 */
	private int selectedCount;
	
	/** 店铺下的商品 */
	protected List<CartGoods> carts;
	
	
	/**
	 * Starts as true because of the field initializer, so a new instance counts as selected until
	 * setSelect(false) is called.
	 */
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	public int getSelectedCount() {
		return selectedCount;
	}
	public void setSelectedCount(int selectedCount) {
		this.selectedCount = selectedCount;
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
	public Store getStore() {
		return store;
	}
	public void setStore(Store store) {
		this.store = store;
	}
	/**
	 * Returns the stored list itself, so changes made through it change this object's goods; it is
	 * null until setCarts is called.
	 */
	public List<CartGoods> getCarts() {
		return carts;
	}
	public void setCarts(List<CartGoods> carts) {
		this.carts = carts;
	}
	
	
}
