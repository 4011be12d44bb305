/*
 * Unread counts per message kind plus an overall sum, each an int read from a key equal to its
 * field name, as none carry @SerializedName; a missing key reads as 0.
 */
package com.brinofen.app.bean.profile.message;

import java.io.Serializable;

/**
 * 各类未读消息数
 */
public class MessageNumDataInfo implements Serializable {

	private static final long serialVersionUID = 1214099437480197318L;

	/** 总数 */
	private int sum;
	/** 评论 */
	private int cmt;
	/** 喜欢 */
	private int love;
	/** 通知 */
	private int notice;
	private int social;
	/** 物流 */
	private int shipping;
	/** 活动 */
	private int activity;

	/**
	 * The sum is read as sent, not computed from the other counts, so it can differ from their
	 * total.
	 */
	public int getSum() {
		return sum;
	}

	/**
	 * Setters accept any int with no range check; negative values are stored as given.
	 */
	public void setSum(int sum) {
		this.sum = sum;
	}

	public int getCmt() {
		return cmt;
	}

	public void setCmt(int cmt) {
		this.cmt = cmt;
	}

	public int getLove() {
		return love;
	}

	public void setLove(int love) {
		this.love = love;
	}

	public int getNotice() {
		return notice;
	}

	public void setNotice(int notice) {
		this.notice = notice;
	}

	public int getSocial() {
		return social;
	}

	public void setSocial(int social) {
		this.social = social;
	}

	public int getShipping() {
		return shipping;
	}

	public void setShipping(int shipping) {
		this.shipping = shipping;
	}

	public int getActivity() {
		return activity;
	}

	public void setActivity(int activity) {
		this.activity = activity;
	}
}
