/*
 * Lists group-buy items that are in progress, each with a thumbnail, title, price and a time
 * label. The owner sets the reference time through setNowTime and the image prefix through
 * setAttachmentPath, then hands over the list with resetDatas, which redraws the list. bindDatas
 * uses the reference time to choose between a start label and a remaining-time countdown.
 */
package com.brinofen.app.adapter.sale;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
 * 正在进行的拼团商品列表
 */
public class SaleGoingOnAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<GrouponInfo> grouponInfos;
	
	/**
	 * Reference "now" for every row; it stays 0 until setNowTime is called, so it should be set
	 * before resetDatas triggers drawing.
	 */
	private long mNowTime;
	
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
			// Rows are inflated without attaching to parent, then recycled through the ViewHolder
			// tag.
			convertView = mLayoutInflater.inflate(R.layout.activity_sale_going_on_item_layout, parent, false);
			viewHolder = new ViewHolder(parent.getContext(), convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		bindDatas(position, parent, viewHolder);
		
		return convertView;
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder viewHolder) {
		GrouponInfo grouponInfo = grouponInfos.get(position);
		if (grouponInfo != null) {
			viewHolder.mTitle.setText(grouponInfo.getTitle());
			viewHolder.mPrice.setText(String.valueOf(grouponInfo.getPrice()));
			
			// Items whose start time is still after mNowTime show their formatted start time
			// followed by "开始". All other items show the remaining time until their end.
			if (grouponInfo.getStartTime() > mNowTime) {
				viewHolder.mLeftHour.setText(new StringBuilder(String.valueOf(
						Utils.getTime(Utils.getDateTimeFormat(grouponInfo.getStartTimeFormate())))).append("开始").toString());
			} else {
				// The difference is passed on as-is, in the same units as getEndTime and mNowTime.
				long millsInFuture = grouponInfo.getEndTime() - mNowTime;
				viewHolder.mLeftHour.setText(Utils.getTimeFutureHour(millsInFuture));
			}
			
			// The parent's Context is cast to Activity, so this list must sit directly inside an
			// Activity or the cast throws ClassCastException.
			GlideImageLoader.loadImageWithString((Activity) parent.getContext(), new StringBuilder(
					String.valueOf(attachmentPath)).append(grouponInfo.getPhoto()).toString(), viewHolder.mThumb);
		}
	}
	
	private class ViewHolder {
		private ImageView mThumb;
		private TextView mTitle;
		private TextView mPrice;
		private TextView mLeftHour;
		
		public ViewHolder(Context context, View rootView) {
			mThumb = (ImageView) rootView.findViewById(R.id.activity_sale_going_on_thumb);
			mTitle = (TextView) rootView.findViewById(R.id.activity_sale_going_on_title);
			mPrice = (TextView) rootView.findViewById(R.id.activity_sale_going_on_price);
			mLeftHour = (TextView) rootView.findViewById(R.id.activity_sale_going_on_left_hour);
			// The thumbnail fills the width and is half the screen width tall, for example 540
			// pixels on a 1080-pixel-wide screen.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(context) / 2.0F));
			mThumb.setLayoutParams(layoutParams);
		}
	}
	
	public void setNowTime(long nowTime) {
		this.mNowTime = nowTime;
	}
	
	public void setAttachmentPath(String path) {
		this.attachmentPath = path;
	}
	
	public void resetDatas(List<GrouponInfo> groupInfos) {
		this.grouponInfos = groupInfos;
		this.notifyDataSetChanged();
	}
}
