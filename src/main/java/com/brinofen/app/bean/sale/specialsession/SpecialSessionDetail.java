/*
 * Groups the two parts of a session detail payload: the "groupon" object mapped to
 * SpecialSessionDetailGroupon, and the "groupon_goods" array mapped to a list of
 * SpecialSessionDetailGrouponGoods.
 */
package com.brinofen.app.bean.sale.specialsession;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpecialSessionDetail implements Serializable {
	private static final long serialVersionUID = 740920743078562067L;
	
	@SerializedName("groupon")
	private SpecialSessionDetailGroupon specialSessionDetailGroupon;
	
	/**
	 * Gson builds this list from the JSON array. It is null, not empty, when the key is absent,
	 * and the getter returns the stored list itself.
	 */
	@SerializedName("groupon_goods")
	private List<SpecialSessionDetailGrouponGoods> grouponGoods;
	
	public SpecialSessionDetailGroupon getSpecialSessionDetailGroupon() {
		return specialSessionDetailGroupon;
	}

	public void setSpecialSessionDetailGroupon(
			SpecialSessionDetailGroupon specialSessionDetailGroupon) {
		this.specialSessionDetailGroupon = specialSessionDetailGroupon;
	}

	public List<SpecialSessionDetailGrouponGoods> getGrouponGoods() {
		return grouponGoods;
	}

	public void setGrouponGoods(
			List<SpecialSessionDetailGrouponGoods> grouponGoods) {
		this.grouponGoods = grouponGoods;
	}

}
