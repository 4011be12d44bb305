/*
 * Response whose data object wraps the member list, so members sit under data.list rather than in
 * a bare array under data.
 */
package com.brinofen.app.bean.profile.message;

import com.brinofen.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 群成员列表接口
 */
public class MembersListInfo extends BaseBean {

	private static final long serialVersionUID = 8583433666245560913L;

	private DataBean data;

	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 692430611493778073L;

		/**
		 * Null when the data object has no list key; callers must check before iterating.
		 */
		private List<MembersItemInfo> list;

		public List<MembersItemInfo> getList() {
			return list;
		}

		public void setList(List<MembersItemInfo> list) {
			this.list = list;
		}
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
}
