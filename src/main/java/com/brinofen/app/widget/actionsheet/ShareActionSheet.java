/*
 * Builds a bottom-anchored dialog that offers several share targets and a delete option for one
 * shared item. It reports the tapped item to a caller as an int code together with the ShareInfo
 * set earlier. The constructors set the window's gravity and animation. onCreate inflates the
 * layout once, stretches the window to screen width, looks up the item views and routes all their
 * clicks to onClick. setShareInfo shows the delete item only to the share's owner, and it touches
 * a view that exists only after onCreate.
 */
package com.brinofen.app.widget.actionsheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.ScreenUtils;

/**
 * 动态分享，删除
 */
@SuppressLint("InflateParams")
public class ShareActionSheet extends Dialog implements View.OnClickListener{

	
	/**
	 * Codes passed as the first argument of onClickItem, one per item view; onClick uses -1 to
	 * mean that no code applies.
	 */
	public static final int SHARE_WEIBO = 1; //  新浪微博
	public static final int SHARE_QQ = 2;// qq
	public static final int DELETE_SHARE = 3;// 删除
	public static final int SHARE_WXFRIEND = 4;// 朋友圈
	public static final int SHARE_WX = 5;// 微信好友
	public static final int SHARE_WXFRIEND_PHOTO = 6;// 朋友圈图片分享
	public static final int SHARE_WX_PHOTO = 7;// 微信好友图片分享
	

	private TextView mTvDelete; // 删除
	private TextView mTvQq; // qq
	private TextView mTvWeibo;// weibo
	private Button mBtnCancel;
	private TextView mTvWXFriend;// 朋友圈
	private TextView mTvWFPhoto;// 朋友圈图片
	private TextView mTvWX;// 微信好友
	private TextView mTvWXPhoto;// 微信好友图片
	

	/**
	 * Inflated only while null and then kept, so a repeated onCreate reuses the same view tree.
	 */
	private View mContentView;
	/**
	 * Set once the window width has been applied, so setDialogFullScreen does its work only once
	 * per instance.
	 */
	private boolean mIsInitWidth = false;
	private IonClickItemCallback mIonClickItemCallback;
	/**
	 * Handed back unchanged with every item click; stays null unless setShareInfo was called.
	 */
	private ShareInfo mShareInfo; // 分享数据

	
	/**
	 * Window settings are applied here, before onCreate, so gravity and animation hold from the
	 * first show.
	 */
	public ShareActionSheet(Context context, int theme) {
		super(context, theme); 
		setDialogParams();
	}

