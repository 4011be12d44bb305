/*
 * Stand-in for EaseUI's EaseChatMessageList, built in code: a ListView of the messages of one
 * local conversation, drawn by the custom row provider where it offers a row, else by the plain
 * text row.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {

    public interface MessageListItemClickListener {
        /** true when the tap was handled and the row should do nothing more. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);
    }

    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(EMConversation conversation, EaseCustomChatRowProvider provider) {
        this.conversation = conversation;
        this.customRowProvider = provider;
        // Set only now: the ListView reads getViewTypeCount once, when the adapter is set.
        listView.setAdapter(adapter);
        refresh();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setShowUserNick(boolean show) {
        this.showUserNick = show;
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        adapter.messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    public ListView getListView() {
        return listView;
    }

    private class MessageAdapter extends BaseAdapter {

        List<EMMessage> messages = new ArrayList<EMMessage>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private int customType(EMMessage message) {
            int type = customRowProvider == null ? 0 : customRowProvider.getCustomChatRowType(message);
            return type > 0 && type <= customRowProvider.getCustomChatRowTypeCount() ? type : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (customRowProvider == null ? 0 : customRowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            return customType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = convertView instanceof EaseChatRow ? (EaseChatRow) convertView : null;
            if (row == null) {
                if (customType(message) > 0) {
                    row = customRowProvider.getCustomChatRow(message, position, this);
                }
                if (row == null) {
                    row = new EaseChatRowText(getContext(), message, position, this);
                }
            }
            if (row instanceof EaseChatRowText) {
                ((EaseChatRowText) row).setShowUserNick(showUserNick);
            }
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    }
}
