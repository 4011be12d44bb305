/*
 * Loads the signed-in user's orders with status "1" from the server and shows them in a
 * pull-to-refresh list, one row per order with one child view per good. getUserOrderList parses
 * the reply with Gson into mUserOrderList, which WillPayAdapter reads to build each row. Each
 * order offers buttons to open its details, to cancel it (a reason dialog, then a reload), and to
 * pay it again (a new pay order, then Alipay or WeChat Pay chosen by the order's pay_id). The
 * fields dialog, mholder and chongxinzhifu are shared by several handlers, and each new use
 * overwrites the last.
 */
package com.brinofen.app.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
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
import com.brinofen.app.activity.OrderDetailActivity;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionGoodsDetailActivity;
import com.brinofen.app.bean.Chongxinzhifu;
import com.brinofen.app.bean.UserOrderList;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.pay.alipay.AliPayUtil;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

//已提交的订单
public class WillPayFragment extends BaseFragment {
	/**
	 * Empty-state layout, hidden after each successful load and shown again when the order list
	 * has no entries.
	 */
	private RelativeLayout mView;
	private WillPayAdapter myAdapter;
	/**
	 * Holds whichever dialog was shown last, either the cancel-reason dialog or the copy dialog,
	 * so their buttons can dismiss it.
	 */
	private AlertDialog dialog;
	/**
	 * Parsed server reply that the adapter reads; it is replaced on every successful load or
	 * reload.
	 */
	private UserOrderList mUserOrderList;
	private Chongxinzhifu chongxinzhifu;
	/**
	 * Set by every createchildView call, so it always points at the holder of the child view built
	 * most recently.
	 */
	private Myholder mholder;
	private Button bt_goshopping;
	private XListView mListView;
	/**
	 * Cancel reason code, "1" to "4", written by the reason dialog just before the cancel request
	 * is sent.
	 */
	private String reason_id;

