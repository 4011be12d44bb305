/*
 * Stand-in for the Hyphenate chat SDK's EMGroupManager: groups live on the chat server, which
 * this in-memory client has not, so no group can be fetched; leaving a group drops its local
 * conversation.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMGroupManager {

    private final EMChatManager chatManager;

    EMGroupManager(EMChatManager chatManager) {
        this.chatManager = chatManager;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        throw new HyphenateException(EMClient.ERROR_NO_SERVER, "no chat server: group " + groupId + " unknown");
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new HyphenateException(EMClient.ERROR_USER_NOT_FOUND, "not logged in");
        }
        chatManager.deleteConversation(groupId);
    }
}
