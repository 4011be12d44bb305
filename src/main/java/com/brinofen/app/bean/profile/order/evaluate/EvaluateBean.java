/*
 * Response whose data key holds the user's posted reviews; each DataBean names the review and
 * goods, the chosen attributes, a picture, and three flags for follow-up, edit and delete.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import com.brinofen.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 已评价列表接口
 */
public class EvaluateBean extends BaseBean {

	private static final long serialVersionUID = 6841273614397066449L;

	private List<DataBean> data;

	/**
	 * Static nested so entries can be created and serialized without an outer EvaluateBean
	 * instance.
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 5540967549573603690L;

		/**
		 * Fields are Strings with snake_case names that double as JSON keys; the three flags are
		 * Strings too, so checks compare against the exact text received.
		 */
		private String appraise_id;
		private String goods_id;
		private String goods_name;
		/**
		 * attr_string is one text, not a list of attributes, so any splitting is left to the
		 * caller.
		 */
		private String attr_string;
		private String pic;
		/** 是否已追评 */
		private String append_appraise;
		/** 是否可修改 */
		private String edit;
		/** 是否可删除 */
		private String delete;

		public String getAppraise_id() {
			return appraise_id;
		}

		public void setAppraise_id(String appraise_id) {
			this.appraise_id = appraise_id;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getAttr_string() {
			return attr_string;
		}

		public void setAttr_string(String attr_string) {
			this.attr_string = attr_string;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public String getAppend_appraise() {
			return append_appraise;
		}

		public void setAppend_appraise(String append_appraise) {
			this.append_appraise = append_appraise;
		}

		public String getEdit() {
			return edit;
		}

		public void setEdit(String edit) {
			this.edit = edit;
		}

		public String getDelete() {
			return delete;
		}

		public void setDelete(String delete) {
			this.delete = delete;
		}
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}
}
