/*
 * An overlay dialog with a themed window and one button. Tapping the button dismisses the overlay
 * and stores isFirstInContent as false in the app.info preferences.
 */
package com.brinofen.app.widget.dialog.group;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.brinofen.app.R;

public class LayerDialog extends Dialog {

	private Button btnOrganizeTuan;
	private Window window;
	private Context context;

	/**
	 * The theme comes from the caller, so the overlay's look is set outside this class.
	 */
	public LayerDialog(Context context, int theme){
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layer);

		window = this.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		setCanceledOnTouchOutside(false);
		window.getDecorView().setPadding(0,0,0,0);

		btnOrganizeTuan = (Button) this.findViewById(R.id.btn_layer_organize_tuan);
		btnOrganizeTuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayerDialog.this.dismiss();
				// commit writes synchronously and returns only after the value is saved.
				context.getSharedPreferences("app.info", Context.MODE_PRIVATE).edit().putBoolean("isFirstInContent", false).commit();
			}
		});
	}
}
