/*
 * Holds a fixed pool of ten DisplayTagView children that are created hidden when the view is built
 * and reused afterwards. Each setTags or setTagsByImage call first hides the whole pool. It then
 * maps each TagInfo's source coordinates onto the on-screen image size with
 * ImageUtils.resCoordinate2Target and passes the result to the pooled view at the same index.
 * setTags maps into a square of screen width minus 20dp, while setTagsByImage uses that width and
 * the height the caller passes in. Nothing in this class sets a view back to visible.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.picture.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件实现了标签的容器，负责通用相关标签的显示
 */
public class PictureTagContainerLayout extends RelativeLayout {

	/**
	 * The view at index i serves the i-th TagInfo of the list passed in.
	 */
	private List<DisplayTagView> mPictureTagViews;  //显示用的标签（通过TextView展示）

	/**
	 * Pool size; hideAllTagViews and both loops index the list up to this count.
	 */
	private final int MAX_TAG_NUM = 10;  //最大标签数量

	public PictureTagContainerLayout(Context context) {
		super(context);
		initTagViews(context);
	}

	public PictureTagContainerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTagViews(context);
	}

	public List<DisplayTagView> getmPictureTagViews() {
		return mPictureTagViews;
	}

	/**
	 * hideAllTagViews reads MAX_TAG_NUM entries, so a replacement list shorter than that throws
	 * IndexOutOfBoundsException there.
	 */
	public void setmPictureTagViews(List<DisplayTagView> mPictureTagViews) {
		this.mPictureTagViews = mPictureTagViews;
	}

	/***
	 * 初始化标签视图
	 */
	private void initTagViews(Context context) {
		// Views are created and added as children only here, so later calls change their data and
		// visibility instead of adding views.
		mPictureTagViews = new ArrayList<>(MAX_TAG_NUM);
		for (int i = 0; i < MAX_TAG_NUM; i++) {
			DisplayTagView tagView = new DisplayTagView(context);
			mPictureTagViews.add(tagView);
			tagView.setVisibility(View.GONE);
			addView(tagView);
		}
	}



	/***
	 *  使用背景图作为初始化 设置标签
	 * @param activity
	 * @param imageWidth
	 * @param imageHeight
	 * @param showTipTags
	 */
	public void setTags(Activity activity,float imageWidth, float imageHeight, List<TagInfo> showTipTags) {
		//刷新所有标签
		hideAllTagViews();
		if (null != showTipTags && showTipTags.size() > 0) {
			int tagNum = showTipTags.size();
			// The tagNum <= MAX_TAG_NUM test is on the whole list size, so a list of eleven or
			// more tags shows none at all.
			for (int index = 0; index < tagNum && tagNum <= MAX_TAG_NUM ; index++) {
				TagInfo tagInfo = showTipTags.get(index);
				// The target box is square, with both sides equal to screen width minus 20dp; a
				// null result skips the tag and its view stays hidden.
				TagInfo targetTagInfo =  ImageUtils.resCoordinate2Target(tagInfo, tagInfo.getxPosition(), tagInfo.getyPosition(), imageWidth, imageHeight, ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 20f),ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 20f));
				if (null != targetTagInfo) {

					DisplayTagView tagView = mPictureTagViews.get(index);
					//如果位置合理,设置
					tagView.setTagInfo(targetTagInfo);

				}
			}
		}
	}

	/***
	 *  使用背景图作为初始化 设置标签
	 * @param activity
	 * @param imageWidth
	 * @param imageHeight
	 * @param imageViewHeight
	 * @param showTipTags
	 */
	public void setTagsByImage(Activity activity,float imageWidth, float imageHeight,int imageViewHeight, List<TagInfo> showTipTags) {
		//刷新所有标签
		hideAllTagViews();
		if (null != showTipTags && showTipTags.size() > 0) {
			int tagNum = showTipTags.size();
			for (int index = 0; index < tagNum && tagNum <= MAX_TAG_NUM ; index++) {
				TagInfo tagInfo = showTipTags.get(index);
				// Same mapping, but the target height is the real image view height, e.g. 1413 for
				// a 750×1000 picture at width 1060.
				TagInfo targetTagInfo =  ImageUtils.resCoordinate2Target(tagInfo, tagInfo.getxPosition(), tagInfo.getyPosition(), imageWidth, imageHeight, ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 20f),imageViewHeight);
				if (null != targetTagInfo) {

					DisplayTagView tagView = mPictureTagViews.get(index);
					//如果位置合理,设置
					tagView.setTagInfo(targetTagInfo);

				}
			}
		}
	}

	/**
	 * 将所有标签设置为不可见
	 */
	public void hideAllTagViews(){
		for (int index = 0; index < MAX_TAG_NUM; index++) {
			DisplayTagView tagView = mPictureTagViews.get(index);
			tagView.setVisibility(View.GONE);
		}

	}



	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

}
