/*
 * Draws one tag over a picture from a TagInfo and makes its labels open another screen when
 * tapped. setTagInfo is the entry point. It shows the view and picks left- or right-pointing
 * artwork from the tag's reverse flag. It then fills the brand and goods labels by tag type,
 * giving each label a click listener, and finally sizes and places the view in its parent through
 * setTagParams and resetLeftMargin. The measured size is cached on the TagInfo, so the first bind
 * measures and later binds of the same tag reuse it. Each of the three inner listeners starts an
 * activity with the id or text it captured.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.display.tag.TagShareListActivity;
import com.brinofen.app.activity.koubei.KouBeiBrandActivity;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.StringUtils;

public class DisplayTagView extends RelativeLayout {

	private final int ANIMATIONEACHOFFSET = 600;

	/**
	 * Brand and goods labels share one row; which of them is visible, and which listener each one
	 * has, depends on the tag type.
	 */
	private TextView mBrandFlag, mGoodsFlag;
	private RelativeLayout mRelativeLayout;
	private FrameLayout mFlLeft, mFlRight;
	private ImageView mWave, mWaveRight, mDots,mDotsRight,mGoodsIcon,mBrandIcon;
	private LinearLayout mLvTagTextContainer;
	private AnimationSet mAnimationSet;


	public DisplayTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public DisplayTagView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Overload that also takes the tag. Besides this view, it shows or hides the inner layout. For
	 * VISIBLE, a reverse of 0 puts the head dot on the left with the left-style text background.
	 * Any other reverse value puts the dot on the right with the right-style background. The
	 * unused dot's image is cleared so only one dot shows. For any other visibility both dots are
	 * cleared. tagInfo is read only in the visible branch.
	 */
	@SuppressLint("NewApi")
	private void setVisibility(int visibility, TagInfo tagInfo) {
		super.setVisibility(visibility);
		mRelativeLayout.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			// 显示
			if (tagInfo.getReverse() == 0) {
				mDots.setImageResource(R.mipmap.picture_tag_head);
				mLvTagTextContainer.setBackground(getResources().getDrawable(R.mipmap.picture_tag_text_left));
				mDotsRight.setImageDrawable(null);
			} else {
				mDotsRight.setImageResource(R.mipmap.picture_tag_head);
				mDots.setImageDrawable(null);
				mLvTagTextContainer.setBackground(getResources().getDrawable(R.mipmap.picture_tag_text_right));
			}
			// The 7dp horizontal padding is reapplied after setBackground, because a drawable
			// background can bring its own padding that replaces the view's.
			mLvTagTextContainer.setPadding(DensityUtils.dp2px(getContext(), 7), 0, DensityUtils.dp2px(getContext(), 7), 0);
		} else {
			// 隐藏
			mDotsRight.setImageDrawable(null);
			mDots.setImageDrawable(null);
		}
	}
	/**
	 * 实际标签尖角位置
	 * @param width
	 * @param height
	 * @param tagInfo
	 * @param layoutParams
	 */
	private void resetLeftMargin(int width, int height, TagInfo tagInfo, LayoutParams layoutParams) {
		@SuppressWarnings("unused")
		float tagWidth = tagInfo.getScaleTagWidth();
		@SuppressWarnings("unused")
		float tagHeight = tagInfo.getScaleTagHeight();
		// Reverse 1 anchors the tag by its right-bottom point. With a positive mark size, the x of
		// that point decides the left margin and may narrow the width. Without a mark size, the
		// plain real x is used as the margin.
		if (tagInfo.getReverse() == 1) {
			if (tagInfo.getMarkWidth() > 0 && tagInfo.getMarkHeight() > 0) {
				float xBottomPosition = tagInfo.getRightXBottomPosition();
				// A bottom x inside the tag width pins the tag to the parent's left edge and
				// shrinks it to that x. Otherwise the margin is xBottom - width + 5dp. For
				// example, width 200 and xBottom 500 give 300px + 5dp.
				if (xBottomPosition <= width) {
					layoutParams.leftMargin = 0;
					layoutParams.width = (int) xBottomPosition;
				} else
					layoutParams.leftMargin = (int) (xBottomPosition - width + DensityUtils.dp2px(getContext(), 5));
			} else {
				layoutParams.leftMargin = tagInfo.getxRealPosition();
			}
			// The top margin puts the tag's bottom edge on the stored bottom y.
			layoutParams.topMargin = (int) (tagInfo.getRightYBottomPosition() - height);
		} else {
			// Any reverse value other than 1 places the top-left corner 5dp right of and below the
			// stored real position.
			layoutParams.leftMargin = tagInfo.getxRealPosition()+DensityUtils.dp2px(getContext(), 5);
			layoutParams.topMargin = tagInfo.getyRealPosition()+DensityUtils.dp2px(getContext(), 5);
		}
	}

	/**
	 * 实际宽高
	 * @param tagInfo
	 * @param layoutParams
	 * @param width
	 * @param height
	 */
	private void setWH(TagInfo tagInfo, LayoutParams layoutParams, int width, int height) {
		if (tagInfo.getMarkWidth() > 0 && tagInfo.getMarkHeight() > 0) {
			layoutParams.width = (int) tagInfo.getScaleTagWidth();
			layoutParams.height = (int) tagInfo.getScaleTagHeight();
			mBrandFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX,33);
		} else {
			layoutParams.width = width;
			layoutParams.height = height;
		}
	}
	private void setTagParams(TagInfo tagInfo) {
		// Measures only when both cached dimensions are zero or negative. The UNSPECIFIED specs
		// let the content take its natural size, which is then stored on the TagInfo so later
		// binds skip the measure.
		if (tagInfo.getMeasureWidth()<= 0 && tagInfo.getMeasureHeight() <= 0) {
			measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
			int measureWidth = getMeasuredWidth();
			int measureHeight = getMeasuredHeight();
			tagInfo.setMeasureWidth(measureWidth);
			tagInfo.setMeasureHeight(measureHeight);
		}
		tagInfo.getDescription().equals("tyuuuyyytt ");
		// The cast requires the parent to have assigned RelativeLayout.LayoutParams. A missing set
		// is replaced by a new wrap-content one.
		LayoutParams layoutParams = (LayoutParams) getLayoutParams();
		if (layoutParams == null){
			layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		}
		// Width and height start from the cached measure; for a reverse tag, resetLeftMargin may
		// then narrow the width.
		layoutParams.width = tagInfo.getMeasureWidth();
		layoutParams.height = tagInfo.getMeasureHeight();
		resetLeftMargin(tagInfo.getMeasureWidth(),tagInfo.getMeasureHeight(),tagInfo,layoutParams);
		// Needed so that a newly created set gets attached and edits to the existing set trigger a
		// new layout.
		setLayoutParams(layoutParams);
	}

	/**
	 * Inflates the tag layout into this view with attachToRoot true and looks up the children that
	 * every other method uses. Both constructors call it before any setter can run.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_tag_view_layout, this, true);
		mBrandFlag = (TextView) findViewById(R.id.display_picture_tag_detail_brand_flag);
		mGoodsFlag = (TextView) findViewById(R.id.display_picture_tag_detail_goods_flag);
		mBrandIcon = (ImageView) findViewById(R.id.display_picture_tag_detail_brand_flag_iv);
		mGoodsIcon = (ImageView) findViewById(R.id.display_picture_tag_detail_goods_flag_iv);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.display_picture_tag_detail_layout);
		mDots = (ImageView) findViewById(R.id.display_picture_tag_detail_head_left);
		mDotsRight = (ImageView) findViewById(R.id.display_picture_tag_detail_head_right);
		mLvTagTextContainer =  (LinearLayout) findViewById(R.id.tag_detail_text_container);
	}

	private void clearAnimation(View view) {
		view.clearAnimation();
		Animation animation = view.getAnimation();
		if (animation != null) {
			animation.cancel();
		}
	}

	public void setTagInfo(TagInfo tagInfo) {
		// A null tag leaves the view as it was.
		if (tagInfo != null) {// type(1：品牌，2：商品,3:一般标签,4:品牌加商品)
			setVisibility(View.VISIBLE, tagInfo);
			// Types 0 and 3 are plain tags, 4 is brand plus goods, 2 is goods only and 1 is brand
			// only. Any other type still gets visibility and placement but keeps the labels and
			// listeners from the previous bind.
			if (tagInfo.getType() == 3 || tagInfo.getType() == 0) {// 一般标签
				setNormalTag(tagInfo);
			} else if (tagInfo.getType() == 4) {// 品牌加商品
				setBrandWithGoodsTag(tagInfo);
			} else if (tagInfo.getType() == 2) {// 商品
				setOnlyGoodsFlag(tagInfo);
			} else if (tagInfo.getType() == 1) {// 品牌
				setOnlyBrandTag(tagInfo);
			}
			// Placement runs after the labels are filled, because the measure inside setTagParams
			// depends on the text just set.
			setTagParams(tagInfo);
		}
	}
	/**
	 * 有品牌和商品时
	 * @param tagInfo
	 */
	private void setBrandWithGoodsTag(TagInfo tagInfo) {
			mBrandIcon.setVisibility(View.GONE);
			mGoodsIcon.setVisibility(View.GONE);
			mBrandFlag.setVisibility(View.VISIBLE);
			mGoodsFlag.setVisibility(View.VISIBLE);
			// When the split tips are null, both labels are made visible but get no new text or
			// listeners.
			String[] splitTips = tagInfo.getSplitTips();
			if (splitTips != null) {
				// The first part goes to the brand label, followed by a tab and a bar. The last
				// part goes to the goods label, so a one-element array puts the same text in both.
				mBrandFlag.setText(splitTips[0] + "	|");
				mGoodsFlag.setText(splitTips[splitTips.length-1]);

				String goodsId = tagInfo.getGoodTagRecommendId();
				String brandId = tagInfo.getBrandTagRecommendId();
				// A label with a non-empty recommend id shows its icon and opens its detail page.
				// A label without one opens the tag list for its own text, without the separator.
				// The four branches cover the four empty/non-empty combinations of the two ids.
				if(StringUtils.isEmpty(brandId)&&StringUtils.isEmpty(goodsId)){
					mBrandFlag.setOnClickListener(new TagClickListener(getContext(),splitTips[0]));
					mGoodsFlag.setOnClickListener(
							new TagClickListener(getContext(),splitTips[splitTips.length - 1]));
				}else if(!StringUtils.isEmpty(brandId)&&StringUtils.isEmpty(goodsId)){
					mBrandIcon.setVisibility(View.VISIBLE);
					mBrandFlag.setOnClickListener(new TagBrandClickListener(getContext(), brandId));
					mGoodsFlag.setOnClickListener(
							new TagClickListener(getContext(), splitTips[splitTips.length-1]));
				}else if(StringUtils.isEmpty(brandId)&&!StringUtils.isEmpty(goodsId)){
					mGoodsIcon.setVisibility(View.VISIBLE);
					mBrandFlag.setOnClickListener(new TagClickListener(getContext(),splitTips[0]));
					mGoodsFlag.setOnClickListener(new TagGoodsClickListener(getContext(),goodsId));
				}else{
					mBrandIcon.setVisibility(View.VISIBLE);
					mGoodsIcon.setVisibility(View.VISIBLE);
					mBrandFlag.setOnClickListener(new TagBrandClickListener(getContext(), brandId));
					mGoodsFlag.setOnClickListener(
							new TagGoodsClickListener(getContext(),goodsId));
				}
			}
	}

	/**
	 * 仅有品牌时
	 * @param tagInfo
	 */
	private void setOnlyBrandTag(TagInfo tagInfo) {
			// Goods widgets are hidden and the brand label carries the description. The brand icon
			// comes back only when a recommend id is present, and that id also chooses between the
			// brand page and the tag list.
			mGoodsIcon.setVisibility(View.GONE);
			mGoodsFlag.setVisibility(View.GONE);
			mBrandIcon.setVisibility(View.GONE);
			mBrandFlag.setVisibility(View.VISIBLE);
			mBrandFlag.setText(tagInfo.getDescription());
			if(!StringUtils.isEmpty(tagInfo.getBrandTagRecommendId())){
				mBrandIcon.setVisibility(View.VISIBLE);
				mBrandFlag.setOnClickListener(new TagBrandClickListener(getContext(), tagInfo.getBrandTagRecommendId()));
			}else{
				mBrandFlag.setOnClickListener(new TagClickListener(getContext(),tagInfo.getDescription()));
			}
	}

	/**
	 * 仅仅有商品时
	 * @param tagInfo
	 */
	private void setOnlyGoodsFlag(TagInfo tagInfo) {
			// Mirror of the brand-only case: brand widgets are hidden, and the goods recommend id
			// decides the icon and whether a tap opens the goods page or the tag list.
			mBrandIcon.setVisibility(View.GONE);
			mBrandFlag.setVisibility(View.GONE);
			mGoodsIcon.setVisibility(View.GONE);
			mGoodsFlag.setVisibility(View.VISIBLE);
			mGoodsFlag.setText(tagInfo.getDescription());
			if(!StringUtils.isEmpty(tagInfo.getGoodTagRecommendId())){
				mGoodsIcon.setVisibility(View.VISIBLE);
				mGoodsFlag.setOnClickListener(new TagGoodsClickListener(getContext(),tagInfo.getGoodTagRecommendId()));
			}else{
				mGoodsFlag.setOnClickListener(
						new TagClickListener(getContext(),tagInfo.getDescription()));
			}

	}

	/**
	 *纯标签
	 * @param tagInfo
	 */
	private void setNormalTag(TagInfo tagInfo) {
		// Uses the brand label slot but never shows an icon; a tap always opens the tag list for
		// the description.
		mBrandIcon.setVisibility(View.GONE);
		mGoodsIcon.setVisibility(View.GONE);
		mGoodsFlag.setVisibility(View.GONE);
		mBrandFlag.setVisibility(View.VISIBLE);
		mBrandFlag.setText(tagInfo.getDescription());
		mBrandFlag.setOnClickListener(new TagClickListener(getContext(),tagInfo.getDescription()));
	}

	/**
	 * Sets only the brand label text; unlike setTagInfo, it changes no visibility, listener or
	 * placement.
	 */
	public void initTag(TagInfo tagInfo){
		mBrandFlag.setText(tagInfo.getDescription());
	}

	/**
	 * Opens the brand activity with the captured id under the extra key koubei_brand_id, using the
	 * context taken at bind time.
	 */
	private class TagBrandClickListener implements OnClickListener{
		private Context context;
		private String tag;

		public TagBrandClickListener(Context vContext,String vTag){
			tag = vTag;
			this.context = vContext;
		}

		@Override
		public void onClick(View v) {
			forward2Brand(context, tag);
		}
		private void forward2Brand(Context vContext, String brandId){
			Intent intent = new Intent(vContext, KouBeiBrandActivity.class);
			intent.putExtra("koubei_brand_id", brandId);
			vContext.startActivity(intent);
		}
	}
	/**
	 * Opens the tag share list with the captured text as tag_name.
	 */
	private class TagClickListener implements OnClickListener{

		private String tag;
		private Context context;
		public TagClickListener(Context vContext,String vTag){
			tag = vTag;
			context = vContext;
		}
		@Override
		public void onClick(View v) {
			forward2TagList(context,tag);
		}
		private void forward2TagList(Context vContext,String tagName){
			Intent intent = new Intent(vContext, TagShareListActivity.class);
			intent.putExtra("tag_name",tagName);
			vContext.startActivity(intent);
		}
	}
	/**
	 * Opens the goods detail activity with the captured id as goodId and goods_detail_enter_type
	 * set to false.
	 */
	private class TagGoodsClickListener implements OnClickListener{

		private String tag;
		private Context context;
		public TagGoodsClickListener(Context vContext,String vTag){
			tag = vTag;
			context = vContext;
		}
		@Override
		public void onClick(View v) {
			forward2GoodsDetail(context, tag);
		}
		private void forward2GoodsDetail(Context vContext,String goodId){
			Intent intent = new Intent(vContext, CargoGoodsDetailActivity.class);
			intent.putExtra("goodId",goodId);
			intent.putExtra("goods_detail_enter_type",false);
			vContext.startActivity(intent);
		}
	}
}
