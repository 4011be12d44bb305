/*
 * Lets the user change their avatar and cover image on a profile screen built around a
 * PullToZoomListView. Tapping the head photo or the header opens a bottom menu whose camera and
 * gallery buttons start an activity for a result; onActivityResult chains each picked image into a
 * crop request, and the cropped bitmap is saved to a file and uploaded. A successful upload stores
 * the returned path in the user info and reloads the image, and resultCode records which images
 * changed so the title button and back key can pass it to the caller through setResult. cacheUri
 * and menuPopup are shared between the step that starts a request and the step that handles its
 * result.
 */
package com.brinofen.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.V2UserSetAdapter;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.BottomMenuPopupWindow;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.view.PullToZoomListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;

public class V2UserSetActivity extends BasicActivity {
	
	/**
	 * Also refreshed whenever a USER_INFO_REQUEST_CODE result arrives in onActivityResult.
	 */
	V2UserSetAdapter adapter;
	
	private PullToZoomListView listView;
	/**
	 * Reassigned on each photo or header tap; the popup listeners dismiss whichever instance was
	 * shown last.
	 */
	BottomMenuPopupWindow menuPopup;
	/**
	 * All four are created in initPopupListener, which initContent calls before attaching the tap
	 * handlers that hand them to the popup.
	 */
	private View.OnClickListener photoCameraListener;
	private View.OnClickListener bgCameraListener;
	private View.OnClickListener photoSDCardListener;
	private View.OnClickListener bgSDCardListener;
	
	
	/**
	 * Codes 3001 to 3003 drive the avatar chain and 3004 to 3006 the cover chain: a gallery or
	 * camera code leads to the matching crop code, and a crop code leads to an upload.
	 */
	public static final int PHOTO_IMAGE_REQUEST_CODE = 3001;//从sdCard取图片
	public static final int PHOTO_CAMERA_REQUEST_CODE = 3002;//使用相机
	public static final int PHOTO_CROPPHOTO_REQUEST_CODE = 3003;//剪切头像
	public static final int BG_IMAGE_REQUEST_CODE = 3004;//从sdCard取图片
	public static final int BG_CAMERA_REQUEST_CODE = 3005;//使用相机
	public static final int BG_CROPPHOTO_REQUEST_CODE = 3006;//剪切背景
	public static final int USER_INFO_REQUEST_CODE = 3007;//编辑用户信息
	
