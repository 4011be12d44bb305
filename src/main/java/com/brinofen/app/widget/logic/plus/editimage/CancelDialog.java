/*
 * A BaseDialog that shows a two-button exit confirmation. The dialog itself is set as the click
 * listener for both buttons, so their clicks are handled through the BaseDialog side.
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
 * 退出Dialog
 */
public class CancelDialog extends BaseDialog{

	private View mCancelView;
	private Button btCancel;
	private Button btExit;
	
	public CancelDialog(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable,cancelListener);
	}
	
	public CancelDialog(Context context) {
		super(context);
	}
	
	public CancelDialog(Context context, int resId) {
		super(context, resId);
	}

	@Override
	public void initView() {
		// The content view is inflated only once and reused on later calls. It has no parent, so
		// its size is given when setContentView is called.
		if (mCancelView == null) {
			mCancelView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_editimage, null);
		}
		// The dialog content fills the window width and takes only the height it needs.
		setContentView(mCancelView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		btExit = (Button) mCancelView.findViewById(R.id.bt_exit_confirmed);
		btCancel = (Button) mCancelView.findViewById(R.id.bt_cancel_canceldialog);
		btExit.setOnClickListener(this);
		btCancel.setOnClickListener(this);
	}

}
