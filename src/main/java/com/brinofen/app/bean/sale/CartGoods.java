/*
 * Serializable model of one cart line item, mapped from snake_case JSON keys through Gson's
 * SerializedName. Plain getters and setters expose each field with no validation, and the select
 * flag is the only value with a default.
 */
package com.brinofen.app.bean.sale;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 购物车中的商品
 */
public class CartGoods implements Serializable {

	private static final long serialVersionUID = 2936626580075266455L;

	/**
	 * SerializedName binds each camelCase field to its snake_case JSON key, so renaming the Java
	 * field is harmless, but changing the annotation value breaks the mapping.
	 */
	@SerializedName("cart_id")
	private String cartId;
	@SerializedName("goods_id")
	private String goodsId;
	@SerializedName("goods_name")
	private String goodsName;
	private String photo;
	/**
	 * The price arrives as a number while marketPrice is kept as a string, so the two need
	 * different handling when they are compared or formatted.
	 */
	private double price;
	/** 市场价 */
	@SerializedName("market_price")
	private String marketPrice;
	/** 购买数量 */
	@SerializedName("goods_num")
	private int goodsNum;
	/** 规格 */
	@SerializedName("attr_string")
	private String attrString;
	@SerializedName("source_id")
	private String sourceId;
	/** 商品类型 */
	@SerializedName("type")
	private int goodType;
	/** 是否保税 */
	@SerializedName("is_bonded")
	private int isBonded;
	/** 关税 */
	@SerializedName("customs_tax")
	private double customsTax;
	/**
	 * status has no SerializedName, so under Gson's default naming policy it maps to a JSON key
	 * named exactly status.
	 */
	private int status;
	/** 库存 */
	@SerializedName("surplus_stock")
	private int surplusStock;
	/** 是否选中 */
	private boolean select = true;

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getAttrString() {
		return attrString;
	}

	public void setAttrString(String attrString) {
		this.attrString = attrString;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public int getGoodType() {
		return goodType;
	}

	public void setGoodType(int goodType) {
		this.goodType = goodType;
	}

	public int getIsBonded() {
		return isBonded;
	}

	public void setIsBonded(int isBonded) {
		this.isBonded = isBonded;
	}

	public double getCustomsTax() {
		return customsTax;
	}

	public void setCustomsTax(double customsTax) {
		this.customsTax = customsTax;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSurplusStock() {
		return surplusStock;
	}

	public void setSurplusStock(int surplusStock) {
		this.surplusStock = surplusStock;
	}

	/**
	 * The field initializer sets this to true, so a newly constructed item counts as selected
	 * until setSelect(false) is called, unless the payload itself carries a select key.
	 */
	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
