/*
 * A full-screen dialog showing the new_account_git image, loaded through GlideImageLoader, with a
 * close button that dismisses it. A tap on the image calls the ToNewAccount callback, so
 * setNewAccount must be called before the image can be tapped.
 */
package com.brinofen.app.widget.dialog.group;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.manager.image.GlideImageLoader;

public class NewAccountGitDialog extends Dialog{

	private ImageView mImageView;
	private Window mWindow;
	private Context mContext;
	private ToNewAccount mToNewAccount;

	public NewAccountGitDialog(Context context) {
		super(context);
		mContext = context;
	}

	public NewAccountGitDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	protected NewAccountGitDialog(Context context,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_account_git);
		mImageView = (ImageView) findViewById(R.id.new_account_git);
		// The image loads with the application instance as context rather than the dialog's
		// context.
		GlideImageLoader.loadImageWithResid(ZinTaoApplication.getInstance(), R.mipmap.new_account_git, mImageView);

		mWindow = this.getWindow();
		// getWindow can return null, so the layout, background and padding are applied only when a
		// window exists.
		if(mWindow != null){
			mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // set width and height
			mWindow.setBackgroundDrawableResource(R.color.transparent);
			setCanceledOnTouchOutside(false);
			mWindow.getDecorView().setPadding(0, 0, 0, 0); // remove the default padding
		}

		findViewById(R.id.new_account_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does not dismiss the dialog; the callback decides what happens next.
				mToNewAccount.toNewAccount();
			}
		});
	}

	/**
	 * Implemented by the owner to act on a tap on the image.
	 */
	public interface ToNewAccount{
		void toNewAccount();
	}

	public void setNewAccount(ToNewAccount mToNewAccount){
		this.mToNewAccount = mToNewAccount;
	}
}
