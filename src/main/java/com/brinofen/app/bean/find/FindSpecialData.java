/*
 * Details of one special. The fa_-prefixed keys give its id, name, brief, picture and owner's user
 * id. Other keys give the fan and share counts, a follow flag, and the owner's nickname and logo.
 * Every value, counts and flag included, is kept as a string, so callers must convert them before
 * comparing or doing arithmetic.
 */
package com.brinofen.app.bean.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FindSpecialData  implements Serializable{

	private static final long serialVersionUID = -9061025379941955117L;

	@SerializedName("fa_id")
	private String faId;
	
	@SerializedName("fa_name")
	private String faName;
	
	@SerializedName("fa_brief")
	private String faBrief;
	
	@SerializedName("fa_pic")
	private String faPic;
	
	@SerializedName("fa_user_id")
	private String faUserId;
	
	/**
	 * Kept exactly as sent; a missing key leaves it null, not "0".
	 */
	@SerializedName("fans_num")
	private String fanAcount ;
	
	@SerializedName("share_num")
	private String shareAcount ;
	
	/**
	 * A string, not a boolean; this class checks no particular value, and a missing key leaves it
	 * null.
	 */
	@SerializedName("is_follow")
	private String isFollow ;
	
	/**
	 * Without an annotation, nickname and logo bind to JSON keys of the same names, so renaming
	 * either field breaks the binding.
	 */
	private String nickname ;
	
	private String logo ;

	public String getFaId() {
		return faId;
	}

	public void setFaId(String faId) {
		this.faId = faId;
	}

	public String getFaName() {
		return faName;
	}

	public void setFaName(String faName) {
		this.faName = faName;
	}

	public String getFaBrief() {
		return faBrief;
	}

	public void setFaBrief(String faBrief) {
		this.faBrief = faBrief;
	}

	public String getFaPic() {
		return faPic;
	}

	public void setFaPic(String faPic) {
		this.faPic = faPic;
	}

	public String getFaUserId() {
		return faUserId;
	}

	public void setFaUserId(String faUserId) {
		this.faUserId = faUserId;
	}

	public String getFanAcount() {
		return fanAcount;
	}

	public void setFanAcount(String fanAcount) {
		this.fanAcount = fanAcount;
	}

	public String getShareAcount() {
		return shareAcount;
	}

	public void setShareAcount(String shareAcount) {
		this.shareAcount = shareAcount;
	}

	public String getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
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

	@Override
	public String toString() {
		return "FindSpecialData [faId=" + faId + ", faName=" + faName
				+ ", faBrief=" + faBrief + ", faPic=" + faPic + ", faUserId="
				+ faUserId + ", fanAcount=" + fanAcount + ", shareAcount="
				+ shareAcount + ", isFollow=" + isFollow + ", nickname="
				+ nickname + ", logo=" + logo + "]";
	}


	

}
