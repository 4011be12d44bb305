/*
 * Backs the order-confirmation list for an immediate purchase: each row shows one cart entry from
 * the ImmediatelyBuy data, with plus and minus buttons that change its quantity. The constructor
 * sums unit price times quantity over all entries and adds the initial shipping fee. It writes
 * both totals and the bonded and normal free-shipping hints into TextViews that the caller owns. A
 * quantity click updates the entry's goods_num and the matching hint. When
 * ConformOrderForGoodsActivity.city is set, it then asks the server for a new shipping fee;
 * otherwise it adjusts the goods total locally. Results go back through ConformOrderCallBack, so
 * setCallBack must be called before any button is clicked.
 */
package com.brinofen.app.adapter.sale.order;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.order.ConformOrderForGoodsActivity;
import com.brinofen.app.bean.sale.immediately.ImmediatelyBuy;
import com.brinofen.app.bean.sale.immediately.ImmediatelyBuyDataCart;
import com.brinofen.app.bean.sale.shoppingcart.ShippingFee;
import com.brinofen.app.help.ConformOrderCallBack;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ShippingFeeParser;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click listener for both quantity buttons of every row. onClick tells them apart by
 * view id and finds the cart entry through the Integer tag that getView puts on each button.
 */
public class ConformOrderImmediatelyBuyAdapter extends BaseAdapter
		implements View.OnClickListener {

	private Context context;
	private ImmediatelyBuy immediatelyBuy;

	/**
	 * These TextViews sit in the caller's layout, outside the list rows. The adapter only writes
	 * text and visibility into them.
	 */
	private TextView txTotalPrice;
	private TextView txShippingFee;
	private TextView txGoodTotalPrice;
	private TextView txBaoshuiFree; // 保税区包邮提示
	private TextView txNormalFree; // 普通区包邮提示

	/**
	 * Each SetAccount sum is filled once by initPostFreeTextShow and then moves by one unit price
	 * per click. Each Remain is its threshold minus that sum, clamped so it never drops below 0.
	 */
	private double baoshuiTotal; // 包邮阈值
	private double baoshuiSetAccount; // 已选商品保税区总价值
	private double baoshuiRemain; // 距保税区包邮还差
	private double normalTotal; // 包邮阈值
	private double normalSetAccount; // 已选商品普通区总价值
	private double normalRemain; // 距普通区包邮还差

	/**
	 * Static, so every instance shares it. The constructor replaces it with the logged-in uid, and
	 * it is sent as the user id in shipping-fee requests.
	 */
	public static String USER_ID = "2";
	private double shippingFee;
	/**
	 * The constructor rounds this to two decimals. After that it moves by one unit price in the
	 * offline click path, or setTotalPrice recomputes it from scratch.
	 */
	private double totalGoodPrice;

	/**
	 * Reassigned on each getView call, so it only refers to the holder of the row bound most
	 * recently.
	 */
	private ViewHolderGoods holderGoods;

	private ConformOrderCallBack conformOrderCallBack;

	/**
	 * Must be called before any quantity click; onClick calls the callback with no null check.
	 */
	public void setCallBack(ConformOrderCallBack conformOrderCallBack) {
		this.conformOrderCallBack = conformOrderCallBack;
	}

	public ConformOrderImmediatelyBuyAdapter(Context context,
			ImmediatelyBuy immediatelyBuy, TextView txTotalPrice,
			TextView txShippingFee, TextView txBaoshuiFree,
			TextView txNormalFree, TextView txGoodTotalPrice) {
		super();
		this.context = context;
		this.immediatelyBuy = immediatelyBuy;
		this.txTotalPrice = txTotalPrice;
		this.txShippingFee = txShippingFee;
		this.txBaoshuiFree = txBaoshuiFree;
		this.txNormalFree = txNormalFree;
		this.txGoodTotalPrice = txGoodTotalPrice;

		// Both thresholds come from strings on the store object, and a non-numeric value throws
		// NumberFormatException here. They must be set before initPostFreeTextShow runs, because
		// that method subtracts the sums from them.
		baoshuiTotal = Double.parseDouble(immediatelyBuy.getData().getStore()
				.getBonded_free());

		normalTotal = Double.parseDouble(immediatelyBuy.getData().getStore()
				.getNormal_free());

		// Fills the bonded and normal SetAccount sums and sets the hint visibility for the kinds
		// of goods present.
		initPostFreeTextShow(immediatelyBuy.getData().getCarts());

		// Example: two units at 19.9 plus one unit at 50 gives 39.8 + 50 = 89.8.
		for (int i = 0; i < immediatelyBuy.getData().getCarts().size(); i++) {
			totalGoodPrice += Double.parseDouble(immediatelyBuy.getData()
					.getCarts().get(i).getPrice())
					* Integer.parseInt(immediatelyBuy.getData().getCarts()
							.get(i).getGoods_num());
		}

		// Takes the server's shipping fee only when the user has an address id. Without one, the
		// fee counts as 0 in the displayed total.
		if (immediatelyBuy.getData().getUserAddress().getAddress_id() != null) {
			shippingFee = Double.parseDouble(immediatelyBuy.getData()
					.getShipping_fee());
		} else {
			shippingFee = 0;
		}
		BigDecimal bd1 = new BigDecimal(totalGoodPrice);

		// Rounds through a two-decimal string. Example: 19.9 × 3 in double arithmetic is about
		// 59.6999999; formatted it becomes "59.70", parses back to 59.7 and is shown as "59.7".
		totalGoodPrice = Double.parseDouble(String.format(Locale.US, "%.2f", bd1));

		String totalPricePrew = "总价: ¥ " + totalGoodPrice;
		SpannableString totalPriceStyled = new SpannableString(totalPricePrew);
		// "总价: ¥ " puts the three characters of the label in positions 0–2, so the label style
		// covers 0..3 and the price style covers the rest, starting at the space.
		totalPriceStyled.setSpan(new TextAppearanceSpan(context,
				R.style.Text_price_total), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小 字体颜色
		totalPriceStyled.setSpan(new TextAppearanceSpan(context,
				R.style.Text_price_price), 3,
				totalPriceStyled.toString().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txGoodTotalPrice
				.setText(totalPriceStyled, TextView.BufferType.SPANNABLE);

		// The combined amount is rounded again separately, so the sum of two already-rounded
		// values is also cut to two decimals.
		double shippingTotalPrice = totalGoodPrice + shippingFee;
		BigDecimal bd2 = new BigDecimal(shippingTotalPrice);
		shippingTotalPrice = Double.parseDouble(String.format(Locale.US, "%.2f", bd2));

		String tempTotalPing = "总价(含运费): ¥" + shippingTotalPrice;
		SpannableString tempTotalPingStyled = new SpannableString(tempTotalPing);
		// "总价(含运费):" has eight characters and is followed by a space, so the span ends at 9 and
		// the price style starts exactly at "¥".
		tempTotalPingStyled.setSpan(new TextAppearanceSpan(context,
				R.style.Text_price_total), 0, 9,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小 字体颜色
		tempTotalPingStyled.setSpan(new TextAppearanceSpan(context,
				R.style.Text_price_price), 9,
				tempTotalPingStyled.toString().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txTotalPrice.setText(tempTotalPingStyled, TextView.BufferType.SPANNABLE);

		// Needs a logged-in user's properties; USER_ID keeps this uid for every later request from
		// any instance.
		USER_ID = LoginService.getProObject(context).getProperty("uid");
	}

	@Override
	public int getCount() {
		return immediatelyBuy.getData().getCarts().size();
	}

	@Override
	public Object getItem(int position) {
		return immediatelyBuy.getData().getCarts().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id, so the position serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final int index = position;

		// Inflates a row and caches its child views in a holder only when there is no recycled
		// view. Recycled rows reuse the holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_view_conform_order_goods, parent, false);
			holderGoods = new ViewHolderGoods();
			holderGoods.txGoodsTitle = (TextView) convertView
					.findViewById(R.id.tx_conform_order_goods_title);
			holderGoods.txGoodsPrice = (TextView) convertView
					.findViewById(R.id.tx_conform_order_goods_price);
			holderGoods.txGoodsCount = (TextView) convertView
					.findViewById(R.id.tx_conform_order_goods_count);

			holderGoods.imageGoodIcon = (ImageView) convertView
					.findViewById(R.id.image_comform_order_goods_icon);
			// The icon and marker tags are set only when a row is first inflated, so a recycled
			// row keeps its original position in them.
			holderGoods.imageGoodIcon.setTag(index);

			holderGoods.imageGoodMarkerIcon = (ImageView) convertView
					.findViewById(R.id.image_conform_order_good_marker);
			holderGoods.imageGoodMarkerIcon.setTag(index);

			holderGoods.imageReduce = (ImageView) convertView
					.findViewById(R.id.image_conform_order_goods_count_reduce);
			holderGoods.imageAdd = (ImageView) convertView
					.findViewById(R.id.image_conform_order_goods_count_add);

			convertView.setTag(holderGoods);
		} else {
			holderGoods = (ViewHolderGoods) convertView.getTag();
		}

		// 复用的行也要更新位置，点击时按该位置取商品
		holderGoods.imageReduce.setTag(index);
		holderGoods.imageAdd.setTag(index);

		// The listener is set on every bind; that is harmless, since it is always this adapter.
		holderGoods.imageAdd.setOnClickListener(this);
		holderGoods.imageReduce.setOnClickListener(this);

		ImmediatelyBuyDataCart immediatelyBuyDataCart = immediatelyBuy
				.getData().getCarts().get(position);

		holderGoods.txGoodsTitle.setText(immediatelyBuyDataCart.getGoods_name());
		holderGoods.txGoodsCount.setText(immediatelyBuyDataCart.getGoods_num());
		holderGoods.txGoodsPrice.setText("￥" + immediatelyBuyDataCart.getPrice());

		// The image URL is the response's attachment path joined directly to the entry's photo
		// path.
		ImageLoader.getInstance().displayImage(
				(immediatelyBuy.getAttachment_path())
						+ (immediatelyBuyDataCart.getPhoto()),
				holderGoods.imageGoodIcon, options);

		// An is_bonded of "1" shows the bonded marker. Any other value, including null, hides it
		// with GONE so it takes no space.
		if ("1".equals(immediatelyBuyDataCart.getIs_bonded())) {
			holderGoods.imageGoodMarkerIcon.setVisibility(View.VISIBLE);
		} else {
			holderGoods.imageGoodMarkerIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Shows a transparent placeholder, clears the view before loading so a recycled row never
	 * shows the old image, and caches images on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(android.R.color.transparent).resetViewBeforeLoading()
			.cacheOnDisc().build();

	@Override
	public void onClick(View v) {

		// The tag is the row position set in getView; unboxing it throws if the tag is missing.
		final int index = (Integer) v.getTag();
		// Each click makes its own dialog. The request callbacks show it on start and dismiss it
		// on both success and failure.
		final CustomProgressDialog progress = new CustomProgressDialog(context);
		int goodCount;

		switch (v.getId()) {
		case R.id.image_conform_order_goods_count_add:

			// No upper limit is checked here; the count is just one more than the stored
			// goods_num.
			goodCount = Integer.parseInt(immediatelyBuy.getData().getCarts()
					.get(index).getGoods_num()) + 1;
			// The caller learns the new count before any network call, so it is told even when the
			// request later fails.
			conformOrderCallBack.callBackGoodCount(goodCount);

			if ("1".equals(immediatelyBuy.getData()
					.getCarts().get(index).getIs_bonded())) {
				// A single click changes the quantity by one, so the bonded sum moves by exactly
				// one unit price.
				baoshuiSetAccount += Double.parseDouble(immediatelyBuy.getData()
						.getCarts().get(index).getPrice());
				baoshuiRemain = baoshuiTotal - baoshuiSetAccount;
				// Example: threshold 199 and sum 150 leave 49; a sum of 210 gives -11, which is
				// shown as 0.
				if (baoshuiRemain <= 0) {
					baoshuiRemain = 0;
				}
				String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>" + baoshuiTotal
						+ "</font>元可免运费，还差<font color= '#ff6ea5'>"
						+ baoshuiRemain + "</font>元";
				txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
			} else {
				normalSetAccount += Double.parseDouble(immediatelyBuy.getData()
						.getCarts().get(index).getPrice());
				normalRemain = normalTotal - normalSetAccount;
				if (normalRemain <= 0) {
					normalRemain = 0;
				}
				String resourceNormal = "普通商品满 <font color= '#ff6ea5'>" + normalTotal
						+ "</font>元可免运费，还差<font color= '#ff6ea5'>"
						+ normalRemain + "</font>元";
				txNormalFree.setText(Html.fromHtml(resourceNormal));
			}

			// Stored before the request because the request below reads goods_num back from this
			// entry to send the new quantity.
			immediatelyBuy.getData().getCarts().get(index)
					.setGoods_num(String.valueOf(goodCount));

			// A non-null static city on the activity selects the server path; the request carries
			// the cart entry's ids, the new quantity and the city.
			if (null != ConformOrderForGoodsActivity.city) {
				HttpRequestManager.create().immediatelyBuyGetShippingFee(
						context,
						USER_ID,
						immediatelyBuy.getData().getCarts().get(index)
								.getGn_id(),
						immediatelyBuy.getData().getCarts().get(index)
								.getGoods_id(),
						immediatelyBuy.getData().getCarts().get(index)
								.getGoods_num(),
						ConformOrderForGoodsActivity.city,
						new AjaxCallBack<String>() {
							@Override
							public void onStart() {
								super.onStart();
								progress.show();
							}

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								progress.dismiss();

								Log.e("*********************immediatelyBuyGetShippingFee*********",
										t);

								try {
									// An empty response only shows a toast. The quantity and hints
									// already changed, but the totals are not recomputed.
									if (!StringUtils.isEmpty(t)) {
										ShippingFeeParser shippingFeeParser = new ShippingFeeParser();
										ShippingFee shippingFee = shippingFeeParser
												.parseShippingFee(t);

										// Passes the response's coupons to the caller, then
										// redraws the rows so the new count is visible.
										conformOrderCallBack
												.callBackCouponDatas(shippingFee
														.getData().getCoupon());
										notifyDataSetChanged();

										txShippingFee.setText("+"
												+ shippingFee.getData()
														.getShipping_fee());

										// Recomputes the goods total over all entries and reports
										// it along with the new shipping fee.
										setTotalPrice(shippingFee);
									} else {
										Utils.toastShowTips(context, "网络连接失败");
									}
								} catch (Exception e) {
									// Any exception while parsing or reading the response ends in
									// a toast with its stack trace; the totals stay as they were.
									Utils.toastShowTips(context, "系统异常");
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								Utils.toastShowTips(context, "网络不可用");
								progress.dismiss();
							}
						});
			} else {
				// Without a city there is no server call. The goods total moves by one unit price,
				// and the shipping fee reported to the caller is 0.
				immediatelyBuy.getData().getCarts().get(index)
						.setGoods_num(String.valueOf(goodCount));
				notifyDataSetChanged();
				totalGoodPrice += Double.parseDouble(immediatelyBuy.getData()
						.getCarts().get(index).getPrice());
				conformOrderCallBack.callBackTotalGoodPrice(totalGoodPrice, 0);
			}

			break;
		case R.id.image_conform_order_goods_count_reduce:

			goodCount = Integer.parseInt(immediatelyBuy.getData().getCarts()
					.get(index).getGoods_num()) - 1;

			// Starting from 1, the result is 0, so the click shows a toast and returns before any
			// state changes. This keeps each quantity at 1 or more.
			if (goodCount < 1) {
				Toast.makeText(context, "最少为1件", Toast.LENGTH_SHORT).show();
				return;
			}

			conformOrderCallBack.callBackGoodCount(goodCount);

			if ("1".equals(immediatelyBuy.getData()
					.getCarts().get(index).getIs_bonded())) {
				// Subtracts one unit price, the reverse of the add branch, so the hint's remaining
				// amount grows again.
				baoshuiSetAccount -= Double.parseDouble(immediatelyBuy.getData()
						.getCarts().get(index).getPrice());
				baoshuiRemain = baoshuiTotal - baoshuiSetAccount;
				if (baoshuiRemain <= 0) {
					baoshuiRemain = 0;
				}
				String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>" + baoshuiTotal
						+ "</font>元可免运费，还差<font color= '#ff6ea5'>"
						+ baoshuiRemain + "</font>元";
				txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
			} else {
				normalSetAccount -= Double.parseDouble(immediatelyBuy.getData()
						.getCarts().get(index).getPrice());
				normalRemain = normalTotal - normalSetAccount;
				if (normalRemain <= 0) {
					normalRemain = 0;
				}
				String resourceNormal = "普通商品满 <font color= '#ff6ea5'>" + normalTotal
						+ "</font>元可免运费，还差<font color= '#ff6ea5'>"
						+ normalRemain + "</font>元";
				txNormalFree.setText(Html.fromHtml(resourceNormal));
			}

			// Written back before the request, for the same reason as in the add branch.
			immediatelyBuy.getData().getCarts().get(index)
					.setGoods_num(String.valueOf(goodCount));
			if (null != ConformOrderForGoodsActivity.city) {
				HttpRequestManager.create().immediatelyBuyGetShippingFee(
						context,
						USER_ID,
						immediatelyBuy.getData().getCarts().get(index)
								.getGn_id(),
						immediatelyBuy.getData().getCarts().get(index)
								.getGoods_id(),
						immediatelyBuy.getData().getCarts().get(index)
								.getGoods_num(),
						ConformOrderForGoodsActivity.city,
						new AjaxCallBack<String>() {
							@Override
							public void onStart() {
								super.onStart();
								progress.show();
							}

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								progress.dismiss();

								Log.e("*********************immediatelyBuyGetShippingFee*********",
										t);

								try {
									if (!StringUtils.isEmpty(t)) {
										ShippingFeeParser shippingFeeParser = new ShippingFeeParser();
										ShippingFee shippingFee = shippingFeeParser
												.parseShippingFee(t);

										conformOrderCallBack
												.callBackCouponDatas(shippingFee
														.getData().getCoupon());
										notifyDataSetChanged();

										txShippingFee.setText("+"
												+ shippingFee.getData()
														.getShipping_fee());

										setTotalPrice(shippingFee);
									} else {
										Utils.toastShowTips(context, "网络连接失败");
									}
								} catch (Exception e) {
									Utils.toastShowTips(context, "系统异常");
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								Utils.toastShowTips(context, "网络不可用");
								progress.dismiss();
							}
						});
			} else {
				immediatelyBuy.getData().getCarts().get(index)
						.setGoods_num(String.valueOf(goodCount));
				notifyDataSetChanged();
				// Subtracts one unit price locally, the reverse of the offline add path.
				totalGoodPrice -= Double.parseDouble(immediatelyBuy.getData()
						.getCarts().get(index).getPrice());
				conformOrderCallBack.callBackTotalGoodPrice(totalGoodPrice, 0);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Adds to the running sums and does not reset them, so it is meant to run once, from the
	 * constructor. With an empty list, no branch runs and both hints keep their layout visibility.
	 */
	private void initPostFreeTextShow(List<ImmediatelyBuyDataCart> setAccountCart) {
		int baoshuiNum = 0;
		int normalNum = 0;
		for (int i = 0; i < setAccountCart.size(); i++) {
			if ("1".equals(setAccountCart.get(i)
					.getIs_bonded())) {
				baoshuiNum++;
				// Quantity is parsed as a double here, unlike the integer parse in the
				// constructor's total; either way, a non-numeric value throws.
				baoshuiSetAccount += Double.parseDouble(setAccountCart.get(i)
						.getPrice())
						* Double.parseDouble(setAccountCart.get(i)
								.getGoods_num());
			} else {
				normalNum++;
				normalSetAccount += Double.parseDouble(setAccountCart.get(i)
						.getPrice())
						* Double.parseDouble(setAccountCart.get(i)
								.getGoods_num());
			}
		}

		// Shows a hint only for each kind of goods that is present. Example: only bonded entries
		// show the bonded hint and hide the normal one with GONE.
		if (baoshuiNum != 0 && normalNum != 0) {
			txBaoshuiFree.setVisibility(View.VISIBLE);
			txNormalFree.setVisibility(View.VISIBLE);
			baoshuiRemain = baoshuiTotal - baoshuiSetAccount;
			normalRemain = normalTotal - normalSetAccount;
			if (baoshuiRemain <= 0) {
				baoshuiRemain = 0;
			}
			if (normalRemain <= 0) {
				normalRemain = 0;
			}
			String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>" + baoshuiTotal
					+ "</font>元可免运费，还差<font color= '#ff6ea5'>" + baoshuiRemain
					+ "</font>元";
			String resourceNormal = "普通商品满 <font color= '#ff6ea5'>" + normalTotal
					+ "</font>元可免运费，还差<font color= '#ff6ea5'>" + normalRemain
					+ "</font>元";
			txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
			txNormalFree.setText(Html.fromHtml(resourceNormal));
		} else if (baoshuiNum != 0 && normalNum == 0) {
			txBaoshuiFree.setVisibility(View.VISIBLE);
			txNormalFree.setVisibility(View.GONE);
			baoshuiRemain = baoshuiTotal - baoshuiSetAccount;
			if (baoshuiRemain <= 0) {
				baoshuiRemain = 0;
			}
			String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>" + baoshuiTotal
					+ "</font>元可免运费，还差<font color= '#ff6ea5'>" + baoshuiRemain
					+ "</font>元";
			txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
		} else if (baoshuiNum == 0 && normalNum != 0) {
			txBaoshuiFree.setVisibility(View.GONE);
			txNormalFree.setVisibility(View.VISIBLE);
			normalRemain = normalTotal - normalSetAccount;
			if (normalRemain <= 0) {
				normalRemain = 0;
			}
			String resourceNormal = "普通商品满 <font color= '#ff6ea5'>" + normalTotal
					+ "</font>元可免运费，还差<font color= '#ff6ea5'>" + normalRemain
					+ "</font>元";
			txNormalFree.setText(Html.fromHtml(resourceNormal));
		}
	}

	/**
	 * Rebuilds the goods total from every entry's price and count, so earlier local adjustments
	 * are replaced. It writes no TextView itself; the caller receives both amounts through
	 * callBackTotalGoodPrice.
	 */
	private void setTotalPrice(ShippingFee shippingFee) {
		totalGoodPrice = 0;
		for (int i = 0; i < immediatelyBuy.getData().getCarts().size(); i++) {
			totalGoodPrice += Double.parseDouble(immediatelyBuy.getData()
					.getCarts().get(i).getPrice())
					* Integer.parseInt(immediatelyBuy.getData().getCarts()
							.get(i).getGoods_num());
		}
		conformOrderCallBack.callBackTotalGoodPrice(totalGoodPrice,
				Double.parseDouble(shippingFee.getData().getShipping_fee()));
	}

	/**
	 * Caches the child views of one row so a recycled row needs no second findViewById lookup.
	 */
	class ViewHolderGoods {
		public TextView txGoodsTitle;
		public TextView txGoodsPrice;
		public TextView txGoodsCount;
		public TextView txMailPlace;
		public ImageView imageGoodIcon;
		public ImageView imageGoodMarkerIcon;
		public ImageView imageReduce;
		public ImageView imageAdd;
	}
}
