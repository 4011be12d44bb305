/*
 * Supplies rows for a list of coupons. setData stores the list and triggers a redraw. getView
 * either inflates the row layout or reuses a recycled one, keeping its ViewHolder in the view's
 * tag. It then fills in the header background, the type and condition text, the amount, the name,
 * the scope, the date range and the store avatar. pageType "1" picks a header background by the
 * coupon's scope type, and every other page type gets the gray header.
 */
package com.brinofen.app.adapter.sale.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinofen.app.R;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

	private Context context;
	private boolean to_use;
	/**
	 * Only the exact string "1" counts as the first kind of page. Any other value, including null,
	 * takes the gray branch.
	 */
	private String pageType;
	/**
	 * This is null until setData is called, and getCount then reports zero rows.
	 */
	private List<Coupon> coupons;

	public CouponAdapter(Context context, String pageType) {
		this.context = context;
		this.pageType = pageType;
	}

	public void setData(List<Coupon> coupons) {
		this.coupons = coupons;
		notifyDataSetChanged();
	}

	/**
	 * Redraws the rows without replacing the list, for when coupons inside the current list have
	 * changed.
	 */
	public void refreshData() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id names a slot in the list rather than a coupon.
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// A non-null convertView was inflated by this method earlier, so its tag already holds the
		// ViewHolder.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.new_list_view_coupon, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Coupon coupon = coupons.get(position);

		if("1".equals(pageType)){
			// Scope type "1" gets the coupon_bg_top_all header, and any other scope type gets
			// coupon_bg_top.
			if(coupon.getScope_type().equals("1")){
				holder.llCouponTypeMessage.setBackgroundResource(R.drawable.coupon_bg_top_all);
			}else{
				holder.llCouponTypeMessage.setBackgroundResource(R.drawable.coupon_bg_top);
			}
			if("1".equals(coupon.getCouponType())){
				holder.txUseCondition.setText(context.getString(R.string.coupon_type_cash_use_remind));
				holder.txCouponType.setText(context.getString(R.string.coupon_type_cash));
			}else if("2".equals(coupon.getCouponType())){
				// The minimum order amount string is parsed to a Double and formatted into the
				// reminder text. A non-numeric value throws NumberFormatException.
				holder.txUseCondition.setText(String.format(context.getString(R.string.coupon_type_vouchers_use_remind), Double.valueOf(coupon.getMinOrderAmount())));
				holder.txCouponType.setText(context.getString(R.string.coupon_type_vouchers));
			}
		}else{
			holder.llCouponTypeMessage.setBackgroundResource(R.drawable.coupon_bg_top_gray);
			if("1".equals(coupon.getCouponType())){
				holder.txUseCondition.setText(context.getString(R.string.coupon_type_cash_use_remind));
				holder.txCouponType.setText(context.getString(R.string.coupon_type_cash));
			}else if("2".equals(coupon.getCouponType())){
				holder.txUseCondition.setText(String.format(context.getString(R.string.coupon_type_vouchers_use_remind), Double.valueOf(coupon.getMinOrderAmount())));
				holder.txCouponType.setText(context.getString(R.string.coupon_type_vouchers));
			}
		}
		
		// The worth amount is truncated by the int cast, so "25.80" becomes 25.8 and then 25,
		// giving the text "¥25".
		SpannableString ss = new SpannableString("¥" + (int) Double.parseDouble(coupon.getWorthAmount()));
        TextAppearanceSpan tas1 = new TextAppearanceSpan(context, R.style.price_icon);
        // Only index 0, the currency sign, gets the price_icon style.
        ss.setSpan(tas1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextAppearanceSpan tas2 = new TextAppearanceSpan(context,R.style.price_text_small);
        // The digits from index 1 to the end get the small price style. For "¥25" that covers
        // indexes 1 to 3.
        ss.setSpan(tas2, 1, ss.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		holder.txCouponAccount.setText(ss , TextView.BufferType.SPANNABLE);
		holder.txCouponName.setText(coupon.getCouponName());
		holder.txCouponScope.setText(coupon.getScope());
		
		// The formatter uses the default time zone, so the day shown depends on the device's zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		
		// times are unix timestamps in seconds
		String use_start_time = sdf.format(new Date(Long.parseLong(coupon.getUseStartTime()) * 1000));

		// The seconds value is multiplied by 1000 as a long because Date expects milliseconds. For
		// example, 1500000000 becomes 1500000000000.
		String end_time = sdf.format(new Date(Long.parseLong(coupon.getEndTime())* 1000));
		holder.txUseTime.setText(use_start_time + "-" + end_time);
		
		// The avatar URL is the ImagePathConfig.Attachment prefix joined directly to the store
		// logo path.
		GlideImageLoader.loadAvatarImageWithString(context, ImagePathConfig.Attachment + coupon.getStore_logo(), holder.storeAvatar);
		return convertView;
	}

	/**
	 * One holder is made per inflated row and kept in that row's tag, so lookups by id happen only
	 * once per row.
	 */
	class ViewHolder {
		@BindView(R.id.store_avatar) CircleImageView storeAvatar;
		@BindView(R.id.store_name) TextView txCouponName;
		@BindView(R.id.price_num) TextView txCouponAccount;
		@BindView(R.id.coupon_type) TextView txCouponType;
		@BindView(R.id.coupon_use_scope) TextView txCouponScope;
		@BindView(R.id.coupon_premise) TextView txUseCondition;
		@BindView(R.id.date_time) TextView txUseTime;
		@BindView(R.id.coupon_top_layout) RelativeLayout llCouponTypeMessage;

		ViewHolder(View view) {
			// Fills each @BindView field through the generated binding. The returned Unbinder is
			// not kept, so the fields stay set for as long as the holder lives.
			ButterKnife.bind(this, view);
		}
	}
}
