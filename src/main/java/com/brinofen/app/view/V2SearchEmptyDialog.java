/*
 * A one-button notice dialog shown for an empty search box, which closes only through its OK
 * button.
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
 * 空搜索框
 * 
 *
 */
public class V2SearchEmptyDialog extends Dialog {

	Window window;
	Button okBtn;
	
	public V2SearchEmptyDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_tip_search_empty_layout);
		
		window = getWindow();
		// A transparent window background shows only the layout's own styling.
		window.setBackgroundDrawableResource(android.R.color.transparent);
		
		okBtn = (Button) findViewById(R.id.ok_btn);
		
		// Touches outside the dialog are ignored, so OK is the way to close it on screen.
		setCanceledOnTouchOutside(false);
		
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK only closes the dialog and reports nothing back.
				dismiss();
			}
		});
	}
}
