/*
 * Feeds an ExpandableListView from an OrderDetailInfo that resetDatas swaps in. There is one group
 * row for the order's store and one child row per purchased item. Binding the group copies the
 * order number into mOrderSn, and the apply-refund click in a child row reads that field when
 * tapped, so it is null until the group row has been bound at least once. Each child row shows
 * either an apply-refund button or a refund status text, depending on the item's refund flag, and
 * each opens a different refund screen. Row views are recycled through holder objects kept in each
 * view's tag.
 */
package com.brinofen.app.adapter.profile.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.order.refund.ApplyRefundActivity;
import com.brinofen.app.activity.profile.order.refund.RefundDetailActivity;
import com.brinofen.app.bean.cargo.order.OrderDetailDataInfo;
import com.brinofen.app.bean.cargo.order.OrderDetailInfo;
import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.bean.cargo.order.OrderInfo;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class ProfileOrderDetailAdapter extends BaseExpandableListAdapter {

	/**
	 * Full detail payload, null until resetDatas is called; while it or its detail part is null,
	 * every count method returns 0 and every getter returns null.
	 */
	private OrderDetailInfo mOrderDetailInfo;
	private LayoutInflater mLayoutInflater;
	/**
	 * List that resetDatas expands after each data swap.
	 */
	private ExpandableListView mListView;
	/**
	 * Order number taken from the group's OrderInfo in bindGroupDatas; it is passed to the
	 * apply-refund screen when a child's button is tapped.
	 */
	private String mOrderSn;
	private String mRefundSn;
	
	public ProfileOrderDetailAdapter(ExpandableListView expandableListView) {
		mListView = expandableListView;
	}
	
	/**
	 * Gives at most one group, and only when the OrderInfo exists; a detail with goods but no
	 * OrderInfo yields 0 groups, so none of its goods rows are shown.
	 */
	@Override
	public int getGroupCount() {
		if (null == mOrderDetailInfo) {
			return 0;
		}
		
		OrderDetailDataInfo detailDataInfo = mOrderDetailInfo.getDetailDataInfo();
		if (null == detailDataInfo) {
			return 0;
		}
		
		if (null == detailDataInfo.getOrderInfo()) {
			return 0;
		} 
		
		return 1;
	}

	/**
	 * Ignores groupPosition and counts the goods list directly; for example, three goods give
	 * three children under the single group.
	 */
	@Override
	public int getChildrenCount(final int groupPosition) {
		if (null == mOrderDetailInfo) {
			return 0;
		}
		
		OrderDetailDataInfo detailDataInfo = mOrderDetailInfo.getDetailDataInfo();
		if (null == detailDataInfo) {
			return 0;
		}
		
		List<OrderGoodsInfo> goodsInfos = detailDataInfo.getGoodsInfos();
		if (null == goodsInfos) {
			return 0;
		}
		
		return goodsInfos.size();
	}

	/**
	 * groupPosition is ignored because there is only ever one group.
	 */
	@Override
	public OrderInfo getGroup(int groupPosition) {
		if (null == mOrderDetailInfo) {
			return null;
		}
		
		OrderDetailDataInfo detailDataInfo = mOrderDetailInfo.getDetailDataInfo();
		if (null == detailDataInfo) {
			return null;
		}
		
		return detailDataInfo.getOrderInfo();
	}

	/**
	 * childPosition indexes the goods list directly and must be below its size, or List.get
	 * throws.
	 */
	@Override
	public OrderGoodsInfo getChild(int groupPosition, final int childPosition) {
		if (null == mOrderDetailInfo) {
			return null;
		}
		
		OrderDetailDataInfo detailDataInfo = mOrderDetailInfo.getDetailDataInfo();
		if (null == detailDataInfo) {
			return null;
		}
		
		List<OrderGoodsInfo> goodsInfos = detailDataInfo.getGoodsInfos();
		if (null == goodsInfos) {
			return null;
		}
		
		return goodsInfos.get(childPosition);
	}

	/**
	 * Every id is 0 and hasStableIds is false, so rows are told apart by position only.
	 */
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
	 * The inflater is created lazily from the first parent's context. A recycled view already
	 * carries its GroupViewHolder in its tag, so the inflate and findViewById steps are skipped.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;
		if (null == convertView) {
			if (null == mLayoutInflater) {
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			convertView = mLayoutInflater.inflate(R.layout.activity_profile_order_detail_group_layout, parent, false);
			groupViewHolder = new GroupViewHolder(convertView);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		bindGroupDatas(parent, groupPosition, groupViewHolder);
		return convertView;
	}

	/**
	 * Same recycling scheme as the group view, but with the child layout and ChildViewHolder.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, final ViewGroup parent) {
		ChildViewHolder childViewHolder = null;
		if (null == convertView) {
			if (null == mLayoutInflater) {
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			convertView = mLayoutInflater.inflate(R.layout.activity_profile_order_detail_child_layout, parent, false);
			childViewHolder = new ChildViewHolder(convertView);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		bindChindDatas(groupPosition, childPosition, parent, childViewHolder);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Fills one goods row. Price and quantity get a prefix, so a price of 12.5 and a quantity of 2
	 * show as "￥12.5" and "x2". The refund controls and their click targets are set on every bind
	 * because recycled rows keep the previous item's state.
	 */
	private void bindChindDatas(final int groupPosition, final int childPosition, final ViewGroup parent, ChildViewHolder childViewHolder) {
		final OrderGoodsInfo datas = getChild(groupPosition, childPosition);
		if (null == datas) {
			return;
		}
		childViewHolder.mGoodsPrice.setText("￥" + datas.getPrice());
		childViewHolder.mGoodsName.setText(datas.getGoodsName());
		childViewHolder.mGoodsNum.setText("x" + datas.getGoodsNum());
		childViewHolder.txGoodAttr.setText(datas.getAttrString());
		if (datas.getIsBound() != 2) {
			datas.getIsBound();
		}
		// The image URL is the payload's attachment path prefix followed by the item's photo path.
		String imagePath = mOrderDetailInfo.getAttachmentPath() + datas.getPhoto();
		// The parent's context is cast to Activity, so the list must live inside an Activity or
		// this cast throws.
		GlideImageLoader.loadImageWithString((Activity) parent.getContext(), imagePath, childViewHolder.mGoodsThumbnail);
		
		// Only the exact string "1" shows the apply button; any other value, including null, shows
		// the status text instead.
		if(TextUtils.equals(datas.getmShowRefund(), "1")){//显示申请退货
			childViewHolder.mRefunding.setVisibility(View.INVISIBLE);
			childViewHolder.mApplyRefund.setVisibility(View.VISIBLE);
			// The listener captures this row's item, so the product id sent is the one bound here.
			childViewHolder.mApplyRefund.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(parent.getContext(), ApplyRefundActivity.class);
					intent.putExtra("product_id", datas.getProduct_id());
					// mOrderSn is read at tap time, so it holds whatever the latest group binding
					// stored.
					intent.putExtra("order_sn", mOrderSn);
					intent.putExtra("isedit", false);
					parent.getContext().startActivity(intent);
				}
			});
			
		}else{
			childViewHolder.mApplyRefund.setVisibility(View.INVISIBLE);
			childViewHolder.mRefunding.setText(datas.getmRefundStatusDesc());
			childViewHolder.mRefunding.setVisibility(View.VISIBLE);
			// Status taps open the refund detail screen for this row's refund number.
			childViewHolder.mRefunding.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Unlike the apply branch, the refund number is looked up again at tap time
					// through childPosition, so it comes from whatever data resetDatas last
					// installed at that index.
					Logger.e("订单mRefundSn"+mOrderDetailInfo.getDetailDataInfo().getGoodsInfos().get(childPosition).getRefund_sn()+"");
					Intent intent = new Intent(parent.getContext(), RefundDetailActivity.class);
					intent.putExtra("refund_order_sn", mOrderDetailInfo.getDetailDataInfo().getGoodsInfos().get(childPosition).getRefund_sn());
					parent.getContext().startActivity(intent);
				}
			});
		}
	}

	/**
	 * Apart from filling the store name and logo, this is the only place mOrderSn is set, so it
	 * must run before any apply-refund tap can send an order number.
	 */
	private void bindGroupDatas(ViewGroup parent, int groupPosition, GroupViewHolder groupViewHolder) {
		OrderInfo datas = getGroup(groupPosition);
		if (null == datas) {
			return;
		}
		mOrderSn = datas.getOrderSn(); 
		groupViewHolder.mStoreName.setText(datas.getStoreName());
		String imagePath = mOrderDetailInfo.getAttachmentPath() + datas.getStoreLogo();
		GlideImageLoader.loadImageWithString((Activity) parent.getContext(), imagePath, groupViewHolder.mImageStoreIcon);
	}

	public OrderDetailInfo getOrderDetail() {
		return mOrderDetailInfo;
	}
	
	/**
	 * The data is stored before getGroupCount is read, so the loop expands the new data's group.
	 * Expanding makes the goods rows visible without the user tapping the store header.
	 */
	public void resetDatas(OrderDetailInfo detailInfo) {
		mOrderDetailInfo = detailInfo;
		notifyDataSetChanged();
		
		for (int index = 0; index < getGroupCount(); index++) {
			mListView.expandGroup(index);
		}
	}

	/**
	 * Caches the store header views found in the group layout.
	 */
	private class GroupViewHolder {
		private ImageView mImageStoreIcon;
		private TextView mStoreName;

		public GroupViewHolder(View view) {
			mStoreName = (TextView) view.findViewById(R.id.activity_profile_order_detail_group_shop_name);
			mImageStoreIcon = (ImageView) view.findViewById(R.id.activity_profile_order_detail_group_shop_icon);
		}
	}

	/**
	 * Caches the goods row views so recycled rows skip repeated findViewById lookups.
	 */
	private class ChildViewHolder {
		private TextView mGoodsNum;
		private TextView mGoodsPrice;
		private TextView mGoodsName;
		private ImageView mBondedFlag;
		private ImageView mGoodsThumbnail;
		private TextView txGoodAttr;
		private TextView mApplyRefund;//申请退货
		private TextView mRefunding;//显示退货状态

		public ChildViewHolder(View view) {
			mGoodsNum = (TextView) view.findViewById(R.id.activity_profile_order_detail_child_num);
			mGoodsPrice = (TextView) view.findViewById(R.id.activity_profile_order_detail_child_price);
			mGoodsName = (TextView) view.findViewById(R.id.activity_profile_order_detail_child_goods_name);

			mBondedFlag = (ImageView) view.findViewById(R.id.activity_profile_order_detail_child_bonded_flag);
			mGoodsThumbnail = (ImageView) view.findViewById(R.id.activity_profile_order_detail_child_thumbnail);
			txGoodAttr = (TextView) view.findViewById(R.id.activity_profile_order_detail_child_goods_attr);
			mApplyRefund = (TextView) view.findViewById(R.id.order_detial_apply_for_refund);
			mRefunding = (TextView) view.findViewById(R.id.order_detail_refunding);
		}
	}
}
