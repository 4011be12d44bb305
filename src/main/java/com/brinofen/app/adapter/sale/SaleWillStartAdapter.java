/*
 * Lists upcoming group-buy items with a weekday label, thumbnail, title, price and a notice button
 * whose icon reflects the item's apply flag. The owner sets the image prefix, an IonNoticeCallback
 * and the data through resetDatas. bindDatas fills each row and calls registerClickListener, which
 * passes the bound GrouponInfo to the callback. The adapter never changes the apply flag itself,
 * so after toggling, the owner must update the item and call resetDatas again for the icon to
 * change.
 */
package com.brinofen.app.adapter.sale;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.sale.GrouponInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.Utils;

import java.util.List;

/**
 * 即将开始的列表
 */
public class SaleWillStartAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	/**
	 * Optional; notice presses do nothing while it is null.
	 */
	private IonNoticeCallback mNoticeCallback;
	private List<GrouponInfo> grouponInfos;

	private String attachmentPath;

	@Override
	public int getCount() {
		return grouponInfos == null ? 0 : grouponInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			if (mLayoutInflater == null) {
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			convertView = mLayoutInflater.inflate(R.layout.activity_sale_will_start_item_layout, parent, false);
			viewHolder = new ViewHolder(parent.getContext(), convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		bindDatas(position, parent, viewHolder);

		return convertView;
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder viewHolder) {
		final GrouponInfo grouponInfo = grouponInfos.get(position);
		if (grouponInfo != null) {
			viewHolder.mTitle.setText(grouponInfo.getTitle());
			viewHolder.mPrice.setText(String.valueOf(grouponInfo.getPrice()));
			// The weekday label is derived from the item's formatted start time through the Utils
			// date helpers.
			viewHolder.mWeek.setText(Utils.getWeekFormat(Utils.getDateTimeForDate(grouponInfo.getStartTimeFormate())));
			// Requires an Activity Context from the parent because of the cast; the URL is the
			// attachment prefix followed by the photo path.
			GlideImageLoader.loadImageWithString((Activity) parent.getContext(),
					new StringBuilder(String.valueOf(attachmentPath)).append(grouponInfo.getPhoto()).toString(), viewHolder.mThumb);
			// An apply flag of 1 shows the cancel-notice icon; any other value, including 0, shows
			// the add-notice icon.
			if (grouponInfo.getIsApply() == 1) {
				viewHolder.mBtnNotice.setBackgroundResource(R.drawable.sale_will_start_cancel_notice_icon);
			} else {
				viewHolder.mBtnNotice.setBackgroundResource(R.drawable.sale_will_start_add_notice_icon);
			}

			// Registered after the icon is set, on every bind, so the listener always refers to
			// the item now shown in the row.
			registerClickListener(viewHolder, grouponInfo);
		}
	}

	private void registerClickListener(ViewHolder viewHolder, final GrouponInfo grouponInfo) {
		viewHolder.mBtnNotice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The callback only receives the item; deciding whether to add or cancel the
				// notice is left to the callback using getIsApply.
				if (mNoticeCallback != null) {
					mNoticeCallback.onNoticeAction(grouponInfo);
				}
			}
		});
	}

	private class ViewHolder {
		private TextView mWeek;
		private ImageView mThumb;
		private TextView mTitle;
		private TextView mPrice;
		private Button mBtnNotice;

		public ViewHolder(Context context, View rootView) {
			mWeek = (TextView) rootView.findViewById(R.id.activity_sale_will_start_week);
			mThumb = (ImageView) rootView.findViewById(R.id.activity_sale_will_start_thumb);
			mTitle = (TextView) rootView.findViewById(R.id.activity_sale_will_start_title);
			mPrice = (TextView) rootView.findViewById(R.id.activity_sale_will_start_price);
			mBtnNotice = (Button) rootView.findViewById(R.id.activity_sale_will_start_notice_status);

			// Thumbnail height is half the screen width, for example 540 pixels on a
			// 1080-pixel-wide screen.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					(int) (ScreenUtils.getScreenWidth(context) / 2.0F));
			mThumb.setLayoutParams(layoutParams);
		}
	}

	public void setAttachmentPath(String path) {
		this.attachmentPath = path;
	}

	public void setOnNoticeCallback(IonNoticeCallback noticeCallback) {
		this.mNoticeCallback = noticeCallback;
	}

	/**
	 * Replaces the whole list reference; calling it again after a notice change is what refreshes
	 * the icons.
	 */
	public void resetDatas(List<GrouponInfo> groupInfos) {
		this.grouponInfos = groupInfos;
		this.notifyDataSetChanged();
	}

	/**
	 * Implemented by the owner to add or cancel a start notice for the given item.
	 */
	public interface IonNoticeCallback {
		public void onNoticeAction(GrouponInfo grouponInfo);
	}

}
