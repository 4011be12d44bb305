/*
 * Dialog base for bottom sheets; the one-argument constructor applies
 * R.style.style_action_sheet_dialog, and the others pass their arguments straight to Dialog.
 */
package com.brinofen.app.widget.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brinofen.app.R;

/**
 * 底部弹出的对话框的父类,窗口参数与内容由子类设置
 */
public class BaseActionSheet extends Dialog {

    public BaseActionSheet(Context context) {
        this(context, R.style.style_action_sheet_dialog);
    }

    public BaseActionSheet(Context context, int theme) {
        super(context, theme);
    }

    public BaseActionSheet(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
