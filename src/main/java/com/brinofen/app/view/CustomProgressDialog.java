/*
 * Builds a centered loading dialog: a spinner on a transparent, undimmed window, with an optional
 * one-line message. The message view is touched only when text is given.
 */
package com.brinofen.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brinofen.app.R;

/**
 * 居中的加载中对话框:进度圈,可带一行提示文字
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        this(context, null);
    }

    public CustomProgressDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_progress);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 keeps the screen behind the dialog from darkening.
            window.setDimAmount(0f);
        }
        // Touches outside do not close the dialog. Cancelability is not changed here, so the back
        // key still can.
        setCanceledOnTouchOutside(false);
        TextView messageView = (TextView) findViewById(R.id.custom_progress_dialog_message);
        // Null or empty messages leave the text view as the layout defines it.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }
}
