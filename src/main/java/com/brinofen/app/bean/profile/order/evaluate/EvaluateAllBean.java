/*
 * Holds a list of review entries, one EvaluateList per review, under a single data field of a
 * BaseBean subclass. Each entry carries the review's id, text and time, its follow-up text and
 * time, an attribute string, a score, counters, the author's nickname and logo, the store reply
 * and a picture list. Every value, counts and score included, is kept as a String, so callers
 * parse numbers themselves and see null for anything never set.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

public class EvaluateAllBean extends BaseBean{
	
	/**
	 * Fixed stream version id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1683164389604709211L;
	/**
	 * Null until setData is called; getData hands back this same list, so edits made through it
	 * change the bean.
	 */
	private List<EvaluateList> data;
	
	/**
	 * One review entry; field names keep their underscore spelling, and the getters and setters
	 * mirror them one to one.
	 */
	public static class EvaluateList {

		private String appraise_id;
		private String attr_string;
		private String append_appraise_content;
		private String append_appraise_time;// 追评时间
		private String appraise_content;
		private String appraise_time;
		/**
		 * Counts such as this one and userfull_num are strings, not ints, so a value like "3" must
		 * be parsed before any arithmetic.
		 */
		private String comment_num;
		private String logo;
		private String nickname;
		private String store_reply;
		private String userfull_num;
		private String have_userfull;
		private String goods_score;
		/**
		 * Picture entries as strings; getAppraise_pic returns the stored list itself, not a copy.
		 */
		private List<String> appraise_pic;
		public String getAppraise_id() {
			return appraise_id;
		}
		public void setAppraise_id(String appraise_id) {
			this.appraise_id = appraise_id;
		}
		public String getAttr_string() {
			return attr_string;
		}
		public void setAttr_string(String attr_string) {
			this.attr_string = attr_string;
		}
		public String getGoods_score() {
			return goods_score;
		}
		public void setGoods_score(String goods_score) {
			this.goods_score = goods_score;
		}
		public String getAppraise_time() {
			return appraise_time;
		}
		public void setAppraise_time(String appraise_time) {
			this.appraise_time = appraise_time;
		}
		public String getAppraise_content() {
			return appraise_content;
		}
		public void setAppraise_content(String appraise_content) {
			this.appraise_content = appraise_content;
		}
		public String getAppend_appraise_content() {
			return append_appraise_content;
		}
		public void setAppend_appraise_content(String append_appraise_content) {
			this.append_appraise_content = append_appraise_content;
		}
		public String getAppend_appraise_time() {
			return append_appraise_time;
		}
		public void setAppend_appraise_time(String append_appraise_time) {
			this.append_appraise_time = append_appraise_time;
		}
		public String getComment_num() {
			return comment_num;
		}
		public void setComment_num(String comment_num) {
			this.comment_num = comment_num;
		}
		public String getLogo() {
			return logo;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public String getStore_reply() {
			return store_reply;
		}
		public void setStore_reply(String store_reply) {
			this.store_reply = store_reply;
		}
		public String getUserfull_num() {
			return userfull_num;
		}
		public void setUserfull_num(String userfull_num) {
			this.userfull_num = userfull_num;
		}
		public String getHave_userfull() {
			return have_userfull;
		}
		public void setHave_userfull(String have_userfull) {
			this.have_userfull = have_userfull;
		}
		public List<String> getAppraise_pic() {
			return appraise_pic;
		}
		public void setAppraise_pic(List<String> appraise_pic) {
			this.appraise_pic = appraise_pic;
		}
		
	}

	public List<EvaluateList> getData() {
		return data;
	}

	public void setData(List<EvaluateList> data) {
		this.data = data;
	}
	
	
}
