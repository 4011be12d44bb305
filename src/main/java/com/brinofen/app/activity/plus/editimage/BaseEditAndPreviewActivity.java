/*
 * Shared base for the draft edit and preview screens. Subclasses choose the mode through
 * isShowEditPage and isShowPreviewPage, supply the list header and footer, and handle publish and
 * preview clicks. In edit mode the exit, save and preview buttons are shown and Back opens a
 * confirm dialog; in preview mode only a back icon and a title are shown. Saving serializes
 * mDraftInfo to JSON into a Draft through setDraftBean, then inserts or updates it through
 * DBService and records the resulting id in draftId. forward2TabMain hands that id and the share
 * targets to UploadFileManager before returning to the main tab.
 */
package com.brinofen.app.activity.plus.editimage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.plus.draft.DraftCoverInfo;
import com.brinofen.app.bean.plus.draft.DraftInfo;
import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.db.constant.DBConstant;
import com.brinofen.app.db.service.DBService;
import com.brinofen.app.db.service.DBServiceCallBack;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.draft.DraftUtil;
import com.brinofen.app.manager.help.aliyun.UploadFileManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.plus.editimage.BaseDialog;
import com.brinofen.app.widget.logic.plus.editimage.CancelDialog;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditAndPreviewActivity extends BaseActivity implements View.OnClickListener,BaseDialog.DialogButtonActionListener{

	/**
	 * Existing draft being edited; it becomes the save target when flags is 3.
	 */
	protected Draft mDraft;
	
	protected DraftInfo mDraftInfo;
	
	protected DraftCoverInfo mDraftCoverInfo = new DraftCoverInfo();
	
	protected ImageView mIvBackIcon;
	
	protected TextView mTvEditOrPreview;
	
	protected TextView mTvExit;
	
	protected TextView mTvSave;
	
	protected TextView mTvPublish;
	
	protected TextView mTvPreview;
	
	protected ListView mListview;
	
	/**
	 * Id of the last saved draft, read by forward2TabMain; it is null until saveToDraftBox runs.
	 */
	protected String draftId;
	
	/**
	 * Mode marker set by subclasses: 3 makes saves update mDraft in place, while the default of -1
	 * takes the insert path on the first save.
	 */
	protected int flags = -1;
	
	/**
	 * When true, a successful save shows no toast, so a save done as part of publishing stays
	 * quiet; a failure still shows a toast.
	 */
	protected boolean isClickPublish;
	
	private CancelDialog cancelDialog;
	
	private View leftLine,rightLine;
	
	/**
	 * Draft reused across saves on this screen: it is created on the first save and then kept, so
	 * later saves carry its id and go to updateDraft.
	 */
	private Draft saveDraft;
	
	protected List<SHARE_MEDIA> shareMeadiaList = new ArrayList<SHARE_MEDIA>();
	
	@Override
	protected int getCurrentLayoutId() {
		// Seeds the share targets with WEIXIN_CIRCLE as part of the layout lookup; each call
		// appends one more entry.
		shareMeadiaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
		return R.layout.activity_edit_preview_layout;
	}
	
	@Override
	protected void initializeViews() {
		mTvExit = (TextView) findViewById(R.id.tv_exit_editimage);
		mTvSave = (TextView) findViewById(R.id.tv_save_editimage);
		mTvPublish = (TextView) findViewById(R.id.tv_editactivity_public);
		mTvPreview =(TextView) findViewById(R.id.tv_editactivity_preview);
		mTvEditOrPreview = (TextView) findViewById(R.id.tv_title_edit_preview);
		mIvBackIcon = (ImageView) findViewById(R.id.iv_back_preview);
		mListview = (ListView) findViewById(R.id.lv_edit_preview);
		// The two mode checks run independently; a subclass should return true from only one,
		// otherwise the preview settings win because they are applied second.
		if(isShowEditPage()){
			mIvBackIcon.setVisibility(View.GONE);
			mTvEditOrPreview.setText("");
			mTvExit.setVisibility(View.VISIBLE);
			mTvSave.setVisibility(View.VISIBLE);
			mTvPreview.setVisibility(View.VISIBLE);
		}
		if(isShowPreviewPage()){
			mIvBackIcon.setVisibility(View.VISIBLE);
			mTvEditOrPreview.setText(R.string.preview_title);
			mTvExit.setVisibility(View.GONE);
			mTvSave.setVisibility(View.GONE);
			mTvPreview.setVisibility(View.GONE);
		}
		inflaterHeaderView();
		inflaterFooterView();
	}
	
	@Override
	protected void registerListener() {
		mTvExit.setOnClickListener(this);
		mTvSave.setOnClickListener(this);
		mIvBackIcon.setOnClickListener(this);
		mTvPublish.setOnClickListener(this);
		mTvPreview.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_preview:
			finish();
			break;
		case R.id.tv_exit_editimage:
			showCancelDialog();
			break;
		case R.id.tv_editactivity_public:
			clickPublish();
			break;
		case R.id.tv_editactivity_preview:
			clickPreview();
			break;
		case R.id.tv_save_editimage:
			saveToDraftBox();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 保存到草稿箱
	 */
	protected void saveToDraftBox() {
		setDraftBean();
		// Order of choice: flags 3 always updates; otherwise an id already present on saveDraft
		// means it was saved before, so it updates; otherwise it inserts. For example, with flags
		// -1 the first save inserts and the second press updates.
		if(flags == 3){
			updateDraft();
		}else if(!TextUtils.isEmpty(saveDraft.getDraftId())){
			updateDraft();
		}else
			saveDraft();
		// Read after the call, so draftId holds the timestamp id assigned inside updateDraft or
		// saveDraft.
		draftId = saveDraft.getDraftId();
	}

	protected void setDraftBean() {
		// The whole DraftInfo is stored as JSON, and cover path, category and title are also
		// copied out as separate fields.
		String draftJsonData = new Gson().toJson(mDraftInfo);
		if(flags == 3){
			// With flags 3 the existing mDraft is modified in place, so it must be non-null before
			// saving.
			saveDraft = mDraft;
		}else if(saveDraft == null){
			saveDraft = new Draft();
		}
		saveDraft.setUserId(ZinTaoApplication.getUserId_2());
		saveDraft.setCoverPath(mDraftInfo.getCoverPath());
		saveDraft.setCategory(mDraftInfo.getCategory());
		saveDraft.setTitle(mDraftInfo.getTitle());
		saveDraft.setDraftJsonData(draftJsonData);
	}
	
	/**
	 * 更新草稿
	 */
	protected void updateDraft() {
		// A new timestamp id is assigned even on update, before the draft is sent to the database.
		saveDraft.setDraftId(DraftUtil.getTimeStamp());
		DBService.getInstance(this).updateDraft(this, saveDraft, new DBServiceCallBack<Long>() {

			@Override
			public void dbServiceCallBack(Long code) {
				// Success needs a non-null code equal to DBConstant.SUCCESS_CODE; a null code
				// counts as failure.
				if (code != null && code == DBConstant.SUCCESS_CODE) {
					if(!isClickPublish) ToastUtils.showLongToast(BaseEditAndPreviewActivity.this, getResources().getString(R.string.editimage_save_draft_success));
				}else ToastUtils.showLongToast(BaseEditAndPreviewActivity.this, getResources().getString(R.string.editimage_save_draft_fail));
			}
		});
	}
	
	/**
	 * 保存草稿
	 */
	protected void saveDraft() {
		saveDraft.setDraftId(DraftUtil.getTimeStamp());
		DBService.getInstance(this).saveDraft(this, saveDraft, new DBServiceCallBack<Long>() {

			@Override
			public void dbServiceCallBack(Long code) {
				if (code != null && code == DBConstant.SUCCESS_CODE) {
					if(!isClickPublish) ToastUtils.showLongToast(BaseEditAndPreviewActivity.this, getResources().getString(R.string.editimage_save_draft_success));
				}else ToastUtils.showLongToast(BaseEditAndPreviewActivity.this, getResources().getString(R.string.editimage_save_draft_fail));
			}
		});
	}

	/**
	 * 显示取消dialog
	 */
	private void showCancelDialog() {
		// The dialog is built once and reused, and this activity is its button listener.
		if(cancelDialog == null){
			cancelDialog = new CancelDialog(this, R.style.transparentFrameWindowStyle);
			cancelDialog.setOnDialogButtonActionListener(this);
		}
		cancelDialog.showDialog();
	}
	
	@Override
	public void OnDialogButtonActionListener(View v) {
		switch (v.getId()) {
		case R.id.bt_exit_confirmed:
			toTabMain();
			break;
		default:
			break;
		}
		// Any dialog button closes the dialog, including after confirm has already started the
		// main tab.
		if (cancelDialog != null)cancelDialog.closeDialog();
	}
	
	protected void toTabMain() {
		Intent intent = new Intent(BaseEditAndPreviewActivity.this,TabMainActivity.class);
		// CLEAR_TOP drops the activities above an existing TabMainActivity, and finish closes this
		// screen as well; unlike forward2TabMain, no publish extra is sent.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	protected void forward2TabMain() {
		// Static handoff: the upload manager receives the draft id and the share targets before
		// the main tab starts.
		UploadFileManager.setDrafid(draftId);
		UploadFileManager.setShareMediaList(shareMeadiaList);
		Intent intent = new Intent(BaseEditAndPreviewActivity.this,TabMainActivity.class);
		// Unlike toTabMain, this intent carries the publish_2_tab_main extra.
		intent.putExtra("publish_2_tab_main", 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode, Back opens the exit dialog and the event is consumed; other keys are passed
		// on to the superclass.
		if(isShowEditPage()){
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				showCancelDialog();
				return true;

			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Passes memory pressure on to the Glide loader so that it can release cached images.
		GlideImageLoader.onLowMemory(this);
	}
	
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		GlideImageLoader.onTrimMemory(this, level);
	}
	

	private void showSaveTips(Long code) {
		if (code != null && code == DBConstant.SUCCESS_CODE) {
			if(!isClickPublish) ToastUtils.showLongToast(BaseEditAndPreviewActivity.this, getResources().getString(R.string.editimage_save_draft_success));
		}else ToastUtils.showLongToast(BaseEditAndPreviewActivity.this, getResources().getString(R.string.editimage_save_draft_fail));
	}
	
	protected abstract boolean isShowEditPage();
	
	protected abstract boolean isShowPreviewPage();
	
	protected abstract void inflaterHeaderView();
	
	protected abstract void inflaterFooterView();
	
	public abstract void clickPublish();
	
	public abstract void clickPreview();
}
