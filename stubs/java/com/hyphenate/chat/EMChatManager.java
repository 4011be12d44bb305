/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager: the local conversations of the in-memory
 * chat client. A sent message is appended to the conversation with its receiver; nothing is
 * delivered anywhere and nothing arrives.
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    EMChatManager() {
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation c : conversations.values()) {
            count += c.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Unlike the SDK, nothing is sent to a server or a peer: the message is only appended to the
     * local conversation named by its conversationId, which is created with the matching type if
     * needed.
     */
    public void sendMessage(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
                ? EMConversation.EMConversationType.Chat
                : message.getChatType() == EMMessage.ChatType.GroupChat
                        ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.ChatRoom;
        getConversation(message.conversationId(), type, true).appendMessage(message);
    }

    synchronized boolean deleteConversation(String id) {
        return conversations.remove(id) != null;
    }

    synchronized void clear() {
        conversations.clear();
    }
}
