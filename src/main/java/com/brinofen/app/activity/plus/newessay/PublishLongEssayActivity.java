/*
 * Runs a screen for composing a long post as an ordered list of DraftContentInfo entries, shown by
 * EditLongEassyAdapter in a ListView whose footer holds the category, location, topic and
 * share-platform controls. Each adapter callback stores the touched row in mCurrentPosition before
 * it opens a dialog, the album picker or another screen. The result comes back through an album
 * action or onActivityResult and is applied at that same position, usually as a pair: an image or
 * goods entry followed by an empty text entry. Entry 0 is the cover image and entry 1 is its text.
 * Publishing checks the title, category and entry count, folds the list into mDraftInfo, writes it
 * to the local draft store through setDraftBean, hands it to EditUtil.publishEssay and moves to
 * TabMainActivity.
 */
package com.brinofen.app.activity.plus.newessay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.cargo.CargoSearchActivity;
import com.brinofen.app.activity.community.activity.edit.EssayEidtImageActivity;
import com.brinofen.app.activity.community.activity.topic.SelectTopicActivity;
import com.brinofen.app.activity.display.category.CategorySelectActivity;
import com.brinofen.app.activity.plus.editimage.CallBackEditImageText;
import com.brinofen.app.activity.plus.picture.PicturesActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.adapter.plus.editimage.EditLongEassyAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.display.TagInfo;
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
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.picture.EditUtil;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.manager.help.aliyun.UploadFileManager;
import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;
import com.brinofen.app.view.FlowLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.logic.display.BottomShareLayout;
import com.brinofen.app.widget.logic.plus.editimage.BaseDialog;
import com.brinofen.app.widget.logic.plus.editimage.EditDeleteDialog;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements CallBackEditImageText so the adapter reports clicks on image, text, goods and title
 * rows back here, and View.OnClickListener for the footer rows and the text-dialog buttons.
 */
public class PublishLongEssayActivity extends BaseActivity implements View.OnClickListener, CallBackEditImageText {

	@BindView(R.id.back_key)
	ImageButton backKey;
	@BindView(R.id.essay_listview)
	ListView essayListview;
	@BindView(R.id.save_draft)
	Button mSaveDraft;
	@BindView(R.id.publish)
	Button publish;

	private TextView mAddClass,mAddGps,mTopicTitle;
 
    /**
     * Total image cap for the album picker; onAddAction asks for mMaxCount minus its argument, so
     * with 30 images already picked up to 70 more can be chosen.
     */
    private int mMaxCount = 100;
    
	/**
	 * Scratch list of paths, cleared and refilled from each album result before it is turned into
	 * ImageItems.
	 */
	ArrayList<String> mImageList = new ArrayList<String>();
	/**
	 * Grows with every image picked through onAddAction; its size is passed as the already-picked
	 * count when adding more, and while it is empty a cancelled picker closes the screen.
	 */
	List<ImageItem> imageSelectedItems = new ArrayList<ImageItem>();
	
	private JSONArray imageUrlsArray = new JSONArray();
	
	/** 草稿箱对象 */
	protected Draft mDraft;
	
	/**
	 * Id of the draft last written by saveToDraftBox, handed to UploadFileManager in
	 * forward2TabMain.
	 */
	protected String draftId;
	/** 草稿箱的info数据bean */
	protected DraftInfo mDraftInfo = new DraftInfo();
	/** 草稿箱的coverinfo数据bean */
	protected DraftCoverInfo mDraftCoverInfo = new DraftCoverInfo();
	
	/** 用户选择的分享平台媒体集合 */
	protected List<SHARE_MEDIA> shareMeadiaList = new ArrayList<SHARE_MEDIA>();
	
	private BottomShareLayout mShareLayout;
	
	/** 当前的草稿数据list */
	private List<DraftContentInfo> mDraftContentList = new ArrayList<DraftContentInfo>();
	
	/** 当前的话题数据list */
	private List<DraftTopicInfo> mDraftTopicList = new ArrayList<DraftTopicInfo>();
	
	private FlowLayout  mTopicLayout;
	
	/**
	 * Index of the entry the user last acted on; it stays -1 until a row is clicked, so the first
	 * album pick inserts its pair starting at index 0.
	 */
	private int mCurrentPosition =-1;
	
	private EditLongEassyAdapter mEditAdapter;
	
	@Override
	protected void clearRequestTask() {
		
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_publish_long_essay;
	}

	@Override
	protected void initializeViews() {
		ButterKnife.bind(this);
		
		View view = LayoutInflater.from(this).inflate(R.layout.edit_essay_footview, null);
		mAddClass = (TextView) view.findViewById(R.id.add_class);
		
		mTopicLayout = (FlowLayout) view.findViewById(R.id.topic_layout);
		
		mAddGps = (TextView) view.findViewById(R.id.add_gps);
		mTopicTitle = (TextView) view.findViewById(R.id.topic_title);
		mShareLayout = (BottomShareLayout) view.findViewById(R.id.bottom_share_layout);
		
		essayListview.addFooterView(view);
		
		mAddClass.setOnClickListener(this);
		mAddGps.setOnClickListener(this);
		mTopicTitle.setOnClickListener(this);
		
	}

