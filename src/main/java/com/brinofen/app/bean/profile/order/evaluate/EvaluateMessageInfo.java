/*
 * Holds one review's message info: score, review and follow-up text and times, product picture and
 * name, and the list of review pictures. It implements Serializable itself, and every field is a
 * String or an ArrayList of String, so the whole object can be written with Java serialization.
 */
package com.brinofen.app.bean.profile.order.evaluate;

import java.io.Serializable;
import java.util.ArrayList;

public class EvaluateMessageInfo implements Serializable {
	/**
	 * Kept fixed so serialized copies stay compatible; changing it makes older copies fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6158450619657093821L;
	/**
	 * Score kept as text; parse it before comparing, since "10" sorts before "9" as a string.
	 */
	private String goods_score;// 商品评分
	private String append_appraise_time;//追评时间
	private String appraise_time;//评价时间
	private String appraise_content;//评价内容
	private String append_appraise_content;//追评内容
	private String pic;//商品图片
	private String goods_name;//商品名称
	/**
	 * Typed as ArrayList, not List, so setAppraise_pic only accepts an ArrayList and
	 * getAppraise_pic returns the stored instance itself.
	 */
	private ArrayList<String> appraise_pic;//评价晒图

	public String getGoods_score() {
		return goods_score;
	}

	public void setGoods_score(String goods_score) {
		this.goods_score = goods_score;
	}

	public String getAppend_appraise_time() {
		return append_appraise_time;
	}

	public void setAppend_appraise_time(String append_appraise_time) {
		this.append_appraise_time = append_appraise_time;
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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public ArrayList<String> getAppraise_pic() {
		return appraise_pic;
	}

	public void setAppraise_pic(ArrayList<String> appraise_pic) {
		this.appraise_pic = appraise_pic;
	}
	
	
}
