/*
 * Runs the screen for writing a short essay, which has a grid of up to nine pictures, a title with
 * a countdown of remaining characters, a body, up to three topic chips, a category, a location and
 * share targets. The launching Intent's flags pick the mode: 1 starts a new essay and opens the
 * album picker at once, and 4 loads an existing essay from a bundled EssayDetailBean.
 * mDraftContentList is shared state: GridAdapter draws it, the picker, editor and delete paths
 * change it, and finalInitDraftInfo turns it into the cover and body of mDraftInfo. Child screens
 * for category, location, topics and picture editing are started with request codes, and
 * onActivityResult merges their answers back. Publishing hands mDraftInfo to EditUtil and moves to
 * TabMainActivity. Saving serializes it with Gson into a Draft row through DBService.
 */
package com.brinofen.app.activity.plus.newessay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.community.activity.topic.SelectTopicActivity;
import com.brinofen.app.activity.community.bean.EssayDetailBean;
import com.brinofen.app.activity.community.bean.PicsBean;
import com.brinofen.app.activity.display.category.CategorySelectActivity;
import com.brinofen.app.activity.plus.picture.PicturesActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.bean.plus.draft.DraftCoverInfo;
import com.brinofen.app.bean.plus.draft.DraftInfo;
import com.brinofen.app.bean.plus.draft.DraftTopicInfo;
import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.db.constant.DBConstant;
import com.brinofen.app.db.service.DBService;
import com.brinofen.app.db.service.DBServiceCallBack;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DialogUtils;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.draft.DraftUtil;
import com.brinofen.app.help.picture.EditUtil;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.help.aliyun.UploadFileManager;
import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.view.FlowLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.brinofen.app.widget.logic.display.BottomShareLayout;
import com.brinofen.app.widget.logic.plus.editimage.BaseDialog;
import com.brinofen.app.widget.logic.plus.editimage.EditDeleteDialog;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * requestRelativeDatas uses noScrollgridview and the other bound views, so it relies on
 * initializeViews having already run ButterKnife.bind.
 */
public class PublishShortEssayActivity extends BaseActivity {

	@BindView(R.id.back_key)
	ImageButton backKey;

	@BindView(R.id.title)
	EditText title;

	@BindView(R.id.topic_layout)
	FlowLayout topicLayout;

	@BindView(R.id.noScrollgridview)
	NoScrollGridView noScrollgridview;

	@BindView(R.id.content)
	EditText content;

	@BindView(R.id.add_class)
	TextView addClass;

	@BindView(R.id.add_gps)
	TextView addGps;

	@BindView(R.id.save)
	Button save;

	@BindView(R.id.publish)
	Button publish;

	@BindView(R.id.bottom_share_layout)
	BottomShareLayout bottomShareLayout;

	@BindView(R.id.topic_title)
	TextView topicTitle;
	/**
	 * Shows 30 minus the current title length, kept up to date by the TextWatcher in
	 * initializeViews.
	 */
	@BindView(R.id.text_number)
	TextView textNumber;

	/**
	 * Index into mDraftContentList of the picture being edited. clickImageCallBack and
	 * fixContentBeautifyImage set it, and dealWithBeautyResultForImage reads it to know which
	 * entry the editor's result replaces.
	 */
	private int mCurrentPosition;
	/**
	 * Local mirror of the chosen category name and id. The values that are published or saved live
	 * in mDraftInfo.
	 */
	private String CategoryName;
	private int CategoryId;

	GridAdapter adapter;
	/**
	 * Picture limit. The picker may add up to 9 minus the pictures already shown, and the grid
	 * hides the cell at this index, so a full grid has no add cell.
	 */
	private int mMaxCount = 9;
	private int uploadcount = 0;
	/**
	 * Paths from the latest picker result only. The list is cleared each time a result arrives,
	 * before it is converted to ImageItems.
	 */
	ArrayList<String> mImageList = new ArrayList<String>();
	List<String> mSelected;
	/**
	 * Every ImageItem picked so far. The picker's cancel handler checks it to decide whether to
	 * close the screen.
	 */
	List<ImageItem> imageSelectedItems = new ArrayList<ImageItem>();