	@Override
	protected void requestRelativeDatas() {
		
		// The adapter is built over mDraftContentList itself, so every change to that list must be
		// followed by notifyDataSetChanged.
		mEditAdapter = new EditLongEassyAdapter(this, mDraftContentList, this);
		essayListview.setAdapter(mEditAdapter);
		// Opens the album picker at once; since mCurrentPosition is still -1, the first image
		// lands at index 0 and becomes the cover.
		onAddAction(0);
		
		// With no topics chosen yet this draws only the add-topic chip.
		initTopicLayout();
	}
	
	/**
	 * finalInitDraftInfo:数据发表前的数据整理:
	 */
	private void finalInitDraftInfo() {
		mDraftInfo.setUserId(ZinTaoApplication.getUserId_2());
		List<DraftContentInfo> contentList = new ArrayList<>(mDraftContentList);
		// Entry 0 is read as the cover image and entry 1 as its text. Both are copied into the
		// cover info and then removed from a copy, so the copy holds only the body while
		// mDraftContentList stays as shown.
		if (mDraftContentList.size()>1) {
			mDraftCoverInfo.setDesc((mDraftContentList.get(1)).getText().toString());
			mDraftInfo.setCoverPath((mDraftContentList.get(0)).getPic());
			mDraftCoverInfo.setPic((mDraftContentList.get((0))).getPic());
			mDraftCoverInfo.setWidth((mDraftContentList.get(0)).getWidth());
			mDraftCoverInfo.setHeight((mDraftContentList.get(0)).getHeight());
			mDraftCoverInfo.setDegree((mDraftContentList.get(0)).getDegree());
			mDraftCoverInfo.setDraftTagInfos((mDraftContentList.get(0)).getTagInfos());
			mDraftCoverInfo.setShareTitle(mEditAdapter.getTitleData());
			mDraftInfo.setTitle(mEditAdapter.getTitleData());
			contentList.remove(0);
			contentList.remove(0);
		}
		mDraftInfo.setShare_type("1");
		mDraftInfo.setDraftContentInfos(contentList);
		mDraftInfo.setDraftTopicInfos(mDraftTopicList);
		mDraftInfo.setDraftCoverInfo(mDraftCoverInfo);
		// Location and share platforms are filled only here, not in SaveDraftInfo, so a plain
		// draft save leaves them as they were.
		mDraftInfo.setLocation(mAddGps.getText().toString());
		shareMeadiaList = mShareLayout.getShareData();
	}
    
	/**
	 * 保存草稿信息
	 */
	private void SaveDraftInfo() {
		
		// Copy of the live list so the removals below do not change what the adapter shows; the
		// cover fields are taken from entries 0 and 1 the same way finalInitDraftInfo does.
		List<DraftContentInfo> DraftContentList = new ArrayList<>();
		
		DraftContentList.clear();
		for (int i = 0; i < mDraftContentList.size(); i++) {
			DraftContentList.add(mDraftContentList.get(i));
		}
		mDraftInfo.setUserId(ZinTaoApplication.getUserId_2());
		if (DraftContentList.size()>1) {
			mDraftCoverInfo.setDesc((DraftContentList.get(1)).getText().toString());
			mDraftInfo.setCoverPath((DraftContentList.get(0)).getPic());
			mDraftCoverInfo.setPic((DraftContentList.get((0))).getPic());
			mDraftCoverInfo.setWidth((DraftContentList.get(0)).getWidth());
			mDraftCoverInfo.setHeight((DraftContentList.get(0)).getHeight());
			mDraftCoverInfo.setDegree((DraftContentList.get(0)).getDegree());
			mDraftCoverInfo.setDraftTagInfos((DraftContentList.get(0)).getTagInfos());
			mDraftCoverInfo.setShareTitle(mEditAdapter.getTitleData());
			mDraftInfo.setTitle(mEditAdapter.getTitleData());
		}
		// Drops the cover image and its text from the copy, so the saved body starts at the third
		// entry; with exactly two entries the body is empty.
		DraftContentList.remove(0);
		DraftContentList.remove(0);
		
		mDraftInfo.setShare_type("1");
		mDraftInfo.setDraftContentInfos(DraftContentList);
		mDraftInfo.setDraftTopicInfos(mDraftTopicList);
		mDraftInfo.setDraftCoverInfo(mDraftCoverInfo);
		
	}

	/**
	 * 打开图片美化页面编辑指定位置的图片
	 */
	public void fixContentBeautifyImage(int position) {
		// Expects an image entry; its path, size, rotation and tags go to PicturesActivity, and
		// the result is applied at mCurrentPosition, which callBackClickImage set to this same
		// position.
		DraftContentInfo contentBean = mDraftContentList.get(position);
		Intent intent = new Intent(PublishLongEssayActivity.this, PicturesActivity.class);
		intent.putExtra("isCover", false);
		ImageItem imageItem = new ImageItem();
		imageItem.setImagePath(contentBean.getPic());
		imageItem.setResWidth(contentBean.getWidth());
		imageItem.setResHeight(contentBean.getHeight());
		imageItem.setDegree(contentBean.getDegree());
		intent.putExtra("imageItem", imageItem);
		// The tag list is put in as a Serializable extra, so the picture screen works on a
		// serialized copy of the tags.
		intent.putExtra("tags", (Serializable) contentBean.getTagInfos());
		Logger.e("fixContentB>>>>" + contentBean.getTagInfos().toString());
		startActivityForResult(intent, PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE);
	}

