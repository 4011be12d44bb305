/*
 * Carries the goods recommended after a successful payment, read by Gson from the JSON key data
 * into a BaseBean subclass.
 */
package com.brinofen.app.bean.cargo.pay;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 支付成功时,商品推荐 List Info
 */
public class PaySucceedCommInfo extends BaseBean {


	private static final long serialVersionUID = -1078365078960233956L;
	
	@SerializedName("data")
	private List<PaySucceedCommListInfo> mPaySucceedCommListInfo;

	public List<PaySucceedCommListInfo> getmPaySucceedCommListInfo() {
		return mPaySucceedCommListInfo;
	}

	public void setmPaySucceedCommListInfo(
			List<PaySucceedCommListInfo> mPaySucceedCommListInfo) {
		this.mPaySucceedCommListInfo = mPaySucceedCommListInfo;
	}

	@Override
	public String toString() {
		return "PaySucceedCommInfo [mPaySucceedCommListInfo="
				+ mPaySucceedCommListInfo + "]";
	}
	
	/**
	 * Gives the number of recommended entries and returns 0 rather than failing when the data key
	 * was absent and the list is null, so callers can use it as a loop bound without their own
	 * null check.
	 */
	public int size(){
		
		if(mPaySucceedCommListInfo != null){
			return mPaySucceedCommListInfo.size();
		}
		return 0;
	}
	
}
