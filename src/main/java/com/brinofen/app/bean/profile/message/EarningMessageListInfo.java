/*
 * getActMessageInfos is another name for getMessageInfos, returning the same list or null.
 */
package com.brinofen.app.bean.profile.message;

import java.util.List;

/**
 * 收益消息列表接口
 */
public class EarningMessageListInfo extends MessageListInfo<EarningMessageInfo> {

	private static final long serialVersionUID = 5703708112970043373L;

	public List<EarningMessageInfo> getActMessageInfos() {
		return getMessageInfos();
	}
}
