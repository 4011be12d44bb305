/*
 * Feeds a list of upcoming group-buy entries. Each row shows a notice toggle button, a start-time
 * tip, a horizontal goods strip, a wide banner thumbnail and an optional sign badge. resetDatas
 * supplies the list and the attachment path that prefixes every image URL. getView reuses rows
 * through a holder kept in the view's tag, and bindDatas fills them. The notice callback field is
 * read only when a button is clicked, so setting it later still takes effect, while the view-all
 * callback is handed to the goods strip at bind time.
 */
package com.brinofen.app.adapter.cargo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.cargo.CargoGoodsImageContainerLayout;

import java.util.List;

public class CargoWillStartAdapter extends BaseAdapter {

	private String mAttachmentPath;
	private List<GrouponInfo> grouponInfos;
	private LayoutInflater mLayoutInflater;

	private CargoGoingOnAdapter.ViewAllCargoGoodsCallBack viewAllCallBack;
	private IonAddOrCancelNoticeCallback noticeCallback;

	@Override
	public int getCount() {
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
					R.layout.activity_cargo_tab_will_start_sale_item_layout,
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

		private Button mNotice;
		private ImageView mThumbnail;
		private ImageView mSignImage;
		private TextView mTextView;
		private CargoGoodsImageContainerLayout mContainerLayout;

		public ViewHolder(Context context, View view) {
			// The thumbnail height is the screen width divided by 2.2, truncated: a width of 1080
			// gives 490 pixels, while the width matches the parent.
			int thumbnailHeight = (int) (ScreenUtils.getScreenWidth(context) / 2.2F); // 500,1100=2.2

			mNotice = (Button) view
					.findViewById(R.id.activity_cargo_tab_will_item_notice);
			mTextView = (TextView) view
					.findViewById(R.id.activity_cargo_tab_will_item_date);
			mThumbnail = (ImageView) view
					.findViewById(R.id.activity_cargo_tab_will_item_thumbnail);
			mThumbnail
					.setLayoutParams(new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							thumbnailHeight));
			mContainerLayout = (CargoGoodsImageContainerLayout) view
					.findViewById(R.id.activity_cargo_tab_will_item_container);

			mSignImage = (ImageView) view.findViewById(R.id.cargo_tab_sign); // cargo_tab_sign
			// The sign starts hidden, and bindDatas shows it only when the entry carries a sign
			// image.
			mSignImage.setVisibility(View.INVISIBLE);
		}

	}

	public void setOnNoticeCallback(IonAddOrCancelNoticeCallback callback) {
		this.noticeCallback = callback;
	}

	public interface IonAddOrCancelNoticeCallback {
		/**
		 * Receives the entry whose notice button was tapped; whether to add or cancel is left to
		 * the implementer.
		 */
		public void onAddOrCancelNotice(GrouponInfo grouponInfo);
	}

	/**
	 * 重置将要开始的商品信息列表
	 * 
	 */
	public void resetDatas(List<GrouponInfo> grouponInfos, String mAttachmentPath) {
		this.mAttachmentPath = mAttachmentPath;
		this.grouponInfos = grouponInfos;
		notifyDataSetChanged();
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder viewHolder) {
		GrouponInfo grouponInfo = grouponInfos.get(position);
		if (null != grouponInfo) {
			// The listener is replaced on every bind, so a recycled button reports the entry of
			// its current row rather than an earlier one.
			registerClickListener(viewHolder, grouponInfo);
			Activity activity = (Activity) parent.getContext();

			// validate notice status
			if (grouponInfo.getIsApply() == 1) {
				viewHolder.mNotice.setSelected(false);
				viewHolder.mNotice
						.setText(R.string.cargo_cancel_notice_tip);
			} else {
				viewHolder.mNotice.setSelected(true);
				viewHolder.mNotice
						.setText(R.string.cargo_start_notice_tip);
			}

			// start time
			viewHolder.mTextView.setText(grouponInfo.getStartTimeTip());

			// Scrolls the strip back to its start so that a recycled row does not keep the scroll
			// offset of a previous entry.
			viewHolder.mContainerLayout.smoothScrollTo(0, 0);
			// The strip receives the row position plus three, so row 0 passes 3, along with the
			// entry's count and the view-all callback.
			viewHolder.mContainerLayout.setGoodsRelativeDatas(activity,
					this.mAttachmentPath, grouponInfo.getGoodsInfos(),
					this.viewAllCallBack, position + 3,
					grouponInfo.getCount());

			// set thumbnail
			GlideImageLoader.loadImageWithString(activity, this.mAttachmentPath
					+ grouponInfo.getPhoto() + ImagePathConfig.PATH_750,
					viewHolder.mThumbnail);

			// A null or empty sign value hides the badge. Both branches set visibility explicitly
			// because a recycled row may carry the other state.
			if ((grouponInfo.getSign_img() != null)
					&& (!TextUtils.equals(grouponInfo.getSign_img(), ""))) {
				viewHolder.mSignImage.setVisibility(View.VISIBLE);
				GlideImageLoader.loadImageWithString(activity,
						this.mAttachmentPath + grouponInfo.getSign_img(),
						viewHolder.mSignImage);
			} else {
				viewHolder.mSignImage.setVisibility(View.INVISIBLE);
			}
		}

	}

	private void registerClickListener(ViewHolder viewHolder,
			final GrouponInfo grouponInfo) {
		// set notice button click listener
		viewHolder.mNotice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (null != noticeCallback) {
					noticeCallback.onAddOrCancelNotice(grouponInfo);
				}
			}
		});

	}

	public void setOnViewAllCargoGoodsCallBack(
			CargoGoingOnAdapter.ViewAllCargoGoodsCallBack callback) {
		this.viewAllCallBack = callback;
	}

}
