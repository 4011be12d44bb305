/*
 * Lets the user crop one image, passed in the launching intent as a serialized ImageItem under
 * "imageItem", and returns the cropped copy. onCreate reads the item, then initUI decodes a
 * compressed bitmap from its path and degree and hands it to the clip layout. Confirming runs the
 * clip on a pool thread, saves the result to a time-stamped file, rewrites the same ImageItem's
 * path, size and degree, and sets it as the result. Cancel, a null clip and an out-of-memory
 * decode finish without calling setResult.
 */
package com.brinofen.app.activity.plus.picture;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.help.TimeUtil;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;
import com.brinofen.app.widget.logic.plus.pictures.ClipImageLayout;

public class CropImageActivity extends Activity implements View.OnClickListener{
	
	private ClipImageLayout mClipImageLayout;
	
	private ImageItem mImageItem;
	
	private TextView txTitle;
	
	private TextView txClipCancer;
	
	private TextView txClipCancerConform;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		// prepareData must run first, because initUI reads mImageItem's path and degree.
		prepareData();
		initUI();

	}
	
	private void prepareData(){
		mImageItem = (ImageItem) getIntent().getSerializableExtra("imageItem");
	}
	
	private void initUI(){
		txTitle = (TextView) findViewById(R.id.app_black_action_bar_title);
		txTitle.setText("裁剪图片");
		txClipCancer = (TextView) findViewById(R.id.tx_clip_image_cancer);
		txClipCancer.setOnClickListener(this);
		txClipCancerConform = (TextView) findViewById(R.id.tx_clip_image_conform);
		txClipCancerConform.setOnClickListener(this);
		mClipImageLayout = (ClipImageLayout) findViewById(R.id.clip_image_layout);
		Bitmap mBitmap = null;
		try {
			// The second size limit is the square of COMPRESS_BITMAP_MAXNUMOFPIXELS, computed with
			// Math.pow and truncated to int; the stored degree is passed along with the path.
			mBitmap = ImageUtils.getCompressBitmap(mImageItem.getImagePath(), 
					this, -1, (int)Math.pow(PicturesConstant.COMPRESS_BITMAP_MAXNUMOFPIXELS, 2), mImageItem.getDegree());
		} catch (OutOfMemoryError e) {
			/**
			 * 内存不足时关闭页面,mBitmap保持为null
			 */
			finish();
		}
		mClipImageLayout.setBitmap(mBitmap);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tx_clip_image_cancer:
			finish();
			break;
		case R.id.tx_clip_image_conform:
			// The file name is made on the UI thread and captured as final so the background task
			// and confirmCrop use the same name.
			final String photoFileName = TimeUtil.getTimeStampPhotoFileName();
			// The dialog is shown before the task starts and is dismissed only through
			// runOnUiThread, on both the null-clip and the saved path.
			final ProgressDialog progressDialog = new ProgressDialog(CropImageActivity.this, 0);
			progressDialog.setMessage("正在保存图片...");
			progressDialog.show();
			
			ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
				
				@Override
				public void run() {
					// The clip runs on the pool thread; a null bitmap ends the screen with no
					// result set.
					Bitmap mBitmap = mClipImageLayout.clip();
					if (mBitmap == null) {
						CropImageActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								finish();
							}
						});
						return ;
					}
					confirmCrop(photoFileName, progressDialog, mBitmap);
				}
			});	
			break;
		}
	}
	
	/**
	 * 确认裁剪并且返回图片数据到相册
	 * @param photoFileName 保存的文件名
	 * @param progressDialog 进度条
	 * @param mBitmap 裁剪完成后的bitmap
	 */
	private void confirmCrop(String photoFileName,
			final ProgressDialog progressDialog, Bitmap mBitmap) {
		// The bitmap is saved before it is recycled; the width and height are then read back from
		// the saved file, so they describe the cropped image rather than the original.
		ImageUtils.saveBitmap2SDCard(mBitmap, photoFileName, this);
		mBitmap.recycle();
		Intent intent = new Intent(CropImageActivity.this,PicturesActivity.class);
		mImageItem.setImagePath(ImageUtils.PHOTO_PATH + photoFileName);
		ImageItem resultImageItem = ImageUtils.getImageItemFromPath(mImageItem.getImagePath());
		mImageItem.setResWidth(resultImageItem.getResWidth());
		mImageItem.setResHeight(resultImageItem.getResHeight());
		mImageItem.setDegree(0);
		intent.putExtra("imageItem", mImageItem);
		// setResult runs on the worker thread before finish is posted, so the result is already
		// set when the activity closes.
		CropImageActivity.this.setResult(PicturesConstant.RESULT_CODE_FOR_CLIP_IMAGE, intent);
		CropImageActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
				finish();
			}
		});
	}

}
