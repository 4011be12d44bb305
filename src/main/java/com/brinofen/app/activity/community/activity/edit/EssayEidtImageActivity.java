/*
 * Lets the user place tags on the images of a draft, one image per pager page, and returns the
 * draft list with the tags attached. Only entries of type 2 become pages; listContent holds those
 * same objects, so tags set on them also appear in mDraftContentList, which is sent back as the
 * result. tagInfosMap holds the tags of the page being edited: the page-change listener stores it
 * into the page it leaves and refills it from the page it enters. On-screen tag positions are
 * converted back to coordinates on the stored image, using the per-page bitmaps in mPageBitmaps
 * and the scale fields that selectCurrentPage recomputes.
 */
package com.brinofen.app.activity.community.activity.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.widget.logic.plus.pictures.PictureTagLayout;
import com.brinofen.app.widget.logic.plus.pictures.TagTypePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EssayEidtImageActivity extends BaseActivity implements View.OnClickListener,PictureTagLayout.CallBackTag{
	private ImageView mBackImg;
	private TextView mSaveTxt;
	private ViewPager mEditViewPager;
	private ImageAdapter mAdapter;
	/**
	 * Serves as the extra key both for the list passed in and for the list returned in the result.
	 */
	public static final String EDIT_CONTENT = "ESSAY_EDIT_IMAGE";
	public static final int EDIT_CODE = 103;
	private List<PictureTagLayout> mPictureTagLayoutList;
	private List<DraftContentInfo> mDraftContentList;
	private List<DraftContentInfo> listContent;
	/**
	 * Updated by onPageSelected; it selects the page that tag additions, conversions and saves
	 * apply to.
	 */
	private int mCurrentIndex = 0;
	private Button mShowTagBtn;
	private TagTypePopupWindow tagTypePopupWindow; // 展示标签popwindow
	/**
	 * Keyed by tag identification, so adding a tag with an existing identification replaces it;
	 * insertion order is kept when values are copied out.
	 */
	private Map<String,TagInfo> tagInfosMap;
	private Bitmap resBitmap;
	private float scaleWidth;
	private float scaleHeight;
	private float scale;
	private float targetWidth;
	private float targetHeight;
	private PictureTagLayout mPictureTagLayout;
	private float scaleFromSDToResBit;
	private DraftContentInfo mDraftContentInfo;
	/**
	 * Keyed by page position; selectCurrentPage reads the visible page's bitmap from here.
	 */
	private Map<Integer, Bitmap> mPageBitmaps = new HashMap<Integer, Bitmap>();
	
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_edit_essay_image;
	}

	@Override
	protected void clearRequestTask() {
		
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mBackImg = (ImageView) findViewById(R.id.app_black_action_bar_back_id);
		mSaveTxt = (TextView) findViewById(R.id.tx_action_bar_black_next);
		mPictureTagLayoutList = new ArrayList<PictureTagLayout>();
		// The launching intent must carry this extra, since size() is called on it below.
		mDraftContentList = (List<DraftContentInfo>) getIntent().getSerializableExtra(EDIT_CONTENT);
		tagInfosMap = new LinkedHashMap<String, TagInfo>();
		listContent = new ArrayList<DraftContentInfo>();
		mShowTagBtn = (Button) findViewById(R.id.btn_tag);
		mEditViewPager = (ViewPager)findViewById(R.id.edita_image_view_pager);
		mAdapter = new ImageAdapter(this);
		int length = mDraftContentList.size();
		for (int i = 0; i < length; i++) {
			DraftContentInfo info = mDraftContentList.get(i);
			// Only entries whose type is 2 are paged; the others pass through to the result
			// untouched.
			if(info.getType() == 2){
				listContent.add(info);
			}
		}
		// With no such entries the adapter is never set and the pager stays empty.
		if(listContent.size() > 0){
			mAdapter.setDatas(listContent);
			mEditViewPager.setAdapter(mAdapter);
		}
		mEditViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean isRight = true;
            int currentPosition = 0;

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Leaving a page to the right: the tags of the old page (currentPosition before
                // the update) are saved, then the new page's saved tags are loaded into the
                // emptied map.
                if (position > currentPosition) {
                    Logger.e("directionright" + currentPosition);
                    isRight = true;
                    if (position > 0) {
                        saveTagInfo();
                    }
                    currentPosition = position;
                    loadTagInfo();
                } else if (position < currentPosition) {
                    Logger.e("directionleft" + currentPosition);
                    isRight = false;
                    if (currentPosition > 0) {
                        saveTagInfo();
                    }
                    currentPosition = position;
                    loadTagInfo();
                }
            }
            
            // Copies the tags in insertion order (LinkedHashMap), then empties the map before the
            // next page's saved tags are loaded.
            private void saveTagInfo() {
				ArrayList<TagInfo> tagInfos = new ArrayList<TagInfo>(tagInfosMap.values());
				listContent.get(currentPosition).setTagInfos(tagInfos);
				tagInfosMap.clear();
			}

            private void loadTagInfo() {
				if (listContent.get(currentPosition).getTagInfos() != null) {
					for (TagInfo info : listContent.get(currentPosition).getTagInfos()) {
						tagInfosMap.put(info.getIdentification(), info);
					}
				}
			}

        });
		mEditViewPager.setCurrentItem(0);
	}
	@Override
	protected void requestRelativeDatas() {

	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mShowTagBtn.setOnClickListener(this);
		mBackImg.setVisibility(View.VISIBLE);
		mSaveTxt.setVisibility(View.VISIBLE);
		mBackImg.setOnClickListener(this);
		mSaveTxt.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked: any result carrying RESULT_CODE_FOR_TAGINFO with data
		// adds a tag to the visible page's layout and stores it with image coordinates.
		if(data != null && resultCode == PicturesConstant.RESULT_CODE_FOR_TAGINFO){
			TagInfo tagInfo = (TagInfo) data.getSerializableExtra("tagInfo");
			Logger.e("tagInfo" +tagInfo.toString());
			mPictureTagLayoutList.get(mCurrentIndex).addTagView(tagInfo,this);
			tagInfosMap.put(tagInfo.getIdentification(), calculateXY(tagInfo));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tag:
			if (tagTypePopupWindow == null) {
				tagTypePopupWindow = new TagTypePopupWindow(EssayEidtImageActivity.this);
			}
			// The limit counts only the tags of the page being edited, because tagInfosMap holds
			// one page at a time.
			if(tagInfosMap.size() >= PicturesConstant.TAG_COUNT_LIMIT){
				Toast.makeText(this, getResources().getString(R.string.tag_count_limit_notice), Toast.LENGTH_SHORT).show();
				return;
			}
			tagTypePopupWindow.showAtLocation(this.getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
			
			break;
		case R.id.app_black_action_bar_back_id:
			// Going back empties the tag list of every draft entry before returning, so tags
			// placed in this session are not kept.
			int size = mDraftContentList.size();
			for(int i=0;i<size;i++){
				DraftContentInfo draftInfo = mDraftContentList.get(i);
				if(draftInfo != null && draftInfo.getTagInfos() != null){
					mDraftContentList.get(i).getTagInfos().clear();
				}
			}
			Intent intent = new Intent();
			intent.putExtra(EDIT_CONTENT, (Serializable)mDraftContentList);
			this.setResult(1002,intent);
			finish();
			break;
		case R.id.tx_action_bar_black_next:
			// The listener saves tags only when the page changes, so the visible page's map is
			// committed here before returning.
			ArrayList<TagInfo> tagInfoList = new ArrayList<TagInfo>(tagInfosMap.values());
			// With no paged entries, mCurrentIndex 0 is not below size 0, so nothing is written.
			if (mCurrentIndex < listContent.size()) {
				listContent.get(mCurrentIndex).setTagInfos(tagInfoList);
			}
			Logger.e("mDraftContentList"+mDraftContentList.toString());
			Intent intent1 = new Intent();
			intent1.putExtra(EDIT_CONTENT, (Serializable)mDraftContentList);
			this.setResult(1002,intent1);
			finish();
			break;
		default:
			break;
		}
	}
	
	
	private class ImageAdapter extends PagerAdapter {

		private Context context;
		private List<DraftContentInfo> datas = new ArrayList<DraftContentInfo>();

		public ImageAdapter(Context context) {
			this.context = context;
		}

		public void setDatas(List<DraftContentInfo> datas) {
			// A null list is ignored and the previous list kept.
			if (datas != null) {
				this.datas = datas;
			}
		}

		@Override
		public int getCount() {
			if( null == datas ){
				return 0;
			}else{
				return datas.size();
			}
		}
 
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// These shared fields (the draft entry, the layout, the bitmap and the scale values)
			// describe the most recently created page until selectCurrentPage points them at the
			// visible one. ViewPager may create a neighbour page ahead of the visible one.
			mDraftContentInfo = datas.get(position);
			mPictureTagLayout = new PictureTagLayout(container.getContext());
			mPictureTagLayoutList.add(mPictureTagLayout);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// Every page is a square whose side is the screen width, matching the square target
			// used in initCalculateXYData.
			lp.width = ScreenUtils.getScreenWidth(container.getContext());
			lp.height = lp.width;
			mPictureTagLayout.setLayoutParams(lp);
			//因是从SD卡读取的,有可能会出现OOM,因此做下异常捕捉
			try {
				// The pixel cap passed is the square of COMPRESS_BITMAP_MAXNUMOFPIXELS.
				resBitmap = ImageUtils.getCompressBitmap(
						datas.get(position).getPic(), context, -1, (int) Math.pow(PicturesConstant.COMPRESS_BITMAP_MAXNUMOFPIXELS, 2), datas.get(position).getDegree());//此处需压缩处理
				Logger.e("resBitmap>>>>size"+resBitmap.getByteCount()/1024);
			} catch (OutOfMemoryError e) {
				// The activity finishes, but a view is still added and returned so ViewPager
				// receives an object for this position.
				finish();
				container.addView(mPictureTagLayout, 0);
				return mPictureTagLayout;
			}
			mPageBitmaps.put(position, resBitmap);
			// The ratio compares the decoded bitmap width with the original's width; at 90 or 270
			// degrees the original's height lies along that width.
			if(mDraftContentInfo.getDegree() == 0 || mDraftContentInfo.getDegree() == 180) {
				scaleFromSDToResBit = resBitmap.getWidth()/mDraftContentInfo.getWidth();
			} else if(mDraftContentInfo.getDegree() == 90 || mDraftContentInfo.getDegree() == 270) {
				scaleFromSDToResBit = resBitmap.getWidth()/mDraftContentInfo.getHeight();
			}
			initCalculateXYData();
			mPictureTagLayout.setCallBackTag(EssayEidtImageActivity.this);
			// The new page is drawn with a copy of the tags tagInfosMap holds when the page is
			// created.
			mPictureTagLayout.initImage(resBitmap, new ArrayList<TagInfo>(tagInfosMap.values()));
			mPictureTagLayout.initTagMoveEdge(true);
			// The list index is taken as the page position here and in onActivityResult, so
			// layouts must be appended in position order.
			container.addView(mPictureTagLayoutList.get(position),0);
			return mPictureTagLayoutList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The object returned from instantiateItem is the page view itself, so equality
			// identifies it.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved, and restoreState ignores whatever it receives.
			return null;
		}

	}
	
	/**
	 * 
	 * 点击添加标签,通过标签在图片上的坐标位置与压缩后的图片得出标签在原图片上的坐标
	 * 
	 */
	@Override
	public void callBackTagLocation(float xBeautyPostion, float yBirautyPostion,
			String identification) {
		// The layout reports a tag's on-screen position; both it and the converted image position
		// are written to that tag's map entry.
		calculateXY(xBeautyPostion,yBirautyPostion,identification);
	}
	
	/**
	 * 
	 * 删除标签同时更新tagInfosMap
	 * 
	 */
	@Override
	public void callBackRemoveTag(String identification) {
		// Keeps the map in step with the layout, so a removed tag is neither saved to the page nor
		// counted against the limit.
		tagInfosMap.remove(identification);
	}

	@Override
	public void callBackAddTag(TagInfo taginfo) {
		Logger.e("tagInfo"+taginfo);
	}
	 
	@Override
	public void callBackTagTypeWindow() {
		
	}
	
	@Override
	public void callBackTagWH(TagInfo taginfo) {
		
	}

	@Override
	public void callBackUpdateAllTagLocation() {
		
	}

	/**
	 * Converts the tag's on-screen position to image coordinates for the visible page and writes
	 * them into the same object it returns.
	 */
	private TagInfo calculateXY(TagInfo info) {
		selectCurrentPage();
		float xBeauty = info.getxBeautyPosition();
		float yBeauty = info.getyBeautyPosition();

		// The scaled bitmap overflows the square target equally on both sides, so half the
		// overflow is added back. For example, with target 1080 and scale 1.44, a 1000x750 bitmap
		// becomes 1440x1080, adding 180 to x and 0 to y.
		float offsetXAddScaleBitToTarget = xBeauty + (scaleWidth - targetWidth) / 2;
        float offsetYAddScaleBitToTarget = yBeauty + (scaleHeight - targetHeight) / 2;

        //旋转时,scaleFromSDToResBit的效果不同
        if(mDraftContentInfo.getDegree() == 0 || mDraftContentInfo.getDegree() == 180) {
        	scaleFromSDToResBit = resBitmap.getWidth()/mDraftContentInfo.getWidth();
        } else if(mDraftContentInfo.getDegree() == 90 || mDraftContentInfo.getDegree() == 270) {
        	scaleFromSDToResBit = resBitmap.getWidth()/mDraftContentInfo.getHeight();
        }
        
        // Continuing the example, a tap at (100, 50) becomes (280, 50), which divided by 1.44 is
        // about (194.4, 34.7) on the decoded bitmap.
        float offsetXAddScaleBitToSD = offsetXAddScaleBitToTarget /scale;
        float offsetYAddScaleBitToSD = offsetYAddScaleBitToTarget /scale;

        // Dividing by scaleFromSDToResBit carries the decoded-bitmap position back to the original
        // image's pixel scale.
        float offsetXAddScaleBitToSymbol = offsetXAddScaleBitToSD/scaleFromSDToResBit;
        float offsetYAddScaleBitToSymbol = offsetYAddScaleBitToSD/scaleFromSDToResBit;

        float offsetX = offsetXAddScaleBitToSymbol;
        float offsetY = offsetYAddScaleBitToSymbol;
        info.setxPosition(offsetX);
        info.setyPosition(offsetY);
        return  info;
	}
	private void selectCurrentPage() {
		// Points the shared fields at the visible page, since instantiateItem may last have set
		// them for a neighbouring page.
		mDraftContentInfo = listContent.get(mCurrentIndex);
		resBitmap = mPageBitmaps.get(mCurrentIndex);
		initCalculateXYData();
	}

	/**
	 * Uses resBitmap (the visible page's after selectCurrentPage) and a square target of screen
	 * width by screen width. It must run after the bitmap is set.
	 */
	private void initCalculateXYData(){
		scale = ImageUtils.getScale(resBitmap, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this));
		scaleWidth = resBitmap.getWidth() * scale;
		scaleHeight = resBitmap.getHeight() * scale;
		targetWidth = ScreenUtils.getScreenWidth(this);
		targetHeight = ScreenUtils.getScreenWidth(this);
	}
	
	/**
	 * Performs the same conversion as calculateXY(TagInfo) but updates the existing map entry. The
	 * identification must already be a key of tagInfosMap, because get() is dereferenced directly.
	 */
	private void  calculateXY(float xBeautyPostion, float yBirautyPostion,
			String identification) {
		selectCurrentPage();
		float xBeauty = xBeautyPostion;
		float yBeauty = yBirautyPostion;

		float offsetXAddScaleBitToTarget = xBeauty + (scaleWidth - targetWidth) / 2;
        float offsetYAddScaleBitToTarget = yBeauty + (scaleHeight - targetHeight) / 2;

        if(mDraftContentInfo.getDegree() == 0 || mDraftContentInfo.getDegree() == 180) {
        	scaleFromSDToResBit = resBitmap.getWidth()/mDraftContentInfo.getWidth();
        } else if(mDraftContentInfo.getDegree() == 90 || mDraftContentInfo.getDegree() == 270) {
        	scaleFromSDToResBit = resBitmap.getWidth()/mDraftContentInfo.getHeight();
        }
        
        float offsetXAddScaleBitToSD = offsetXAddScaleBitToTarget /scale;
        float offsetYAddScaleBitToSD = offsetYAddScaleBitToTarget /scale;


        float offsetXAddScaleBitToSymbol = offsetXAddScaleBitToSD/scaleFromSDToResBit;
        float offsetYAddScaleBitToSymbol = offsetYAddScaleBitToSD/scaleFromSDToResBit;
        
        float offsetX = offsetXAddScaleBitToSymbol;
        float offsetY = offsetYAddScaleBitToSymbol;
        // The on-screen position is kept as well, so the tag can be drawn again in the same place.
        tagInfosMap.get(identification).setxBeautyPosition(xBeautyPostion);
        tagInfosMap.get(identification).setyBeautyPosition(yBirautyPostion);
        upDateXY(identification,offsetX,offsetY);
	}
	private void upDateXY(String identification,float x,float y){
		tagInfosMap.get(identification).setxPosition(x);
		tagInfosMap.get(identification).setyPosition(y);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// no page may have been created, so the bitmap can be missing
		if (resBitmap != null) {
			resBitmap.recycle();
		}
		resBitmap = null;
		System.gc();
	}
}
