/*
 * Hosts the album picker. It first shows a list of image folders, then the images of one chosen
 * folder, both in the same container. The folder fragment reports a click through the callback.
 * The callback swaps in the image fragment, which carries the folder, the caller's intent flags
 * and the selection limit. The title back button returns from the images to the folder list. On
 * the folder list, that button and the hardware back key close the activity with result code
 * REQUEST_TAB.
 */
package com.brinofen.app.activity.album;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.bean.album.ImageBucket;
import com.brinofen.app.fragment.album.AlbumSelectFragment;
import com.brinofen.app.fragment.album.ImageOfAlbumFragment;
import com.brinofen.app.help.log.Logger;

public class AlbumActivity extends BasicActivity implements View.OnClickListener, AlbumSelectFragment.CallBackImageBucketClick{
	
	private static final int REQUEST_TAB = 1;
	
	/**imageView：返回*/
	private ImageView imageTitleBack;
	/**从哪里来的标识*/
	private int flagFrom;
	/**最多选择的图片数*/
	private int limitImageCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		init();
	}
	@Override
	protected void prepareData(){
		// The caller's intent flags act as the origin marker that is passed on to the image
		// fragment. A missing limit extra reads as -1.
		flagFrom = getIntent().getFlags();
		limitImageCount = getIntent().getIntExtra("imageLimitCount", -1);
	}
	
	@Override
	protected void initVariable() {
		imageTitleBack = (ImageView)findViewById(R.id.app_back_id);
		imageTitleBack.setOnClickListener(this);
	}

	@Override
	protected void initContent() {
		// Each call builds a fresh folder fragment and registers this activity as its click
		// callback, so a rebuilt list still reports clicks here.
		AlbumSelectFragment albumSelectFragment = new AlbumSelectFragment();
		albumSelectFragment.setImageBucketClickCallBack(this);
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fl_album_container, albumSelectFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
	
	/**图片目录被点击了*/
	@Override
	public void callBackImageBucketClick(ImageBucket imageBucket){
		ImageOfAlbumFragment imageOfAlbumFragment = new ImageOfAlbumFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("imageBucket", imageBucket);
		bundle.putInt("toAlbumFlag", flagFrom);
		bundle.putInt("imageLimitCount", limitImageCount);
		imageOfAlbumFragment.setArguments(bundle);
		// getActivity() returns this activity, so this is its own fragment manager.
		FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fl_album_container, imageOfAlbumFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_back_id:
			// The fragment now in the container decides what the title back button does.
			Fragment currentFragment = getFragmentManager().findFragmentById(R.id.fl_album_container);
			if (currentFragment instanceof AlbumSelectFragment){
				setResult(REQUEST_TAB);
				finish();
			} else {
				initContent();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}
	
	 /**
	  * 返回键的处理
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	     // Only the first key-down of a back press counts; repeats from a held key go to the
	     // default handling. Back closes the activity even while a folder's images are shown.
	     if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	 Logger.e("点击时间");
	    	 setResult(REQUEST_TAB);
	         finish();
	         return true;
	     }
	     return super.onKeyDown(keyCode, event);
	 }
}
