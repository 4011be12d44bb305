/*
 * Holds one purchasable variant of a goods item as read from JSON: its own product id, the goods
 * it belongs to, its attribute combination, prices and stock. Gson fills the fields through the
 * @SerializedName keys, and the getters and setters only read and write those fields without
 * checking or converting anything.
 */
package com.brinofen.app.bean.cargo.attr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 货品（一种规格组合）
 */
public class ProductListItem implements Serializable {

	private static final long serialVersionUID = 469094948913688253L;

	/**
	 * Read from the key product_id; a missing key leaves it null, as with every String field here.
	 */
	@SerializedName("product_id")
	private String productId;
	@SerializedName("goods_id")
	private String goodsId;
	@SerializedName("attr_id")
	private String attrId;
	/** 规格描述 */
	@SerializedName("attr_string")
	private String attrString;
	/**
	 * Prices stay as text, so any comparison or sum needs the caller to parse them first.
	 */
	@SerializedName("market_price")
	private String marketPrice;
	/** 是否特卖 */
	@SerializedName("is_temai")
	private int isTemai;
	/** 特卖价 */
	@SerializedName("temai_price")
	private String temaiPrice;
	/** 库存 */
	@SerializedName("surplus_stock")
	private int surplusStock;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getAttrId() {
		return attrId;
	}

	public void setAttrId(String attrId) {
		this.attrId = attrId;
	}

	public String getAttrString() {
		return attrString;
	}

	public void setAttrString(String attrString) {
		this.attrString = attrString;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	/**
	 * Returns the raw int flag; a missing is_temai key leaves it 0.
	 */
	public int getIsTemai() {
		return isTemai;
	}

	public void setIsTemai(int isTemai) {
		this.isTemai = isTemai;
	}

	public String getTemaiPrice() {
		return temaiPrice;
	}

	public void setTemaiPrice(String temaiPrice) {
		this.temaiPrice = temaiPrice;
	}

	public int getSurplusStock() {
		return surplusStock;
	}

	public void setSurplusStock(int surplusStock) {
		this.surplusStock = surplusStock;
	}
}
