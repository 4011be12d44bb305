/*
 * Wraps a single list of CategoryStairList entries, and implements Serializable directly instead
 * of extending BaseBean.
 */
package com.brinofen.app.bean.buy.category;

import java.io.Serializable;
import java.util.List;

public class CategoryData implements Serializable{

	private static final long serialVersionUID = 4891194440144714657L;
	
	private List<CategoryStairList> list;

	public List<CategoryStairList> getList() {
		return list;
	}

	public void setList(List<CategoryStairList> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "CategoryData [list=" + list + "]";
	}
	
}
