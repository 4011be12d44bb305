/*
 * Base for bottom dialogs on the image edit screen. showDialog has the subclass build its content,
 * docks the window at the bottom at full width, then shows it. Button taps arrive at onClick and
 * go to a single listener; nothing in this class dismisses the dialog on a tap, so the listener
 * calls closeDialog when it is done.
 */
package com.brinofen.app.widget.logic.plus.editimage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 编辑图片页底部弹出的按钮对话框的父类.子类在initView中设置内容并把按钮的点击交给本类,
 * 点击统一回调DialogButtonActionListener,由回调决定何时关闭.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public interface DialogButtonActionListener {
        void OnDialogButtonActionListener(View v);
    }

    /**
     * A later set replaces the earlier listener, and null makes taps do nothing.
     */
    private DialogButtonActionListener mListener;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /** 设置内容并注册按钮点击 */
    public abstract void initView();

    public void setOnDialogButtonActionListener(DialogButtonActionListener listener) {
        mListener = listener;
    }

    /** 初始化内容后在屏幕底部铺满宽度显示 */
    public void showDialog() {
        // Runs on every showDialog, so the content is rebuilt each time. The window is sized after
        // the content is set and before show.
        initView();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public void closeDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored and the dialog stays open.
        if (mListener != null) {
            mListener.OnDialogButtonActionListener(v);
        }
    }
}
