/*
 * Builds and controls the cover panel of the image editor. It inflates the cover layout and fills
 * it from a DraftCoverInfo: the image, tags, category, title and description. It forwards user
 * actions to a CallBackCoverImage. Title and description edits are reported back with a type code.
 * The title is capped at a GBK byte length, and a warning dialog appears when the cap is hit. The
 * change-cover button opens a reusable ChangeCoverDialog whose camera and album buttons map to
 * callbacks. setCoverImageCallBack must be called before any click, and before refreshCover,
 * because the callback is used without a null check.
 */
package com.brinofen.app.widget.logic.plus.editimage;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.draft.DraftCoverInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.picture.EditUtil;
import com.brinofen.app.manager.image.CustomBitmapTransformation;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.actionsheet.MaterialDialog;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 封面控制
 */
public class CoverItemView implements View.OnClickListener,BaseDialog.DialogButtonActionListener{

	private Activity mContext;
	private View coverView;
	private CallBackCoverImage callBackCoverImage;
	private DraftCoverInfo coverInfo;
	private ImageView mIvCover;
	private ImageView mIvBeautify;
	private ImageView mIvChange;
	private TextView mTvChooseCategory;
	private EditText mEtInputTitle;
	private EditText mEtInputDesc;
	private ImageView mIvAddAndEdit;
	private EditTagContainerLayout mTagContainer;
	private ChangeCoverDialog changeCoverDialog;
	/**
	 * This flag makes sure only one over-length warning shows at a time. MyDialogOkListener clears
	 * it when the user taps OK.
	 */
	private boolean isDialogHasShow;
	
	public void setCoverImageCallBack(CallBackCoverImage callBackCoverImage){
		this.callBackCoverImage = callBackCoverImage;
	}
	
	/**
	 * The order matters. initData needs the views found by initView, and the text watchers are
	 * added only afterwards, so filling the fields at construction does not fire callbacks.
	 */
	public CoverItemView(Activity mContext, DraftCoverInfo coverInfo) {
		super();
		this.mContext = mContext;
		this.coverInfo = coverInfo;
		initView();
		initData();
		initEvent();
	}


