/*
 * Groups the list of coupon entries with the store's base info, as read from one response's data
 * object. There is no logic beyond getters, setters and toString.
 */
package com.brinofen.app.bean.marketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MartDataBean implements Serializable {

	private static final long serialVersionUID = -3919741510239917874L;

	 /**
	  * Has no annotation, so it maps to the key "list"; it stays null when that key is absent.
	  */
	 private List<MarkListDataBean> list;
	 
	 /**
	  * Read from "store_info".
	  */
	 @SerializedName("store_info")
	 private MartStoreBaseBean storeInfo;

	public List<MarkListDataBean> getList() {
		return list;
	}

	public void setList(List<MarkListDataBean> list) {
		this.list = list;
	}

	public MartStoreBaseBean getStoreInfo() {
		return storeInfo;
	}

	public void setStoreInfo(MartStoreBaseBean storeInfo) {
		this.storeInfo = storeInfo;
	}

	@Override
	public String toString() {
		return "MartDataBean [list=" + list + ", storeInfo=" + storeInfo + "]";
	}
}
