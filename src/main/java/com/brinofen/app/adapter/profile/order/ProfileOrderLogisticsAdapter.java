/*
 * Shows an order's shipped goods as group rows, followed by one extra final group that holds the
 * carrier name and tracking number; the tracking events are that final group's children. For n
 * goods there are n+1 groups: positions 0 to n-1 map to goods, position n is the tracking group,
 * and only that group has children. The two group layouts are told apart by tags keyed on their
 * layout ids. resetDatas swaps in an OrderLogisticsInfo and expands every group.
 */
package com.brinofen.app.adapter.profile.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.bean.cargo.order.OrderInfo;
import com.brinofen.app.bean.cargo.order.logistics.LogisticsInfo;
import com.brinofen.app.bean.cargo.order.logistics.OrderLogisticsDataInfo;
import com.brinofen.app.bean.cargo.order.logistics.OrderLogisticsInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.Utils;

import java.util.List;

public class ProfileOrderLogisticsAdapter extends BaseExpandableListAdapter {

	/**
	 * Logistics payload, null until resetDatas is called; the count methods treat a null payload
	 * or null lists as empty.
	 */
	private OrderLogisticsInfo mOrderLogisticsInfo;
	private LayoutInflater mLayoutInflater;
	private ExpandableListView mListView;
	
	public ProfileOrderLogisticsAdapter(ExpandableListView expandableListView) {
		mListView = expandableListView;
	}
	
	/**
	 * Adds one group for the tracking section after the goods; for example, 2 goods give 3 groups.
	 * If the goods list is null the count is 0, which also hides the tracking section and its
	 * events.
	 */
	@Override
	public int getGroupCount() {
		if (null == mOrderLogisticsInfo) {
			return 0;
		}
		
		OrderLogisticsDataInfo dataInfo = mOrderLogisticsInfo.getDataInfo();
		if (null == dataInfo) {
			return 0;
		}
		
		List<OrderGoodsInfo> goodsInfos = dataInfo.getGoodsInfos();
		if (null == goodsInfos) {
			return 0;
		}
		
		return goodsInfos.size() + 1;
	}

	/**
	 * Only the last group has children. With 2 goods and 4 tracking events, group 2 has 4 children
	 * and groups 0 and 1 have none.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition != getGroupCount() - 1) {
			return 0;
		}
		
		if (null == mOrderLogisticsInfo) {
			return 0;
		}
		
		OrderLogisticsDataInfo dataInfo = mOrderLogisticsInfo.getDataInfo();
		if (null == dataInfo) {
			return 0;
		}
		
		List<LogisticsInfo> logisticsInfos = dataInfo.getLogisticsInfos();
		if (null == logisticsInfos) {
			return 0;
		}
		
		return logisticsInfos.size();
	}

	/**
	 * The last position is the tracking group, which has no goods item, so it returns null; other
	 * positions index the goods list directly.
	 */
	@Override
	public OrderGoodsInfo getGroup(int groupPosition) {
		if (groupPosition == getGroupCount() - 1) {
			return null;
		}
		
		if (null == mOrderLogisticsInfo) {
			return null;
		}
		
		OrderLogisticsDataInfo dataInfo = mOrderLogisticsInfo.getDataInfo();
		if (null == dataInfo) {
			return null;
		}
		
		List<OrderGoodsInfo> goodsInfos = dataInfo.getGoodsInfos();
		if (null == goodsInfos) {
			return null;
		}
		
		return goodsInfos.get(groupPosition);
	}

