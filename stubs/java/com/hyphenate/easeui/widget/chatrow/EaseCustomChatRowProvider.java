/*
 * Stand-in for EaseUI's EaseCustomChatRowProvider: lets the chat screen draw some messages with
 * its own rows. Types are numbered from 1; 0 (or a null row) leaves a message to the plain row.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {

    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
