/*
 * Describes one goods record and can be serialized. Gson fills the fields, with @SerializedName
 * mapping snake_case keys such as store_id onto camelCase fields, while unannotated fields use
 * their own names as keys. The constants give the accepted values of isTeMai (0 or 1) and isBonded
 * (1 or 2); toString prints all ten fields.
 */
package com.brinofen.app.bean.cargo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsInfo implements Serializable{
	private static final long serialVersionUID = -5734755597621431775L;
	
    /**不是特卖*/
	public static final int IS_NO_TEMAI = 0;
	/**是特卖*/
    public static final int IS_TEMAI = 1;   
    
  
	/**是保税区商品:Storehouse */
	public static final int IS_BONDED = 1;
	/**不是保税区商品：Box */
	public static final int IS_NORMAL = 2;
	
	
	/**商品的ID */
	private String id;
	/**品牌ID */
	private String bid;
	/**商品名称*/
	private String name;
	/**商品图*/
	private String photo;
	/**商品价格*/
	private float price;
	/**店铺ID*/
	@SerializedName(value = "store_id")
	private String storeId;
	/**短名称 */
	@SerializedName(value = "short_name")
	private String shortName;
    /**是否是保税区商品,值为:1:是，2：不是*/
	@SerializedName(value = "is_bonded")
	private int isBonded;
	/**总库存*/
	@SerializedName(value = "total_stock")
	private int totalStock;
	/**剩余库存*/
	@SerializedName(value = "surplus_stock")
	private int surplusStock;
	/**0表示非特卖；1表示特卖*/
	@SerializedName(value = "is_temai")
	private int isTeMai;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * Price is a float, so a value like 0.1 is kept only approximately.
	 */
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getIsBonded() {
		return isBonded;
	}

	public void setIsBonded(int isBonded) {
		this.isBonded = isBonded;
	}

	public int getTotalStock() {
		return totalStock;
	}

	public void setTotalStock(int totalStock) {
		this.totalStock = totalStock;
	}

	public int getSurplusStock() {
		return surplusStock;
	}

	public void setSurplusStock(int surplusStock) {
		this.surplusStock = surplusStock;
	}

	public int getIsTeMai() {
		return isTeMai;
	}

	public void setIsTeMai(int isTeMai) {
		this.isTeMai = isTeMai;
	}

	/**
	 * With id "7" and the other fields unset, this begins "GoodsInfo [id=7, bid=null, name=null"
	 * and prints 0 for the numbers.
	 */
	@Override
	public String toString() {
		return "GoodsInfo [id=" + id + ", bid=" + bid + ", name=" + name
				+ ", photo=" + photo + ", price=" + price + ", storeId="
				+ storeId + ", shortName=" + shortName + ", isBonded="
				+ isBonded + ", totalStock=" + totalStock + ", surplusStock="
				+ surplusStock + ", isTeMai=" + isTeMai + "]";
	}

}
