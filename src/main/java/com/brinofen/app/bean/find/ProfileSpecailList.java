/*
 * One special in a list, holding its id, name, owner id, fan and share counts kept as strings, the
 * owner's logo and nickname, and a list of ProfileSpecialListData pictures. Annotated fields map
 * snake_case keys, while logo, nickname and pics bind by their exact field names. Because the
 * class uses Java serialization, the list's elements must also be Serializable for an entry to
 * serialise.
 */
package com.brinofen.app.bean.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileSpecailList implements Serializable{

	private static final long serialVersionUID = -256280753250175282L;

	@SerializedName("fa_id")
	private String faId; //特辑id
	@SerializedName("fa_name")
	private String faName ; //特辑名称
	@SerializedName("fa_user_id")
	private String faUserId;
	/**
	 * Named fansAcount here but fanAcount in FindSpecialData, though both read "fans_num".
	 */
	@SerializedName("fans_num")
	private String fansAcount;
	@SerializedName("share_num")
	private String shareAcount;
	private String logo;
	private String nickname ;
	/**
	 * Null when the "pics" key is absent; an empty JSON array yields an empty list instead.
	 */
	private List<ProfileSpecialListData> pics ;//特辑图片
	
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
	public String getFaUserId() {
		return faUserId;
	}
	public void setFaUserId(String faUserId) {
		this.faUserId = faUserId;
	}
	public String getFansAcount() {
		return fansAcount;
	}
	public void setFansAcount(String fansAcount) {
		this.fansAcount = fansAcount;
	}
	public String getShareAcount() {
		return shareAcount;
	}
	public void setShareAcount(String shareAcount) {
		this.shareAcount = shareAcount;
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
	
	public List<ProfileSpecialListData> getPics() {
		return pics;
	}
	public void setPics(List<ProfileSpecialListData> pics) {
		this.pics = pics;
	}
	@Override
	public String toString() {
		return "ProfileSpecailList [faId=" + faId + ", faName=" + faName
				+ ", faUserId=" + faUserId + ", fansAcount=" + fansAcount
				+ ", shareAcount=" + shareAcount + ", logo=" + logo
				+ ", nickname=" + nickname + ", pics=" + pics + "]";
	}
	

	
	
}
