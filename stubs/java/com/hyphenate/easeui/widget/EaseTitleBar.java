/*
 * Stand-in for the app's EaseUI EaseTitleBar, built in code: a back image on the left with an
 * "exit" label beside it (hidden unless asked for), the title in the middle and an image on the
 * right.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EaseTitleBar extends RelativeLayout {

    private final LinearLayout leftLayout;
    private final FrameLayout leftImageLayout;
    private final ImageView leftImage;
    private final TextView finishView;
    private final TextView titleView;
    private final FrameLayout rightLayout;
    private final ImageView rightImage;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (48 * density);
        int pad = (int) (12 * density);
        setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftImageLayout = new FrameLayout(context);
        leftImageLayout.setPadding(pad, 0, pad, 0);
        leftImage = new ImageView(context);
        leftImageLayout.addView(leftImage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftLayout.addView(leftImageLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        finishView = new TextView(context);
        finishView.setText("退出");
        finishView.setTextColor(Color.WHITE);
        finishView.setGravity(Gravity.CENTER_VERTICAL);
        finishView.setVisibility(GONE);
        leftLayout.addView(finishView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new FrameLayout(context);
        rightLayout.setPadding(pad, 0, pad, 0);
        rightImage = new ImageView(context);
        rightLayout.addView(rightImage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The light style: white bar, dark title and label. */
    public void setTilteColor() {
        setBackgroundColor(Color.WHITE);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        finishView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftImageLayout.setOnClickListener(listener);
    }

    public void setIsShowFinish(boolean show) {
        finishView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftFinishClickListener(OnClickListener listener) {
        finishView.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }
}