	public ShareActionSheet(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener); 
		setDialogParams();
	}
	

	public ShareActionSheet(Context context) {
		this(context, R.style.style_action_sheet_dialog_second); 
	}

	/**
	 * Order matters: initViews must fill the view fields before registerListener calls
	 * setOnClickListener on them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(mContentView == null) {
			mContentView = LayoutInflater.from(getContext()).inflate(R.layout.share_action_sheet_layout, null);
		}
		setContentView(mContentView);
		setDialogFullScreen();
		initViews();
		registerListener();
	}

	
	@Override
	public void onClick(View v) {
		// -1 means no callback, which leaves the cancel button and any unmatched id as taps that
		// report nothing.
		int type = -1; 
		switch(v.getId()) { 
			case R.id.share_action_sheet_weibo_item: {
				type = ShareActionSheet.SHARE_WEIBO;
				break;
			}
			case R.id.share_action_sheet_qq_item:{
				type = ShareActionSheet.SHARE_QQ;
				break;
			}
			case R.id.share_action_sheet_delete_item: {
				type = ShareActionSheet.DELETE_SHARE;
				break;
			}
			case R.id.share_action_sheet_wx_friend_item:{
				type = ShareActionSheet.SHARE_WXFRIEND;
				break;
			}
			// Cancel closes the sheet without notifying the callback.
			case R.id.share_action_sheet_cancel_item:{
				dismiss();
				break;
			}
			case R.id.share_action_sheet_wx_item:  {
				type = ShareActionSheet.SHARE_WX;
				break;
			}
			case R.id.share_action_sheet_wx_friend_photo_item: {
				type = ShareActionSheet.SHARE_WXFRIEND_PHOTO;
				break;
			}
			case R.id.share_action_sheet_wx_pthoto_item: {
				type = ShareActionSheet.SHARE_WX_PHOTO;
				break;
			}
			
		}
		// For example, tapping the QQ item sets type 2, so the callback gets (2, mShareInfo) and
		// then the sheet closes.
		if(type != -1) {
			if(mIonClickItemCallback != null) {
				mIonClickItemCallback.onClickItem(type, mShareInfo);
			}
			dismiss();
		}
	}
	

	/**
	 * May stay null; item taps then only close the sheet.
	 */
	public void setOnClickItemCallback(IonClickItemCallback ionClickItemCallback) {
		mIonClickItemCallback = ionClickItemCallback;
	}

	private void registerListener() {
		mTvDelete.setOnClickListener(this);
		mTvQq.setOnClickListener(this);
		mTvWeibo.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mTvWXFriend.setOnClickListener(this);
		mTvWX.setOnClickListener(this);
		mTvWFPhoto.setOnClickListener(this);
		mTvWXPhoto.setOnClickListener(this);
	}
	

	private void initViews() {
		mTvWeibo = (TextView) mContentView.findViewById(R.id.share_action_sheet_weibo_item);
		mTvQq = (TextView) mContentView.findViewById(R.id.share_action_sheet_qq_item);
		mTvDelete = (TextView) mContentView.findViewById(R.id.share_action_sheet_delete_item);
		mBtnCancel = (Button) mContentView.findViewById(R.id.share_action_sheet_cancel_item);
		mTvWXFriend = (TextView) mContentView.findViewById(R.id.share_action_sheet_wx_friend_item);
		mTvWX = (TextView) mContentView.findViewById(R.id.share_action_sheet_wx_item);
		mTvWFPhoto = (TextView) mContentView.findViewById(R.id.share_action_sheet_wx_friend_photo_item);
		mTvWXPhoto = (TextView) mContentView.findViewById(R.id.share_action_sheet_wx_pthoto_item);
	}

	
	/**
	 * Lets a tap outside the dialog close it, and pins the window to the bottom with the sheet
	 * animation style.
	 */
	private void setDialogParams() {
		setCanceledOnTouchOutside(true);
		Window dialogWindow = this.getWindow(); 
		dialogWindow.setWindowAnimations(R.style.style_dialog_aniamtion);
		dialogWindow.setGravity(Gravity.BOTTOM);
	}

	private void setDialogFullScreen() {
		if(mIsInitWidth) return;
		Window dialogWindow = this.getWindow(); 
		WindowManager.LayoutParams params = dialogWindow.getAttributes(); 
		// Width in pixels is taken from ScreenUtils so the sheet spans the screen regardless of
		// the theme's default width.
		params.width =  ScreenUtils.getScreenWidth(getContext());
		dialogWindow.setAttributes(params);
		mIsInitWidth = true;
	}

	
	/**
	 * 分享详细数据
	 * @param shareInfo
	 */
	public void setShareInfo(ShareInfo shareInfo) {
		// mTvDelete is assigned only in initViews, so this must be called after the dialog has
		// been created.
		mShareInfo = shareInfo;
		if(mShareInfo != null) {
			// The delete item is shown only when the share's user id equals the current user's id;
			// INVISIBLE keeps its space in the layout.
			if(!mShareInfo.getUserId().equals(ZinTaoApplication.getUserId_2())) {
				mTvDelete.setVisibility(View.INVISIBLE); // can't delete share friend share
			} else {
				mTvDelete.setVisibility(View.VISIBLE);
			}
		}
	}
	


	/**
	 * Implemented by the caller; style is one of the SHARE_ or DELETE_SHARE codes above.
	 */
	public interface IonClickItemCallback {
		
		/**
		 * click one item
		 * @param style
		 * @param shareInfo
		 */
		public void onClickItem(int style, ShareInfo shareInfo);
		
	}
}
