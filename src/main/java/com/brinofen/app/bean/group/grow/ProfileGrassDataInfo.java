/*
 * Describes one entry of a profile list read by Gson, serving as the element type of
 * ProfileGrassInfo's list. The m-prefixed fields get their JSON keys from @SerializedName, while
 * grow_id, new_groupon_id and groupon_type are read from keys spelled like the fields. Every
 * value, price and status included, stays a String, so callers must parse any number they need.
 */
package com.brinofen.app.bean.group.grow;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileGrassDataInfo implements Serializable{
	private static final long serialVersionUID = -1720256285226761468L;
	/**
	 * The getter and setter keep the m prefix, as in getmGoodsName.
	 */
	@SerializedName("goods_name")
	private String mGoodsName;
	/** 价格*/
	@SerializedName("price")
	private String mGoodsPrice;
	/** 状态*/
	@SerializedName("grow_status")
	private String mGoodsStatus;
	@SerializedName("main_pic")
	private String mMainPic;
	/**
	 * Read from the key nick_name, whereas GrowGrassInfo reads a key named nickname.
	 */
	@SerializedName("nick_name")
	private String mNickName;

	/***************
	 *个人中心集合数据接口新加
	 ***********/
	private String grow_id;/**种草ID*/
	private String new_groupon_id;/**新团购ID*/
	/**
	 * Kept as a String here, unlike GrowGrassInfo, which reads groupon_type into an int.
	 */
	private String groupon_type;/*共享活动类型*/
	public String getGroupon_type() {
		return groupon_type;
	}
	public void setGroupon_type(String groupon_type) {
		this.groupon_type = groupon_type;
	}
	public String getNew_groupon_id() {
		return new_groupon_id;
	}
	public void setNew_groupon_id(String new_groupon_id) {
		this.new_groupon_id = new_groupon_id;
	}
	public String getGrow_id() {
		return grow_id;
	}
	public void setGrow_id(String grow_id) {
		this.grow_id = grow_id;
	}
	/************************************/
	public String getmNickName() {
		return mNickName;
	}
	public void setmNickName(String mNickName) {
		this.mNickName = mNickName;
	}
	public String getmGoodsName() {
		return mGoodsName;
	}
	public void setmGoodsName(String mGoodsName) {
		this.mGoodsName = mGoodsName;
	}
	public String getmGoodsPrice() {
		return mGoodsPrice;
	}
	public void setmGoodsPrice(String mGoodsPrice) {
		this.mGoodsPrice = mGoodsPrice;
	}
	public String getmGoodsStatus() {
		return mGoodsStatus;
	}
	public void setmGoodsStatus(String mGoodsStatus) {
		this.mGoodsStatus = mGoodsStatus;
	}
	public String getmMainPic() {
		return mMainPic;
	}
	public void setmMainPic(String mMainPic) {
		this.mMainPic = mMainPic;
	}
	@Override
	public String toString() {
		return "ProfileGrassDataInfo [mGoodsName=" + mGoodsName
				+ ", mGoodsPrice=" + mGoodsPrice + ", mGoodsStatus="
				+ mGoodsStatus + ", mMainPic=" + mMainPic + ", mNickName="
				+ mNickName + ", grow_id=" + grow_id + ", new_groupon_id="
				+ new_groupon_id + ", groupon_type=" + groupon_type + "]";
	}


}
