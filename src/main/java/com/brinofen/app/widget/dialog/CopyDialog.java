package com.brinofen.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brinofen.app.R;

/**
 * "已复制到粘贴板"提示,确定按钮交给调用方的监听处理(监听负责关闭)
 */
public class CopyDialog extends Dialog {

    public CopyDialog(Context context, View.OnClickListener okListener) {
        this(context, okListener, null);
    }

    public CopyDialog(Context context, View.OnClickListener okListener, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_copy);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (message != null) {
            ((TextView) findViewById(R.id.tv_copy_message)).setText(message);
        }
        findViewById(R.id.btn_copy_ok).setOnClickListener(okListener);
    }
}
