/*
 * Shows a rule text in a centred, full-width dialog with 50-pixel padding and a single close
 * button. Outside touches are ignored, so only that button or back closes it.
 */
package com.brinofen.app.widget.dialog.group;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.app.R;

public class JoinGroupRuleDialog extends Dialog {

	private Button btnCancer;
	private TextView txRule;
	private String rule;
	private Window window;

	public JoinGroupRuleDialog(Context context, String rule) {
		super(context);
		// Held until onCreate, when the text view exists to receive it.
		this.rule = rule;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_join_bargain_group_rule);

		window = this.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// With the width set to MATCH_PARENT, this padding is what keeps the dialog off the screen
		// edges.
		window.getDecorView().setPadding(50, 50, 50, 50);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;

		btnCancer = (Button) this.findViewById(R.id.btn_rule_cancer);
		txRule = (TextView) this.findViewById(R.id.tx_ranking_list_rule);
		// A null rule leaves the text view empty.
		txRule.setText(rule);
		setCanceledOnTouchOutside(false);

		btnCancer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JoinGroupRuleDialog.this.dismiss();
			}
		});
	}
}
