/*
 * Edits and publishes a long article held as an ordered list of content blocks that the adapter
 * shows in a ListView, with a footer for category, location, topic chips and share targets. The
 * intent's flags value picks how the list is seeded: from a saved draft's JSON, from an existing
 * share being edited (4), or from a topic page (1112), which preselects a topic and opens the
 * album at once. Adapter callbacks record the clicked block in mCurrentPosition, and later
 * activity results and the text dialog change the block at that index. Saving or publishing copies
 * the two head blocks into the cover info, strips them from the block list, and stores a JSON
 * snapshot as a draft record. Publishing then hands the draft to EditUtil and jumps to the main
 * tab screen.
 */
package com.brinofen.app.activity.plus.newessay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.cargo.CargoSearchActivity;
import com.brinofen.app.activity.community.activity.topic.SelectTopicActivity;
import com.brinofen.app.activity.display.category.CategorySelectActivity;
import com.brinofen.app.activity.display.topic.TopicSelectActivity;
import com.brinofen.app.activity.plus.editimage.CallBackEditImageText;
import com.brinofen.app.activity.plus.picture.PicturesActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.adapter.plus.editimage.EditOnLineLongEassyAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.display.CoverContentInfo;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;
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
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.picture.EditUtil;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.AppStatisticsManager;
import com.brinofen.app.manager.ImagePathConfig;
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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 长文
 */
public class NewPublishLongEssayActivity extends BaseActivity implements View.OnClickListener, CallBackEditImageText
{
    @BindView(R.id.back_key)
    ImageButton backKey;
    @BindView(R.id.save_draft)
    Button mSaveDraft;
    @BindView(R.id.publish)
    Button publish;
    //最多可选图片数
    private int mMaxCount = 100;
    /**
     * Paths from the latest album result only; it is cleared at the start of each result before
     * being converted to ImageItems.
     */
    ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Every ImageItem picked through onAddAction, added to and never removed in this class; its
     * size is the "already selected" count that shrinks the next album pick (100 minus this size).
     */
    List<ImageItem> imageSelectedItems = new ArrayList<>();
    @BindView(R.id.essay_listview)
    ListView essayListview;

    /**
     * Aggregate that is serialized to JSON for the draft record and passed to
     * EditUtil.publishEssay; a draft-box entry replaces it with the parsed draft.
     */
    protected DraftInfo mDraftInfo = new DraftInfo();
    /**
     * Cover fields (picture, size, rotation, tags, title, description, category name), copied from
     * blocks 0 and 1 of the content list just before a save or publish.
     */
    protected DraftCoverInfo mDraftCoverInfo = new DraftCoverInfo();
    /**
     * Share targets read from the footer's BottomShareLayout at publish time and handed to
     * UploadFileManager in forward2TabMain.
     */
    protected List<SHARE_MEDIA> shareMeadiaList = new ArrayList<>();
    /**
     * Renders mDraftContentList, calls back into this class for block clicks, and holds the
     * article title itself, apart from the list.
     */
    private EditOnLineLongEassyAdapter mEditAdapter;
    /**
     * Layout the code relies on: index 0 is the cover image block (type 2), index 1 the
     * description text block (type 1), then body blocks of type 1 text, 2 image or 3 goods;
     * methods index 0 and 1 directly.
     */
    private List<DraftContentInfo> mDraftContentList = new ArrayList<>();
    /**
     * Topics shown as chips in the footer; replaced wholesale when the topic selector returns with
     * result 1109.
     */
    private List<DraftTopicInfo> mDraftTopicList = new ArrayList<>();
    /**
     * Index of the block last clicked in the adapter, -1 until a click; the beauty-picture result,
     * goods insert, album insert and text dialog all act on this index.
     */
    private int mCurrentPosition = -1;
    private int CategoryId;
    private String CategoryName;
    private TextView mAddClass;
    private TextView mAddGps;
    private TextView mTopicTitle;
    private FlowLayout mTopicLayout;
    private BottomShareLayout mShareLayout;
    /**
     * Full-screen text editor dialog, built on first use by showEditDialog and reused afterwards;
     * the view fields below belong to it.
     */
    Dialog dialog;
    ImageButton mDBack;
    EditText mDEdit;
    Button mSave;
    LinearLayout mGood;
    LinearLayout mPic;
    List<String> mSelected;
    //分享的相关信息
    private ShareDetailInfo shareDetailInfo = new ShareDetailInfo();
    //入口类型：草稿（3）、编辑（4）、话题详情（1112）
    protected int flags = -1;
    //从草稿箱传入的草稿
    protected Draft mDraft;
    //草稿的主键
    protected String draftId;
    /**
     * "0" marks a new article; edit mode sets it to the existing share's id, and it goes both into
     * the draft JSON and to publishing.
     */
    private String share_id = "0";
    /**
     * True only in edit mode; passed to EditUtil.publishEssay together with share_id.
     */
    protected boolean is_edit;
    /**
     * Draft database record built by setDraftBean and kept for the life of the screen; whether its
     * id is empty decides between saving and updating.
     */
    private Draft saveDraft;
    /**
     * Mirrors the checkbox in the exit dialog; when true, confirming the exit saves a draft first.
     */
    private boolean isSave = false;

    //============= 数据请求和界面初始化 =====================================================================================================

    /**
     * 请求相关数据和初始化
     */
    @Override
    protected void requestRelativeDatas()
    {
        // Created before the switch because the entry branches call setTitleData and fill the list
        // the adapter holds.
        mEditAdapter = new EditOnLineLongEassyAdapter(this, mDraftContentList, this);
        Intent intent = getIntent();
        // Intent flags are used here as an entry-mode code, compared with plain numbers rather
        // than tested as bits.
        flags = intent.getFlags();
        switch (flags)
        {
            case PicturesConstant.INTENT_FLAG_TO_EDITIMAGE_FROM_DRAFT:
                initDataFromDraftBox(intent);
                break;
            //跳转编辑
            case 4:
                // Edit entry: the bundle must carry a ShareDetailInfo; title, cover, body,
                // category and topics are all rebuilt from it.
                Bundle bundle = intent.getBundleExtra("long_share_bundle");
                shareDetailInfo = (ShareDetailInfo) bundle.getSerializable("long_share_detail");
                is_edit = true;
                share_id = shareDetailInfo.getSharenfo().getShareId();
                initEditData();
                mEditAdapter.setTitleData(shareDetailInfo.getSharenfo().getCoverContentInfo().getShareTitle());
                break;
            // Topic-page entry: starts with an empty list, preselects the topic and opens the
            // album.
            case 1112:
                initDataFromTopicDetail(intent);
                break;
            default:
                break;

        }

        // Set after the entry branch has filled mDraftContentList, so the first layout already
        // shows the restored blocks.
        essayListview.setAdapter(mEditAdapter);
        mEditAdapter.notifyDataSetChanged();
        // Builds chips for any topics restored above; with none it shows only the add chip.
        initTopicLayout();
    }