	protected Draft mDraft;
	/**
	 * The essay being built. Gson serializes it into a saved draft, and EditUtil.publishEssay
	 * receives it on publish.
	 */
	protected DraftInfo mDraftInfo = new DraftInfo();
	protected DraftCoverInfo mDraftCoverInfo = new DraftCoverInfo();
	/**
	 * Replaced by bottomShareLayout's selection in finalInitDraftInfo and handed to
	 * UploadFileManager in forward2TabMain.
	 */
	protected List<SHARE_MEDIA> shareMeadiaList = new ArrayList<SHARE_MEDIA>();
	/**
	 * Description: 保存的详细内容(最多9张)
	 */
	private List<DraftContentInfo> mDraftContentList = new ArrayList<DraftContentInfo>();
	/**
	 * Description: 话题
	 */
	private List<DraftTopicInfo> mDraftTopicList = new ArrayList<DraftTopicInfo>();

	/** Description: 是否是修改 */
	protected boolean is_edit;
	/** Description: share的ID */
	protected String share_id;
	/** Description: 标志位，新建是1,编辑是4 */
	protected int flags = -1;
	/** Description: 需要一个后续的draftId */
	protected String draftId;

	/**
	 * Set only in edit mode (flag 4). initEditData reads the essay from it.
	 */
	protected EssayDetailBean shareDetailInfo;

	/**
	 * Created on the first save and reused afterwards, so a second save on this screen finds a
	 * draft id and goes through updateDraft.
	 */
	private Draft saveDraft;// 专门为了保存的草稿箱

	/**
	 * Moves the first picture into the cover by copying its path, size, degree and tags into
	 * mDraftCoverInfo, then removing it from mDraftContentList. For example, with 3 pictures the
	 * cover takes picture 0 and the body keeps the other 2. Because the list it works on shrinks,
	 * the save path swaps in a copy before calling it.
	 */
	private void finalInitDraftInfo() {
		mDraftInfo.setUserId(ZinTaoApplication.getUserId_2());
		// With no pictures the cover fields and the body text in mDraftCoverInfo keep whatever
		// they held before.
		if (mDraftContentList.size() > 0) {
			mDraftCoverInfo.setDesc(content.getText().toString());
			mDraftInfo.setCoverPath(mDraftContentList.get(0).getPic());
			mDraftCoverInfo.setPic(mDraftContentList.get(0).getPic());
			mDraftCoverInfo.setWidth(mDraftContentList.get(0).getWidth());
			mDraftCoverInfo.setHeight(mDraftContentList.get(0).getHeight());
			mDraftCoverInfo.setDegree(mDraftContentList.get(0).getDegree());
			mDraftCoverInfo.setDraftTagInfos(mDraftContentList.get(0).getTagInfos());
			// Removing the cover entry here stops it from also being sent as the first body
			// picture.
			mDraftContentList.remove(0);
		}
		mDraftInfo.setShare_type("2");
		mDraftInfo.setDraftContentInfos(mDraftContentList);
		mDraftInfo.setDraftTopicInfos(mDraftTopicList);
		mDraftInfo.setDraftCoverInfo(mDraftCoverInfo);
		mDraftInfo.setLocation(addGps.getText().toString());
		shareMeadiaList = bottomShareLayout.getShareData();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_publish_short_essay;
	}

	/**
	 * 设置关于相册功能的值
	 */
	@Override
	protected void requestRelativeDatas() {
		// The adapter must exist before the switch, because both the new-essay picker callback and
		// initEditData call notifyDataSetChanged on it.
		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		Intent intent = getIntent();
		// The mode comes from the Intent's flags, not from an extra. Any value other than 1 or 4
		// leaves is_edit false and share_id null.
		flags = intent.getFlags();
		switch (flags) {
			case 1:// 新建
				is_edit = false;
				share_id = "0";
				// Count 0 lets the picker select the full 9 pictures.
				onAddAction(0);
				break;
			case 4:// 编辑
				is_edit = true;
				Bundle mBundle = intent.getBundleExtra("short_share_bundle");
				shareDetailInfo = (EssayDetailBean) mBundle.getSerializable("short_share_detail");
				// The server share id as a string. New essays use "0" instead.
				share_id = String.valueOf(shareDetailInfo.getData().getShareId());
				initEditData();
				break;
		}
		// Runs in both modes. A new essay shows only the add chip, and an edited one shows its
		// loaded topics.
		initTopicLayout();
	}

