/*
 * Response wrapper that holds one PublishSuccessInfoDatas object, which Gson fills from the JSON
 * key "data". The getter and setter only expose that nested object, and any other response fields
 * come from BaseBean.
 */
package com.brinofen.app.bean.plus.editimage;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class PublishSuccessInfoData extends BaseBean{
	
	private static final long serialVersionUID = -9209130760617302948L;
	
	@SerializedName(value = "data")
	private PublishSuccessInfoDatas publishSuccessInfoDatas;

	public PublishSuccessInfoDatas getPublishSuccessInfoDatas() {
		return publishSuccessInfoDatas;
	}

	public void setPublishSuccessInfoDatas(
			PublishSuccessInfoDatas publishSuccessInfoDatas) {
		this.publishSuccessInfoDatas = publishSuccessInfoDatas;
	}
	
	

}
