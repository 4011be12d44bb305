/*
 * Holds the fee totals returned when the delivery address changes on confirm order: customs fee,
 * shipping totals, amount to pay and per-merchant fee rows. All amounts are strings mapped through
 * @SerializedName. The exception is fee_list, which Gson matches by its field name.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/*
 * 
 * 确认订单的改变地址的bean
 * 
 * ***/
public class ChangeAdressBean implements Serializable {

	private static final long serialVersionUID = -4815589926962105672L;
	/**
	 * The Java name totalCoustomsFee is tied to the key total_customs_fee only by this annotation,
	 * so renaming the field does not change the key.
	 */
	@SerializedName("total_customs_fee")
	private String totalCoustomsFee;    //关税费
	/**
	 * shipping_fee and total_shipping_fee are separate keys, and each is stored independently of
	 * the other.
	 */
	@SerializedName("shipping_fee")
	private String shippingFee;         //订单总运费
	@SerializedName("pay_total") 
	private String payTotal;            //单总金额
	@SerializedName("total_shipping_fee")
	private String totalShippingFee;    //订单总运费
	/**
	 * Unannotated, so the key is fee_list. The list uses the same OrderFeeListBean type as
	 * BaseConfirmOrderDatas.feeList.
	 */
	private List<OrderFeeListBean> fee_list;//每个商家的税费
	public String getTotalCoustomsFee() {
		return totalCoustomsFee;
	}
	public void setTotalCoustomsFee(String totalCoustomsFee) {
		this.totalCoustomsFee = totalCoustomsFee;
	}
	public String getShippingFee() {
		return shippingFee;
	}
	public void setShippingFee(String shippingFee) {
		this.shippingFee = shippingFee;
	}
	public String getPayTotal() {
		return payTotal;
	}
	public void setPayTotal(String payTotal) {
		this.payTotal = payTotal;
	}
	public String getTotalShippingFee() {
		return totalShippingFee;
	}
	public void setTotalShippingFee(String totalShippingFee) {
		this.totalShippingFee = totalShippingFee;
	}
	public List<OrderFeeListBean> getFee_list() {
		return fee_list;
	}
	public void setFee_list(List<OrderFeeListBean> fee_list) {
		this.fee_list = fee_list;
	}
	/**
	 * Produces debug text in bracket style. The list is printed through its elements' toString.
	 */
	@Override
	public String toString() {
		return "ChangeAdressBean [totalCoustomsFee=" + totalCoustomsFee
				+ ", shippingFee=" + shippingFee + ", payTotal=" + payTotal
				+ ", totalShippingFee=" + totalShippingFee + ", fee_list="
				+ fee_list + "]";
	}
	
	
	
}
