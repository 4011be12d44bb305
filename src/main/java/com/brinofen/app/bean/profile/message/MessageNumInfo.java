/*
 * Response whose data key is parsed into a MessageNumDataInfo through @SerializedName, returned by
 * getMessageNumDataInfo and null when data is absent.
 */
package com.brinofen.app.bean.profile.message;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 未读消息数接口
 */
public class MessageNumInfo extends BaseBean {

	private static final long serialVersionUID = 4067832172112674754L;

	@SerializedName("data")
	private MessageNumDataInfo messageNumDataInfo;

	public MessageNumDataInfo getMessageNumDataInfo() {
		return messageNumDataInfo;
	}

	public void setMessageNumDataInfo(MessageNumDataInfo messageNumDataInfo) {
		this.messageNumDataInfo = messageNumDataInfo;
	}
}
