/*
 * Holds one sale category as four strings: cid, goods_cid, name and type. Java serialization
 * matches fields by name, so renaming one of them makes it lose its value when reading objects
 * written before.
 */
package com.brinofen.app.bean.cargo.sale;

import java.io.Serializable;

/**
 * 特卖分类
 */
public class SaleClassifyInfo implements Serializable {

	private static final long serialVersionUID = 4550578611175628253L;

	private String cid;
	private String goods_cid;
	private String name;
	private String type;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getGoods_cid() {
		return goods_cid;
	}

	public void setGoods_cid(String goods_cid) {
		this.goods_cid = goods_cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
