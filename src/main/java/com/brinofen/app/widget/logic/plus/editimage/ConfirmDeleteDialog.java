/*
 * A BaseDialog with a confirm-delete button and a cancel button. The dialog is the click listener
 * for both, so the click handling comes from BaseDialog.
 */
package com.brinofen.app.widget.logic.plus.editimage;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brinofen.app.R;

/**
 * 确认删除对话框
 */
public class ConfirmDeleteDialog extends BaseDialog{

	private View ConfirmDleteView;
	private Button btDelete;
	private Button btCancel;
	
	public ConfirmDeleteDialog(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable,cancelListener);
	}
	
	public ConfirmDeleteDialog(Context context) {
		super(context);
	}
	
	public ConfirmDeleteDialog(Context context, int resId) {
		super(context, resId);
	}

	@Override
	public void initView() {
		// The view is created once and reused. Without a parent, its width and height are set by
		// the params given to setContentView.
		if (ConfirmDleteView == null) {
			ConfirmDleteView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_editimage, null);
		}
		setContentView(ConfirmDleteView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		btDelete = (Button) ConfirmDleteView.findViewById(R.id.bt_confirmdelete_edit);
		btCancel = (Button) ConfirmDleteView.findViewById(R.id.bt_canceldelete_edit);
		btDelete.setOnClickListener(this);
		btCancel.setOnClickListener(this);
	}
}
