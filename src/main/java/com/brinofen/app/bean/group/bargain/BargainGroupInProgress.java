/*
 * A response wrapper whose data key is a JSON array, read into a list of
 * BargainGroupInProgressData entries; the list is null when the key is absent.
 */
package com.brinofen.app.bean.group.bargain;

import com.brinofen.app.bean.BaseJsonBean;

import java.util.List;

/**
 * 进行中的砍价团接口
 */
public class BargainGroupInProgress extends BaseJsonBean {

	private static final long serialVersionUID = 4727014846492969373L;

	private List<BargainGroupInProgressData> data;

	public List<BargainGroupInProgressData> getData() {
		return data;
	}

	public void setData(List<BargainGroupInProgressData> data) {
		this.data = data;
	}
}
