/*
 * Feeds a list of topic entries using the going-on item layout. Each row shows a wide banner
 * thumbnail, an optional sign badge, a goods strip and a timer text. resetDatas supplies the list
 * and the attachment path. getView reuses rows through a holder kept in the view's tag, and
 * bindDatas loads the banner and sign images from that path and hides the timer. A view-all
 * callback can be stored through its setter.
 */
package com.brinofen.app.adapter.cargo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.TimerTextView;
import com.brinofen.app.widget.logic.cargo.CargoGoodsImageContainerLayout;

import java.util.List;

public class SpecialTopicAdapter extends BaseAdapter {

	private String mAttachmentPath;
	private List<GrouponInfo> grouponInfos;

	private LayoutInflater mLayoutInflater;
	private ViewAllCargoGoodsCallBack viewAllCallBack;

	@Override
	public int getCount() {
		// A list that has not been set counts as empty, so nothing is bound before resetDatas.
		return grouponInfos == null ? 0 : grouponInfos.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (null == convertView) {
			if (null == mLayoutInflater)
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			convertView = mLayoutInflater.inflate(
					R.layout.activity_cargo_tab_going_on_sale_item_layout,
					parent, false);
			viewHolder = new ViewHolder(parent.getContext(), convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		bindDatas(position, parent, viewHolder);
		return convertView;
	}

	// hold the list item view objects
	private class ViewHolder {
		private ImageView mThumbnail;
		private ImageView mSignImage;
		private TimerTextView mTimer_text;
		private CargoGoodsImageContainerLayout mContainerLayout;

		public ViewHolder(Context context, View view) {
			mThumbnail = (ImageView) view
					.findViewById(R.id.activity_cargo_tab_going_item_thumbnail);
			// The height is the screen width divided by 2.2, truncated: a width of 720 gives 327
			// pixels, while the width fills the parent.
			int thumbnailHeight = (int) (ScreenUtils.getScreenWidth(context) / 2.2F); // 500,1100=2.2
			mThumbnail
					.setLayoutParams(new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							thumbnailHeight));
			mContainerLayout = (CargoGoodsImageContainerLayout) view
					.findViewById(R.id.activity_cargo_tab_going_item_container);

			mSignImage = (ImageView) view.findViewById(R.id.cargo_tab_going_sign);
			// The sign starts hidden, and bindDatas shows it only for entries with a sign image.
			mSignImage.setVisibility(View.INVISIBLE);

			mTimer_text = (TimerTextView) view.findViewById(R.id.timer_text);
		}

	}

	/**
	 * 重置专题信息列表
	 * 
	 */
	public void resetDatas(List<GrouponInfo> grouponInfos,
			String mAttachmentPath) {
		this.mAttachmentPath = mAttachmentPath;
		this.grouponInfos = grouponInfos;
		notifyDataSetChanged();
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder viewHolder) {
		GrouponInfo grouponInfo = grouponInfos.get(position);
		if (null != grouponInfo) {
			// The cast requires the list to sit in an Activity context.
			Activity activity = (Activity) parent.getContext();

			// Scrolls the strip back to its start so a recycled row does not keep an earlier
			// entry's offset.
			viewHolder.mContainerLayout.smoothScrollTo(0, 0);

			// Unlike the will-start adapter, no size suffix is appended here: the URL is just the
			// path plus the photo.
			GlideImageLoader.loadImageWithString(activity, this.mAttachmentPath
					+ grouponInfo.getPhoto(), viewHolder.mThumbnail);

			// A null or empty sign hides the badge, and both branches set visibility so that
			// recycled rows are corrected.
			if ((grouponInfo.getSign_img() != null)
					&& (!TextUtils.equals(grouponInfo.getSign_img(), ""))) {
				viewHolder.mSignImage.setVisibility(View.VISIBLE);
				GlideImageLoader.loadImageWithString(activity,
						this.mAttachmentPath + grouponInfo.getSign_img(),
						viewHolder.mSignImage);
			} else {
				viewHolder.mSignImage.setVisibility(View.INVISIBLE);
			}

			// The timer is hidden on every bind, so rows from this adapter never show it.
			viewHolder.mTimer_text.setVisibility(View.GONE);
		}
	}

	/**
	 * Carries the row position of a view-all tap to whoever registers for it.
	 */
	public interface ViewAllCargoGoodsCallBack {
		public void clickViewAll(int position);
	}

	public void setOnViewAllCargoGoodsCallBack(ViewAllCargoGoodsCallBack callback) {
		this.viewAllCallBack = callback;
	}

}
