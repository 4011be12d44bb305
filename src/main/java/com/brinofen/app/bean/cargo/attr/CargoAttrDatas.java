/*
 * Product detail for choosing specifications: ids, name, photo and prices as strings, type and
 * stock as ints, plus group-buying info, the attribute list and the product list. Gson fills the
 * camel-case fields from the snake_case keys in their annotations. Fields without an annotation,
 * such as price, privilege_price and is_favs, use their own names as keys. Prices need parsing
 * before any comparison, while stock can be used as a number directly.
 */
package com.brinofen.app.bean.cargo.attr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格信息
 */
public class CargoAttrDatas implements Serializable {

	private static final long serialVersionUID = 495773286604657441L;

	@SerializedName("goods_id")
	private String goodsId;
	@SerializedName("store_id")
	private String storeId;
	private String name;
	private String photo;
	/**
	 * price and privilege_price are separate strings, and nothing in this class decides which one
	 * applies.
	 */
	private String price;
	/** 优惠价 */
	private String privilege_price;
	/** 商品类型 */
	private int type;
	/** 库存 */
	@SerializedName("surplus_stock")
	private int surplusStock;
	/** 是否收藏 */
	private String is_favs;
	/** 团购信息 */
	@SerializedName("groupon_info")
	private GrouponInfo grouponInfo;
	/** 规格 */
	@SerializedName("product_attr")
	private List<ProductAttr> productAttr;
	/** 货品 */
	@SerializedName("product_list")
	private List<ProductListItem> productList;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrivilege_price() {
		return privilege_price;
	}

	public void setPrivilege_price(String privilege_price) {
		this.privilege_price = privilege_price;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns 0 when the value was never set, because int fields default to 0. That case looks the
	 * same as a product with no stock left.
	 */
	public int getSurplusStock() {
		return surplusStock;
	}

	public void setSurplusStock(int surplusStock) {
		this.surplusStock = surplusStock;
	}

	public String getIs_favs() {
		return is_favs;
	}

	public void setIs_favs(String is_favs) {
		this.is_favs = is_favs;
	}

	public GrouponInfo getGrouponInfo() {
		return grouponInfo;
	}

	public void setGrouponInfo(GrouponInfo grouponInfo) {
		this.grouponInfo = grouponInfo;
	}

	/**
	 * productAttr and productList are independent lists. Nothing in this class matches a chosen
	 * attribute combination to an entry in productList.
	 */
	public List<ProductAttr> getProductAttr() {
		return productAttr;
	}

	public void setProductAttr(List<ProductAttr> productAttr) {
		this.productAttr = productAttr;
	}

	public List<ProductListItem> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductListItem> productList) {
		this.productList = productList;
	}
}
