/*
 * Shows a row of four equal square image slots, inflated from a layout, holding the covers of at
 * most the first four items of either of two list types. Both public setters first clear and hide
 * every slot, then go through the list in order. Each non-null item's slot is made visible and
 * loaded from the server address joined with the item's picture path. A null list leaves all four
 * slots hidden, and a null item leaves only its own slot hidden.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.CoverContentInfo;
import com.brinofen.app.bean.find.ProfileSpecailList;
import com.brinofen.app.bean.find.ProfileSpecialListData;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class AlbumHotPictureContainer extends LinearLayout {
	/**
	 * Slot index equals list index, which is why the setters stop after index 3.
	 */
	private ImageView[] imageViews = new ImageView[4];

	public AlbumHotPictureContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public AlbumHotPictureContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public AlbumHotPictureContainer(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.widget_topic_hot_picture_container_layout, this, true);
		imageViews[0] = (ImageView) findViewById(R.id.widget_topic_hot_picture_image_one);
		imageViews[1] = (ImageView) findViewById(R.id.widget_topic_hot_picture_image_two);
		imageViews[2] = (ImageView) findViewById(R.id.widget_topic_hot_picture_image_three);
		imageViews[3] = (ImageView) findViewById(R.id.widget_topic_hot_picture_image_four);

		// Five margins fit in the screen width: a left margin before each image plus one at the
		// right edge.
		int defaultMagin = DensityUtils.dp2px(context, 10);
		// With a 1080px screen and a 30px margin at 3x density, this gives (1080 - 150) / 4 =
		// 232.5, truncated to 232px per side.
		int imageWidth = (int) ((ScreenUtils.getScreenWidth(context) - 5 * defaultMagin) / 4f);
		// One params object is shared by all four slots, so they always keep the same size and
		// left margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				imageWidth, imageWidth);
		params.leftMargin = defaultMagin;
		imageViews[0].setLayoutParams(params);
		imageViews[1].setLayoutParams(params);
		imageViews[2].setLayoutParams(params);
		imageViews[3].setLayoutParams(params);
	}

	public void setTopicShareDatas(final Activity context,
			List<CoverContentInfo> mShareDatas, String serverAddr) {
		// Resetting before the null check clears the previous images even when the new list is
		// null, so a reused view never shows stale covers.
		resetImageStatus();
		if (mShareDatas == null) {
			return;
		}
		final int dataSize = mShareDatas.size();
		for (int i = 0; i < dataSize; i++) {
			// For a list of six items, indexes 0 to 3 fill the slots and index 4 ends the loop.
			if (i > 3) {
				break;
			}
			displaySignalShareData(context, mShareDatas, serverAddr, i);
		}
	}

	public void setShareDatas(Context context, List<ProfileSpecailList> datas,
			String serverAddr) {
		resetImageStatus();
		if (datas == null) {
			return;
		}
		final int dataSize = datas.size();
		for (int i = 0; i < dataSize; i++) {
			if (i > 3) {
				break;
			}
			displayShareData(context, datas, serverAddr, i);
		}
	}

	private void displaySignalShareData(final Activity context,
			List<CoverContentInfo> mShareDatas, String serverAddr, int postion) {
		final CoverContentInfo topicHotShareInfo = mShareDatas.get(postion);
		// A null entry keeps the invisible state set by the reset, and later entries still fill
		// their own slots.
		if (topicHotShareInfo != null) {
			imageViews[postion].setVisibility(View.VISIBLE);
			GlideImageLoader.loadImageWithString(context, serverAddr + topicHotShareInfo.getPic(),
					imageViews[postion]);
			imageViews[postion].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					forward2ShareDetail(topicHotShareInfo);
				}

			});
		}
	}

	private void displayShareData(Context context,
			List<ProfileSpecailList> mShareDatas, String serverAddr, int postion) {
		final ProfileSpecailList mSpecailList = mShareDatas.get(postion);
		if (mSpecailList != null) {
			imageViews[postion].setVisibility(View.VISIBLE);
			// Uses the entry's first picture as its cover.
			ProfileSpecialListData dataInfo = mSpecailList
					.getPics().get(0);
			GlideImageLoader.loadImageWithString(context,
					serverAddr + dataInfo.getShareId(), imageViews[postion]);
			imageViews[postion].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				}

			});
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps each slot's width, so the visible slots stay in their fixed
	 * positions.
	 */
	private void resetImageStatus() {
		imageViews[0].setImageBitmap(null);
		imageViews[1].setImageBitmap(null);
		imageViews[2].setImageBitmap(null);
		imageViews[3].setImageBitmap(null);
		imageViews[0].setVisibility(View.INVISIBLE);
		imageViews[1].setVisibility(View.INVISIBLE);
		imageViews[2].setVisibility(View.INVISIBLE);
		imageViews[3].setVisibility(View.INVISIBLE);
	}

	private void forward2ShareDetail(CoverContentInfo topicHotShareInfo) {
	}
}
