/*
 * Group-buy image holder with a single img string and plain accessors.
 */
package com.brinofen.app.bean.sale.specialsession;

import java.io.Serializable;

/**
 * 团购图片
 */
public class GrouponPhoto implements Serializable {

	private static final long serialVersionUID = 5924567390522427236L;

	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
