/*
 * Holds one goods tile with an id, a price, a higher price, a photo and a name, all as strings.
 * Two fields are renamed from JSON keys through @SerializedName.
 */
package com.brinofen.app.bean.koubei.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopClassifyTitleListInfo implements Serializable {

	private static final long serialVersionUID = -1121899983041702845L;

	/**
	 * The field name carries an "m" prefix, which gives the accessors the names getmGoodsId and
	 * setmGoodsId.
	 */
	@SerializedName("goods_id")
	private String mGoodsId;
	/**
	 * price and the higher price are separate strings; nothing here checks that one is above the
	 * other.
	 */
	private String price;
	/**
	 * The JSON key is spelled "hight_price"; the annotation has to keep that exact spelling, or
	 * the field will stay null.
	 */
	@SerializedName("hight_price")
	private String mHightPrice;
	private String photo;
	private String name;

	public String getmGoodsId() {
		return mGoodsId;
	}

	public void setmGoodsId(String mGoodsId) {
		this.mGoodsId = mGoodsId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getmHightPrice() {
		return mHightPrice;
	}

	public void setmHightPrice(String mHightPrice) {
		this.mHightPrice = mHightPrice;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "ShopClassifyTitleListInfo [mGoodsId=" + mGoodsId + ", price=" + price + ", mHightPrice=" + mHightPrice + ", photo=" + photo + ", name=" + name + "]";
	}
	

}
