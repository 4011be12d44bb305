/*
 * getLoveMessageInfos hands back the inherited data list itself, so changes to it affect this
 * response.
 */
package com.brinofen.app.bean.profile.message;

import java.util.List;

/**
 * 喜欢消息列表接口
 */
public class LoveMessageListInfo extends MessageListInfo<LoveMessageInfo> {

	private static final long serialVersionUID = 6076614918092369518L;

	public List<LoveMessageInfo> getLoveMessageInfos() {
		return getMessageInfos();
	}
}
