/*
 * Carries a list of reply entries under data, each DataBean describing one reply. An entry holds
 * the replying user id, the review id, the reply text and add time, reply and comment ids, a
 * parent user id with its nickname and logo, and self nickname and logo. All twelve values are
 * strings that stay null until set, and toString prints every one of them.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

/**
 * 评价回复列表
 *
 */
public class EvaluateDetailEvaluateBean extends BaseBean {
	/**
	 * Fixed stream version id; altering it stops older serialized copies from being read back.
	 */
	private static final long serialVersionUID = -8572105410151307352L;

	/**
	 * Null until set; getData returns this same list, not a copy.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}
	
	/**
	 * One reply entry of twelve string fields; none are checked, so empty or null values pass
	 * straight through the setters.
	 */
	public static class DataBean {
		private String user_id;// 回复的用户id
		private String appraise_id;
		private String add_time;
		private String content;
		/**
		 * reply_id and comment_id are separate fields; setting one leaves the other unchanged.
		 */
		private String reply_id;
		private String parent_user_id;
		private String parent_user_nickname;
		private String parent_user_logo;
		private String self_nickname;
		private String self_logo;
		private String comment_id;
		private String appraise_time;
 		
		public String getAppraise_time() {
			return appraise_time;
		}


		public void setAppraise_time(String appraise_time) {
			this.appraise_time = appraise_time;
		}


		public String getUser_id() {
			return user_id;
		}


		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}


		public String getAppraise_id() {
			return appraise_id;
		}


		public void setAppraise_id(String appraise_id) {
			this.appraise_id = appraise_id;
		}


		public String getAdd_time() {
			return add_time;
		}


		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}


		public String getContent() {
			return content;
		}


		public void setContent(String content) {
			this.content = content;
		}


		public String getReply_id() {
			return reply_id;
		}


		public void setReply_id(String reply_id) {
			this.reply_id = reply_id;
		}


		public String getParent_user_id() {
			return parent_user_id;
		}


		public void setParent_user_id(String parent_user_id) {
			this.parent_user_id = parent_user_id;
		}


		public String getParent_user_nickname() {
			return parent_user_nickname;
		}


		public void setParent_user_nickname(String parent_user_nickname) {
			this.parent_user_nickname = parent_user_nickname;
		}


		public String getParent_user_logo() {
			return parent_user_logo;
		}


		public void setParent_user_logo(String parent_user_logo) {
			this.parent_user_logo = parent_user_logo;
		}


		public String getSelf_nickname() {
			return self_nickname;
		}


		public void setSelf_nickname(String self_nickname) {
			this.self_nickname = self_nickname;
		}


		public String getSelf_logo() {
			return self_logo;
		}


		public void setSelf_logo(String self_logo) {
			this.self_logo = self_logo;
		}
		public String getComment_id() {
			return comment_id;
		}
		public void setComment_id(String comment_id) {
			this.comment_id = comment_id;
		}
		/**
		 * Prints all twelve fields, comment_id first, each wrapped in single quotes, and a null
		 * prints as the text null: comment_id "7" with content "ok" and nothing else set gives
		 * DataBean{comment_id='7', user_id='null', ..., content='ok', ...}. A new field appears
		 * here only if added by hand.
		 */
		@Override
		public String toString() {
			return "DataBean{" +
					"comment_id='" + comment_id + '\'' +
					", user_id='" + user_id + '\'' +
					", appraise_id='" + appraise_id + '\'' +
					", add_time='" + add_time + '\'' +
					", content='" + content + '\'' +
					", reply_id='" + reply_id + '\'' +
					", parent_user_id='" + parent_user_id + '\'' +
					", parent_user_nickname='" + parent_user_nickname + '\'' +
					", parent_user_logo='" + parent_user_logo + '\'' +
					", self_nickname='" + self_nickname + '\'' +
					", self_logo='" + self_logo + '\'' +
					", appraise_time='" + appraise_time + '\'' +
					'}';
		}
	}
}
