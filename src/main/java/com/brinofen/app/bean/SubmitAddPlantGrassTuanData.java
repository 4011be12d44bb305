/*
 * Single-field holder for the id returned after a submission, stored as a string.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 提交种草团后返回的id
 */
public class SubmitAddPlantGrassTuanData implements Serializable {

	private static final long serialVersionUID = 2608183315214850578L;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
