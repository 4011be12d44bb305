/*
 * Stand-in for SparkButton (com.varunest.sparkbutton): a praise button that shows a filled star
 * when checked and an empty one when not; playAnimation() gives a short scale pulse.
 */
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SparkButton extends FrameLayout {

    private final ImageView image;
    private boolean checked;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        image.setImageResource(checked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public boolean isChecked() {
        return checked;
    }

    public void playAnimation() {
        image.animate().cancel();
        image.setScaleX(1.3f);
        image.setScaleY(1.3f);
        image.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
