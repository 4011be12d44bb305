/*
 * Response bean whose data field carries the article list as ShareInfo items, on top of BaseBean's
 * fields.
 */
package com.brinofen.app.activity.community.bean;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;

import java.util.List;

/**
 * 社区文章列表
 */
public class CommunityListBean extends BaseBean {

	private static final long serialVersionUID = 4882655154312344154L;

	/** 文章列表 */
	private List<ShareInfo> data;

	public List<ShareInfo> getData() {
		return data;
	}

	public void setData(List<ShareInfo> data) {
		this.data = data;
	}
}
