/*
 * Pairs a list of groupon entries, sight_list, with a list of HotChopHandGoodInfo products,
 * goods_list, and HotSightData holds it as its data payload.
 */
package com.brinofen.app.bean.cargo.goods;

import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;

import java.io.Serializable;
import java.util.List;

public class HotSaleSightInfo implements Serializable{

	private static final long serialVersionUID = -5734755597621431775L;
	
	private List<GrouponInfo> sight_list;
	
	private List<HotChopHandGoodInfo> goods_list;

	public void setSight_list(List<GrouponInfo> sight_list) {
		this.sight_list = sight_list;
	}

	public List<GrouponInfo> getSight_list() {
		return this.sight_list;
	}

	public void setGoods_list(List<HotChopHandGoodInfo> goods_list) {
		this.goods_list = goods_list;
	}

	public List<HotChopHandGoodInfo> getGoods_list() {
		return this.goods_list;
	}
}
