/*
 * Vertical pair of a content text and a toggle link that collapses long content to three lines.
 * setText shows the whole text, then after layout counts its lines and decides whether the toggle
 * appears; a click on the toggle flips mExpanded and reapplies the limit through updateViews.
 */
package com.brinofen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的长文本:超过3行时先只显示3行,下方"展开全文"/"收起"切换
 */
public class SpreadTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView mContentView;
    private final TextView mToggleView;
    private boolean mExpanded;

    public SpreadTextView(Context context) {
        this(context, null);
    }

    public SpreadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentView = new TextView(context);
        mContentView.setTextColor(0xff666666);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToggleView = new TextView(context);
        mToggleView.setTextColor(0xff3f7fbf);
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggleView.setVisibility(GONE);
        mToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                updateViews();
            }
        });
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        // New text always starts collapsed.
        mExpanded = false;
        // The limit is lifted so the posted check counts the lines of the full text, not those
        // left by an earlier limit.
        mContentView.setMaxLines(Integer.MAX_VALUE);
        mContentView.setText(text);
        mToggleView.setVisibility(GONE);
        // 行数要等排版后才知道
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                updateViews();
            }
        });
    }

    private void updateViews() {
        mContentView.setMaxLines(Integer.MAX_VALUE);
        int lines = mContentView.getLineCount();
        // Text of three lines or fewer needs no toggle and keeps no line limit.
        if (lines <= COLLAPSED_LINES) {
            mToggleView.setVisibility(GONE);
            return;
        }
        mToggleView.setVisibility(VISIBLE);
        mToggleView.setText(mExpanded ? "收起" : "展开全文");
        // Collapsed shows "展开全文" with a three-line limit; expanded shows "收起" with no limit.
        mContentView.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
