/*
 * Confirm-order form of BaseSaleAdapter: store groups lose their select checkbox, good rows show
 * price and quantity with no quantity, delete or select controls, and each store ends with a
 * summary row. That row shows goods count and total, shipping fee, the amount still needed for
 * free shipping, coupon state and a leave-message field. Edits to the message and taps on the
 * coupon text are reported to the CallBackGoodOperateEvent listener along with the group position.
 * The message builder is one shared field, cleared and refilled on every summary bind.
 */
package com.brinofen.app.adapter.sale.confirmorder;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderStoreDatas;

public class ConformOrderAdapter extends BaseSaleAdapter<ConfirmOrderStoreDatas> {
	
	/**
	 * Shared across binds, so it is emptied before each summary row is built.
	 */
	private StringBuilder sbBondedMessage = new StringBuilder();

	public ConformOrderAdapter(Activity mActivity, ExpandableListView mExpandableListView) {
		super(mActivity, mExpandableListView);
	}

	/**
	 * The holder is stored under the layout's resource ID as tag key; a recycled view without that
	 * key gets a fresh inflation instead of a wrong cast.
	 */
	@Override
	protected View getChildBondedView(final int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		ViewHolderConformOrderChildBonded viewHolder_ConformOrderChildBonded;
		if (convertView == null || convertView.getTag(R.layout.expandable_list_view_conform_order_child_bonded_view) == null) {
			convertView = mLayoutInflater.inflate(R.layout.expandable_list_view_conform_order_child_bonded_view, parent, false);
			viewHolder_ConformOrderChildBonded = new ViewHolderConformOrderChildBonded(convertView);
			convertView.setTag(R.layout.expandable_list_view_conform_order_child_bonded_view, viewHolder_ConformOrderChildBonded);
		} else {
			viewHolder_ConformOrderChildBonded = (ViewHolderConformOrderChildBonded) convertView.getTag(R.layout.expandable_list_view_conform_order_child_bonded_view);
		}
		initChildBondedDatas(viewHolder_ConformOrderChildBonded, groupPosition);
		return convertView;
	}
	
	/**
	 * Thresholds are clamped at zero: with a free-shipping threshold of 99 and a goods price of 60
	 * the remaining amount is 39, and with a price of 120 it is 0.
	 */
	private void initChildBondedDatas(final ViewHolderConformOrderChildBonded mHolder, final int groupPosition) {
		mHolder.txCouponMessage.setTag(R.id.group_position_tag, groupPosition);
		mHolder.txCouponMessage.setOnClickListener(this);
		ConfirmOrderStoreDatas mStorage = storeDatas.get(groupPosition);
		mHolder.txGoodCountAndPrice.setText(Html.fromHtml(String.format(
				mActivity.getString(R.string.tx_conform_order_goods_count_and_price), mStorage.getGoodsCount(), mStorage.getTotal())));
		mHolder.txShippingFee.setText(String.format(
				mActivity.getString(R.string.tx_conform_order_shipping_fee), mStorage.getShippingFee()));

		sbBondedMessage.delete(0, sbBondedMessage.length());
		if (mStorage.getNormalGoodCount() > 0) {
			sbBondedMessage.append(String.format(
					mActivity.getResources().getString(R.string.normal_good_price_remind_for_shipping_fee),
					mStorage.getStore().getNormalFree(), 
					(mStorage.getStore().getNormalFree() - mStorage.getNormalGoodPrice() < 0 ? 0 : mStorage.getStore().getNormalFree() - mStorage.getNormalGoodPrice())));
		}

		// The two lines are joined with an HTML line break because the text is rendered through
		// Html.fromHtml, and the break is added only when a normal-goods line already exists.
		if (mStorage.getBondedGoodCount() > 0) {
			if (sbBondedMessage.length() > 0) {
				sbBondedMessage.append("<br>");
			}
			sbBondedMessage.append(String.format(
					mActivity.getResources().getString(R.string.bonded_good_price_remind_for_shipping_fee), 
					mStorage.getStore().getBondedFree(), 
					(mStorage.getStore().getBondedFree() - mStorage.getBondedGoodPrice() < 0 ? 0 : mStorage.getStore().getBondedFree() - mStorage.getBondedGoodPrice())));
		}
		mHolder.txBondedMessage.setText(Html.fromHtml(sbBondedMessage.toString()));
		
		// The coupon block shows only when the store has coupons; a worth of 50 against a total of
		// 30 shows the fully-used text, while a worth of 0 shows the not-used text and the coupon
		// count.
		if (mStorage.getCoupon().size() > 0) {
			mHolder.rlCoupon.setVisibility(View.VISIBLE);
			double couponWorth = mStorage.getCouponWorth();
			if (couponWorth > 0) {
				if (couponWorth >= mStorage.getTotal()) {
					mHolder.txCouponMessage.setText(mActivity.getResources().getString(R.string.coupon_has_full_used));
				} else {
					mHolder.txCouponMessage.setText(String.format(
							mActivity.getResources().getString(R.string.coupon_has_used), couponWorth));
				}
				mHolder.txCouponCount.setText(mActivity.getResources().getString(R.string.tx_conform_order_coupon_count_has_used));
			} else {
				mHolder.txCouponMessage.setText(mActivity.getResources().getString(R.string.coupon_not_used));
				mHolder.txCouponCount.setText(Html.fromHtml(String.format(
						mActivity.getResources().getString(R.string.tx_conform_order_coupon_count), 
						mStorage.getCoupon().size())));
			}
		} else {
			mHolder.rlCoupon.setVisibility(View.GONE);
		}
		
		mHolder.etLeaveMessage.requestFocus();
		// The holder is reused across groups, so the old watcher is removed first; otherwise it
		// would keep reporting edits under the group it was created for.
		if (mHolder.leaveMessageWatcher != null) {
			mHolder.etLeaveMessage.removeTextChangedListener(mHolder.leaveMessageWatcher);
		}
		mHolder.leaveMessageWatcher = new TextWatcher() {
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			
			@Override
			public void afterTextChanged(Editable s) {
				callBackGoodOperateEvent.callBackLeaveMessages(groupPosition, s.toString());
			}
		};
		// The watcher is added before setText, so restoring the stored message also reports it
		// once through callBackLeaveMessages.
		mHolder.etLeaveMessage.addTextChangedListener(mHolder.leaveMessageWatcher);
		mHolder.etLeaveMessage.setText(mStorage.getLeaveMessage());
		// Puts the cursor at the end of the restored text; the stored message must not be null.
		mHolder.etLeaveMessage.setSelection(mStorage.getLeaveMessage().length());
		
	}
	
