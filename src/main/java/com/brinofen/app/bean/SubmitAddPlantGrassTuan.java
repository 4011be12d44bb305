/*
 * Response wrapper that adds a SubmitAddPlantGrassTuanData, which carries only the new entry's id,
 * to the base fields.
 */
package com.brinofen.app.bean;

/**
 * 提交种草团接口
 */
public class SubmitAddPlantGrassTuan extends BaseJsonBean {

	private static final long serialVersionUID = 5560598234104232211L;

	private SubmitAddPlantGrassTuanData data;

	public SubmitAddPlantGrassTuanData getData() {
		return data;
	}

	public void setData(SubmitAddPlantGrassTuanData data) {
		this.data = data;
	}
}