	/**
	 * Returns null for every goods group, since only the tracking group owns events.
	 */
	@Override
	public LogisticsInfo getChild(int groupPosition, int childPosition) {
		if (groupPosition != getGroupCount() - 1) {
			return null;
		}
		
		if (null == mOrderLogisticsInfo) {
			return null;
		}
		
		OrderLogisticsDataInfo dataInfo = mOrderLogisticsInfo.getDataInfo();
		if (null == dataInfo) {
			return null;
		}
		
		List<LogisticsInfo> logisticsInfos = dataInfo.getLogisticsInfos();
		if (null == logisticsInfos) {
			return null;
		}
		
		return logisticsInfos.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * getGroupType is not overridden, so a recycled view from either layout can arrive here. The
	 * tag keyed by each layout id shows which layout a recycled view holds, and a view without the
	 * matching key is replaced by a freshly inflated one.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (null == mLayoutInflater) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		if (groupPosition != getGroupCount() - 1) {
			GroupViewHolder groupViewHolder = null;
			if (null == convertView || null == convertView.getTag(R.layout.activity_profile_order_logistics_group_layout)) {
				convertView = mLayoutInflater.inflate(R.layout.activity_profile_order_logistics_group_layout, parent, false);
				groupViewHolder = new GroupViewHolder(convertView);
				convertView.setTag(R.layout.activity_profile_order_logistics_group_layout, groupViewHolder);
			} else {
				groupViewHolder = (GroupViewHolder) convertView.getTag(R.layout.activity_profile_order_logistics_group_layout);
			}
			bindGroupDatas(groupPosition, parent, groupViewHolder);
		} else {
			LastGroupViewHolder lastGroupViewHolder = null;
			if (null == convertView || null == convertView.getTag(R.layout.activity_profile_order_logistics_last_group_layout)) {
				convertView = mLayoutInflater.inflate(R.layout.activity_profile_order_logistics_last_group_layout, parent, false);
				lastGroupViewHolder = new LastGroupViewHolder(convertView);
				convertView.setTag(R.layout.activity_profile_order_logistics_last_group_layout, lastGroupViewHolder);
			} else {
				lastGroupViewHolder = (LastGroupViewHolder) convertView.getTag(R.layout.activity_profile_order_logistics_last_group_layout);
			}
			bindLastGroupDatas(lastGroupViewHolder);
		}
		
		return convertView;
	}

	/**
	 * Goods groups report zero children, so this is only reached for the tracking group; the null
	 * return covers any other position.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (groupPosition != getGroupCount() - 1) {
			return null;
		}
		
		if (null == mLayoutInflater) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		ChildViewHolder childViewHolder = null;
		if (null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.activity_profile_order_logistics_chind_layout, parent, false);
			childViewHolder = new ChildViewHolder(convertView);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		bindChindDatas(groupPosition, childPosition, childViewHolder);
		return convertView;
	}

	/**
	 * Tracking event rows cannot be selected.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * Declares one type for goods rows and one for the tracking header.
	 */
	@Override
	public int getGroupTypeCount() {
		return 2;
	}
	
	/**
	 * The data is stored first so getGroupCount reflects it; the loop then opens the goods groups
	 * and the tracking group at once.
	 */
	public void resetDatas(OrderLogisticsInfo logisticsInfo) {
		mOrderLogisticsInfo = logisticsInfo;
		notifyDataSetChanged();
		
		for (int index = 0; index < getGroupCount(); index++) {
			mListView.expandGroup(index);
		}
	}
	
	/**
	 * Shows the event text and its time on two lines.
	 */
	private void bindChindDatas(int groupPosition, int childPosition, ChildViewHolder childViewHolder) {
		LogisticsInfo datas = getChild(groupPosition, childPosition);
		if (null == datas) {
			return;
		}
		
		childViewHolder.mStatus.setText(datas.getContext() + "\n" + datas.getTime());
	}
	
