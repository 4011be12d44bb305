/*
 * Holds one article entry's id and picture as a serializable bean that Gson fills.
 */
package com.brinofen.app.bean.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 专辑中的文章
 */
public class ProfileSpecialListData implements Serializable {

	private static final long serialVersionUID = 1100557796466168260L;

	/**
	 * Read from the JSON key share_id, while pic is matched by its own field name.
	 */
	@SerializedName("share_id")
	private String shareId;
	private String pic;

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
