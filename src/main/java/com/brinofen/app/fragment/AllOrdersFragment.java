/*
 * Shows the signed-in user's orders in a pull-to-refresh list and lets the user act on each order
 * according to its numeric status. createLoadedView builds the screen and starts getUserOrderList.
 * That method's success callback parses the JSON into mUserOrderList, attaches AllOrderAdapter and
 * shows or hides the empty-state layout. For each order the adapter builds one row per product
 * through createchildView. It then binds buttons that pay, cancel, confirm receipt, remind the
 * seller, open logistics or delete, each calling a HttpRequestManager endpoint with the user id
 * and order number. Cancelling goes through showdialog or showdialog2, which ask for a reason code
 * first; most actions that change an order refetch the list, while deletes edit the local list.
 * The fields mUserOrderList, mholder, dialog and reason_id are shared by these methods and their
 * callbacks, and each new call replaces their previous values.
 */
package com.brinofen.app.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.brinofen.app.activity.profile.ProfileExpressActivity;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionGoodsDetailActivity;
import com.brinofen.app.bean.Chongxinzhifu;
import com.brinofen.app.bean.Tixingfahuo;
import com.brinofen.app.bean.UserOrderList;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.pay.alipay.AliPayUtil;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.dialog.CopyDialog;
import com.brinofen.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AllOrdersFragment extends BaseFragment {
    private Button bt_goshopping;
    /**
     * Last parsed getNeworder reply. The unpaid order's pay button reads its pay order number and
     * total fee from here before starting a payment.
     */
    private Chongxinzhifu chongxinzhifu;
    private CopyDialog copyDialog;
    /**
     * Whichever dialog was opened most recently, either a cancel-reason dialog or the contact
     * dialog. The OK and cancel handlers dismiss whatever this holds.
     */
    private AlertDialog dialog;
    private XListView mListView;
    /**
     * Orders from the last response that parsed. It stays null until the first successful parse,
     * and the adapter reads it on every call, which is why the adapter is attached to the list
     * only inside onSuccess.
     */
    private UserOrderList mUserOrderList;
    private RelativeLayout mView;
    /**
     * Holder of the product row built most recently by createchildView. getView reads it right
     * after each createchildView call, when it is the same object as that row's tag.
     */
    private Myholder mholder;
    private AllOrderAdapter myAdapter;
    /**
     * Reason code from the last confirmed cancel dialog, one of "1" to "4". The cancel callbacks
     * read it again for their log line.
     */
    private String reason_id;
    /**
     * Parsed reply of the last remind-shipment request. Only its message is used, as toast text.
     */
    private Tixingfahuo tixing;
    /**
     * Image options with a transparent placeholder, memory and disk caching, and a reset of the
     * target view before each load, so an image view never briefly shows an earlier picture.
     */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(android.R.color.transparent).cacheInMemory().resetViewBeforeLoading().cacheOnDisc().build();

    @Override
    protected View createLoadedView() {
        // One layout holds both the list and the empty-state view, so only their visibility
        // changes between the two states.
        View view = View.inflate(getActivity(), R.layout.activity_myorder_order, null);
        // Empty-state layout. onSuccess switches it on or off after each parse.
        this.mView = (RelativeLayout) view.findViewById(R.id.empteyView);
        this.bt_goshopping = (Button) view.findViewById(R.id.bt_goshopping);
        this.bt_goshopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The empty-state button leaves the order list for the main tab screen.
                AllOrdersFragment.this.startActivity(new Intent(AllOrdersFragment.this.getActivity(), TabMainActivity.class));
            }
        });
        // lv_1 is the XListView that holds one item per order.
        this.mListView = (XListView) view.findViewById(R.id.lv_1);
        this.mListView.setPullRefreshEnable(true);
        // Pull-down refresh is on and load-more is off, so the list is always fetched whole and
        // onLoadMore has no work to do.
        this.mListView.setPullLoadEnable(false);
        this.mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A pull re-requests the full list for the current user. The notify below redraws
                // with the data already held; the new data appears once onSuccess sets the adapter
                // again.
                AllOrdersFragment.this.getUserOrderList(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), "");
                AllOrdersFragment.this.myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // First fetch. The adapter is created on the next line, and onSuccess is what hands it to
        // the list.
        getUserOrderList(Utils.getUserInfo(getActivity()).getId(), "");
        this.myAdapter = new AllOrderAdapter();
        return view;
    }

    /**
     * Requests the user's orders, optionally filtered by status, and shows a new progress dialog
     * while the request runs. On success the whole list is replaced and the adapter is attached
     * again. On failure only the dialog and the refresh indicator are cleared, and no message is
     * shown.
     */
    private void getUserOrderList(String user_id, String status) {
        final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
        HttpRequestManager.create().getUserOrderList(getActivity(), user_id, status, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                progress.show();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The progress dialog is closed before parsing, so a parse failure below still
                // leaves no dialog on screen.
                progress.dismiss();
                LogUtils.printf("-------------所有订单解析开始----------------" + t.toString());
                try {
                    // The response becomes a new UserOrderList that replaces the old one as a
                    // whole; nothing is merged with earlier data.
                    AllOrdersFragment.this.mUserOrderList = new Gson().fromJson(t, UserOrderList.class);
                    LogUtils.printf("----------------所有订单解析结束------所有订单的数量是" + AllOrdersFragment.this.mUserOrderList.data.size());
                    // Setting the adapter again makes the list read getCount and getView against
                    // the new data.
                    AllOrdersFragment.this.mListView.setAdapter(AllOrdersFragment.this.myAdapter);
                    // stopRefresh is called on each outcome here, including the catch branch and
                    // onFailure, so the pull indicator is cleared whatever happens.
                    AllOrdersFragment.this.mListView.stopRefresh();
                    // Only an empty result makes the empty-state layout visible.
                    if (AllOrdersFragment.this.mUserOrderList.data.size() == 0) {
                        AllOrdersFragment.this.mView.setVisibility(View.VISIBLE);
                    } else {
                        AllOrdersFragment.this.mView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AllOrdersFragment.this.mListView.stopRefresh();
                    Utils.toastShowTips(AllOrdersFragment.this.getActivity(), "网络连接失败");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failed request gives the user no message. It only closes the progress dialog
                // and stops the refresh indicator.
                super.onFailure(t, errorNo, strMsg);
                progress.dismiss();
                AllOrdersFragment.this.mListView.stopRefresh();
            }
        });
    }

    /**
     * Builds one product row and its Myholder. good_id and source_id are captured for the product
     * click, which opens the goods detail screen with them as the "goodId" and "grouponId" extras.
     * The holder is stored both in mholder and as the view's tag. A new row is inflated on every
     * call, so no state carries over from earlier rows.
     */
    private View createchildView(final String good_id, final String source_id) {
        this.mholder = new Myholder();
        // myorder_willpay_goods is the row layout for every status, not only unpaid orders.
        // getView sets the status-specific text and buttons afterwards.
        final View childView = View.inflate(getActivity(), R.layout.myorder_willpay_goods, null);
        this.mholder.mGoodsImageView = (ImageView) childView.findViewById(R.id.mygood_iv);
        this.mholder.mGoodsContentTextView = (TextView) childView.findViewById(R.id.goods_content_tv);
        this.mholder.mPricesTextView = (TextView) childView.findViewById(R.id.good_prices);
        this.mholder.mCountTextView = (TextView) childView.findViewById(R.id.goods_number);
        this.mholder.rl = (RelativeLayout) childView.findViewById(R.id.rl_layout);
        this.mholder.ll_layout = (LinearLayout) childView.findViewById(R.id.ll_layout);
        this.mholder.title_ll = (LinearLayout) childView.findViewById(R.id.title_ll);
        this.mholder.rl_goodssss = (RelativeLayout) childView.findViewById(R.id.rl_goodssss);
        this.mholder.rl_goodssss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(AllOrdersFragment.this.getActivity(), SpecialSessionGoodsDetailActivity.class);
                intent.putExtra("goodId", good_id);
                intent.putExtra("grouponId", source_id);
                AllOrdersFragment.this.startActivity(intent);
            }
        });
        this.mholder.tv_wangwang = (TextView) childView.findViewById(R.id.tv_wangwang);
        this.mholder.ll_wangwang = (LinearLayout) childView.findViewById(R.id.ll_wangwang);
        // Tapping the contact area opens a small dialog built from dialog_copy whose OK button
        // only closes it. The dialog goes into the shared dialog field so that button can reach
        // it.
        this.mholder.ll_wangwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AllOrdersFragment.this.getActivity());
                View view = View.inflate(AllOrdersFragment.this.getActivity(), R.layout.dialog_copy, null);
                view.findViewById(R.id.btn_copy_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        AllOrdersFragment.this.dialog.dismiss();
                    }
                });
                builder.setView(view);
                // builder.show() creates and displays the dialog in one step, and its result is
                // kept so the OK handler can dismiss it.
                AllOrdersFragment.this.dialog = builder.show();
            }
        });
        this.mholder.tv_total_goods_num = (TextView) childView.findViewById(R.id.tv_total_receive_goods_num);
        this.mholder.tv_total_prices = (TextView) childView.findViewById(R.id.tv_total_receive_prices);
        this.mholder.Ordersn = (TextView) childView.findViewById(R.id.tv_order_sn);
        this.mholder.addtime = (TextView) childView.findViewById(R.id.tv_add_time);
        this.mholder.storename = (TextView) childView.findViewById(R.id.tv_store_name);
        this.mholder.bt_order_detail = (Button) childView.findViewById(R.id.bt_allorder_orderdetail);
        this.mholder.bt_give_up_order = (Button) childView.findViewById(R.id.bt_order_quxiaodingdan);
        this.mholder.bt_pay_order = (Button) childView.findViewById(R.id.bt_myorder_pay);
        this.mholder.status = (TextView) childView.findViewById(R.id.tv_status_message);
        // The tag lets getView get this holder back from the returned view.
        childView.setTag(this.mholder);
        return childView;
    }

    /**
     * Cancel dialog for orders awaiting shipment (status 101 to 200), which sends the chosen
     * reason through payCancle. The caller creates the progress dialog, and it is shown only once
     * the request starts. Both success and failure refetch the whole list, so after a failed
     * cancel the row still shows whatever the server now holds.
     */
    private void showdialog(final String order_sn, final CustomProgressDialog progress) {
        // The layout is inflated fresh each time, so a radio choice from an earlier dialog does
        // not carry over.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.order_tishi, null);
        final RadioGroup rg = (RadioGroup) view.findViewById(R.id.radioGroup);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the chosen radio button to the reason code sent to the server: not wanted =
                // "1", wrong information = "2", missing goods = "3", other = "4". If nothing is
                // checked, a tip is shown and the dialog stays open without sending anything.
                switch (rg.getCheckedRadioButtonId()) {
                    case R.id.radio_lessgoods:
                        AllOrdersFragment.this.reason_id = "3";
                        break;
                    case R.id.radio_messagefalse:
                        AllOrdersFragment.this.reason_id = "2";
                        break;
                    case R.id.radio_nowanttobuy:
                        AllOrdersFragment.this.reason_id = "1";
                        break;
                    case R.id.radio_others:
                        AllOrdersFragment.this.reason_id = "4";
                        break;
                    default:
                        Utils.toastShowTips(AllOrdersFragment.this.getActivity(), "请选择取消原因");
                        return;
                }
                // The request carries the user id, the order number and the reason just chosen.
                // The reason dialog closes straight after, without waiting for the reply.
                HttpRequestManager.create().payCancle(AllOrdersFragment.this.getActivity(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), order_sn, AllOrdersFragment.this.reason_id, new AjaxCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progress.show();
                    }

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        progress.dismiss();
                        System.out.println("#####+t.toString();" + t.toString());
                        Toast.makeText(AllOrdersFragment.this.getActivity(), "订单取消成功！", Toast.LENGTH_SHORT).show();
                        // A successful cancel refetches the list instead of editing the row,
                        // because the order's status and buttons change. The notify just after
                        // redraws with the old data until that fetch arrives.
                        AllOrdersFragment.this.getUserOrderList(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), "");
                        AllOrdersFragment.this.myAdapter.notifyDataSetChanged();
                        System.out.println(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "--------1-------" + order_sn + "--------2------" + AllOrdersFragment.this.reason_id);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        progress.dismiss();
                        Toast.makeText(AllOrdersFragment.this.getActivity(), "订单取消失败！", Toast.LENGTH_SHORT).show();
                        System.out.println("-----2----------" + order_sn);
                        AllOrdersFragment.this.getUserOrderList(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), "");
                        AllOrdersFragment.this.myAdapter.notifyDataSetChanged();
                    }
                });
                // Closed right after the request is sent; from then on the progress dialog shows
                // that work is running.
                AllOrdersFragment.this.dialog.dismiss();
            }
        });
        // Cancel only closes the dialog. reason_id keeps its previous value and nothing is sent.
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOrdersFragment.this.dialog.dismiss();
            }
        });
        builder.setView(view);
        // The shown dialog is kept in the shared field so the OK and cancel handlers can dismiss
        // it.
        this.dialog = builder.show();
    }

    /**
     * The same reason dialog, used for unpaid orders (status 1 to 100), but the request goes to
     * cancleOrder. Unlike showdialog, a failure here only shows the failure toast and does not
     * refetch the list.
     */
    private void showdialog2(final String order_sn, final CustomProgressDialog progress) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.order_tishi, null);
        final RadioGroup rg = (RadioGroup) view.findViewById(R.id.radioGroup);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same mapping from radio button to reason code as in showdialog. With nothing
                // checked, the tip is shown and the dialog stays open.
                switch (rg.getCheckedRadioButtonId()) {
                    case R.id.radio_lessgoods:
                        AllOrdersFragment.this.reason_id = "3";
                        break;
                    case R.id.radio_messagefalse:
                        AllOrdersFragment.this.reason_id = "2";
                        break;
                    case R.id.radio_nowanttobuy:
                        AllOrdersFragment.this.reason_id = "1";
                        break;
                    case R.id.radio_others:
                        AllOrdersFragment.this.reason_id = "4";
                        break;
                    default:
                        Utils.toastShowTips(AllOrdersFragment.this.getActivity(), "请选择取消原因");
                        return;
                }
                // Same request shape as payCancle in showdialog: user id, order number and reason
                // code.
                HttpRequestManager.create().cancleOrder(AllOrdersFragment.this.getActivity(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), order_sn, AllOrdersFragment.this.reason_id, new AjaxCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progress.show();
                    }

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        progress.dismiss();
                        System.out.println("#####+t.toString();" + t.toString());
                        Toast.makeText(AllOrdersFragment.this.getActivity(), "订单取消成功！", Toast.LENGTH_SHORT).show();
                        // Success refetches the list so the cancelled order shows its new status
                        // and buttons.
                        AllOrdersFragment.this.getUserOrderList(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), "");
                        AllOrdersFragment.this.myAdapter.notifyDataSetChanged();
                        System.out.println(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "--------1-------" + order_sn + "--------2------" + AllOrdersFragment.this.reason_id);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        progress.dismiss();
                        Toast.makeText(AllOrdersFragment.this.getActivity(), "订单取消失败！", Toast.LENGTH_SHORT).show();
                        System.out.println("-----2----------" + order_sn);
                    }
                });
                AllOrdersFragment.this.dialog.dismiss();
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOrdersFragment.this.dialog.dismiss();
            }
        });
        builder.setView(view);
        this.dialog = builder.show();
    }

    /**
     * View references for one product row, filled by createchildView and kept as that row's tag.
     * Each row has its own holder because getView inflates rows fresh on every call.
     */
    public class Myholder {
        TextView Ordersn;
        TextView addtime;
        Button bt_give_up_order;
        Button bt_order_detail;
        Button bt_pay_order;
        LinearLayout ll_layout;
        LinearLayout ll_wangwang;
        TextView mCountTextView;
        TextView mGoodsContentTextView;
        ImageView mGoodsImageView;
        TextView mPricesTextView;
        RelativeLayout rl;
        RelativeLayout rl_goodssss;
        TextView status;
        TextView storename;
        LinearLayout title_ll;
        TextView tv_total_goods_num;
        TextView tv_total_prices;
        TextView tv_wangwang;

        public Myholder() {
        }
    }

    /**
     * Adapter that shows one list item per order in mUserOrderList.data. It keeps no data of its
     * own: count, items and views are all read from the fragment's current list. Replacing that
     * list and calling setAdapter or notifyDataSetChanged is how the screen updates.
     */
    class AllOrderAdapter extends BaseAdapter {
        private UserOrderList.OrderInfo mOrderInfo;
        /**
         * Product currently being rendered by getView's loop. The row's name, count and price are
         * read from it.
         */
        private UserOrderList.UserGood mUserGood;
        /**
         * Holder of the row currently being rendered, taken from the child view's tag.
         */
        private Myholder myholder;

        AllOrderAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the fragment's list directly, so mUserOrderList must already be parsed when
            // the adapter is attached.
            return AllOrdersFragment.this.mUserOrderList.data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the whole order element, with goods and order_info together.
            return AllOrdersFragment.this.mUserOrderList.data.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            // The position doubles as the id; items carry no stable id of their own.
            return arg0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                // The item root must be a LinearLayout, because it is cast to one below to hold
                // the product rows.
                view = View.inflate(AllOrdersFragment.this.getActivity(), R.layout.listviewitem, null);
            }
            // goods and order_info are read from the same order element at this position.
            List<UserOrderList.UserGood> mUserGoods = AllOrdersFragment.this.mUserOrderList.data.get(position).goods;
            final UserOrderList.OrderInfo order_info = AllOrdersFragment.this.mUserOrderList.data.get(position).order_info;
            // orderItem keeps the list element itself so the delete callbacks can remove it by
            // object later.
            final Object orderItem = AllOrdersFragment.this.mUserOrderList.data.get(position);
            // The first product stands in for the whole order when paying, where its name becomes
            // the order name. This needs at least one entry in goods.
            final UserOrderList.UserGood goodInfo = AllOrdersFragment.this.mUserOrderList.data.get(position).goods.get(0);
            // order_status must be a whole number written as text; a non-numeric value makes
            // parseInt throw.
            int status = Integer.parseInt(order_info.order_status);
            if (mUserGoods != null) {
                LinearLayout mLayout = (LinearLayout) view;
                // A recycled item still holds rows from the order it showed before, so those rows
                // are removed before rebuilding.
                mLayout.removeAllViews();
                int i = 0;
                while (i < mUserGoods.size()) {
                    this.mUserGood = mUserGoods.get(i);
                    // Each product gets a new row whose click opens that product's own detail
                    // page.
                    View childView = AllOrdersFragment.this.createchildView(mUserGoods.get(i).goods_id, mUserGoods.get(i).source_id);
                    // The holder read from the tag is the object createchildView just left in
                    // mholder; the code below uses both names for it.
                    this.myholder = (Myholder) childView.getTag();
                    // Each order is one list item built from one child row per product. Only the
                    // last row shows the footer (ll_layout) and only the first shows the header
                    // (title_ll). With three products (i = 0, 1, 2), i = 0 gets the header, i = 2
                    // gets the footer, and i = 1 gets neither.
                    this.myholder.ll_layout.setVisibility(i == mUserGoods.size() - 1 ? View.VISIBLE : View.GONE);
                    this.myholder.title_ll.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                    // The detail button opens OrderDetailActivity with the order number and
                    // current user id. It is bound for every status, then hidden for 402, where
                    // the pay button takes over that job.
                    AllOrdersFragment.this.mholder.bt_order_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("*********订单详情按钮********");
                            Intent intent = new Intent(AllOrdersFragment.this.getActivity(), OrderDetailActivity.class);
                            intent.putExtra("order_sn", order_info.order_sn);
                            intent.putExtra("user_id", Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId());
                            AllOrdersFragment.this.startActivity(intent);
                        }
                    });
                    // Outside 1 to 300 the cancel button is hidden. Inside that range it stays
                    // visible and gets a job below: logistics for shipped orders, cancel for
                    // unpaid orders and for those awaiting shipment. For example, status 150 keeps
                    // it and binds it to showdialog, while status 350 hides it.
                    if (status <= 0 || status > 300) {
                        AllOrdersFragment.this.mholder.bt_give_up_order.setVisibility(View.GONE);
                    }
                    // Status ranges: up to 100 unpaid, up to 200 awaiting shipment, up to 300 shipped, 301-400 completed, 401-404 cancelled or closed
                    if (200 < status && status <= 300) {
                        // Shipped: the main button confirms receipt, and the secondary button
                        // opens the express tracking screen for this order.
                        AllOrdersFragment.this.mholder.bt_pay_order.setText("确认收货");
                        AllOrdersFragment.this.mholder.status.setText("卖家已发货");
                        // The secondary button is only relabelled here; it keeps the visibility
                        // set by the range check above.
                        AllOrdersFragment.this.mholder.bt_give_up_order.setText("查看物流");
                        AllOrdersFragment.this.mholder.bt_give_up_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                System.out.println("********查看物流按钮********");
                                Intent intent = new Intent(AllOrdersFragment.this.getActivity(), ProfileExpressActivity.class);
                                intent.putExtra("order_sn", order_info.order_sn);
                                intent.putExtra("user_id", Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId());
                                AllOrdersFragment.this.startActivity(intent);
                            }
                        });
                        AllOrdersFragment.this.mholder.bt_pay_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                final CustomProgressDialog progress = new CustomProgressDialog(AllOrdersFragment.this.getActivity());
                                // A confirmed receipt refetches the whole list. A failure only
                                // closes the progress dialog.
                                HttpRequestManager.create().confirmOrder(AllOrdersFragment.this.getActivity(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        progress.show();
                                    }

                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        progress.dismiss();
                                        Toast.makeText(AllOrdersFragment.this.getActivity(), "确认收货成功！", Toast.LENGTH_SHORT).show();
                                        AllOrdersFragment.this.getUserOrderList(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), "");
                                        AllOrdersFragment.this.myAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                                        super.onFailure(t, errorNo, strMsg);
                                        progress.dismiss();
                                    }
                                });
                            }
                        });
                    } else if (status > 0 && status <= 100) {
                        // Unpaid: the main button asks getNeworder for fresh payment data for this
                        // order, then hands it to a payment wrapper chosen by the order's pay_id.
                        AllOrdersFragment.this.mholder.bt_pay_order.setText("立即付款");
                        AllOrdersFragment.this.mholder.bt_pay_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                System.out.println("*********立即付款按钮*********");
                                final CustomProgressDialog progress2 = new CustomProgressDialog(AllOrdersFragment.this.getActivity());
                                // The reply supplies the pay order number and the total fee used
                                // for payment; order_amount from the list is not used on this
                                // path.
                                HttpRequestManager.create().getNeworder(AllOrdersFragment.this.getActivity(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        progress2.show();
                                    }

                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        progress2.dismiss();
                                        Log.e("再次请求服务器", t);
                                        // Malformed JSON, or a response without data, ends here
                                        // with nothing launched.
                                        try {
                                            // Parsed into the shared chongxinzhifu field, which
                                            // the following lines read back.
                                            AllOrdersFragment.this.chongxinzhifu = new Gson().fromJson(t, Chongxinzhifu.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                        if (AllOrdersFragment.this.chongxinzhifu == null || AllOrdersFragment.this.chongxinzhifu.getData() == null) {
                                            return;
                                        }
                                        Log.e("请求完成", String.valueOf(AllOrdersFragment.this.chongxinzhifu.getData().getPay_order_sn()) + "----" + AllOrdersFragment.this.chongxinzhifu.getData().getTotal_fee());
                                        // pay_id "1" goes to AliPayUtil and "2" to WChatPayUtil.
                                        // Any other value ends the click with nothing launched.
                                        // For example, pay_id "2" with a first product named "Tea"
                                        // starts WChatPayUtil with "Tea" as the order name.
                                        String payId = order_info.pay_id;
                                        String orderName = goodInfo.goods_name;
                                        if ("1".equals(payId)) {
                                            // The Alipay call passes the returned pay order
                                            // number, the list's order number twice, and the fee
                                            // from the reply.
                                            AliPayUtil aliPayUtil = new AliPayUtil(AllOrdersFragment.this.getActivity(), AllOrdersFragment.this.chongxinzhifu.getData().getTotal_fee(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId());
                                            aliPayUtil.pay(AllOrdersFragment.this.chongxinzhifu.getData().getPay_order_sn(), order_info.order_sn, order_info.order_sn, AllOrdersFragment.this.chongxinzhifu.getData().getTotal_fee());
                                        } else if ("2".equals(payId)) {
                                            // WChatPayUtil gets the first product's name, the
                                            // returned pay order number in two argument positions,
                                            // and the returned fee.
                                            WChatPayUtil payUtil = new WChatPayUtil(AllOrdersFragment.this.getActivity(), orderName, AllOrdersFragment.this.chongxinzhifu.getData().getPay_order_sn(), AllOrdersFragment.this.chongxinzhifu.getData().getPay_order_sn(), AllOrdersFragment.this.chongxinzhifu.getData().getTotal_fee());
                                            payUtil.pay();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                                        super.onFailure(t, errorNo, strMsg);
                                        progress2.dismiss();
                                    }
                                });
                            }
                        });
                        // Cancelling an unpaid order is refused when order_amount parses to zero
                        // or less. "0.00" gives 0.0 and shows the can't-cancel tip, while "12.50"
                        // goes on to showdialog2. A non-numeric amount makes parseDouble throw.
                        AllOrdersFragment.this.mholder.bt_give_up_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Double.parseDouble(order_info.order_amount) <= 0.0d) {
                                    Utils.toastShowTips(AllOrdersFragment.this.getActivity(), "该订单不能取消");
                                    return;
                                }
                                System.out.println("********取消订单按钮********");
                                CustomProgressDialog progress = new CustomProgressDialog(AllOrdersFragment.this.getActivity());
                                // The progress dialog is created here but shown only once
                                // showdialog2's request starts.
                                AllOrdersFragment.this.showdialog2(order_info.order_sn, progress);
                            }
                        });
                    } else if (100 < status && status <= 200) {
                        // Awaiting shipment: the main button asks the server to remind the seller,
                        // and the secondary button cancels through showdialog.
                        AllOrdersFragment.this.mholder.status.setText("待卖家发货");
                        AllOrdersFragment.this.mholder.bt_pay_order.setText("提醒发货");
                        AllOrdersFragment.this.mholder.bt_pay_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                final CustomProgressDialog progress = new CustomProgressDialog(AllOrdersFragment.this.getActivity());
                                HttpRequestManager.create().remindSend(AllOrdersFragment.this.getActivity(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        progress.show();
                                    }

                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        progress.dismiss();
                                        // The toast text is the message field of the parsed reply,
                                        // so the server decides the wording.
                                        AllOrdersFragment.this.tixing = new Gson().fromJson(t, Tixingfahuo.class);
                                        Toast.makeText(AllOrdersFragment.this.getActivity(), AllOrdersFragment.this.tixing.message, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                                        super.onFailure(t, errorNo, strMsg);
                                        progress.dismiss();
                                    }
                                });
                            }
                        });
                        AllOrdersFragment.this.mholder.bt_give_up_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same zero-amount guard as in the unpaid branch; an allowed
                                // cancel goes to showdialog and then to payCancle.
                                if (Double.parseDouble(order_info.order_amount) <= 0.0d) {
                                    Utils.toastShowTips(AllOrdersFragment.this.getActivity(), "该订单不能取消");
                                    return;
                                }
                                CustomProgressDialog progress = new CustomProgressDialog(AllOrdersFragment.this.getActivity());
                                AllOrdersFragment.this.showdialog(order_info.order_sn, progress);
                            }
                        });
                    } else if (300 < status && status <= 400) {
                        // Completed (301 to 400): the main button is restyled as a grey delete
                        // action that calls complete_delete_order.
                        AllOrdersFragment.this.mholder.bt_pay_order.setTextColor(Color.parseColor("#999999"));
                        AllOrdersFragment.this.mholder.bt_pay_order.setText("删除订单");
                        AllOrdersFragment.this.mholder.bt_pay_order.setBackgroundResource(R.drawable.myorder_bg_white);
                        AllOrdersFragment.this.mholder.status.setText("交易成功");
                        AllOrdersFragment.this.mholder.bt_pay_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                deletorder(position, order_info);
                            }

                            // Deletes a completed order on the server. The order leaves the local
                            // list only when the request succeeds.
                            private void deletorder(final int position, final UserOrderList.OrderInfo order_info) {
                                final CustomProgressDialog progress = new CustomProgressDialog(AllOrdersFragment.this.getActivity());
                                // complete_delete_order is used only for the 301 to 400 range; the
                                // cancelled and closed statuses call deleteOrder.
                                HttpRequestManager.create().complete_delete_order(AllOrdersFragment.this.getActivity(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        progress.show();
                                    }

                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        progress.dismiss();
                                        // A successful delete drops that order from the local list
                                        // and redraws. No refetch from the server happens here.
                                        AllOrdersFragment.this.mUserOrderList.data.remove(orderItem);
                                        // With five orders, a successful delete leaves four, and
                                        // getCount returns 4 on the redraw.
                                        AllOrderAdapter.this.notifyDataSetChanged();
                                        LogUtils.printf(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "-------删除订单-------" + order_info.order_sn + "-------" + t.toString());
                                    }

                                    @Override
                                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                                        super.onFailure(t, errorNo, strMsg);
                                        progress.dismiss();
                                        LogUtils.printf(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "-------删除订单-------" + order_info.order_sn + "-------" + t.toString());
                                        // A failed delete keeps the order on screen and shows a
                                        // failure toast.
                                        Toast.makeText(AllOrdersFragment.this.getActivity(), "删除订单失败。", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    } else if (status == 401) {
                        // Status 401: same grey delete styling as the completed branch, but the
                        // request goes to deleteOrder, as it does for 403 and 404.
                        AllOrdersFragment.this.mholder.bt_pay_order.setTextColor(Color.parseColor("#999999"));
                        AllOrdersFragment.this.mholder.bt_pay_order.setText("删除订单");
                        AllOrdersFragment.this.mholder.bt_pay_order.setBackgroundResource(R.drawable.myorder_bg_white);
                        AllOrdersFragment.this.mholder.status.setText("订单已取消");
                        AllOrdersFragment.this.mholder.bt_pay_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                final CustomProgressDialog progress = new CustomProgressDialog(AllOrdersFragment.this.getActivity());
                                HttpRequestManager.create().deleteOrder(AllOrdersFragment.this.getActivity(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        progress.show();
                                    }

                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        progress.dismiss();
                                        // remove takes the captured orderItem object rather than
                                        // the position, so the right order is removed even if
                                        // earlier rows were deleted after this row was drawn.
                                        AllOrdersFragment.this.mUserOrderList.data.remove(orderItem);
                                        AllOrderAdapter.this.notifyDataSetChanged();
                                        LogUtils.printf(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "-------删除订单-------" + order_info.order_sn + "-------" + t.toString());
                                    }

                                    @Override
                                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                                        super.onFailure(t, errorNo, strMsg);
                                        progress.dismiss();
                                        LogUtils.printf(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "-------删除订单-------" + order_info.order_sn + "-------" + t.toString());
                                        Toast.makeText(AllOrdersFragment.this.getActivity(), "删除订单失败。", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    } else if (status == 402) {
                        // Status 402: no delete. The separate detail button is hidden, and the
                        // main button is relabelled to open the same order detail screen.
                        AllOrdersFragment.this.mholder.status.setText("待卖家确认");
                        AllOrdersFragment.this.mholder.bt_order_detail.setVisibility(View.GONE);
                        AllOrdersFragment.this.mholder.bt_pay_order.setTextColor(Color.parseColor("#999999"));
                        AllOrdersFragment.this.mholder.bt_pay_order.setText("订单详情");
                        AllOrdersFragment.this.mholder.bt_pay_order.setBackgroundResource(R.drawable.myorder_bg_white);
                        // Opens OrderDetailActivity with the same extras the hidden detail button
                        // would send.
                        AllOrdersFragment.this.mholder.bt_pay_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                System.out.println("*********订单详情按钮********");
                                Intent intent = new Intent(AllOrdersFragment.this.getActivity(), OrderDetailActivity.class);
                                intent.putExtra("order_sn", order_info.order_sn);
                                intent.putExtra("user_id", Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId());
                                AllOrdersFragment.this.startActivity(intent);
                            }
                        });
                    } else if (status == 403) {
                        // Status 403: grey delete action through deleteOrder. A success edits the
                        // list locally and shows no toast.
                        AllOrdersFragment.this.mholder.status.setText("交易关闭");
                        AllOrdersFragment.this.mholder.bt_pay_order.setTextColor(Color.parseColor("#999999"));
                        AllOrdersFragment.this.mholder.bt_pay_order.setText("删除订单");
                        AllOrdersFragment.this.mholder.bt_pay_order.setBackgroundResource(R.drawable.myorder_bg_white);
                        AllOrdersFragment.this.mholder.bt_pay_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                final CustomProgressDialog progress = new CustomProgressDialog(AllOrdersFragment.this.getActivity());
                                HttpRequestManager.create().deleteOrder(AllOrdersFragment.this.getActivity(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        progress.show();
                                    }

                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        progress.dismiss();
                                        AllOrdersFragment.this.mUserOrderList.data.remove(orderItem);
                                        AllOrderAdapter.this.notifyDataSetChanged();
                                        LogUtils.printf(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "-------删除订单-------" + order_info.order_sn + "-------" + t.toString());
                                    }

                                    @Override
                                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                                        super.onFailure(t, errorNo, strMsg);
                                        progress.dismiss();
                                        LogUtils.printf(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "-------删除订单-------" + order_info.order_sn + "-------" + t.toString());
                                        Toast.makeText(AllOrdersFragment.this.getActivity(), "删除订单失败。", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    } else if (status == 404) {
                        // Status 404: like 403, but a successful delete also shows a success
                        // toast.
                        AllOrdersFragment.this.mholder.status.setText("订单取消");
                        AllOrdersFragment.this.mholder.bt_pay_order.setTextColor(Color.parseColor("#999999"));
                        AllOrdersFragment.this.mholder.bt_pay_order.setText("删除订单");
                        AllOrdersFragment.this.mholder.bt_pay_order.setBackgroundResource(R.drawable.myorder_bg_white);
                        AllOrdersFragment.this.mholder.bt_pay_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                final CustomProgressDialog progress = new CustomProgressDialog(AllOrdersFragment.this.getActivity());
                                HttpRequestManager.create().deleteOrder(AllOrdersFragment.this.getActivity(), Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId(), order_info.order_sn, new AjaxCallBack<String>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        progress.show();
                                    }

                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        progress.dismiss();
                                        AllOrdersFragment.this.mUserOrderList.data.remove(orderItem);
                                        AllOrderAdapter.this.notifyDataSetChanged();
                                        Toast.makeText(AllOrdersFragment.this.getActivity(), "删除订单成功。", Toast.LENGTH_SHORT).show();
                                        LogUtils.printf(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "---404----删除订单-------" + order_info.order_sn + "-------" + t.toString());
                                    }

                                    @Override
                                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                                        super.onFailure(t, errorNo, strMsg);
                                        progress.dismiss();
                                        LogUtils.printf(String.valueOf(Utils.getUserInfo(AllOrdersFragment.this.getActivity()).getId()) + "---404----删除订单-------" + order_info.order_sn + "-------" + t.toString());
                                        Toast.makeText(AllOrdersFragment.this.getActivity(), "删除订单失败。", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                    // Total quantity across all products of the order, computed again for each
                    // row. For example, goods_num 2 and 3 give 5, which is shown beside the order
                    // total.
                    int number = 0;
                    for (UserOrderList.UserGood usrgood : mUserGoods) {
                        number += usrgood.goods_num;
                    }
                    // Contact name, order number, date, store, product text and totals are written
                    // into every row. The header and footer visibility set above decides which of
                    // them can be seen.
                    AllOrdersFragment.this.mholder.tv_wangwang.setText(order_info.wangwang);
                    this.myholder.Ordersn.setText("订单号:" + order_info.order_sn);
                    // add_time is formatted through DateUtils with the pattern yyyy-MM-dd.
                    this.myholder.addtime.setText(DateUtils.timeStamp2Date(order_info.add_time, "yyyy-MM-dd"));
                    this.myholder.storename.setText(order_info.store_name);
                    // Name, count and price come from mUserGood, the product for this row; a
                    // product with goods_num 2 shows "x2".
                    this.myholder.mGoodsContentTextView.setText(this.mUserGood.goods_name);
                    this.myholder.mCountTextView.setText("x" + this.mUserGood.goods_num);
                    // The price gets a ¥ prefix and is shown as the server sent it, with no
                    // formatting or rounding.
                    AllOrdersFragment.this.mholder.mPricesTextView.setText("¥" + this.mUserGood.price);
                    // The count is turned into text first, because TextView.setText with a bare
                    // int treats it as a string resource id.
                    TextView textView = AllOrdersFragment.this.mholder.tv_total_goods_num;
                    StringBuilder sb = new StringBuilder();
                    sb.append(number);
                    textView.setText(sb.toString());
                    // The total is order_amount as the server sent it, not a sum of the product
                    // prices.
                    AllOrdersFragment.this.mholder.tv_total_prices.setText("¥" + order_info.order_amount);
                    // The image URL is the list's shared attachment_path followed by this
                    // product's photo path.
                    ImageLoader.getInstance().displayImage(String.valueOf(AllOrdersFragment.this.mUserOrderList.attachment_path) + AllOrdersFragment.this.mUserOrderList.data.get(position).goods.get(i).photo, AllOrdersFragment.this.mholder.mGoodsImageView);
                    // The row is added after all its fields and listeners are set, and rows are
                    // appended in goods order.
                    mLayout.addView(childView);
                    i++;
                }
            }
            // Returned with its rows already rebuilt for this position.
            return view;
        }
    }
}
