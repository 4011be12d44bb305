/*
 * Chainable wrapper around a Dialog with title, message and two buttons from
 * R.layout.dialog_material_layout. Each setter returns this; setTitle, setMessage and setButton
 * also make their view visible. The resource-id overloads resolve the string through the context
 * and delegate to the String versions, and show and dismiss pass through to the inner dialog.
 */
package com.brinofen.app.widget.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.app.R;

/**
 * 提示对话框:标题、内容、确定/取消按钮,设置方法可链式调用.
 * 按钮设置了监听时点击只回调监听(由监听决定是否dismiss),未设置监听时点击关闭对话框.
 */
public class MaterialDialog {

    public interface OnClickListener {
        void onClick(MaterialDialog dialog);
    }

    private final Context mContext;
    private final Dialog mDialog;
    private final TextView mTitleView;
    private final TextView mMessageView;
    private final Button mPositiveButton;
    private final Button mNegativeButton;

    public MaterialDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        // Window features must be requested before setContentView, or Dialog throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_material_layout);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The views are looked up once; the layout must contain all four ids.
        mTitleView = (TextView) mDialog.findViewById(R.id.material_dialog_title);
        mMessageView = (TextView) mDialog.findViewById(R.id.material_dialog_message);
        mPositiveButton = (Button) mDialog.findViewById(R.id.material_dialog_positive);
        mNegativeButton = (Button) mDialog.findViewById(R.id.material_dialog_negative);
    }

    public MaterialDialog setTitle(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setTitle(int titleResId) {
        return setTitle(mContext.getString(titleResId));
    }

    public MaterialDialog setMessage(String message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(int messageResId) {
        return setMessage(mContext.getString(messageResId));
    }

    public MaterialDialog setPositiveButton(String text, OnClickListener listener) {
        setButton(mPositiveButton, text, listener);
        return this;
    }

    public MaterialDialog setPositiveButton(int textResId, OnClickListener listener) {
        return setPositiveButton(mContext.getString(textResId), listener);
    }

    public MaterialDialog setNegativeButton(String text, OnClickListener listener) {
        setButton(mNegativeButton, text, listener);
        return this;
    }

    public MaterialDialog setNegativeButton(int textResId, OnClickListener listener) {
        return setNegativeButton(mContext.getString(textResId), listener);
    }

    public MaterialDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private void setButton(Button button, String text, final OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Each call replaces that button's earlier click listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener takes over the click and must call dismiss itself to close the
                // dialog; with no listener the click just closes it.
                if (listener != null) {
                    listener.onClick(MaterialDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
