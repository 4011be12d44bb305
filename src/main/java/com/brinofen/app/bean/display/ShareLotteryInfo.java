/*
 * Holds a lottery response, adding a single detail object to the base bean.
 */
package com.brinofen.app.bean.display;

import com.brinofen.app.bean.BaseBean;

/**
 * 分享抽奖实体类
 */
public class ShareLotteryInfo extends BaseBean{

	private static final long serialVersionUID = 6010971879519590542L;

	/**
	 * Without an annotation, Gson binds this to the JSON key "data", the field's own name.
	 */
	private ShareLotteryDetailInfo data;

	public ShareLotteryDetailInfo getData() {
		return data;
	}

	public void setData(ShareLotteryDetailInfo data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ShareLotteryInfo [data=" + data + "]";
	}
	
}
