/*
 * Carries the confirm-order payload that ConfirmOrderFromQuckBuyDatas and
 * ConfirmOrderFromTemaiDatas inherit unchanged. Gson fills it from server JSON: annotated fields
 * take their key from @SerializedName, and the rest are matched by their Java field name. Money
 * comes in two forms, doubles for total and the fee sums, and strings for the amount to pay, the
 * savings and goods_total. The strings are stored exactly as received and are never converted
 * here. The int flags are meant to be compared against the constants declared at the top.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.bean.sale.Store;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单 基础
 */
public class BaseConfirmOrderDatas implements Serializable {

	/**
	 * Fixed serialization ID. Changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8897621123599542612L;

	/**
	 * Flag values for hasAddress and hasBonded. Because both pairs are 1 and 0, a JSON key that is
	 * absent leaves the int at 0, which reads as NO_ADDRESS or NO_BONDED_GOODS.
	 */
	public static final int HAS_ADDRESS = 1;
	public static final int NO_ADDRESS = 0;
	public static final int HAS_BONDED_GOODS = 1;
	public static final int NO_BONDED_GOODS = 0;

	@SerializedName("has_address")
	private int hasAddress; // 是否有地址..当为1的时候, consignees不为空, 为0的时候,为空..
	/**
	 * Gson fills consignees only from the key written here, character for character. A server key
	 * that differs in any way leaves consignees null.
	 */
	@SerializedName("default_conginsee")
	private Consignees consignees; // 收货人信息信息
	/**
	 * No annotation, so Gson reads this from a JSON key named total.
	 */
	private double total; // 商品总价
	@SerializedName("has_bonded")
	private int hasBonded; // 是否有保税区商品..当为1的时候, 说明有, 为0时说明没有..

	@SerializedName("total_customs_fee")
	private double totalCustomsFee; // 商品关税总金额
	/**
	 * Unannotated, so it is read from the camel-case key totalShippingFee, not a snake_case key
	 * like its neighbours.
	 */
	private double totalShippingFee; // 商品运费总金额

	/**
	 * Per-store cart data. The Java name differs from the key goods_store, so only the annotation
	 * ties them together.
	 */
	@SerializedName("goods_store")
	private List<ConfirmOrderStoreDatas> goodStores; // 店铺购物车商品数据

	/**
	 * Read from the key carts. A JSON null or a missing key leaves the list null rather than
	 * empty.
	 */
	private List<CartGoods> carts; // 团购或者抢购的商品详情数据，非保税
	private Store store; // 商家信息
	private List<Coupon> coupon; // 优惠券信息
	
	/**
	 * Fee rows read from fee_list. ChangeAdressBean carries a list of the same OrderFeeListBean
	 * type.
	 */
	@SerializedName("fee_list")
	private List<OrderFeeListBean> feeList;    //就是加单之后获得的商品费用
	
	public String getRe_price() {
		return re_price;
	}

	public void setRe_price(String re_price) {
		this.re_price = re_price;
	}

	/**
	 * Savings as text, keyed re_price by field name. It is kept as a string, so no rounding
	 * happens here.
	 */
	private String re_price; //本次省钱
	
	public double getTotalShippingFee() {
		return totalShippingFee;
	}

	public String getPay_total() {
		
		return pay_total;
	}

	public void setPay_total(String pay_total) {
		this.pay_total = pay_total;
	}

	/**
	 * Amount to pay as text, keyed pay_total. Unlike total, it is not parsed into a double.
	 */
	private String pay_total;//本次一共要支付的金额
	
	public void setTotalShippingFee(double totalShippingFee) {
		this.totalShippingFee = totalShippingFee;
	}

	public double getTotalCustomsFee() {
		return totalCustomsFee;
	}

	public String getGoods_total() {
		return goods_total;
	}

	public void setGoods_total(String goods_total) {
		this.goods_total = goods_total;
	}

	/**
	 * Read from the key goods_total by field name and kept as a string.
	 */
	private String goods_total;//本次一共节省了多少钱

	public void setTotalCustomsFee(double totalCustomsFee) {
		this.totalCustomsFee = totalCustomsFee;
	}

	public int getHasAddress() {
		return hasAddress;
	}

	public void setHasAddress(int hasAddress) {
		this.hasAddress = hasAddress;
	}

	public Consignees getConsignees() {
		return consignees;
	}

	public void setConsignees(Consignees consignees) {
		this.consignees = consignees;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public int getHasBonded() {
		return hasBonded;
	}

	public void setHasBonded(int hasBonded) {
		this.hasBonded = hasBonded;
	}

	public List<ConfirmOrderStoreDatas> getGoodStores() {
		return goodStores;
	}

	public void setGoodStores(List<ConfirmOrderStoreDatas> goodStores) {
		this.goodStores = goodStores;
	}

	public List<CartGoods> getCarts() {
		return carts;
	}

	public void setCarts(List<CartGoods> carts) {
		this.carts = carts;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public List<Coupon> getCoupon() {
		return coupon;
	}

	public void setCoupon(List<Coupon> coupon) {
		this.coupon = coupon;
	}

	


	public List<OrderFeeListBean> getFeeList() {
		return feeList;
	}

	public void setFeeList(List<OrderFeeListBean> feeList) {
		this.feeList = feeList;
	}

	/**
	 * Builds a debug string. String fields are wrapped in single quotes, and null values print as
	 * null instead of throwing.
	 */
	@Override
	public String toString() {
		return "BaseConfirmOrderDatas{" +
				"hasAddress=" + hasAddress +
				", consignees=" + consignees +
				", total=" + total +
				", hasBonded=" + hasBonded +
				", goodStores=" + goodStores +
				", pay_total='" + pay_total + '\'' +
				", re_price='" + re_price + '\'' +
				", carts=" + carts +
				", store=" + store +
				", coupon=" + coupon +
				", feeList=" + feeList +
				", totalCustomsFee=" + totalCustomsFee +
				", totalShippingFee=" + totalShippingFee +
				'}';
	}
}
