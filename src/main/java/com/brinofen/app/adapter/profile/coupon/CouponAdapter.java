/*
 * Binds coupon list rows, each showing a type icon and background, the value, name, use condition
 * and validity dates, plus a used or expired stamp chosen by pageType. Rows come either from
 * setData with Coupon objects or from the second constructor. That constructor converts order-time
 * CouponData into Coupons for display and keeps the originals, so getItem hands those back.
 * setData only swaps the list, so refreshData must follow it to redraw.
 */
package com.brinofen.app.adapter.profile.coupon;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.CouponData;
import com.brinofen.app.bean.sale.Coupon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  优惠券item适配器
 */
public class CouponAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row bound most recently; getView reassigns it before each use.
	 */
	private ViewHolder viewHolder;
	private Context context;
	private String pageType;//页面类型：1可用,2已用,3过期

	private List<Coupon> coupons;

	public CouponAdapter(Context context, String pageType){
		this.context = context;
		this.pageType = pageType;
	}

	/** 下单时可用的优惠券（旧数据 CouponData），点击时取回原对象 */
	private List<CouponData> couponDatas;

	/**
	 * Fields are copied one by one. A null minimum order amount becomes 0, and a non-numeric one
	 * throws NumberFormatException. A null list leaves coupons null, so the list shows no rows.
	 */
	public CouponAdapter(List<CouponData> couponDatas, Context context, String pageType){
		this(context, pageType);
		this.couponDatas = couponDatas;
		if (couponDatas != null) {
			coupons = new ArrayList<Coupon>();
			for (CouponData data : couponDatas) {
				Coupon coupon = new Coupon();
				coupon.setUcId(data.getUc_id());
				coupon.setCouponName(data.getCoupon_name());
				coupon.setCouponType(data.getCoupon_type());
				coupon.setMinOrderAmount(data.getMin_order_amount() == null ? 0 : Double.parseDouble(data.getMin_order_amount()));
				coupon.setWorthAmount(data.getWorth_amount());
				coupon.setUseStartTime(data.getUse_start_time());
				coupon.setEndTime(data.getEnd_time());
				coupons.add(coupon);
			}
		}
	}

	public void setData(List<Coupon> coupons) {
		this.coupons = coupons;
	}

	/**
	 * 刷新适配器
	 */
	public void refreshData(){
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list yields zero rows, so getItem and getView are never reached with it.
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions line up because coupons was built from couponDatas in the same order.
		if (couponDatas != null) {
			return couponDatas.get(position);
		}
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_view_coupon, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.llCouponBg = (LinearLayout) convertView.findViewById(R.id.rl_item_bg);
			viewHolder.imageCouponType = (ImageView) convertView.findViewById(R.id.image_coupon_type);
			viewHolder.txCouponAccount = (TextView) convertView.findViewById(R.id.tx_coupon_worth_money);
			viewHolder.txCouponName = (TextView) convertView.findViewById(R.id.tx_coupon_name);
			viewHolder.txUseCondition = (TextView) convertView.findViewById(R.id.tx_use_condition);
			viewHolder.txUseTime = (TextView) convertView.findViewById(R.id.tx_use_time);
			viewHolder.imageHasUsed = (ImageView) convertView.findViewById(R.id.image_coupon_has_used);
			viewHolder.imageOutOfDate = (ImageView) convertView.findViewById(R.id.image_coupon_out_of_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Coupon coupon = coupons.get(position);
		//返回的优惠券属性不同，显示不同背景
		if ("1".equals(coupon.getCouponType())) {
			viewHolder.imageCouponType.setImageResource(R.drawable.cash_icon);
			viewHolder.txUseCondition.setText("无消费金额限制");
			viewHolder.llCouponBg.setBackgroundResource(R.drawable.cash_coupon_bg);
		} else if ("2".equals(coupon.getCouponType())) {
			viewHolder.imageCouponType.setImageResource(R.drawable.daijinjuan_icon);
			viewHolder.txUseCondition.setText("满" + coupon.getMinOrderAmount() + "元可用");
			viewHolder.llCouponBg.setBackgroundResource(R.drawable.daijin_coupon_bg);
		}
		// Stamps are set explicitly for every known page type; any other value leaves whatever a
		// recycled row showed.
		if ("1".equals(pageType)) {
			viewHolder.imageHasUsed.setVisibility(View.GONE);
			viewHolder.imageOutOfDate.setVisibility(View.GONE);
		} else if ("2".equals(pageType)) {
			viewHolder.imageHasUsed.setVisibility(View.VISIBLE);
			viewHolder.imageOutOfDate.setVisibility(View.GONE);
		} else if ("3".equals(pageType)) {
			viewHolder.imageHasUsed.setVisibility(View.GONE);
			viewHolder.imageOutOfDate.setVisibility(View.VISIBLE);
		}
		// The worth amount is truncated to whole units, for example "15.8" gives "¥15". The first
		// span styles only the currency sign at index 0, and the second styles the digits after
		// it.
		SpannableString styledText = new SpannableString("¥" + (int)Double.parseDouble(coupon.getWorthAmount()));
		styledText.setSpan(new TextAppearanceSpan(context, R.style.price_icon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(context, R.style.price_text), 1, styledText.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.txCouponAccount.setText(styledText, TextView.BufferType.SPANNABLE);
		//返回的优惠券属性不同，设置不同颜色
		if ("1".equals(coupon.getCouponType())) {
			viewHolder.txCouponAccount.setTextColor(Color.parseColor("#ffb995"));
		} else if ("2".equals(coupon.getCouponType())) {
			viewHolder.txCouponAccount.setTextColor(Color.parseColor("#ffa0be"));
		}

		viewHolder.txCouponName.setText(coupon.getCouponName());

		//设置使用时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		// Times are epoch seconds multiplied by 1000 to get milliseconds for Date; a null or
		// non-numeric value throws NumberFormatException.
		String startTime = sdf.format(new Date(Long.parseLong(coupon.getUseStartTime()) * 1000));
		String endTime = sdf.format(new Date(Long.parseLong(coupon.getEndTime()) * 1000));
		// Shown as a start-end pair, each date formatted as year.month.day.
		viewHolder.txUseTime.setText(startTime+"-"+endTime);

		return convertView;
	}

	/**
	 * One instance per inflated row, stored in the view's tag and reused when the view is
	 * recycled.
	 */
	class ViewHolder {
		public LinearLayout llCouponBg;
		public ImageView imageCouponType;
		public TextView txCouponAccount;
		public TextView txCouponName;
		public TextView txUseCondition;
		public TextView txUseTime;
		public ImageView imageHasUsed;
		public ImageView imageOutOfDate;
	}
}
