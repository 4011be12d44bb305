/*
 * Holds the confirm-order payload for a single store as one flat object, read by Gson from server
 * JSON. It carries the store details, shipping fees, goods, coupons and the consignee. Counts and
 * prices are split between the normal cart and the bonded cart. The int flags use the 1/0
 * constants declared at the top. Fields without @SerializedName match JSON keys by their Java
 * name, so renaming such a field changes the key it reads. ConformOrderFromGroupDatas extends this
 * class without adding fields.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Coupon;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单 基础
 */
public class BaseConfirmOrderSingleMerchantDatas implements Serializable {

	/**
	 * Fixed serialization ID. Altering it breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = -859650490184926350L;
	
	/**
	 * These are the same 1/0 values as in BaseConfirmOrderDatas but declared separately, so
	 * editing one set leaves the other unchanged. A missing key leaves either flag at 0.
	 */
	public static final int HAS_ADDRESS = 1;
	public static final int NO_ADDRESS = 0;
	public static final int HAS_BONDED_GOODS = 1;
	public static final int NO_BONDED_GOODS = 0;
	
	/**
	 * Unannotated count fields like this one are matched by their camel-case names, for example
	 * normalGoodCount.
	 */
	private int normalGoodCount;//普通购物车总数量
	
	private int bondedGoodCount;//保税购物车总数量
	
	/**
	 * Prices are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004 and needs rounding
	 * before display.
	 */
	private double normalGoodPrice;//普通购物车中的商品价格
	
	/**
	 * The key is bondedGoodPrcie exactly as written, and the JSON must use the same spelling for
	 * Gson to fill it.
	 */
	private double bondedGoodPrcie;//保税购物车中的商品价格
	
	/**
	 * Stored as an int. A count above Integer.MAX_VALUE in the JSON makes Gson throw
	 * JsonSyntaxException while parsing.
	 */
	private int goodCount;//团购选取的数量
	
	private double total;//总价
	
	/**
	 * Unannotated, so it is read from the key couponWorth.
	 */
	private double couponWorth;//优惠券总价
	
	@SerializedName("has_address")
	private int hasAddress;  // 当为1的时候, consignees不为空, 为0的时候, consignees为空
	
	@SerializedName("store_name")
	private String storeName; // 店铺名称
	
	private String logo; //店铺头像
	
	/**
	 * Stored as text. Gson accepts either a JSON string or a JSON number here and turns a number
	 * into its text.
	 */
	@SerializedName("store_id")
	private String storeId;//店铺id
	
	/**
	 * Read from the key wangwang by field name.
	 */
	private String wangwang;//店铺的旺旺联系人
	
	/**
	 * Together with bonded_free, this carries separate fees for the normal cart and the bonded
	 * cart, while shipping_fee holds the store's fee.
	 */
	@SerializedName("normal_free")
	private double normalFree;//普通购物车
	
	@SerializedName("bonded_free")
	private double bondedFree;//保税区运费
	
	@SerializedName("shipping_fee")
	private double shippingFee;//店铺对应的运费
	
	/**
	 * Filled only from default_conginsee as written. Check hasAddress, or check for null, before
	 * reading it.
	 */
	@SerializedName("default_conginsee")
	private Consignees consignees; // 收货人信息信息
	
	/**
	 * Unlike BaseConfirmOrderDatas, the goods sit directly in this object under the key goods, not
	 * inside per-store groups.
	 */
	private List<CartGoods> goods;//购物车的商品信息
	
	private List<Coupon> coupon;//优惠券
	
	/**
	 * The flag is set independently of bondedGoodCount and bondedGoodPrcie; no setter here keeps
	 * them in step.
	 */
	@SerializedName("has_bonded")
	private int hasBonded; // 当为1的时候, 说明有, 为0时说明没有
	
	/**
	 * Same key as in BaseConfirmOrderDatas, and typed as a double here as well.
	 */
	@SerializedName("total_customs_fee")
	private double totalCustomsFee; //关税总金额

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

	public double getBondedGoodPrcie() {
		return bondedGoodPrcie;
	}

	public void setBondedGoodPrcie(double bondedGoodPrcie) {
		this.bondedGoodPrcie = bondedGoodPrcie;
	}

	public int getGoodCount() {
		return goodCount;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public double getCouponWorth() {
		return couponWorth;
	}

	public void setCouponWorth(double couponWorth) {
		this.couponWorth = couponWorth;
	}

	public int getHasAddress() {
		return hasAddress;
	}

	public void setHasAddress(int hasAddress) {
		this.hasAddress = hasAddress;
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

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getWangwang() {
		return wangwang;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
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

	public double getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(double shippingFee) {
		this.shippingFee = shippingFee;
	}

	public Consignees getConsignees() {
		return consignees;
	}

	public void setConsignees(Consignees consignees) {
		this.consignees = consignees;
	}

	public List<CartGoods> getGoods() {
		return goods;
	}

	public void setGoods(List<CartGoods> goods) {
		this.goods = goods;
	}

	public List<Coupon> getCoupon() {
		return coupon;
	}

	public void setCoupon(List<Coupon> coupon) {
		this.coupon = coupon;
	}

	public int getHasBonded() {
		return hasBonded;
	}

	public void setHasBonded(int hasBonded) {
		this.hasBonded = hasBonded;
	}

	public double getTotalCustomsFee() {
		return totalCustomsFee;
	}

	public void setTotalCustomsFee(double totalCustomsFee) {
		this.totalCustomsFee = totalCustomsFee;
	}
}
