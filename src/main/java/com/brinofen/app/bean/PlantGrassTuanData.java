/*
 * Flat serializable record for one list entry, with one getter and one setter per field and no
 * logic. Most fields are strings, including the is_ flags and the two timestamps, so the caller
 * does any comparing or parsing. price is a double, and num, praise and comment are ints, so those
 * read 0.0 or 0 rather than null when never set.
 */
package com.brinofen.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 种草团
 */
public class PlantGrassTuanData implements Serializable {

	private static final long serialVersionUID = 3999691831226143809L;

	private String grow_id;
	private String groupon_id;
	private String user_id;
	private String nickname;
	private String logo;
	private String goods_name;
	private String main_pic;
	/**
	 * pic holds extra image strings beside main_pic. The getter and setter pass the same list
	 * reference, so changes made through getPic alter this object.
	 */
	private List<String> pic;
	/**
	 * Unlike the string prices in CargoAttrDatas, this price is already numeric, a double.
	 */
	private double price;
	private String summary;
	private String tips;
	private String link;
	private String grow_type;
	private String grow_status;
	/**
	 * add_type and the is_ flags below are strings, not booleans. No set of allowed values is
	 * defined in this class.
	 */
	private String add_type;
	private String is_boss;
	private String is_num;
	private String is_praise;
	/** 种草数 */
	private int num;
	/**
	 * praise is an int counter like num and comment, and all three start at 0.
	 */
	private int praise;
	/** 评论数 */
	private int comment;
	/**
	 * add_time and pass_time are plain strings; this class imposes no format on either.
	 */
	private String add_time;
	private String pass_time;

	public String getGrow_id() {
		return grow_id;
	}

	public void setGrow_id(String grow_id) {
		this.grow_id = grow_id;
	}

	public String getGroupon_id() {
		return groupon_id;
	}

	public void setGroupon_id(String groupon_id) {
		this.groupon_id = groupon_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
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

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getMain_pic() {
		return main_pic;
	}

	public void setMain_pic(String main_pic) {
		this.main_pic = main_pic;
	}

	public List<String> getPic() {
		return pic;
	}

	public void setPic(List<String> pic) {
		this.pic = pic;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getGrow_type() {
		return grow_type;
	}

	public void setGrow_type(String grow_type) {
		this.grow_type = grow_type;
	}

	public String getGrow_status() {
		return grow_status;
	}

	public void setGrow_status(String grow_status) {
		this.grow_status = grow_status;
	}

	public String getAdd_type() {
		return add_type;
	}

	public void setAdd_type(String add_type) {
		this.add_type = add_type;
	}

	public String getIs_boss() {
		return is_boss;
	}

	public void setIs_boss(String is_boss) {
		this.is_boss = is_boss;
	}

	public String getIs_num() {
		return is_num;
	}

	public void setIs_num(String is_num) {
		this.is_num = is_num;
	}

	public String getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(String is_praise) {
		this.is_praise = is_praise;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getComment() {
		return comment;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getPass_time() {
		return pass_time;
	}

	public void setPass_time(String pass_time) {
		this.pass_time = pass_time;
	}
}