	/**
	 * Description: 请求数据后处理编辑的数据
	 */
	private void initEditData() {
		// Fills the inputs first, then copies their text into the draft so a save works before the
		// user types anything.
		title.setText(shareDetailInfo.getData().getShareTitle());
		content.setText(shareDetailInfo.getData().getDesc());

		mDraftInfo.setTitle(title.getText().toString());
		mDraftCoverInfo.setDesc(content.getText().toString());
		mDraftInfo.setCategory(shareDetailInfo.getData().getCateName());
		// Integer.valueOf throws NumberFormatException if the class id string is not numeric.
		mDraftInfo.setClassId(Integer.valueOf(shareDetailInfo.getData().getClassId()));
		mDraftCoverInfo.setCateName(shareDetailInfo.getData().getCateName());

		if (!TextUtils.isEmpty(mDraftInfo.getCategory())) {
			CategoryName = mDraftInfo.getCategory();
			CategoryId = mDraftInfo.getClassId();
			addClass.setText(CategoryName);
		}

		// Each server picture becomes a body entry of type 2 with degree 0. Its width and height
		// are parsed from strings, and its tags are converted and then given positions by
		// ImageUtils.initTagsXYPosition.
		List<PicsBean> list = shareDetailInfo.getData().getPics();
		for (int i = 0; i < list.size(); i++) {
			DraftContentInfo mDraftContentInfo = new DraftContentInfo();
			mDraftContentInfo.setHeight(Float.valueOf(list.get(i).getH()));
			mDraftContentInfo.setPic(list.get(i).getPic());
			mDraftContentInfo.setWidth(Float.valueOf(list.get(i).getW()));
			mDraftContentInfo.setTagInfos(ImageUtils.TagDataTransform(list.get(i).getTags()));
			mDraftContentInfo.setDegree(0);
			mDraftContentInfo.setType(2);
			mDraftContentInfo = ImageUtils.initTagsXYPosition(this, mDraftContentInfo);
			mDraftContentList.add(mDraftContentInfo);
		}
		// Copies only each topic's id and name into fresh TopicInfo objects before EditUtil turns
		// them into draft topics.
		List<TopicInfo> info = shareDetailInfo.getData().getTopicInfos();
		List<TopicInfo> mList = new ArrayList<TopicInfo>();
		for (int i = 0; i < info.size(); i++) {
			TopicInfo news = new TopicInfo();
			news.setTopicId(info.get(i).getTopicId());
			news.setTopicName(info.get(i).getTopicName());
			mList.add(news);
		}
		mDraftTopicList = EditUtil.createDrafTopicList(mList);
		mDraftInfo.setDraftTopicInfos(mDraftTopicList);

		adapter.notifyDataSetChanged();
	}

