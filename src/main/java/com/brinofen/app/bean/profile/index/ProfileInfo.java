/*
 * Holds a user's profile as read from JSON. The follow counts and flags are ints, while the
 * favourite, share, earnings and points figures are Strings. Some keys are renamed through
 * @SerializedName. Others, such as baby_sex, keep their snake_case key as the field name, so their
 * accessors carry underscores too.
 */
package com.brinofen.app.bean.profile.index;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileInfo implements Serializable {

	/**
	 * Same value as in ConsultRecordInfo. Java serialization checks this number per class, so the
	 * match does not tie the two classes together.
	 */
	private static final long serialVersionUID = -6158450619657093821L;

	private String logo;
	@SerializedName("nickname")
	private String nickName;
	/**
	 * Plain int counts read from the "idol" and "fans" keys, while isIdol is a separate int flag
	 * read from "is_idol".
	 */
	private int idol;
	private int fans;
	@SerializedName("is_idol")
	private int isIdol;
	/**
	 * The "sign" key lands in signature and the "warning" key lands in hintTime, so JSON keys and
	 * field names differ here.
	 */
	@SerializedName("sign")
	private String signature;
	@SerializedName("warning")
	private String hintTime;
	/**
	 * An int code whose meanings are not defined in this class.
	 */
	private int baby_sex;
	private String baby_birthday;
	/**
	 * These figures arrive and stay as text, so any arithmetic or sorting on them needs parsing
	 * first.
	 */
	private String fav_num;
	private String share_num;
	private String cur_earnings;
	private String integral_sum;
	/**
	 * Filled from "invite_code" and returned unchanged.
	 */
	@SerializedName("invite_code")
	private String inviteCode;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getIdol() {
		return idol;
	}

	public void setIdol(int idol) {
		this.idol = idol;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getIsIdol() {
		return isIdol;
	}

	public void setIsIdol(int isIdol) {
		this.isIdol = isIdol;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getHintTime() {
		return hintTime;
	}

	public void setHintTime(String hintTime) {
		this.hintTime = hintTime;
	}

	public int getBaby_sex() {
		return baby_sex;
	}

	public void setBaby_sex(int baby_sex) {
		this.baby_sex = baby_sex;
	}
	
	public String getBaby_birthday() {
		return baby_birthday;
	}

	public void setBaby_birthday(String baby_birthday) {
		this.baby_birthday = baby_birthday;
	}

	public String getFav_num() {
		return fav_num;
	}

	public void setFav_num(String fav_num) {
		this.fav_num = fav_num;
	}

	public String getShare_num() {
		return share_num;
	}

	public void setShare_num(String share_num) {
		this.share_num = share_num;
	}

	public String getCur_earnings() {
		return cur_earnings;
	}

	public void setCur_earnings(String cur_earnings) {
		this.cur_earnings = cur_earnings;
	}
	
	public String getIntegral_sum() {
		return integral_sum;
	}

	public void setIntegral_sum(String integral_sum) {
		this.integral_sum = integral_sum;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	/**
	 * Prints every field, including earnings and the invite code.
	 */
	@Override
	public String toString() {
		return "ProfileInfo [logo=" + logo + ", nickName=" + nickName
				+ ", idol=" + idol + ", fans=" + fans + ", isIdol=" + isIdol
				+ ", signature=" + signature + ", hintTime=" + hintTime
				+ ", baby_sex=" + baby_sex + ", baby_birthday=" + baby_birthday
				+ ", fav_num=" + fav_num + ", share_num=" + share_num
				+ ", cur_earnings=" + cur_earnings + ", integral_sum="
				+ integral_sum + ", inviteCode=" + inviteCode + "]";
	}

}
