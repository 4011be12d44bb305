/*
 * Builds a bottom-anchored share dialog that reports the chosen target only as an int code, with
 * no attached data. Its lifecycle matches the other sheets: the constructors set the window, and
 * onCreate inflates the layout once, widens the window to screen width, finds the views and
 * registers this class as their click listener. A row of photo-share items is made visible only
 * when setShow(true) was called before onCreate runs. The isShow flag is read only at that point.
 */
package com.brinofen.app.widget.actionsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.help.ScreenUtils;

/**
 * 普通的分享控件
 * 
 */
public class ShareCommonActionSheet extends BaseActionSheet implements
		View.OnClickListener {

	/**
	 * Codes for onClickItem; the numbering differs from ShareActionSheet's, so code 1 means
	 * different items in the two sheets.
	 */
	public static final int SHARE_WEIXIN = 1; // 微信好友
	public static final int SHARE_WEICIRCLE = 2; // 微信朋友圈
	public static final int SHARE_WEIBO = 3; // 微博
	public static final int SHARE_QQ = 4; // qq好友
	public static final int SHARE_PHOTO = 5; // 微信好友 照片
	public static final int SHARE_PHOTO_FRIEND = 6; // 朋友圈 照片

	private TextView mTvWeixin; // 微信好友
	private TextView mTvCircle; // 朋友圈
	private TextView mTvWeibo; // 微博
	private TextView mTvQq; // qq
	private View mContentView;
	private boolean mIsInitWidth = false;
	private IonClickItemCallback mIonClickItemCallback;
	/**
	 * Read only in registerListener; false leaves the photo row as the layout declares it.
	 */
	private boolean isShow=false;
	private LinearLayout mLinearLayout;
	private TextView mPhotoFriend,mPhotoCircle;
	private Button mBtnCancel;

	/**
	 * Must be called before the dialog is first created; passing false later never hides a row
	 * already made visible.
	 */
	public void setShow(boolean isShow){
		
		this.isShow=isShow;
		
	}
	

	public ShareCommonActionSheet(Context context, int theme) {
		super(context, theme);
		setDialogParams();
	}

	public ShareCommonActionSheet(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setDialogParams();
	}

	public ShareCommonActionSheet(Context context) {
		// Falls back to the shared action-sheet theme.
		this(context, R.style.style_action_sheet_dialog_second);
	}

	/**
	 * initViews must run before registerListener, which dereferences every view field it set.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mContentView == null) {
			mContentView = LayoutInflater.from(getContext()).inflate(
					R.layout.share_common_action_sheet_alyout, null);
		}
		setContentView(mContentView);
		setDialogFullScreen();
		initViews();
		registerListener();
	}

	@Override
	public void onClick(View v) {
		// Stays -1 for cancel and unknown ids, so neither reaches the callback.
		int type = -1;
		switch (v.getId()) {
		case R.id.share_common_action_sheet_weixin_item:
			type = ShareCommonActionSheet.SHARE_WEIXIN;
			break;
		case R.id.share_common_action_sheet_wei_circle_item:
			type = ShareCommonActionSheet.SHARE_WEICIRCLE;
			break;
		case R.id.share_common_action_sheet_weibo_item:
			type = ShareCommonActionSheet.SHARE_WEIBO;
			break;
		case R.id.share_common_action_sheet_qq_item:
			type = ShareCommonActionSheet.SHARE_QQ;
			break;
		// Cancel closes the sheet directly and reports nothing.
		case R.id.share_common_action_sheet_cancle_item:
			dismiss();
			break;
		case R.id.share_photo_action_sheet_weibo_item:
			type=ShareCommonActionSheet.SHARE_PHOTO;
			break;
			
		case R.id.share_photo_circal_action_sheet_weibo_item:
			type=ShareCommonActionSheet.SHARE_PHOTO_FRIEND;
			
			break;
			default:
				break;
		}

		// For example, the photo item with id share_photo_circal_action_sheet_weibo_item gives
		// type 6, which is reported and followed by dismiss.
		if (type != -1) {
			if (mIonClickItemCallback != null) {
				mIonClickItemCallback.onClickItem(type);
			}
			dismiss();
		}

	}

	public void setOnClickItemCallback(IonClickItemCallback ionClickItemCallback) {
		mIonClickItemCallback = ionClickItemCallback;
	}

	private void registerListener() {

		mTvQq.setOnClickListener(this);
		mTvWeibo.setOnClickListener(this);
		mTvCircle.setOnClickListener(this);
		mTvWeixin.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mPhotoFriend.setOnClickListener(this);
       mPhotoCircle.setOnClickListener(this);
		
		// Only switches the row on; nothing here hides it.
		if(isShow){
	    	mLinearLayout.setVisibility(View.VISIBLE);
		}

	}

	private void initViews() {
		mTvQq = (TextView) mContentView
				.findViewById(R.id.share_common_action_sheet_qq_item);
		mTvWeibo = (TextView) mContentView
				.findViewById(R.id.share_common_action_sheet_weibo_item);
		mBtnCancel = (Button) mContentView
				.findViewById(R.id.share_common_action_sheet_cancle_item);
		mTvWeixin = (TextView) mContentView
				.findViewById(R.id.share_common_action_sheet_weixin_item);
		mTvCircle = (TextView) mContentView
				.findViewById(R.id.share_common_action_sheet_wei_circle_item);
		// photo_layout is the container whose visibility setShow controls; the two photo items
		// inside it are looked up below.
		mLinearLayout=(LinearLayout) mContentView.findViewById(R.id.photo_layout);
		mPhotoFriend=(TextView) mContentView.findViewById(R.id.share_photo_action_sheet_weibo_item);
		mPhotoCircle=(TextView)mContentView.findViewById(R.id.share_photo_circal_action_sheet_weibo_item);

	}

	/**
	 * Applied from the constructors so that outside-tap cancel, animation and bottom gravity hold
	 * before onCreate.
	 */
	private void setDialogParams() {
		setCanceledOnTouchOutside(true);
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.style_dialog_aniamtion);
		dialogWindow.setGravity(Gravity.BOTTOM);
	}

	/**
	 * Runs once per instance because of mIsInitWidth; the width comes from ScreenUtils in pixels.
	 */
	private void setDialogFullScreen() {
		if (mIsInitWidth)
			return;
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = ScreenUtils.getScreenWidth(getContext());
		dialogWindow.setAttributes(params);
		mIsInitWidth = true;
	}

	/**
	 * type is one of the SHARE_ codes of this class.
	 */
	public interface IonClickItemCallback {

		/**
		 * click one item
		 * 
		 * @param type
		 */
		public void onClickItem(int type);

	}

}
