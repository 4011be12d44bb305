/*
 * EditDialog whose confirm listener is wrapped so that empty input reaches the caller as null.
 */
package com.brinofen.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 编辑个人资料(昵称、签名)的输入对话框,即初始内容为空的EditDialog;没有输入时交给监听的内容为null
 */
public class UserInfoEditDialog extends EditDialog {

    public interface OnConfirmListener extends EditDialog.OnMyOkBtnOnClickListener {
    }

    public UserInfoEditDialog(Context context, String title, final OnConfirmListener listener) {
        super(context, title, null, new OnMyOkBtnOnClickListener() {
            @Override
            public void onClick(Dialog dialog, String text) {
                // TextUtils.isEmpty is true for both null and zero-length text, so the caller gets
                // either real text or null.
                listener.onClick(dialog, TextUtils.isEmpty(text) ? null : text);
            }
        });
    }
}
