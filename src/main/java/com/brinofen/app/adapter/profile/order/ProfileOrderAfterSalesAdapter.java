/*
 * Backs a list of after-sales refund order rows. resetData stores the refund records and an image
 * URL prefix and triggers a redraw. getView inflates or recycles a row, fills in the goods, price,
 * quantity, total, status and shop text, then calls register to attach the per-row click handlers.
 * Clicks on the shop area or the item area open shop or goods detail screens directly. Clicks on
 * the goods name, the status and the two buttons pass an action code and the record to the
 * callback given through setOnActionCallback. With no data, one empty-placeholder row is shown
 * instead.
 */
package com.brinofen.app.adapter.profile.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.cargo.GrouponGoodsDetailActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.profile.order.OrderRefundListInfo;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class ProfileOrderAfterSalesAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;

	private List<OrderRefundListInfo> refundListInfo;

	private IonOrderActionCallback mActionCallback;

	private String mAttachment;

	@Override
	public int getCount() {
		// One row is reported when there is no data, for the placeholder; otherwise there is one
		// row per refund record.
		return (null == refundListInfo || refundListInfo.size() == 0) ? 1
				: refundListInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (null == mLayoutInflater) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}

		ViewHolder viewHolder = null;

		if (null == refundListInfo || refundListInfo.size() == 0) {
			String tips = parent.getContext().getString(
					R.string.common_empty_order_tip);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater,
					convertView, tips, parent);
		} else {

			// A row is inflated when there is nothing to recycle or when the recycled view is the
			// placeholder, which lacks the holder tag under the refund layout key.
			if (null == convertView
					|| null == convertView
							.getTag(R.layout.adapter_order_refund_layout)) {
				if (null == mLayoutInflater) {
					mLayoutInflater = LayoutInflater.from(parent.getContext());
				}

				convertView = mLayoutInflater.inflate(
						R.layout.adapter_order_refund_layout, parent, false);

				viewHolder = new ViewHolder(convertView);

				convertView.setTag(R.layout.adapter_order_refund_layout,
						viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag(R.layout.adapter_order_refund_layout);
			}

			OrderRefundListInfo refundInfo = refundListInfo.get(position);
			if (null != refundInfo) {
				viewHolder.mGoodsName.setText(refundInfo.getGoods_name());
				
				GlideImageLoader.loadImageWithString(parent.getContext(),
						mAttachment + refundInfo.getGoods_photo(),
						viewHolder.mGoodsLogo);
				
				viewHolder.mGoodsName.setText(refundInfo.getGoods_name());
				// The unit price is shown after a yuan sign, and the quantity is shown after an
				// "x".
				viewHolder.mGoodsPrice.setText("￥"+refundInfo.getOrder_goods_price());
				viewHolder.mGoodsNum.setText("x"+refundInfo.getGoods_num());
				viewHolder.mGoodsSKU.setText(refundInfo.getAttr_string());
				
				viewHolder.mOrderStatus.setText(refundInfo.getStatus_desc());
				viewHolder.mShopName.setText(refundInfo.getStore_name());

				// The goods name and the status both send action code 1, the same code as the
				// second button.
				viewHolder.mGoodsName
						.setOnClickListener(new ActionClickListener(1,
								refundInfo));
				viewHolder.mOrderStatus
						.setOnClickListener(new ActionClickListener(1,
								refundInfo));

				// Multiplication binds tighter than string concatenation, so the total is computed
				// before it is appended. For example, a price of 20 with 3 goods gives
				// "共3件商品,合计：￥60".
				viewHolder.mGoodsTips.setText("共"+refundInfo.getGoods_num()+"件商品,合计：￥"+refundInfo.getOrder_goods_price()*refundInfo.getGoods_num());

				// Listeners are re-attached on every bind, replacing those of whichever record
				// last used this recycled row, so each click acts on the current record.
				register(viewHolder, parent, refundInfo);
			}
		}

		return convertView;
	}
	
	private class ViewHolder {

		private ImageView mGoodsLogo;
		private ImageView mGoodsTags;
		private TextView mGoodsName;
		private TextView mGoodsPrice;
		private TextView mGoodsNum;
		private TextView mGoodsSKU;
		private TextView mGoodsTips;
		private TextView mOrderStatus;
		private TextView mShopName;

		private Button mActionTwo;
		private Button mActionThree;
		private RelativeLayout mShopLayout;
		private RelativeLayout mOrderItemLayout;

		public ViewHolder(View view) {
			mShopLayout = (RelativeLayout) view.findViewById(R.id.shop_layout);
			mOrderItemLayout = (RelativeLayout) view
					.findViewById(R.id.order_item_layout);

			mShopName = (TextView) view
					.findViewById(R.id.activity_profile_order_base_group_shop_name);
			mOrderStatus = (TextView) view
					.findViewById(R.id.activity_profile_order_last_child_order_status);

			mGoodsLogo = (ImageView) view
					.findViewById(R.id.activity_profile_order_base_child_thumbnail);
			mGoodsTags = (ImageView) view
					.findViewById(R.id.activity_profile_order_base_child_bonded_flag);
			mGoodsTags.setVisibility(View.INVISIBLE);
			mGoodsName = (TextView) view
					.findViewById(R.id.activity_profile_order_base_child_goods_name);
			mGoodsSKU = (TextView) view
					.findViewById(R.id.activity_profile_order_base_child_goods_classify);
			mGoodsPrice = (TextView) view
					.findViewById(R.id.activity_profile_order_base_child_price);
			mGoodsNum = (TextView) view
					.findViewById(R.id.activity_profile_order_base_child_num);
			mGoodsTips = (TextView) view
					.findViewById(R.id.activity_profile_order_last_child_total_price);
			
			mActionTwo = (Button) view
					.findViewById(R.id.activity_profile_order_last_child_action_two);
			mActionThree = (Button) view
					.findViewById(R.id.activity_profile_order_last_child_action_three);

		}
	}

	/**
	 * A null list is ignored: neither the list nor the prefix changes, and no redraw happens. An
	 * empty list is accepted and shows the placeholder.
	 */
	public void resetData(List<OrderRefundListInfo> data, String attachment) {
		if (null != data) {
			this.refundListInfo = data;
			this.mAttachment = attachment;
			notifyDataSetChanged();
		}
	}

	/**
	 * Attaches the four click handlers for one bound row. Each handler captures parent for its
	 * context and the row's record.
	 */
	private void register(ViewHolder viewHolder, final ViewGroup parent,
	    final OrderRefundListInfo refundInfo) {
		viewHolder.mShopLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shop screen opens only when a store id is present, which is passed as
				// koubei_store_id.
				if (null != refundInfo.getStore_id()) {
					Intent intent = new Intent(parent.getContext(),
							KouBeiShopActivity.class);
					intent.putExtra("koubei_store_id",
							refundInfo.getStore_id());
					parent.getContext().startActivity(intent);
				}
			}
		});

		viewHolder.mOrderItemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Nothing happens without a goods id. Order type "6" opens the groupon detail
				// screen with the source id as circle_id, and any other or empty type opens the
				// regular goods detail. FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance
				// of the target activity and closes the activities above it in the task.
				if (!TextUtils.isEmpty(refundInfo.getGoods_id())){
					if (!TextUtils.isEmpty(refundInfo.getOrder_type())) {
						if (refundInfo.getOrder_type().equals("6")){
							// grouponGoodsDetail
							Intent intent = new Intent(parent.getContext(),
									GrouponGoodsDetailActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("goodId",
									refundInfo.getGoods_id());
							intent.putExtra("circle_id",
									refundInfo.getSource_id());
							parent.getContext().startActivity(intent);
						} else {
							Intent intent = new Intent(parent.getContext(),
									CargoGoodsDetailActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("goodId",
									refundInfo.getGoods_id());
							parent.getContext().startActivity(intent);
						}
					} else {
						Intent intent = new Intent(parent.getContext(),
								CargoGoodsDetailActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("goodId",
								refundInfo.getGoods_id());
						parent.getContext().startActivity(intent);
					}
				}
			}
		});

		// The second button reports action 2's neighbour code 1 and the third button reports 2;
		// with no callback set, a click does nothing.
		viewHolder.mActionTwo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mActionCallback) {
					mActionCallback.onOrderAction(1, refundInfo);
				}
			}
		});

		viewHolder.mActionThree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mActionCallback) {
					mActionCallback.onOrderAction(2, refundInfo);
				}
			}
		});

	}

	/**
	 * Holds a fixed action code and record from bind time and forwards both to the callback, if
	 * one is set, on click.
	 */
	private class ActionClickListener implements OnClickListener {

		private int action;
		private OrderRefundListInfo dataInfo;

		public ActionClickListener(int action, OrderRefundListInfo info) {
			this.action = action;
			this.dataInfo = info;
		}

		@Override
		public void onClick(View v) {
			if (null != mActionCallback) {
				mActionCallback.onOrderAction(action, dataInfo);
			}
		}

	}

	/**
	 * The callback is read at click time, so setting it later also covers rows already on screen.
	 */
	public void setOnActionCallback(IonOrderActionCallback callback) {
		this.mActionCallback = callback;
	}

	/**
	 * action is 1 for the goods name, the status or the second button, and 2 for the third button.
	 */
	public interface IonOrderActionCallback {

		void onOrderAction(int action, OrderRefundListInfo info);
	}

}
