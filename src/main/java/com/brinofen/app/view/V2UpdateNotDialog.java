/*
 * Shows a fixed notice dialog built from its layout resource, and its single OK button just
 * dismisses it. Views are looked up in onCreate, so they stay null until the dialog is first
 * shown.
 */
package com.brinofen.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.brinofen.app.R;

public class V2UpdateNotDialog extends Dialog {

	Window window;
	Button okBtn;
	
	public V2UpdateNotDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_userset_update_not_layout);
		window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        okBtn = (Button)findViewById(R.id.ok_btn);
        
        // Outside touches are ignored, so the notice closes only through OK or the back key.
        setCanceledOnTouchOutside(false);
        
        okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	
}