	/**
	 * Fills the carrier name and tracking number, and leaves the view untouched while any part of
	 * the payload is missing.
	 */
	private void bindLastGroupDatas(final LastGroupViewHolder lastGroupViewHolder) {
		if (null == mOrderLogisticsInfo) {
			return;
		}
		
		OrderLogisticsDataInfo dataInfo = mOrderLogisticsInfo.getDataInfo();
		if (null == dataInfo) {
			return;
		}
		
		final OrderInfo orderInfo = dataInfo.getOrderInfo();
		if (null == orderInfo) {
			return;
		}
		lastGroupViewHolder.mLogisticsSn.setText(orderInfo.getInvoiceNo());
		lastGroupViewHolder.mLogisticsName.setText(orderInfo.getShippingName());
		
		// Rebound on every bind, so the copy action always uses this order's invoice number,
		// labelled "InvoiceNo".
		lastGroupViewHolder.mCopyLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.copyText(lastGroupViewHolder.mCopyLayout.getContext(), "InvoiceNo", orderInfo.getInvoiceNo());
			}
		});
	}
	
	/**
	 * Fills one goods group row. For example, a price of 12.5 and a quantity of 2 show as "￥12.5"
	 * and "x2".
	 */
	private void bindGroupDatas(int groupPosition, ViewGroup parent, GroupViewHolder groupViewHolder) {
		OrderGoodsInfo datas = getGroup(groupPosition);
		if (null == datas) {
			return;
		}

		groupViewHolder.mGoodsPrice.setText("￥" + datas.getPrice());
		groupViewHolder.mGoodsName.setText(datas.getGoodsName());
		groupViewHolder.mGoodsNum.setText("x" + datas.getGoodsNum());
		// The bonded flag is visible only when getIsBound() is 2, and it is set both ways because
		// recycled rows keep the earlier visibility.
		if (datas.getIsBound() == 2) {
			groupViewHolder.mBondedFlag.setVisibility(View.VISIBLE);
		} else {
			groupViewHolder.mBondedFlag.setVisibility(View.GONE);
		}
		// The image URL is the payload's attachment prefix plus the item's photo path; the cast
		// below needs an Activity context.
		String imagePath = mOrderLogisticsInfo.getAttachmentPath() + datas.getPhoto();
		GlideImageLoader.loadImageWithString((Activity) parent.getContext(), imagePath, groupViewHolder.mGoodsThumbnail);
	}
	
	/**
	 * Caches the goods row views of the group layout.
	 */
	private class GroupViewHolder {
		private TextView mGoodsNum;
		private TextView mGoodsPrice;
		private TextView mGoodsName;
		private ImageView mBondedFlag;
		private ImageView mGoodsThumbnail;

		public GroupViewHolder(View view) {
			mGoodsNum = (TextView) view.findViewById(R.id.activity_profile_order_logistics_group_num);
			mGoodsPrice = (TextView) view.findViewById(R.id.activity_profile_order_logistics_group_price);
			mGoodsName = (TextView) view.findViewById(R.id.activity_profile_order_logistics_group_goods_name);

			mBondedFlag = (ImageView) view.findViewById(R.id.activity_profile_order_logistics_group_bonded_flag);
			mGoodsThumbnail = (ImageView) view.findViewById(R.id.activity_profile_order_logistics_group_thumbnail);
		}
	}

	/**
	 * Caches the single status text of a tracking event row.
	 */
	private class ChildViewHolder {
		private TextView mStatus;

		public ChildViewHolder(View view) {
			mStatus = (TextView) view.findViewById(R.id.activity_profile_order_logistice_child_status);
		}
	}
	
	/**
	 * Caches the tracking number, carrier name and the copy area of the final group layout.
	 */
	private class LastGroupViewHolder {
		private TextView mLogisticsSn;
		private TextView mLogisticsName;
		private RelativeLayout mCopyLayout;
		
		public LastGroupViewHolder(View view) {
			mLogisticsSn = (TextView) view.findViewById(R.id.activity_profile_order_logistics_last_group_sn);
			mLogisticsName = (TextView) view.findViewById(R.id.activity_profile_order_logistics_last_group_name);
			mCopyLayout = (RelativeLayout) view.findViewById(R.id.copy_layout);
		}
	}
}
