/*
 * Groups the goods linked to an article under one category, given by cid and the name cn. The JSON
 * key goods fills goodInfos, so renaming the Java field is harmless, but changing the annotation
 * breaks parsing.
 */
package com.brinofen.app.bean.cargo.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 文章的相关商品
 */
public class LinkGoodsInfo implements Serializable {

	private static final long serialVersionUID = 5063333735362453341L;

	private String cid;
	/** 分类名称 */
	private String cn;
	@SerializedName("goods")
	private List<GoodsInfo> goodInfos;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public List<GoodsInfo> getGoodInfos() {
		return goodInfos;
	}

	public void setGoodInfos(List<GoodsInfo> goodInfos) {
		this.goodInfos = goodInfos;
	}
}
