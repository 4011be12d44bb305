/*
 * A cart goods line, holding every field of the checkout goods bean plus stock and a selected
 * flag, which defaults to false.
 */
package com.brinofen.app.bean.group.bargain;

/**
 * 砍价团购物车中的商品
 */
public class BargainGroupShoppingCartDataGood extends BargainGroupSetAccountDataGood {

	private static final long serialVersionUID = 1847779985775001486L;

	/** 库存 */
	private int surplus_stock;
	/** 是否选中 */
	private boolean select;

	/**
	 * Returns 0 when the JSON leaves out the stock key.
	 */
	public int getSurplus_stock() {
		return surplus_stock;
	}

	public void setSurplus_stock(int surplus_stock) {
		this.surplus_stock = surplus_stock;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
