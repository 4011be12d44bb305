/*
 * Fills an expandable order-confirmation list in one of two modes: a cart order with one group per
 * store, or a quick-buy order with a single group. The mode comes from TAG. It is null for cart
 * data loaded through resetData(ConfirmOrderFromCartData, ...) and is set by the quick-buy
 * resetData. Each group has one row per goods item plus one extra last row that summarises fees,
 * coupons, the buyer's message and the total. The reset methods swap the data, refresh the list
 * and, except for resetCartFeeData, expand every group. setCoupon only changes the coupon amount
 * shown in the summary rows.
 */
package com.brinofen.app.adapter.sale.filloutorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.coupon.CouponOfUseActivity;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromBuyPromptlyActivity;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromCartActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Store;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromCartData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromQuckBuyData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromTemaiData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderStoreDatas;
import com.brinofen.app.bean.sale.confirmorder.OrderFeeListBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.help.FillOutOrderChildItemView;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 填单的BaseONline Adapter
 */

public class BaseFillOutOrderAdapter extends BaseExpandableListAdapter {

    /**
     * Kept so the reset methods can expand every group after new data arrives.
     */
    private ExpandableListView mListView; //分组列表控件
    private ConfirmOrderFromCartData fromCartData; //确认订单数据源--购物车
    /**
     * Cart mode: one entry per store, each with its own goods, fees and coupons; group positions
     * index into this list.
     */
    private List<ConfirmOrderStoreDatas> storeDatas;
    private ConfirmOrderFromQuckBuyData quckBuyData; //确认订单的数据源--立即购买
    private ConfirmOrderFromTemaiData fromTemaiData; //从特卖来的数据
    /**
     * Quick-buy mode: the goods of the single group, taken from quckBuyData.
     */
    private List<CartGoods> carts;
    /**
     * Prefix joined to each store logo path to form the image address.
     */
    private String mAttachment = null;          //图片分辨路径
    private LayoutInflater mLayoutInflater;
    private double mAllPrice = 0;
    private double mCouponValues = 0;
    /**
     * Null in cart mode; in quick-buy mode it holds the TAG passed to resetData. The methods test
     * it in different ways (equal to the buy-promptly TAG, non-empty, non-null), so they agree
     * only when it is null or that TAG.
     */
    private String TAG =null;
    /**
     * Quick-buy goods count shown verbatim in the summary row; "1" until resetData supplies one.
     */
    private String goodsNum = "1";
    /**
     * Coupon amount already applied; zero means no coupon is shown as applied.
     */
    private double mCouponValue = 0;
    /**
     * Holder of the summary row bound most recently.
     */
    LastChildViewHolder lastview = null;
    private double priceFromQuck;

    /**
     * No data is set here; a resetData call must come before the list can show goods.
     */
    public BaseFillOutOrderAdapter(ExpandableListView listView) {
        this.mListView = listView;
    }




    /**
     * Two child layouts: the goods row and the closing summary row.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }


    @Override
    public int getGroupTypeCount() {
        return 1;
    }


    /**
     * One row per goods item plus one summary row. For example, 3 goods give 4 children: positions
     * 0 to 2 are goods and 3 is the summary. No goods give no children, so no summary row either.
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        // Quick-buy mode reads the single carts list and ignores groupPosition.
        if (TAG == FillOutOrderFromBuyPromptlyActivity.TAG) {
            if (carts == null || carts.size() == 0) {
                return 0;
            }else{
                return carts.size() + 1;
            }

        }else{
            if (storeDatas == null || storeDatas.size() == 0) {
                return 0;
            } else {
                List<CartGoods> carts = storeDatas.get(groupPosition).getCarts();
                if (carts == null || carts.size() == 0) {
                    return 0;
                } else {
                    return carts.size() + 1;
                }
            }
        }



    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Quick-buy always shows one group. Cart mode shows one per store, but still returns 1 when
     * the store list is missing or empty so that a group exists to hold the empty-state view.
     */
    @Override
    public int getGroupCount() {
        if(TAG == FillOutOrderFromBuyPromptlyActivity.TAG){
            return 1;
        }else {
            // This lone group is drawn by getGroupView as the network error view.
            if (storeDatas == null || storeDatas.size() == 0) {
                return 1;
            } else {
                return storeDatas.size();
            }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Creates the inflater lazily from the first parent. It then hands the layout work to the
     * private three-argument getGroupView, or shows the empty view in cart mode when there are no
     * stores.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        if(TAG == FillOutOrderFromBuyPromptlyActivity.TAG) {
            return getGroupView(groupPosition, convertView, parent);
        }else {
            if (storeDatas == null || storeDatas.size() == 0) {
                String errorMsg = "网络好像不太给力，请检查网络连接 ";
                return CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, errorMsg, parent);
            } else {
                return getGroupView(groupPosition, convertView, parent);
            }
        }
    }