    private void initDataFromTopicDetail(Intent intent)
    {
        // The cover starts with an empty, mutable tag list.
        List<TagInfo> draftTagInfos = new ArrayList<>();
        mDraftCoverInfo.setDraftTagInfos(draftTagInfos);

        String w = intent.getStringExtra("w");
        TopicInfo topicDetailInfo = (TopicInfo) intent.getSerializableExtra("topicDetailInfo");
        // Puts the passed topic at the head of the topic list so its chip is shown first.
        DraftTopicInfo mDraftTopic = EditUtil.createDrafTopicDatas(w, topicDetailInfo);
        mDraftTopicList.add(0, mDraftTopic);
        // Reports the topic join; both callbacks are empty, so the result has no effect on this
        // screen.
        AppStatisticsManager.AppStatis(this, topicDetailInfo.getTopicId(),null,
                null, AppStatisticsManager.JOINSHARETOPIC, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseEror(int eroCode, String message) {


            }

            @Override
            public void httpResponseSuccess(int status, BaseBean response) {

            }
        });
        // Opens the album with the full 100 picks; the first picked image becomes the cover (see
        // initDataAlbum), and cancelling with an empty list finishes the screen.
        onAddAction(0);//打开相册选图
    }

    private void initDataFromDraftBox(Intent intent)
    {
        // If the extra is missing, nothing is restored and the screen starts empty.
        mDraft = (Draft) intent.getSerializableExtra("draft");
        if (mDraft != null)
        {
            String draftJsonData = mDraft.getDraftJsonData();
            // The draft's stored content list holds only body blocks, since saving strips the
            // cover and description; initFromDraftData puts them back at the head.
            mDraftInfo = new Gson().fromJson(draftJsonData, DraftInfo.class);
            mDraftCoverInfo = mDraftInfo.getDraftCoverInfo();            //填充cover
            mDraftContentList.addAll(mDraftInfo.getDraftContentInfos());    //填充内容
            // Takes the draft's topic list object itself rather than copying into the existing
            // list.
            mDraftTopicList = mDraftInfo.getDraftTopicInfos();

            // Needs mEditAdapter set and, below, mAddClass from initializeViews, which must
            // already have run.
            initFromDraftData(mDraftCoverInfo);

            // Category fields are copied out and written back unchanged so the cover info and
            // footer label match the draft.
            if (!TextUtils.isEmpty(mDraftInfo.getCategory()))
            {
                CategoryName = mDraftInfo.getCategory();
                CategoryId = mDraftInfo.getClassId();
                mDraftInfo.setClassId(CategoryId);
                mDraftInfo.setCategory(CategoryName);
                mDraftCoverInfo.setCateName(CategoryName);
                mAddClass.setText(CategoryName);
            }
            // A reopened draft is always published as a new share.
            share_id = "0";
            is_edit = false;
            draftId = mDraft.getDraftId();
            // Stores the draft id where deleteAndSaveDraft reads it back with getDrafid to delete
            // the old record before saving again.
            UploadFileManager.setDrafid(draftId);
        }
    }

    /**
     * 处理从草稿箱拿到的数据
     */
    private void initFromDraftData(DraftCoverInfo cover)
    {
        // Cover block rebuilt from the cover info; its text holds the title, as in initEditData.
        DraftContentInfo mCoverContent = new DraftContentInfo();
        mCoverContent.setPic(cover.getPic());
        mCoverContent.setTagInfos(cover.getDraftTagInfos());
        mCoverContent.setDegree(cover.getDegree());
        mCoverContent.setHeight(cover.getHeight());
        mCoverContent.setWidth(cover.getWidth());
        mCoverContent.setType(2);
        mCoverContent.setText(cover.getShareTitle());
        // Inserted at 0 ahead of the body blocks already added, keeping the cover-first layout.
        mDraftContentList.add(0, mCoverContent);

        DraftContentInfo mTitle = new DraftContentInfo();
        mTitle.setType(1);
        // A missing description becomes "" so the text dialog and later getText().toString() see a
        // string.
        if (cover.getDesc() == null)
        {
            mTitle.setText("");
        } else
        {
            mTitle.setText(cover.getDesc());
        }

        // Description goes to index 1, directly after the cover.
        mDraftContentList.add(1, mTitle);

        // The title lives in the adapter, not in the list.
        mEditAdapter.setTitleData(cover.getShareTitle());
    }

    /**
     * 处理返回的编辑的旧数据
     */
    private void initEditData()
    {
        // Rebuilds the editable list from a published share: cover at 0, description at 1, then
        // each body block in order.
        CoverContentInfo cover = shareDetailInfo.getSharenfo().getCoverContentInfo();
        List<DetailContentInfo> content = shareDetailInfo.getSharenfo().getDetailContentInfos();
        mDraftInfo.setCategory(shareDetailInfo.getSharenfo().getCateName());
        // Integer.valueOf throws NumberFormatException when the class id is not a decimal integer.
        mDraftInfo.setClassId(Integer.valueOf(shareDetailInfo.getSharenfo().getClassId()));
        mDraftCoverInfo.setCateName(shareDetailInfo.getSharenfo().getCateName());
        // createTopicList is called twice so the draft info and mDraftTopicList each get their own
        // list.
        mDraftInfo.setDraftTopicInfos(EditUtil.createTopicList(shareDetailInfo.getSharenfo().getTopicInfos()));
        mDraftTopicList.addAll(EditUtil.createTopicList(shareDetailInfo.getSharenfo().getTopicInfos()));
        // Shares with a category fill the footer label the same way a draft does.
        if (!TextUtils.isEmpty(mDraftInfo.getCategory()))
        {
            CategoryName = mDraftInfo.getCategory();
            CategoryId = mDraftInfo.getClassId();
            mDraftInfo.setClassId(CategoryId);
            mDraftInfo.setCategory(CategoryName);
            mDraftCoverInfo.setCateName(CategoryName);
            mAddClass.setText(CategoryName);
        }

        //封面信息 cover
        DraftContentInfo mCoverContent = new DraftContentInfo();
        // Server tags are converted to the draft tag type, and resetTagsPosition's return value is
        // what gets stored as the cover block.
        mCoverContent.setTagInfos(ImageUtils.TagDataTransform(cover.getTagInfos()));//设置Tag
        mCoverContent.setPic(cover.getPic());
        mCoverContent.setWidth(cover.getWidth());
        mCoverContent.setHeight(cover.getHeight());
        // Rotation is reset to 0 for pictures that come from the server.
        mCoverContent.setDegree(0);
        mCoverContent.setType(2);
        mCoverContent.setText(cover.getShareTitle());
        mDraftContentList.add(ImageUtils.resetTagsPosition(this, mCoverContent));

        //标题信息
        DraftContentInfo mTitle = new DraftContentInfo();
        mTitle.setType(1);
        mTitle.setText(cover.getDesc());
        mDraftContentList.add(mTitle);

        //init 文章内容
        for (int i = 0; i < content.size(); i++)
        {
            DraftContentInfo detailContentInfo = new DraftContentInfo();
            if (content.get(i).getType() == 1)
            {
                detailContentInfo.setType(1);
                detailContentInfo.setText(content.get(i).getText());

            } else if (content.get(i).getType() == 2)
            {
                detailContentInfo.setTagInfos(ImageUtils.TagDataTransform(content.get(i).getTagInfos()));
                detailContentInfo.setType(2);
                detailContentInfo.setDegree(0);
                detailContentInfo.setHeight(content.get(i).getHeight());
                detailContentInfo.setWidth(content.get(i).getWidth());
                detailContentInfo.setPic(content.get(i).getPic());
                // Here the block is passed to resetTagsPosition and its return value is not used.
                ImageUtils.resetTagsPosition(this, detailContentInfo);
            } else if (content.get(i).getType() == 3)
            {
                detailContentInfo.setGoods_name(content.get(i).getGoods_name());
                detailContentInfo.setGoods_id(content.get(i).getGoods_id());
                detailContentInfo.setPrice(content.get(i).getPrice());
                detailContentInfo.setType(3);
                detailContentInfo.setPic(content.get(i).getPic());

            }
            mDraftContentList.add(detailContentInfo);
        }
    }

    /**
     * 初始化草稿信息
     */
    private void initDraftData()
    {
        CoverContentInfo cover = shareDetailInfo.getSharenfo().getCoverContentInfo();
        List<DetailContentInfo> content = shareDetailInfo.getSharenfo().getDetailContentInfos();
        mDraftInfo.setCategory(shareDetailInfo.getSharenfo().getCateName());
        // Throws NumberFormatException on a non-numeric class id, as in initEditData.
        mDraftInfo.setClassId(Integer.valueOf(shareDetailInfo.getSharenfo().getClassId()));
        mDraftCoverInfo.setCateName(shareDetailInfo.getSharenfo().getCateName());
        mDraftInfo.setDraftTopicInfos(EditUtil.createTopicList(shareDetailInfo.getSharenfo().getTopicInfos()));
        //封面信息 cover
        DraftContentInfo mCoverContent = new DraftContentInfo();
        mCoverContent.setTagInfos(cover.getTagInfos());//设置Tag
        mCoverContent.setPic(cover.getPic());
        mCoverContent.setWidth(cover.getWidth());
        mCoverContent.setHeight(cover.getHeight());
        mCoverContent.setDegree(0);
        mCoverContent.setType(2);
        mCoverContent.setText(cover.getShareTitle());
        mDraftContentList.add(mCoverContent);

        //标题信息
        DraftContentInfo mTitle = new DraftContentInfo();
        mTitle.setType(1);
        mTitle.setText(cover.getDesc());
        mDraftContentList.add(mTitle);

        //init 文章内容
        for (int i = 0; i < content.size(); i++)
        {
            DraftContentInfo detailContentInfo = new DraftContentInfo();
            if (content.get(i).getType() == 1)
            {
                detailContentInfo.setType(1);
                detailContentInfo.setText(content.get(i).getText());
            } else if (content.get(i).getType() == 2)
            {
                detailContentInfo.setTagInfos(content.get(i).getTagInfos());
                detailContentInfo.setType(2);
                detailContentInfo.setDegree(0);
                detailContentInfo.setHeight(content.get(i).getHeight());
                detailContentInfo.setWidth(content.get(i).getWidth());
                detailContentInfo.setPic(content.get(i).getPic());
            } else if (content.get(i).getType() == 3)
            {
                detailContentInfo.setGoods_name(content.get(i).getGoods_name());
                detailContentInfo.setGoods_id(content.get(i).getGoods_id());
                detailContentInfo.setPrice(content.get(i).getPrice());
                detailContentInfo.setType(3);
                detailContentInfo.setPic(content.get(i).getPic());

            }
            mDraftContentList.add(detailContentInfo);
        }

    }


    /**
     * 初始化ListView的footView
     */
    @Override
    protected void initializeViews()
    {
        // Binds the @BindView fields, including essayListview, before the footer is attached to
        // it.
        ButterKnife.bind(this);
        // Inflated without a parent; the ListView gives it footer layout params when it is added.
        View footView = LayoutInflater.from(this).inflate(R.layout.edit_essay_footview, null);
        mAddClass = (TextView) footView.findViewById(R.id.add_class);
        mTopicLayout = (FlowLayout) footView.findViewById(R.id.topic_layout);
        mAddGps = (TextView) footView.findViewById(R.id.add_gps);
        mTopicTitle = (TextView) footView.findViewById(R.id.topic_title);
        mShareLayout = (BottomShareLayout) footView.findViewById(R.id.bottom_share_layout);

        // Added here while requestRelativeDatas sets the adapter; older platform ListViews accept
        // footers only before setAdapter.
        essayListview.addFooterView(footView);


        //绑定监听器
        mAddClass.setOnClickListener(this);
        mAddGps.setOnClickListener(this);
        mTopicTitle.setOnClickListener(this);
    }

    /**
     * Opens the image editor on a local picture: the block's path, size and rotation are packed
     * into an ImageItem, and the result comes back through REQUEST_CODE_FOR_BEAUTY_PICTURE to
     * dealWithBeautyResultForImage, which writes into the block at mCurrentPosition (set to this
     * same position by callBackClickImage).
     */
    public void fixContentBeautifyImage(int currentPosition)
    {
        DraftContentInfo detailContentInfo = mDraftContentList.get(currentPosition);

        Intent mItent = new Intent(this, PicturesActivity.class);
        mItent.putExtra("isCover", false);
        ImageItem imageItem = new ImageItem();
        imageItem.setImagePath(detailContentInfo.getPic());
        imageItem.setResWidth(detailContentInfo.getWidth());
        imageItem.setResHeight(detailContentInfo.getHeight());
        imageItem.setDegree(detailContentInfo.getDegree());
        mItent.putExtra("imageItem", imageItem);
        // Tags are sent as the block's own list, so the list type must be Serializable.
        mItent.putExtra("tags", (Serializable) detailContentInfo.getTagInfos());
        startActivityForResult(mItent, PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE);

    }

    /**
     * Same launch as fixContentBeautifyImage, but the ImageItem describes a file downloaded by
     * loadGlidePath, and this runs on that download thread.
     */
    public void fixContentBeautifyImageUrl(ImageItem imageItem, int currentPosition)
    {
        Logger.e("getResHeight>>" + imageItem.getResHeight());
        Logger.e("getResWidth>>" + imageItem.getResWidth());
        DraftContentInfo detailContentInfo = mDraftContentList.get(currentPosition);
        Intent mItent = new Intent(this, PicturesActivity.class);
        mItent.putExtra("isCover", false);
        mItent.putExtra("imageItem", imageItem);
        mItent.putExtra("tags", (Serializable) detailContentInfo.getTagInfos());
        startActivityForResult(mItent, PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE);
    }


    /**
     * 发文章
     */
    private void publishEssay()
    {
        // Checks run in order title, category, content, and only the first failing one shows its
        // dialog.
        if (TextUtils.isEmpty(mEditAdapter.getTitleData()))
        {
            EditUtil.showConfirmedDialog(this, getResources().getString(R.string.editimage_dialog_tip_title_not_null), new MaterialDialog.OnClickListener()
            {
                @Override
                public void onClick(MaterialDialog dialog)
                {
                    dialog.dismiss();
                }
            });

        }
        //数据非空校验
        else if (TextUtils.isEmpty(mDraftInfo.getCategory()))
        {
            // The category dialog's button also opens the category selector with request 1101,
            // whose result lands in getAndSetCategoryData.
            EditUtil.showConfirmedDialog(NewPublishLongEssayActivity.this, getResources().getString(R.string.editimage_dialog_tip_category_not_null), new MaterialDialog.OnClickListener()
            {
                @Override
                public void onClick(MaterialDialog dialog)
                {
                    dialog.dismiss();
                    Intent mIntent = new Intent(NewPublishLongEssayActivity.this, CategorySelectActivity.class);
                    startActivityForResult(mIntent, 1101);
                    essayListview.setSelection(essayListview.getBottom());
                }
            });
        } else if (mDraftContentList.size() <= 1)
        {
            // One block or fewer means no cover and description pair, so publishing is refused.
            EditUtil.showConfirmedDialog(this, getResources().getString(R.string.editimage_upload_cover), null);
        } else
        {
            // Strips blocks 0 and 1 from the live list into the cover info, so the list is no
            // longer editable in its usual layout; every branch below ends in forward2TabMain,
            // which finishes the screen.
            finalInitDraftInfo();
            // A square cover (equal float width and height) runs the size reset on the UI thread;
            // any other cover runs it on the thread pool and then returns to the UI thread for
            // saving and publishing.
            if (mDraftCoverInfo.getWidth() == mDraftCoverInfo.getHeight())
            {
                EditUtil.resetWidthAndHeightForSamSung(mDraftInfo);
                // The draft is saved before publishing in both branches, and saveToDraftBox
                // updates draftId, which forward2TabMain then hands to UploadFileManager.
                saveToDraftBox();
                EditUtil.publishEssay(this, mDraftInfo, is_edit, share_id);
                forward2TabMain();
            } else
            {
                ZintaoRunnable mRunnable = new ZintaoRunnable()
                {
                    @Override
                    public void run()
                    {
                        // 三星检查
                        EditUtil.resetWidthAndHeightForSamSung(mDraftInfo);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                saveToDraftBox();
                                // 发布到接口
                                EditUtil.publishEssay(NewPublishLongEssayActivity.this, mDraftInfo, is_edit, share_id);
                                forward2TabMain();
                            }
                        });
                    }
                };
                ZintaoThreadPool.excuteTask(mRunnable);
            }


        }

    }

    /**
     * 跳转到首页Tab
     */
    protected void forward2TabMain()
    {
        // UploadFileManager keeps the draft id and share targets as shared state for the
        // publishing flow started by EditUtil.publishEssay.
        UploadFileManager.setDrafid(draftId);
        UploadFileManager.setShareMediaList(shareMeadiaList);
        Intent mIntent = new Intent(this, TabMainActivity.class);
        mIntent.putExtra("publish_2_tab_main", 0);
        // CLEAR_TOP brings an existing tab screen to the front and closes the screens above it,
        // this one included.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);

        showToast(getResources().getString(R.string.publish_essay_tip));
        finish();
    }

    public void changeCoverImage()
    {
        // Single pick with request code 888; the callback ignores any other code, and the picked
        // image replaces block 0 through initCoverAlbum.
        Album.image(this)
                .multipleChoice().widget(PublishLongEssayActivity.getWidget(this)).requestCode(888)
                .camera(true).columnCount(3).selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>()
                {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result)
                    {
                        if (requestCode != 888)
                        {
                            return;
                        }
                        ArrayList<String> selectedImageList = new ArrayList<>();
                        for (int i =0 ;i < result.size(); i++){
                            String imageSelectPath = result.get(i).getPath();
                            selectedImageList.add(imageSelectPath);
                        }
                        ArrayList<ImageItem> selectedImage = ImageUtils.getImageItemListFromPath(selectedImageList);
                        // Only the first converted item is used.
                        initCoverAlbum(selectedImage);
                        mEditAdapter.notifyDataSetChanged();
                    }
                }).onCancel(new Action<String>()
        {
            @Override
            public void onAction(int requestCode, @NonNull String result)
            {

            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            //文章Style，（美化填充图片）
            case PicturesConstant.REQUEST_CODE_FOR_BEAUTY_PICTURE:
                // Other result codes, such as a cancelled edit, leave the block unchanged.
                if (resultCode == PicturesConstant.RESULT_CODE_BREATY_PICTURE_COMPLETE)
                {
                    dealWithBeautyResultForImage(data);
                    mEditAdapter.notifyDataSetChanged();
                }
                break;
            // Location picker: only result 101 is handled, and its address extra must be present,
            // since isEmpty is called on it.
            case 100:
                if (resultCode == 101)
                {
                    String GPS = data.getStringExtra("baidugps_address");
                    // An empty address clears the footer label, and finalInitDraftInfo later reads
                    // that label as the location.
                    if (GPS.isEmpty())
                    {
                        mAddGps.setText("");
                    } else
                    {
                        mAddGps.setText(GPS);
                    }

                }

                break;
            case 520:
                // 从商品库选择商品
                if (resultCode == 521 && data != null) {
                    initGoodsData(data);
                    mEditAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 1101:
                // Runs for any result code; getAndSetCategoryData does nothing when data is null.
                getAndSetCategoryData(data);
                break;
            case 1108:
                // Only result 1109 replaces the topics; any other result keeps the current chips.
                if (resultCode == 1109)
                    getAndSetTopicData(data);
            default:
                break;
        }
    }

    private void getAndSetTopicData(Intent data)
    {
        // The list is passed back as a raw Serializable list and converted to draft topics.
        List detailTopicInfos = (List) data.getSerializableExtra("topicBean");
        mDraftTopicList = EditUtil.createDrafTopicList(detailTopicInfos);
        initTopicLayout();
    }


    private void initTopicLayout()
    {
        // Rebuilt from scratch each time, so chips always reflect mDraftTopicList.
        mTopicLayout.removeAllViews();
        // One params object is shared by every chip, with margins in raw pixels, not dp.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 25;
        lp.topMargin = 26;
        lp.bottomMargin = 5;
        for (int i = 0; i < mDraftTopicList.size(); i++)
        {
            TextView show_text = new TextView(this);
            show_text.setText(mDraftTopicList.get(i).getTopicName());
            show_text.setPadding(22, 10, 22, 10);
            show_text.setBackgroundResource(R.drawable.shape_add_select);
            show_text.setClickable(true);
            show_text.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent mIntent = new Intent(NewPublishLongEssayActivity.this, SelectTopicActivity.class);
                    // Each chip opens the selector with the current topics so they show as already
                    // chosen.
                    mIntent.putExtra("topicBean", (Serializable) mDraftTopicList);
                    NewPublishLongEssayActivity.this.startActivityForResult(mIntent, 1108);

                }
            });
            mTopicLayout.addView(show_text, lp);
        }
        // The add chip appears only while fewer than three topics are chosen: two topics give two
        // chips plus the add chip, three topics give three chips and no add chip.
        if (mDraftTopicList.size() < 3)
        {
            TextView show_text = new TextView(this);
            show_text.setText("+添加话题");
            show_text.setPadding(22, 10, 22, 10);
            show_text.setBackgroundResource(R.drawable.shape_hot_select);
            show_text.setClickable(true);
            show_text.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent mIntent = new Intent(NewPublishLongEssayActivity.this, SelectTopicActivity.class);
                    mIntent.putExtra("topicBean", (Serializable) mDraftTopicList);
                    NewPublishLongEssayActivity.this.startActivityForResult(mIntent, 1108);
                }
            });
            mTopicLayout.addView(show_text, lp);
        }
        // Caps the visible chips at three: with four topics the fourth chip, at index 3, is
        // removed.
        if (mTopicLayout.getChildCount() > 3)
        {
            mTopicLayout.removeViewAt(3);
        }
    }

    /**
     * 初始化填充相册数据
     */
    private void initDataAlbum(ArrayList<ImageItem> imageSelectItems)
    {
        // Insertion starts after the clicked block; with no click yet (-1) the first picked image
        // lands at 0 and becomes the cover.
        int currentPosition = mCurrentPosition;

        for (int i = 0; i < imageSelectItems.size(); i++)
        {
            List<TagInfo> mTagInfoList = new ArrayList<>();
            //处理默认的 文本　图片　标题的长文类型
            ImageItem imageItem = imageSelectItems.get(i);
            String imagePath = imageItem.getImagePath();
            float width = imageItem.getResWidth();
            float height = imageItem.getResHeight();

            DraftContentInfo mPicContent = new DraftContentInfo();
            mPicContent.setType(2);
            mPicContent.setPic(imagePath);
            mPicContent.setWidth(width);
            mPicContent.setHeight(height);
            mPicContent.setDegree(imageItem.getDegree());
            mPicContent.setTagInfos(mTagInfoList);
            //图片既要增加文本，也要增加图片。进行两次增加操作
            mDraftContentList.add(++currentPosition + i, mPicContent);

            DraftContentInfo mTextContent = new DraftContentInfo();
            mTextContent.setType(1);
            mTextContent.setText("");
            mDraftContentList.add(currentPosition + 1 + i, mTextContent);
        }

    }

    /**
     * 初始化商品相关数据
     */
    private void initGoodsData(Intent data)
    {
        // A new mutable empty tag list; goods blocks carry no tags.
        List<TagInfo> mTagInfoList = new ArrayList<>();

        DraftContentInfo mPicContent = new DraftContentInfo();
        mPicContent.setType(3);
        mPicContent.setPic(data.getStringExtra("img_url"));
        mPicContent.setGoods_id(data.getStringExtra("productId"));
        mPicContent.setGoods_name(data.getStringExtra("title"));
        mPicContent.setPrice(data.getStringExtra("curPrice"));

        mPicContent.setTagInfos(mTagInfoList);
        //商品后面再跟一个文本段，进行两次增加操作
        mDraftContentList.add(mCurrentPosition + 1, mPicContent);

        DraftContentInfo mTextContent = new DraftContentInfo();
        mTextContent.setType(1);
        mTextContent.setText("");
        mDraftContentList.add(mCurrentPosition + 2, mTextContent);

    }
    private void initCoverAlbum(ArrayList<ImageItem> imageSelectItems)
    {
        // Runs once with i = 0: the old cover block is removed and the new one inserted at index
        // 0, so the description at index 1 is untouched.
        for (int i = 0; i < 1; i++)
        {
            mDraftContentList.remove(i);
            List<TagInfo> mTagInfoList = new ArrayList<>();

            // get(0) throws if the selection list is empty.
            ImageItem imageItem = imageSelectItems.get(i);
            String imagePath = imageItem.getImagePath();
            float width = imageItem.getResWidth();
            float height = imageItem.getResHeight();

            DraftContentInfo mCoverContent = new DraftContentInfo();
            mCoverContent.setType(2);

            mCoverContent.setPic(imagePath);
            mCoverContent.setWidth(width);
            mCoverContent.setHeight(height);
            mCoverContent.setDegree(imageItem.getDegree());
            // The replacement cover starts with no tags; tags on the old cover are dropped.
            mCoverContent.setTagInfos(mTagInfoList);
            //替换封面图
            mDraftContentList.add(i, mCoverContent);
        }
    }

    /**
     * 从美化Activity中返回图片，更新图片信息，比如旋转角度等。
     */
    private void dealWithBeautyResultForImage(Intent data)
    {

        // Works on the block at mCurrentPosition, the same block whose picture was sent to the
        // editor.
        DraftContentInfo mContentInfo = mDraftContentList.get(mCurrentPosition);//获取当前位置
        ImageItem mImgItem = (ImageItem) data
                .getSerializableExtra("imageItemFromBeautifyImage");
        mContentInfo.setWidth(mImgItem.getResWidth());
        mContentInfo.setHeight(mImgItem.getResHeight());
        mContentInfo.setPic(mImgItem.getImagePath());
        mContentInfo.setDegree(mImgItem.getDegree());
        //遍历替换Tag坐标（先将原先数据全部清除）
        List<TagInfo> mList = mContentInfo.getTagInfos();
        // Clears the block's own tag list in place, so the list must be mutable, as the ArrayLists
        // created in this class are.
        mList.clear();
        // Tags must be present in the result; a null list would throw in the loop.
        List<TagInfo> tagList = (List<TagInfo>) data.getSerializableExtra("tags");
        for (int i = 0; i < tagList.size(); i++)
        {
            TagInfo tagInfo = tagList.get(i);
            // Each tag is mapped from image resolution coordinates into a target box as wide as
            // the screen minus 20 dp and 0.75 times as tall; on a 1080 px screen at density 3 that
            // box is 1020 by 765 px.
            TagInfo item = ImageUtils.resCoordinate2Target(tagInfo, tagInfo.getxPosition(),
                    tagInfo.getyPosition(), mContentInfo.getWidth(), mContentInfo.getHeight(),
                    ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 20), 0.75F * (ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 20)));
            mList.add(item);
        }
        mContentInfo.setTagInfos(mList);

    }


    private void getAndSetCategoryData(Intent data)
    {
        // A cancelled selector returns no data and leaves the category unchanged.
        if (data != null)
        {
            CategoryName = data.getStringExtra("category_name");
            // Integer.parseInt throws NumberFormatException if the id extra is missing or not
            // numeric.
            CategoryId = Integer.parseInt(data
                    .getStringExtra("category_id"));
            //草稿和接口数据赋值
            mDraftInfo.setClassId(CategoryId);
            // An empty name keeps the previous category name in the draft, while the label is
            // still set to the empty name below.
            if (!TextUtils.isEmpty(CategoryName))
            {
                mDraftInfo.setCategory(CategoryName);
                mDraftCoverInfo.setCateName(CategoryName);
            }
            mAddClass.setBackgroundResource(R.drawable.shape_add_select);
            mAddClass.setText(CategoryName);
        }
    }


    /**
     * 显示长文编辑文段编辑框
     */
    private void showEditDialog()
    {
        // Built once; later calls only show it again, reusing the same views and listeners.
        if (dialog == null)
        {
            View viewE = getLayoutInflater().inflate(
                    R.layout.full_edit_text_dialog, null);
            dialog = new Dialog(this, R.style.mydialog);
            dialog.show();
            dialog.setContentView(viewE);
            // Clearing both flags lets the dialog window take focus and input from the soft
            // keyboard; the two constants are distinct bits, so adding them equals OR-ing them.
            dialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            + WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The window resizes above the keyboard, and the keyboard starts hidden until the
            // delayed call below.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            WindowManager.LayoutParams attributes = dialog.getWindow()
                    .getAttributes();
            attributes.width = ScreenUtils.getScreenWidth(this);
            dialog.getWindow().setAttributes(attributes);
            mDBack = (ImageButton) viewE.findViewById(R.id.app_back_id);
            mDEdit = (EditText) viewE.findViewById(R.id.content_dec);
            mSave = (Button) viewE.findViewById(R.id.save);
            mGood = (LinearLayout) viewE.findViewById(R.id.add_good);
            mPic = (LinearLayout) viewE.findViewById(R.id.add_pic);
            mGood.setOnClickListener(this);
            mPic.setOnClickListener(this);
            mDBack.setOnClickListener(this);
            mSave.setOnClickListener(this);
        } else
        {
            dialog.show();
        }
        // Every show reloads the text of the block at mCurrentPosition, so the dialog always edits
        // the block last clicked; the cursor goes to the end.
        mDEdit.setText(mDraftContentList.get(mCurrentPosition).getText());
        mDEdit.setSelection(mDEdit.getText().length());
        // The keyboard request is posted 200 ms later, after the dialog has been shown.
        new Handler().postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                KeyBoardUtils.showSoftKeyboard(mDEdit);
            }
        }, 200);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.add_class:
                Intent mIntent = new Intent(this, CategorySelectActivity.class);
                startActivityForResult(mIntent, 1101);
                break;
            case R.id.add_good:
                // The text dialog is closed before the goods search opens; the chosen goods arrive
                // as request 520.
                if (dialog != null)
                    dialog.dismiss();
                Intent it = new Intent(this, CargoSearchActivity.class);
                // Flag 2 and send_product are values CargoSearchActivity reads; the goods come
                // back with result 521.
                it.putExtra("flag", 2);
                it.putExtra("send_product", true);
                startActivityForResult(it, 520);
                break;
            case R.id.add_gps:
                Intent intent = new Intent(this, MapSearchActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.add_pic:
                if (dialog != null)
                    dialog.dismiss();
                // The remaining album allowance is 100 minus every image picked so far in this
                // screen.
                onAddAction(imageSelectedItems.size());
                break;
            case R.id.app_back_id:
                if (dialog != null)
                    dialog.dismiss();
                break;
            case R.id.save:
                if (dialog != null)
                    dialog.dismiss();
                // Text is written back only on save; the back button discards edits.
                KeyBoardUtils.hideSoftKeyboard(mDEdit);
                // Writes into the block at mCurrentPosition, the block loaded into the dialog.
                mDraftContentList.get(mCurrentPosition).setText(
                        mDEdit.getText().toString());

                mEditAdapter.notifyDataSetChanged();
                break;
            case R.id.topic_title:
                // The footer title opens TopicSelectActivity, while chips open
                // SelectTopicActivity; both answer on request 1108.
                Intent topic = new Intent(this, TopicSelectActivity.class);
                topic.putExtra("topicBean", (Serializable) mDraftTopicList);
                startActivityForResult(topic, 1108);
                break;
            default:
                break;
        }

    }

    @Override
    public void callBackClickImage(final int position)
    {
        // Stored so the beauty-picture result updates this block.
        mCurrentPosition = position;
        final EditDeleteDialog dialog = new EditDeleteDialog(this,
                R.style.transparentFrameWindowStyle);
        dialog.setOnDialogButtonActionListener(new BaseDialog.DialogButtonActionListener()
        {

            @Override
            public void OnDialogButtonActionListener(View v)
            {
                switch (v.getId())
                {
                    // The same button deletes body images but replaces the cover; its label is set
                    // after showDialog below.
                    case R.id.delete:
                        if (position == 0)
                        {
                            //封面只能更换，不能删除
                            changeCoverImage();
                        } else
                        {
                            // Removing an image also removes the text block right after it when
                            // one follows: with [cover, desc, image, text, goods], deleting at 2
                            // drops the image and then the text that slid into index 2, leaving
                            // goods at 2.
                            mDraftContentList.remove(position);

                            // The size check makes sure an element exists at position after the
                            // first removal.
                            if (mDraftContentList.size() >= position + 1
                                    && mDraftContentList.get(position).getType() == 1)
                                mDraftContentList.remove(position);
                            mEditAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.edit:
                        // A path that contains neither the local nor the cache directory and is
                        // no existing file is treated as remote. It is downloaded first, with the
                        // Attachment prefix added.
                        if (!mDraftContentList.get(position).getPic().contains(ImagePathConfig.LOCAL_PATH) && !mDraftContentList.get(position).getPic().contains(ImagePathConfig.CACHE_PATH)
                                && !new File(mDraftContentList.get(position).getPic()).exists())
                        {
                            //加载
                            loadGlidePath(ImagePathConfig.Attachment + mDraftContentList.get(position).getPic(), position);
                        } else
                        {
                            fixContentBeautifyImage(position);
                        }
                        break;
                    case R.id.cancel:
                        break;
                    default:
                        break;
                }
                // Every button, cancel included, closes the dialog.
                dialog.dismiss();
            }
        });

        // Labels are set after showDialog, once the dialog's views exist.
        dialog.showDialog();
        if (position == 0)
        {
            dialog.setEditOrChangeImage("更换");
        } else
        {
            dialog.setEditOrChangeImage("删除");
        }
    }

    private void loadGlidePath(final String url, final int position)
    {
        // A plain thread is used because FutureTarget.get blocks until the download ends.
        new Thread(new Runnable()
        {
            FutureTarget<File> futureTarget;

            @Override
            public void run()
            {
                futureTarget =
                        Glide.with(NewPublishLongEssayActivity.this)
                                .load(url)
                                .downloadOnly((int) mDraftContentList.get(position).getWidth(), (int) mDraftContentList.get(position).getHeight());
                try
                {
                    File cacheFile = futureTarget.get();
                    String path = cacheFile.getAbsolutePath();
                    // Tag positions of the block are recomputed before the editor is opened from
                    // this thread.
                    ImageUtils.initTagsXYPosition(NewPublishLongEssayActivity.this, mDraftContentList.get(position));
                    fixContentBeautifyImageUrl(ImageUtils.getImageItemFromPath(path), position);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                    // Both failure kinds end in the same toast, posted to the UI thread.
                    showImageLoadFailed();
                } catch (ExecutionException e)
                {
                    e.printStackTrace();
                    showImageLoadFailed();
                }
            }
        }).start();
    }

    private void showImageLoadFailed()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ToastUtils.showLongToast(NewPublishLongEssayActivity.this, "图片加载失败");
            }
        });
    }

    @Override
    public void callBackClickText(int position)
    {
        this.mCurrentPosition = position;
        // The dialog reads this position to load and save the block's text.
        showEditDialog();
    }

    @Override
    public void callBackClickGood(final int position)
    {
        mCurrentPosition = position;
        final EditDeleteDialog dialog = new EditDeleteDialog(this,
                R.style.transparentFrameWindowStyle);
        dialog.setOnDialogButtonActionListener(new BaseDialog.DialogButtonActionListener()
        {

            @Override
            public void OnDialogButtonActionListener(View v)
            {
                switch (v.getId())
                {
                    case R.id.delete:
                        // Deletes the goods block and, like image deletion, the text block that
                        // follows it if there is one.
                        mDraftContentList.remove(position);

                        if (mDraftContentList.size() >= position + 1 && mDraftContentList
                                .get(position).getType() == 1)
                        {
                            mDraftContentList.remove(position);
                        }
                        mEditAdapter.notifyDataSetChanged();
                        break;
                    // Edit does nothing for goods; its button is hidden below.
                    case R.id.edit:


                        break;
                    case R.id.cancel:

                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });

        dialog.showDialog();
        // Hidden after showDialog, once the dialog's views exist.
        dialog.setIsHideEdit(View.GONE);

    }

    @Override
    public void callBackClickTitle(int position, EditText view)
    {
        // Clearing and then requesting focus makes the title field take focus again even if it
        // already had it, before the keyboard is shown.
        view.clearFocus();
        view.requestFocus();
        KeyBoardUtils.showSoftKeyboard(view);
    }


    public void onAddAction(int selectedCount)
    {
        Album.image(this)
                .multipleChoice().widget(PublishLongEssayActivity.getWidget(this))
                .requestCode(999)
                .camera(true)
                .columnCount(3)
                .selectCount(mMaxCount - selectedCount)
                .onResult(new Action<ArrayList<AlbumFile>>()
                {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result)
                    {
                        switch (requestCode)
                        {
                            case 999:
                                // The shared path buffer is cleared so only this pick is
                                // converted.
                                mImageList.clear();
                                for (int i = 0; i < result.size(); i++)
                                {
                                    String imageConfig = result.get(i).getPath();
                                    mImageList.add(imageConfig);
                                }
                                ArrayList<ImageItem> selectedItems = ImageUtils.getImageItemListFromPath(mImageList);

                                imageSelectedItems.addAll(selectedItems);
                                // Inserts after mCurrentPosition, the clicked block, or at the
                                // head when nothing has been clicked.
                                initDataAlbum(selectedItems);
                                mEditAdapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .onCancel(new Action<String>()
                {
                    @Override
                    public void onAction(int requestCode, @NonNull String result)
                    {

                        // Only an empty list, as on topic-page entry before any pick, closes the
                        // screen on cancel; otherwise cancelling keeps the edit.
                        if (mDraftContentList.size() == 0)
                            finish();
                    }
                })
                .start();

    }

    //============== 草稿箱 ====================================================================================================================
    /**
     * 保存草稿前的预设置
     */
    private void finalInitDraftInfo()
    {
        // Unlike SaveDraftInfo, this works on the live list and also records location and share
        // targets.
        mDraftInfo.setUserId(ZinTaoApplication.getUserId_2());
        // 2新增长文草稿封面信息
        if (mDraftContentList.size() > 1)
        {
            // Reads the cover and description blocks before removing them; getText must not be
            // null here.
            mDraftCoverInfo.setDesc(mDraftContentList.get(1).getText().toString());
            mDraftInfo.setCoverPath(mDraftContentList.get(0).getPic());
            mDraftCoverInfo.setPic(mDraftContentList.get(0).getPic());
            // 2设置封面图尺寸相关
            mDraftCoverInfo.setWidth(mDraftContentList.get(0).getWidth());
            mDraftCoverInfo.setHeight(mDraftContentList.get(0).getHeight());
            mDraftCoverInfo.setDegree(mDraftContentList.get(0).getDegree());
            mDraftCoverInfo.setDraftTagInfos(mDraftContentList.get(0)
                    .getTagInfos());
            // 2取标题
            mDraftCoverInfo.setShareTitle(mEditAdapter.getTitleData());
            mDraftInfo.setTitle(mEditAdapter.getTitleData());
            // The first remove takes the cover, then the description slides to index 0 and the
            // second remove takes it, leaving only body blocks.
            mDraftContentList.remove(0);
            mDraftContentList.remove(0);
        }

        mDraftInfo.setShare_type("1"); // 草稿设置分享类型是长文
        // The draft keeps a reference to the live list, now body blocks only, which is what
        // initDataFromDraftBox expects when it reinserts the two heads.
        mDraftInfo.setDraftContentInfos(mDraftContentList);
        mDraftInfo.setDraftTopicInfos(mDraftTopicList);
        mDraftInfo.setDraftCoverInfo(mDraftCoverInfo);
        mDraftInfo.setLocation(mAddGps.getText().toString());
        // Read at publish time, so changes made in the footer after this call are not sent.
        shareMeadiaList = mShareLayout.getShareData();
    }

    private void SaveDraftInfo()
    {
        // Works on a copy so the on-screen list keeps its cover and description and editing can
        // continue after saving.
        List<DraftContentInfo> saveDraftContentList = new ArrayList<>();
        saveDraftContentList.clear();
        saveDraftContentList.addAll(mDraftContentList);
        mDraftInfo.setUserId(ZinTaoApplication.getUserId_2());
        // 2新增长文草稿封面信息
        if (saveDraftContentList.size() > 1)
        {
            // Reads the same head blocks as finalInitDraftInfo; location and share targets are not
            // recorded on this path.
            mDraftCoverInfo.setDesc(saveDraftContentList.get(1).getText().toString());
            mDraftInfo.setCoverPath(saveDraftContentList.get(0).getPic());
            mDraftCoverInfo.setPic(saveDraftContentList.get(0).getPic());
            // 2设置封面图尺寸相关
            mDraftCoverInfo.setWidth(saveDraftContentList.get(0).getWidth());
            mDraftCoverInfo.setHeight(saveDraftContentList.get(0).getHeight());
            mDraftCoverInfo.setDegree(saveDraftContentList.get(0).getDegree());
            mDraftCoverInfo.setDraftTagInfos(saveDraftContentList.get(0)
                    .getTagInfos());
            // 2取标题
            mDraftCoverInfo.setShareTitle(mEditAdapter.getTitleData());
            mDraftInfo.setTitle(mEditAdapter.getTitleData());
            // The two removes drop the cover and then the description from the copy only.
            saveDraftContentList.remove(0);
            saveDraftContentList.remove(0);
        }

        mDraftInfo.setShare_type("1"); // 草稿设置分享类型是长文
        mDraftInfo.setDraftContentInfos(saveDraftContentList);
        mDraftInfo.setDraftTopicInfos(mDraftTopicList);
        mDraftInfo.setDraftCoverInfo(mDraftCoverInfo);
    }

    /**
     * 存入草稿箱
     */
    protected void saveToDraftBox()
    {
        // Serializes mDraftInfo as it stands, so SaveDraftInfo or finalInitDraftInfo must run
        // first for the cover fields to be current.
        setDraftBean();
        // A screen opened from the draft box deletes and re-saves; any other entry inserts on the
        // first save and updates after that.
        if (flags == PicturesConstant.INTENT_FLAG_TO_EDITIMAGE_FROM_DRAFT)
        {
            deleteAndSaveDraft();
        } else
        {
            // saveDraft and updateDraft set the id before their database call, so a second save in
            // the same session takes the update path.
            if (TextUtils.isEmpty(saveDraft.getDraftId()))
            {
                saveDraft();
            } else
            {
                updateDraft();
            }
        }
        // Kept so forward2TabMain can pass the id to UploadFileManager.
        draftId = saveDraft.getDraftId();
    }

    /***
     * 更新草稿
     */
    protected void updateDraft()
    {
        // A fresh timestamp id is assigned on every update, and draftId follows it in
        // saveToDraftBox.
        saveDraft.setDraftId(DraftUtil.getTimeStamp());

        DBService.getInstance(this).updateDraft(this, saveDraft,
                new DBServiceCallBack<Long>()
                {
                    @Override
                    public void dbServiceCallBack(Long dbServcieResult)
                    {
                        // A null result or any code other than SUCCESS_CODE shows the failure
                        // toast.
                        if (dbServcieResult != null
                                && dbServcieResult == DBConstant.SUCCESS_CODE)
                        {
                            ToastUtils
                                    .showLongToast(
                                            NewPublishLongEssayActivity.this,
                                            getResources()
                                                    .getString(
                                                            R.string.editimage_save_draft_success));
                        } else
                        {
                            ToastUtils
                                    .showLongToast(
                                            NewPublishLongEssayActivity.this,
                                            getResources()
                                                    .getString(
                                                            R.string.editimage_save_draft_fail));
                        }
                    }
                });
    }

    /**
     * 保存草稿
     */
    protected void saveDraft()
    {
        // The id is a timestamp from DraftUtil, set before the asynchronous save.
        saveDraft.setDraftId(DraftUtil.getTimeStamp());

        DBService.getInstance(this).saveDraft(this, saveDraft,
                new DBServiceCallBack<Long>()
                {
                    @Override
                    public void dbServiceCallBack(Long dbServcieResult)
                    {
                        if (dbServcieResult != null
                                && dbServcieResult == DBConstant.SUCCESS_CODE)
                        {
                            ToastUtils
                                    .showLongToast(
                                            NewPublishLongEssayActivity.this,
                                            getResources()
                                                    .getString(
                                                            R.string.editimage_save_draft_success));
                        } else
                        {
                            ToastUtils
                                    .showLongToast(
                                            NewPublishLongEssayActivity.this,
                                            getResources()
                                                    .getString(
                                                            R.string.editimage_save_draft_fail));
                        }
                    }
                });
    }

    /**
     * 删除并且保存草稿箱
     */
    protected void deleteAndSaveDraft()
    {
        // With no draft id, nothing is deleted or saved and no toast is shown.
        if (!TextUtils.isEmpty(draftId))
        {
            saveDraft.setDraftId(draftId);
            // Deletes by the id stored in UploadFileManager, which initDataFromDraftBox and
            // forward2TabMain set to draftId.
            DBService.getInstance(this).deleteDraft(
                    UploadFileManager.getDrafid());

            saveDraft.setDraftId(draftId);
            // Saved again under the same draft id, so the draft box keeps one record for this
            // draft.
            DBService.getInstance(this).saveDraft(this, saveDraft,
                    new DBServiceCallBack<Long>()
                    {
                        @Override
                        public void dbServiceCallBack(Long dbServcieResult)
                        {
                            if (dbServcieResult != null
                                    && dbServcieResult == DBConstant.SUCCESS_CODE)
                            {
                                ToastUtils
                                        .showLongToast(
                                                NewPublishLongEssayActivity.this,
                                                getResources()
                                                        .getString(
                                                                R.string.editimage_save_draft_success));
                            } else
                            {
                                ToastUtils
                                        .showLongToast(
                                                NewPublishLongEssayActivity.this,
                                                getResources()
                                                        .getString(
                                                                R.string.editimage_save_draft_fail));
                            }
                        }
                    });
        }
    }

    /**
     * 设置草稿信息
     */
    protected void setDraftBean()
    {
        // The share id goes into the JSON, so a reopened draft carries it.
        mDraftInfo.setShare_id(share_id);
        Gson mGson = new Gson();
        String json = mGson.toJson(mDraftInfo);
        // Created once and then reused, so its draft id survives between saves.
        if (saveDraft == null)
            saveDraft = new Draft();
        saveDraft.setUserId(ZinTaoApplication.getUserId_2());
        saveDraft.setCoverPath(mDraftInfo.getCoverPath());
        saveDraft.setCategory(mDraftInfo.getCategory());
        saveDraft.setTitle(mDraftInfo.getTitle());
        // The full draft, including content blocks, cover and topics, goes into this JSON string;
        // the other fields are copies used in the list of drafts.
        saveDraft.setDraftJsonData(json);
    }

    @OnClick(R.id.deleteAll)
    public void onViewClicked()
    {
        // Both this button and the back key show the exit dialog.
        showExitDialog();
    }

    private void showExitDialog()
    {
        DialogUtils.showCheckBoxDialog(this, getResources().getString(R.string.essay_exit), new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which)
            {

                // Only the positive button acts; any other button leaves the screen open.
                if (which == DialogAction.POSITIVE)
                {
                    if (isSave)
                    {
                        // When the checkbox is ticked, the copy-based save runs first, so the
                        // on-screen list is not changed before finish.
                        SaveDraftInfo();
                        saveToDraftBox();
                    }
                    finish();
                }
            }
        }, new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // isSave is a field, so the last checkbox state carries over if the dialog is
                // shown again.
                if (isChecked)
                {
                    isSave = true;
                } else
                {
                    isSave = false;
                }
            }
        });
    }

    @Override
    protected void clearRequestTask()
    {

    }

    @Override
    protected int getCurrentLayoutId()
    {
        return R.layout.activity_publish_long_essay;
    }

    @OnClick({R.id.publish, R.id.save_draft})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.publish:
                publishEssay();
                break;
            case R.id.save_draft:
                // Copy-based save: the screen stays open and the list keeps its cover and
                // description.
                SaveDraftInfo();
                saveToDraftBox();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is consumed and shows the exit dialog instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
