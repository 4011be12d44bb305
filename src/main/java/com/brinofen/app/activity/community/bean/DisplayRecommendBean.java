/*
 * Response bean carrying recommended users. DataBean adds only its own serialVersionUID to
 * RegisterInfo, so each entry has exactly RegisterInfo's fields.
 */
package com.brinofen.app.activity.community.bean;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.RegisterInfo;

import java.util.List;

/**
 * 推荐关注的用户列表
 */
public class DisplayRecommendBean extends BaseBean {

	private static final long serialVersionUID = 4217649352693501119L;

	private List<DataBean> data;

	/**
	 * 推荐的用户（user_id、nickname、logo、is_idol）
	 */
	public static class DataBean extends RegisterInfo {

		private static final long serialVersionUID = 5336361896912727497L;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}
}
