/*
 * Shows up to four square cover thumbnails in a row for a hot topic's shares, and opens a share's
 * detail page when its thumbnail is tapped. The constructors inflate the layout and size the four
 * image views once. setTopicShareDatas then clears and hides every slot before filling one slot
 * per list entry, so slots without data stay invisible and keep no old image.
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
import com.brinofen.app.bean.display.topic.hot.TopicHotShareInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class TopicHotPictureContainer extends LinearLayout {

	/**
	 * Fixed slots filled in initViews; list index i is always shown in imageViews[i].
	 */
	private ImageView[] imageViews = new ImageView[4];

	public TopicHotPictureContainer(Context context) {
		super(context);
		initViews(context);
	}

	public TopicHotPictureContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TopicHotPictureContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_topic_hot_picture_container_layout, this, true);
		imageViews[0] = (ImageView) findViewById(R.id.widget_topic_hot_picture_image_one);
		imageViews[1] = (ImageView) findViewById(R.id.widget_topic_hot_picture_image_two);
		imageViews[2] = (ImageView) findViewById(R.id.widget_topic_hot_picture_image_three);
		imageViews[3] = (ImageView) findViewById(R.id.widget_topic_hot_picture_image_four);

		// Five gaps cover the left margin of each of the four images plus one trailing gap. For
		// example, a 1080-pixel screen with a 30-pixel gap gives (1080 - 150) / 4f = 232.5, which
		// is cast to 232-pixel squares.
		int gap = DensityUtils.dp2px(context, 10);
		int imageSize = (int) ((ScreenUtils.getScreenWidth(context) - gap * 5) / 4f);
		LayoutParams layoutParams = new LayoutParams(imageSize, imageSize);
		layoutParams.leftMargin = gap;
		imageViews[0].setLayoutParams(layoutParams);
		imageViews[1].setLayoutParams(layoutParams);
		imageViews[2].setLayoutParams(layoutParams);
		imageViews[3].setLayoutParams(layoutParams);
	}

	public void setTopicShareDatas(Activity activity, List<TopicHotShareInfo> topicShareInfos, String basePath) {
		// Runs first so that a list shorter than the previous one leaves the extra slots hidden
		// and blank; a null list therefore hides all four.
		resetImageStatus();
		if (topicShareInfos != null) {
			int topicSize = topicShareInfos.size();
			for (int i = 0; i < topicSize; i++) {
				displaySignalShareData(activity, topicShareInfos, basePath, i);
			}
		}
	}

	private void displaySignalShareData(Activity activity, List<TopicHotShareInfo> topicShareInfos, String basePath, int i) {
		final TopicHotShareInfo topicHotShareInfo = topicShareInfos.get(i);
		// A null entry leaves its slot hidden but does not shift later entries into it.
		if (topicHotShareInfo != null) {
			imageViews[i].setVisibility(VISIBLE);
			if (topicHotShareInfo.getCoverContentInfo() != null) {
				// The picture URL is basePath joined directly with the cover's pic value; without
				// cover info the slot is shown empty but still clickable.
				GlideImageLoader.loadImageWithString(activity, basePath + topicHotShareInfo.getCoverContentInfo().getPic(), imageViews[i]);
			}

			imageViews[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					forward2ShareDetail(topicHotShareInfo);
				}
			});
		}
	}

	private void forward2ShareDetail(TopicHotShareInfo topicHotShareInfo) {
		DisplayToDetailHelp.urlToDisplayDetial(getContext(), topicHotShareInfo.getShareId());
	}

	private void resetImageStatus() {
		imageViews[0].setImageBitmap(null);
		imageViews[1].setImageBitmap(null);
		imageViews[2].setImageBitmap(null);
		imageViews[3].setImageBitmap(null);

		imageViews[0].setVisibility(INVISIBLE);
		imageViews[1].setVisibility(INVISIBLE);
		imageViews[2].setVisibility(INVISIBLE);
		imageViews[3].setVisibility(INVISIBLE);
	}

}
