/*
 * Builds a titled input dialog whose field starts with the given text. Cancel always dismisses. OK
 * either hands the trimmed text to the listener, which must then dismiss the dialog, or closes the
 * dialog when there is no listener. This lets callers keep it open for invalid input.
 */
package com.brinofen.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.brinofen.app.R;

/**
 * 输入框对话框:标题 + 输入框(带初始内容) + 取消/确定.确定把输入内容交给监听,由监听决定是否关闭
 */
public class EditDialog extends Dialog {

    public interface OnMyOkBtnOnClickListener {
        void onClick(Dialog dialog, String text);
    }

    private final EditText mEditText;

    public EditDialog(Context context, String title, String content, final OnMyOkBtnOnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.edit_dialog_title)).setText(title);
        mEditText = (EditText) findViewById(R.id.edit_dialog_content);
        if (content != null) {
            mEditText.setText(content);
            // Places the cursor after the initial text so typing continues from the end.
            mEditText.setSelection(content.length());
        }
        findViewById(R.id.edit_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.edit_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog stays open after this call. The listener receives it and must
                    // dismiss it when the input is accepted.
                    listener.onClick(EditDialog.this, mEditText.getText().toString().trim());
                } else {
                    dismiss();
                }
            }
        });
    }
}
