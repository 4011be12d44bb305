/*
 * Stand-in for the app's EaseUI EaseChatInputMenu, built in code: a text field with a "+" and a
 * send button, and below them the extend menu (a row of item buttons) that "+" shows or hides.
 * In a group chat, typing "@" posts "enter_at_jump" on the EventBus (the chat screen opens the
 * member list), and a UserAtBean posted back puts the member's name after the "@".
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.widget.edittext.UserAtBean;
import com.ypy.eventbus.EventBus;

public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface ExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final EditText editText;
    private final Button sendButton;
    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;
    private boolean groupChat;
    private boolean registered;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout primary = new LinearLayout(context);
        primary.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setHint("输入消息");
        primary.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button moreButton = new Button(context);
        moreButton.setText("+");
        primary.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton = new Button(context);
        sendButton.setText("发送");
        primary.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(primary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        extendMenu = new LinearLayout(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.trim().length() > 0 && listener != null) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (groupChat && count == 1 && s.charAt(start) == '@') {
                    EventBus.getDefault().post("enter_at_jump");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void init(boolean groupChat) {
        this.groupChat = groupChat;
        if (groupChat && !registered && getWindowToken() != null) {
            EventBus.getDefault().register(this);
            registered = true;
        }
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(String name, final int itemId, final ExtendMenuItemClickListener clickListener) {
        Button item = new Button(getContext());
        item.setText(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** false when back only closed the extend menu; true when the screen may close. */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE) {
            extendMenu.setVisibility(GONE);
            return false;
        }
        return true;
    }

    public void onEventMainThread(UserAtBean user) {
        Editable text = editText.getText();
        int at = editText.getSelectionStart();
        int insertAt = at > 0 && text.charAt(at - 1) == '@' ? at : text.length();
        String name = user.getUser_name() + " ";
        text.insert(insertAt, insertAt == at ? name : "@" + name);
        editText.setSelection(Math.min(text.length(), insertAt + name.length() + (insertAt == at ? 0 : 1)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (groupChat && !registered) {
            EventBus.getDefault().register(this);
            registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
        super.onDetachedFromWindow();
    }
}
