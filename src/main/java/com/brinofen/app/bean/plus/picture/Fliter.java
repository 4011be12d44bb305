/*
 * Serializable value object for one filter entry: a name, a background resource id, a selection
 * flag and a float array, with plain accessors and no validation.
 */
package com.brinofen.app.bean.plus.picture;

import java.io.Serializable;

public class Fliter implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fliterName; // 滤镜名称
	private int bgResource; // 滤镜背景
	private boolean isSelect; // 滤镜是否选中
	/**
	 * The getter and setter pass the array reference itself, so editing the returned array changes
	 * this object's data too.
	 */
	private float[] fliterData; // 数组存储数据

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public float[] getFliterData() {
		return fliterData;
	}

	public void setFliterData(float[] fliterData) {
		this.fliterData = fliterData;
	}

	public int getBgResource() {
		return bgResource;
	}

	public String getFliterName() {
		return fliterName;
	}

	public void setFliterName(String fliterName) {
		this.fliterName = fliterName;
	}

	public void setBgResource(int bgResource) {
		this.bgResource = bgResource;
	}

}