    /**
     * Chooses the layout from isLastChild: the last child is always the fee summary, and every
     * other child is a goods row bound by childPosition.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }

            View targetView = null;
            if (isLastChild) {
                targetView = bindLastChildGroupData(groupPosition, convertView, parent);
            } else {
                ChildViewHolder holder = null;
                // The holder is stored under the layout id as tag key. A recycled view from the
                // other layout has no tag under this key and gets inflated fresh, so a summary
                // view is never bound as a goods row.
                if (convertView != null && convertView.getTag(R.layout.adapter_fillout_child_item) != null) {
                    holder = (ChildViewHolder) convertView.getTag(R.layout.adapter_fillout_child_item);
                } else {
                    convertView = mLayoutInflater.inflate(R.layout.adapter_fillout_child_item, parent, false);
                    holder = new ChildViewHolder(convertView);
                    convertView.setTag(R.layout.adapter_fillout_child_item, holder);
                }

                bindChildGroupData(groupPosition, childPosition, holder);
                targetView = convertView;
            }
            return targetView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 设置立即购买的订单数据
     */

    public void resetData(ConfirmOrderFromQuckBuyData data, String servedFrom,String TAG,String goodsNum,double coupon,String mAttachment) {
        // Sets quick-buy mode. It stores the order, mode, count, coupon and image prefix, takes
        // carts from the order, then refreshes and expands the group. servedFrom is not used. data
        // must not be null, because its carts are read at once.
        this.quckBuyData = data;
        this.TAG = TAG;
        this.goodsNum = goodsNum;
        this.mCouponValue = coupon;
        this.mAttachment = mAttachment;
        this.carts = quckBuyData.getConfirmOrderFromQuckBuyDatas().getCarts();
        this.notifyDataSetChanged();
        for (int i = 0; i < this.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
    }
    /**
     * 更新立即购买的订单费用数据
     */
    public void resetQuckFeeData(ConfirmOrderFromQuckBuyData data, String TAG,String goodsNum,double coupon,String mAttachment) {
        // Writes the new details into the quckBuyData that already exists, so the quick-buy
        // resetData must have run first, or quckBuyData is null here. Carts are then read from the
        // new data and the list is refreshed and expanded again.
        this.quckBuyData.setConfirmOrderFromQuckBuyDatas(data.getConfirmOrderFromQuckBuyDatas());
        this.TAG = TAG;
        this.goodsNum = goodsNum;
        this.mCouponValue = coupon;
        this.mAttachment = mAttachment;
        this.carts = data.getConfirmOrderFromQuckBuyDatas().getCarts();
        this.notifyDataSetChanged();
        for (int i = 0; i < this.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
    }

    /**
     * 设置购物车的订单数据
     */

    public void resetData(ConfirmOrderFromCartData data, double coupon, String mAttachment) {
        // Sets cart mode: storeDatas becomes the store list of this order and every store group is
        // expanded. TAG is not reset, so this gives cart mode only while TAG is still null.
        this.fromCartData = data;
        this.mAttachment = mAttachment;
        this.storeDatas = fromCartData.getConfirmOrderFromCartDatas().getGoodStores();
        this.mCouponValue = coupon;
        this.notifyDataSetChanged();
        for (int i = 0; i < this.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
    }
    /**
     * 更新购物车的订单费用数据
     */
    public void resetCartFeeData(ConfirmOrderFromCartData data, double coupon) {
        // Writes the new details into the current fromCartData, so the cart resetData must have
        // run first. Unlike the other reset methods, it leaves groups as they are and does not
        // expand them.
        this.fromCartData.setConfirmOrderFromCartDatas(data.getConfirmOrderFromCartDatas());
        this.mCouponValue = coupon;
        this.storeDatas = data.getConfirmOrderFromCartDatas().getGoodStores();
        this.notifyDataSetChanged();
    }




    /**
     * Binds the store logo and name for one group, reusing a view only if it was tagged with the
     * group layout.
     */
    private View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // Same per-layout tag check as the child rows, so the empty view from
        // CommonEmptyViewHolder is never reused as a group row.
        if (convertView != null && convertView.getTag(R.layout.adapter_fillout_base_group_item) != null) {
            holder = (GroupViewHolder) convertView.getTag(R.layout.adapter_fillout_base_group_item);
        } else {
            convertView = mLayoutInflater.inflate(R.layout.adapter_fillout_base_group_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(R.layout.adapter_fillout_base_group_item, holder);
        }
        // Any non-null TAG means quick-buy, so the single store of quckBuyData is shown whatever
        // groupPosition is.
        if(TAG !=null){
            Store store;
          store = quckBuyData.getConfirmOrderFromQuckBuyDatas().getStore();
            if (store != null) {
             GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + store.getLogo(), holder.mShopLogo);
             holder.mShopName.setText(store.getStoreName());
                    }
        }else{
            // Cart mode: the group position maps straight to a store entry.
            ConfirmOrderStoreDatas mData = storeDatas.get(groupPosition);
            mData.getStore().getStoreId();
            Store store = mData.getStore();

            if (store != null) {
             GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + store.getLogo(), holder.mShopLogo);
             holder.mShopName.setText(store.getStoreName());
            }

            }

        return convertView;
    }

    /**
     * Fills a goods row. Quick-buy indexes carts by childPosition alone. Cart mode indexes the
     * store's carts. Each passes the matching activity TAG to the item view.
     */
    private void bindChildGroupData(int groupPosition, int childPosition, ChildViewHolder holder) {
        // An empty TAG counts as cart mode here, while other methods only check for null.
        if (!TextUtils.isEmpty(TAG)) {
            holder.mChildItemView.resetData(mAttachment,carts.get(childPosition), FillOutOrderFromBuyPromptlyActivity.TAG);
        }else{
            holder.mChildItemView.resetData(mAttachment,storeDatas.get(groupPosition).getCarts().get(childPosition), FillOutOrderFromCartActivity.TAG);
        }
    }

    /**
     * Binds the summary row and records its holder via setLastview before filling it.
     */
    private View bindLastChildGroupData(final int groupPosition, View convertView, final ViewGroup parent) {
        LastChildViewHolder holder = null;
        if (convertView != null && convertView.getTag(R.layout.adapter_fillout_last_child_item) != null) {
            holder = (LastChildViewHolder) convertView.getTag(R.layout.adapter_fillout_last_child_item);
        } else {
            convertView = mLayoutInflater.inflate(R.layout.adapter_fillout_last_child_item, parent, false);
            holder = new LastChildViewHolder(convertView);
            convertView.setTag(R.layout.adapter_fillout_last_child_item, holder);
        }
        setLastview(holder);
        lastChildData(groupPosition, parent, holder);
        return convertView;
    }

    /**
     * Fills the summary row from either the cart store at groupPosition (TAG null) or the
     * quick-buy order. It sets fee amounts, the coupon control and its click action, a two-way
     * bound message field, the goods count and the formatted total.
     */
    private void lastChildData(final int groupPosition, final ViewGroup parent, final LastChildViewHolder holder) {
        if(TAG ==null){
            if(fromCartData.getConfirmOrderFromCartDatas().getGoodStores() !=null){
                List<OrderFeeListBean> feeList = fromCartData.getConfirmOrderFromCartDatas().getGoodStores().get(groupPosition).getFeeList();
                // Clears the three fee fields first. A recycled row would otherwise keep another
                // group's amounts when this fee list lacks a label.
                holder.mOrderSalesP.setText("");
                holder.mOrderTallage.setText("");
                holder.mOrderDistribution.setText("");
                if(feeList !=null && feeList.size()>0) {
                    String label ;
                    String val;
                    int size = feeList.size();
                    // Each label that matches sets one field; if a label occurs twice, the later
                    // entry wins.
                    for (int i = 0; i < size; i++) {
                        label = feeList.get(i).getLabel();
                        val = feeList.get(i).getValue();
                        if (TextUtils.equals(label, "促销优惠")) {
                            // The value goes through Double.parseDouble, so "12.5" shows as
                            // "12.5元" and "10" as "10.0元". A non-numeric value throws
                            // NumberFormatException.
                            holder.mOrderSalesP.setText(Double.parseDouble(val) + "元");
                        }
                        if (TextUtils.equals(label, "税费")) {
                            holder.mOrderTallage.setText(Double.parseDouble(val) + "元");
                        }
                        if (TextUtils.equals(label, "运费")) {
                            holder.mOrderDistribution.setText(Double.parseDouble(val) + "元");
                        }
                    }
                }
            }
            // Requires a non-null coupon list. An empty list shows zero coupons and only toasts a
            // notice when tapped.
            if (storeDatas.get(groupPosition).getCoupon().size() == 0) {
                holder.mOrderFavorable.setText("0张优惠券");
                holder.mOrderFavorable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showLongToast(parent.getContext(), parent.getContext().getString(R.string.coupon_of_no_coupon));
                    }
                });
            } else {
                holder.mOrderFavorable.setText(storeDatas.get(groupPosition).getCoupon().size() + "张优惠券");
                // A non-zero applied amount replaces the coupon count with the amount already
                // used.
                if(mCouponValue == 0){
                holder.mOrderFavorable.setText(storeDatas.get(groupPosition).getCoupon().size() + "张优惠券");
                }else{
                    holder.mOrderFavorable.setText("已抵用￥："+mCouponValue);
                }
                // With two or more stores, tapping only toasts that coupons cannot be used; the
                // coupon picker opens only for a single-store order.
                if(storeDatas.size() >=2){
                    holder.mOrderFavorable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showLongToast(parent.getContext(),parent.getContext().getString(R.string.coupon_of_cant_use));
                        }
                    });
                }else {
                    holder.mOrderFavorable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(parent.getContext(), CouponOfUseActivity.class);
                            Bundle bundle = new Bundle();
                            // Passes this store's data as "coupon" and the cart activity TAG as
                            // "FromQuckBuy"; the entry must be Serializable or this cast fails.
                            bundle.putSerializable("coupon", (Serializable) storeDatas.get(groupPosition));
                            bundle.putString("FromQuckBuy", FillOutOrderFromCartActivity.TAG);
                            intent.putExtras(bundle);
                            parent.getContext().startActivity(intent);
                        }
                    });
                }
            }
            // The row is recycled across groups, so the old watcher is removed first. Otherwise it
            // would keep writing this field's text into the message of the store it was first
            // bound to.
            holder.mOrderLeaveMessage.removeTextChangedListener(holder.mLeaveMessageWatcher);
            holder.mOrderLeaveMessage.addTextChangedListener(holder.mLeaveMessageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    storeDatas.get(groupPosition).setLeaveMessage(s.toString());
                }
            });

            // The text is set after the new watcher is attached, so the store gets its own message
            // written back unchanged. getLeaveMessage must not be null, because its length sets
            // the cursor at the end.
            holder.mOrderLeaveMessage.setText(storeDatas.get(groupPosition).getLeaveMessage());
            holder.mOrderLeaveMessage.setSelection(storeDatas.get(groupPosition).getLeaveMessage().length());
            holder.mOrderGoodsNum.setText(parent.getContext().getString(R.string.all_togetder) + storeDatas.get(groupPosition).getCarts().size() + parent.getContext().getString(R.string.all_googs));
            // The store's goods total is parsed and shown with two decimals, so "99.5" becomes
            // "99.50". The goods count shown above is the number of cart entries, not units.
            mAllPrice = Double.parseDouble(fromCartData.getConfirmOrderFromCartDatas().getGoodStores().get(groupPosition).getGoods_total());
            holder.mOrderDisbursements.setText(parent.getContext().getString(R.string.cargo_quick_total_price_tip) + String.format("%.2f", mAllPrice));
        }else{
            // Quick-buy branch: same steps as cart mode, but all data comes from the single
            // quick-buy order.
            List<OrderFeeListBean> list = quckBuyData.getConfirmOrderFromQuckBuyDatas().getFeeList();
            holder.mOrderSalesP.setText("");
            holder.mOrderTallage.setText("");
            holder.mOrderDistribution.setText("");
            if(list !=null && list.size()>0) {
                String label ;
                String val;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    label = list.get(i).getLabel();
                    val = list.get(i).getValue();
                    if (TextUtils.equals(label, "促销优惠")) {
                        holder.mOrderSalesP.setText(Double.parseDouble(val) + "元");
                    }
                    if (TextUtils.equals(label, "税费")) {
                        holder.mOrderTallage.setText(Double.parseDouble(val) + "元");
                    }
                    if (TextUtils.equals(label, "运费")) {
                        holder.mOrderDistribution.setText(Double.parseDouble(val) + "元");
                    }
                }
            }
            // A null coupon list leaves the coupon text and click action as they were on the
            // recycled row.
            if(quckBuyData.getConfirmOrderFromQuckBuyDatas().getCoupon() !=null) {
                if (quckBuyData.getConfirmOrderFromQuckBuyDatas().getCoupon().size() == 0) {
                    holder.mOrderFavorable.setText("0张优惠券");
                    holder.mOrderFavorable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showLongToast(parent.getContext(), parent.getContext().getString(R.string.coupon_of_no_coupon));
                        }
                    });
                } else {
                    if(mCouponValue == 0){
                        holder.mOrderFavorable.setText(quckBuyData.getConfirmOrderFromQuckBuyDatas().getCoupon().size() + "张优惠券");
                    }else{
                        holder.mOrderFavorable.setText("已抵用￥："+mCouponValue);
                    }
                    // Two or more cart entries block coupon use with a toast, as two stores do in
                    // cart mode.
                    if(carts.size()>=2){
                    showTipsForCoupon(parent, holder);
                    }else{
                        holder.mOrderFavorable.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(parent.getContext(), CouponOfUseActivity.class);
                                Bundle bundle = new Bundle();
                                // Sends the current TAG and the whole quick-buy order to the
                                // coupon picker.
                                bundle.putString("FromQuckBuy", TAG);
                                bundle.putSerializable("coupon", quckBuyData);
                                intent.putExtras(bundle);
                                parent.getContext().startActivity(intent);
                            }
                        });

                    }
                }
            }
            // Same watcher swap as cart mode, but the message is stored on the quick-buy store.
            holder.mOrderLeaveMessage.removeTextChangedListener(holder.mLeaveMessageWatcher);
            holder.mOrderLeaveMessage.addTextChangedListener(holder.mLeaveMessageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    quckBuyData.getConfirmOrderFromQuckBuyDatas().getStore().setLeaveMessage(s.toString());
                }
            });

            // Needs a store with a non-null message, for the same reason as the cart branch.
            holder.mOrderLeaveMessage.setText(quckBuyData.getConfirmOrderFromQuckBuyDatas().getStore().getLeaveMessage());
            holder.mOrderLeaveMessage.setSelection(quckBuyData.getConfirmOrderFromQuckBuyDatas().getStore().getLeaveMessage().length());
            // The count is the goodsNum string from the reset call, not the size of carts.
            holder.mOrderGoodsNum.setText(parent.getContext().getString(R.string.all_togetder) + goodsNum + parent.getContext().getString(R.string.all_googs));
             // Parsed fresh on each bind and formatted to two decimals like the cart total.
             priceFromQuck = Double.parseDouble(quckBuyData.getConfirmOrderFromQuckBuyDatas().getGoods_total());
            holder.mOrderDisbursements.setText(parent.getContext().getString(R.string.cargo_quick_total_price_tip) + String.format("%.2f", priceFromQuck));
        }
    }




    /**
     * Holds the logo and name views for a store group row.
     */
    private static class GroupViewHolder {
        private ImageView mShopLogo;     //店铺log
        private TextView mShopName;      //店铺名称

        public GroupViewHolder(View view) {
            mShopLogo = (ImageView) view.findViewById(R.id.fillout_base_group_shop_name);
            mShopName = (TextView) view.findViewById(R.id.fillout_base_shop);
        }
    }

    /**
     * Wraps the custom view that draws one goods item.
     */
    private static class ChildViewHolder {
        private FillOutOrderChildItemView mChildItemView;     //订单商品内容

        public ChildViewHolder(View view) {
            mChildItemView = (FillOutOrderChildItemView) view.findViewById(R.id.ChildItemView);
        }
    }

    /**
     * Holds the summary row's views, plus the watcher currently attached to its message field.
     */
    private static class LastChildViewHolder {

        private TextView mOrderSalesP;     //促销
        private TextView mOrderTallage;     //税费
        private TextView mOrderDistribution;     //配送费用
        private TextView mOrderFavorable;     //优惠券
        private EditText mOrderLeaveMessage;     //留言
        private TextView mOrderGoodsNum;     //商品数量
        private TextView mOrderDisbursements;     //订单合计支出
        /**
         * Kept so the next bind can detach it; it stays null until the first bind.
         */
        private TextWatcher mLeaveMessageWatcher;


        public LastChildViewHolder(View view) {
            mOrderDistribution = (TextView) view.findViewById(R.id.fillout_distribution);
            mOrderTallage = (TextView) view.findViewById(R.id.order_tallage);
            mOrderFavorable = (TextView) view.findViewById(R.id.order_favorable);
            mOrderDisbursements = (TextView) view.findViewById(R.id.fillout_disbursements);
            mOrderGoodsNum = (TextView) view.findViewById(R.id.fill_ordergoods_num);
            mOrderLeaveMessage = (EditText) view.findViewById(R.id.fillout_leave_message);
            mOrderSalesP = (TextView) view.findViewById(R.id.order_cexiao_coupon);
        }

    }


    /**
     * 当有优惠卷时提示语
     */
    private void showTipsForCoupon(final ViewGroup parent, final LastChildViewHolder holder) {
        // Replaces any earlier click action with a toast saying the coupon cannot be used.
        holder.mOrderFavorable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLongToast(parent.getContext(), parent.getContext().getString(R.string.coupon_of_cant_use));
            }
        });
            }

    /**
     * Stores the applied coupon amount, logs it and refreshes, so every bound summary row shows it
     * on the next bind.
     */
    public void setCoupon(double coupon){
        this.mCouponValue = coupon;
        Logger.e("mCouponValue"+mCouponValue);
        notifyDataSetChanged();
    }
    /**
     * Called on each summary bind, so it holds the last summary row drawn.
     */
    private void setLastview(LastChildViewHolder lastview) {
        this.lastview = lastview;
    }
}
