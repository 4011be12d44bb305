/*
 * Extends BaseBean with one list of GroupDetailData named data, exposed through a plain getter and
 * setter.
 */
package com.brinofen.app.bean.buy.group;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

public class GroupDetail extends BaseBean{

	private static final long serialVersionUID = -5929716767780350796L;
	
	private List<GroupDetailData> data;

	public List<GroupDetailData> getData() {
		return data;
	}

	public void setData(List<GroupDetailData> data) {
		this.data = data;
	}

}
