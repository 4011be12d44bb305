/*
 * Builds and fills a profile-center event row with a wide picture, a title and a description.
 * getEventConvertView reuses the holder stored on the row under the layout id as tag key, or
 * inflates a new row and holder. bindDatas then loads the picture and sets the texts. The
 * constructor sizes the picture once per inflated row.
 */
package com.brinofen.app.adapter.profile.center;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.ProfileCenterEventInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;

public class EventViewHolder {

	private ImageView mEventPic;

	private TextView mEventTitle;

	private TextView mEventContent;

	public EventViewHolder(Context context, View view) {
		mEventPic = (ImageView) view.findViewById(R.id.profile_center_event_pic);
		mEventTitle = (TextView) view.findViewById(R.id.profile_center_event_title);
		mEventContent = (TextView) view.findViewById(R.id.profile_center_event_content);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEventPic.getLayoutParams();
		// A picture without layout params gets a full-width, wrap-content set so the size can
		// still be applied.
		if (layoutParams == null) {
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		if (layoutParams != null) {
			// The width is the screen width less 24 dp, and the height keeps a 7:16 ratio to it. A
			// width of 1008 px gives 1008 * 7 / 16 = 441 px, and the int cast drops any fraction.
			layoutParams.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 24);
			layoutParams.height = (int) (layoutParams.width * 7 / 16f);// 图片
																		// 高宽比
																		// 7:16
			mEventPic.setLayoutParams(layoutParams);
		}
	}

	public static View getEventConvertView(ProfileCenterEventInfo centerEventListInfo, String mAttachment,
			LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
		EventViewHolder mEventViewHolder = null;
		// Keying the tag by layout id means a reused view of another row type, such as the header
		// from StartViewHolder, carries no such tag and is inflated anew instead of being misread.
		if (convertView == null || convertView.getTag(R.layout.profile_center_message_item) == null) {
			convertView = layoutInflater.inflate(R.layout.profile_center_message_item, parent, false);
			mEventViewHolder = new EventViewHolder(parent.getContext(), convertView);
			convertView.setTag(R.layout.profile_center_message_item, mEventViewHolder);
		} else {
			mEventViewHolder = (EventViewHolder) convertView.getTag(R.layout.profile_center_message_item);
		}

		bindDatas(centerEventListInfo, mAttachment, parent, mEventViewHolder);
		return convertView;
	}

	private static void bindDatas(ProfileCenterEventInfo centerEventListInfo, String mAttachment, ViewGroup parent,
			EventViewHolder mEventViewHolder) {
		Logger.e(" attachment + centerEventListInfo.getImgUrl()" + mAttachment+centerEventListInfo.getImgUrl());
		// The parent's context is cast to Activity for the loader, so the list must be hosted by
		// an Activity.
		GlideImageLoader.loadImageWithString((Activity) parent.getContext(), mAttachment + centerEventListInfo.getImgUrl(),
				mEventViewHolder.mEventPic);
		// An empty or null title or description is set as it is; any other is trimmed of
		// surrounding whitespace first.
		mEventViewHolder.mEventTitle.setText(TextUtils.isEmpty(centerEventListInfo.getTitle()) ? centerEventListInfo.getTitle() : centerEventListInfo.getTitle().trim());
		mEventViewHolder.mEventContent.setText(TextUtils.isEmpty(centerEventListInfo.getDesc()) ? centerEventListInfo.getDesc()
				: centerEventListInfo.getDesc().trim());
	}
}
