/*
 * Shows a success tip dialog whose OK button hands control back to the caller through the listener
 * given at construction. The button does not close the dialog itself; the caller's listener
 * receives the dialog and decides what happens next.
 */
package com.brinofen.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.brinofen.app.R;

public class V2CommentSuccessDialog extends Dialog {

	Window window;
	Button okBtn;
	
	EditDialog.OnMyOkBtnOnClickListener onClick;
	
	public V2CommentSuccessDialog(Context context,EditDialog.OnMyOkBtnOnClickListener onClick) {
		super(context);
		this.onClick = onClick;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_tip_comment_success_layout);
		window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        okBtn = (Button)findViewById(R.id.ok_btn);
        
        setCanceledOnTouchOutside(false);
        
        okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener gets an empty string because this dialog has no input field. It
				// must call dismiss on the passed dialog if the dialog should close.
				onClick.onClick(V2CommentSuccessDialog.this, "");
			}
		});
	}

}
