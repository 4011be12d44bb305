/*
 * Lists profile-center events, each with a resized picture, a title and a description. The events
 * and an image path prefix are given at construction. getView inflates a row once and keeps its
 * views in a ViewHolder tag. Then, on every call, it resizes the picture through setImagePams and
 * fills the row through bindDatas, which joins the prefix to the event's image value.
 */
package com.brinofen.app.adapter.profile.center;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.ProfileCenterEventInfo;
import com.brinofen.app.bean.profile.message.MessageNumDataInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class HotActivityAdapter extends BaseAdapter {
	private List<ProfileCenterEventInfo> mEventList;

	private Context context;

	private LayoutInflater mLayoutInflater;

	private MessageNumDataInfo mMessageNumDataInfo;
	private String attachment_path;// 服务器图片保存路径

	public HotActivityAdapter(List<ProfileCenterEventInfo> mEventList, Context context, String attachment_path) {
		super();
		this.context = context;
		this.mEventList = mEventList;
		this.attachment_path = attachment_path;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, since both this method and getView
		// read it directly.
		return mEventList.size();
	}

	@Override
	public Object getItem(int position) {
		return mEventList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		ViewHolder holder = null;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.profile_center_message_item, null);
			holder.mEventPic = (ImageView) contentView.findViewById(R.id.profile_center_event_pic);
			holder.mEventTitle = (TextView) contentView.findViewById(R.id.profile_center_event_title);
			holder.mEventContent = (TextView) contentView.findViewById(R.id.profile_center_event_content);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		ProfileCenterEventInfo centerEventListInfo = mEventList.get(position);

		// Resizing runs on every bind, not only for new rows, so reused rows are sized again too.
		setImagePams(context, holder.mEventPic);
		bindDatas(centerEventListInfo, attachment_path, parent, holder);

		return contentView;
	}

	private static void bindDatas(ProfileCenterEventInfo centerEventListInfo, String mAttachment, ViewGroup parent,
			ViewHolder mEventViewHolder) {
		// The parent's context is cast to Activity for the loader, so the list must be hosted by
		// an Activity.
		GlideImageLoader.loadImageWithString((Activity) parent.getContext(), mAttachment + centerEventListInfo.getImgUrl(),
				mEventViewHolder.mEventPic);
		// An empty or null title or description is set as it is; any other is trimmed first.
		mEventViewHolder.mEventTitle.setText(TextUtils.isEmpty(centerEventListInfo.getTitle()) ? centerEventListInfo.getTitle() : centerEventListInfo.getTitle().trim());
		mEventViewHolder.mEventContent.setText(TextUtils.isEmpty(centerEventListInfo.getDesc()) ? centerEventListInfo.getDesc()
				: centerEventListInfo.getDesc().trim());
	}

	/**
	 * Inner holder for the three views, looked up once per inflated row in getView.
	 */
	class ViewHolder {
		private ImageView mEventPic;
		private TextView mEventTitle;
		private TextView mEventContent;
	}

	/**
	 * 
	 * 名称: setImagePams. 描述：重设图片显示尺寸.
	 * 
	 * @param context
	 *            当前上下文
	 * @param mEventPic
	 *            需要被重设尺寸的图片
	 */
	public void setImagePams(Context context, ImageView mEventPic) {
		// Missing params fall back to full width and wrap content before being overwritten. The
		// width becomes the screen width less 24 dp, and the height is 7/16 of it, so a width of
		// 1008 px gives a height of 441 px.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEventPic.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		if (layoutParams != null) {
			layoutParams.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 24);
			layoutParams.height = (int) (layoutParams.width * 7 / 16f);// 图片
																		// 高宽比
																		// 7:16
			mEventPic.setLayoutParams(layoutParams);
		}
	}
}
