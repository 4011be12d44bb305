/*
 * Shows the user's orders, fetched with status "3", in a pull-to-refresh list with one row per
 * order and one child view per good in that order. createLoadedView builds the screen and starts
 * the first request. getUserOrderList then parses the JSON reply into mUserOrderList, attaches the
 * adapter and toggles the empty view. On each getView, WillReceiveAdapter reads mUserOrderList and
 * calls createchildView for every good; that method fills the shared mholder field and stores it
 * as the child's tag. Tapping the confirm button sends confirmOrder and, on success, reloads the
 * list with the same status.
 */
package com.brinofen.app.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.OrderDetailActivity;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.profile.ProfileExpressActivity;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionGoodsDetailActivity;
import com.brinofen.app.bean.UserOrderList;
import com.brinofen.app.bean.UserOrderList.OrderInfo;
import com.brinofen.app.bean.UserOrderList.UserGood;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.brinofen.app.widget.xlistview.XListView.IXListViewListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WillRecieveFragment extends BaseFragment {

	private RelativeLayout mView;
	private Button bt_goshopping;
	private WillReceiveAdapter myAdapter;
	/**
	 * Each createchildView call overwrites this field, so right after it returns the field holds
	 * the holder of the child just built; getView relies on that when it sets texts through
	 * mholder.
	 */
	private Myholder mholder;

	/**
	 * Stays null until the first successful parse; getCount reads data from it, so the adapter is
	 * attached only after this is set.
	 */
	private UserOrderList mUserOrderList; // 用户订单实体类对象
	protected DisplayImageOptions options;  
	/**
	 * Holds the most recently shown copy dialog so its OK button can dismiss it; opening another
	 * dialog replaces the reference.
	 */
	private AlertDialog dialog;
	private XListView mListView;
	
	
	{
		// Built once per fragment instance: a transparent stub shows while loading, images are
		// cached in memory and on disk, and the target view is reset before each load.
		options = new DisplayImageOptions.Builder()
				.showStubImage(android.R.color.transparent) // 加载中默认图片
				.cacheInMemory().resetViewBeforeLoading() // 加载图片时先重置以前图片
				.cacheOnDisc() // 磁盘
				.build();
	}

	@Override
	protected View createLoadedView() {
		// The inflated layout holds both the empty view with its shopping button and the list.
		View mOrderView = View.inflate(getActivity(),R.layout.activity_myorder_order , null);
		
		mView = (RelativeLayout) mOrderView.findViewById(R.id.empteyView);
		bt_goshopping = (Button) mOrderView.findViewById(R.id.bt_goshopping);
		bt_goshopping.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),TabMainActivity.class);
				intent.putExtra("key", 0);
				startActivity(intent);
				
			}
		});
		mListView = (XListView) mOrderView.findViewById(R.id.lv_1);
		mListView.setPullRefreshEnable(true);
		// Only pull-to-refresh is enabled and onLoadMore is empty, so the list never asks for more
		// pages.
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(new IXListViewListener() {
			
			@Override
			public void onRefresh() {
				getUserOrderList(Utils.getUserInfo(getActivity()).getId(), "3");
				// The request is asynchronous, so this notify still sees the current
				// mUserOrderList; the new data appears when onSuccess sets the adapter again.
				myAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void onLoadMore() {
				
			}
		});
		getUserOrderList(Utils.getUserInfo(getActivity()).getId(), "3");
		// The adapter is only attached to the list inside onSuccess, after mUserOrderList has been
		// parsed.
		myAdapter = new WillReceiveAdapter();
		
		return mOrderView;
	}
	
	/**
	 * 获取用户订单信息
	 * @param uerId   用户Id
	 * @param status 订单状态
	 */
	public void getUserOrderList(final String uerId,String status) {
		// A new progress dialog is made for every call; onStart shows it, and both onSuccess and
		// onFailure dismiss it.
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
		HttpRequestManager.create().getUserOrderList(getActivity(), uerId,
				status, new AjaxCallBack<String>() {
				
				@Override
				public void onStart() {
					super.onStart();
					progress.show();
				}
			
				
			
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					progress.dismiss();
					LogUtils.printf("-------------待收货解析开始----------------"+t.toString());
					try {
						Gson gson = new Gson();
						// A parse error or a missing data list throws inside this try, and the
						// catch stops the refresh header and shows a network-failure toast
						// instead.
						mUserOrderList = gson.fromJson(t, UserOrderList.class);
						LogUtils.printf("----------------待收货解析结束------待收货数量" + mUserOrderList.data.size());
						// Setting the adapter on every successful load rebinds the list to the
						// freshly parsed data; stopRefresh then closes the pull-to-refresh header.
						mListView.setAdapter(myAdapter);
						mListView.stopRefresh();
						// With zero orders the empty view is shown; with one or more it is hidden
						// so the list is visible.
						if (mUserOrderList.data.size()==0) {
							//没有收货的数据
							mView.setVisibility(View.VISIBLE);
						} else {
							mView.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mListView.stopRefresh();
						Utils.toastShowTips(getActivity(), "网络连接失败");
					}
					
				}
			
			
				
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					progress.dismiss();
					mListView.stopRefresh();
					// On a request failure the empty view is shown, while mUserOrderList keeps
					// whatever an earlier load parsed.
					mView.setVisibility(View.VISIBLE);
				}
				
				
					
		});
	 }

	// 子条目的View
	private View createchildView(final String good_id,final String source_id) {
		// Every child gets a fresh holder; it is also kept in mholder for the caller and attached
		// to the view as its tag below.
		mholder = new Myholder();
		View mChildView = View.inflate(getActivity(),R.layout.myorder_willrecievegoods, null);
		//商品图片
		mholder.mGoodsImageView = (ImageView) mChildView.findViewById(R.id.mygood_iv);
		//商品名称
		mholder.mGoodsContentTextView = (TextView) mChildView.findViewById(R.id.goods_content_tv);
		//商品单价
		mholder.mPricesTextView = (TextView) mChildView.findViewById(R.id.good_prices);
		//商品数量
		mholder.mCountTextView = (TextView) mChildView.findViewById(R.id.goods_number);
		mholder.rl = (RelativeLayout) mChildView.findViewById(R.id.rl_layout);
		mholder.ll_layout = (LinearLayout) mChildView.findViewById(R.id.ll_layout);
		mholder.title_ll = (LinearLayout) mChildView.findViewById(R.id.title_ll);
		
		//点击条目跳转到商品详情
		mholder.rl_goodssss = (RelativeLayout) mChildView.findViewById(R.id.rl_receive);
		// A tap opens the goods detail screen, passing this good's good_id as "goodId" and its
		// source_id as "grouponId".
		mholder.rl_goodssss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("good_id:"+good_id + "~~~ source_id:"+source_id);
				Intent intent = new Intent(getActivity(),SpecialSessionGoodsDetailActivity.class);
				intent.putExtra("goodId", good_id); 
				intent.putExtra("grouponId", source_id);
				startActivity(intent);
			}
		});
		//商品数量
		mholder.tv_total_receive_goods_num = (TextView) mChildView.findViewById(R.id.tv_total_receive_goods_num);
		//待收货总价格
		mholder.tv_total_receive_prices = (TextView) mChildView.findViewById(R.id.tv_total_receive_prices);
		//订单号
		mholder.Ordersn = (TextView) mChildView.findViewById(R.id.tv_order_sn);
		//添加时间
		mholder.addtime = (TextView) mChildView.findViewById(R.id.tv_add_time);
		//店铺名称
		mholder.storename = (TextView) mChildView.findViewById(R.id.tv_store_name);
		//旺旺ID
		mholder.tv_wangwang = (TextView) mChildView.findViewById(R.id.tv_wangwang);
		//复制旺旺ID
		mholder.ll_wangwang = (LinearLayout) mChildView.findViewById(R.id.ll_wangwang);
		mholder.ll_wangwang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				View copyView = View.inflate(getActivity(), R.layout.dialog_copy, null);
				View btnOK = copyView.findViewById(R.id.btn_copy_ok);
				btnOK.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				builder.setView(copyView);
				// builder.show() both displays the dialog and returns it, so the OK handler above
				// can reach it through the field.
				dialog = builder.show();
			}
		});
		//订单详情按钮
		mholder.bt_order_detail3 = (Button) mChildView.findViewById(R.id.bt_order_quxiaodingdan);
		//物流详情按钮
		mholder.bt_check_express = (Button) mChildView.findViewById(R.id.bt_allorder_orderdetail);
		//确认订单按钮
		mholder.bt_confirm_order = (Button) mChildView.findViewById(R.id.bt_myorder_pay);
		// The tag lets getView take the holder back from the returned view.
		mChildView.setTag(mholder);
		return mChildView;
	}

	// 创建一个类来进行优化
	public class Myholder {
		// 商品图片
		ImageView mGoodsImageView;
		// 名字内容
		TextView mGoodsContentTextView;
		// 单价
		TextView mPricesTextView;
		// 个数
		TextView mCountTextView;
		RelativeLayout rl;
		
		TextView Ordersn;
		TextView addtime;
		TextView storename;
		// 待收货商品数量
		TextView tv_total_receive_goods_num;
		// 待收货总价
		TextView tv_total_receive_prices;
		/** 旺旺ID **/
		TextView tv_wangwang;
		/** 旺旺复制 **/
		LinearLayout ll_wangwang;
		
		LinearLayout ll_layout;
		
		LinearLayout title_ll;
		/** 商品详情 **/
		RelativeLayout rl_goodssss;
		/** 订单详情按钮 **/
		Button bt_order_detail3;
		/** 物流详情按钮 **/
		Button bt_check_express;
		/** 确认订单按钮 **/
		Button bt_confirm_order;
	}

	// 订单中订单的Adpater
	class WillReceiveAdapter extends BaseAdapter {
		/**
		 * These fields are reassigned on each loop step in getView; the click handlers capture the
		 * final local order_info instead of them.
		 */
		private UserOrderList.UserGood mUserGood;
		private Myholder myholder;

		@Override
		public int getCount() {
			// Counts orders, not goods, and works only after mUserOrderList has been parsed.
			return mUserOrderList.data.size(); // 组的数量
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Only the outer LinearLayout is recycled; its children are rebuilt on every call.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.listviewitem,
						null);
			}

			List<UserGood> mUserGoods = mUserOrderList.data.get(position).goods;// 商品集合
			final OrderInfo order_info = mUserOrderList.data.get(position).order_info;// 订单信息
			if (mUserGoods != null) {
				LinearLayout mLayout = (LinearLayout) convertView;
				// 一级条目中要显示的View集合
				mLayout.removeAllViews();// 先清空缓存
				
				for (int i = 0; i < mUserGoods.size(); i++) {

					mUserGood = mUserGoods.get(i);
					
					//二级条目的View
					View mChildView = createchildView(mUserGoods.get(i).goods_id,mUserGoods.get(i).source_id);
					myholder = (Myholder) mChildView.getTag();
					
					
					// For an order with three goods, child 0 shows the title area and child 2
					// shows the bottom sections (ll_layout and rl), so the header and totals
					// appear once per order.
					myholder.ll_layout.setVisibility(i==mUserGoods.size()-1?View.VISIBLE:View.GONE);
					myholder.title_ll.setVisibility(i==0?View.VISIBLE:View.GONE);
					myholder.rl.setVisibility(i==mUserGoods.size()-1?View.VISIBLE:View.GONE);
					
					// Sums goods_num over every good in the order; for quantities 2 and 1 it shows
					// 3. The sum is recomputed for each child but only the last child displays it.
					int count = 0;
					for (UserGood usrgood : mUserGoods) {
						count+=usrgood.goods_num;
					}
				
					//订单号
					myholder.Ordersn.setText("订单号:"+order_info.order_sn);
					//添加的时间
					myholder.addtime.setText(DateUtils.timeStamp2Date(order_info.add_time,"yyyy-MM-dd"));
					//店铺名称
					myholder.storename.setText(order_info.store_name);
					
					// mholder and myholder point to the same object here, because createchildView
					// stored mholder as the tag that myholder was read from.
					mholder.tv_wangwang.setText(order_info.wangwang);
					//商品名称
					myholder.mGoodsContentTextView.setText(mUserGood.goods_name);
					//商品数量
					myholder.mCountTextView.setText("x"+mUserGood.goods_num);
					//商品单价
					mholder.mPricesTextView.setText("¥"+mUserGood.price);
					//待收货商品数量
					mholder.tv_total_receive_goods_num.setText(count+"");
					//待收货总价
					mholder.tv_total_receive_prices.setText("¥"+order_info.order_amount);
					//商品图片显示
					ImageLoader.getInstance().displayImage(mUserOrderList.attachment_path+mUserOrderList.data.get(position).goods.get(i).photo,mholder.mGoodsImageView); 
					mholder.mGoodsImageView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
					//订单详情按钮
					mholder.bt_order_detail3.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							System.out.println("********订单详情按钮********");
							Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
							intent.putExtra("order_sn", order_info.order_sn);
							intent.putExtra("user_id", Utils.getUserInfo(getActivity()).getId());
							startActivity(intent);
						}
					});
					//物流详情按钮
					mholder.bt_check_express.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							System.out.println("********查看物流按钮********");
							Intent intent = new Intent(getActivity(), ProfileExpressActivity.class);
							intent.putExtra("order_sn", order_info.order_sn);
							intent.putExtra("user_id", Utils.getUserInfo(getActivity()).getId());
							startActivity(intent);
						}
					});
					//确认收货按钮
					Log.e("-------------",order_info.order_status);

					// Confirming sends confirmOrder with the user id and this order's order_sn; on
					// success it shows a toast and reloads the status "3" list, while a failure
					// only dismisses the progress dialog.
					mholder.bt_confirm_order.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							System.out.println("********确定收货按钮********");
							final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
							HttpRequestManager.create().confirmOrder(getActivity(), Utils.getUserInfo(getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>() {
									
									@Override
									public void onStart() {
										super.onStart();
										progress.show();
									}
								
									@Override
									public void onSuccess(String t) {
										super.onSuccess(t);
										progress.dismiss();
										LogUtils.printf("-------------确认按钮----------------"+t.toString());
										Toast.makeText(getActivity(), "确认收货成功！", Toast.LENGTH_SHORT).show();
										
										System.out.println( Utils.getUserInfo(getActivity()).getId() +"-------------sn--" + order_info.order_sn);
										// Reloading asks the server for the list again, so the
										// confirmed order's new state comes from the reply.
										getUserOrderList(Utils.getUserInfo(getActivity()).getId(), "3");
										myAdapter.notifyDataSetChanged();
									}

									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {
										super.onFailure(t, errorNo, strMsg);
										progress.dismiss();
									}
								
							});

						}
					});

					// 放到要显示的集合中去
					mLayout.addView(mChildView);
				}
			}
			return convertView; 
		}
	}

	
}
