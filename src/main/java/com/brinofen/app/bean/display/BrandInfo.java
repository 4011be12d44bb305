/*
 * Serializable holder for two strings, bid and bn. With no annotations, Gson would match the JSON
 * keys to these exact field names.
 */
package com.brinofen.app.bean.display;

import java.io.Serializable;

public class BrandInfo  implements Serializable  {
	private static final long serialVersionUID = -7603941605741638527L;
	private String bid;
	private String bn;
	public void setBid(String bid) {
		this.bid = bid;
	}
	public String getBid() {
		return bid;
	}
	public void setBn(String bn) {
		this.bn = bn;
	}
	public String getBn() {
		return bn;
	}  
}
