/*
 * Adds one data field, a SearchDataBean, to what BaseBean holds; getData returns null until the
 * field is set or parsed.
 */
package com.brinofen.app.bean.cargo.search;

import com.brinofen.app.bean.BaseBean;

/**
 * 搜索页数据接口：历史和热门搜索
 */
public class SearchRootBean extends BaseBean {

	private static final long serialVersionUID = 8897042654439418719L;

	private SearchDataBean data;

	public SearchDataBean getData() {
		return data;
	}

	public void setData(SearchDataBean data) {
		this.data = data;
	}
}
