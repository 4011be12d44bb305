/*
 * Holds one coupon entry in the marketing list: its name from "packet_name", its end-of-validity
 * time from "use_end_time" and a link. Gson fills these fields through their SerializedName keys,
 * or by field name where no key is given.
 */
package com.brinofen.app.bean.marketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarkListDataBean implements Serializable {

	private static final long serialVersionUID = -4533307587084334768L;
	/** 优惠券名称 */
	@SerializedName("packet_name")
	private String packName;
	/** 有效时间 */
	@SerializedName("use_end_time")
	private String useEndTime;
	
	/** 链接，直接跳转 */
	private String link;

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	/**
	 * Returned exactly as received; no date parsing happens here.
	 */
	public String getUseEndTime() {
		return useEndTime;
	}

	public void setUseEndTime(String useEndTime) {
		this.useEndTime = useEndTime;
	}

	/**
	 * Has no annotation, so it maps to the JSON key "link"; it is returned unchanged and may be
	 * null.
	 */
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	@Override
	public String toString() {
		return "MarkListDataBean [packName=" + packName + ", useEndTime="
				+ useEndTime + ", link=" + link + "]";
	}
	
}