	/**
     * 发表或保存草稿
     */
	@OnClick({R.id.publish, R.id.save_draft})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.publish:
			publishEssay();
			break;
		case R.id.save_draft:
			// SaveDraftInfo runs first so that saveToDraftBox serializes a freshly built
			// mDraftInfo.
			SaveDraftInfo();
			saveToDraftBox();
			break;
		}
	}
	
	private void publishEssay(){
		// Checks run in order (title, category, entry count); each failure shows a dialog and
		// returns before anything is saved or sent.
		if (TextUtils.isEmpty(mEditAdapter.getTitleData())) {
			EditUtil.showConfirmedDialog(this, getResources().getString(R.string.editimage_dialog_tip_title_not_null), new MaterialDialog.OnClickListener() {
				@Override
				public void onClick(MaterialDialog dialog) {
					dialog.dismiss();
				}
			});
			return;
		}
		
		if (TextUtils.isEmpty(mDraftInfo.getCategory())) {
			EditUtil.showConfirmedDialog(this, getResources().getString(R.string.editimage_dialog_tip_category_not_null), new MaterialDialog.OnClickListener() {
				@Override
				public void onClick(MaterialDialog dialog) {
					dialog.dismiss();
					// Opens the category selector under request 1101, whose result
					// getAndSetCategoryData applies.
					Intent intent = new Intent(PublishLongEssayActivity.this, CategorySelectActivity.class);
					startActivityForResult(intent, 1101);
					essayListview.setSelection(essayListview.getBottom());
				}
			});
			return;
		}
		
		// At least two entries, the cover image and its text, are needed because
		// finalInitDraftInfo reads indices 0 and 1.
		if (mDraftContentList.size()<=1) {
			EditUtil.showConfirmedDialog(this, getResources().getString(R.string.editimage_upload_cover), null);
			return;
		}
		
		//发表前的数据整理
		finalInitDraftInfo();
		
		// A square cover runs the size reset on the calling thread; otherwise it runs on
		// ZintaoThreadPool and runOnUiThread brings the save, publish and navigation back to the
		// main thread. Both branches call saveToDraftBox before forward2TabMain so draftId is set
		// when it is handed over.
		if (mDraftCoverInfo.getWidth() == mDraftCoverInfo.getHeight()) {
			EditUtil.resetWidthAndHeightForSamSung(mDraftInfo);
			saveToDraftBox();
			EditUtil.publishEssay(this, mDraftInfo, false,"0");
			forward2TabMain();
		} else {
			ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
				@Override
				public void run() {
					EditUtil.resetWidthAndHeightForSamSung(mDraftInfo);

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							saveToDraftBox();
							EditUtil.publishEssay(PublishLongEssayActivity.this, mDraftInfo, false,"0");
							forward2TabMain();
						}
					});
			     }
		     });
		}
	}
	
	protected void forward2TabMain() {
    	// Draft id and chosen share platforms are passed through static setters, since this
    	// activity finishes right after.
    	UploadFileManager.setDrafid(draftId);
		UploadFileManager.setShareMediaList(shareMeadiaList);
		Intent intent = new Intent(PublishLongEssayActivity.this, TabMainActivity.class);
		intent.putExtra("publish_2_tab_main", 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 如果栈中已经有此Activity的实例，就会把它上边的Activity弹出栈
		startActivity(intent);
		showToast(getResources().getString(R.string.publish_essay_tip));
		finish();
    }
	
	/**
	 * 保存草稿箱
	 */
	protected void saveToDraftBox() {
		// setDraftBean refreshes saveDraft from mDraftInfo; the first save has no id and takes the
		// saveDraft path, and later calls reuse the same Draft object and take the update path.
		setDraftBean();
		if (!TextUtils.isEmpty(saveDraft.getDraftId())) {
			updateDraft();
		} else {
			//新建草稿并保存
			saveDraft();
		}
		// Read after the call because both updateDraft and saveDraft assign a timestamp id to
		// saveDraft before writing.
		draftId = saveDraft.getDraftId();
	}
	
	/**
	 * 将草稿更新到自有数据中心
	 */
	protected void updateDraft() {
		saveDraft.setDraftId(DraftUtil.getTimeStamp());
		// The callback counts the write as a success only when the result is non-null and equals
		// DBConstant.SUCCESS_CODE; null or any other code shows the failure toast.
		DBService.getInstance(PublishLongEssayActivity.this).updateDraft(PublishLongEssayActivity.this, saveDraft, new DBServiceCallBack<Long>() {
			@Override
			public void dbServiceCallBack(Long result) {
				if (result != null && result == DBConstant.SUCCESS_CODE) {
					ToastUtils.showLongToast(PublishLongEssayActivity.this, getResources().getString(R.string.editimage_save_draft_success));
				} else {
					ToastUtils.showLongToast(PublishLongEssayActivity.this, getResources().getString(R.string.editimage_save_draft_fail));
				}
			}
		});
	}

	/**
	 * 将草稿保存到自有数据中心
	 */
	protected void saveDraft() {
		// Giving the new Draft a timestamp id makes the next saveToDraftBox call take the update
		// path.
		saveDraft.setDraftId(DraftUtil.getTimeStamp());
		DBService.getInstance(PublishLongEssayActivity.this).saveDraft(PublishLongEssayActivity.this, saveDraft, new DBServiceCallBack<Long>() {
			@Override
			public void dbServiceCallBack(Long result) {
				if (result != null && result == DBConstant.SUCCESS_CODE) {
					ToastUtils.showLongToast(PublishLongEssayActivity.this, getResources().getString(R.string.editimage_save_draft_success));
				} else {
					ToastUtils.showLongToast(PublishLongEssayActivity.this, getResources().getString(R.string.editimage_save_draft_fail));
				}
			}
		});
	}
	
	/**
	 * Created lazily by setDraftBean and kept for the life of the screen, so all saves from one
	 * session go through the same Draft object.
	 */
	private Draft saveDraft;
	
	protected void setDraftBean() {
		// The whole mDraftInfo, including body entries, topics and cover info, is stored as one
		// Gson JSON string; cover path, category and title are also copied into their own Draft
		// fields.
		String draftJsonData = new Gson().toJson(mDraftInfo);
		if (null == saveDraft) {
			saveDraft = new Draft();
		}
		saveDraft.setUserId(ZinTaoApplication.getUserId_2());
		saveDraft.setCoverPath(mDraftInfo.getCoverPath());
		saveDraft.setCategory(mDraftInfo.getCategory());
		saveDraft.setTitle(mDraftInfo.getTitle());
		saveDraft.setDraftJsonData(draftJsonData);
	}
	
	/**
	 * Limits the launch of the image editor in initDataAlbumToDraftContents to its first call.
	 */
	private boolean isfirst = true;
	
	public void onAddAction(final int curentindex){
		// Request code 999 ties the result to the switch below; the selection limit is mMaxCount
		// minus the count passed in, which is 100 on the first open.
		Album.image(this)                              // 选择图片。
				.multipleChoice()                        // 多选。
				.widget(getWidget(this))             // 设置UI。
				.requestCode(999)
				.camera(true)
				.columnCount(3)
				.selectCount(mMaxCount-curentindex)
				 .onResult(new Action<ArrayList<AlbumFile>>() {
						@Override
						public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
							switch (requestCode){
								case 999:
									mImageList.clear();
									for (int i = 0; i < result.size(); i++) {
										mImageList.add(result.get(i).getPath());
									}
									ArrayList<ImageItem> imageItems = ImageUtils.getImageItemListFromPath(mImageList);
									// Picks are added to the running total, then inserted as image
									// and text pairs after mCurrentPosition.
									imageSelectedItems.addAll(imageItems);
									initDataAlbum(imageItems);
									mEditAdapter.notifyDataSetChanged();
									break;
								default:
									break;
							}
						}
				 })
				.onCancel(new Action<String>() {
					@Override
					public void onAction(int requestCode, @NonNull String result) {
						// Cancelling while no image has ever been picked, as on the first picker
						// shown, closes the whole screen.
						if (imageSelectedItems.size()==0) {
							finish();
						}
					}
				})
				.start();

	}
	
	
	/**
	 * 修改封面
	 */
	public void changeCoverImage(){
		// Reached only from the delete button on the cover row; a single pick under request 888
		// replaces entry 0 and keeps the cover text at entry 1.
		Album.image(this)                              // 选择图片。
				.multipleChoice()                        // 多选。
				.widget(getWidget(this))   // 设置UI。
				.requestCode(888)
				.camera(true)
				.columnCount(3)
				.selectCount(1)
				.onResult(new Action<ArrayList<AlbumFile>>() {
					@Override
					public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
						switch (requestCode){
							case 888:
								ArrayList<String> tempImageList = new ArrayList<>();
								for (int i = 0; i < result.size(); i++) {
									tempImageList.add(result.get(i).getPath());
								}
								ArrayList<ImageItem> imageItems = ImageUtils.getImageItemListFromPath(tempImageList);
								// initCoverAlbum reads the first selected item, so the result must
								// hold at least one file.
								initCoverAlbum(imageItems);
								mEditAdapter.notifyDataSetChanged();
								break;
							default:
								break;
						}
					}
				})
				.onCancel(new Action<String>() {
					@Override
					public void onAction(int requestCode, @NonNull String result) {
						if (imageSelectedItems.size()==0) {
							finish();
						}
					}
				})
				.start();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: beauty editor, 520 goods search, 100 location, 1001 image editor, 1101
		// category and 1108 topics; row-based results are applied at mCurrentPosition.
		switch(requestCode){
		case PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE:
			if(resultCode == PicturesConstant.RESULT_CODE_BREATY_PICTURE_COMPLETE){
				dealWithBeautyResultForImage(data);
				mEditAdapter.notifyDataSetChanged();
			}
	    break;
		case 520:
			// The goods result is applied only for result code 521 with a non-null intent.
			if(resultCode == 521&&data!=null){
				initGoodsData(data);
				mEditAdapter.notifyDataSetChanged();
			}
			
			break;
		case 100:
			// Result code 101 carries the chosen address, which is shown in the location row and
			// later read by finalInitDraftInfo.
			if (resultCode == 101) {
				String address = data.getStringExtra("baidugps_address");
				if (address.isEmpty()) {
					mAddGps.setText("");
				} else {
					mAddGps.setText(address);
				}
			}
		
		    break;
		case 1001:
			
			if(resultCode == 1002){
				// The editor returns the image entries with their tags, and initDataAlbumTags
				// rebuilds the whole list from them.
				initDataAlbumTags((List<DraftContentInfo>)data.getSerializableExtra("ESSAY_EDIT_IMAGE"));
				JSONArray ja=new JSONArray();
				for (int i = 0; i < mDraftContentList.size() ; i++) {
					String DraftContentInfoString=new Gson().toJson(mDraftContentList.get(i));
	    			Logger.e("getTagInfos>>>"+DraftContentInfoString);
	    			ja.put(DraftContentInfoString);
				}
			}
			
			break;
		case 1101:
			// Handled for any result code; getAndSetCategoryData ignores a null intent, so backing
			// out of the selector without data leaves the category unchanged.
			getAndSetCategoryData(data);
			break;
		case 1108:
			if(resultCode == 1109){
				getAndSetTopicData(data);
			}
			break;	
		}
	}
	
	private void getAndSetTopicData(Intent paramIntent) {

		// The selector returns an untyped list; EditUtil converts it, the result replaces the old
		// topic list as a whole, and the chips are redrawn.
		List mTopicList	= (List) paramIntent.getSerializableExtra("topicBean");
		mDraftTopicList = EditUtil.createDrafTopicList(mTopicList);
		initTopicLayout();
		
	}
	
	private void initTopicLayout() {
		// Chips are rebuilt from scratch on every call, so the layout always mirrors
		// mDraftTopicList.
		mTopicLayout.removeAllViews();
		// One params object, with margins in pixels, is shared by every chip added below.
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 5;
		params.rightMargin = 25;
		params.topMargin = 26;
		params.bottomMargin = 5;
		
		// Each topic chip reopens the selector with the current list so the choice can be edited.
		for (int i = 0; i <mDraftTopicList.size(); i++) {
			TextView tempTv = new TextView(PublishLongEssayActivity.this);
			tempTv.setText(mDraftTopicList.get(i).getTopicName());

			tempTv.setPadding(22, 10, 22, 10);
			tempTv.setBackgroundResource(R.drawable.
					shape_add_select);
			
		    tempTv.setClickable(true);
		    tempTv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PublishLongEssayActivity.this,SelectTopicActivity.class);
					intent.putExtra("topicBean", (Serializable)mDraftTopicList);
					startActivityForResult(intent, 1108);
				}
			});
			mTopicLayout.addView(tempTv, params);
		}
		
		// The add chip appears only while fewer than three topics are chosen.
		if (mDraftTopicList.size()<3) {
			TextView tempTv = new TextView(PublishLongEssayActivity.this);
			tempTv.setText("+添加话题");

			tempTv.setPadding(22, 10, 22, 10);
			tempTv.setBackgroundResource(R.drawable.
					shape_hot_select);
			
		    tempTv.setClickable(true);
		    tempTv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PublishLongEssayActivity.this,SelectTopicActivity.class);
					intent.putExtra("topicBean", (Serializable)mDraftTopicList);
					startActivityForResult(intent, 1108);
				}
			});
			mTopicLayout.addView(tempTv, params);
		}
		
		// With four topics there is no add chip and four children, so the fourth topic chip is
		// removed and three remain; with three or fewer children nothing is removed.
		if (mTopicLayout.getChildCount()>3) {
			mTopicLayout.removeViewAt(3);
		}
		
		
	}
	
	/**
	 * 初始化图
	 * 
	 * @param selectedItems
	 */
	private void initDataAlbum(ArrayList<ImageItem> selectedItems) {
		// 数据展示
		int temp_index = mCurrentPosition;
		// Both temp_index and i grow each pass, so each pass moves two slots: with
		// mCurrentPosition -1 and two images, the first image goes to 0 and its text to 1, then
		// the second image to 2 and its text to 3. With mCurrentPosition 3 the pairs start at 4.
		for (int i = 0; i < selectedItems.size(); i++) {
			ArrayList<TagInfo> temptags = new ArrayList<>();
			ImageItem tempimageItem = selectedItems.get(i);
			String imagePaht = tempimageItem.getImagePath();
			float resWidth = tempimageItem.getResWidth();
			float resHeight = tempimageItem.getResHeight();
			
			DraftContentInfo data1 = new DraftContentInfo();
			data1.setType(2);
			data1.setPic(imagePaht);
			data1.setWidth(resWidth);
			data1.setHeight(resHeight);
			data1.setDegree(tempimageItem.getDegree());
			data1.setTagInfos(temptags);
			// Each image entry is type 2 and gets its own empty tag list; the type 1 entry that
			// follows holds its empty text.
			mDraftContentList.add(temp_index + 1 + i,data1);
			
			DraftContentInfo data2 = new DraftContentInfo();
			data2.setType(1);
			data2.setText("");
			mDraftContentList.add(temp_index + 2 + i,data2);
			temp_index++;
			
			
		}
	}
	
	
	
	/**
	 * 将图片加入草稿数据，首次时进入图片编辑页
	 * 
	 * @param selectedItems
	 */
	private void initDataAlbumToDraftContents(ArrayList<ImageItem> selectedItems) {
		// Appends image entries only; the text entries are added later by initDataAlbumTags when
		// the editor returns under 1001.
		for (int i = 0; i < selectedItems.size(); i++) {
			ArrayList<TagInfo> temptags = new ArrayList<>();
			ImageItem tempimageItem = selectedItems.get(i);
			String imagePaht = tempimageItem.getImagePath();
			float resWidth = tempimageItem.getResWidth();

			float resHeight = tempimageItem.getResHeight();
			DraftContentInfo data1 = new DraftContentInfo();
			data1.setType(2);
			data1.setPic(imagePaht);
			data1.setWidth(resWidth);
			data1.setHeight(resHeight);
			data1.setDegree(tempimageItem.getDegree());
			data1.setTagInfos(temptags);
			
			mDraftContentList.add(data1);

		}
		// Only the first call opens EssayEidtImageActivity with the whole list.
		if (isfirst) {
			isfirst = false;
			Intent intent1 = new Intent(this, EssayEidtImageActivity.class);
    		intent1.putExtra("ESSAY_EDIT_IMAGE", (Serializable)mDraftContentList);
    		startActivityForResult(intent1, 1001);
		}

	}

	private void initDataAlbumTags(List<DraftContentInfo> selectedItems) {
		mDraftContentList.clear();
		// index and i both rise by one per item, so item i lands at 2i and its text at 2i+1: for
		// three items the positions are 0 and 1, then 2 and 3, then 4 and 5.
		int index = -1;
		for (int i = 0; i < selectedItems.size(); i++) {
			ArrayList<TagInfo> temptags = new ArrayList<>();
			DraftContentInfo data1 = selectedItems.get(i);
			index++;
			mDraftContentList.add(index + i, data1);
			
			DraftContentInfo data2 = new DraftContentInfo();
			data2.setType(1);
			data2.setText("");
			mDraftContentList.add(index + 1 + i, data2);
		}

		mEditAdapter.notifyDataSetChanged();

	}

	

	/**
	 * Builds a type 3 goods entry from the search result extras and inserts it after
	 * mCurrentPosition, followed by an empty text entry; with mCurrentPosition 3 they land at 4
	 * and 5.
	 */
	private void initGoodsData(Intent data) {

		ArrayList<TagInfo> temptags = new ArrayList<>();
		DraftContentInfo data1 = new DraftContentInfo();
		data1.setType(3);
		data1.setPic(data.getStringExtra("img_url"));
		data1.setGoods_id(data.getStringExtra("productId"));
		data1.setGoods_name(data.getStringExtra("title"));
		data1.setPrice(data.getStringExtra("curPrice"));
		data1.setTagInfos(temptags);
		mDraftContentList.add(mCurrentPosition + 1, data1);

		DraftContentInfo data2 = new DraftContentInfo();
		data2.setType(1);
		data2.setText("");
		mDraftContentList.add(mCurrentPosition + 2, data2);
	}

	/**
	 * 覆盖封面
	 * 
	 * @param selectedItems
	 */
	private void initCoverAlbum(ArrayList<ImageItem> selectedItems) {
		// 数据展示
		for (int i = 0; i < 1; i++) {
			// The loop runs once: the old cover at 0 is removed and the new image is put back at
			// 0, so the cover text and every later entry keep their positions; tags start empty
			// and only the first selected item is used.
			mDraftContentList.remove(i);
			ArrayList<TagInfo> temptags = new ArrayList<>();
			ImageItem tempimageItem = selectedItems.get(i);
			String imagePaht = tempimageItem.getImagePath();
			float resWidth = tempimageItem.getResWidth();
			float resHeight = tempimageItem.getResHeight();
			DraftContentInfo data1 = new DraftContentInfo();
			data1.setType(2);
			data1.setPic(imagePaht);
			data1.setWidth(resWidth);
			data1.setHeight(resHeight);
			data1.setDegree(tempimageItem.getDegree());
			data1.setTagInfos(temptags);
			
			mDraftContentList.add(i,data1);

		}
		
	}

	
	private void dealWithBeautyResultForImage(Intent data){
		// Works on the image row whose position callBackClickImage stored before the beauty screen
		// was opened.
		DraftContentInfo contentBean=mDraftContentList.get(mCurrentPosition);
		ImageItem resultItem=(ImageItem)data.getSerializableExtra("imageItemFromBeautifyImage");
		// The new size is set before the tags are mapped so the mapping uses the edited image's
		// dimensions.
		contentBean.setWidth(resultItem.getResWidth());
		contentBean.setHeight(resultItem.getResHeight());
		contentBean.setPic(resultItem.getImagePath());
		contentBean.setDegree(resultItem.getDegree());
		
		List<TagInfo> tags = contentBean.getTagInfos();
		// The row's existing tags are cleared and replaced by the converted tags returned from the
		// beauty screen.
		tags.clear();
		List<TagInfo> list=(List<TagInfo>)data.getSerializableExtra("tags");
		for (int i = 0; i < list.size(); i++) {
			TagInfo beforeRsBeanClone=list.get(i);
			
			// The target box is the screen width minus 20 dp, with a height of 0.75 of that width;
			// on a 1080 px screen where 20 dp is 60 px, that is 1020 by 765.
			float xPosition=beforeRsBeanClone.getxPosition();
			float yPosition=beforeRsBeanClone.getyPosition();
			// 将标签坐标换算到列表中显示图片的尺寸
			TagInfo afterRsBeanClone=ImageUtils.resCoordinate2Target(beforeRsBeanClone, xPosition, yPosition,
					contentBean.getWidth(), contentBean.getHeight(), ScreenUtils.getScreenWidth(PublishLongEssayActivity.this)-DensityUtils.dp2px(PublishLongEssayActivity.this, 20.0F),
					0.75F*(ScreenUtils.getScreenWidth(PublishLongEssayActivity.this)-DensityUtils.dp2px(PublishLongEssayActivity.this, 20.0F)));
			tags.add(afterRsBeanClone);
			
		}
	}
	
	private void getAndSetCategoryData(Intent paramIntent){
        // A null intent, as when the selector is left without a result, changes nothing.
        if (paramIntent != null) {
            String cateCategoryName = paramIntent.getStringExtra("category_name");
            CategoryName=cateCategoryName;
            String cateCategoryId = paramIntent.getStringExtra("category_id");
            // category_id must be a decimal integer string; Integer.parseInt throws
            // NumberFormatException otherwise.
            CategoryId= Integer.parseInt(cateCategoryId);
    		// The class id is always stored, but the category name goes into the draft and cover
    		// info only when it is non-empty; publishEssay checks that name.
    		mDraftInfo.setClassId(CategoryId);
    		if (!TextUtils.isEmpty(CategoryName)) {
    			mDraftInfo.setCategory(CategoryName);
    			mDraftCoverInfo.setCateName(CategoryName);
    		}
    		mAddClass.setBackgroundResource(R.drawable.
					shape_add_select);
    		mAddClass.setText(CategoryName);
        }
	}
	
	private int CategoryId;
    private String CategoryName;
    /**
     * Mirrors the exit dialog's checkbox; when true, confirming the exit saves a draft first.
     */
    private boolean isSave = false;
	
	/**
	 * Views of the text-editing dialog, looked up once when showEditDialog first builds it.
	 */
	ImageButton mDBack;
	EditText mDEdit;
	Button mSave;
	LinearLayout mPic,mGood;
	List<String> mSelected;
	//富文本编辑对话框
	Dialog dialog;
	private void showEditDialog(){
		
		// The dialog is built once and then reused, so the view fields above are filled only on
		// the first call.
		if(dialog==null){
			View contentView = getLayoutInflater().inflate(  
					R.layout.full_edit_text_dialog, null);
			
			dialog = new Dialog(this,R.style.mydialog);
			dialog.show();
			
			dialog.setContentView(contentView);
			// Clearing these window flags lets the dialog's EditText take focus and receive the
			// soft keyboard.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
			                  WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			// The keyboard starts hidden and the window resizes when it appears.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| 
			                  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			WindowManager.LayoutParams attrib = dialog.getWindow().getAttributes();
			// Stretches the dialog to the full screen width.
			attrib.width = ScreenUtils.getScreenWidth(this);
			dialog.getWindow().setAttributes(attrib);
			//对话框内的控件
			mDBack = (ImageButton) contentView.findViewById(R.id.app_back_id);
			mDEdit = (EditText) contentView.findViewById(R.id.content_dec);
			mSave = (Button) contentView.findViewById(R.id.save);
			mGood = (LinearLayout) contentView.findViewById(R.id.add_good);
			mPic = (LinearLayout) contentView.findViewById(R.id.add_pic);
			
			mGood.setOnClickListener(this);
			mPic.setOnClickListener(this);
			mDBack.setOnClickListener(this);
			mSave.setOnClickListener(this);
		}else{
			dialog.show();
		}
		
		// Every showing loads the text of the entry at mCurrentPosition, set by callBackClickText,
		// and puts the cursor at its end.
		mDEdit.setText(mDraftContentList.get(mCurrentPosition).getText());
		mDEdit.setSelection(mDEdit.getText().length());
		
		// The keyboard is requested 200 ms after the dialog is shown.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				KeyBoardUtils.showSoftKeyboard(mDEdit);
			}
		}, 200);
		
		
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The goods picked under 520 are inserted by initGoodsData after mCurrentPosition, which
		// is the text row being edited.
		case R.id.add_good://添加商品按钮
			if (dialog!=null) {
				dialog.dismiss();
			}
			Intent intent = new Intent(PublishLongEssayActivity.this,CargoSearchActivity.class);
			intent.putExtra("flag", 2);
			intent.putExtra("send_product", true);
			startActivityForResult(intent,520);
			break;
			
		case R.id.add_pic://添加图片
			if (dialog!=null) {
				dialog.dismiss();
			}
			// Images picked here are inserted as pairs after the text row being edited; the limit
			// subtracts the images picked so far.
			onAddAction(imageSelectedItems.size());
			break;
			
		case R.id.app_back_id://返回
			if (dialog!=null) {
				dialog.dismiss();
			}
			break;
			
		case R.id.save:
			if (dialog!=null) {
				dialog.dismiss();
			}
			KeyBoardUtils.closeKeybord(mDEdit, this);
			// Writes the edited text back into the entry the dialog was opened for, then redraws
			// the list.
			mDraftContentList.get(mCurrentPosition).setText(mDEdit.getText().toString());
			mEditAdapter.notifyDataSetChanged();
			break;
			
        // Footer row; the selector's result returns under 1101.
        case R.id.add_class:
			
			Intent addClassIntent = new Intent(PublishLongEssayActivity.this,CategorySelectActivity.class);
			startActivityForResult(addClassIntent, 1101);
			
			break;
			
        // Footer row; the chosen address returns under 100 with result code 101.
        case R.id.add_gps:
			
			Intent addGpsIntent = new Intent(PublishLongEssayActivity.this,MapSearchActivity.class);
			startActivityForResult(addGpsIntent, 100);
			
			break;
        // Footer row; the current topics are sent so the selector can show them, and the result
        // returns under 1108.
        case R.id.topic_title:
        	
        	Intent addTopIntent = new Intent(PublishLongEssayActivity.this,SelectTopicActivity.class);
        	addTopIntent.putExtra("topicBean", (Serializable)mDraftTopicList);
        	startActivityForResult(addTopIntent, 1108);
			
			break;	

		default:
			break;
		}
		
	}

	@Override
	public void callBackClickImage(final int position) {
		// Stored before the dialog opens because the beauty and cover results read
		// mCurrentPosition.
		this.mCurrentPosition = position;
		final EditDeleteDialog dialog = new EditDeleteDialog(
				PublishLongEssayActivity.this,
				R.style.transparentFrameWindowStyle);
		dialog.setOnDialogButtonActionListener(new BaseDialog.DialogButtonActionListener() {
			
			@Override
			public void OnDialogButtonActionListener(View v) {
				switch (v.getId()) {
				case R.id.edit:
					Logger.e("edit"+position+"edit");
					fixContentBeautifyImage(position);
					break;
				case R.id.cancel:
					Logger.e("cancel"+position+"cancel");
					break;
				case R.id.delete:
					// On the cover row the delete button acts as a change-cover button.
					if (position==0) {
						changeCoverImage();
					}else{
						// Removes the image, then the text entry that has moved into the same
						// index; this relies on every non-cover image being followed by its text.
						mDraftContentList.remove(position);
						mDraftContentList.remove(position);
						mEditAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}
				dialog.dismiss();

			}
		});
		dialog.showDialog();
		// The button label is set after showDialog, choosing the change label for the cover row
		// and the delete label otherwise.
		if (position==0) {
			dialog.setEditOrChangeImage("更换");
		}else{
			dialog.setEditOrChangeImage("删除");
		}
	}


	@Override
	public void callBackClickText(int position) {
		// showEditDialog reads and writes the text of the entry at this position.
		this.mCurrentPosition = position;
		showEditDialog();
	}

	@Override
	public void callBackClickGood(final int position) {
		this.mCurrentPosition = position;
		final EditDeleteDialog dialog = new EditDeleteDialog(
				PublishLongEssayActivity.this,
				R.style.transparentFrameWindowStyle);
		dialog.setOnDialogButtonActionListener(new BaseDialog.DialogButtonActionListener() {
			
			@Override
			public void OnDialogButtonActionListener(View v) {
				switch (v.getId()) {
				case R.id.edit:

					break;
				case R.id.cancel:
					
					break;
				case R.id.delete:
					
						// Removes the goods entry, then the following entry only when one exists
						// at that index and it is text (type 1).
						mDraftContentList.remove(position);
						if (mDraftContentList.size()>=position+1&&mDraftContentList.get(position).getType()==1) {
							mDraftContentList.remove(position);
						}
						mEditAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
				dialog.dismiss();

			}
		});
		dialog.showDialog();
		// Hides the edit button; only delete and cancel remain.
		dialog.setIsHideEdit(View.GONE);
	}

	@Override
	public void callBackClickTitle(int position, EditText view) {
		// Clearing and then requesting focus moves focus onto the title field before the keyboard
		// is shown.
		view.clearFocus();
		view.requestFocus();
		KeyBoardUtils.showSoftKeyboard(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, and the exit dialog decides whether the screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	private void showExitDialog(){
		DialogUtils.showCheckBoxDialog(PublishLongEssayActivity.this, getResources().getString(R.string.essay_exit), new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() { 
			@Override
			public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
				// Only the positive button closes the screen; a checked checkbox saves a draft
				// first, otherwise the screen closes without saving.
				if (which == DialogAction.POSITIVE) {
					if (isSave) {
						SaveDraftInfo();
						saveToDraftBox();
					}
					finish();
				}
			}
		}, new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isSave = true;
				} else {
					isSave = false;
				}
			}
		});
	}

	@OnClick(R.id.back_key)
	public void onViewClicked() {
		showExitDialog();
	}

	/**
	 * Builds the light, white-barred album picker theme shared by onAddAction and
	 * changeCoverImage.
	 */
	public static Widget getWidget(Context context) {
        return Widget.newLightBuilder(context)
                .title("图库")
                .statusBarColor(Color.WHITE)
                .toolBarColor(Color.WHITE)
                .navigationBarColor(Color.WHITE)
                .mediaItemCheckSelector(Color.WHITE, ContextCompat.getColor(context, R.color.album_status_))
                .bucketItemCheckSelector(Color.RED, ContextCompat.getColor(context, R.color.album_status_))
                .buttonStyle(Widget.ButtonStyle.newLightBuilder(context)  // 设置按钮样式。
                        .setButtonSelector(Color.WHITE, Color.WHITE).build())
                .build();
    }
	
}