	/**
	 * Builds the list screen and starts the first load; pull-to-refresh reloads with the same
	 * status, and load-more is turned off, so onLoadMore stays empty.
	 */
	@Override
	protected View createLoadedView() {
		View view = View.inflate(getActivity(), R.layout.activity_myorder_order, null);
		mView = (RelativeLayout) view.findViewById(R.id.empteyView);
		bt_goshopping = (Button) view.findViewById(R.id.bt_goshopping);
		bt_goshopping.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), TabMainActivity.class);
				intent.putExtra("key",0);
				startActivity(intent);
			}
		});
		mListView = (XListView) view.findViewById(R.id.lv_1);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				getUserOrderList(Utils.getUserInfo(getActivity()).getId(), "1");
				myAdapter.notifyDataSetChanged();
			}
			public void onLoadMore() {
			}
		});
		// The adapter is created after this request starts, but it is attached to the list only in
		// onSuccess, so getCount first runs once mUserOrderList holds parsed data.
		getUserOrderList(Utils.getUserInfo(getActivity()).getId(), "1");
		myAdapter = new WillPayAdapter();
		return view;
	}

	/**
	 * The progress dialog is shown in onStart and dismissed on both success and failure;
	 * stopRefresh runs on every outcome to end the pull-to-refresh state.
	 */
	public void getUserOrderList(String user_id, String status) {
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
		HttpRequestManager.create().getUserOrderList(getActivity(), user_id, status, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				progress.show();
			}

			public void onSuccess(String t) {
				super.onSuccess(t);
				progress.dismiss();
				// A reply that fails to parse, or has no data list, lands in the catch block,
				// which ends the refresh and shows a tip.
				try {
					Gson gson = new Gson();
					mUserOrderList = gson.fromJson(t, UserOrderList.class);
					mListView.setAdapter(myAdapter);
					mListView.stopRefresh();
					mView.setVisibility(View.GONE);
					// Example: a reply with zero orders leaves the list empty and brings back the
					// empty-state layout with its shopping button.
					if(mUserOrderList.data.size() == 0){
						mView	.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListView.stopRefresh();
					Utils.toastShowTips(getActivity(), "网络连接失败");
				}
			};
			
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progress.dismiss();
				mListView.stopRefresh();

			}
			
		});
	}

	/**
	 * Shows the cancel dialog for one order; the passed progress dialog is shown and dismissed by
	 * the cancel request.
	 */
	private void showdialog(final String order_sn, final CustomProgressDialog progress) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.order_tishi, null);
		final RadioGroup rg = (RadioGroup) view.findViewById(R.id.radioGroup);
		view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Maps the checked radio button to a reason code; with none checked, a tip is
				// shown and the dialog stays open, so no request is sent.
				int checkedRadioButtonId = rg.getCheckedRadioButtonId();
				switch (checkedRadioButtonId) {
				case R.id.radio_nowanttobuy:  //商品无需求
					reason_id = "1";
					break;
				case R.id.radio_messagefalse://地址(运费)信息错
					reason_id = "2";
					break;
				case R.id.radio_lessgoods://商家库存不足
					reason_id = "3";
					break;
				case R.id.radio_others://其他
					reason_id = "4";
					break;
				default:
					Utils.toastShowTips(getActivity(), "请选择取消原因");
					return;
				}
				//网络请求 取消订单
				HttpRequestManager.create().cancleOrder(getActivity(), Utils.getUserInfo(getActivity()).getId(), order_sn, reason_id , new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						progress.show();
					}

					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							progress.dismiss();
							Toast.makeText(getActivity(), "订单取消成功！",Toast.LENGTH_SHORT).show();
							getUserOrderList(Utils.getUserInfo(getActivity()).getId(), "1");
							myAdapter.notifyDataSetChanged();
						} catch (Exception e) {
						}
					};
					
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						progress.dismiss();
					}
				});
				// The dialog closes as soon as the request is sent, without waiting for its reply.
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		builder.setView(view);
		dialog = builder.show();
	}

	/**
	 * Builds one good's child view with a fresh holder, stored both in mholder and as the view's
	 * tag so getView can read it back.
	 */
	private View createchildView(final String good_id , final String source_id) {
		mholder = new Myholder();
		View view = View.inflate(getActivity(), R.layout.myorder_willpay_goods, null);
		mholder.mGoodsImageView = (ImageView) view.findViewById(R.id.mygood_iv);
		mholder.mGoodsContentTextView = (TextView) view.findViewById(R.id.goods_content_tv);
		mholder.mPricesTextView = (TextView) view.findViewById(R.id.good_prices);
		mholder.mCountTextView = (TextView) view.findViewById(R.id.goods_number);
		mholder.rl = (RelativeLayout) view.findViewById(R.id.rl_layout);
		mholder.ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
		mholder.title_ll = (LinearLayout) view.findViewById(R.id.title_ll);
		mholder.rl_goodssss = (RelativeLayout) view.findViewById(R.id.rl_goodssss);
		// Tapping the good opens the goods detail screen, passing source_id as the groupon id.
		mholder.rl_goodssss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),SpecialSessionGoodsDetailActivity.class);
				intent.putExtra("goodId", good_id);
				intent.putExtra("grouponId", source_id);
				startActivity(intent);
				
			}
		});
		mholder.tv_wangwang = (TextView) view.findViewById(R.id.tv_wangwang);
		mholder.ll_wangwang = (LinearLayout) view.findViewById(R.id.ll_wangwang);
		// Shows a small dialog whose OK button closes it through the shared dialog field.
		mholder.ll_wangwang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				View view = View.inflate(getActivity(), R.layout.dialog_copy, null);
				view.findViewById(R.id.btn_copy_ok).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				builder.setView(view);
			    dialog = builder.show();
				
			}
		});
		mholder.tv_total_goods_num = (TextView) view.findViewById(R.id.tv_total_receive_goods_num);//商品总数量
		mholder.tv_total_prices = (TextView) view.findViewById(R.id.tv_total_receive_prices);//商品总的花销金额
		mholder.Ordersn = (TextView) view.findViewById(R.id.tv_order_sn);
		mholder.addtime = (TextView) view.findViewById(R.id.tv_add_time);
		mholder.storename = (TextView) view.findViewById(R.id.tv_store_name);
		mholder.bt_give_up_order = (Button) view.findViewById(R.id.bt_order_quxiaodingdan);//取消订单
		mholder.bt_order_detail = (Button) view.findViewById(R.id.bt_allorder_orderdetail);//订单详情
		mholder.bt_pay_order = (Button) view.findViewById(R.id.bt_myorder_pay);//支付按钮
		view.setTag(mholder);
		return view;
	}

	/**
	 * View references for one child view, filled by createchildView.
	 */
	public class Myholder {
		ImageView mGoodsImageView;
		TextView mGoodsContentTextView;
		TextView mPricesTextView;
		TextView mCountTextView;
		RelativeLayout rl;
		RelativeLayout rl_goodssss;//跳转详情的RelativeLayout;
		LinearLayout ll_layout;
		LinearLayout title_ll;
		LinearLayout ll_wangwang;//阿里旺旺
		TextView tv_wangwang; //阿里旺旺的ID
		TextView tv_total_goods_num;//商品总件数
		TextView tv_total_prices;//商品总金额
		TextView Ordersn;
		TextView addtime;
		TextView storename;
		Button bt_give_up_order;//取消订单
		Button bt_order_detail;//订单详情
		Button bt_pay_order;   //立即付款
	}

	/**
	 * Builds each order row by clearing the row and adding one fresh child view per good, so
	 * recycled rows never keep children from an earlier order.
	 */
	class WillPayAdapter extends BaseAdapter {

		private Myholder myholder;

		@Override
		public int getCount() {
			return mUserOrderList.data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself and not an order object; item ids are always 0.
			return position;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		private UserOrderList.UserGood mUserGood;
		private UserOrderList.OrderInfo mOrderInfo;
		/**
		 * The row layout is cast to LinearLayout, so its root must stay a LinearLayout.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(getActivity(), R.layout.listviewitem, null);
			}
			List<UserOrderList.UserGood> mUserGoods = mUserOrderList.data.get(position).goods;
			final UserOrderList.OrderInfo order_info = mUserOrderList.data.get(position).order_info;
			if (mUserGoods != null) {
				LinearLayout mLayout = (LinearLayout) view;
				mLayout.removeAllViews();
				for (int i = 0; i < mUserGoods.size(); i++) {
					// mUserGood is a field overwritten on every pass, so the pay handler uses the
					// final copy payGood taken on the next line.
					mUserGood = mUserGoods.get(i);
					// the good shown in this row, kept for the pay button of this order
					final UserOrderList.UserGood payGood = mUserGood;
					// After this call mholder and myholder refer to the same holder, so the two
					// names are interchangeable below.
					View createchildView = createchildView(mUserGoods.get(i).goods_id,mUserGoods.get(i).source_id);
					myholder = (Myholder) createchildView.getTag();
					// Only the first good shows title_ll and only the last shows ll_layout; for a
					// three-good order, index 0 gets the header and index 2 the footer.
					myholder.ll_layout.setVisibility(i == (mUserGoods.size() - 1) ? View.VISIBLE : View.GONE);
					myholder.title_ll.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
					
					//订单详情
					mholder.bt_order_detail.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							System.out.println("*********订单详情按钮********");
							Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
							intent.putExtra("order_sn", order_info.order_sn);
							intent.putExtra("user_id",Utils.getUserInfo(getActivity()).getId());
							startActivity(intent);
						}
					});
					
					//取消订单
					mholder.bt_give_up_order.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							System.out.println("********取消订单按钮********");
							CustomProgressDialog progress = new CustomProgressDialog(getActivity());
							showdialog(order_info.order_sn,progress);//弹出对话框，选择原因取消订单
						}
					});
					
					//立即支付
					mholder.bt_pay_order.setText("立即付款");
					// Asks the server for a new pay order number and amount, then starts the
					// payment with them.
					mholder.bt_pay_order.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							System.out.println("*********立即付款按钮*********");
							final	CustomProgressDialog progress = new CustomProgressDialog(getActivity());
							
							//网络请求，调用支付接口，
							HttpRequestManager.create().getNeworder(getActivity(), Utils.getUserInfo(getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>(){
								
								@Override
								public void onStart() {
									super.onStart();
									progress.show();
								}
								
								public void onSuccess(String t) {
									super.onSuccess(t);
									progress.dismiss();
									try{
										Log.e("再次请求服务器", t);
										Gson gson = new Gson();
										chongxinzhifu=gson.fromJson(t, Chongxinzhifu.class);
										
										Log.e("请求完成", chongxinzhifu.getData().getPay_order_sn()+"----"+chongxinzhifu.getData().getTotal_fee());
										//判断点的支付的类型
										Logger.e("数据回来："+chongxinzhifu.getAttachment_path());
										// pay_id "1" starts Alipay and "2" starts WeChat Pay; any
										// other value starts no payment.
										String payId = order_info.pay_id;
										String goodName = payGood.goods_name;
										//1是支付宝支付
										if("1".equals(payId)){
											AliPayUtil a=new AliPayUtil(getActivity(), chongxinzhifu.getData().getTotal_fee(), (Utils.getUserInfo(getActivity()).getId()));
											a.pay(chongxinzhifu.getData().getPay_order_sn(), payGood.goods_name, payGood.goods_name, chongxinzhifu.getData().getTotal_fee());
										}
										//2是微信支付
										else if("2".equals(payId)){
											WChatPayUtil payUtil = new WChatPayUtil(getActivity(),goodName,chongxinzhifu.getData().getPay_order_sn(), chongxinzhifu.getData().getPay_order_sn(), chongxinzhifu.getData().getTotal_fee());
											payUtil.pay();
										}
									}catch(Exception e){
										e.printStackTrace();
										Utils.toastShowTips(getActivity(), "网络连接失败");
									}
									};
									public void onFailure(Throwable t, int errorNo, String strMsg) {
										super.onFailure(t, errorNo, strMsg);
										progress.dismiss();
									}
							});
						}
					});
					
					// Sums goods_num over the whole order, so two goods with 2 and 3 pieces show
					// "5"; the sum is recomputed for each child but is the same each time.
					int number = 0 ;
					for (UserOrderList.UserGood usrgood : mUserGoods) {
						number += usrgood.goods_num;
					}
					
					myholder.Ordersn.setText("订单号:"+order_info.order_sn);
					// add_time is turned into a date string in the form yyyy-MM-dd.
					myholder.addtime.setText(DateUtils.timeStamp2Date(order_info.add_time, "yyyy-MM-dd"));
					myholder.storename.setText(order_info.store_name);
					myholder.mGoodsContentTextView.setText(mUserGood.goods_name);
					myholder.mCountTextView.setText("x"+mUserGood.goods_num);
					mholder.mPricesTextView.setText("¥"+mUserGood.price);
					
					mholder.tv_wangwang.setText(order_info.wangwang);
					mholder.tv_total_goods_num.setText("" + number);//商品总数量
					mholder.tv_total_prices.setText("¥" +order_info.order_amount);//总花销
					
					Logger.e("图片地址："+mUserOrderList.attachment_path+mUserOrderList.data.get(position).goods.get(i).photo);
					// The image URL is attachment_path with the good's photo path appended
					// directly.
					ImageLoader.getInstance().displayImage(mUserOrderList.attachment_path+mUserOrderList.data.get(position).goods.get(i).photo, mholder.mGoodsImageView);
					mLayout.addView(createchildView);
				}
			}
			return view;
		}

		

	}

}
