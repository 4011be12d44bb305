/*
 * Province level: the inherited id and name, plus a sub list of cities, each carrying its own
 * district list, which gives a three-level tree.
 */
package com.brinofen.app.bean.sale.address;

import java.util.List;

/**
 * 省
 */
public class AddressProvince extends AddressArea {

	private static final long serialVersionUID = 7591821573354266761L;

	/** 市 */
	private List<AddressCity> sub;

	public List<AddressCity> getSub() {
		return sub;
	}

	public void setSub(List<AddressCity> sub) {
		this.sub = sub;
	}
}
