/*
 * Typed list response for notification messages; getGovernmentMessageInfos returns the inherited
 * data list unchanged, or null.
 */
package com.brinofen.app.bean.profile.message;

import java.util.List;

/**
 * 通知消息列表接口
 */
public class GovernmentMessageListInfo extends MessageListInfo<GovernmentMessageInfo> {

	private static final long serialVersionUID = 8418666023679632026L;

	public List<GovernmentMessageInfo> getGovernmentMessageInfos() {
		return getMessageInfos();
	}
}
