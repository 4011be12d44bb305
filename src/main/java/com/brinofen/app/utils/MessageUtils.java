package com.brinofen.app.utils;

import com.hyphenate.chat.EMClient;

/**
 * 聊天未读消息
 */
public class MessageUtils {

	/**
	 * Reads the unread chat message count from the EMClient singleton's chat manager.
	 */
	public static int getUnreadMsgCountTotal() {
		return EMClient.getInstance().chatManager().getUnreadMsgsCount();
	}
}