	/**
	 * Description: 初始化话题列表
	 */
	private void initTopicLayout() {
		// Rebuilds every chip from scratch, so calling this after any topic change leaves no stale
		// views. The margins and padding are raw pixels.
		topicLayout.removeAllViews();
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		params.leftMargin = 5;
		params.rightMargin = 25;
		params.topMargin = 26;
		params.bottomMargin = 5;

		for (int i = 0; i < mDraftTopicList.size(); i++) {
			TextView textView = new TextView(this);
			textView.setText(mDraftTopicList.get(i).getTopicName());
			textView.setPadding(22, 10, 22, 10);
			textView.setBackgroundResource(R.drawable.shape_add_select);
			textView.setClickable(true);
			// Tapping an existing topic chip opens the same topic picker as the add chip, with the
			// whole current list.
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toSelectTopic();
				}
			});
			topicLayout.addView(textView, params);
		}
		// The add chip appears only below 3 topics. For example, 2 topics give 2 topic chips and 1
		// add chip, and 3 topics give 3 topic chips and no add chip.
		if (mDraftTopicList.size() < 3) {
			TextView textView = new TextView(this);
			textView.setText("+添加话题");
			textView.setPadding(22, 10, 22, 10);
			textView.setBackgroundResource(R.drawable.shape_hot_select);
			textView.setClickable(true);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toSelectTopic();
				}
			});
			topicLayout.addView(textView, params);
		}

		// Removes the child at index 3 when there are more than three. For example, with 4 topics
		// the fourth chip is dropped and 3 remain.
		if (topicLayout.getChildCount() > 3) {
			topicLayout.removeViewAt(3);
		}
	}

	@Override
	protected void clearRequestTask() {

	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initializeViews() {
		super.initializeViews();
		ButterKnife.bind(this);
		// The counter can go negative. A 12-character title shows "18", and a 33-character one
		// shows "-3".
		title.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				textNumber.setText(String.valueOf(30 - s.toString().length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Sends the current topic list so the picker can show it as already chosen. The answer comes
	 * back under 1108 with result 1109.
	 */
	private void toSelectTopic() {
		Intent dataIntent = new Intent(this, SelectTopicActivity.class);
		dataIntent.putExtra("topicBean", (Serializable) mDraftTopicList);
		startActivityForResult(dataIntent, 1108);
	}

	@OnClick({ R.id.save, R.id.publish, R.id.add_class, R.id.add_gps, 2131298030 })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.add_class:
				// Request 1101 is answered in onActivityResult by getAndSetCategoryData.
				Intent CategorySelectIntent = new Intent(this, CategorySelectActivity.class);
				startActivityForResult(CategorySelectIntent, 1101);
				break;
			case R.id.add_gps:
				// Request 100 is used only when the result code is 101, which carries the chosen
				// address.
				Intent baiduGPSIntent = new Intent(this, MapSearchActivity.class);
				startActivityForResult(baiduGPSIntent, 100);
				break;
			case R.id.save:
				// The drafts list shows the title and the cover path (finalInitDraftInfo sets it from the
				// first picture, if any); the long editor that continues the draft reads the cover (and
				// its title), the body and the topics, which finalInitDraftInfo fills from a copy of the
				// pictures, so the grid keeps its own.
				mDraftInfo.setTitle(title.getText().toString());
				// finalInitDraftInfo sets a cover path only when there is a picture, so this reset
				// gives a draft with no picture an empty path instead of one from an earlier save.
				mDraftInfo.setCoverPath("");
				mDraftCoverInfo.setShareTitle(title.getText().toString());
				List<DraftContentInfo> shown = mDraftContentList;
				mDraftContentList = new ArrayList<DraftContentInfo>(shown);
				finalInitDraftInfo();
				mDraftContentList = shown;
				saveToDraftBox();
				break;
			case R.id.publish:
				publishEssay();
				break;
		}
	}

	/**
	 * Description: 用于修改图片的描述，确定一个样式<br/>
	 * 
	 * @param mCurrentPosition
	 *            图片的位置
	 */
	public void fixContentBeautifyImage(int mCurrentPosition) {
		// Records the position so dealWithBeautyResultForImage can write the edited picture back
		// into the same entry.
		this.mCurrentPosition = mCurrentPosition;
		DraftContentInfo mDraftContentInfo = mDraftContentList.get(mCurrentPosition);

		Intent preViewIntent = new Intent(this, PicturesActivity.class);
		preViewIntent.putExtra("isCover", false);
		ImageItem item = new ImageItem();
		item.setImagePath(mDraftContentInfo.getPic());
		item.setResWidth(mDraftContentInfo.getWidth());
		item.setResHeight(mDraftContentInfo.getHeight());
		item.setDegree(mDraftContentInfo.getDegree());
		preViewIntent.putExtra("imageItem", item);
		// The editor receives the entry's current tags so it can show and change them.
		preViewIntent.putExtra("tags", (Serializable) mDraftContentInfo.getTagInfos());
		startActivityForResult(preViewIntent, PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE);
	}

	/**
	 * Description: 用于修改图片的描述，确定一个样式<br/>
	 * 
	 * @param mCurrentPosition
	 *            图片的位置
	 */
	public void fixContentBeautifyImageUrl(ImageItem item, int mCurrentPosition) {
		// Does not set mCurrentPosition. It relies on clickImageCallBack having stored the same
		// position before the download in loadGlidePath started.
		DraftContentInfo mDraftContentInfo = mDraftContentList.get(mCurrentPosition);

		Intent preViewIntent = new Intent(this, PicturesActivity.class);
		preViewIntent.putExtra("isCover", false);
		preViewIntent.putExtra("imageItem", item);
		preViewIntent.putExtra("tags", (Serializable) mDraftContentInfo.getTagInfos());
		startActivityForResult(preViewIntent, PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE);
	}

	/**
	 * Description: 发布文章
	 */
	private void publishEssay() {
		// Checks run in a fixed order: category, then title, then at least one picture. Only the
		// first failing check shows its dialog.
		if (KeyBoardUtils.isKeybordOpen()) {
			KeyBoardUtils.hideSoftKeyBoard(getWindow());
		}

		if (TextUtils.isEmpty(mDraftInfo.getCategory())) {// 类目不能为空
			EditUtil.showConfirmedDialog(this, getResources().getString(R.string.editimage_dialog_tip_category_not_null),
					new MaterialDialog.OnClickListener() {
						@Override
						public void onClick(MaterialDialog dialog) {

							dialog.dismiss();
							Intent CategorySelectIntent = new Intent(PublishShortEssayActivity.this,
									CategorySelectActivity.class);
							// Confirming the missing-category dialog opens the category picker
							// directly, with the same request code as the category button.
							startActivityForResult(CategorySelectIntent, 1101);
						}
					});
		} else if (TextUtils.isEmpty(title.getText().toString())) {// 标题不能为空
			EditUtil.showConfirmedDialog(this, getResources().getString(R.string.editimage_dialog_tip_title_not_null),
					new MaterialDialog.OnClickListener() {
						@Override
						public void onClick(MaterialDialog dialog) {

							dialog.dismiss();
						}
					});
		} else {
			mDraftInfo.setTitle(title.getText().toString());
			if (mDraftContentList.size() <= 0) {
				EditUtil.showConfirmedDialog(this, getResources().getString(R.string.editimage_upload_cover), null);
			} else {
				// After this call mDraftContentList no longer holds the cover picture, and both
				// branches below leave the screen.
				finalInitDraftInfo();
				// A square cover, for example 1080×1080, is adjusted and published on the UI
				// thread. Any other shape, for example 1080×1440, is adjusted on ZintaoThreadPool,
				// and then publishing and navigation are posted back to the UI thread.
				if (mDraftCoverInfo.getWidth() == mDraftCoverInfo.getHeight()) {
					EditUtil.resetWidthAndHeightForSamSung(mDraftInfo);
					EditUtil.publishEssay(this, mDraftInfo, is_edit, share_id);
					forward2TabMain();
				} else {
					ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
						@Override
						public void run() {
							EditUtil.resetWidthAndHeightForSamSung(mDraftInfo);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									EditUtil.publishEssay(PublishShortEssayActivity.this, mDraftInfo, is_edit,
											share_id);
									forward2TabMain();
								}
							});
						}
					});
				}
			}
		}
	}

	/**
	 * Description: 跳转到主页，并传参<br/>
	 */
	protected void forward2TabMain() {
		// draftId stays null unless the essay was saved as a draft on this screen. Together with
		// the share targets it is passed to UploadFileManager, then the screen clears the task
		// down to TabMainActivity and finishes.
		UploadFileManager.setDrafid(draftId);
		UploadFileManager.setShareMediaList(shareMeadiaList);
		Intent intent = new Intent(this, TabMainActivity.class);
		intent.putExtra("publish_2_tab_main", 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Description: 保存到草稿箱<br/>
	 */
	protected void saveToDraftBox() {
		// setDraftBean must run first, because it creates saveDraft on the first call and fills it
		// from the current mDraftInfo.
		setDraftBean();

		if (!TextUtils.isEmpty(saveDraft.getDraftId())) {
			updateDraft();
		} else {
			saveDraft();
		}
		// Read right after updateDraft or saveDraft has stamped a new timestamp id, and before the
		// database callback returns.
		draftId = saveDraft.getDraftId();
	}

	/**
	 * Description: 更新草稿<br/>
	 */
	protected void updateDraft() {
		// Stamps a fresh timestamp id on the reused draft before asking DBService to update it.
		saveDraft.setDraftId(DraftUtil.getTimeStamp());
		DBService.getInstance(this).updateDraft(this, saveDraft, new DBServiceCallBack<Long>() {
			@Override
			public void dbServiceCallBack(Long obj) {
				// A null result counts as failure. Only a result equal to DBConstant.SUCCESS_CODE
				// shows the success toast.
				if (obj != null && obj == DBConstant.SUCCESS_CODE) {
					ToastUtils.showLongToast(PublishShortEssayActivity.this,
							getResources().getString(R.string.editimage_save_draft_success));
				} else {
					ToastUtils.showLongToast(PublishShortEssayActivity.this,
							getResources().getString(R.string.editimage_save_draft_fail));
				}
			}
		});
	}

	/**
	 * Description: 保存草稿<br/>
	 */
	protected void saveDraft() {
		// First save from this screen: stamps a timestamp id, which also sends later saves to
		// updateDraft.
		saveDraft.setDraftId(DraftUtil.getTimeStamp());
		DBService.getInstance(this).saveDraft(this, saveDraft, new DBServiceCallBack<Long>() {
			@Override
			public void dbServiceCallBack(Long obj) {
				if (obj != null && obj == DBConstant.SUCCESS_CODE) {
					ToastUtils.showLongToast(PublishShortEssayActivity.this,
							getResources().getString(R.string.editimage_save_draft_success));
				} else {
					ToastUtils.showLongToast(PublishShortEssayActivity.this,
							getResources().getString(R.string.editimage_save_draft_fail));
				}
			}
		});
	}

	/**
	 * Description: 设置草稿数据内容<br/>
	 */
	protected void setDraftBean() {
		// The JSON is a snapshot of mDraftInfo at this moment. The copied cover path, category and
		// title are what the draft list shows without parsing the JSON.
		String json = new Gson().toJson(mDraftInfo);
		if (saveDraft == null) {
			saveDraft = new Draft();
		}
		saveDraft.setUserId(ZinTaoApplication.getUserId_2());
		saveDraft.setCoverPath(mDraftInfo.getCoverPath());
		saveDraft.setCategory(mDraftInfo.getCategory());
		saveDraft.setTitle(mDraftInfo.getTitle());
		saveDraft.setDraftJsonData(json);
	}

	@OnClick(R.id.back_key)
	public void onViewClicked() {
		showExitDialog();
	}

	// ===========================================================
	// 以下部分是和相册功能相关的部分===========================================================
	private void clickImageCallBack(final int position) {
		// Stored before the dialog opens, so both the direct edit path and the download path
		// resolve to this position.
		mCurrentPosition = position;
		final EditDeleteDialog dialog = new EditDeleteDialog(this, R.style.transparentFrameWindowStyle);
		dialog.setOnDialogButtonActionListener(new BaseDialog.DialogButtonActionListener() {
			@Override
			public void OnDialogButtonActionListener(View v) {
				switch (v.getId()) {
					case R.id.edit:
						// Local, cached or existing files go straight to the editor. Remote pictures must
						// first be downloaded to a local file by loadGlidePath.
						if (mDraftContentList.get(position).getPic().contains(ImagePathConfig.LOCAL_PATH)
								|| mDraftContentList.get(position).getPic().contains(ImagePathConfig.CACHE_PATH)
								|| new File(mDraftContentList.get(position).getPic()).exists()) {
							fixContentBeautifyImage(position);
						} else {
							loadGlidePath(ImagePathConfig.Attachment + mDraftContentList.get(position).getPic(),
									position);
						}
						break;
					case R.id.delete:
						// Removes only the grid entry. imageSelectedItems keeps its item, so the
						// picker's cancel check still counts earlier picks.
						mDraftContentList.remove(position);
						adapter.notifyDataSetChanged();
						break;
					case R.id.cancel:
						break;
				}
				// Every button, cancel included, closes the dialog after its action.
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}

	private void loadGlidePath(final String resPath, final int position) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// future.get() blocks until the download finishes, so this runs on its own thread.
				// Width and height are cast down, e.g. 1080.6 becomes 1080. The editor is then
				// started from this worker thread. On failure a toast is shown and nothing opens.
				FutureTarget<File> future = Glide.with(PublishShortEssayActivity.this).load(resPath)
						.downloadOnly((int) (mDraftContentList.get(position).getWidth()),
								(int) (mDraftContentList.get(position).getHeight()));
				try {
					// Blocks until Glide has the file in its cache. The cached file's path is then
					// turned into the ImageItem sent to the editor.
					File cacheFile = future.get();
					String originalPath = cacheFile.getAbsolutePath();
					fixContentBeautifyImageUrl(ImageUtils.getImageItemFromPath(originalPath), position);
				} catch (InterruptedException e) {
					e.printStackTrace();
					showImageLoadFailed();
				} catch (ExecutionException e) {
					e.printStackTrace();
					showImageLoadFailed();
				}
			}
		}).start();
	}

	/**
	 * loadGlidePath calls this from its worker thread, so the toast is posted to the UI thread.
	 */
	private void showImageLoadFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showLongToast(PublishShortEssayActivity.this, "图片加载失败");
			}
		});
	}

	/**
	 * Shows one cell per entry in mDraftContentList plus a trailing add cell. For example, 3
	 * pictures give 4 cells, with the add cell at position 3.
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {

		private LayoutInflater inflater; // 视图容器
		private int selectedPosition = -1;// 选中的位置
		private boolean shape;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		@Override
		public int getCount() {
			return mDraftContentList.size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses recycled rows through the ViewHolder stored in the view's tag.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.evaluate_grid_view_image_item, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image_image_of_album);
				holder.image_delete = (ImageView) convertView.findViewById(R.id.image_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Visibility is reset on every bind because a recycled row may have been hidden as the
			// cell at position mMaxCount.
			holder.image.setVisibility(View.VISIBLE);
			/**
			 * 如果是最后一个item和最大值，则不显示+号item
			 */
			if (position == mDraftContentList.size()) {
				holder.image_delete.setVisibility(View.GONE);
				Glide.with(ZinTaoApplication.getInstance().getAppContext())
						.load(R.mipmap.goods_evaluate_add_icon).placeholder(R.mipmap.default_avatar_icon)
						.error(R.mipmap.default_avatar_icon).fitCenter().dontAnimate().into(holder.image);
			} else {
				holder.image_delete.setVisibility(View.GONE);
				// Paths under the local or cache directory, and paths to files that exist, load as
				// they are. Anything else is treated as a server path and prefixed with
				// ImagePathConfig.Attachment, which is the form initEditData produces.
				if (mDraftContentList.get(position).getPic().contains(ImagePathConfig.LOCAL_PATH)
						|| mDraftContentList.get(position).getPic().contains(ImagePathConfig.CACHE_PATH)) {
					GlideImageLoader.loadAvatarImageWithString(PublishShortEssayActivity.this,
							mDraftContentList.get(position).getPic(), holder.image);
				} else {
					if (new File(mDraftContentList.get(position).getPic()).exists()) {
						GlideImageLoader.loadAvatarImageWithString(PublishShortEssayActivity.this,
								mDraftContentList.get(position).getPic(), holder.image);
					} else {
						GlideImageLoader.loadAvatarImageWithString(PublishShortEssayActivity.this,
								ImagePathConfig.Attachment + mDraftContentList.get(position).getPic(), holder.image);
					}
				}
			}
			// With 9 pictures the count is 10, and the add cell at position 9 is hidden, which
			// caps the grid at nine pictures.
			if (position == mMaxCount) {
				holder.image.setVisibility(View.GONE);
				holder.image_delete.setVisibility(View.GONE);
			}
			// The listener captures this bind's position. The add cell opens the picker with the
			// current count, and any other cell opens the edit or delete dialog.
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position == mDraftContentList.size()) {
						onAddAction(mDraftContentList.size());
					} else {
						clickImageCallBack(position);
					}
				}
			});
			holder.image_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imageSelectedItems.remove(position);
					mDraftContentList.remove(position);
					adapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView image_delete;
		}
	}

	public void onAddAction(int count) {
		Action<ArrayList<AlbumFile>> mAction = new Action<ArrayList<AlbumFile>>() {
			@Override
			public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
				switch (requestCode) {
					case 999: // 图片选择。
						mImageList.clear();
						for (int i = 0; i < result.size(); i++) {
							mImageList.add(result.get(i).getPath());
						}
						ArrayList<ImageItem> mSelectImagesList = ImageUtils.getImageItemListFromPath(mImageList);
						// New picks are appended after the pictures already shown, both here and
						// in initDataAlbum.
						imageSelectedItems.addAll(mSelectImagesList);
						initDataAlbum(mSelectImagesList);
						adapter.notifyDataSetChanged();
						break;
				}
			}
		};

		ImageMultipleWrapper imageMultipleWrapper = Album.image(this) // 多选模式。
				.multipleChoice();
		imageMultipleWrapper(imageMultipleWrapper, mAction, count);
	}

	private void imageMultipleWrapper(ImageMultipleWrapper imageMultipleWrapper, Action<ArrayList<AlbumFile>> mAction,
			int count) {
		// The picker allows 9 minus count more pictures. For example, with 4 shown the user may
		// pick up to 5.
		imageMultipleWrapper = imageMultipleWrapper.widget(PublishLongEssayActivity.getWidget(this))
				.requestCode(999).camera(true) // 有相机。
				.columnCount(3) // 列数。
				.selectCount(mMaxCount - count); // 选择数量。
		imageMultipleWrapper.onResult(mAction).onCancel(new Action<String>() {
			@Override
			public void onAction(int requestCode, @NonNull String result) {
				// Cancelling closes the screen when no album picture has been taken yet and no
				// picture is shown, for example on the picker that opens at once for a new essay.
				if (imageSelectedItems.size() == 0 && mDraftContentList.size() == 0) {
					finish();
				}
			}
		}).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Dispatches on the request code of the screen that answered. Category (1101) results are
		// passed on without checking resultCode.
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case 1101:// 获取分类的信息
				getAndSetCategoryData(intent);
				break;
			case 100:// 获取定位地址
				if (resultCode == 101) {
					String address = intent.getStringExtra("baidugps_address");
					if (address.isEmpty()) {
						addGps.setText("");
					} else {
						addGps.setText(address);
					}
				}
				break;
			case PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE:
				if (resultCode == PicturesConstant.RESULT_CODE_BREATY_PICTURE_COMPLETE) {
					// The edited picture replaces the entry at mCurrentPosition, and its tags are
					// converted to display coordinates.
					dealWithBeautyResultForImage(intent);
				}
				break;
			case 1001:// 获取长篇的图片编辑信息
				if (resultCode == 1002) {
					mDraftContentList.clear();
					// Replaces the whole picture list with the edited list returned under
					// ESSAY_EDIT_IMAGE when the result code is 1002.
					mDraftContentList.addAll((List) intent.getSerializableExtra("ESSAY_EDIT_IMAGE"));
					adapter.notifyDataSetChanged();
				}
				break;
			case 1108:// 来自话题
				if (resultCode == 1109) {
					getAndSetTopicData(intent);
				}
				break;
		}
	}

	/**
	 * Description: 获取和设置话题页面返回的数据<br/>
	 * 
	 * @param intent
	 */
	private void getAndSetTopicData(Intent intent) {
		// Replaces the topics with the returned list and rebuilds the chips, so removing a topic
		// in the picker removes it here too.
		mDraftTopicList = EditUtil.createDrafTopicList((List) intent.getSerializableExtra("topicBean"));
		initTopicLayout();
	}

	/**
	 * 初始化相册的数据
	 * 
	 * @param selectImagesList
	 */
	private void initDataAlbum(ArrayList<ImageItem> selectImagesList) {
		for (int i = 0; i < selectImagesList.size(); i++) {
			// Each new entry gets its own mutable tag list, because dealWithBeautyResultForImage
			// later clears it and adds to it in place.
			ArrayList<TagInfo> mList = new ArrayList<TagInfo>();
			ImageItem draftTopicInfo = selectImagesList.get(i);
			// This local content string holds the image path and hides the content EditText within
			// the loop.
			String content = draftTopicInfo.getImagePath();
			float width = draftTopicInfo.getResWidth();
			float height = draftTopicInfo.getResHeight();
			DraftContentInfo info = new DraftContentInfo();
			info.setType(2);
			info.setPic(content);
			info.setWidth(width);
			info.setHeight(height);
			info.setDegree(draftTopicInfo.getDegree());
			info.setTagInfos(mList);
			mDraftContentList.add(info);
		}
	}

	/**
	 * Description: 处理图片编辑后的结果<br/>
	 * 
	 * @param intent
	 */
	private void dealWithBeautyResultForImage(Intent intent) {
		// The entry is changed in place, so the grid and the next save see the edited picture
		// without copying the list.
		DraftContentInfo mDraftContentInfo = mDraftContentList.get(mCurrentPosition);

		ImageItem imageItem = (ImageItem) intent.getSerializableExtra("imageItemFromBeautifyImage");
		mDraftContentInfo.setWidth(imageItem.getResWidth());
		mDraftContentInfo.setHeight(imageItem.getResHeight());
		mDraftContentInfo.setPic(imageItem.getImagePath());
		mDraftContentInfo.setDegree(imageItem.getDegree());
		List<TagInfo> list = mDraftContentInfo.getTagInfos();
		// Tags are cleared and refilled in the existing list, so any other holder of this list
		// sees the new tags.
		list.clear();
		List<TagInfo> intentTagsList = (List<TagInfo>) intent.getSerializableExtra("tags");
		for (int i = 0; i < intentTagsList.size(); i++) {
			TagInfo info = intentTagsList.get(i);
			float xPos = info.getxPosition();
			float yPos = info.getyPosition();
			// width height 是pic 的width height
			info = ImageUtils.resCoordinate2Target(info, xPos, yPos, mDraftContentInfo.getWidth(),
					mDraftContentInfo.getHeight(),
					ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 20.0f),
					0.75f * (ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 20.0f)));
			list.add(info);
		}
	}

	/**
	 * 获取并设置分类的类目数据
	 * 
	 * @param intent
	 */
	private void getAndSetCategoryData(Intent intent) {
		// A null intent, as when the picker is left without a choice, changes nothing.
		if (intent != null) {
			CategoryName = intent.getStringExtra("category_name");// 获取是哪个分类
			// parseInt throws if category_id is missing or not numeric. The class id is stored
			// even when the name is empty.
			CategoryId = Integer.parseInt(intent.getStringExtra("category_id"));
			mDraftInfo.setClassId(CategoryId);
			if (!TextUtils.isEmpty(CategoryName)) {
				mDraftInfo.setCategory(CategoryName);
				mDraftCoverInfo.setCateName(CategoryName);
			}
			addClass.setBackgroundResource(R.drawable.shape_add_select);
			addClass.setText(CategoryName);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and goes to the same confirmation as the on-screen back button.
		// Other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		DialogUtils.showMaterialCommonDialog(this, getResources().getString(R.string.essay_exit),
				new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog materialDialog,
							@NonNull DialogAction dialogAction) {
						// Only the positive action closes the screen. Nothing is saved as a draft
						// on the way out.
						if (dialogAction == DialogAction.POSITIVE) {
							finish();
						}
					}
				});
	}
}
