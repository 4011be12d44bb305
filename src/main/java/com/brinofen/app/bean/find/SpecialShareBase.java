/*
 * A response bean that adds a list of ShareInfo entries to the base bean's fields.
 */
package com.brinofen.app.bean.find;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;

import java.util.List;

/**
 * 专辑文章列表接口
 */
public class SpecialShareBase extends BaseBean {

	private static final long serialVersionUID = 4989344064296939937L;

	/**
	 * This field has no annotation, so Gson matches it to the JSON key data by its field name.
	 */
	private List<ShareInfo> data;

	public List<ShareInfo> getData() {
		return data;
	}

	public void setData(List<ShareInfo> data) {
		this.data = data;
	}
}
