package com.brinofen.app.activity.profile;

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
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.adapter.profile.ProfileUserInfoAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountLogoutManager;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.BottomMenuPopupWindow;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.view.PullToZoomListView;
import com.brinofen.app.widget.actionsheet.MaterialDialog;

import java.io.File;

/**
 * 个人资料设置页面
 */
public class ProfileUserInfoActivity extends BasicActivity {

    private PullToZoomListView listView;

    private ProfileUserInfoAdapter adapter;

    /**
     * Codes for the avatar ("PHOTO") and header background ("BG") flows. Each flow has a gallery,
     * camera and crop step, and the codes must stay distinct so onActivityResult can route them.
     */
    public final static int PHOTO_IMAGE_REQUEST_CODE = 3001;
    public final static int PHOTO_CAMERA_REQUEST_CODE = 3002;
    public final static int PHOTO_CROPPHOTO_REQUEST_CODE = 3003;
    
    public final static int BG_IMAGE_REQUEST_CODE = 3004;
    public final static int BG_CAMERA_REQUEST_CODE = 3005;
    public final static int BG_CROPPHOTO_REQUEST_CODE = 3006;
    
    /**
     * A result for this code only refreshes the list adapter.
     */
    public final static int USER_INFO_REQUEST_CODE = 3007;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_userset);
		init();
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

	@Override
	protected void initEvent() {
		// The title back button returns RESULT_OK with an empty intent, the same as back().
		titleBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
	
	@Override
	protected void initContent() {
	    titleTV.setText("个人资料");
        titleBack.setVisibility(View.VISIBLE);
        listView.setHeadPhotoMid();
        adapter = new ProfileUserInfoAdapter(getContext());
        listView.setAdapter(adapter);
        adapter.setOnLogoutCallback(new ProfileUserInfoAdapter.IonLogoutCallback() {
            @Override
            public void onAccountLogout() {
                showLogoutDialog();
            }
        });
        listView.getHeadPhotoView().setImageDrawable(getContext().getResources().getDrawable(R.drawable.mytuan_logo));
        
        initPopupListener();
        
	    // The head photo opens the menu wired to the avatar listeners. The header view below wires
	    // the same menu to the background listeners, and they are set again on each tap.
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
	}
	
	
	/**
	 * Each listener dismisses whatever menu menuPopup holds, which is the one most recently shown.
	 */
	private void initPopupListener() {
		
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
	 * 从相机获取图片
	 */
	public void goCamera(int requestCode) {
		// 利用系统自带的相机应用:拍照
		Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Any old cache file is removed first, so the crop step never reads a previous shot.
		File file = new File(Utils.getCacheFileName());
		if (file.exists())
			file.delete();
		// With EXTRA_OUTPUT the camera writes to this file rather than returning data. The camera
		// branches in onActivityResult therefore read cacheUri instead of the intent.
		cacheUri = Uri.fromFile(file);
		in.putExtra(MediaStore.EXTRA_OUTPUT, cacheUri);
		startActivityForResult(in, requestCode);
	}
	
	/**
	 * 从SD卡获取图片
	 */
	public void goSdCard(int requestCode) {
		// 利用系统自带的相册应用:相册
		Intent in = new Intent();
		in.setType("image/*");
		in.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(in, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  
	    // Cancelled or failed results are ignored for every request code.
	    if(resultCode == Activity.RESULT_OK) {
	        Logger.e("受到的请求码：+"+requestCode);
	        if (requestCode == PHOTO_IMAGE_REQUEST_CODE) {// 相册
	            // The gallery returns the chosen image's URI in the result intent.
	            Uri selectedImage = data.getData();
	            startPhotoZoom(selectedImage, PHOTO_CROPPHOTO_REQUEST_CODE);
	        }else if(requestCode == PHOTO_CAMERA_REQUEST_CODE){
	           startPhotoZoom(cacheUri, PHOTO_CROPPHOTO_REQUEST_CODE);
	        }else if(requestCode == PHOTO_CROPPHOTO_REQUEST_CODE){
	            // The crop was started with return-data, so the bitmap arrives in the "data"
	            // extra. It is saved to a file before upload.
	            Bitmap  bit=data.getExtras().getParcelable("data");
	            String picturePath = Utils.saveBitmap(bit);
	            uploadAvatar(picturePath);
	        } else if(requestCode == BG_IMAGE_REQUEST_CODE) {// 相册
                Uri selectedImage = data.getData();
                startPhotoZoomBG(selectedImage, BG_CROPPHOTO_REQUEST_CODE);
            }else if(requestCode == BG_CAMERA_REQUEST_CODE){
                startPhotoZoomBG(cacheUri, BG_CROPPHOTO_REQUEST_CODE);
            }else if(requestCode == BG_CROPPHOTO_REQUEST_CODE){
                Bitmap  bit=data.getExtras().getParcelable("data");
                String picturePath = Utils.saveBitmap(bit);
                uploadImage(picturePath);
            } else if (requestCode == USER_INFO_REQUEST_CODE) {
                adapter.notifyDataSetChanged();
            }
	    }
	}
	
	Uri cacheUri;
	public void startPhotoZoom(Uri uri, int requestCode) {
	    // The avatar crop is square (1:1) at 320 by 320.
	    Intent in = new Intent("com.android.camera.action.CROP");
		in.setDataAndType(uri, "image/*");
		in.putExtra("crop", "true");
		in.putExtra("aspectX", 1);
		in.putExtra("aspectY", 1);
		in.putExtra("outputX", 320);
		in.putExtra("outputY", 320);
		in.putExtra("return-data", true);//直接返回bitmap
		startActivityForResult(in, requestCode);
	}
	
    public void startPhotoZoomBG(Uri uri, int requestCode) {
        Intent in = new Intent("com.android.camera.action.CROP");
        in.setDataAndType(uri, "image/*");
        in.putExtra("crop", "true");
        // The background crop is 8:5 at 480 by 300, since 480/300 = 1.6 = 8/5.
        in.putExtra("aspectX", 8);
        in.putExtra("aspectY", 5);
        in.putExtra("outputX", 480);
        in.putExtra("outputY", 300);
        in.putExtra("return-data", true);// 直接返回bitmap
        startActivityForResult(in, requestCode);
    }
	
	private void uploadAvatar(String filePath) {
	    final CustomProgressDialog customProgressDialog = new CustomProgressDialog(getActivity());
	    customProgressDialog.show();
	    HttpRequestManager.create().memberUploadAvatar(getContext(), filePath, new AjaxCallBack<String>(){
            @Override
            public void onStart() {
                super.onStart();
                customProgressDialog.show();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                customProgressDialog.dismiss();
                LogUtils.i("finalLearn", t);
                try {
                    if(!StringUtils.isEmpty(t)) {
                        BasicJio parseCommon = ParserManager.getInstance().parseCommon(t);
                        // Only status 1 shows the success toast; other statuses show nothing.
                        if(parseCommon != null && parseCommon.getStatus()==1) {
                            Utils.toastShowTips(getContext(),"头像修改成功");
                        }
                    } else {
                        Utils.toastShowTips(getContext(), "网络连接失败");
                    }
                } catch (Exception e) {
                    LogUtils.i("finalLearn", String.valueOf(e));
                    Utils.toastShowTips(getContext(), "头像修改失败");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                customProgressDialog.dismiss();
                LogUtils.i("finalLearn", strMsg);
            }
        });
	}
	
	private void uploadImage(String filePath) {
	    final CustomProgressDialog customProgressDialog = new CustomProgressDialog(getActivity());
	    customProgressDialog.show();
	    HttpRequestManager.create().memberUploadImage(getContext(), filePath, new AjaxCallBack<String>(){
            @Override
            public void onStart() {
                super.onStart();
                customProgressDialog.show();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                customProgressDialog.dismiss();
                LogUtils.i("finalLearn", t);
                try {
                    if(!StringUtils.isEmpty(t)) {
                        BasicJio parseCommon = ParserManager.getInstance().parseCommon(t);
                        if(parseCommon != null && parseCommon.getStatus()==1) {
                            Utils.toastShowTips(getContext(),"背景修改成功");
                            
                        }
                    } else {
                        Utils.toastShowTips(getContext(), "网络连接失败");
                    }
                } catch (Exception e) {
                    LogUtils.i("finalLearn", String.valueOf(e));
                    Utils.toastShowTips(getContext(), "背景修改失败");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                customProgressDialog.dismiss();
                LogUtils.i("finalLearn", strMsg);
            }
        });
    }
	
	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}
	
	private void back() {
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		finish();
	}

	BottomMenuPopupWindow menuPopup;
	private View.OnClickListener photoCameraListener;
	private View.OnClickListener bgCameraListener;
	private View.OnClickListener photoSDCardListener;
	private View.OnClickListener bgSDCardListener;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here and super is skipped, so only back() ends the page, with RESULT_OK.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		} else {
			return super.onKeyDown(keyCode, event);	
		}
		
		return false;
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    
    /**
     * 显示退出账号确认对话框.
     */
    private void showLogoutDialog() {
        // On confirm the dialog closes and logout is requested; cancel has no listener and just
        // closes it.
        MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.setTitle(R.string.default_dialog_title_tip);
        materialDialog.setMessage(R.string.account_logout_confirm_tip);
        materialDialog.setPositiveButton(R.string.account_confirm_tip, new MaterialDialog.OnClickListener() {
            @Override
            public void onClick(MaterialDialog materialDialog) {
                materialDialog.dismiss();
                requestAccountLogout();
            }
        });
        materialDialog.setNegativeButton(R.string.account_cancel_tip, null);
        materialDialog.show();
    }
    
    /**
     * 请求账号退出接口.
     */
    private void requestAccountLogout() {
        AccountLogoutManager.accountLogout(this, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int code, BaseBean baseBean) {
                // A null body shows nothing.
                if(null != baseBean) {
                    // Success needs both code 0 and status 1 or more. Only then are the stored
                    // account and the application account cleared, before leaving.
                    if(code == 0 && baseBean.getStatus() >= 1) {
                        LoginStoreHelper.deleteAccount(ProfileUserInfoActivity.this);
                        ZinTaoApplication.setAccount(null);
                        forward2TabMain();
                    } else {
                        ToastUtils.showLongToast(ProfileUserInfoActivity.this, baseBean.getMessage());
                    }
                }
            }

            @Override
            public void httpResponseEror(int code, String errorTip) {
                ToastUtils.showLongToast(ProfileUserInfoActivity.this, errorTip);
            }
        });
    }
    
    /**
     * 重新定向到{@link TabMainActivity}并退出当前页面.
     */
    private void forward2TabMain() {
        // Opens the main screen with the extra "tab" set to 0, then finishes this page.
        Intent in = new Intent(this, TabMainActivity.class);
        in.putExtra("tab", 0);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }
	
}
