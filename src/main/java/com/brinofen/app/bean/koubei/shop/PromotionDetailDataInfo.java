/*
 * Wraps one PromotionDetailInfo object, not a list, read from the "data" key by field-name
 * matching.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;

public class PromotionDetailDataInfo extends BaseBean{
	private static final long serialVersionUID = 7920205814156052377L;
	
	private PromotionDetailInfo data;

	public PromotionDetailInfo getData() {
		return data;
	}

	public void setData(PromotionDetailInfo data) {
		this.data = data;
	}

}
