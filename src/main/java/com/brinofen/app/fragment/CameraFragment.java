/*
 * Custom camera screen. A SurfaceView shows the live preview, and tapping the shutter takes a
 * JPEG, writes it to a cache directory, and hands its file Uri and a decoded Bitmap to the hosting
 * CustomCameraActivity. The camera opens when the surface is created, or on resume while a surface
 * is still held. It is released when the surface is destroyed or the fragment pauses. Failures and
 * a missing camera are reported as null for both values.
 */
package com.brinofen.app.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.plus.CustomCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 自定义相机的取景和拍照页面，拍好的照片存成文件后交给 CustomCameraActivity.returnPhotoUri
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback, View.OnClickListener {

	private Camera mCamera;
	/**
	 * Kept so onResume can reopen the camera on the same surface after onPause released it;
	 * cleared when the surface goes away.
	 */
	private SurfaceHolder mHolder;
	/**
	 * Stops a second takePicture call while one is still pending.
	 */
	private boolean mTakingPicture;

	public static Fragment newInstance() {
		return new CameraFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_camera_layout, container, false);
		SurfaceView preview = (SurfaceView) view.findViewById(R.id.fragment_camera_preview);
		preview.getHolder().addCallback(this);
		view.findViewById(R.id.fragment_camera_take_picture).setOnClickListener(this);
		return view;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHolder = holder;
		try {
			// Camera.open returns null when there is no back-facing camera; an exception from
			// opening or attaching the preview releases whatever was opened, leaving mCamera null.
			mCamera = Camera.open();
			if (mCamera != null) {
				mCamera.setPreviewDisplay(holder);
				mCamera.startPreview();
			}
		} catch (Exception e) {
			releaseCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHolder = null;
		releaseCamera();
	}

	@Override
	public void onClick(View v) {
		// 没有相机可用时按取消处理
		if (mCamera == null) {
			returnPhoto(null, null);
			return;
		}
		if (mTakingPicture) {
			return;
		}
		// The flag is reset in the callback and in releaseCamera, so a shot lost to a pause does
		// not block later taps.
		mTakingPicture = true;
		mCamera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				mTakingPicture = false;
				savePicture(data);
			}
		});
	}

	private void savePicture(byte[] data) {
		if (data == null || getActivity() == null) {
			returnPhoto(null, null);
			return;
		}
		// Uses the external cache directory if there is one, otherwise the internal one; the
		// current time in milliseconds gives each file its name.
		File file = new File(getActivity().getExternalCacheDir() != null ? getActivity().getExternalCacheDir() : getActivity().getCacheDir(),
				"camera_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
		} catch (IOException e) {
			returnPhoto(null, null);
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		// Decoded from the same bytes after the file is written; the Bitmap may be null if
		// decoding fails, while the Uri still points to the saved file.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		returnPhoto(Uri.fromFile(file), bitmap);
	}

	private void returnPhoto(Uri uri, Bitmap bitmap) {
		// If the host is not a CustomCameraActivity, the result is dropped.
		if (getActivity() instanceof CustomCameraActivity) {
			((CustomCameraActivity) getActivity()).returnPhotoUri(uri, bitmap);
		}
	}

	private void releaseCamera() {
		if (mCamera != null) {
			// Stopping the preview, releasing, and nulling the field lets onClick treat the camera
			// as absent and onResume reopen it.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
			mTakingPicture = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reopens only while the surface still exists; otherwise surfaceCreated opens the camera
		// when a surface arrives.
		if (mCamera == null && mHolder != null) {
			surfaceCreated(mHolder);
		}
	}
}
