/*
 * A BaseDialog with delete, cancel and edit buttons, all clicked through the dialog itself. Two
 * setters adjust it after setup: one replaces the delete button's text, and one sets the edit
 * button's visibility. Both read buttons that are assigned only in initView, so initView must have
 * run before either is called.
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
 * 删除编辑
 */
public class EditDeleteDialog extends BaseDialog{

	private View mCancelView;
	private Button cancel;
	private Button delete;
	private Button edit;
	
	public EditDeleteDialog(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable,cancelListener);
	}
	
	public EditDeleteDialog(Context context) {
		super(context);
	}
	
	public EditDeleteDialog(Context context, int resId) {
		super(context, resId);
	}

	@Override
	public void initView() {
		// The layout is inflated once and kept. Repeated calls only re-set the content and rebind
		// the button listeners.
		if (mCancelView == null) {
			mCancelView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_delete_image, null);
		}
		setContentView(mCancelView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		delete = (Button) mCancelView.findViewById(R.id.delete);
		cancel = (Button) mCancelView.findViewById(R.id.cancel);
		edit = (Button) mCancelView.findViewById(R.id.edit);
		delete.setOnClickListener(this);
		cancel.setOnClickListener(this);
		edit.setOnClickListener(this);
	}

	public void setEditOrChangeImage(String hint){
		// Changes the text of the delete button, not of the edit button.
		delete.setText(hint);
				
	}
	
	public void setIsHideEdit(int isShow){
		// The int goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE or
		// GONE.
		edit.setVisibility(isShow);
	}
}
