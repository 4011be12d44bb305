/*
 * Extends BasicJio with three plain properties: an order info object, a list of Goods and a list
 * of Logistic entries, each set and read without checks or copies.
 */
package com.brinofen.app.bean;

import com.brinofen.app.bean.sale.goods.Goods;
import com.brinofen.app.parser.jio.BasicJio;

import java.util.List;

public class MyExpressJio extends BasicJio{
	private static final long serialVersionUID = 729489474460890995L;
	private MyExpressOrderInfo myExpressOrderInfo;
	private List<Goods> goodList;
	private List<Logistic> logisticLiset;
	
	/**
	 * The accessors are named OrderInfo while the field is myExpressOrderInfo; the two refer to
	 * the same value.
	 */
	public MyExpressOrderInfo getOrderInfo() {
		return myExpressOrderInfo;
	}
	public void setOrderInfo(MyExpressOrderInfo myExpressOrderInfo) {
		this.myExpressOrderInfo = myExpressOrderInfo;
	}
	public List<Goods> getGoodList() {
		return goodList;
	}
	public void setGoodList(List<Goods> goodList) {
		this.goodList = goodList;
	}
	/**
	 * The list accessors hand back and keep the caller's own list reference.
	 */
	public List<Logistic> getLogisticLiset() {
		return logisticLiset;
	}
	public void setLogisticLiset(List<Logistic> logisticLiset) {
		this.logisticLiset = logisticLiset;
	}
}
