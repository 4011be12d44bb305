/*
 * Turns a list of order records into an expandable list. Each order becomes a group header showing
 * the shop, time, order number and status, followed by one row per purchased item and a final row
 * with the total price and up to four action buttons. When the list is null or empty, a single
 * group shows the empty-order tip and has no children. The button labels, visibility and click
 * codes come from numeric order-status ranges and from the tag given at construction. Clicks are
 * forwarded as an action code, positions and the order record to the callback set through
 * setOnActionCallback. resetDatas supplies both the records and the path prefix used for every
 * image URL.
 */
package com.brinofen.app.adapter.profile.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.order.ProfileOrderDetailActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.bean.cargo.order.OrderInfo;
import com.brinofen.app.bean.cargo.order.OrderListDataInfo;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProfileOrderBaseAdapter extends BaseExpandableListAdapter {

    /**
     * Used to start the order-detail activity from the group-purchase "order details" button.
     */
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty list so that, before resetDatas is called, the adapter already shows the
     * empty placeholder group instead of failing.
     */
    private List<OrderListDataInfo> orderDataInfos = new ArrayList<OrderListDataInfo>();
    /**
     * Read at click time rather than bind time, so listeners created before setOnActionCallback
     * still reach the callback once it is set.
     */
    private IonOrderActionCallback mActionCallback;
    /**
     * Prefix joined to the relative photo and store-logo paths to form the URLs passed to Glide.
     */
    private String mAttachmentPath;
    /**
     * Held so every bind can collapse and re-expand its group, which keeps all orders open.
     */
    private ExpandableListView mListView;
    /**
     * Compared with "UNSEND" to pick the button layout for unsent-order lists, and posted as the
     * EventBus event by the invite button.
     */
    private String Tag = null;

    public ProfileOrderBaseAdapter(ExpandableListView view, String tag, Context context) {
        mListView = view;
        this.Tag = tag;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // An empty or null list still reports one group, which getGroupView turns into the
        // empty-tip view.
        return (this.orderDataInfos == null || this.orderDataInfos.size() == 0) ? 1 : this.orderDataInfos.size();
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The placeholder group has no children, so it cannot be expanded into goods rows.
        if (this.orderDataInfos == null || this.orderDataInfos.size() == 0) {
            return 0;
        }
        OrderListDataInfo info = orderDataInfos.get(groupPosition);
        if (info == null) {
            return 0;
        } else if (info.getGoodsInfos() == null) {
            return 0;
        } else {
            // one extra child at the end holds the total price and the action buttons
            return info.getGoodsInfos().size() + 1;
        }
    }

    /**
     * Returns no data objects and fixed ids. Listeners get their order record from
     * ActionClickListener instead of through these lookups.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The inflater is created lazily from the parent's context, because the constructor may be
        // given a different context.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        if (this.orderDataInfos == null || this.orderDataInfos.size() == 0) {
            String emptyTips = parent.getContext().getString(R.string.common_empty_order_tip);
            convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, emptyTips, parent);
        } else {
            GroupViewHolder groupViewHolder = null;
            // Holders are stored under the layout id as the tag key. A recycled empty-tip view
            // carries no such tag, so it is never reused as an order header, and the reverse also
            // holds.
            if(convertView != null && convertView.getTag(R.layout.activity_profile_order_base_group_layout) != null){
                groupViewHolder = (GroupViewHolder) convertView.getTag(R.layout.activity_profile_order_base_group_layout);
            } else {
                convertView = mLayoutInflater.inflate(R.layout.activity_profile_order_base_group_layout, parent, false);
                groupViewHolder = new GroupViewHolder(convertView);
                convertView.setTag(R.layout.activity_profile_order_base_group_layout, groupViewHolder);
            }
            bindGroupDatas(groupPosition, groupViewHolder, parent);
        }

        // Collapsing and then expanding the group on every bind keeps each order permanently
        // expanded, so its goods and action row always show without a tap.
        mListView.collapseGroup(groupPosition);
        mListView.expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The last child of each group is the extra row added in getChildrenCount. For an order
        // with 2 goods, children 0 and 1 are goods rows and child 2 is the total/actions row.
        if (isLastChild) {

            LastChildViewHolder lastHolder = null;
            // Each row type checks for its own layout-keyed tag. A recycled view of the other row
            // type is therefore inflated afresh instead of being cast to the wrong holder.
            if(convertView != null && convertView.getTag(R.layout.activity_profile_order_base_last_child_layout) != null){
                lastHolder = (LastChildViewHolder) convertView.getTag(R.layout.activity_profile_order_base_last_child_layout);
            } else {
                if (mLayoutInflater == null) {
                    mLayoutInflater = LayoutInflater.from(parent.getContext());
                }
                convertView = mLayoutInflater.inflate(R.layout.activity_profile_order_base_last_child_layout, parent, false);
                lastHolder = new LastChildViewHolder(convertView);
                convertView.setTag(R.layout.activity_profile_order_base_last_child_layout, lastHolder);
            }
            bindLastChildDatas(groupPosition, childPosition, lastHolder);
        } else {
            ChildViewHolder holder = null;
            if(convertView != null && convertView.getTag(R.layout.activity_profile_order_base_child_layout) != null){
                holder = (ChildViewHolder) convertView.getTag(R.layout.activity_profile_order_base_child_layout);
            } else {
                if (mLayoutInflater == null) {
                    mLayoutInflater = LayoutInflater.from(parent.getContext());
                }
                convertView = mLayoutInflater.inflate(R.layout.activity_profile_order_base_child_layout, parent, false);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(R.layout.activity_profile_order_base_child_layout, holder);

            }
            bindChindDatas(groupPosition, childPosition, parent, holder);
        }

        mListView.collapseGroup(groupPosition);
        mListView.expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnActionCallback(IonOrderActionCallback callback) {
        mActionCallback = callback;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Passing null or an empty list switches
     * the view to the empty placeholder.
     */
    public void resetDatas(List<OrderListDataInfo> datas, String attachmentPath) {
        this.orderDataInfos = datas;
        this.mAttachmentPath = attachmentPath;
        notifyDataSetChanged();
    }

    /**
     * childPosition indexes the goods list directly. This is valid because the final child
     * position, one past the goods, is always routed to bindLastChildDatas.
     */
    private void bindChindDatas(int groupPosition, int childPosition, ViewGroup parent, ChildViewHolder holder) {
        OrderListDataInfo info = this.orderDataInfos.get(groupPosition);
        if (info == null) {
            return;
        }
        List<OrderGoodsInfo> goodsInfos = info.getGoodsInfos();
        if (goodsInfos == null) {
            return;
        }

        OrderGoodsInfo childInfo = goodsInfos.get(childPosition);
        if (childInfo == null) {
            return;
        }

        String photoUrl = mAttachmentPath + childInfo.getPhoto();
        // Price and quantity are shown with fixed prefixes. For example, price "12.50" with
        // quantity 3 displays "￥12.50" and "x3".
        holder.mGoodsPrice.setText("￥" + childInfo.getPrice());
        holder.mGoodsName.setText(childInfo.getGoodsName());
        holder.mGoodsNum.setText("x" + childInfo.getGoodsNum());
        holder.mGoodsClassify.setText(childInfo.getAttrString());

        GlideImageLoader.loadImageWithString(ZinTaoApplication.getInstance().getAppContext(), photoUrl, holder.mGoodsThumbnail);
    }

    /**
     * Fills the order header. A null record or null order info leaves the recycled view unchanged.
     */
    private void bindGroupDatas(int groupPosition, GroupViewHolder holder, ViewGroup parent) {
        OrderListDataInfo info = this.orderDataInfos.get(groupPosition);
        if (info == null) {
            return;
        }
        final OrderInfo orderInfo = info.getOrderInfo();
        if (orderInfo == null) {
            return;
        }

        GlideImageLoader.loadImageWithString(parent.getContext(), mAttachmentPath + orderInfo.getStoreLogo(), holder.mShopImage);

        // Listeners are replaced on every bind so that a recycled header reports the group
        // position it now shows.
        registerGroupListener(holder, groupPosition, info);

        holder.mTime.setText(orderInfo.getAddTimeTip());
        holder.mOrderSn.setText(orderInfo.getOrderSnTip());
        holder.mWangwang.setText(orderInfo.getWangwang());
        holder.mShopName.setText(orderInfo.getStoreName());

        holder.mOrderStatus.setText(orderInfo.getOrder_status_desc());
    }

    /**
     * Sets the last row's buttons and status text from status ranges: 1–100 awaiting payment,
     * 101–200 awaiting shipment, 201–300 awaiting receipt, 301–400 completed, and 401–500 closed
     * variants. A status outside 1–500 changes no button, so the row keeps the state it last had.
     * Runs after registerActionListener, so the group-purchase listeners below replace the ones
     * set there.
     */
    private void displayOrderDiffStatus(LastChildViewHolder holder, final OrderInfo orderInfo) {
        int orderStatus = orderInfo.getOrderStatus();
        if(orderStatus > 0 && orderStatus <= 100){
            //等待付款
            holder.mActionFour.setVisibility(View.INVISIBLE);
            // Selected state marks button three as the highlighted action. Completed and closed
            // orders clear it.
            holder.mActionThree.setSelected(true);
            holder.mActionTwo.setVisibility(View.VISIBLE);
            holder.mActionThree.setVisibility(View.VISIBLE);
            holder.mActionThree.setText(R.string.order_list_now_pay_tip);
            holder.mActionTwo.setText(R.string.order_list_cancel_order_tip);
            holder.mOrderStatus.setText(R.string.order_list_status_no_pay_tip);
        }else if(orderStatus > 100 && orderStatus <= 200){
            //等待卖家发货
            holder.mActionFour.setVisibility(View.INVISIBLE);
            holder.mActionThree.setSelected(true);
            // Both branches set the same label. Only the non-UNSEND branch hides button one here,
            // while registerActionListener hides it for UNSEND lists.
            if(this.Tag.equals("UNSEND")){
                holder.mActionTwo.setText(R.string.order_list_detail_tip);
            }else{
                holder.mActionOne.setVisibility(View.INVISIBLE);
                holder.mActionTwo.setText(R.string.order_list_detail_tip);
            }
            holder.mActionTwo.setVisibility(View.VISIBLE);
            holder.mActionThree.setVisibility(View.VISIBLE);
            holder.mActionThree.setText(R.string.order_list_notice_send_tip);
            holder.mOrderStatus.setText(R.string.order_list_status_no_send_tip);
        } else if(orderStatus > 200 && orderStatus <= 300){
            //等待买家收货
            holder.mActionFour.setVisibility(View.INVISIBLE);
            holder.mActionThree.setSelected(true);
            holder.mActionTwo.setVisibility(View.VISIBLE);
            holder.mActionThree.setVisibility(View.VISIBLE);
            holder.mActionTwo.setText(R.string.order_list_look_logistics_tip);
            holder.mOrderStatus.setText(R.string.order_list_status_yet_send_tip);
            holder.mActionThree.setText(R.string.order_list_confirm_received_tip);
        } else if(orderStatus > 300 && orderStatus <= 400){
            //交易成功
            holder.mActionFour.setVisibility(View.INVISIBLE);
            holder.mActionThree.setSelected(false);
            holder.mActionTwo.setVisibility(View.VISIBLE);
            holder.mActionThree.setVisibility(View.VISIBLE);
            holder.mActionTwo.setText(R.string.order_list_delete_order_tip);
            holder.mActionThree.setText(R.string.order_list_look_logistics_tip);
            holder.mOrderStatus.setText(R.string.order_list_status_success_tip);

            // For a completed order, the fourth button appears only when the appraisal flag is
            // exactly "1". Otherwise it stays invisible from the line above.
            if (TextUtils.equals(orderInfo.getAllow_appraise(), "1")){
                holder.mActionFour.setVisibility(View.VISIBLE);
                holder.mActionFour.setText("待评价");
            }
        }
        // Uses a separate if, not else-if, but its range starts above 400, so it never overlaps
        // the branches above.
        if(orderStatus >= 401 && orderStatus <= 500){
            holder.mActionFour.setVisibility(View.INVISIBLE);
            if(orderStatus == 402){
                //待付款，没有任何操作
                holder.mActionTwo.setVisibility(View.GONE);
                holder.mActionThree.setVisibility(View.GONE);
                holder.mOrderStatus.setText(R.string.order_list_status_wait_unpay_tip);
            }else if(orderStatus == 403){
                //已关闭，操作为删除
                holder.mActionThree.setSelected(false);
                holder.mActionTwo.setVisibility(View.GONE);
                holder.mActionThree.setVisibility(View.VISIBLE);

                holder.mActionThree.setText(R.string.order_list_delete_order_tip);
                holder.mOrderStatus.setText(R.string.order_list_status_yet_close_tip);
            }else{
                //交易关闭，操作为删除
                holder.mActionThree.setSelected(false);
                holder.mActionTwo.setVisibility(View.GONE);
                holder.mActionThree.setVisibility(View.VISIBLE);

                holder.mActionThree.setText(R.string.order_list_delete_order_tip);
                holder.mOrderStatus.setText(R.string.order_list_status_deal_yet_close_tip);
            }
        }

        // For a group-purchase order with status "1", the second and third buttons are forced
        // visible and relabeled whatever the order status. Their listeners override the action
        // codes registered earlier.
        final OrderInfo.Fight fight = orderInfo.getFight();
        if (fight != null && fight.getStatus()!=null) {
            Logger.e("asd"+fight.getStatus().toString());
            if (fight.getStatus().equals("1")) {
                holder.mActionTwo.setVisibility(View.VISIBLE);
                holder.mActionThree.setVisibility(View.VISIBLE);
                holder.mActionTwo.setText("订单详情");
                holder.mActionThree.setText("邀请好友");

                holder.mActionTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ProfileOrderDetailActivity.class);
                        intent.putExtra("order_detail_order_sn", orderInfo.getOrderSn());
                        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing detail
                        // activity in the task and brings that one to the front.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                });

                holder.mActionThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getDefault() returns the shared default bus, so the tag string is posted
                        // there and not on the freshly created instance.
                        EventBus eventBus = new EventBus();
                        eventBus.getDefault().post(Tag);
                    }
                });
            }
        }
    }

    private void bindLastChildDatas(int groupPosition, int childPosition, LastChildViewHolder holder) {
        OrderListDataInfo info = this.orderDataInfos.get(groupPosition);
        if (info == null) {
            return;
        }

        // Listeners must be registered before displayOrderDiffStatus, because that method may
        // replace the second and third listeners for group-purchase orders.
        registerActionListener(holder, groupPosition, childPosition, info);
        // The total is written even when order info is null. In that case the buttons keep their
        // recycled state.
        holder.mTotalPrice.setText(info.getOrderTotalPrice());


        final OrderInfo orderInfo = info.getOrderInfo();
        if (orderInfo != null) {

            displayOrderDiffStatus(holder,orderInfo);
        }
    }

    /**
     * Maps buttons to action codes: button one sends 1 and button three sends 3. Button two sends
     * 1 in UNSEND lists or for status 101–200, and 2 otherwise. Button four sends 10 for 201–300
     * and 9 for 301–400.
     */
    private void registerActionListener(LastChildViewHolder holder, int groupPosition, int childPosition, OrderListDataInfo info) {

        holder.mActionOne.setOnClickListener(new ActionClickListener(1, groupPosition, childPosition, info));
        holder.mActionThree.setOnClickListener(new ActionClickListener(3, groupPosition, childPosition, info));

        if(this.Tag.equals("UNSEND")){
            holder.mActionOne.setVisibility(View.INVISIBLE);
            holder.mActionTwo.setOnClickListener(new ActionClickListener(1, groupPosition, childPosition, info));
        } else{
            // A missing order info counts as status 0, which makes button one visible and gives
            // button two code 2.
            int orderStatus = info.getOrderInfo() == null ? 0 : info.getOrderInfo().getOrderStatus();
            if(orderStatus > 100 && orderStatus <= 200){
                //待发货
                holder.mActionOne.setVisibility(View.INVISIBLE);
                holder.mActionTwo.setOnClickListener(new ActionClickListener(1, groupPosition, childPosition, info));
            }else{
                holder.mActionOne.setVisibility(View.VISIBLE);
                holder.mActionTwo.setOnClickListener(new ActionClickListener(2, groupPosition, childPosition, info));
            }

            if(orderStatus > 200 && orderStatus <= 300){
                //待收货
                holder.mActionFour.setOnClickListener(new ActionClickListener(10, groupPosition, childPosition, info));
            }
            if(orderStatus > 300 && orderStatus <= 400){
                //交易成功
                holder.mActionFour.setOnClickListener(new ActionClickListener(9, groupPosition, childPosition, info));
            }
        }
    }

    private void registerGroupListener(GroupViewHolder holder, int groupPosition, OrderListDataInfo info) {

        // Header clicks send code 5 for the status text and 6 for the shop name. The group
        // position is passed in the child slot too, since a header has no child.
        holder.mOrderStatus.setOnClickListener(new ActionClickListener(5, groupPosition, groupPosition, info));
        holder.mShopName.setOnClickListener(new ActionClickListener(6, groupPosition, groupPosition, info));
    }

    /**
     * Captures the action code, positions and record at bind time, so a click reports the order
     * the row showed when it was last bound.
     */
    private class ActionClickListener implements View.OnClickListener {
        private int action;
        private int groupPosition;
        private int childPosition;
        private OrderListDataInfo dataInfo;

        public ActionClickListener(int action, int groupPosition, int childPosition, OrderListDataInfo dataInfo) {
            this.action = action;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.dataInfo = dataInfo;
        }

        @Override
        public void onClick(View v) {
            // Clicks before a callback is set are dropped without effect.
            if (mActionCallback != null) {
                mActionCallback.onOrderAction(action, groupPosition, childPosition, dataInfo);
            }
        }
    }

    /**
     * The receiver tells button actions apart only by the integer code chosen in
     * registerActionListener, registerGroupListener and displayOrderDiffStatus.
     */
    public interface IonOrderActionCallback {
        public void onOrderAction(int action, int groupPosition, int childPosition, OrderListDataInfo dataInfo);
    }

    private static class LastChildViewHolder {
        private Button mActionOne;
        private Button mActionTwo;
        private Button mActionThree;
        private Button mActionFour;
        private TextView mTotalPrice;
        private TextView mOrderStatus;

        public LastChildViewHolder(View itemView) {
            mActionOne = (Button) itemView.findViewById(R.id.activity_profile_order_last_child_action_one);
            mActionTwo = (Button) itemView.findViewById(R.id.activity_profile_order_last_child_action_two);
            mActionThree = (Button) itemView.findViewById(R.id.activity_profile_order_last_child_action_three);
            mActionFour = (Button) itemView.findViewById(R.id.activity_profile_order_last_child_action_four);
            mTotalPrice = (TextView) itemView.findViewById(R.id.activity_profile_order_last_child_total_price);
            mOrderStatus = (TextView) itemView.findViewById(R.id.activity_profile_order_last_child_order_status);
            // The fourth button starts hidden with GONE. displayOrderDiffStatus later switches it
            // between INVISIBLE and VISIBLE, so it keeps its space once a status is shown.
            mActionFour.setVisibility(View.GONE);
        }
    }

    private static class ChildViewHolder {
        private TextView mGoodsNum;
        private TextView mGoodsPrice;
        private TextView mGoodsName;
        private TextView mGoodsClassify;
        private ImageView mBondedFlag;
        private ImageView mGoodsThumbnail;

        public ChildViewHolder(View itemView) {
            mGoodsNum = (TextView) itemView.findViewById(R.id.activity_profile_order_base_child_num);
            mGoodsPrice = (TextView) itemView.findViewById(R.id.activity_profile_order_base_child_price);
            mGoodsName = (TextView) itemView.findViewById(R.id.activity_profile_order_base_child_goods_name);
            mGoodsClassify = (TextView) itemView.findViewById(R.id.activity_profile_order_base_child_goods_classify);
            mBondedFlag = (ImageView) itemView.findViewById(R.id.activity_profile_order_base_child_bonded_flag);
            mGoodsThumbnail = (ImageView) itemView.findViewById(R.id.activity_profile_order_base_child_thumbnail);
        }
    }

    private static class GroupViewHolder {
        private TextView mTime;
        private TextView mOrderSn;
        private TextView mShopName;
        private TextView mWangwang;
        private TextView mOrderStatus;
        private ImageView mShopImage;

        public GroupViewHolder(View itemView) {
            mTime = (TextView) itemView.findViewById(R.id.activity_profile_order_base_group_time);
            mOrderSn = (TextView) itemView.findViewById(R.id.activity_profile_order_base_group_order_sn);
            mShopName = (TextView) itemView.findViewById(R.id.activity_profile_order_base_group_shop_name);
            mWangwang = (TextView) itemView.findViewById(R.id.activity_profile_order_base_group_wangwang);
            // Looks up the last-child status id inside the group layout, so the header's status
            // text and its click code 5 depend on that id being present there.
            mOrderStatus = (TextView) itemView.findViewById(R.id.activity_profile_order_last_child_order_status);
            mShopImage = (ImageView) itemView.findViewById(R.id.activity_profile_order_base_group_shop_image);
        }
    }
}
