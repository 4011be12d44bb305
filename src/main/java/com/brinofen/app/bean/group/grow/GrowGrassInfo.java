/*
 * Describes one grass item as Gson reads it from JSON. Snake_case keys are mapped through
 * @SerializedName, and the other fields are taken by their own names under Gson's default naming.
 * Besides plain accessors, getComplexDescription builds a styled summary line for display. The int
 * codes are kept as raw numbers, and the static constants name some of those values.
 */
package com.brinofen.app.bean.group.grow;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 种草信息
 *
 */
public class GrowGrassInfo implements Serializable{
	
	/**
	 * Fixed so that Java serialization of stored instances stays compatible when fields are
	 * edited.
	 */
	private static final long serialVersionUID = 2882381707874550984L;
	/**
	 * 是boss
	 */
	public static final int IS_BOSS = 1;
	/**
	 * 没有种过
	 */
	public static final int NO_GROW = 0;
	/**
	 * 已经种过
	 */
	public static final int YET_GROWED = 1;
	private int num; 			/** 施肥人数 */
	private int comment;		/** 评论总数 */
	@SerializedName("is_num")
	private int isNum;
	/**
	 *  [-1 不是boss ; 1 是boss]
	 */
	@SerializedName("is_boss")
	private int isBoss;
	
	/**
	 *  [1种草 2团购]
	 */
	@SerializedName("grow_type")
	private int growType;
	
	/**
	 * 团购类型  1 普通  2是定时共享
	 */
	@SerializedName("groupon_type")
	private int grouponType;

	private String logo;		/** 头像 */
	/**
	 * Parsed as a float here, whereas ProfileGrassDataInfo keeps its price as a String.
	 */
	private float price;		/** 价格 */
	private String tips;		/** 提示 */
	private String link;		/** 链接 */
	private String praise;		/** 赞数 */
	private String summary;		/** 简介 */
	private String nickname;	/** 昵称 */
	/**
	 * A long, while addTime is kept as the raw String from the JSON; this class does not fix the
	 * unit of passTime.
	 */
	@SerializedName("pass_time")
	private long passTime;
	@SerializedName("goods_name")
	private String goodsName;	/** 商品名称 */
	@SerializedName("main_pic")
	private String mainPic;		/** 主图片 */
	@SerializedName("add_time")
	private String addTime;		/** 添加时间 */
	@SerializedName("fail_reson")
	private String failReson;	/** 失败原因 */
	@SerializedName("grow_id")
	private String growId;		/** 种草信息id */
	
	private List<String> pic;

	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public int getComment() {
		return comment;
	}
	public void setComment(int comment) {
		this.comment = comment;
	}
	public int getIsNum() {
		return isNum;
	}
	public void setIsNum(int isNum) {
		this.isNum = isNum;
	}
	public int getIsBoss() {
		return isBoss;
	}
	public void setIsBoss(int isBoss) {
		this.isBoss = isBoss;
	}
	public int getGrowType() {
		return growType;
	}
	public void setGrowType(int growType) {
		this.growType = growType;
	}
	public int getGrouponType() {
		return grouponType;
	}
	public void setGrouponType(int grouponType) {
		this.grouponType = grouponType;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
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
	
	public String getPraise() {
		return praise;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public long getPassTime() {
		return passTime;
	}
	public void setPassTime(long passTime) {
		this.passTime = passTime;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getMainPic() {
		return mainPic;
	}
	public void setMainPic(String mainPic) {
		this.mainPic = mainPic;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getFailReson() {
		return failReson;
	}
	public void setFailReson(String failReson) {
		this.failReson = failReson;
	}
	public String getGrowId() {
		return growId;
	}
	public void setGrowId(String growId) {
		this.growId = growId;
	}
	public List<String> getPic() {
		return pic;
	}
	public void setPic(List<String> pic) {
		this.pic = pic;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	/**
	 * Builds an HTML string and lets Html.fromHtml turn it into styled text: the nickname, a line
	 * break from the br tag, then num wrapped in a colored font tag. For num 3 the font tag holds
	 * 3, so only that number shows in the color. A null nickname is appended by StringBuilder as
	 * the text "null".
	 */
	public Spanned getComplexDescription(){
		StringBuilder buffer = new StringBuilder();
		buffer.append(getNickname());
		buffer.append("种的一颗小小草<br>已经有<font color='#f73674'>");
		buffer.append(num);
		buffer.append("</font>人来施肥");
		return Html.fromHtml(buffer.toString());
	}
	
	
	/**
	 * Lists every field for logging; the isBoss value appears under the label is_boss.
	 */
	@Override
	public String toString() {
		return "GrowGrassInfo [num=" + num + ", comment=" + comment
				+ ", isNum=" + isNum + ", is_boss=" +isBoss+ ", growType=" +growType+ ", grouponType=" +grouponType
				+ ", price=" +price+ ", tips=" +tips+ ", logo=" +logo+ ", link=" +link 
				+ ", praise=" + praise + ", summary=" + summary
				+ ", nickname=" + nickname + ", passTime=" + passTime
				+ ", goodsName=" + goodsName + ", mainPic=" + mainPic
				+ ", addTime=" + addTime + ", failReson=" + failReson
				+ ", growId=" + growId + ", pic=" + pic + "]";
	}
	
}
