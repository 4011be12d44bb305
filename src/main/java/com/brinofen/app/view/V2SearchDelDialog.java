/*
 * Confirmation dialog for clearing the search history. Cancel only closes it. OK hands the dialog
 * to the EditDialog.OnMyOkBtnOnClickListener passed to the constructor.
 */
package com.brinofen.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.brinofen.app.R;

/**
 * 清空搜索记录dialog
 * 
 *
 */
public class V2SearchDelDialog extends Dialog {

	Window window;
	Button cancelBtn,okBtn;
	EditDialog.OnMyOkBtnOnClickListener clickListener;

	public V2SearchDelDialog(Context context, EditDialog.OnMyOkBtnOnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_tip_search_del_layout);
		
		window = getWindow();
		// A transparent window background lets the layout's own drawable and shape show without
		// the default frame.
		window.setBackgroundDrawableResource(android.R.color.transparent);
		
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		okBtn = (Button) findViewById(R.id.ok_btn);
		
		// Touching outside does not close the dialog, so one of the two buttons has to be used.
		setCanceledOnTouchOutside(false);
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK does not dismiss. The listener receives this dialog and an empty string and
				// must close it itself.
				clickListener.onClick(V2SearchDelDialog.this, "");
			}
		});
	}
}