	/**
	 * When the cover already has RelativeLayout params, it is sized to screen width with a 4:3
	 * ratio. For example, a width of 1080 gives a height of (int)(1080*0.75) = 810.
	 */
	private void initData() {
		RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams)mIvCover.getLayoutParams();
		// This fallback only gets width and wrap-content height, without the 0.75 ratio.
		if(params == null){
			params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}else{
			params.width = ScreenUtils.getScreenWidth(mContext);
			params.height = (int)(params.width * 0.75f);
		} 
		mIvCover.setLayoutParams(params);
		// With no picture, the image view keeps whatever it showed before.
		if(coverInfo.getPic() != null){
			GlideImageLoader.loadLocalImageWithTransform(mContext, coverInfo.getPic(), mIvCover, new CustomBitmapTransformation(mContext));
		}
		initTag(coverInfo,mTagContainer);
		// Empty values leave the current text in place, so on a refresh, old text stays rather
		// than being cleared.
		if(!TextUtils.isEmpty(coverInfo.getCateName())){
			mTvChooseCategory.setText(coverInfo.getCateName());
		}
		if(!TextUtils.isEmpty(coverInfo.getShareTitle())){
			mEtInputTitle.setText(coverInfo.getShareTitle());
		}
		if(!TextUtils.isEmpty(coverInfo.getDesc())){
			mEtInputDesc.setText(coverInfo.getDesc());
		}
	}

	/**
	 * Tag i is drawn in the container's i-th pre-built view. The list must hold no more than the
	 * container's ten views, or get(i) fails.
	 */
	private void initTag(DraftCoverInfo coverInfo2, EditTagContainerLayout mTagContainer2) {
		mTagContainer2.hideAllTagViews();
		List<TagInfo> mtags = coverInfo2.getDraftTagInfos();
		if(mtags != null){
			for (int i = 0; i < mtags.size(); i++) {
				TagInfo mTag = mtags.get(i);
				EditTagView tagView = mTagContainer2.getmPictureTagViews().get(i);
				// Tags not in view are skipped, but they still use up their index, so their slot
				// stays hidden.
				if(mTag.isInView()){
					tagView.setTagInfo(mTag);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tagView.getLayoutParams();
					// The tag's stored real x and y positions become its left and top margins
					// inside the RelativeLayout container.
					params.leftMargin = mTag.getxRealPosition();
					params.topMargin = mTag.getyRealPosition(); 
					tagView.setLayoutParams(params);
				}
			}
		}
	}


	private void initView() {
		// The view is inflated without a parent. The caller places it using getCoverView.
		coverView = View.inflate(mContext, R.layout.coverimage_editimage, null);
		mIvCover = (ImageView)coverView.findViewById(R.id.iv_coverimage);
		mIvBeautify	= (ImageView)coverView.findViewById(R.id.iv_beautify_coverimage);
		mIvChange = (ImageView)coverView.findViewById(R.id.iv_changecoverimage);
		mTvChooseCategory = (TextView)coverView.findViewById(R.id.tv_choosecategory_editimage);
		mEtInputTitle = (EditText)coverView.findViewById(R.id.et_inputcovertitle);
        mEtInputDesc  = (EditText)coverView.findViewById(R.id.et_inputimagedesc_cover);
        mEtInputDesc.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtInputDesc.setMinLines(5);
        mEtInputDesc.setGravity(Gravity.START);
        // setSingleLine(false) comes after setInputType, so the multi-line flag is added on top of
        // plain text input. Calling setInputType later would make the field single-line again.
        mEtInputDesc.setSingleLine(false);
        mEtInputDesc.setBackgroundResource(R.drawable.boder_textview);
        mIvAddAndEdit = (ImageView)coverView.findViewById(R.id.iv_addandedit_coverimage);
        mTagContainer = (EditTagContainerLayout)coverView.findViewById(R.id.editimage_tag_cover_item);
	}
	
	
	private void initEvent() {
		mIvCover.setOnClickListener(this);
		mIvBeautify.setOnClickListener(this);
		mIvChange.setOnClickListener(this);
		mTvChooseCategory.setOnClickListener(this);
		mIvAddAndEdit.setOnClickListener(this);
		// Type 0 marks the title and 1 marks the description in callBackInputContent.
		mEtInputTitle.addTextChangedListener(new MyTextWatcher(mEtInputTitle, 0));
		mEtInputDesc.addTextChangedListener(new MyTextWatcher(mEtInputDesc, 1));
		// Runs after initData has filled the fields, so the cursor starts at the end of any
		// existing text.
		mEtInputTitle.setSelection(mEtInputTitle.length());
		mEtInputDesc.setSelection(mEtInputDesc.length());
	}


	public View getCoverView() {
		return coverView;
	}

	/**
	 * 显示缺省封面
	 */
	public void setDefaultCoverBackGround(){
		mIvCover.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_cover_default_bg));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_coverimage:
			// Tapping the cover image and tapping the beautify icon both lead to the same beautify
			// callback.
			callBackCoverImage.callBackBeautifyCoverImage();
			break;
		case R.id.iv_beautify_coverimage:
			callBackCoverImage.callBackBeautifyCoverImage();
			break;
			//加标签
		case R.id.iv_addandedit_coverimage:
			// A new popup is made on each tap, anchored to the tapped view, and given the same
			// callback.
			new PlusPopupWindow(mContext,v,callBackCoverImage,null,-1).showPopupWindow(v);
			break;
			//选择类目页面回调
		case R.id.tv_choosecategory_editimage:
			callBackCoverImage.callBackChooseCategory();
			break;
		case R.id.iv_changecoverimage:
			showChangeCoverDialog();
			break;
		default:
			break;
		}
	}


	/**
	 * The dialog is created lazily, once, with a transparent frame style. The same instance is
	 * shown again on later taps.
	 */
	protected void showChangeCoverDialog() {
		if(changeCoverDialog == null){
			changeCoverDialog = new ChangeCoverDialog(mContext,R.style.transparentFrameWindowStyle);
			changeCoverDialog.setOnDialogButtonActionListener(this);
		}
		changeCoverDialog.showDialog();
	}

	/**
	 * Only the camera and album ids trigger callbacks. Any other button, such as cancel, just
	 * falls through.
	 */
	@Override
	public void OnDialogButtonActionListener(View v) {
		switch (v.getId()) {
		case R.id.bt_camera_changecoverdialog:
			//相机拍摄回调
			callBackCoverImage.callBackChangeCoverFromCamera();
			break;
		case R.id.bt_album_changecoverdialog:
			//相册 图片来源回调
			callBackCoverImage.callBackChangeCoverFromAlbum();
			break;
		default:
			break;
		}
		// Closing happens after every button, so the dialog is always dismissed, whichever button
		// was pressed.
		if(changeCoverDialog != null){
			changeCoverDialog.closeDialog();
		}
	}
	
	/**
	 * One watcher per field. mEt identifies the field, and type is the code passed back with every
	 * content change.
	 */
	class MyTextWatcher implements TextWatcher {
		private int selectionStart;
		private int selectionEnd;
		private EditText mEt;
		private int type;
		private String temp;
		
		public MyTextWatcher(EditText mEt,int type) {
			this.mEt = mEt;
			this.type = type;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The cursor range is read before any trimming, so the character just before the
			// cursor can be removed.
			temp = new StringBuffer(s).toString();
			selectionStart = mEt.getSelectionStart();
			selectionEnd = mEt.getSelectionEnd();
			// Length counts GBK bytes: each Chinese character counts 2 and ASCII counts 1. Thirty
			// Chinese characters make 60 and are allowed; a thirty-first makes 62 and is trimmed.
			int length = getStringLength(temp);
			// Only the title is limited. Description text is reported with no length check.
			if(R.id.et_inputcovertitle == mEt.getId()&&length>=61){
				// Deletes from one character before the cursor up to the selection end, removing
				// the character just typed. Each edit of s here, and the setText that follows,
				// calls this method again, which re-checks the text.
				s.delete(selectionStart - 1, selectionEnd);
				mEt.setText(s);
				mEt.setSelection(Math.min(selectionStart - 1, mEt.length()));
				// The warning shows only if none is already open, so repeated trimming does not
				// stack dialogs.
				if(!isDialogHasShow){
					isDialogHasShow = true;
				EditUtil.showConfirmedDialog(mContext,mContext.getResources().getString(R.string.editimage_max_title_length),new MyDialogOkListener());
				}
			}
			if (s != null && s.length() >= 0) {
				callBackCoverImage.callBackInputContent(s.toString(),type);
			}
		}
		/**
		 * Returns 0 if the GBK charset is unavailable, and then the title limit never applies.
		 */
		private int getStringLength(String temp) {
			int length = 0;
			 try {
				length = temp.getBytes("GBK").length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			 return length;
		}

	}
	
	/**
	 * Resetting the flag before dismissing lets the next over-length input show the warning again.
	 */
	class MyDialogOkListener implements MaterialDialog.OnClickListener {

		@Override
		public void onClick(MaterialDialog materialDialog) {
			isDialogHasShow = false;
			materialDialog.dismiss();
		}
	}
	
	/**
	 * This class calls only the beautify, input, category and change-cover methods itself. The
	 * callback object is also handed to PlusPopupWindow.
	 */
	public interface CallBackCoverImage{
		void callBackBeautifyCoverImage();
		void callBackTakePicFromCover();
		void callBackAddPicFromCover();
		void callBackAddTextFromCover();
		void callBackInputContent(String content,int type);
		void callBackChooseCategory();
		void callBackChangeCoverFromCamera();
		void callBackChangeCoverFromAlbum();
	}

	/**
	 * 刷新界面数据
	 */
	public void refreshCover(DraftCoverInfo coverInfo) {
		this.coverInfo = coverInfo;
		initData();
		
	}
	
	/**
	 * Makes the title focusable in touch mode before requestFocus, since focus cannot go to a view
	 * that is not focusable.
	 */
	public void focusOnTitle(){
		// 获取焦点
				mEtInputTitle.setFocusable(true);
				mEtInputTitle.setFocusableInTouchMode(true);
				mEtInputTitle.requestFocus();
	}


}
