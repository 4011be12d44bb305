/*
 * Hosts a camera fragment and turns the photo it is handed into this activity's result. A Uri plus
 * a bitmap becomes RESULT_OK, with the Uri as data and an ImageItem extra under "imageFromCamera".
 * A missing Uri or bitmap becomes RESULT_CANCELED. When the activity is hosted inside a parent
 * activity, the result is set on the parent instead.
 */
package com.brinofen.app.activity.plus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.fragment.CameraFragment;

/**
 * 启动自定义相机 Activity 页面，进行拍照操作
 * 
 */
public class CustomCameraActivity extends FragmentActivity 
{
	
	private final static int REQUEST_TAB=0x0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_camera_layout);
		// The fragment is added only on first creation; after recreation the fragment manager's
		// restored fragment is kept rather than replaced by a new instance.
		if (savedInstanceState == null) 
		{
			getSupportFragmentManager().beginTransaction().replace(R.id.custom_camera_layout_fragment_container, CameraFragment.newInstance(), "CameraFragment").commit();
		}
	}

	public void returnPhotoUri(Uri uri,Bitmap bitmap) 
	{
		if( uri == null || bitmap == null){
			cancelBack();
		}else{
			forwardBackInfo(uri,bitmap);
		}
		// Both branches reach this call, so every call ends the activity once its result is set.
		finish();
	}

	/**
	 * 相机拍照失败，取消相机页面
	 */
	private void cancelBack(){
		if (getParent() == null) {
			setResult(RESULT_CANCELED, null);
		} else {
			getParent().setResult(RESULT_CANCELED, null);
		}
	}
	
	/**
	 * 处理回调跳转页面的数据信息
	 * @param uri
	 * @param bitmap
	 */
	private void forwardBackInfo(Uri uri,Bitmap bitmap) {
			Intent intent = new Intent();
			intent.setData(uri);
			ImageItem item = new ImageItem();
			// Width and height are copied into the ImageItem before the bitmap is recycled below.
			item.setResWidth(bitmap.getWidth());
			item.setImagePath(uri.getPath());
			item.setResHeight(bitmap.getHeight());
			intent.putExtra("imageFromCamera", item);
			
			if( !bitmap.isRecycled()){
				bitmap.recycle();
			}
			
			if (getParent() == null) {
				setResult(RESULT_OK, intent);
			} else {
				getParent().setResult(RESULT_OK, intent);
			}
		
	}
	
	public void onCancel(View view){
		getSupportFragmentManager().popBackStack();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onCancel(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// REQUEST_TAB is 0, the same value as RESULT_CANCELED, so a back press reports a
			// cancel; returning true keeps the default back handling from also running.
			setResult(REQUEST_TAB);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
