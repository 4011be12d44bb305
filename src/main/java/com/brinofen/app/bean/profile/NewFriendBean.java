/*
 * Response whose data key holds a list of new-friend entries; each DataBean carries the sender id,
 * nickname, logo, a title and the time the entry was added.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 新朋友列表接口
 */
public class NewFriendBean extends BaseBean {

	private static final long serialVersionUID = 447204428844516681L;

	private List<DataBean> data;

	/**
	 * Static nested so entries can be created and serialized without an outer NewFriendBean
	 * instance.
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 5202436492055823154L;

		private String from_user_id;
		private String nickname;
		private String logo;
		private String title;
		/**
		 * add_time is plain text, not a number, so any parsing or formatting is left to the
		 * caller.
		 */
		private String add_time;

		public String getFrom_user_id() {
			return from_user_id;
		}

		public void setFrom_user_id(String from_user_id) {
			this.from_user_id = from_user_id;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}
}