	// 42: 头像已修改, 43: 背景已修改, 44: 两者都已修改
	private int resultCode = RESULT_OK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_userset);
		// Must follow setContentView, because init's initVariable step looks up the title and list
		// views in this layout.
		super.init();
	}

	@Override
	protected void prepareData() {
		
	}

	@Override
	protected void initVariable() {
		titleBack = (ImageButton) findViewById(R.id.title_back);
		titleTV = (TextView) findViewById(R.id.title);
		listView = (PullToZoomListView) findViewById(R.id.listview);
	}
	
	/**
	 * Replaces the base handler without calling super, so the title button returns resultCode to
	 * the caller instead of only finishing.
	 */
	@Override
	protected void initEvent() {
		titleBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(resultCode, data);
				finish();
			}
		});
	}

	@Override
	protected void initContent() {
		titleTV.setText("个人资料");
		titleBack.setVisibility(View.VISIBLE);
		
		listView.setHeadPhotoMid();
		adapter = new V2UserSetAdapter(getContext());
		listView.setAdapter(adapter);
		listView.getHeadPhotoView().setHasOut(true);
		// This default logo stays until loadLogo replaces it with the stored one.
		listView.getHeadPhotoView().setImageDrawable(getContext().getResources().getDrawable(R.drawable.mytuan_logo));
		initPopupListener();
		listView.getHeadPhotoView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuPopup = BottomMenuPopupWindow.getInstance(getContext());
				menuPopup.setCameraOnClickListener(photoCameraListener);
				menuPopup.setSDCardOnClickListener(photoSDCardListener);
				menuPopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
			}
		});
		
		listView.getHeaderView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuPopup = BottomMenuPopupWindow.getInstance(getContext());
				menuPopup.setCameraOnClickListener(bgCameraListener);
				menuPopup.setSDCardOnClickListener(bgSDCardListener);
				menuPopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
			}
		});
		
		// Both images come from the stored user info, so an empty cover or logo path keeps the
		// placeholders and loads nothing.
		if(!StringUtils.isEmpty(Utils.getUserInfo(getContext()).getCover())){
			loadCover();
		}
		if(!StringUtils.isEmpty(Utils.getUserInfo(getContext()).getLogo())){
			loadLogo();
		}
	}
	
	private void loadLogo(){
		// The URL is IMAGE_URL followed by the stored logo path; the bitmap is set on the head
		// photo only when loading completes, and the failure and cancel callbacks leave the
		// current image in place.
		ImageLoader.getInstance().loadImage(IMAGE_URL+Utils.getUserInfo(getContext()).getLogo(), options, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String arg0, View arg1) {
				
			}
			
			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
				
			}
			
			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				listView.getHeadPhotoView().setImageBitmap(arg2);
			}
			
			@Override
			public void onLoadingCancelled(String arg0, View arg1) {
				
			}
		});
	}
	
	private void loadCover(){
		ImageLoader.getInstance().loadImage(IMAGE_URL+Utils.getUserInfo(getContext()).getCover(), options, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String arg0, View arg1) {
				
			}
			
			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
				
			}
			
			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				// CENTER_CROP scales the cover to fill the whole header and trims the overflow,
				// rather than fitting it inside.
				listView.getHeaderView().setImageBitmap(arg2);
				listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			
			@Override
			public void onLoadingCancelled(String arg0, View arg1) {
				
			}
		});
	}
	
	
	private void initPopupListener() {
		// Each listener starts its request first and then dismisses menuPopup, the popup that was
		// showing when the tap happened.
		photoCameraListener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                goCamera(PHOTO_CAMERA_REQUEST_CODE);
                menuPopup.dismiss();
            }
        };
        
        bgCameraListener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                goCamera(BG_CAMERA_REQUEST_CODE);
                menuPopup.dismiss();
            }
        };
        
        photoSDCardListener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                goSdCard(PHOTO_IMAGE_REQUEST_CODE);
                menuPopup.dismiss();
            }
        };
        
        bgSDCardListener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                goSdCard(BG_IMAGE_REQUEST_CODE);
                menuPopup.dismiss();
            }
        };
	}
	
	/**
	 * Set by goCamera and read back when the camera result arrives, since the capture is written
	 * to this file rather than returned in the result Intent.
	 */
	Uri cacheUri;

    public void goCamera(int requestCode) {
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Any earlier file at the cache path is deleted first, so the camera writes a new file
        // there for this capture.
        File file = new File(Utils.getCacheFileName());
        if(file.exists()){
            file.delete();
        }
        cacheUri = Uri.fromFile(file);
        in.putExtra(MediaStore.EXTRA_OUTPUT, cacheUri);
        startActivityForResult(in, requestCode);
    }
    
    public void goSdCard(int requestCode) {
        in = new Intent();
        in.setType("image/*");
        in.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(in, requestCode);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter resultCode shadows the field of the same name: this checks the launched
        // screen's answer, so cancelling the camera, gallery or crop screen changes nothing and
        // leaves the change code alone.
        if (resultCode != RESULT_OK) {
            return;
        }
        Logger.e("受到的请求码：+" + requestCode);
        // Example: an avatar from the gallery runs 3001, then a crop under 3003, then save and
        // uploadAvatar; from the camera it runs 3002, a crop of cacheUri under 3003, and the same
        // upload.
        if (requestCode == PHOTO_IMAGE_REQUEST_CODE) {
            // 图库中选取图片
            Uri selectedImage = data.getData();
            startPhotoZoom(selectedImage, PHOTO_CROPPHOTO_REQUEST_CODE);
        } else if (requestCode == PHOTO_CAMERA_REQUEST_CODE) {
            // 照相选取图片
            startPhotoZoom(cacheUri, PHOTO_CROPPHOTO_REQUEST_CODE);
        } else if (requestCode == PHOTO_CROPPHOTO_REQUEST_CODE) {
            // 得到剪切后的图片
            Bitmap bit = (Bitmap) data.getExtras().getParcelable("data");
            // The crop screen returns the picture as a bitmap extra because return-data is true;
            // it is written to a file because the upload takes a file path.
            String picturePath = Utils.saveBitmap(bit);
            uploadAvatar(picturePath);
        }else if (requestCode == BG_IMAGE_REQUEST_CODE) {
            // 取图片
            Uri selectedImage = data.getData();
            startPhotoZoomBG(selectedImage, BG_CROPPHOTO_REQUEST_CODE);
        } else if (requestCode == BG_CAMERA_REQUEST_CODE) {
            // 照相选取图片
            startPhotoZoomBG(cacheUri, BG_CROPPHOTO_REQUEST_CODE);
        } else if (requestCode == BG_CROPPHOTO_REQUEST_CODE) {
            // 得到剪切后的图片
            Bitmap bit = (Bitmap) data.getExtras().getParcelable("data");
            String picturePath = Utils.saveBitmap(bit);
            uploadImage(picturePath);
        } else if (requestCode == USER_INFO_REQUEST_CODE) {
            //编辑用户信息
            adapter.notifyDataSetChanged();
        }
    }
    
	/**
	 * The crop screen reports back under requestCode, which onActivityResult treats as the crop
	 * step; here both the aspect and the output are square, 1:1 at 320 by 320.
	 */
	public void startPhotoZoom(Uri uri, int requestCode) {
        Intent in = new Intent("com.android.camera.action.CROP");
        in.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁  
        in.putExtra("crop", "true");
        in.putExtra("aspectX", 1);// aspectX aspectY 是宽高的比例  
        in.putExtra("aspectY", 1);
        in.putExtra("outputX", 320);// outputX,outputY 是剪裁图片的宽高  
        in.putExtra("outputY", 320);
        in.putExtra("return-data", true);// return-data=true传递的为缩略图
        startActivityForResult(in, requestCode);
    }
    
    /**
     * Same request as startPhotoZoom but for the cover: 480 by 300 keeps the 8:5 aspect (480/8 =
     * 300/5 = 60), so the output is not stretched.
     */
    public void startPhotoZoomBG(Uri uri, int requestCode) {
        Intent in = new Intent("com.android.camera.action.CROP");
        in.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁  
        in.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例  
        in.putExtra("aspectX", 8);
        in.putExtra("aspectY", 5);
        // outputX,outputY 是剪裁图片的宽高  
        in.putExtra("outputX", 480);
        in.putExtra("outputY", 300);
        in.putExtra("return-data", true);
        startActivityForResult(in, requestCode);
    }
    
    private void uploadAvatar(String filePath){
        // The same dialog is shown here before the request and again from onStart, and either
        // result callback dismisses it.
        final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
        progress.show();
        HttpRequestManager.create().memberUploadAvatar(getContext(), filePath, new AjaxCallBack<String>() {
            
            @Override
            public void onStart() {
                super.onStart();
                progress.show();
            }
            
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The dialog is dismissed first, so every branch below leaves no dialog open,
                // including one that throws into the catch.
                progress.dismiss();
                LogUtils.i("finalLearn", t);
                try {
                    if(!StringUtils.isEmpty(t)){
                        BasicJio jio = ParserManager.getInstance().parseCommon(t);
                        // Only status 1 counts as success; for any other status the user sees no
                        // message and resultCode keeps its value.
                        if(jio!=null && jio.getStatus()==1){
                            Utils.toastShowTips(getContext(), "头像修改成功");
                            // The new logo path from the reply's data field is stored before
                            // loadLogo runs, because loadLogo builds its URL from the stored user
                            // info.
                            Utils.getUserInfo(getContext()).setLogo(jio.getData());
                            loadLogo();
                            // This combines with an earlier background change: 43 or 44 becomes 44,
                            // and any other value, RESULT_OK included, becomes 42.
                            if(resultCode==43 || resultCode==44){
                                resultCode = 44;
                            }else{
                                resultCode=42;
                            }
                        }
                    }else{
                        Utils.toastShowTips(getContext(), "网络连接失败");
                    }
                } catch (Exception e) {
                    Utils.toastShowTips(getContext(), "头像修改失败");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // A transport failure only closes the dialog and logs the message; resultCode
                // keeps its earlier value.
                progress.dismiss();
                LogUtils.i("finalLearn", strMsg);
            }
        });
    }
    
    private void uploadImage(String filePath){
        final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
        progress.show();
        HttpRequestManager.create().memberUploadImage(getContext(), filePath, new AjaxCallBack<String>() {
            
            @Override
            public void onStart() {
                super.onStart();
                progress.show();
            }
            
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                progress.dismiss();
                LogUtils.i("finalLearn", t);
                try {
                    if(!StringUtils.isEmpty(t)){
                        BasicJio jio = ParserManager.getInstance().parseCommon(t);
                        if(jio!=null && jio.getStatus()==1){
                            Utils.toastShowTips(getContext(), "背景修改成功");
                            // The cover path comes from the reply's src field, whereas the avatar
                            // reply's path comes from data.
                            Utils.getUserInfo(getContext()).setCover(jio.getSrc());
                            // This mirrors the avatar case: 42 or 44 becomes 44, and any other value
                            // becomes 43. loadCover runs after setCover so it reads the new path.
                            if(resultCode==42 || resultCode==44){
                                resultCode = 44;
                            }else{
                                resultCode=43;
                            }
                            loadCover();
                        }
                    }else{
                        Utils.toastShowTips(getContext(), "网络连接失败");
                    }
                } catch (Exception e) {
                    Utils.toastShowTips(getContext(), "背景修改失败");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                progress.dismiss();
                LogUtils.i("finalLearn", strMsg);
            }
        });
    }
    
    /**
     * Example: after an avatar upload and then a cover upload the caller receives 44; with no
     * successful upload it receives RESULT_OK.
     */
    private void back(){
		Intent data = new Intent();
		setResult(resultCode, data);
		finish();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key ends the screen the same way as the title button, with the change code and an
    	// empty Intent.
    	if (keyCode == KeyEvent.KEYCODE_BACK){
    		back();
            return false;
    	} else
    		return super.onKeyDown(keyCode, event);
    }

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}
	
	@Override
	protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
	
}