	/**
	 * Hides the group checkbox in every group holder this adapter creates.
	 */
	@Override
	protected boolean isResetViewHolderGroupShow() {
		return true;
	}

	@Override
	protected void resetChildGoodViewData(ViewHolderChildGood viewHolderChildGood, CartGoods mCartGoods) {
		viewHolderChildGood.txGoodPrice.setText(String.format(mActivity.getResources().getString(R.string.tx_conform_order_goods_price), 
				mCartGoods.getPrice(), mCartGoods.getGoodsNum()));
	}

	/**
	 * Runs on every bind, after the base constructor has made these controls visible, so good rows
	 * here never show quantity, delete or select controls.
	 */
	@Override
	protected void resetChildGoodViewShow(ViewHolderChildGood viewHolderChildGood, CartGoods mCartGoods) {
		viewHolderChildGood.goodNumOperateView.setVisibility(View.GONE);
		viewHolderChildGood.btnGoodDelete.setVisibility(View.GONE);
		viewHolderChildGood.cbChildSelect.setVisibility(View.GONE);
	}
	
	class ViewHolderConformOrderChildBonded {
		public TextView txBondedMessage, txShippingFee, txGoodCountAndPrice, txCouponCount, txCouponMessage;
		public RelativeLayout rlCoupon;
		public EditText etLeaveMessage;
		public TextWatcher leaveMessageWatcher;

		public ViewHolderConformOrderChildBonded(View convertView) {
			txBondedMessage = (TextView) convertView.findViewById(R.id.tx_conform_order_bonded_message);
			txShippingFee = (TextView) convertView.findViewById(R.id.tx_conform_order_shipping_fee);
			etLeaveMessage = (EditText) convertView.findViewById(R.id.et_conform_order_leave_message);
			txGoodCountAndPrice = (TextView) convertView.findViewById(R.id.tx_conform_order_goods_count_and_price);
			txCouponCount = (TextView) convertView.findViewById(R.id.tx_conform_order_coupon_count);
			txCouponMessage = (TextView) convertView.findViewById(R.id.tx_conform_order_coupon_message);
			rlCoupon = (RelativeLayout) convertView.findViewById(R.id.rl_coupon_message);
		}
	}

	/**
	 * Views that register this listener here carry group_position_tag, and only the coupon message
	 * text triggers a callback.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		int groupPosition = (Integer) v.getTag(R.id.group_position_tag);
		if (callBackGoodOperateEvent == null) {
			return;
		}
		
		switch (v.getId()) {
			case R.id.tx_conform_order_coupon_message:
				callBackGoodOperateEvent.callBack2CouponClickEvent(groupPosition, v);
				break;

			default:
				break;
		}
	}
}
