/*
 * Holds a "list" array of ShopPromotionListItemInfo entries, read by field-name matching.
 */
package com.brinofen.app.bean.koubei.shop;

import java.io.Serializable;
import java.util.List;

public class ShopPromotionDataInfo implements Serializable {
	/**
	 * A fixed UID of 1, unrelated to the other classes' UIDs.
	 */
	private static final long serialVersionUID = 1L;
	private List<ShopPromotionListItemInfo> list;

	public void setList(List<ShopPromotionListItemInfo> list) {
		this.list = list;
	}

	public List<ShopPromotionListItemInfo> getList() {
		return list;
	}
}
