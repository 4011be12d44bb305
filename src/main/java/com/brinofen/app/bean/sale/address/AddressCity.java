/*
 * City level of the region tree: the inherited id and name, plus a sub list of districts typed as
 * AddressArea leaves.
 */
package com.brinofen.app.bean.sale.address;

import java.util.List;

/**
 * 市
 */
public class AddressCity extends AddressArea {

	private static final long serialVersionUID = 1140300754440622875L;

	/** 区（县） */
	private List<AddressArea> sub;

	public List<AddressArea> getSub() {
		return sub;
	}

	public void setSub(List<AddressArea> sub) {
		this.sub = sub;
	}
}
