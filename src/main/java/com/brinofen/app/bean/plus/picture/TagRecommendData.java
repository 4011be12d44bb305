/*
 * Abstract generic holder for a list of T; it declares no abstract methods, so subclasses only fix
 * the element type.
 */
package com.brinofen.app.bean.plus.picture;

import java.io.Serializable;
import java.util.List;

public abstract class TagRecommendData<T> implements Serializable{

	private static final long serialVersionUID = -2502914069190261769L;
	
	/**
	 * Null until setTagRecommendData is called, and it carries no SerializedName.
	 */
	private List<T> tagRecommendData;

	public List<T> getTagRecommendData() {
		return tagRecommendData;
	}

	public void setTagRecommendData(List<T> tagRecommendData) {
		this.tagRecommendData = tagRecommendData;
	}
	
}
