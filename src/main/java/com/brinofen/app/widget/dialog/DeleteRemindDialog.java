/*
 * A delete confirmation dialog that ignores outside touches. The cancel button dismisses it, and
 * the OK button runs the caller's listener without dismissing.
 */
package com.brinofen.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.brinofen.app.R;

public class DeleteRemindDialog extends Dialog{

	private Button btnCancer, btnOk;
	private Window window;
	private View.OnClickListener onClickListener;
	
	public DeleteRemindDialog(Context context,
			View.OnClickListener onClickListener) {
		super(context);
		this.onClickListener = onClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_delete_remind);

		window = this.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		
		btnCancer = (Button) this.findViewById(R.id.btn_dialog_delete_cancer);
		// Touches outside the window are ignored, so the user must pick a button or press back.
		setCanceledOnTouchOutside(false);
		
		btnOk = (Button) this.findViewById(R.id.btn_dialog_delete_ok);
		btnOk.setOnClickListener(onClickListener);
		btnCancer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeleteRemindDialog.this.dismiss();
			}
		});
	}
}
