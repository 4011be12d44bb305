/*
 * A confirmation dialog over the dialog_bonded_good_remind layout. The cancel button only
 * dismisses the dialog, while the OK button runs the click listener passed to the constructor, and
 * that listener decides what happens next.
 */
package com.brinofen.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.brinofen.app.R;

public class BondedGoodRemindDialog extends Dialog{

	private Button btnCancer, btnOk;
	private Window window;
	private View.OnClickListener onClickListener;
	
	public BondedGoodRemindDialog(Context context,
			View.OnClickListener onClickListener) {
		super(context);
		// Kept until onCreate, because the buttons do not exist before the layout is set.
		this.onClickListener = onClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bonded_good_remind);

		window = this.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		
		btnCancer = (Button) this.findViewById(R.id.btn_bonded_good_remind_cancer);
		btnCancer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BondedGoodRemindDialog.this.dismiss();
			}
		});
		
		btnOk = (Button) this.findViewById(R.id.btn_bonded_good_remind_ok);
		// The caller's listener is attached as is, so a tap on OK does not dismiss the dialog by
		// itself.
		btnOk.setOnClickListener(onClickListener);
	}
}
