/*
 * Response wrapper whose data is a list of PlantGrassTuanData entries; the list is null until it
 * is set.
 */
package com.brinofen.app.bean;

import java.util.List;

/**
 * 种草团列表接口
 */
public class PlantGrassTuan extends BaseJsonBean {

	private static final long serialVersionUID = 8025163493871146133L;

	private List<PlantGrassTuanData> data;

	public List<PlantGrassTuanData> getData() {
		return data;
	}

	public void setData(List<PlantGrassTuanData> data) {
		this.data = data;
	}
}
