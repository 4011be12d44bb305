/*
 * Shows one order's details and lets the user act on it by order state. onCreate reads order_sn
 * and user_id from the intent before init(). prepareData binds the views and calls loadData. On
 * success, loadData parses the response with Gson into mOrderDetail and status, fills the goods
 * list and decides which action buttons are visible. onClick sends each button to its own server
 * request, and the cancel button goes through a reason dialog. Those handlers read mOrderDetail
 * and status, so they rely on a load having succeeded, and pull-to-refresh repeats the load.
 */
package com.brinofen.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.ProfileExpressActivity;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionGoodsDetailActivity;
import com.brinofen.app.bean.Chongxinzhifu;
import com.brinofen.app.bean.OrderDetail;
import com.brinofen.app.bean.Tixingfahuo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.pay.alipay.AliPayUtil;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.listview.NoScrollListView;
import com.brinofen.app.widget.xlistview.XScrollView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BasicActivity implements
		View.OnClickListener, XScrollView.IXScrollViewListener {

	/**
	 * Pull-to-refresh container; the inflated detail content is placed inside it with setView, and
	 * refresh events come back through onRefresh.
	 */
	private XScrollView sv;
	private Button bt_orderdetail_paynow;// 支付
	private Button bt_orderdetail_cancleorder;// 取消订单
	private ImageView iv_back, mygood_iv;
	private Button bt_orderdetail_comfirm;
	private Button bt_orderdetail_tixingfahuo;
	/**
	 * Created in prepareData; onRefresh uses it to run the reload 1000 ms after the pull.
	 */
	private Handler handler;
	/**
	 * Null until the first successful load and replaced on each later one. The adapter, the pay
	 * flow and several click cases read it directly.
	 */
	private OrderDetail mOrderDetail;
	/**
	 * Order number from the intent. The delete, confirm, remind and cancel requests send this
	 * field, while the pay request and the cancel dialog's argument use the order_sn inside
	 * mOrderDetail.
	 */
	private String order_sn;
	private OrderDetailAdapter adapter;
	private TextView tv_state;
	private TextView tv_total_price;
	private TextView tv_top_shippingfee;
	private TextView tv_address;
	private TextView tv_message;
	private TextView tv_total_fee;
	private TextView tv_shipping_fee;
	private TextView tv_time;
	private TextView tv_time_content;
	private LinearLayout ll_goods;
	private NoScrollListView lv_goods;
	private Button bt_orderdetail_delete;
	protected DisplayImageOptions options = new DisplayImageOptions.Builder() // 异步加载图片
			.showStubImage(android.R.color.transparent).cacheInMemory()
			.resetViewBeforeLoading().cacheOnDisc().build();
	/**
	 * Copied from order_status on each successful load; 0 before that. It decides button
	 * visibility, which delete endpoint is called (401-499 or not) and which cancel endpoint is
	 * called (101-200 or not).
	 */
	private int status;// 订单处于的状态值
	private Button bt_check_myexpress; // 查看物流按钮
	/**
	 * Recomputed on every row bind as the sum of goods_num over all goods. For example, quantities
	 * 2 and 3 give 5.
	 */
	private int number;
	private float total_price;
	private String user_id;
	private TextView tv_make_order_time2;
	private TextView tv_store_name1;
	private TextView tv_order_num2;
	private Tixingfahuo tixing;
	private TextView tv_shoujianren_tell;
	private TextView tv_shoujianren;
	/**
	 * Shared by all rows and reassigned on every getView call, so it only holds the row being
	 * bound at that moment.
	 */
	private Holder holder;
	private Chongxinzhifu chongxinzhifu;
	private LinearLayout ll_message;
	/**
	 * Set to "1"-"4" by the reason chosen in the cancel dialog and sent with either cancel
	 * request.
	 */
	private String reason_id;// 用户取消订单的理由
	/**
	 * Holds the dialog returned by builder.show(), so the OK and cancel listeners can dismiss it
	 * later.
	 */
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are read before init(), so they are already set when later methods send them
		// in requests.
		order_sn = (String) getIntent().getCharSequenceExtra("order_sn");// 订单列表传递过来
		user_id = (String) getIntent().getCharSequenceExtra("user_id");// 订单列表传递过来
		setContentView(R.layout.activity_myorder_detail);
		init();

	}

	@Override
	protected void prepareData() {
		handler = new Handler();
		sv = (XScrollView) findViewById(R.id.myorder_detail_sv);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		// Only pull-down refresh is used; load-more is off, which is why onLoadMore is empty.
		sv.setPullRefreshEnable(true);
		sv.setPullLoadEnable(false);
		sv.setIXScrollViewListener(this);
		// Inflated with no parent and handed to sv at the end. Most text views are looked up in
		// this content view, while the action buttons below come from the activity layout.
		View content = LayoutInflater.from(this).inflate(
				R.layout.myorder_detail_content, null);
		tv_state = (TextView) content.findViewById(R.id.tv_state);//状态
		tv_total_price = (TextView) content.findViewById(R.id.tv_total_price);//合计消费
		tv_top_shippingfee = (TextView) content
				.findViewById(R.id.tv_top_shippingfee);//运费金额
		tv_address = (TextView) content.findViewById(R.id.tv_address);//收货地址
		tv_message = (TextView) content.findViewById(R.id.tv_message);//留言
		ll_message = (LinearLayout) content.findViewById(R.id.ll_message);
		// Hidden by default; onSuccess shows it only when the message is non-blank.
		ll_message.setVisibility(View.GONE);
		lv_goods = (NoScrollListView) content.findViewById(R.id.lv_goods);
		tv_total_fee = (TextView) content.findViewById(R.id.tv_total_fee);//商品总额

		tv_shipping_fee = (TextView) content.findViewById(R.id.tv_shipping_fee);//运费金额
		tv_time = (TextView) content.findViewById(R.id.tv_time);
		tv_time_content = (TextView) content.findViewById(R.id.tv_time_content);
		// The action buttons are found with the activity's findViewById, not content's, because
		// they live in the outer layout.
		bt_orderdetail_paynow = (Button) findViewById(R.id.bt_orderdetail_paynow);
		bt_orderdetail_cancleorder = (Button) findViewById(R.id.bt_orderdetail_cancleorder);
		bt_orderdetail_comfirm = (Button) findViewById(R.id.bt_orderdetail_comfirm);
		bt_orderdetail_tixingfahuo = (Button) findViewById(R.id.bt_orderdetail_tixingfahuo);
		bt_orderdetail_delete = (Button) findViewById(R.id.bt_orderdetail_delete);
		bt_check_myexpress = (Button) findViewById(R.id.bt_check_myexpress);
		tv_make_order_time2 = (TextView) content
				.findViewById(R.id.tv_make_order_time2);//下单时间
		tv_store_name1 = (TextView) content.findViewById(R.id.tv_store_name1);//商家名
		tv_order_num2 = (TextView) content.findViewById(R.id.tv_order_num2);//订单号
		tv_shoujianren_tell = (TextView) content
				.findViewById(R.id.tv_shoujianren_tell);//收件人电话
		tv_shoujianren = (TextView) content.findViewById(R.id.tv_shoujianren);//收件人姓名
		sv.setView(content);

		// Called last because its callback writes into all the views bound above.
		loadData();

	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Shown in onStart and dismissed in both onSuccess and onFailure, so it stays up for the
		// whole request.
		final CustomProgressDialog progress = new CustomProgressDialog(
				getActivity());
		HttpRequestManager.create().getUserOrderDetail(getActivity(), user_id,
				order_sn, new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						progress.show();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						progress.dismiss();
						LogUtils.printf("-------------订单详情解析开始----------------"
								+ t.toString());
						// Each success parses a new OrderDetail and attaches a new adapter,
						// replacing the previous one.
						Gson gson = new Gson();
						mOrderDetail = gson.fromJson(t, OrderDetail.class);
						adapter = new OrderDetailAdapter();
						lv_goods.setAdapter(adapter);
						LogUtils.printf("----------------订单详情解析结束-------------"
								+ mOrderDetail);
						LogUtils.printf("---下单时间------"
								+ mOrderDetail.data.order_info.add_time
								+ "---地址----"
								+ mOrderDetail.data.conginsee.address
								+ mOrderDetail.data.goods.toString());
						// Status ranges: 1-100 pending payment, 101-200 waiting for shipment,
						// 201-300 shipped, 301-400 completed, then single codes 401-404. Zero,
						// negatives and anything above 404 match no branch and leave the state
						// text unchanged. The buttons are hidden first, so a reload shows only the
						// buttons of the current status.
						status = mOrderDetail.data.order_info.order_status;// 获取订单当前状态
						bt_orderdetail_paynow.setVisibility(View.GONE);
						bt_orderdetail_cancleorder.setVisibility(View.GONE);
						bt_orderdetail_comfirm.setVisibility(View.GONE);
						bt_orderdetail_tixingfahuo.setVisibility(View.GONE);
						bt_orderdetail_delete.setVisibility(View.GONE);
						bt_check_myexpress.setVisibility(View.GONE);
						// Example: status 150 falls in the second branch, which shows the remind
						// and cancel buttons and pay_time under "支付时间:". Pending, cancelled (401)
						// and system-closed (404) orders show add_time under an order-time label,
						// and the other branches show pay_time.
						if (status > 0 && status < 101) {// 待付款
							tv_state.setText("待付款");// 1-100
							tv_time_content.setText("下单时间:");
							bt_orderdetail_paynow.setVisibility(View.VISIBLE);
							bt_orderdetail_cancleorder
									.setVisibility(View.VISIBLE);
							tv_time.setText(DateUtils.timeStamp2Date(
									mOrderDetail.data.order_info.add_time,
									"yyyy-MM-dd HH:mm:ss"));
						} else if (status > 100 && status < 201) {
							tv_state.setText("待卖家发货");// 101-200
							bt_orderdetail_tixingfahuo.setVisibility(View.VISIBLE);
							bt_orderdetail_cancleorder.setVisibility(View.VISIBLE);
							tv_time_content.setText("支付时间:");
							tv_time.setText(DateUtils.timeStamp2Date(
									mOrderDetail.data.order_info.pay_time,
									"yyyy-MM-dd HH:mm:ss"));
						} else if (status > 200 && status < 301) {
							tv_state.setText("已发货");// 201-300
							bt_orderdetail_comfirm.setVisibility(View.VISIBLE);
							tv_time_content.setText("支付时间:");
							tv_time.setText(DateUtils.timeStamp2Date(
									mOrderDetail.data.order_info.pay_time,
									"yyyy-MM-dd HH:mm:ss"));
						} else if (status > 300 && status < 401) {
							// Completed orders get both the logistics button and the delete
							// button.
							bt_check_myexpress.setVisibility(View.VISIBLE);
							tv_state.setText("交易成功");// 301-400
							bt_orderdetail_delete.setVisibility(View.VISIBLE);
							tv_time_content.setText("支付时间:");
							tv_time.setText(DateUtils.timeStamp2Date(
									mOrderDetail.data.order_info.pay_time,
									"yyyy-MM-dd HH:mm:ss"));
						} else if (status == 401) {
							tv_state.setText("订单已取消");// 401 已经取消
							bt_orderdetail_delete.setVisibility(View.VISIBLE);
							tv_time_content.setText("下单时间:");
							tv_time.setText(DateUtils.timeStamp2Date(
									mOrderDetail.data.order_info.add_time,
									"yyyy-MM-dd HH:mm:ss"));
						} else if (status == 402) {
							// 402 sets the text and time but makes no button visible.
							tv_state.setText("待卖家确认");// 402 待卖家确认
							tv_time_content.setText("支付时间:");
							tv_time.setText(DateUtils.timeStamp2Date(
									mOrderDetail.data.order_info.pay_time,
									"yyyy-MM-dd HH:mm:ss"));
						} else if (status == 403) {
							tv_state.setText("交易关闭");// 403 交易关闭
							bt_orderdetail_delete.setVisibility(View.VISIBLE);
							tv_time_content.setText("支付时间:");
							tv_time.setText(DateUtils.timeStamp2Date(
									mOrderDetail.data.order_info.pay_time,
									"yyyy-MM-dd HH:mm:ss"));
						} else if (status == 404) {
							tv_state.setText("系统关闭");// 404 系统关闭
							bt_orderdetail_delete.setVisibility(View.VISIBLE);
							tv_time_content.setText("下单时间：");
							tv_time.setText(DateUtils.timeStamp2Date(
									mOrderDetail.data.order_info.add_time,
									"yyyy-MM-dd HH:mm:ss"));
						}
						// For a message of "  ", trim() gives "", so the message row stays hidden.
						String msg = mOrderDetail.data.order_info.messsage;
						if(msg != null && !"".equals(msg.trim())){
							ll_message.setVisibility(View.VISIBLE);
							
						}
						
						
						// Shows only the date part of add_time, while tv_time above uses the full
						// date and time.
						tv_make_order_time2.setText(DateUtils.timeStamp2Date(
								mOrderDetail.data.order_info.add_time,
								"yyyy-MM-dd"));

						tv_order_num2
								.setText("订单号:"
										+ mOrderDetail.data.order_info.order_sn);
						tv_store_name1
								.setText(mOrderDetail.data.order_info.store_name);
						tv_shipping_fee.setText("¥"
								+ mOrderDetail.data.order_info.shipping_fee);

						tv_message.setText(mOrderDetail.data.order_info.messsage);// 留言
						tv_top_shippingfee.setText("运费金额：¥"
								+ mOrderDetail.data.order_info.shipping_fee);
						tv_shoujianren.setText("收件人:"
								+ mOrderDetail.data.conginsee.consignee);
						tv_shoujianren_tell.setText("电话:"
								+ mOrderDetail.data.conginsee.mobile);
						// Area name and address are joined with no separator.
						tv_address.setText(mOrderDetail.data.conginsee.area_name+ mOrderDetail.data.conginsee.address);

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On failure only the dialog is closed; mOrderDetail and the views keep
						// their previous content, which is nothing on a first load.
						progress.dismiss();
					}

				});
	}

	@Override
	protected void initVariable() {
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// All six action buttons share this activity's onClick, which tells them apart by view id.
		bt_orderdetail_cancleorder.setOnClickListener(this);// 取消订单
		bt_orderdetail_paynow.setOnClickListener(this);// 立即支付
		bt_orderdetail_comfirm.setOnClickListener(this);// 确认收货
		bt_orderdetail_tixingfahuo.setOnClickListener(this);// 提醒发货
		bt_orderdetail_delete.setOnClickListener(this);// 删除订单
		bt_check_myexpress.setOnClickListener(this);// 查看物流情况按钮

	}

	@Override
	protected void initContent() {
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	public void onClick(View v) {
		// Cases that read mOrderDetail or status need a successful load to have happened first.
		switch (v.getId()) {
		case R.id.bt_orderdetail_cancleorder:// 取消订单

			System.out.println("*********取消订单按钮********");
			final CustomProgressDialog progress = new CustomProgressDialog(
					getActivity());
			showdialog(mOrderDetail.data.order_info.order_sn, progress);
			break;
		case R.id.bt_check_myexpress:// 查看物流按钮
			// Passes the order number and the logged-in user's id from Utils.getUserInfo, not the
			// user_id extra.
			Intent intent = new Intent(getActivity(), ProfileExpressActivity.class);
			intent.putExtra("order_sn", mOrderDetail.data.order_info.order_sn);//跳转数据
			intent.putExtra("user_id", Utils.getUserInfo(getActivity()).getId());//跳转数据
			startActivity(intent);
			break;
		case R.id.bt_orderdetail_delete:

			// Statuses 401-499 use deleteOrder and all others use complete_delete_order. Example:
			// 403 goes to deleteOrder, and 350 (completed) goes to complete_delete_order.
			if (400 < status && status < 500) {// 对于已取消订单的删除操作

				HttpRequestManager.create()
						.deleteOrder(getActivity(),
								Utils.getUserInfo(getActivity()).getId(),
								order_sn, new AjaxCallBack<String>() {
									@Override
									public void onStart() {
										super.onStart();

									}

									@Override
									public void onSuccess(String t) {
										super.onSuccess(t);
										System.out.println(Utils.getUserInfo(
												getActivity()).getId()
												+ "================+"
												+ OrderDetailActivity.this.order_sn);
										LogUtils.printf("-------------删除订单----------------"
												+ t.toString());
										Toast.makeText(getActivity(),
												"订单已经删除成功。",
												Toast.LENGTH_SHORT).show();
										// Closes the detail screen once the server reports
										// success.
										finish();
									}

									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {
										super.onFailure(t, errorNo, strMsg);
									}

								});

			} else {
				// 删除订单操作完成
				HttpRequestManager.create().complete_delete_order(
						getActivity(),
						Utils.getUserInfo(getActivity()).getId(), order_sn,
						new AjaxCallBack<String>() {
							@Override
							public void onStart() {
								super.onStart();
							}

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								System.out.println(Utils.getUserInfo(
										getActivity()).getId()
										+ "================+"
										+ OrderDetailActivity.this.order_sn);
								// 已交易成功删除订单，直接删除操作

								LogUtils.printf("-------------删除订单----------------"
										+ t.toString());
								Toast.makeText(getActivity(), "订单已经删除成功",
										Toast.LENGTH_SHORT).show();
								finish();

							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);

							}

						});
			}
			break;
		case R.id.bt_orderdetail_comfirm:// 确认收货
			// Confirms receipt; the screen closes after success and stays open with the dialog
			// dismissed on failure.
			final CustomProgressDialog confirmProgress = new CustomProgressDialog(
					getActivity());
			HttpRequestManager.create().confirmOrder(getActivity(),
					Utils.getUserInfo(getActivity()).getId(), order_sn,
					new AjaxCallBack<String>() {
						@Override
						public void onStart() {
							super.onStart();
							confirmProgress.show();
						}

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							confirmProgress.dismiss();
							Toast.makeText(getActivity(), "确认收货成功！",
									Toast.LENGTH_SHORT).show();
							finish();
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							confirmProgress.dismiss();
						}

					});
			break;

		case R.id.bt_orderdetail_tixingfahuo:// 提醒发货按钮

			// Sends a shipping reminder. There is no progress dialog, and the screen stays open: a
			// success toasts the message parsed from the Tixingfahuo response, and a failure
			// toasts a fixed text.
			HttpRequestManager.create().remindSend(getActivity(),
					Utils.getUserInfo(getActivity()).getId(), order_sn,
					new AjaxCallBack<String>() {
						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							Gson gson = new Gson();
							tixing = gson.fromJson(t, Tixingfahuo.class);
							Toast.makeText(getActivity(), tixing.message,
									Toast.LENGTH_SHORT).show();

						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							Toast.makeText(getActivity(), "请求未成功。",
									Toast.LENGTH_SHORT).show();
						}

					});

			break;
		case R.id.bt_orderdetail_paynow:// 立即支付按钮

			// Requests a new payment record for the order; the response gives the pay order number
			// and total fee used to start payment.
			final CustomProgressDialog payProgress = new CustomProgressDialog(
					getActivity());
			HttpRequestManager.create().getNeworder(getActivity(),
					Utils.getUserInfo(getActivity()).getId(),
					mOrderDetail.data.order_info.order_sn,
					new AjaxCallBack<String>() {

						@Override
						public void onStart() {
							super.onStart();
							payProgress.show();
						}

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							payProgress.dismiss();
							Log.e("再次请求服务器", t);
							Gson gson = new Gson();
							chongxinzhifu = gson.fromJson(t,
									Chongxinzhifu.class);
							Log.e("请求完成",
									chongxinzhifu.getData().getPay_order_sn()
											+ "----"
											+ chongxinzhifu.getData()
													.getTotal_fee());

							// pay_id "1" starts Alipay and "2" starts WeChat Pay; any other value
							// only dismisses the progress dialog. goods.get(0) expects the order
							// to have at least one item.
							String payId = mOrderDetail.data.order_info.pay_id;
							String goodName = mOrderDetail.data.goods.get(0).goods_name;
							if ("1".equals(payId)) {// 支付宝支付

								AliPayUtil aliPayUtil = new AliPayUtil(
										getActivity(),
										chongxinzhifu.getData().getTotal_fee(),
										Utils.getUserInfo(getActivity()).getId());
								// Alipay receives the new pay order number, then order_sn twice,
								// then the fee. This branch finishes the activity right after
								// calling pay, while the WeChat branch leaves it open.
								aliPayUtil.pay(chongxinzhifu.getData()
										.getPay_order_sn(), order_sn, order_sn,
										chongxinzhifu.getData().getTotal_fee());
								finish();

							} else if ("2".equals(payId)) {// 这是微信支付

								// WeChat Pay receives the first item's name and the new pay order
								// number in two argument positions, followed by the fee.
								WChatPayUtil payUtil = new WChatPayUtil(
										getActivity(),
										goodName,
										chongxinzhifu.getData()
												.getPay_order_sn(),
										chongxinzhifu.getData()
												.getPay_order_sn(),
										chongxinzhifu.getData().getTotal_fee());
								payUtil.pay();
							}

						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							payProgress.dismiss();
						}

					});

			break;

		}

	}

	/**
	 * 显示用户取消订单对话框
	 * 
	 * @param order_sn2
	 * @param progress
	 */
	private void showdialog(String order_sn2, final CustomProgressDialog progress) {

		// Builds a custom dialog from order_tishi with a reason radio group and OK/cancel buttons.
		// The listeners reach the dialog through the dialog field, which is only assigned by
		// builder.show() at the end.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.order_tishi, null);
		final RadioGroup rg = (RadioGroup) view.findViewById(R.id.radioGroup);// 取消理由选择

		View bt_ok = view.findViewById(R.id.bt_ok);
		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reasons map to "1"-"4". If nothing is checked, a tip is shown and the dialog
				// stays open without sending anything.
				switch (rg.getCheckedRadioButtonId()) {
				case R.id.radio_nowanttobuy:
					reason_id = "1";
					break;
				case R.id.radio_messagefalse:
					reason_id = "2";
					break;
				case R.id.radio_lessgoods:
					reason_id = "3";
					break;
				case R.id.radio_others:
					reason_id = "4";
					break;

				default:
					Utils.toastShowTips(getActivity(), "请选择取消原因");
					return;
				}
				// This local dialog is the one shown and dismissed by the requests below; the
				// progress argument of showdialog is not used here.
				final CustomProgressDialog progress = new CustomProgressDialog(
						getActivity());
				// Statuses 101-200 (paid, awaiting shipment) use payCancle; any other status, in
				// practice pending payment, uses cancleOrder.
				if(status > 100 && status < 201){//已支付取消订单
					HttpRequestManager.create().payCancle(getActivity(), Utils.getUserInfo(getActivity()).getId(), order_sn, reason_id,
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
									Toast.makeText(getActivity(), "订单取消成功！", Toast.LENGTH_SHORT).show();
									finish();
								}

								@Override
								public void onFailure(Throwable t, int errorNo,
										String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									progress.dismiss();
									
								}

							});
					
					// The reason dialog closes as soon as the request is sent, without waiting for
					// the reply.
					dialog.dismiss();
	
				}else{//用户取消订单

					HttpRequestManager.create()
							.cancleOrder(getActivity(), Utils.getUserInfo(getActivity()).getId(), order_sn,
									reason_id, new AjaxCallBack<String>() {
										@Override
										public void onStart() {
											super.onStart();
										}

										@Override
										public void onSuccess(String t) {
											super.onSuccess(t);
											// The progress dialog is dismissed here even though
											// this request's onStart does not show it.
											progress.dismiss();
											System.out
													.println("#####+t.toString();"
															+ t.toString());
											Toast.makeText(getActivity(),
													"订单取消成功！",
													Toast.LENGTH_SHORT).show();
											finish();
										}

										@Override
										public void onFailure(Throwable t,
												int errorNo, String strMsg) {
											super.onFailure(t, errorNo, strMsg);
										}

									});
					// Same as the paid branch: the dialog closes right after the request is
					// issued.
					dialog.dismiss();
				}
			}
		});
		View bt_cancel = view.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		builder.setView(view);
		dialog = builder.show();
	}

	@Override
	public void onRefresh() {
		// After 1000 ms it starts a new load and stops the refresh header at once. loadData is
		// asynchronous, so notifyDataSetChanged runs on the current adapter before the reply, and
		// the reply then installs a new adapter.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				loadData();
				sv.stopRefresh();
				// 首次加载失败时适配器尚未创建
				if (adapter != null) {
					// adapter stays null until a load succeeds, hence the check.
					adapter.notifyDataSetChanged();
				}
			}
		}, 1000);

	}

	/**
	 * Load-more is disabled in prepareData, so this is never needed.
	 */
	@Override
	public void onLoadMore() {

	}

	/**
	 * Reads the goods list straight from mOrderDetail instead of holding its own copy; getItem and
	 * getItemId return fixed placeholder values.
	 */
	class OrderDetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			// Reports 0 rows before the first successful load.
			return mOrderDetail == null ? 0 : mOrderDetail.data.goods.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Row views are recycled. A new view gets a Holder stored in its tag, and a reused
			// view gets its Holder back from that tag.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.my_express_goods, null);
				holder = new Holder();
				holder.mygood_iv = (ImageView) convertView
						.findViewById(R.id.mygood_iv);
				holder.good_prices = (TextView) convertView
						.findViewById(R.id.good_prices);

				holder.goods_number = (TextView) convertView
						.findViewById(R.id.goods_number);
				holder.goods_content_tv = (TextView) convertView
						.findViewById(R.id.goods_content_tv);
				holder.rl_con_goods = (RelativeLayout) convertView
						.findViewById(R.id.rl_con_goods);
				// The listener is attached only when a row view is first created, so it reads the
				// position the row shows from its rl_con_goods tag.
				holder.rl_con_goods.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int shown = (Integer) v.getTag(R.id.rl_con_goods);
						Intent intent = new Intent(getActivity(),
								SpecialSessionGoodsDetailActivity.class);// 跳转商品详情
						intent.putExtra("goodId",
								mOrderDetail.data.goods.get(shown).goods_id);
						intent.putExtra("grouponId",
								mOrderDetail.data.goods.get(shown).source_id);
						startActivity(intent);
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Rebinding updates the stored position. Example: a row first built for position 0 and
			// reused for position 2 now has tag 2, so a click opens goods item 2.
			holder.rl_con_goods.setTag(R.id.rl_con_goods, position);
			holder.goods_content_tv
					.setText(mOrderDetail.data.goods.get(position).goods_name);
			holder.good_prices.setText("¥"
					+ mOrderDetail.data.goods.get(position).price);
			holder.goods_number.setText("x"
					+ mOrderDetail.data.goods.get(position).goods_num);// 显示商品数量
			// The image address is the IMAGE_URL prefix followed by the item's photo path.
			ImageLoader.getInstance().displayImage(
					IMAGE_URL + mOrderDetail.data.goods.get(position).photo,
					holder.mygood_iv);
			number = 0;
			for (OrderDetail.UserData.UserGoods usrgood : mOrderDetail.data.goods) {
				number = number + usrgood.goods_num;
			}
			// Both totals are written on every row bind with the same order_amount, which already
			// includes shipping.
			tv_total_price.setText("订单金额(含运费):"+"¥"+ mOrderDetail.data.order_info.order_amount);// 订单金额
			tv_total_fee.setText("¥" + mOrderDetail.data.order_info.order_amount);// 总金额（包含运费）
			return convertView;
		}

	}

	/**
	 * Caches a goods row's child views so getView does not repeat the findViewById lookups for
	 * recycled rows.
	 */
	class Holder {

		RelativeLayout rl_con_goods;
		ImageView mygood_iv;
		TextView good_prices;
		TextView goods_number;
		TextView goods_content_tv;

	}
}
