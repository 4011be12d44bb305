/*
 * A configurable join-group dialog. The caller supplies the message, the two button labels, the OK
 * listener, and five visibility values that decide which of the header close button, message, OK,
 * cancel and single OK buttons appear. onCreate makes the window full width with 50-pixel padding,
 * finds each view, sets its text and listener, then calls setVisibity. Every button except OK only
 * dismisses.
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

public class JoinGroupDialog extends Dialog {

	private Button btnCancer, btnOk, btnOkSingle, btnHeadCancer;
	private TextView txUserRemind;
	private Window window;
	private View.OnClickListener onClickListener;
	private String userRemindText, btnOkRemindText, btnCancerRemindText;
	/**
	 * Each holds a View visibility constant such as VISIBLE or GONE, passed straight to
	 * setVisibility.
	 */
	private int headCancerVisible, textVisible, btnOkVisible, btnCancerVisible, btnOkSingleVisible;

	public JoinGroupDialog(Context context, String userRemindText, int headCancerVisible, int textVisible,
			int btnOkVisible, int btnCancerVisible, int btnOkSingleVisible,
			String btnOkRemindText, String btnCancerRemindText,
			View.OnClickListener onClickListener) {
		super(context);
		this.userRemindText = userRemindText;
		this.headCancerVisible = headCancerVisible;
		this.textVisible = textVisible;
		this.btnOkVisible = btnOkVisible;
		this.btnCancerVisible = btnCancerVisible;
		this.btnOkSingleVisible = btnOkSingleVisible;
		this.onClickListener = onClickListener;
		this.btnOkRemindText = btnOkRemindText;
		this.btnCancerRemindText = btnCancerRemindText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_join_bargain_group);

		window = this.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// Because the width below is MATCH_PARENT, this decor padding is what leaves a 50-pixel
		// margin on each side.
		window.getDecorView().setPadding(50, 50, 50, 50);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;

		btnCancer = (Button) this.findViewById(R.id.btn_join_tuan_cancer);
		btnCancer.setText(btnCancerRemindText);
		setCanceledOnTouchOutside(false);

		btnOk = (Button) this.findViewById(R.id.btn_join_tuan_ok);
		btnOk.setText(btnOkRemindText);
		// Only OK runs the caller's listener, and it does not dismiss the dialog by itself.
		btnOk.setOnClickListener(onClickListener);

		btnOkSingle = (Button) this.findViewById(R.id.btn_join_tuan_ok_single);
		btnOkSingle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JoinGroupDialog.this.dismiss();
			}
		});

		btnHeadCancer = (Button) this.findViewById(R.id.btn_head_cancer);
		btnHeadCancer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JoinGroupDialog.this.dismiss();
			}
		});

		txUserRemind = (TextView) this.findViewById(R.id.tx_dialog_remind_text);
		txUserRemind.setText(userRemindText);

		// Must come after every findViewById above, because setVisibity touches all five views.
		setVisibity(headCancerVisible, textVisible, btnOkVisible, btnCancerVisible, btnOkSingleVisible);

		// Cancel only dismisses, so attaching its listener after the visibility step changes
		// nothing.
		btnCancer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JoinGroupDialog.this.dismiss();
			}
		});
	}

	private void setVisibity(int headCancerVisible, int textVisible, int btnOkVisible, int btnCancerVisible, int btnOkSingleVisible) {
		btnHeadCancer.setVisibility(headCancerVisible);
		txUserRemind.setVisibility(textVisible);
		btnOk.setVisibility(btnOkVisible);
		btnCancer.setVisibility(btnCancerVisible);
		btnOkSingle.setVisibility(btnOkSingleVisible);
	}
}
