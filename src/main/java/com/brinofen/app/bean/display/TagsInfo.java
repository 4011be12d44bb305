/*
 * Serializable holder for three lists (brands, topics and categories); each stays null until its
 * setter runs, and each getter returns the stored list itself.
 */
package com.brinofen.app.bean.display;

import java.io.Serializable;
import java.util.List;

public class TagsInfo implements Serializable {

	private static final long serialVersionUID = -7603941605741638527L;

	private List<BrandInfo> brand;
	private List<TopicsInfo> topics;
	private List<CateInfo> cate;

	
	
	public void setBrand(List<BrandInfo> brand) {
		this.brand = brand;
	}

	public List<BrandInfo> getBrand() {
		return brand;
	}

	public void setTopics(List<TopicsInfo> topics) {
		this.topics = topics;
	}

	public List<TopicsInfo> getTopics() {
		return topics;
	}

	public void setCate(List<CateInfo> cate) {
		this.cate = cate;
	}

	public List<CateInfo> getCate() {
		return cate;
	}

}
