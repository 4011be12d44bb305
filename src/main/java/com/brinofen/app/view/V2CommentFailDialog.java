/*
 * Shows a fixed tip dialog built from a layout resource, and its OK button only dismisses it. All
 * setup happens in onCreate, so window and okBtn stay null until the dialog is first shown.
 */
package com.brinofen.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.brinofen.app.R;

public class V2CommentFailDialog extends Dialog{

	Window window;
	Button okBtn;
	
	public V2CommentFailDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_tip_comment_fail_layout);
		window = getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        okBtn = (Button)findViewById(R.id.ok_btn);
        
        // Touches outside the dialog do nothing, so it closes only through the OK button or the
        // back key.
        setCanceledOnTouchOutside(false);
        
        okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
}
