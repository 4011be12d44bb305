package com.brinofen.app.view;

import android.content.Context;

/**
 * 编辑个人资料(昵称、签名)的输入对话框,即初始内容为空的EditDialog
 */
public class UserInfoEditDialog extends EditDialog {

    public interface OnConfirmListener extends EditDialog.OnMyOkBtnOnClickListener {
    }

    public UserInfoEditDialog(Context context, String title, OnConfirmListener listener) {
        super(context, title, null, listener);
    }
}
