/*
 * Describes one goods item: ids, name, image, several prices, type flags, stock, promotion tags, a
 * purchase quantity and a selection mark. Gson fills the annotated fields from snake_case keys and
 * the rest from their field names. selected defaults to false unless the JSON or a caller sets it.
 */
package com.brinofen.app.bean.cargo.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */
public class GoodsInfo implements Serializable {

	private static final long serialVersionUID = 1528310509875951630L;

	/** 商品id */
	private String id;
	/**
	 * id and goodId are separate fields read from the keys id and goods_id; nothing here keeps
	 * them in step.
	 */
	@SerializedName("goods_id")
	private String goodId;
	/** 商品名称 */
	private String name;
	/** 商品图片 */
	private String photo;
	/** 商品现价 */
	private String price;
	/** 促销价 */
	@SerializedName("sale_price")
	private String salePrice;
	/** 商品原价 */
	private String del_price;
	/** 商品的视觉图片 */
	private String sign_img;
	/** 商品类型(1:普通商品,2:跨境商品) */
	private int type;
	/** 是否是保税商品(1:是,0:否) */
	@SerializedName("is_bonded")
	private int isBonded;
	/** 剩余库存 */
	@SerializedName("surplus_stock")
	private int surplusStock;
	/** 促销标签 */
	private List<String> promotionFlag;
	/** 购买数量 */
	@SerializedName("default_num")
	private int defaultNum;
	/** 是否选中 */
	private boolean selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoodId() {
		return goodId;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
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
	 * price, salePrice and del_price are all kept as text, so comparing them means parsing each
	 * one first; a missing key leaves null.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getDel_price() {
		return del_price;
	}

	public void setDel_price(String del_price) {
		this.del_price = del_price;
	}

	public String getSign_img() {
		return sign_img;
	}

	public void setSign_img(String sign_img) {
		this.sign_img = sign_img;
	}

	/**
	 * Returns the raw code; values other than the listed ones pass through unchecked.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIsBonded() {
		return isBonded;
	}

	public void setIsBonded(int isBonded) {
		this.isBonded = isBonded;
	}

	public int getSurplusStock() {
		return surplusStock;
	}

	public void setSurplusStock(int surplusStock) {
		this.surplusStock = surplusStock;
	}

	/**
	 * Returns the held list itself rather than a copy, so changes made through it show in this
	 * object; it is null when the key is absent.
	 */
	public List<String> getPromotionFlag() {
		return promotionFlag;
	}

	public void setPromotionFlag(List<String> promotionFlag) {
		this.promotionFlag = promotionFlag;
	}

	public int getDefaultNum() {
		return defaultNum;
	}

	public void setDefaultNum(int defaultNum) {
		this.defaultNum = defaultNum;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
