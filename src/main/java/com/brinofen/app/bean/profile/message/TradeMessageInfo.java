/*
 * Response whose data key holds a list of trade messages; each TradeDataBean has a target id,
 * category, title, sender nickname and logo, and the time it was added.
 */
package com.brinofen.app.bean.profile.message;

import com.brinofen.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 交易消息列表接口
 */
public class TradeMessageInfo extends BaseBean {

	private static final long serialVersionUID = 2147976819500044062L;

	private List<TradeDataBean> data;

	/**
	 * Static nested so entries need no outer TradeMessageInfo instance to be created or
	 * serialized.
	 */
	public static class TradeDataBean implements Serializable {

		private static final long serialVersionUID = 8745860053133580194L;

		private String target_id;
		/**
		 * cate is a String here, unlike the int cate of GovernmentMessageInfo, so it is compared
		 * as text.
		 */
		private String cate;
		private String title;
		private String nickname;
		private String logo;
		/**
		 * add_time is raw text; nothing here turns it into a friendly time the way
		 * GovernmentMessageInfo does.
		 */
		private String add_time;

		public String getTarget_id() {
			return target_id;
		}

		public void setTarget_id(String target_id) {
			this.target_id = target_id;
		}

		public String getCate() {
			return cate;
		}

		public void setCate(String cate) {
			this.cate = cate;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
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

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
	}

	public List<TradeDataBean> getData() {
		return data;
	}

	public void setData(List<TradeDataBean> data) {
		this.data = data;
	}
}
