/*
 * Carries a favorite-deletion response whose only own field is a string read from the JSON "data"
 * key.
 */
package com.brinofen.app.bean.display.favorite;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class FavoriteDataDelResultInfo extends BaseBean {

	private static final long serialVersionUID = -3390466654778270979L;
	
	/**
	 * The key name, not the field name, decides what Gson reads into this field.
	 */
	@SerializedName("data")
	private String   faId;

	public String getFaId() {
		return faId;
	}

	public void setFaId(String faId) {
		this.faId = faId;
	}

	@Override
	public String toString() {
		return "FavoriteDataDelResultInfo [faId=" + faId + "]";
	}

}
