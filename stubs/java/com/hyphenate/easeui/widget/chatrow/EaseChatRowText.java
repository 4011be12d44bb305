/*
 * Stand-in for EaseUI's plain message row, built in code: the sender's name (when nicks are
 * shown) above a bubble with the text (or the file name); sent messages to the right. A tap on
 * the name is an avatar click.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

public class EaseChatRowText extends EaseChatRow {

    private TextView nickView;
    private TextView contentView;
    private boolean showUserNick;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public void setShowUserNick(boolean show) {
        this.showUserNick = show;
    }

    /**
     * Only a name line and a text bubble are built; EaseUI's row also shows avatar, timestamp and
     * send status.
     */
    @Override
    protected void onInflatView() {
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        nickView = new TextView(context);
        nickView.setTextSize(12);
        nickView.setTextColor(Color.GRAY);
        addView(nickView);
        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.BLACK);
        contentView.setPadding(pad, pad, pad, pad);
        addView(contentView);
    }

    @Override
    protected void onFindViewById() {
        nickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            }
        });
    }

    @Override
    protected void onSetUpView() {
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        setGravity(sent ? Gravity.END : Gravity.START);
        nickView.setVisibility(showUserNick ? VISIBLE : GONE);
        nickView.setText(message.getFrom());
        // EaseUI draws emoji codes in the text as images; here the body's string form is shown as
        // is.
        contentView.setText(String.valueOf(message.getBody()));
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        bubble.setColor(sent ? Color.rgb(0xA0, 0xE7, 0x5A) : Color.WHITE);
        contentView.setBackground(bubble);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }
}
