/*
 * Stand-in for the app's EaseUI EaseChatFragment, built in code (no layout): the chat screen of
 * the in-memory chat client. A title bar, a tips banner (hidden), the message list of the local
 * conversation with toChatUsername and the input menu. Sent messages get their attributes from
 * the EaseChatFragmentListener, go into the local conversation and show in the list; no peer
 * answers. Arguments: "chatType" (1 single, 2 group) and "userId" (the peer or group id).
 */
package com.hyphenate.easeui.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.AvatarNameExtUtil;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;

public class EaseChatFragment extends Fragment {

    private static final int ITEM_GOODS = 1;
    private static final int ITEM_SHARE = 2;
    private static final int ITEM_COUPON = 3;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected EaseChatInputMenu inputMenu;
    protected EaseChatMessageList messageList;
    protected EMConversation conversation;
    protected EMMessage contextMenuMessage;
    protected ClipboardManager clipboard;
    protected TextView mChatMessageTips;
    protected View mChatMessageTipsLine;

    private EaseChatFragmentListener chatFragmentListener;
    private EaseChatGoodsListener chatGoodsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));

        titleBar = new EaseTitleBar(context);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        mChatMessageTips = new TextView(context);
        int pad = (int) (10 * density);
        mChatMessageTips.setPadding(pad, pad, pad, pad);
        mChatMessageTips.setVisibility(View.GONE);
        root.addView(mChatMessageTips, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mChatMessageTipsLine = new View(context);
        mChatMessageTipsLine.setBackgroundColor(Color.LTGRAY);
        mChatMessageTipsLine.setVisibility(View.GONE);
        root.addView(mChatMessageTipsLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        messageList = new EaseChatMessageList(context);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        inputMenu = new EaseChatInputMenu(context);
        root.addView(inputMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // This conversation is created empty on first open. It only holds messages sent from this
        // device since the last login by a different user, because the in-memory client keeps no
        // stored history and receives nothing.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat,
                true);
        // Does nothing in this stub, where conversations never count anything as unread. In the
        // SDK this call resets the unread count to zero.
        conversation.markAllMessagesAsRead();
        setUpView();
    }

    /** Fills the views; a subclass sets its listeners first, then calls this. */
    protected void setUpView() {
        showTitle();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            titleBar.setRightImageResource(android.R.drawable.ic_menu_more);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentListener != null) {
                        chatFragmentListener.onEnterToChatDetails();
                    }
                }
            });
        } else {
            titleBar.setRightLayoutVisibility(View.GONE);
        }

        inputMenu.init(chatType == EaseConstant.CHATTYPE_GROUP);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
        registerExtendMenuItem();

        EaseCustomChatRowProvider provider = chatFragmentListener == null ? null : chatFragmentListener.onSetCustomChatRowProvider();
        messageList.init(conversation, provider);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onAvatarClick(username);
                }
            }
        });
    }

    /** The name saved for this conversation (AvatarNameExtUtil, by user and peer), else the peer id. */
    private void showTitle() {
        String name = AvatarNameExtUtil.getName(getActivity(), EMClient.getInstance().getCurrentUser() + "_" + toChatUsername);
        titleBar.setTitle(TextUtils.isEmpty(name) ? toChatUsername : name);
    }

    /** The extend menu: send a goods card, a share, a coupon. */
    protected void registerExtendMenuItem() {
        EaseChatInputMenu.ExtendMenuItemClickListener click = new EaseChatInputMenu.ExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                if (chatFragmentListener != null && chatFragmentListener.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
                if (chatGoodsListener == null) {
                    return;
                }
                if (itemId == ITEM_GOODS) {
                    chatGoodsListener.onGoodsClick();
                } else if (itemId == ITEM_SHARE) {
                    chatGoodsListener.onShareClick();
                } else if (itemId == ITEM_COUPON) {
                    chatGoodsListener.onCouponClick();
                }
            }
        };
        inputMenu.registerExtendMenuItem("商品", ITEM_GOODS, click);
        inputMenu.registerExtendMenuItem("随笔", ITEM_SHARE, click);
        inputMenu.registerExtendMenuItem("优惠券", ITEM_COUPON, click);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageList != null) {
            showTitle();
            messageList.refresh();
        }
    }

    public void onBackPressed() {
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        this.chatFragmentListener = listener;
    }

    public void setChatGoodstListener(EaseChatGoodsListener listener) {
        this.chatGoodsListener = listener;
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendFileByUri(Uri uri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        if (filePath == null || !new File(filePath).exists()) {
            Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createFileSendMessage(filePath, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentListener != null) {
            chatFragmentListener.onSetMessageAttributes(message);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Unlike the SDK, this only appends the message to the local conversation: no peer
        // receives or answers it, and no send status or error comes back.
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    public interface EaseChatFragmentListener {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onLongAvatarClick(String userId, String nick);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public interface EaseChatGoodsListener {
        void onGoodsClick();

        void onShareClick();

        void onCouponClick();
    }
}
