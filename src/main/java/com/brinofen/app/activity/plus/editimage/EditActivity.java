/*
 * Runs the screen for composing a post draft: a cover, an ordered list of content rows (type 1
 * text, type 2 picture) and topic rows, shown in one ListView with the cover as header and the
 * topic and share controls as footers. requestRelativeDatas calls initData, which fills the cover
 * and lists from one of several intent sources, and only then builds the adapter over those lists.
 * Callbacks from the cover view and the adapter launch other activities under request codes.
 * onActivityResult sends each result to a helper that edits the lists or the cover and then
 * notifies the adapter or refreshes the cover view. Publish and preview both check category, title
 * and cover path, in that order, before going on.
 */
package com.brinofen.app.activity.plus.editimage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.category.CategorySelectActivity;
import com.brinofen.app.activity.display.topic.TopicSelectActivity;
import com.brinofen.app.activity.plus.picture.PicturesActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.adapter.plus.editimage.EditAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.bean.plus.draft.DraftInfo;
import com.brinofen.app.bean.plus.draft.DraftTopicInfo;
import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.picture.EditUtil;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.logic.plus.editimage.CoverItemView;
import com.brinofen.app.widget.logic.plus.pictures.GuideDialog;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditActivity extends BaseEditAndPreviewActivity implements
		CoverItemView.CallBackCoverImage, CallBackEditImage {

	/**
	 * Image views in the share footer; the toggle methods swap their drawables to show the on or
	 * off state.
	 */
	private ImageView mIvShare2Moments;
	private ImageView mIvShare2Weibo;
	private ImageView mIvAddTopic;

	/**
	 * Built in requestRelativeDatas over mDraftContentList and mDraftTopicList; every list edit
	 * below ends with notifyDataSetChanged on it.
	 */
	private EditAdapter mAdapter;
	private CoverItemView coverItemView;

	/**
	 * Picture and text rows below the cover; the draft-box path swaps this field for the parsed
	 * draft's list before the adapter is created.
	 */
	private List<DraftContentInfo> mDraftContentList = new ArrayList<DraftContentInfo>();
	private List<DraftTopicInfo> mDraftTopicList = new ArrayList<DraftTopicInfo>();

	/**
	 * Content-list index saved when a beautify, album or camera request starts, so the result can
	 * be placed at or after the same row.
	 */
	private int mCurrentPosition;
	/**
	 * Assigned only in isFirstFromTopicDetail; the guide dialog writes through it.
	 */
	private SharedPreferences mSpFile;
	/**
	 * Flipped by the share toggles, which add or remove the matching SHARE_MEDIA entry in the same
	 * step.
	 */
	private boolean isShare2Moments = true;
	private boolean isShare2Weibo = false;

	private ClickListener listener = new ClickListener();

	/**
	 * Filled from the category selection result in getAndSetCategoryData.
	 */
	private int CategoryId;
	private String CategoryName;

	@Override
	protected void initializeViews() {
		super.initializeViews();
	}

	/**
	 * coverItemView must exist before initData runs, because initData calls
	 * setDefaultCoverBackGround and refreshCover on it.
	 */
	@Override
	protected void inflaterHeaderView() {
		coverItemView = new CoverItemView(this, mDraftCoverInfo);
		coverItemView.setCoverImageCallBack(this);
		View coverView = coverItemView.getCoverView();
		// The header takes ListView position 0, so content rows start at position 1; the
		// long-click index maths depends on this.
		mListview.addHeaderView(coverView);
	}

	@Override
	protected void inflaterFooterView() {
		View addTopicView = View.inflate(this, R.layout.topicitem_edit, null);
		mIvAddTopic = (ImageView) addTopicView
				.findViewById(R.id.iv_addtopic);
		// Added first, so the topic adder sits directly after the adapter's rows and before the
		// share row.
		mListview.addFooterView(addTopicView);

		View shareView = View.inflate(this,
				R.layout.share2_moments_weibo_edit, null);

		mIvShare2Moments = (ImageView) shareView
				.findViewById(R.id.iv_share2moments_edit);
		mIvShare2Weibo = (ImageView) shareView
				.findViewById(R.id.iv_share2weibo_edit);
		// Added with isSelectable false, so the row itself does not take list clicks; only its two
		// image views respond.
		mListview.addFooterView(shareView, null, false);
	}

	@Override
	protected void requestRelativeDatas() {
		// initData must come first: the draft-box path replaces the list fields, and an adapter
		// built earlier would hold the old empty lists.
		initData();
		mAdapter = new EditAdapter(this, mDraftContentList, mDraftTopicList);
		mAdapter.setEditImageCallBack(this);
		mListview.setAdapter(mAdapter);
	}

	@Override
	protected void registerListener() {
		// Base listeners are registered before the footer and list listeners added here.
		super.registerListener();

		mIvShare2Moments.setOnClickListener(listener);
		mIvShare2Weibo.setOnClickListener(listener);
		mIvAddTopic.setOnClickListener(listener);
		mListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					// Only a touch scroll hides the keyboard and the adapter's popup; fling and
					// idle states are ignored.
					KeyBoardUtils.hideSoftKeyBoard(getWindow());
					mAdapter.hidePopWhenScroll();
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		// ListView positions run as header 0, content rows 1..n, topic rows n+1..n+m. The listener
		// returns true for every row, so a long press on any other row is also consumed and does
		// nothing.
		mListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Only topic rows (after header and content rows) can be deleted
				if (position > mDraftContentList.size()
						&& position <= mDraftContentList.size()
								+ mDraftTopicList.size()) {
					final MaterialDialog dialog = new MaterialDialog(
							EditActivity.this)
							.setTitle(
									getResources().getString(
											R.string.editimage_dialog_title))
							.setMessage(
									getResources()
											.getString(
													R.string.editimage_dialog_msg_delete_topic));
					dialog.setPositiveButton(
							getResources().getString(
									R.string.editimage_dialog_confirmed),
							new MaterialDialog.OnClickListener() {

								@Override
								public void onClick(MaterialDialog materialDialog) {
									// Converts a ListView position to a topic index: with 3
									// content rows, position 5 gives 5 - 1 - 3 = 1, the second
									// topic.
									mDraftTopicList.remove(position - 1
											- mDraftContentList.size());
									mAdapter.notifyDataSetChanged();
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				return true;
			}
		});
	}

	/**
	 * 处理跳转来的
	 */
	private void initData() {
		// A fresh DraftInfo for every source; the draft-box path replaces it with the parsed one.
		mDraftInfo = new DraftInfo();
		Intent intent = getIntent();
		flags = intent.getFlags();

		// The intent flags pick the source: 1 reads an "imageSelected" list, 2 a single
		// "imageFromCamera" item, 3 a saved Draft, 1112 topic extras; any other value leaves the
		// cover and lists empty.
		switch (flags) {
		case 1:
			initDataFromCustomAlbum(intent);
			break;
		case 2:
			initDataFromCustomCamera(intent);
			break;
		case 3:
			initDataFromDraftBox(intent);
			break;
		case 1112:
			initDataFromTopicDetail(intent);
			break;
		default:
			break;
		}

		/**
		 * 存数据
		 */
		mDraftInfo.setUserId(ZinTaoApplication.getUserId_2());
		// Runs for every source, so the user id, cover and lists are set on mDraftInfo even when
		// it came from parsed JSON.
		mDraftInfo.setDraftCoverInfo(mDraftCoverInfo);
		mDraftInfo.setDraftContentInfos(mDraftContentList);
		mDraftInfo.setDraftTopicInfos(mDraftTopicList);

		// The header was built from the cover as it stood before loading, so it has to be
		// refreshed with the loaded data.
		coverItemView.refreshCover(mDraftCoverInfo);
	}

	private void initDataFromTopicDetail(Intent intent) {
		// The guide is shown only while the preference still holds its default, then the dialog
		// stores false.
		if (isFirstFromTopicDetail()) {
			final GuideDialog guideDialog = new GuideDialog(this,
					R.drawable.edit_guide) {

				@Override
				public void setSharedPreferencesKey() {
					// Relies on mSpFile having been assigned by the isFirstFromTopicDetail call
					// just before.
					SharedPreferences.Editor editor = mSpFile.edit();
					editor.putBoolean("keyFirstFromTopicDetail",
							false);
					editor.commit();
				}
			};
			guideDialog.show();
		}
		// Starts with no cover picture and an empty tag list; the topic from extras "w" and
		// "topicDetailInfo" becomes the first topic row.
		coverItemView.setDefaultCoverBackGround();
		List<TagInfo> tags = new ArrayList<TagInfo>();
		mDraftCoverInfo.setDraftTagInfos(tags);
		String topicAttachUrl = intent.getStringExtra("w");
		TopicInfo topicInfo = (TopicInfo) intent
				.getSerializableExtra("topicDetailInfo");
		DraftTopicInfo draftTopic = EditUtil.createDrafTopicDatas(
				topicAttachUrl, topicInfo);
		mDraftTopicList.add(0, draftTopic);

	}

	/**
	 * Assigns mSpFile as a side effect; a missing key reads as true, so the guide shows until the
	 * dialog writes false.
	 */
	private boolean isFirstFromTopicDetail() {
		mSpFile = getSharedPreferences("configFile",
				MODE_PRIVATE);
		return mSpFile.getBoolean("keyFirstFromTopicDetail", true);
	}

	/**
	 * The first selected image becomes the cover and the rest become picture rows in selection
	 * order: images [A, B, C] give cover A and rows [B, C]. Each image gets its own new tag list,
	 * so tags are never shared between rows. The extra must be present; an empty list sets
	 * nothing.
	 */
	private void initDataFromCustomAlbum(Intent intent) {
		List<ImageItem> imageList = (List<ImageItem>) intent
				.getSerializableExtra("imageSelected");
		for (int i = 0; i < imageList.size(); i++) {
			List<TagInfo> tags = new ArrayList<TagInfo>();
			ImageItem imageItem = imageList.get(i);
			String path = imageItem.getImagePath();
			float resWidth = imageItem.getResWidth();
			float resHeight = imageItem.getResHeight();

			if (i == 0) {
				mDraftInfo.setCoverPath(path);
				mDraftCoverInfo.setPic(path);
				mDraftCoverInfo.setWidth(resWidth);
				mDraftCoverInfo.setHeight(resHeight);
				mDraftCoverInfo.setDesc("");
				mDraftCoverInfo.setDegree(imageItem.getDegree());
				mDraftCoverInfo.setDraftTagInfos(tags);
			} else {
				DraftContentInfo draftContentInfo = new DraftContentInfo();
				draftContentInfo.setType(2);
				draftContentInfo.setPic(path);
				draftContentInfo.setWidth(resWidth);
				draftContentInfo.setHeight(resHeight);
				draftContentInfo.setDegree(imageItem.getDegree());
				draftContentInfo.setTagInfos(tags);
				mDraftContentList.add(draftContentInfo);
			}
		}
	}

	private void initDataFromCustomCamera(Intent intent) {
		ImageItem imgItem = (ImageItem) intent
				.getSerializableExtra("imageFromCamera");
		// The received item is replaced by the one ImageUtils.getImageItemFromPath builds from its
		// path, and its width, height and degree are the ones used.
		imgItem = ImageUtils.getImageItemFromPath(imgItem.getImagePath());
		List<TagInfo> tagInfos = new ArrayList<TagInfo>();
		mDraftInfo.setCoverPath(imgItem.getImagePath());
		mDraftCoverInfo.setPic(imgItem.getImagePath());
		mDraftCoverInfo.setWidth(imgItem.getResWidth());
		mDraftCoverInfo.setHeight(imgItem.getResHeight());
		mDraftCoverInfo.setDesc("");
		mDraftCoverInfo.setDegree(imgItem.getDegree());
		mDraftCoverInfo.setDraftTagInfos(tagInfos);
	}

	private void initDataFromDraftBox(Intent intent) {
		mDraft = (Draft) intent.getSerializableExtra("draft");
		// Without a "draft" extra nothing changes and the new empty DraftInfo and lists from
		// initData stay.
		if (null != mDraft) {
			String jsonData = mDraft.getDraftJsonData();
			Gson gson = new Gson();
			// The parsed object's cover and lists replace the activity's fields, so every later
			// edit works on the draft's own data.
			mDraftInfo = gson.fromJson(jsonData, DraftInfo.class);
			mDraftCoverInfo = mDraftInfo.getDraftCoverInfo();
			mDraftContentList = mDraftInfo.getDraftContentInfos();
			mDraftTopicList = mDraftInfo.getDraftTopicInfos();
		}
	}

	/**
	 * 美化封面
	 */
	@Override
	public void callBackBeautifyCoverImage() {

		// Only a null picture blocks beautifying; in that case a toast appears and nothing is
		// launched.
		if (null == (mDraftCoverInfo.getPic())) {
			ToastUtils.showShortToast(this,
					getResources()
							.getString(R.string.editimage_upload_cover));
		} else {
			Intent startBeautifyCover = new Intent(EditActivity.this,
					PicturesActivity.class);
			startBeautifyCover.putExtra("isCover", true);
			ImageItem imageItem = new ImageItem();
			imageItem.setImagePath(mDraftCoverInfo.getPic());
			imageItem.setResWidth(mDraftCoverInfo.getWidth());
			imageItem.setResHeight(mDraftCoverInfo.getHeight());
			imageItem.setDegree(mDraftCoverInfo.getDegree());
			// The image and its current tags go out together; the edited result comes back under
			// REQUEST_CODE_FOR_BEAUTY_COVER.
			startBeautifyCover.putExtra("imageItem", imageItem);
			startBeautifyCover.putExtra("tags",
					(Serializable) (mDraftCoverInfo.getDraftTagInfos()));
			startActivityForResult(startBeautifyCover,
					PicturesConstant.REQUEST_CODE_FOR_BEAUTY_COVER);
		}

	}

	/**
	 * 照相机换封面
	 */
	@Override
	public void callBackChangeCoverFromCamera() {
		// Request code 999 sends the result to dealWithChangeCover, which replaces the cover
		// picture.
		EditUtil.startCustomCamera(this, 999);
	}

	/**
	 * 相册换封面
	 */
	@Override
	public void callBackChangeCoverFromAlbum() {
		// The album is limited to one image; dealWithChangeCover takes item 0 of the result.
		EditUtil.startCustomAlbum(
				EditActivity.this,
				PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM_FOR_COVER,
				1);
	}

	/**
	 * 封面添加文字
	 */
	@Override
	public void callBackAddTextFromCover() {
		DraftContentInfo itemInfo = new DraftContentInfo();
		itemInfo.setType(1);
		// Index 0 puts the new text row directly under the cover header.
		mDraftContentList.add(0, itemInfo);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 添加相册图片
	 */
	@Override
	public void callBackAddPicFromCover() {
		// The limit is 10 minus the pictures already in the draft: with 4 pictures, up to 6 more
		// can be picked; the results go to the top of the list.
		EditUtil.startCustomAlbum(this,
				PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM_EDITIMAGE_HEADER_PLUSSIGN,
				10 - EditUtil.getPicItemCount(mDraftInfo));
	}

	/**
	 * 拍照添加图片
	 */
	@Override
	public void callBackTakePicFromCover() {
		// Request code 997 makes dealWithTakePicFromPlus insert the photo at index 0.
		EditUtil.startCustomCamera(this,
				997);
	}

	/**
	 * 跳转到类目选择
	 */
	@Override
	public void callBackChooseCategory() {
		Intent mIntentCategory = new Intent(EditActivity.this,
				CategorySelectActivity.class);
		// Result 1101 is handled without a result-code check, so any returned data is read as a
		// category.
		startActivityForResult(mIntentCategory,
				1101);
	}

	@Override
	public void callBackInputContent(String content, int type) {
		// Type 0 is the title and also sets the cover's share title; type 1 is the cover
		// description; other types are ignored.
		if (type == 0) {
			mDraftInfo.setTitle(content);
			mDraftCoverInfo.setShareTitle(content);
		} else if (type == 1) {
			mDraftCoverInfo.setDesc(content);
		}
	}

	@Override
	public void clickPublish() {
		if(KeyBoardUtils.isKeybordOpen()){
			KeyBoardUtils.hideSoftKeyBoard(getWindow());
		}
		
		// Set before validation, so it stays true even when a dialog below stops the publish.
		isClickPublish = true;
		if (TextUtils.isEmpty(mDraftInfo.getCategory())) {
			EditUtil.showConfirmedDialog(
							EditActivity.this,
							getResources()
									.getString(
											R.string.editimage_dialog_tip_category_not_null),
							new MyDialogCategoryListener());
		} else if (TextUtils.isEmpty(mDraftInfo.getTitle())) {
			EditUtil.showConfirmedDialog(
							EditActivity.this,
							getResources()
									.getString(
											R.string.editimage_dialog_tip_title_not_null),
							new MyDialogTitleListner());
		} else if (TextUtils.isEmpty((mDraftInfo.getCoverPath()))) {
			EditUtil.showConfirmedDialog(
							EditActivity.this,
							getResources().getString(
									R.string.editimage_upload_cover),
							null);
		} else if(mDraftCoverInfo.getWidth()==mDraftCoverInfo.getHeight()){
		    EditUtil.resetWidthAndHeightForSamSung(mDraftInfo);
		    saveToDraftBox();
			EditUtil.publishEssay(EditActivity.this, mDraftInfo, false, "0");
			// The publish view is disabled only once a publish starts; a validation dialog leaves
			// it enabled.
			mTvPublish.setEnabled(false);
			forward2TabMain();
		}else{
			// Non-square cover is cropped off the UI thread before publishing
			mTvPublish.setEnabled(false);
			// The view is disabled first, so a second tap cannot start another crop while this
			// task runs.
			ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
				
				@Override
				public void run() {
					// mDraftInfo is changed on a pool thread; saving, publishing and leaving the
					// screen are posted back to the main thread after the crop finishes.
					EditUtil.getSquareCover(mDraftInfo, EditActivity.this);
					EditUtil.resetWidthAndHeightForSamSung(mDraftInfo);
					runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            saveToDraftBox();
                            EditUtil.publishEssay(EditActivity.this, mDraftInfo, false, "0");
                            mTvPublish.setEnabled(false);
                            forward2TabMain();
                        }
                    });
				}
			});
		}
	}
	@Override
	protected boolean isShowEditPage() {
		return true;
	}

	@Override
	public void clickPreview() {
		// Same checks and dialogs as clickPublish, without the keyboard handling or the
		// isClickPublish flag.
		if (TextUtils.isEmpty(mDraftInfo.getCategory())) {
			EditUtil.showConfirmedDialog(
							EditActivity.this,
							getResources()
									.getString(
											R.string.editimage_dialog_tip_category_not_null),
							new MyDialogCategoryListener());
		} else if (TextUtils.isEmpty((mDraftInfo.getTitle()))) {
			EditUtil.showConfirmedDialog(
							EditActivity.this,
							getResources()
									.getString(
											R.string.editimage_dialog_tip_title_not_null),
							new MyDialogTitleListner());
		} else if (TextUtils.isEmpty((mDraftInfo.getCoverPath()))) {
			EditUtil.showConfirmedDialog(
							EditActivity.this,
							getResources().getString(
									R.string.editimage_upload_cover),
							null);
		} else {
			// The draft goes to PreActivity under request code 1110; a 1111 result there triggers
			// clickPublish in onActivityResult.
			EditUtil.resetWidthAndHeightForSamSung(mDraftInfo);
            Intent previewIntent = new Intent(EditActivity.this,
                    PreActivity.class);
            previewIntent.putExtra("draftInfo", mDraftInfo);
            startActivityForResult(previewIntent, 1110);

		}
	}

	@Override
	protected boolean isShowPreviewPage() {
		return false;
	}

	/**
	 * 美化图片
	 */
	@Override
	public void callBackBeautifyImage(int position) {
		// position is a content-list index, not a ListView position; dealWithBeautyResultForImage
		// writes back to this row.
		mCurrentPosition = position;
		DraftContentInfo contentInfo = mDraftContentList.get(position);
		Intent startBeautifyIntent = new Intent(EditActivity.this,
				PicturesActivity.class);
		startBeautifyIntent.putExtra("isCover", false);
		ImageItem imageItem = new ImageItem();
		imageItem.setImagePath(contentInfo.getPic());
		imageItem.setResWidth(contentInfo.getWidth());
		imageItem.setResHeight(contentInfo.getHeight());
		imageItem.setDegree(contentInfo.getDegree());
		startBeautifyIntent.putExtra("imageItem", imageItem);
		startBeautifyIntent.putExtra("tags",
				(Serializable) (contentInfo.getTagInfos()));
		startActivityForResult(startBeautifyIntent,
				PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE);
	}

	/**
	 * 添加文字
	 */
	@Override
	public void callBackAddText(int position) {
		DraftContentInfo itemInfo = new DraftContentInfo();
		itemInfo.setType(1);
		// The new text row goes directly after the row whose control was used.
		mDraftContentList.add(position + 1, itemInfo);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 添加图片
	 */
	@Override
	public void callBackAddPicFromAlbum(int position) {
		// Album results for this request are inserted after this row; the limit is worked out as
		// in callBackAddPicFromCover.
		mCurrentPosition = position;
		EditUtil.startCustomAlbum(this,
				PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM,
				10 - EditUtil.getPicItemCount(mDraftInfo));
	}

	/**
	 * 添加图片
	 */
	@Override
	public void callBackAddPicFromCamera(int position) {
		mCurrentPosition = position;
		EditUtil.startCustomCamera(EditActivity.this,
				998);
	}

	/**
	 * 删除item
	 */
	@Override
	public void callBackDeleteItem(int position) {

		// Removes by content-list index; the topic rows are left alone.
		mDraftContentList.remove(position);
		mAdapter.notifyDataSetChanged();
	}

	class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// One listener serves all three footer views and dispatches on the view id.
			switch (v.getId()) {
			case R.id.iv_share2moments_edit:
				share2MomentsAfterPublish();
				break;
			case R.id.iv_share2weibo_edit:
				share2WeiboAfterPublish();
				break;
			case R.id.iv_addtopic:
				clickAddTopic();
				break;
			default:
				break;
			}
		}
	}

	class MyDialogCategoryListener implements MaterialDialog.OnClickListener {
		@Override
		public void onClick(MaterialDialog materialDialog) {
			// Opens category selection and scrolls to the top, where the cover header shows the
			// category.
			callBackChooseCategory();
			mListview.smoothScrollToPosition(0);
			materialDialog.dismiss();
		}

	}

	class MyDialogTitleListner implements MaterialDialog.OnClickListener {

		@Override
		public void onClick(MaterialDialog materialDialog) {
			// Puts focus on the title field in the cover header, then scrolls it into view.
			coverItemView.focusOnTitle();
			mListview.smoothScrollToPosition(0);
			materialDialog.dismiss();
		}
	}

	private void clickAddTopic() {
		// At most three topics: with three rows already present, a dialog appears instead of the
		// selection screen.
		if(mDraftTopicList.size()<3){
			Intent intent = new Intent(EditActivity.this,
					TopicSelectActivity.class);
			startActivityForResult(intent, 1108);
		}else{
			EditUtil.showConfirmedDialog(this,
					getResources().getString(R.string.editimage_dialog_tip_max_topic), null);
		}
	}

	private void share2WeiboAfterPublish() {
		// Each tap swaps the drawable, the flag and the SHARE_MEDIA entry together.
		if (isShare2Weibo) {
			mIvShare2Weibo.setImageResource(R.drawable.iv_share2weibo_edit);
			isShare2Weibo = false;
			shareMeadiaList.remove(SHARE_MEDIA.SINA);
		} else {
			mIvShare2Weibo
					.setImageResource(R.drawable.iv_share2weibo_edit_press);
			isShare2Weibo = true;
			shareMeadiaList.add(SHARE_MEDIA.SINA);
		}

	}

	private void share2MomentsAfterPublish() {
		if (isShare2Moments) {
			mIvShare2Moments
					.setImageResource(R.drawable.iv_share2moments_edit);
			isShare2Moments = false;
			shareMeadiaList.remove(SHARE_MEDIA.WEIXIN_CIRCLE);
		} else {
			mIvShare2Moments
					.setImageResource(R.drawable.iv_share2moments_edit_press);
			isShare2Moments = true;
			shareMeadiaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Checked before the null test on data, so a preview result with no data can still trigger
		// publishing; the isEnabled check stops a second publish once one has started.
		if(requestCode==1110){
			if(resultCode==1111 && mTvPublish.isEnabled()){
				clickPublish();
			}
		}
		
		// Every other result needs data; the camera codes 997, 998 and 999 compare against
		// RESULT_OK, while the album and beautify codes use PicturesConstant's result codes.
		if (data != null) {
			switch (requestCode) {
			case PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM_EDITIMAGE_HEADER_PLUSSIGN:
				if (resultCode == PicturesConstant.RESULT_CODE_FOR_PHOTO_ALBUM_OK) {
					dealWithAddAlbumPicsFromPlus(requestCode, data);
				}
				break;

			case PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM:
				if (resultCode == PicturesConstant.RESULT_CODE_FOR_PHOTO_ALBUM_OK) {
					dealWithAddAlbumPicsFromPlus(requestCode, data);
				}
				break;

			case PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM_FOR_COVER:
				if (resultCode == PicturesConstant.RESULT_CODE_FOR_PHOTO_ALBUM_OK) {
					dealWithChangeCover(requestCode, data);
				}
				break;
			case 997:
				if (resultCode == RESULT_OK) {
					dealWithTakePicFromPlus(requestCode, data);
				}
				break;

			case 998:
				if (resultCode == RESULT_OK) {
					dealWithTakePicFromPlus(requestCode, data);
				}
				break;

			case 999:
				if (resultCode == RESULT_OK) {
					dealWithChangeCover(requestCode, data);
				}
				break;

			case PicturesConstant.REQUEST_CODE_FOR_BEAUTY_COVER:
				if (resultCode == PicturesConstant.RESULT_CODE_BREATY_PICTURE_COMPLETE) {
					dealWithBeautyResultForCover(data);
				}
				break;

			case PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE:
				if (resultCode == PicturesConstant.RESULT_CODE_BREATY_PICTURE_COMPLETE) {
					dealWithBeautyResultForImage(data);
				}
				break;

			case 1101:
				getAndSetCategoryData(data);
				break;
			case 1108:
				if (resultCode == 1109) {
					getAndSetTopicData(data);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The camera path rebuilds the item from its path; the album path takes the first selected
	 * item. Any other request code leaves coverImage null, so only these two codes may be passed.
	 */
	private void dealWithChangeCover(int requestCode, Intent data) {
		ImageItem coverImage = null;
		if (requestCode == 999) {
			coverImage = (ImageItem) data
					.getSerializableExtra("imageFromCamera");
			coverImage = ImageUtils.getImageItemFromPath(coverImage
					.getImagePath());
		} else if (requestCode == PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM_FOR_COVER) {
			List<ImageItem> albumItems = (List<ImageItem>) data
					.getSerializableExtra("imageSelected");
			coverImage = albumItems.get(0);
		}

		mDraftInfo.setCoverPath(coverImage.getImagePath());
		mDraftCoverInfo.setPic(coverImage.getImagePath());
		mDraftCoverInfo.setWidth(coverImage.getResWidth());
		mDraftCoverInfo.setHeight(coverImage.getResHeight());
		mDraftCoverInfo.setDegree(coverImage.getDegree());
		// The old tags belong to the replaced picture, so the cover's tag list is emptied in
		// place.
		mDraftCoverInfo.getDraftTagInfos().clear();
		coverItemView.refreshCover(mDraftCoverInfo);

	}

	private void dealWithAddAlbumPicsFromPlus(int requestCode, Intent data) {
		List<ImageItem> albumItems = (List<ImageItem>) data
				.getSerializableExtra("imageSelected");
		// Goes backwards so that inserting each item at the same index keeps the selection order:
		// with [A, B, C] and mCurrentPosition 2, C, then B, then A go into index 3, leaving rows
		// 3, 4, 5 as A, B, C.
		for (int i = albumItems.size() - 1; i >= 0; i--) {
			List<TagInfo> tags = new ArrayList<TagInfo>();
			DraftContentInfo draftContentInfo = new DraftContentInfo();
			ImageItem imageItem = albumItems.get(i);
			String path = imageItem.getImagePath();
			draftContentInfo.setType(2);
			draftContentInfo.setPic(path);
			draftContentInfo.setWidth(imageItem.getResWidth());
			draftContentInfo.setHeight(imageItem.getResHeight());
			draftContentInfo.setDegree(imageItem.getDegree());
			draftContentInfo.setTagInfos(tags);
			if (requestCode == PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM_EDITIMAGE_HEADER_PLUSSIGN) {
				mDraftContentList.add(0, draftContentInfo);
			} else if (requestCode == PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM) {
				mDraftContentList.add(mCurrentPosition + 1, draftContentInfo);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void dealWithTakePicFromPlus(int requestCode, Intent data) {
		ImageItem imageInfo = (ImageItem) data
				.getSerializableExtra("imageFromCamera");
		imageInfo = ImageUtils.getImageItemFromPath(imageInfo.getImagePath());
		List<TagInfo> tagInfos = new ArrayList<TagInfo>();
		DraftContentInfo contentInfo = new DraftContentInfo();
		contentInfo.setType(2);
		contentInfo.setPic(imageInfo.getImagePath());
		contentInfo.setWidth(imageInfo.getResWidth());
		contentInfo.setHeight(imageInfo.getResHeight());
		contentInfo.setDegree(imageInfo.getDegree());
		contentInfo.setTagInfos(tagInfos);
		// The count is checked after the row is built; at 10 pictures a toast appears and the
		// photo is dropped.
		if (EditUtil.getPicItemCount(mDraftInfo) == 10) {
			ToastUtils.showLongToast(EditActivity.this, getResources()
					.getString(R.string.editimage_pic_limit_tip));
		} else {
			if (requestCode == 997) {
				mDraftContentList.add(0, contentInfo);
			} else if (requestCode == 998) {
				// 998 places the photo after the row saved in callBackAddPicFromCamera; 997 places
				// it at the top.
				mDraftContentList.add(mCurrentPosition + 1, contentInfo);
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	private void getAndSetTopicData(Intent data) {
		String topicAttachUrl = data.getStringExtra("w");
		TopicInfo topicInfo = (TopicInfo) data
				.getSerializableExtra("topicBean");
		DraftTopicInfo draftTopic = EditUtil.createDrafTopicDatas(
				topicAttachUrl, topicInfo);
		// EditUtil.deleteExistTopic runs on the list before the new topic goes in at index 0, so
		// topics stay newest first. This path does not recheck the three-topic limit, which
		// clickAddTopic applies before launching.
		EditUtil.deleteExistTopic(mDraftTopicList, draftTopic);
		mDraftTopicList.add(0, draftTopic);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 处理美化图片之后返回的数据
	 */
	@SuppressWarnings("unchecked")
	private void dealWithBeautyResultForImage(Intent data) {
		// Depends on mCurrentPosition still pointing to the row that was beautified; the list must
		// not change while the editor is open.
		DraftContentInfo info = mDraftContentList.get(mCurrentPosition);
		ImageItem imageItem = (ImageItem) data
				.getSerializableExtra("imageItemFromBeautifyImage");

		info.setWidth(imageItem.getResWidth());
		info.setHeight(imageItem.getResHeight());
		info.setPic(imageItem.getImagePath());
		info.setDegree(imageItem.getDegree());

		List<TagInfo> tagInfos2Taget = info.getTagInfos();
		// The row's own tag list is cleared and refilled rather than replaced.
		tagInfos2Taget.clear();
		List<TagInfo> tagList = (List<TagInfo>) data
				.getSerializableExtra("tags");
		for (int i = 0; i < tagList.size(); i++) {
			TagInfo tagInfo = tagList.get(i);
			// Each tag's position is mapped from the image size to a display box that is the
			// screen width minus 20dp wide and 0.75 of that tall: a 1080px screen at density 3
			// gives 1020 x 765.
			tagInfo = ImageUtils.resCoordinate2Target(
					tagInfo,tagInfo.getxPosition(),tagInfo.getyPosition(),
					info.getWidth(),info.getHeight(),
					ScreenUtils.getScreenWidth(this)- DensityUtils.dp2px(this, 20),
					(ScreenUtils.getScreenWidth(this)- DensityUtils.dp2px(this, 20))*0.75f);
			tagInfos2Taget.add(tagInfo);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 处理封面图片 美化图片之后返回的数据
	 */
	@SuppressWarnings("unchecked")
	private void dealWithBeautyResultForCover(Intent data) {
		ImageItem imageItem = (ImageItem) data
				.getSerializableExtra("imageItemFromBeautifyImage");
		mDraftCoverInfo.setPic(imageItem.getImagePath());
		mDraftCoverInfo.setWidth(imageItem.getResWidth());
		mDraftCoverInfo.setHeight(imageItem.getResHeight());
		mDraftCoverInfo.setDegree(imageItem.getDegree());

		// Works the same way as the content-row version, but on the cover's tag list, and
		// refreshes the cover view.
		List<TagInfo> tagInfos2Taget = mDraftCoverInfo.getDraftTagInfos();
		tagInfos2Taget.clear();
		List<TagInfo> tagList = (List<TagInfo>) data
				.getSerializableExtra("tags");
		for (int i = 0; i < tagList.size(); i++) {
			TagInfo tagInfo = tagList.get(i);
			tagInfo = ImageUtils.resCoordinate2Target(
					tagInfo,tagInfo.getxPosition(),tagInfo.getyPosition(),
					mDraftCoverInfo.getWidth(),mDraftCoverInfo.getHeight(),
					ScreenUtils.getScreenWidth(this)- DensityUtils.dp2px(this, 20),
					(ScreenUtils.getScreenWidth(this)- DensityUtils.dp2px(this, 20))*0.75f);
			tagInfos2Taget.add(tagInfo);
		}
		coverItemView.refreshCover(mDraftCoverInfo);
	}

	private void getAndSetCategoryData(Intent data) {
		CategoryName = data.getStringExtra("category_name");
		// The id is always parsed and set, and a non-numeric string throws NumberFormatException;
		// the name is applied only when it is not empty.
		CategoryId = Integer.parseInt(data.getStringExtra("category_id"));
		mDraftInfo.setClassId(CategoryId);
		if (!TextUtils.isEmpty((CategoryName))) {
			mDraftInfo.setCategory(CategoryName);
			mDraftCoverInfo.setCateName(CategoryName);
		}
		coverItemView.refreshCover(mDraftCoverInfo);
	}



	/**
	 * Empty override; nothing is cancelled here.
	 */
	@Override
	protected void clearRequestTask() {
		
	}

}
