/*
 * A BaseDialog offering three buttons: take a photo, pick from the album, or cancel. It registers
 * itself as the listener for all three. CoverItemView opens it and reacts to the camera and album
 * button ids.
 */
package com.brinofen.app.widget.logic.plus.editimage;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brinofen.app.R;

/**
 * 修改封面Dialog 两种方式
 * 
 */
public class ChangeCoverDialog extends BaseDialog{

	private View mChangeCoverView;
	private Button btAlbum;
	private Button btCamera;
	private Button btCancel;
	
	public ChangeCoverDialog(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable,cancelListener);
	}
	
	public ChangeCoverDialog(Context context) {
		super(context);
	}
	
	public ChangeCoverDialog(Context context, int resId) {
		super(context, resId);
	}

	@Override
	public void initView() {
		// The layout is inflated only on the first call and reused afterwards. It is inflated
		// without a parent, so the size comes from the layout params passed next.
		if (mChangeCoverView == null) {
			mChangeCoverView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_changecover_editimage, null);
		}
		setContentView(mChangeCoverView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// These ids are the ones CoverItemView's button callback switches on, so renaming them in
		// the layout must be matched there.
		btCamera = (Button) mChangeCoverView.findViewById(R.id.bt_camera_changecoverdialog);
		btAlbum = (Button) mChangeCoverView.findViewById(R.id.bt_album_changecoverdialog);
		btCancel = (Button) mChangeCoverView.findViewById(R.id.bt_cancel_changecoverdialog);
		btCamera.setOnClickListener(this);
		btAlbum.setOnClickListener(this);
		btCancel.setOnClickListener(this);
	}

}
