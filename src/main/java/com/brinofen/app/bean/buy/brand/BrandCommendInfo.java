/*
 * Carries two lists, recoms and cates, and BrandBaseInfo holds it as its data payload.
 */
package com.brinofen.app.bean.buy.brand;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

public class BrandCommendInfo extends BaseBean{

	private static final long serialVersionUID = -194475448587431313L;

	private List<BrandRecomsListInfo> recoms;
	
	private List<BrandCatesListInfo> cates;

	public List<BrandRecomsListInfo> getRecoms() {
		return recoms;
	}

	public void setRecoms(List<BrandRecomsListInfo> recoms) {
		this.recoms = recoms;
	}

	public List<BrandCatesListInfo> getCates() {
		return cates;
	}

	public void setCates(List<BrandCatesListInfo> cates) {
		this.cates = cates;
	}

	/**
	 * toString concatenates both lists, so a null list prints as null and each element prints
	 * through its own toString.
	 */
	@Override
	public String toString() {
		return "BrandCommendInfo [recoms=" + recoms + ", cates=" + cates + "]";
	}

}
