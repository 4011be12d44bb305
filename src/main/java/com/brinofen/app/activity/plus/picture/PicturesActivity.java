/*
 * A picture-beautifying screen that loads one image from the intent, shows it in a square,
 * screen-wide tag layout, and lets the user place tags, crop the image and choose a filter. Tag
 * positions reported by the layout in display coordinates are converted into the coordinates of
 * the source image file through the shared scale fields, which initCalculateXYData refills after
 * every bitmap load. Pressing next either returns the edited item and tags directly, or first
 * bakes the filter and rotation into a new file on a pool thread and rescales the tag coordinates
 * to it. tagInfosMap is the single record of tags, keyed by identification, and is what the result
 * intent carries back.
 */
package com.brinofen.app.activity.plus.picture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.adapter.plus.pictures.FliterAdapter;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.picture.Fliter;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.TimeUtil;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;
import com.brinofen.app.widget.logic.plus.pictures.PictureTagLayout;
import com.brinofen.app.widget.logic.plus.pictures.TagTypePopupWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 美图
 */
public class PicturesActivity extends Activity implements View.OnClickListener,
        FliterAdapter.OnFliterItemClickListener, PictureTagLayout.CallBackTag {

    private Button btnTag, btnCrop, btnFliter;
    private RecyclerView mRecyclerView;
    private FliterAdapter fliterAdapter;
    private View fliterView;
    private View fliterViewTip;
    private LinearLayoutManager llLayoutManager;
    private List<Fliter> fliters;
    private TextView txTitle;
    private ImageView imageTitleBack;
    private TextView txNext;
    /**
     * Index of the filter item currently marked selected in fliters; it starts at 0 because
     * initFliterData marks item 0 as selected.
     */
    private int lastFliterSelectedPosition = 0;

    /**
     * Filter index applied when saving; index 0 is treated as "no filter" by the next-button logic
     * and savePicture.
     */
    private int finalFliterIndex = 0;

    private float scale;//贴纸显示区相对于原图的缩放比例
    /**
     * targetWidth and targetHeight both hold the screen width, because the tag layout is sized as
     * a square of that width.
     */
    private float targetWidth;
    private float targetHeight;
    /**
     * scaleWidth and scaleHeight are the bitmap's size after multiplying by scale, used to find
     * how far the scaled image overhangs the square view on each side.
     */
    private float scaleWidth;
    private float scaleHeight;
    private float scaleFromSDToResBit;//从SD卡原图到压缩过的bitmap的缩放比例

    private TagTypePopupWindow tagTypePopupWindow;
    private PictureTagLayout pictureTagLayout;
    /**
     * Set once a crop result arrives; it changes which condition the next button uses to decide
     * whether the image must be re-saved.
     */
    private boolean hasCroped = false;
    /**
     * Compressed working bitmap shown in the tag layout; it is replaced after a crop and, in
     * savePicture, by its filtered copy before being recycled.
     */
    private Bitmap resBitmap;

    private View viewTagMoveRange;
    /**
     * Read from the intent; when true the bottom tag move range is shown and the tag layout is
     * told to use the matching move edge.
     */
    private boolean isCover;
    private ImageItem mImageItem;
    //存放已添加tag信息的键值对
    private Map<String, TagInfo> tagInfosMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures);
        // prepareData must run before initUI, since initUI reads mImageItem, isCover and
        // tagInfosMap.
        prepareData();
        initUI();
        btnTag.setBackgroundResource(R.drawable.tab_shape);
        btnTag.setTextColor(getResources().getColor(R.color.album_status_));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showGuideDialog();
    }

    private void showGuideDialog() {
    }

    private void prepareData(){
        //存放已添加tag信息的键值对
        Intent intent = getIntent();
        // The "tags" extra is expected to be present; the loop below calls size() on it directly.
        isCover = intent.getBooleanExtra("isCover", false);
        mImageItem = (ImageItem) getIntent().getSerializableExtra("imageItem");
        List<TagInfo> list = (List<TagInfo>) getIntent().getSerializableExtra("tags");
        // LinkedHashMap keeps tags in their incoming order, so the list built from values() later
        // keeps that order; a repeated identification replaces the earlier entry.
        tagInfosMap = new LinkedHashMap<String, TagInfo>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TagInfo tagInfo = list.get(i);
            tagInfosMap.put(tagInfo.getIdentification(), tagInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * InitUI.
     */
    private void initUI() {
        txTitle = (TextView) findViewById(R.id.app_black_action_bar_title);
        txTitle.setText("美图");
        imageTitleBack = (ImageView) findViewById(R.id.app_black_action_bar_back_id);
        imageTitleBack.setVisibility(View.VISIBLE);
        imageTitleBack.setOnClickListener(this);
        txNext = (TextView) findViewById(R.id.tx_action_bar_black_next);
        txNext.setVisibility(View.VISIBLE);
        txNext.setOnClickListener(this);

        btnTag = (Button) findViewById(R.id.btn_tag);
        btnTag.setOnClickListener(this);
        btnCrop = (Button) findViewById(R.id.btn_corp);
        btnCrop.setOnClickListener(this);
        btnFliter = (Button) findViewById(R.id.btn_fliter);
        btnFliter.setOnClickListener(this);

        viewTagMoveRange = findViewById(R.id.view_tag_move_bottom_range);

        ViewStub viewStubTip = (ViewStub) findViewById(R.id.view_stub_tip);
        fliterViewTip = viewStubTip.inflate();

        initTagMoveRangeView();

        try {
			// The pixel budget is COMPRESS_BITMAP_MAXNUMOFPIXELS squared, and the item's rotation
			// degree is passed along with the path.
			resBitmap = ImageUtils.getCompressBitmap(mImageItem
							.getImagePath(),
					PicturesActivity.this, -1, (int) Math
							.pow(PicturesConstant.COMPRESS_BITMAP_MAXNUMOFPIXELS, 2), mImageItem.getDegree());

            // A null bitmap means the file could not be decoded; the activity shows a notice and
            // finishes, and the return stops the rest of setup, which would dereference resBitmap.
            if (resBitmap == null) {
                Toast.makeText(PicturesActivity.this, "此图片可能损坏", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            Logger.e("resBitmap>>>>size" + resBitmap.getByteCount() / 1024);
        } catch (OutOfMemoryError e) {
            finish();
            return;
        }

        // After a quarter turn the bitmap's width corresponds to the source file's height, so the
        // 90 and 270 cases divide by getResHeight; any other degree leaves the factor unchanged.
        int rotationDegree = mImageItem.getDegree();
        if (rotationDegree == 0 || rotationDegree == 180) {
            scaleFromSDToResBit = resBitmap.getWidth() / mImageItem.getResWidth();
        } else if (rotationDegree == 90 || rotationDegree == 270) {
            scaleFromSDToResBit = resBitmap.getWidth() / mImageItem.getResHeight();
        }
        initCalculateXYData();

        pictureTagLayout = (PictureTagLayout) findViewById(R.id.layout_picture_tag);
        // Width and height both take the screen width, giving the square display area that
        // targetWidth and targetHeight assume.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pictureTagLayout.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(this);
        lp.height = lp.width;
        pictureTagLayout.setLayoutParams(lp);

        pictureTagLayout.setCallBackTag(this);
        // The layout receives a new list built from the map's values rather than the map itself.
        pictureTagLayout.initImage(resBitmap, new ArrayList<TagInfo>(tagInfosMap.values()));
        pictureTagLayout.initTagMoveEdge(isCover);
    }

    /**
     * 初始化计算位置用的变量
     */
    private void initCalculateXYData() {
        // scale comes from ImageUtils.getScale for a square screen-width target; the scaled size
        // is kept so calculateXY can compute the centered overhang.
        scale = ImageUtils.getScale(resBitmap, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this));
        scaleWidth = resBitmap.getWidth() * scale;
        scaleHeight = resBitmap.getHeight() * scale;
        targetWidth = ScreenUtils.getScreenWidth(this);
        targetHeight = ScreenUtils.getScreenWidth(this);
    }

    /**
     * 初始化在移动贴纸上的区域
     */
    private void initTagMoveRangeView() {
        // The range view's height is 30 percent of the screen width, e.g. 324 px on a 1080 px
        // screen.
        if (isCover) {
            viewTagMoveRange.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewTagMoveRange.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth(this);
            lp.height = (int) (ScreenUtils.getScreenWidth(this) * 0.3f);
            viewTagMoveRange.setLayoutParams(lp);
        } else {
            viewTagMoveRange.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Tabs swap their highlight colors and backgrounds by hand: the selected tab gets
        // tab_shape and album_status_ text, the other gets white and text_color.
        switch (view.getId()) {
            case R.id.app_black_action_bar_back_id:
                finish();
                break;
            case R.id.btn_tag:
                initBtnTag();
                break;
            case R.id.btn_corp:
            	// The height returned here is not used; the crop activity is started with the
            	// current image item.
            	getFliterImageHeight();
                forward2CropImage();
                break;
            case R.id.btn_fliter:
                btnTag.setTextColor(getResources().getColor(R.color.text_color));
                btnFliter.setTextColor(getResources().getColor(R.color.album_status_));
                btnFliter.setBackgroundResource(R.drawable.tab_shape);
                btnTag.setBackgroundResource(R.color.white);
                showFliter();
                if (fliterViewTip != null) {
                    fliterViewTip.setVisibility(View.GONE);
                }
                break;
            case R.id.tx_action_bar_black_next:
                // After a crop, only the filter decides whether to save; without a crop, a
                // non-zero rotation also forces a save, so the returned file already has the
                // rotation applied. For example, degree 90 with filter 0 goes to savePicture,
                // while degree 0 with filter 0 returns directly.
                if (hasCroped) {
                    if (finalFliterIndex == 0) {
                        forward2EditImage();
                    } else {
                        savePicture();
                    }
                } else {
                    if (mImageItem.getDegree() <= 0 && finalFliterIndex == 0) {
                        forward2EditImage();
                    } else {
                        savePicture();
                    }
                }
                break;
        }
    }

    /**
     * 加标签按钮初始化ui显示
     */
    private void initBtnTag() {
        // Selects the tag tab, shows the tip view and hides the filter panel if it was inflated.
        btnFliter.setBackgroundResource(R.color.white);
        btnTag.setBackgroundResource(R.drawable.tab_shape);
        btnTag.setTextColor(getResources().getColor(R.color.album_status_));
        btnFliter.setTextColor(getResources().getColor(R.color.text_color));
        getFliterImageHeight();

        if (fliterViewTip != null) {
            fliterViewTip.setVisibility(View.VISIBLE);
        }
        if (fliterView != null) {
            fliterView.setVisibility(View.GONE);
        }
        // The popup is created lazily and reused; callBackTagTypeWindow shares the same instance.
        if (tagTypePopupWindow == null) {
            tagTypePopupWindow = new TagTypePopupWindow(this);
        }
        // At or above TAG_COUNT_LIMIT tags only the notice is shown and the popup is not opened.
        if (tagInfosMap.size() >= PicturesConstant.TAG_COUNT_LIMIT) {
            Toast.makeText(PicturesActivity.this, getResources().getString(R.string.tag_count_limit_notice), Toast.LENGTH_SHORT).show();
            return;
        }
        tagTypePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 展示滤镜
     */
    private void showFliter(){
        initFliter();
    }


    /**
     * 获取滤镜图片的高度
     * @return
     */
    private int getFliterImageHeight() {
        LinearLayout llImageTool = (LinearLayout) findViewById(R.id.ll_image_tool);
        return llImageTool.getHeight();
    }

    /**
     * 跳转到裁剪图片界面
     */
    private void forward2CropImage() {
        Intent intent = new Intent(PicturesActivity.this, CropImageActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the crop screen out of the back stack once it is left;
        // its result comes back through onActivityResult.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("imageItem", mImageItem);
        startActivityForResult(intent, PicturesConstant.REQUEST_CODE_FOR_CLIP_IMAGE);
    }


    /**
     * 跳转到编辑图片界面
     */
    private void forward2EditImage() {
        // Returns the unchanged item together with the current tags; the tag coordinates are
        // already in source image units from calculateXY.
        Intent intent = new Intent();
        intent.putExtra("imageItemFromBeautifyImage", mImageItem);
        intent.putExtra("tags", new ArrayList<TagInfo>(tagInfosMap.values()));
        setResult(PicturesConstant.RESULT_CODE_BREATY_PICTURE_COMPLETE, intent);
        finish();
    }


    /**
     * 保存图片
     */
    private void savePicture() {
        // The dialog is shown on the UI thread before the background task starts and is dismissed
        // only from the runOnUiThread block at the end.
        final ProgressDialog progressDialog = new ProgressDialog(PicturesActivity.this, 0);
        progressDialog.setMessage("正在保存图片...");
        progressDialog.show();
        ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
            @Override
            public void run() {
                // Filtering replaces resBitmap with the filtered copy; if that runs out of memory
                // the activity finishes but the task itself continues to the save below.
                if (finalFliterIndex != 0) {
                    try {
						resBitmap = ImageUtils
								.convertBitmap2FliterBitmap(
										resBitmap,
										PicturesConstant.FLITER_DATA[finalFliterIndex]);
					} catch (OutOfMemoryError e) {
						finish();
					}
                }
                // The file name is the current time stamp, and recalculatePosition rebuilds the
                // saved path from PHOTO_PATH plus this same name.
                String name = TimeUtil.getCurrentTimeStamp();
                ImageUtils.saveBitmap2SDCard(resBitmap, name, PicturesActivity.this);
                // The bitmap is recycled once it is written, since the activity is about to
                // finish.
                if (resBitmap != null)
                {
                	resBitmap.recycle();
                }
                // Must run before the intent is built so the result carries the new path, degree
                // 0, the new size and the rescaled tag coordinates.
                recalculatePosition(name);

                Intent intent = new Intent();
                intent.putExtra("imageItemFromBeautifyImage", mImageItem);
                intent.putExtra("tags", new ArrayList<TagInfo>(tagInfosMap.values()));
                setResult(PicturesConstant.RESULT_CODE_BREATY_PICTURE_COMPLETE, intent);

                // finish and dismiss are posted to the UI thread because this code runs on a pool
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 重新计算处理后的图片内tag的x、y坐标、图片实际宽高等数据
     */
	private void recalculatePosition(String fileName) {
		// Reads the saved file back to get its real width and height.
		ImageItem endImageitem = ImageUtils
				.getImageItemFromPath(ImageUtils.PHOTO_PATH
						+ fileName);

		// The factor is the ratio of the saved image's size to the old source width, e.g. a saved
		// width of 1600 against an old width of 3200 gives 0.5, so a tag at x 1000 moves to 500.
		// It stays 1 for degrees other than 0, 90, 180 and 270.
		float rotationAndScroll = 1;
		if (mImageItem.getDegree() == 0 || mImageItem.getDegree() == 180) {
			rotationAndScroll = endImageitem.getResWidth()
					/ mImageItem.getResWidth();
		} else if (mImageItem.getDegree() == 90 || mImageItem.getDegree() == 270) {
			rotationAndScroll = endImageitem.getResHeight()
					/ mImageItem.getResWidth();
		}

		// Every tag's x and y are multiplied by the same factor, so relative positions are
		// preserved.
		for (Map.Entry<String, TagInfo> tagInfoEntry : tagInfosMap.entrySet()) {
			TagInfo tagInfo = tagInfoEntry.getValue();
			tagInfo.setxPosition(tagInfo.getxPosition()
					* rotationAndScroll);
			tagInfo.setyPosition(tagInfo.getyPosition()
					* rotationAndScroll);
		}

		mImageItem.setImagePath(ImageUtils.PHOTO_PATH
				+ fileName);
		// Degree becomes 0 because the saved file was produced from the bitmap that was loaded
		// with the rotation applied.
		mImageItem.setDegree(0);
		mImageItem.setResWidth(endImageitem.getResWidth());
		mImageItem.setResHeight(endImageitem.getResHeight());
	}



    /**
     * 滤镜数据初始化
     */
    private void initFliter() {
        // The filter panel is inflated once; later calls only make it visible again, keeping the
        // adapter and selection state.
        if (fliterView != null) {
            fliterView.setVisibility(View.VISIBLE);
        } else {
            initFliterData();
            ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_fliter);
            fliterView = viewStub.inflate();
            mRecyclerView = (RecyclerView) fliterView.findViewById(R.id.recyclerview_lvjing);
            llLayoutManager = new LinearLayoutManager(this);
            llLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(llLayoutManager);
            int height = getFliterImageHeight();
            fliterAdapter = new FliterAdapter(fliters, height, this);
			// Thumbnail budget is (height * 4 / 5) squared in integer math, e.g. a 200 px tool bar
			// gives 160, so 25600 pixels.
			Bitmap fliterBitmap = ImageUtils
					.getCompressBitmap(mImageItem.getImagePath(),
							PicturesActivity.this, -1, (int) Math
									.pow(height * 4 / 5, 2),
							mImageItem.getDegree());
			Logger.e("fliterBitmap>>>>size" + fliterBitmap.getByteCount() / 1024);

            fliterAdapter.setFliterBitmap(fliterBitmap);

            fliterAdapter.setOnItemClick(this);
            mRecyclerView.setAdapter(fliterAdapter);
        }
    }

    /**
     * 滤镜数据初始化
     */
    private void initFliterData() {
        // FLITER_DATA and FLITER_NAME are read at the same index, so they must have equal length;
        // only item 0 starts selected.
        fliters = new ArrayList<>();

        for (int i = 0; i < PicturesConstant.FLITER_DATA.length; i++) {
            Fliter fliter = new Fliter();
            if (i == 0) {
                fliter.setSelect(true);
            }
            fliter.setBgResource(0);
            fliter.setFliterData(PicturesConstant.FLITER_DATA[i]);
            fliter.setFliterName(PicturesConstant.FLITER_NAME[i]);
            fliters.add(fliter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need a result intent; a null data intent is ignored whatever the result
        // code is.
        if (data != null) {
            if (resultCode == PicturesConstant.RESULT_CODE_FOR_TAGINFO) {
                TagInfo tagInfo = (TagInfo) data.getSerializableExtra("tagInfo");
                // A tag chosen from the type popup is handed to the tag layout to add a view for
                // it.
                pictureTagLayout.addTagView(tagInfo, this);
            } else if (resultCode == PicturesConstant.RESULT_CODE_FOR_CLIP_IMAGE) {
                if (fliterView != null) {
                    fliterView.setVisibility(View.GONE);
                }
                // Marks the crop so the next button uses the crop rule, and replaces mImageItem
                // with the cropped item from the result.
                hasCroped = true;
                mImageItem = (ImageItem) data.getSerializableExtra("imageItem");
                try {
					// The cropped file is loaded with rotation 0 rather than the item's degree.
					resBitmap = ImageUtils.getCompressBitmap(
							mImageItem.getImagePath(), PicturesActivity.this,
							-1, (int) Math.pow(PicturesConstant.COMPRESS_BITMAP_MAXNUMOFPIXELS, 2), 0);
                }catch(OutOfMemoryError e)
                {
                	finish();
                }
                // Scale data must be recomputed before the layout and thumbnails are updated,
                // since the cropped bitmap has a different size; the current filter is reapplied
                // to the new bitmap.
                initCalculateXYData();
                pictureTagLayout.updateBitmap(resBitmap, PicturesConstant.FLITER_DATA[finalFliterIndex]);
                updateFliterImage();
            }
        }
    }

    /**
     * 更新滤镜区域显示的图片，切图后需要调用
     */
    private void updateFliterImage() {
        // Only refreshes when the filter panel has been created; otherwise initFliter builds
        // thumbnails from the new image when first opened.
        if (fliterAdapter != null) {
        	 int fHeight = getFliterImageHeight();
 			Bitmap fliterBitmap = ImageUtils
 					.getCompressBitmap(mImageItem.getImagePath(),
 							PicturesActivity.this, -1, (int) Math
 									.pow(fHeight * 4 / 5, 2),
 							mImageItem.getDegree());
 			
            fliterAdapter.setFliterBitmap(fliterBitmap);
            fliterAdapter.refreshData();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onFliterItemClick(View view, int position) {
        // Tapping the selected filter again does nothing.
        if (lastFliterSelectedPosition == position) {
            return;
        }
        // The old item is deselected and redrawn by the adapter, while the tapped item's
        // background is set directly on its view.
        fliters.get(lastFliterSelectedPosition).setSelect(false);
        fliters.get(position).setSelect(true);
        fliterAdapter.refreshData(lastFliterSelectedPosition);
        FrameLayout layoutBg = (FrameLayout) view.findViewById(R.id.fl_image_fliter);
        layoutBg.setBackground(getResources().getDrawable(R.drawable.shape_fliter_item));
        // Only the preview in the tag layout is filtered here; the saved file gets the filter in
        // savePicture using finalFliterIndex.
        pictureTagLayout.updateBitmap(PicturesConstant.FLITER_DATA[position]);
        lastFliterSelectedPosition = position;
        finalFliterIndex = position;
    }

    @Override
    public void callBackTagLocation(float xPosition, float yPosition, String identification) {
        calculateXY(xPosition, yPosition, identification);
    }

    /**
     * 计算 tag在原图中的x、y坐标
     *
     * @param xPosition
     * @param yPosition
     */
    private void calculateXY(float xPosition, float yPosition, String identification) {
        // Display coordinates are relative to the square view, so half of the scaled image's
        // overhang is added back; e.g. with scaleWidth 1440 and targetWidth 1080 a display x of
        // 100 becomes 280. Dividing by scale 1.8 then gives about 155.6 bitmap pixels, and by a
        // scaleFromSDToResBit of 0.5 about 311 source pixels.
        float xTempPosition = xPosition + (scaleWidth - targetWidth) / 2;
        float yTempPosition = yPosition + (scaleHeight - targetHeight) / 2;

        if (mImageItem.getDegree() == 0 || mImageItem.getDegree() == 180) {
            scaleFromSDToResBit = resBitmap.getWidth() / mImageItem.getResWidth();
        } else if (mImageItem.getDegree() == 90 || mImageItem.getDegree() == 270) {
            scaleFromSDToResBit = resBitmap.getWidth() / mImageItem.getResHeight();
        }
        xTempPosition = xTempPosition / scale / scaleFromSDToResBit;
        yTempPosition = yTempPosition / scale / scaleFromSDToResBit;
        // The raw display position is kept as the beauty position so it can be recomputed or
        // copied later; identification must already be a key in the map.
        tagInfosMap.get(identification).setxBeautyPosition(xPosition);
        tagInfosMap.get(identification).setyBeautyPosition(yPosition);
        upDateXY(identification, xTempPosition, yTempPosition);
    }

    /**
     * 将计算好的xy更新到map的实例中
     *
     * @param xPosition
     * @param yPosition
     * @param identification
     */
    private void upDateXY(String identification, float xPosition, float yPosition) {
        // Writes the source image coordinates computed by calculateXY into the map entry for this
        // identification.
        tagInfosMap.get(identification).setxPosition(xPosition);
        tagInfosMap.get(identification).setyPosition(yPosition);
    }

    /**
     * 根据贴纸在显示界面的坐标计算其在原图中的坐标
     * @param tagInfo
     * @return
     */
    private TagInfo calculateXY(TagInfo tagInfo) {
        // Same conversion as the other calculateXY but reads the stored display position and
        // writes the result into the given TagInfo, which is returned for callBackAddTag to store.
        float xPosition = tagInfo.getxBeautyPosition();
        float yPosition = tagInfo.getyBeautyPosition();
        float xTempPosition = xPosition + (scaleWidth - targetWidth) / 2;
        float yTempPosition = yPosition + (scaleHeight - targetHeight) / 2;

        if (mImageItem.getDegree() == 0 || mImageItem.getDegree() == 180) {
            scaleFromSDToResBit = resBitmap.getWidth() / mImageItem.getResWidth();
        } else if (mImageItem.getDegree() == 90 || mImageItem.getDegree() == 270) {
            scaleFromSDToResBit = resBitmap.getWidth() / mImageItem.getResHeight();
        }
        xTempPosition = xTempPosition / scale / scaleFromSDToResBit;
        yTempPosition = yTempPosition / scale / scaleFromSDToResBit;
        tagInfo.setxPosition(xTempPosition);
        tagInfo.setyPosition(yTempPosition);
        return tagInfo;
    }

    @Override
    public void callBackRemoveTag(String identification) {
        // Removing an unknown identification leaves the map unchanged.
        tagInfosMap.remove(identification);
    }

    @Override
    public void callBackTagTypeWindow() {
        // Same lazy creation and tag limit check as initBtnTag, without the tab color changes.
        if (tagTypePopupWindow == null) {
            tagTypePopupWindow = new TagTypePopupWindow(this);
        }
        if (tagInfosMap.size() >= PicturesConstant.TAG_COUNT_LIMIT) {
            Toast.makeText(PicturesActivity.this, getResources().getString(R.string.tag_count_limit_notice), Toast.LENGTH_SHORT).show();
            return;
        }
        tagTypePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void callBackUpdateAllTagLocation() {
        // Copies each tag's display position into its final position without any scale conversion.
        for (Map.Entry<String, TagInfo> tagInfoEntry : tagInfosMap.entrySet()) {
            TagInfo tagInfo = tagInfoEntry.getValue();
            updateAllTagLocation(tagInfo);
        }
    }

    /**
     * 将贴纸在显示界面的x、y坐标值赋予最终坐标值
     * @param tagInfo
     */
    private void updateAllTagLocation(TagInfo tagInfo) {
        tagInfo.setxPosition(tagInfo.getxBeautyPosition());
        tagInfo.setyPosition(tagInfo.getyBeautyPosition());
    }

    @Override
    public void callBackAddTag(TagInfo tagInfo) {
        // New tags are converted to source coordinates before being stored under their
        // identification, replacing any tag with the same key.
        tagInfosMap.put(tagInfo.getIdentification(), calculateXY(tagInfo));
    }

    @Override
    public void callBackTagWH(TagInfo tagInfo) {
        // Tag width and height are converted to source image units with the same factors as
        // positions but without the centering offset, since a size is not shifted by the crop of
        // the view.
        if (mImageItem.getDegree() == 0 || mImageItem.getDegree() == 180) {
            scaleFromSDToResBit = resBitmap.getWidth() / mImageItem.getResWidth();
        } else if (mImageItem.getDegree() == 90 || mImageItem.getDegree() == 270) {
            scaleFromSDToResBit = resBitmap.getWidth() / mImageItem.getResHeight();
        }
        float scaleWidth = tagInfo.getScaleTagWidth();
        float scaleHeight = tagInfo.getScaleTagHeight();
        float xMarkPosition = scaleWidth / scale / scaleFromSDToResBit;
        float yMarkPosition = scaleHeight / scale / scaleFromSDToResBit;
        tagInfo.setMarkWidth(xMarkPosition);
        tagInfo.setMarkHeight(yMarkPosition);
    }


}
