/*
 * Response wrapper whose "data" object Gson deserializes into a SpecialSessionDetail. Reaching the
 * goods takes getSpecialSessionDetail() and then getGrouponGoods(), and either step may return
 * null.
 */
package com.brinofen.app.bean.sale.specialsession;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class SpecialSessionDetailData extends BaseBean {
	
	private static final long serialVersionUID = -6960836373308634921L;

	@SerializedName(value="data")
	private SpecialSessionDetail specialSessionDetail;

	public SpecialSessionDetail getSpecialSessionDetail() {
		return specialSessionDetail;
	}

	public void setSpecialSessionDetail(SpecialSessionDetail specialSessionDetail) {
		this.specialSessionDetail = specialSessionDetail;
	}

}
