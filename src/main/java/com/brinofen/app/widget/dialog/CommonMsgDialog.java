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
 * 通用提示对话框:标题、内容、取消与确定.点击任一按钮都会关闭对话框并回调对应监听
 */
public class CommonMsgDialog extends Dialog implements View.OnClickListener {

    public interface OnSubmitListener {
        void ok();
    }

    public interface OnCustomCancelListener {
        void cancel();
    }

    private OnSubmitListener mOnSubmitListener;
    private OnCustomCancelListener mOnCustomCancelListener;
    private final TextView mCancelView;

    public CommonMsgDialog(Context context, String title, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_msg);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) findViewById(R.id.common_msg_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.common_msg_dialog_content)).setText(content);
        mCancelView = (TextView) findViewById(R.id.common_msg_dialog_cancel);
        mCancelView.setOnClickListener(this);
        findViewById(R.id.common_msg_dialog_ok).setOnClickListener(this);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    public void setOnCustomCancelListener(OnCustomCancelListener listener) {
        mOnCustomCancelListener = listener;
    }

    /** 只保留确定按钮 */
    public void setHideCancle() {
        mCancelView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.common_msg_dialog_ok) {
            if (mOnSubmitListener != null) mOnSubmitListener.ok();
        } else if (mOnCustomCancelListener != null) {
            mOnCustomCancelListener.cancel();
        }
    }
}
