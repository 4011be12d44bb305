/*
 * Shows the user's orders that are waiting to ship, in a pull-to-refresh list, and lets the user
 * cancel an order, open its details or ask for it to be shipped. getUserOrderList requests orders
 * of status "2", parses the reply with Gson into mUserOrderList and attaches WillSendAdapter,
 * which builds every order row by stacking one child view per good. The adapter, createchildView
 * and showdialog share fields: mholder holds the holder of the child view built last, and dialog
 * holds whichever cancel or copy dialog was shown most recently. The adapter is attached only
 * after a reply parses, so its methods never run before mUserOrderList is set.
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
import com.brinofen.app.bean.Tixingfahuo;
import com.brinofen.app.bean.UserOrderList;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的订单里待发货
 */
public class WillSendFragment extends BaseFragment {

	private RelativeLayout mView;
	private Button bt_goshopping;
	private XListView mListView;
	private Myholder mholder;
	private AlertDialog dialog;
	/**
	 * Reason code chosen in the cancel dialog, from "1" to "4"; it is overwritten on each confirm
	 * before being sent.
	 */
	private String reason_id ;
	/**
	 * Last parsed server reply; it backs every adapter call and is replaced on each successful
	 * load.
	 */
	private UserOrderList mUserOrderList;
	private WillSendAdapter myAdapter;
	/**
	 * Image options that show a transparent placeholder, clear the view before loading and cache
	 * images in memory and on disk.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(android.R.color.transparent).cacheInMemory().resetViewBeforeLoading().cacheOnDisc().build();
	private Tixingfahuo tixing;

	/**
	 * Builds the layout, wires the empty-state button and the list's refresh listener, and then
	 * starts the first load of pending orders.
	 */
	@Override
	protected View createLoadedView() {
		View view = View.inflate(getActivity(), R.layout.activity_myorder_order, null);
		mView =(RelativeLayout) view.findViewById(R.id.empteyView);
		bt_goshopping = (Button) view.findViewById(R.id.bt_goshopping);
		bt_goshopping.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The extra "key" set to 0 is passed to the main tab screen when the user has
				// nothing to show and taps the shopping button.
				Intent intent=new Intent(getActivity(), TabMainActivity.class);
				intent.putExtra("key", 0);
				startActivity(intent);
			}
		});
		mListView=(XListView) view.findViewById(R.id.lv_1);
		mListView.setPullRefreshEnable(true);
		// Only pull-down refresh is enabled; onLoadMore is left empty because the whole list
		// arrives in one reply.
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				getUserOrderList(Utils.getUserInfo(getActivity()).getId(),"2");
				myAdapter.notifyDataSetChanged();
			}
			@Override
			public void onLoadMore() {
				
			}
		});
		// The request is asynchronous, so the adapter created on the next line is ready before
		// onSuccess uses it.
		getUserOrderList(Utils.getUserInfo(getActivity()).getId(),"2");
		myAdapter=new WillSendAdapter();
		return view;
	}
	/**
	 * 获取订单列表
	 * 
	 * @param user_id
	 *            用户ID
	 * @param status
	 * 			 订单状态
	 */

	public void getUserOrderList(String user_id, String status) {
		// A new progress dialog is made for each request and is dismissed on both success and
		// failure.
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
		HttpRequestManager.create().getUserOrderList(getActivity(), user_id, status, new AjaxCallBack<String>() {

			public void onStart() {
				super.onStart();
				progress.show();
			};

			public void onSuccess(String t) {
				super.onSuccess(t);
				progress.dismiss();
				LogUtils.printf("-------------代发货解析开始----------------" + t.toString());
				try {
					Gson gson = new Gson();
					// A parse error, or a reply without a data list, lands in the catch below,
					// which stops the refresh spinner and shows a network error tip.
					mUserOrderList = gson.fromJson(t, UserOrderList.class);
					LogUtils.printf("----------------代发货解析结束------代发货"+mUserOrderList.data.size());
					// The adapter is attached again on every success, so the list reads the newly
					// parsed mUserOrderList.
					mListView.setAdapter(myAdapter);
					mListView.stopRefresh();
					// An empty data list shows the empty view with the shopping button and hides
					// it otherwise.
					if(mUserOrderList.data.size()==0){
						mView.setVisibility(View.VISIBLE);
					}else{
						mView.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListView.stopRefresh();
					Utils.toastShowTips(getActivity(), "网络连接失败");
					
				}

			}

			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progress.dismiss();
				mListView.stopRefresh();

			};

		});

	}
	
	/** 具体的订单详情目录申明控件*/
	public class Myholder {
		TextView mGoodsContentTextView;
		TextView mPricesTextView;
		TextView mCountTextView;
		TextView Ordersn;
		TextView addtime;
		ImageView mGoodsImageView;
		TextView storename;
		Button bt_willsend_giveup_order;
		Button bt_willsend_ordertail;
		TextView tv_total_send_prices;
		TextView tv_total_send_num;
		RelativeLayout rl;
		RelativeLayout rl_goodssss;
		LinearLayout ll_layout;
		LinearLayout title_ll;
		TextView tv_wangwang;
		LinearLayout ll_wangwang;
		Button bt_willsend_tixingfahuo;
	}
	/*获取动态的listview*/
    class WillSendAdapter extends BaseAdapter {
    	private UserOrderList.UserGood mUserGood;
    	private UserOrderList.OrderInfo mOrderInfo;
    	private  Myholder myholder;
    	@Override
		public int getCount() {
			// Safe to read without a null check only because the adapter is attached after
			// mUserOrderList is parsed.
			return mUserOrderList.data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		@Override
		public View getView(final int position, View convert, ViewGroup parent) {
			// A recycled row is reused, but its children are removed below and rebuilt, so no
			// views from the old order remain.
			if (convert == null) {
				convert = View.inflate(getActivity(), R.layout.listviewitem, null);
			}
			final List<UserOrderList.UserGood>  mUserGoods=mUserOrderList.data.get(position).goods;
			 final UserOrderList.OrderInfo order_info=mUserOrderList.data.get(position).order_info;
			 // An order without a goods list returns the row unchanged, which on a recycled row
			 // still shows that row's earlier children.
			 if (mUserGoods == null) {
                 return convert;
             }
            // The cast requires listviewitem's root to be a LinearLayout.
            LinearLayout mLayout=(LinearLayout) convert;
            mLayout.removeAllViews();
			for(int i=0;i<mUserGoods.size();i++){
				mUserGood = mUserGoods.get(i);
            	View createchildView = createchildView(mUserGoods.get(i).goods_id,mUserGoods.get(i).source_id);
            	// createchildView has just set mholder to this same holder, so myholder and
            	// mholder point to one object inside this pass of the loop.
            	myholder=(Myholder) createchildView.getTag();
            	// The footer with totals and buttons shows only under the last good and the header
            	// only above the first; with three goods, i=0 shows the header and i=2 shows the
            	// footer.
            	myholder.ll_layout.setVisibility(i == mUserGoods.size() -1 ? View.VISIBLE : View.GONE);
            	myholder.title_ll.setVisibility(i==0?View.VISIBLE:View.GONE);
            	myholder.rl.setVisibility(i == mUserGoods.size() -1 ?View.VISIBLE:View.GONE);
            	// Total quantity over all goods of the order, such as 2 + 3 = 5; it comes out the
            	// same on every pass and is only visible in the last child's footer.
            	int number=0;
            	for(UserOrderList.UserGood usrgood : mUserGoods){
            		number+=usrgood.goods_num;
            	}
            	mholder.tv_wangwang.setText(order_info.wangwang);
				myholder.Ordersn.setText("订单号:"+order_info.order_sn);
				myholder.addtime.setText(DateUtils.timeStamp2Date(order_info.add_time, "yyyy-MM-dd"));
				myholder.storename.setText(order_info.store_name);
                myholder.mGoodsContentTextView.setText(mUserGood.goods_name);
				myholder.mCountTextView.setText("x"+mUserGood.goods_num);
				mholder.mPricesTextView.setText("¥"+mUserGood.price);
				mholder.tv_total_send_prices.setText("¥"+order_info.order_amount);
				mholder.tv_total_send_num.setText(number+"");
				// The image URL is the reply's attachment_path followed by the good's photo path.
				ImageLoader.getInstance().displayImage(mUserOrderList.attachment_path+mUserOrderList.data.get(position).goods.get(i).photo, mholder.mGoodsImageView);	
				   /*取消订单*/
				mholder.bt_willsend_giveup_order.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// order_amount arrives as a string and is parsed here; orders with zero or
						// negative amounts are refused locally and no request is sent.
						if(Double.parseDouble(order_info.order_amount)<=0)
						{
							Utils.toastShowTips(getActivity(), "该订单不能取消");
						}else{
							System.out.println("*********取消订单按钮********");
							CustomProgressDialog  progress=new CustomProgressDialog(getActivity());
							// The progress dialog is created now but is only shown when the cancel
							// request starts after the user confirms a reason.
							showdialog(order_info.order_sn,progress);
						}
					}
				});
				/*订单详情*/
				mholder.bt_willsend_ordertail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.out.println("*********订单详情按钮********");
						Intent intent =new Intent(getActivity(), OrderDetailActivity.class);
						intent.putExtra("order_sn", order_info.order_sn);
						intent.putExtra("user_id", Utils.getUserInfo(getActivity()).getId());
						startActivity(intent);
					}
				});
				/*提醒发货业务*/
				Log.e("-------------", order_info.order_status);
				// Held in a final local so the callback can relabel this exact button after the
				// reminder request succeeds.
				final Button remindButton = mholder.bt_willsend_tixingfahuo;
				remindButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
						HttpRequestManager.create().remindSend(getActivity(), Utils.getUserInfo(getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>() {
							
							public void onStart() {
								super.onStart();
								progress.show();
							};

							public void onSuccess(String t) {
								super.onSuccess(t);
								progress.dismiss();
								LogUtils.printf(Utils.getUserInfo(getActivity()).getId()+"-------提醒发货开始-------"+order_info.order_sn+"-------"+t.toString());
								// The label changes as soon as a reply arrives, before its content
								// is read.
								remindButton.setText("已提醒");
								Gson gson=new Gson();
								// The server's message field from the parsed reply is shown to the
								// user as is.
								tixing = gson.fromJson(t, Tixingfahuo.class);
								Toast.makeText(getActivity(), tixing.message, Toast.LENGTH_SHORT).show();
							}
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								progress.dismiss();
								Toast.makeText(getActivity(), "请求未成功。", Toast.LENGTH_SHORT).show();
							};

						});
					}
				});
				mLayout.addView(createchildView);
            }
			return convert;
		}
	}
    /**
     * Shows the cancel-reason dialog; on confirm it sends the cancel request with the chosen
     * reason and reloads the pending list once the request succeeds.
     */
    private void showdialog(final String order_sn, final CustomProgressDialog progress) {
    	AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
    	View view=View.inflate(getActivity(), R.layout.order_tishi, null);
    	final RadioGroup rg=(RadioGroup) view.findViewById(R.id.radioGroup);
    	final View bt_ok=view.findViewById(R.id.bt_ok);
    	final View bt_cancel=view.findViewById(R.id.bt_cancel);
		bt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The reason ids 1 to 4 follow the four radio buttons. With none checked,
				// a tip is shown and the dialog stays open without sending anything.
				switch (rg.getCheckedRadioButtonId()) {
				case R.id.radio_nowanttobuy:
					reason_id="1";
					break;
				case R.id.radio_messagefalse:
					reason_id="2";
					break;
				case R.id.radio_lessgoods:
					reason_id="3";
					break;
				case R.id.radio_others:
					reason_id="4";
					break;
				default:
					Utils.toastShowTips(getActivity(), "请选择取消原因");
					return;
				}
				HttpRequestManager.create().payCancle(getActivity(), Utils.getUserInfo(getActivity()).getId(), order_sn, reason_id , new AjaxCallBack<String>(){
					public void onStart() {
						super.onStart();
						progress.show();
					};

					public void onSuccess(String t) {
						super.onSuccess(t);
						progress.dismiss();
						System.out.println("#####+t.toString();"+t.toString());
						Toast.makeText(getActivity(), "订单取消成功！", Toast.LENGTH_SHORT).show();
						// The cancelled order is removed from view by fetching status "2" orders
						// again, which re-attaches the adapter when the reply parses.
						getUserOrderList(Utils.getUserInfo(getActivity()).getId(),"2");
						myAdapter.notifyDataSetChanged();
					}
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						progress.dismiss();
					};

				});
				// The dialog closes as soon as the request is sent; progress and the outcome are
				// reported through the progress dialog and the toast.
				dialog.dismiss();
			}
		});
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		builder.setView(view);
		// Stored in the shared dialog field so the buttons above can dismiss it.
		dialog = builder.show();
	}

	/**
	 * Inflates one good's view, finds its widgets into a fresh holder and wires its own click
	 * handlers; getView then fills the text and the order buttons.
	 */
	private View createchildView(final String good_id, final String source_id) {
    	// Replaces the shared holder, so mholder always refers to the child view built most
    	// recently.
    	mholder=new Myholder();
		View view =View.inflate(getActivity(), R.layout.myorder_willsendgoods, null);
		mholder.mGoodsImageView=(ImageView) view.findViewById(R.id.mygood_iv);
		mholder.mGoodsContentTextView=(TextView) view.findViewById(R.id.goods_content_tv);
		mholder.mPricesTextView=(TextView) view.findViewById(R.id.good_prices);
		mholder.mCountTextView=(TextView) view.findViewById(R.id.goods_number);
		mholder.rl=(RelativeLayout) view.findViewById(R.id.rl_layout);
		mholder.ll_layout=(LinearLayout) view.findViewById(R.id.ll_layout);
		mholder.title_ll=(LinearLayout) view.findViewById(R.id.title_ll);
		mholder.tv_total_send_prices=(TextView) view.findViewById(R.id.tv_total_send_prices);
		mholder.tv_total_send_num=(TextView) view.findViewById(R.id.tv_total_send_num);
		mholder.rl_goodssss=(RelativeLayout) view.findViewById(R.id.rl_send);
		// Tapping the good opens its detail screen, passing the good id and the source id as
		// "grouponId".
		mholder.rl_goodssss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), SpecialSessionGoodsDetailActivity.class);
				intent.putExtra("goodId", good_id);
				intent.putExtra("grouponId", source_id);
				startActivity(intent);	
			}
		});
		mholder.Ordersn=(TextView) view.findViewById(R.id.tv_order_sn);
		mholder.addtime=(TextView) view.findViewById(R.id.tv_add_time);
		mholder.storename=(TextView) view.findViewById(R.id.tv_store_name);
		mholder.tv_wangwang=(TextView) view.findViewById(R.id.tv_wangwang);
		
		mholder.ll_wangwang=(LinearLayout) view.findViewById(R.id.ll_wangwang);
		mholder.ll_wangwang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder CopyDialog=new AlertDialog.Builder(getActivity());
				View view=View.inflate(getActivity(), R.layout.dialog_copy, null);
				view.findViewById(R.id.btn_copy_ok).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				CopyDialog.setView(view);
				// The copy dialog also goes into the shared dialog field, so its OK button
				// dismisses whichever dialog the field holds at the moment it is tapped.
				dialog=CopyDialog.show();
				
			}
		});
		mholder.bt_willsend_giveup_order=(Button) view.findViewById(R.id.bt_myorder_pay);
		mholder.bt_willsend_ordertail=(Button) view.findViewById(R.id.bt_allorder_orderdetail);
		mholder.bt_willsend_tixingfahuo=(Button) view.findViewById(R.id.bt_willsend_tixingfahuo);
	    // The holder is stored as the view's tag so getView can read it back after this method
	    // returns.
	    view.setTag(mholder);
		return view;
	}

}
