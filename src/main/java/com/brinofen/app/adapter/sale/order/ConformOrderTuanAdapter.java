/*
 * Backs the order-confirmation list for a group-bargain checkout. Each row shows one good with its
 * price, its quantity and add and reduce buttons, and the adapter also keeps several labels and
 * the confirm button outside the list in step. The constructor totals the goods from the
 * BargainGroupSetAccount data, works out how far the bonded and normal groups each are from their
 * free-shipping threshold, and fills the total labels. Each quantity tap changes the good in that
 * data, updates the running counts and sums, and rebuilds the goods JSON in a static field of
 * ConformOrderForGoodsActivity. When that activity's static city is set, the tap also asks the
 * server for a new shipping fee and passes the result to the registered ConformOrderCallBack.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.order.ConformOrderForGoodsActivity;
import com.brinofen.app.bean.group.bargain.BargainGroupSetAccount;
import com.brinofen.app.bean.group.bargain.BargainGroupSetAccountDataGood;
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
 * Registered as the click listener on each row's add and reduce images, whose tags carry the row
 * index.
 */
public class ConformOrderTuanAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * Rows are drawn from this goods list, and onClick changes goods_num on these same objects, so
	 * the displayed counts and the data share one source.
	 */
	private BargainGroupSetAccount tuanSetAccount = null;
	private Context context = null;
	/**
	 * Holder of the row most recently bound. getView reassigns it on every call, so it only means
	 * something within a single getView.
	 */
	private ViewHolderGoods holderGoods = null;
	
	private TextView txTotalPrice = null;
	private TextView txShippingFee = null;
	private TextView txBaoshuiFree = null;
	private TextView txNormalFree = null;
	private TextView txGoodCount = null;
	private TextView txGoodTotalPrice = null;
	private Button btnSetAccount = null;
	/**
	 * Goods total plus shippingFee, set only in the constructor. The quantity taps do not refresh
	 * it.
	 */
	private double totalPrice = 0;
	private double shippingFee = 0;
	private ConformOrderCallBack conformOrderCallBack = null;
	/**
	 * Replaced in the constructor by the uid property from LoginService, and sent with every
	 * shipping-fee request.
	 */
	private String USER_ID = "2";
	
	/**
	 * Free-shipping thresholds for normal and bonded goods, read from normal_free and bonded_free.
	 */
	private double normalTotal = 0;
	private double baoshuiTotal = 0;
	/**
	 * Running sums of price times quantity per group. Each tap moves the matching sum by one unit
	 * price.
	 */
	private double normalSetAccount = 0;
	private double baoshuiSetAccount = 0;
	
	/**
	 * Amount still missing to reach each threshold, clamped at 0 and rounded to two places. With a
	 * threshold of 88 and a sum of 70 it is 18.0, and with a sum of 95 it is 0.
	 */
	private double normalRemain = 0;
    private double baoshuiRemain = 0;
    
    /**
     * Sum of price times quantity over all goods, shown in txGoodTotalPrice and passed to the
     * callback.
     */
    private double totalGoodPrice = 0;
    
    /**
     * Total units across all goods, shown on the confirm button and the count label.
     */
    private int setAccountCounts = 0;
	
	private String bargainId;
	private String groupId;
	
	/**
	 * Must be set before a shipping-fee reply arrives. onSuccess calls this callback without a
	 * check, so a null here throws inside the try and shows the generic error toast.
	 */
	public void setCallBack(ConformOrderCallBack conformOrderCallBack){
		this.conformOrderCallBack = conformOrderCallBack;
	}
	
	/**
	 * Expects getData(), its goods list and its user address to be non-null, since each is
	 * dereferenced here.
	 */
	public ConformOrderTuanAdapter(BargainGroupSetAccount tuanSetAccount,
			Context context, TextView txTotalPrice, TextView txShippingFee,
			String city, String bargainId, String groupId,TextView txBaoshuiFree, TextView txNormalFree, 
			Button btnSetAccount, TextView txGoodCount,TextView txGoodTotalPrice) {
		super();
		this.tuanSetAccount = tuanSetAccount;
		this.context = context;
		this.txTotalPrice = txTotalPrice;
		this.txShippingFee = txShippingFee;
		this.bargainId = bargainId;
		this.groupId = groupId;
		this.txBaoshuiFree = txBaoshuiFree;
		this.txNormalFree = txNormalFree;
		this.btnSetAccount = btnSetAccount;
		this.txGoodCount = txGoodCount;
		this.txGoodTotalPrice = txGoodTotalPrice;
		
		// Both thresholds must be read before initPostFreeTextShow, which computes the remaining
		// amounts from them.
		baoshuiTotal = tuanSetAccount.getData().getBonded_free();//保税区满多少免运费
        normalTotal = tuanSetAccount.getData().getNormal_free();
        initPostFreeTextShow(tuanSetAccount.getData().getGoods());
		
        // Accumulates price times quantity and the quantities. For example, goods at 10.5 x 2 and
        // 3 x 1 give 24.0 and 4 units.
        for (int i = 0; i < tuanSetAccount.getData().getGoods().size(); i++) {
        	totalGoodPrice = totalGoodPrice + (tuanSetAccount.getData().getGoods().get(i).getPrice() 
        			* tuanSetAccount.getData().getGoods().get(i).getGoods_num());
        	setAccountCounts = setAccountCounts + tuanSetAccount.getData().getGoods().get(i).getGoods_num();
		}
		
		// The server fee is used only when an address id exists. Otherwise shippingFee stays 0 and
		// the total equals the goods price. parseDouble throws if shipping_fee is null or not
		// numeric.
		if (tuanSetAccount.getData().getUserAddress().getAddress_id() != null) {
			shippingFee = Double.parseDouble(tuanSetAccount.getData().getShipping_fee());
		}
		
		// new BigDecimal(double) takes the exact binary value, so a sum such as 0.1 + 0.2, which
		// is 0.30000000000000004 as a double, becomes 0.3 after HALF_UP rounding to two places.
		totalGoodPrice = new BigDecimal(totalGoodPrice).setScale(2,
				BigDecimal.ROUND_HALF_UP).doubleValue();
		SpannableString styledText2 = new SpannableString("总价: ¥ " + totalGoodPrice);
		// Characters 0 to 3 are the label 总价: and take the label style. The rest, from the
		// following space on, takes the price style.
		styledText2.setSpan(new TextAppearanceSpan(context,
				R.style.Text_price_total), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText2.setSpan(new TextAppearanceSpan(context,
				R.style.Text_price_price), 3, styledText2
				.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txGoodTotalPrice.setText(styledText2, BufferType.SPANNABLE);
		txGoodCount.setText("共" + setAccountCounts + "件商品");
		
		totalPrice = totalGoodPrice + shippingFee;
		totalPrice = new BigDecimal(totalPrice).setScale(2,
				BigDecimal.ROUND_HALF_UP).doubleValue();
		SpannableString styledText = new SpannableString("总价(含运费): ¥" + totalPrice);
		// The prefix 总价(含运费): with its trailing space is nine characters long. The label style
		// therefore ends at 9, and the price style starts at the currency sign.
		styledText.setSpan(new TextAppearanceSpan(context,
				R.style.Text_price_total), 0, 9,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(context,
				R.style.Text_price_price), 9, styledText
				.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txTotalPrice.setText(styledText, BufferType.SPANNABLE);
		
		btnSetAccount.setText(String.format(context.getResources().getString(R.string.set_account_conform_counts), setAccountCounts));
		// Filled last in the constructor. The requests in onClick read it.
		USER_ID = LoginService.getProObject(context).getProperty("uid");
	}
	
	@Override
	public int getCount() {
		// One row per good. getItem returns the good object itself, and the row id is just its
		// position.
		return tuanSetAccount.getData().getGoods().size();
	}

	@Override
	public Object getItem(int position) {
		return tuanSetAccount.getData().getGoods().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int index = position;
		// Inflates the row and caches its child views only for a new row. A recycled row reuses
		// the holder stored in its tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_view_conform_order_goods, parent,
					false);
			
			holderGoods = new ViewHolderGoods();
			holderGoods.txGoodsTitle = (TextView) convertView.findViewById(R.id.tx_conform_order_goods_title);
			holderGoods.txGoodsPrice = (TextView) convertView.findViewById(R.id.tx_conform_order_goods_price);
			holderGoods.txGoodsCount = (TextView) convertView.findViewById(R.id.tx_conform_order_goods_count);
			holderGoods.imageReduce = (ImageView) convertView.findViewById(R.id.image_conform_order_goods_count_reduce);
			// onClick casts these tags to Integer and uses them as the row index into the goods
			// list. The add and reduce tags are set again each time a row is bound.
			holderGoods.imageReduce.setTag(index);
			holderGoods.imageGoodIcon = (ImageView) convertView.findViewById(R.id.image_comform_order_goods_icon);
			holderGoods.imageGoodIcon.setTag(index);
			holderGoods.imageGoodMarkerIcon = (ImageView) convertView.findViewById(R.id.image_conform_order_good_marker);
			holderGoods.imageGoodMarkerIcon.setTag(index);
			holderGoods.imageAdd = (ImageView) convertView.findViewById(R.id.image_conform_order_goods_count_add);
			holderGoods.imageAdd.setTag(index);
			
			convertView.setTag(holderGoods);
		} else {
			holderGoods = (ViewHolderGoods) convertView.getTag();
		}

		final BargainGroupSetAccountDataGood good = tuanSetAccount.getData().getGoods()
				.get(position);
		
		// The adapter handles both buttons itself and tells them apart by view id in onClick.
		holderGoods.imageAdd.setOnClickListener(this);
		holderGoods.imageReduce.setOnClickListener(this);
		holderGoods.imageAdd.setTag(index);
		holderGoods.imageReduce.setTag(index);
		
		// The photo URL is the attachment path joined directly to the good's photo field, with no
		// separator added.
		ImageLoader.getInstance().displayImage(tuanSetAccount.getAttachment_path() + good.getPhoto(), holderGoods.imageGoodIcon, options);
		holderGoods.txGoodsTitle.setText(good.getGoods_name());
		holderGoods.txGoodsCount.setText(String.valueOf(good.getGoods_num()));
		holderGoods.txGoodsPrice.setText(String.format(context.getResources().getString(R.string.good_price), good.getPrice()));
		// Only an is_bonded value equal to the string 1 counts as bonded. Any other value, null
		// included, hides the marker, and onClick then treats the good as normal.
		if ("1".equals(good.getIs_bonded())) {
			holderGoods.imageGoodMarkerIcon.setVisibility(View.VISIBLE);
		} else {
			holderGoods.imageGoodMarkerIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		
		// A view whose tag is not an Integer would throw here. The progress dialog is created on
		// every tap but is shown only once a request starts.
		final int index = (Integer) v.getTag();
		final CustomProgressDialog progress = new CustomProgressDialog(context);
		
		switch (v.getId()) {
		
		case R.id.image_conform_order_goods_count_reduce:
			
			// The quantity floor is 1. At 1 the tap only shows a toast and changes nothing.
			if (tuanSetAccount.getData().getGoods().get(index).getGoods_num() < 2) {
				Utils.toastShowTips(context, "最少为1");
				return;
			}
			
			// Changes the shared data first, then notifyDataSetChanged makes the row redraw with
			// the new count.
			tuanSetAccount.getData().getGoods().get(index).setGoods_num(tuanSetAccount.getData().getGoods().get(index).getGoods_num() - 1);
			notifyDataSetChanged();
			
			setAccountCounts--;
			btnSetAccount.setText(String.format(context.getResources().getString(R.string.set_account_conform_counts), setAccountCounts));
			txGoodCount.setText("共" + setAccountCounts + "件商品");
			
			String resourceBaoshui ;
			String resourceNormal ;
			// Subtracts one unit price from the matching group and recomputes its shortfall. The
			// label's visibility stays as initPostFreeTextShow set it.
			if ("1".equals(tuanSetAccount.getData().getGoods().get(index).getIs_bonded())) {
				baoshuiSetAccount = baoshuiSetAccount - tuanSetAccount.getData().getGoods().get(index).getPrice();
				baoshuiRemain = baoshuiTotal - baoshuiSetAccount;
				if (baoshuiRemain <= 0) {
					baoshuiRemain = 0;
				}
				
				baoshuiRemain = new BigDecimal(baoshuiRemain).setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>"
						+ baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
						+ baoshuiRemain + "</font>元";
				txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
			} else {
				normalSetAccount = normalSetAccount - tuanSetAccount.getData().getGoods().get(index).getPrice();
				normalRemain = normalTotal - normalSetAccount;
				if (normalRemain <= 0) {
					normalRemain = 0;
				}
				
				normalRemain = new BigDecimal(normalRemain).setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				resourceNormal = "普通商品满 <font color= '#ff6ea5'>"
						+ normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
						+ normalRemain + "</font>元";
				txNormalFree.setText(Html.fromHtml(resourceNormal));
			}
			
			// Must run before the request below, which sends the static goods string rebuilt here.
			regroupGoods();
			Log.e("******************tuanGetShippingFee********goods***************", ConformOrderForGoodsActivity.goods);
			
			// Moves the total by one unit price, matching the quantity change.
			totalGoodPrice -= tuanSetAccount.getData().getGoods().get(index).getPrice();
			// Without a city no fee request is made. Only the goods total label is redrawn, and
			// txShippingFee, txTotalPrice and the callback are left as they were.
			if (ConformOrderForGoodsActivity.city == null || "".equals(ConformOrderForGoodsActivity.city.trim())) {
				totalGoodPrice = new BigDecimal(totalGoodPrice).setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				SpannableString styledText2 = new SpannableString("总价: ¥ " + totalGoodPrice);
				styledText2.setSpan(new TextAppearanceSpan(context,
						R.style.Text_price_total), 0, 3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText2.setSpan(new TextAppearanceSpan(context,
						R.style.Text_price_price), 3, styledText2
						.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				txGoodTotalPrice.setText(styledText2, BufferType.SPANNABLE);
				return;
			}
			
			// Sends the current user, bargain and group ids, the city and the rebuilt goods JSON.
			// The progress dialog is shown in onStart and dismissed on both success and failure.
			HttpRequestManager.create().tuanGetShippingFee(context, USER_ID, bargainId, 
					ConformOrderForGoodsActivity.city, groupId, ConformOrderForGoodsActivity.goods,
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
							Log.e("*********************tuanGetShippingFee*********", t);
							try {
								if (!StringUtils.isEmpty(t)) {
									ShippingFeeParser shippingFeeParser = new ShippingFeeParser();
									// Inside this callback, this local ShippingFee object shadows
									// the double field named shippingFee.
									ShippingFee shippingFee = shippingFeeParser
											.parseShippingFee(t);
									// Only status 1 updates the fee label and hands the coupons,
									// the goods total and the parsed fee to the callback; any
									// other status does nothing. An empty body shows a
									// connection-failure toast, and parse or number errors land in
									// the catch.
									if ("1".equals(shippingFee.getStatus())) {
										txShippingFee.setText("+" + shippingFee.getData().getShipping_fee());
										conformOrderCallBack.callBackCouponDatas(shippingFee.getData().getCoupon());
										conformOrderCallBack.callBackTotalGoodPrice(totalGoodPrice, Double.parseDouble(shippingFee.getData().getShipping_fee()));
									}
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
			
			break;
		case R.id.image_conform_order_goods_count_add:
			
			// There is no upper bound: each tap raises the quantity by one.
			tuanSetAccount.getData().getGoods().get(index).setGoods_num(tuanSetAccount.getData().getGoods().get(index).getGoods_num() + 1);
			notifyDataSetChanged();
			setAccountCounts++;
			btnSetAccount.setText(String.format(context.getResources().getString(R.string.set_account_conform_counts), setAccountCounts));
			txGoodCount.setText("共" + setAccountCounts + "件商品");
			
			// The group sums below do not feed this JSON, so their order within this case does not
			// matter. Both must still come before the request.
			regroupGoods();
			Log.e("******************tuanGetShippingFee********goods***************", ConformOrderForGoodsActivity.goods);
			
			if ("1".equals(tuanSetAccount.getData().getGoods().get(index).getIs_bonded())) {
				baoshuiSetAccount = baoshuiSetAccount + tuanSetAccount.getData().getGoods().get(index).getPrice();
				baoshuiRemain = baoshuiTotal - baoshuiSetAccount;
				if (baoshuiRemain <= 0) {
					baoshuiRemain = 0;
				}
				// Formatting a BigDecimal with %.2f rounds HALF_UP. Locale.US keeps a dot as the
				// decimal separator, so parseDouble can read the result in any device locale.
				BigDecimal decimal = new BigDecimal(baoshuiRemain);
				baoshuiRemain = Double.parseDouble(String.format(Locale.US, "%.2f",
						decimal));
				String sb = "保税区商品满 <font color= '#ff6ea5'>"
						+ baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
						+ baoshuiRemain + "</font>元";
				txBaoshuiFree.setText(Html.fromHtml(sb));
			} else {
				normalSetAccount = normalSetAccount + tuanSetAccount.getData().getGoods().get(index).getPrice();
				normalRemain = normalTotal - normalSetAccount;
				if (normalRemain <= 0) {
					normalRemain = 0;
				}
				BigDecimal decimal = new BigDecimal(normalRemain);
				normalRemain = Double.parseDouble(String.format(Locale.US, "%.2f",
						decimal));
				String sb2 = "普通商品满 <font color= '#ff6ea5'>"
						+ normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
						+ normalRemain + "</font>元";
				txNormalFree.setText(Html.fromHtml(sb2));
			}
			
			totalGoodPrice += tuanSetAccount.getData().getGoods().get(index).getPrice();
			// Same no-city shortcut as reduce. Only the local goods total is refreshed, and the
			// method returns before any request.
			if (ConformOrderForGoodsActivity.city == null || "".equals(ConformOrderForGoodsActivity.city.trim())) {
				BigDecimal decimal2 = new BigDecimal(totalGoodPrice);
				totalGoodPrice = Double.parseDouble(String.format(Locale.US, "%.2f",
						decimal2));
				SpannableString styledText2 = new SpannableString("总价: ¥ " + totalGoodPrice);
				styledText2.setSpan(new TextAppearanceSpan(context,
						R.style.Text_price_total), 0, 3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText2.setSpan(new TextAppearanceSpan(context,
						R.style.Text_price_price), 3, styledText2
						.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				txGoodTotalPrice.setText(styledText2, BufferType.SPANNABLE);
				return;
			}
			
			// Same request and reply handling as in the reduce case.
			HttpRequestManager.create().tuanGetShippingFee(context, USER_ID, bargainId, 
					ConformOrderForGoodsActivity.city, groupId, ConformOrderForGoodsActivity.goods,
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
							Log.e("*********************tuanGetShippingFee*********", t);
							try {
								if (!StringUtils.isEmpty(t)) {
									ShippingFeeParser shippingFeeParser = new ShippingFeeParser();
									ShippingFee shippingFee = shippingFeeParser
											.parseShippingFee(t);
									if ("1".equals(shippingFee.getStatus())) {
										txShippingFee.setText("+" + shippingFee.getData().getShipping_fee());
										conformOrderCallBack.callBackCouponDatas(shippingFee.getData().getCoupon());
										conformOrderCallBack.callBackTotalGoodPrice(totalGoodPrice, Double.parseDouble(shippingFee.getData().getShipping_fee()));
									}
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
			
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Writes every good as a JSON array of goods_id and goods_num pairs, e.g.
	 * [{"goods_id":5,"goods_num":2},{"goods_id":9,"goods_num":1}], into the static
	 * ConformOrderForGoodsActivity.goods, which the shipping-fee request reads. An empty list
	 * gives [].
	 */
	private void regroupGoods() {
		ConformOrderForGoodsActivity.goods = "";
		StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < tuanSetAccount.getData().getGoods().size(); i++) {
            // A comma goes before every entry after the first, so there is no trailing comma.
            if (i != 0) {
              sb.append(",");
            }
            sb.append("{");
            sb.append("\"");
            sb.append("goods_id");
            sb.append("\"");
            sb.append(":");
            sb.append(tuanSetAccount.getData().getGoods().get(i).getGoods_id());
            sb.append(",");
            sb.append("\"");
            sb.append("goods_num");
            sb.append("\"");
            sb.append(":");
            sb.append(tuanSetAccount.getData().getGoods().get(i).getGoods_num());
            sb.append("}");
        }
        sb.append("]");
        ConformOrderForGoodsActivity.goods = sb.toString();
	}
	
	/**
	 * Adds price times quantity to the bonded and normal running sums, then shows the label of
	 * each group that has goods and hides the other. An empty list matches no branch, so both
	 * labels keep their layout visibility and text.
	 */
	private void initPostFreeTextShow(List<BargainGroupSetAccountDataGood> setAccountCartGoods) {
		int bondedCount = 0;
		int normalCount = 0;
		
		for (int i = 0; i < setAccountCartGoods.size(); i++) {
		    if ("1".equals(setAccountCartGoods.get(i).getIs_bonded())) {
		      bondedCount++;
		      baoshuiSetAccount = baoshuiSetAccount
		          + setAccountCartGoods.get(i).getPrice() * setAccountCartGoods.get(i).getGoods_num();
		    } else {
		      normalCount++;
		      normalSetAccount = normalSetAccount
		          + setAccountCartGoods.get(i).getPrice() * setAccountCartGoods.get(i).getGoods_num();
		    }
		}
	    
	    // Both groups present: both labels are shown, each with its own shortfall.
	    if (bondedCount != 0 && normalCount != 0) {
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
	        BigDecimal decimal = new BigDecimal(baoshuiRemain);
	        baoshuiRemain = Double.parseDouble(String.format(Locale.US, "%.2f",
	            decimal));
	        BigDecimal decimal2 = new BigDecimal(normalRemain);
	        normalRemain = Double.parseDouble(String.format(Locale.US, "%.2f",
	            decimal2));
	        String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>"
	            + baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
	            + baoshuiRemain + "</font>元";
	        String resourceNormal = "普通商品满 <font color= '#ff6ea5'>"
	            + normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
	            + normalRemain + "</font>元";
	        txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
	        txNormalFree.setText(Html.fromHtml(resourceNormal));
	    } else if (bondedCount != 0 && normalCount == 0) {
	        txBaoshuiFree.setVisibility(View.VISIBLE);
	        txNormalFree.setVisibility(View.GONE);
	        baoshuiRemain = baoshuiTotal - baoshuiSetAccount;
	        if (baoshuiRemain <= 0) {
	          baoshuiRemain = 0;
	        }
	        BigDecimal decimal = new BigDecimal(baoshuiRemain);
	        baoshuiRemain = Double.parseDouble(String.format(Locale.US, "%.2f",
	            decimal));
	        String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>"
	            + baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
	            + baoshuiRemain + "</font>元";
	        txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
	    } else if (bondedCount == 0 && normalCount != 0) {
	        txBaoshuiFree.setVisibility(View.GONE);
	        txNormalFree.setVisibility(View.VISIBLE);
	        normalRemain = normalTotal - normalSetAccount;
	        if (normalRemain <= 0) {
	          normalRemain = 0;
	        }
	        BigDecimal decimal2 = new BigDecimal(normalRemain);
	        normalRemain = Double.parseDouble(String.format(Locale.US, "%.2f",
	            decimal2));
	        String resourceNormal = "普通商品满 <font color= '#ff6ea5'>"
	            + normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>"
	            + normalRemain + "</font>元";
	        txNormalFree.setText(Html.fromHtml(resourceNormal));
	    }
	}

	/**
	 * Caches the child views of one row so a recycled view skips findViewById.
	 */
	class ViewHolderGoods {
		public TextView txGoodsTitle;
		public TextView txGoodsPrice;
		public TextView txMailPlace;
		public TextView txGoodsCount;

		public ImageView imageReduce;
		public ImageView imageAdd;
		public ImageView imageGoodIcon;
		public ImageView imageGoodMarkerIcon;
	}
	
	/**
	 * Shows a transparent placeholder while loading, clears a recycled view's old image before
	 * loading, and caches downloads on disk. The options are built when the instance is created,
	 * before the constructor body runs.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
    .showStubImage(android.R.color.transparent)
    .resetViewBeforeLoading()
    .cacheOnDisc()
    .build();
}
