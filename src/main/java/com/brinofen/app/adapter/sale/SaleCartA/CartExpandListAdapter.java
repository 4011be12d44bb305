/*
 * Backs an expandable shopping cart list: each group is one cart entry with an optional promotion
 * banner, and each child is one SKU row with price, stock hints, a quantity control and a check
 * toggle. setData swaps in the data and expands every group. User actions never edit the list
 * structure here; they set fields on the SKU bean and post it on EventBus, with tag values delete
 * or GoodsNum marking removal and quantity changes. A packed position tag, group times 1000 plus
 * child, lets the quantity callbacks ignore events from a view that has since been rebound to
 * another row.
 */
package com.brinofen.app.adapter.sale.SaleCartA;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.cart.SaleCartBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.listview.CartExpandableListView;
import com.brinofen.app.widget.logic.sale.shoppingcartnew.GoodNumView;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class CartExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * Captured in getGroupView and used only for toasts in updateGoodsNum, so it stays null until
     * the first group view is built.
     */
    private Context context;
    private List<SaleCartBean.DataBean.CartsBean.ItemsBean> items;
    private List<SaleCartBean.DataBean.CartsBean.ItemsBean.SkusBean> skus;
    /**
     * Prefix joined in front of each SKU photo path when loading thumbnails.
     */
    private String mAttachment;
    private LayoutInflater mLayoutInflater;

    @Override
    public int getGroupCount() {
        // Null and empty both give 0 groups, so unlike the review lists no placeholder row is
        // shown.
        return (null == items || items.size() == 0) ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null entry counts as having no children; otherwise the count is the size of that
        // entry's SKU list.
        return items.get(groupPosition) == null ? 0 : items.get(groupPosition).getSkus().size();
    }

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
        // Refreshed on every group bind so the toast context follows the current parent.
        context = parent.getContext();
        if (null == mLayoutInflater) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        GroupViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_cart_group_view, null, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        SaleCartBean.DataBean.CartsBean.ItemsBean bean = items.get(groupPosition);
        if (bean != null) {
            // A missing act id means no promotion, so the banner stays hidden.
            if (TextUtils.isEmpty(bean.getAct_id()) || bean.getAct_id().equals("")) {
                holder.mLinearLayout.setVisibility(View.GONE);
            } else {
                // The banner stays hidden unless act type is 2 or 3; those two differ only in the
                // selected state of the type icon, while any other type keeps it hidden even
                // though the tip text is set.
                holder.mLinearLayout.setVisibility(View.GONE);
                holder.mCouponTips.setText(bean.getAct_tips());
                if (TextUtils.equals(bean.getAct_type(), "2")) {
                    holder.mLinearLayout.setVisibility(View.VISIBLE);
                    holder.mCouponType.setSelected(false);
                } else if (TextUtils.equals(bean.getAct_type(), "3")) {
                    holder.mLinearLayout.setVisibility(View.VISIBLE);
                    holder.mCouponType.setSelected(true);
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        if (null == mLayoutInflater) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        final ChildViewHolder childGoodViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.activity_shopping_cart_child_layout, null, false);
            childGoodViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childGoodViewHolder);
        } else {
            childGoodViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Read from the group entry on every bind rather than from the field of the same name.
        List<SaleCartBean.DataBean.CartsBean.ItemsBean.SkusBean> skus = items.get(groupPosition).getSkus();
        if (skus != null) {
            final SaleCartBean.DataBean.CartsBean.ItemsBean.SkusBean skusBean = skus.get(childPosition);
            if (skusBean != null) {
                // A long press tags the bean delete and posts it; returning true consumes the
                // press so the click listener below does not also fire.
                childGoodViewHolder.mItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        skusBean.setTag("delete");
                        EventBus.getDefault().post(skusBean);
                        return true;
                    }
                });

                childGoodViewHolder.mGoodsName.setText(skusBean.getGoods_name());
                childGoodViewHolder.mGoodsSku.setText(skusBean.getAttr_string());
                childGoodViewHolder.mGoodsPrice.setText("¥" + skusBean.getPrice());
                GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + skusBean.getPhoto(), childGoodViewHolder.mGoodsLogo);
                // Opens the goods detail for this SKU; FLAG_ACTIVITY_CLEAR_TOP brings back an
                // existing detail screen instead of stacking another.
                childGoodViewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(parent.getContext(), CargoGoodsDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("goodId", skusBean.getGoods_id());
                        parent.getContext().startActivity(intent);
                    }
                });

                // Stock and quantity arrive as strings, and Integer.parseInt throws
                // NumberFormatException on text that is not a whole number.
                int surplusStock = Integer.parseInt(skusBean.getSurplus_stock());
                if (TextUtils.equals(skusBean.getStatusX(), String.valueOf(0))) { // status 0: goods no longer valid
                    childGoodViewHolder.mOutOfStock.setVisibility(View.GONE);
                    childGoodViewHolder.mOutOfDate.setVisibility(View.VISIBLE);
                } else {
                    childGoodViewHolder.mOutOfDate.setVisibility(View.GONE);
                    if (surplusStock != 0) {
                        childGoodViewHolder.mOutOfStock.setVisibility(View.GONE);
                    }
                }
                registerChildCheckListner(groupPosition, childPosition, childGoodViewHolder, skusBean);
                // Fewer than 5 left shows a hint built from the string resource with the count,
                // for example 3 inserts 3; 5 or more hides it with INVISIBLE, which still keeps
                // its space in the layout.
                if (surplusStock < 5) {
                    childGoodViewHolder.mGoodsStock.setVisibility(View.VISIBLE);
                    childGoodViewHolder.mGoodsStock.setText(Html.fromHtml(parent.getContext().getResources().getString(R.string.shopping_cart_stock_tip, surplusStock)));
                } else {
                    childGoodViewHolder.mGoodsStock.setVisibility(View.INVISIBLE);
                }
                // A cart quantity above stock overrides the status-based labels set above, for
                // example stock 2 with quantity 4 shows out of stock and hides out of date.
                if (Integer.parseInt(skusBean.getSurplus_stock()) < Integer.parseInt(skusBean.getGoods_num())) {
                    childGoodViewHolder.mOutOfStock.setVisibility(View.VISIBLE);
                    childGoodViewHolder.mOutOfDate.setVisibility(View.GONE);
                }
                int surplusStockNum = Integer.parseInt(skusBean.getSurplus_stock());
                int goodsNum = Integer.parseInt(skusBean.getGoods_num());
                // The quantity shown is capped at stock: quantity 4 with stock 2 shows 2, while
                // quantity 1 with stock 2 shows 1.
                if (surplusStockNum < goodsNum) {
                    childGoodViewHolder.mGoodNumView.setGoodNumData(surplusStockNum);
                } else {
                    childGoodViewHolder.mGoodNumView.setGoodNumData(goodsNum);
                }
                childGoodViewHolder.mGoodNumView.setGoodStock(surplusStockNum);
                childGoodViewHolder.mGoodNumView.setGoodStock(Integer.parseInt(skusBean.getSurplus_stock()));
                // The positions and a packed tag are stored on the view; group 2 child 5 packs to
                // 2005, and the update methods compare this value with the callback's positions.
                // The packing stays unique only while each group has fewer than 1000 children.
                childGoodViewHolder.mGoodNumView.setPositionTag(groupPosition, childPosition);
                childGoodViewHolder.mGoodNumView.setTag(groupPosition * 1000 + childPosition);
                // Registered on every bind so the callback points at this holder and its current
                // tag.
                registerOperatClickListener(childGoodViewHolder);
                // The check shows as selected only when is_checked is not 0 and the SKU also has
                // status 1 and stock above 0.
                if (TextUtils.equals(skusBean.getIs_checked(), "0")) {
                    childGoodViewHolder.mChildCheck.setSelected(false);
                } else {
                    if (Integer.parseInt(skusBean.getStatusX()) == 1 && Integer.parseInt(skusBean.getSurplus_stock()) > 0) {
                        childGoodViewHolder.mChildCheck.setSelected(true);
                    } else {
                        childGoodViewHolder.mChildCheck.setSelected(false);
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children handle taps through their own listeners, so the list itself never selects a
        // child.
        return false;
    }

    /**
     * Every group is expanded after the refresh, so all SKU rows are visible without tapping a
     * group.
     */
    public void setData(List<SaleCartBean.DataBean.CartsBean.ItemsBean> items, String attachment, CartExpandableListView mGoodsListView) {
        this.items = items;
        this.mAttachment = attachment;
        notifyDataSetChanged();
        for (int i = 0; i < getGroupCount(); i++) {
            mGoodsListView.expandGroup(i);
        }
    }

    private void registerOperatClickListener(final ChildViewHolder childGoodViewHolder) {
        childGoodViewHolder.mGoodNumView.setGoodNumOperateEventCallBack(new GoodNumView.CallBackGoodNumOperateEvent() {
            @Override
            public void callBackGoodNumOperateEvent(int operation, int groupPosition, int childPosition) {
                updateGoodsNum(operation, groupPosition, childPosition, childGoodViewHolder);
            }

            @Override
            public void callBackInputGoodNum(int goodNum, int groupPosition, int childPosition) {
                updateInputGoodsNum(goodNum, groupPosition, childPosition, childGoodViewHolder);
            }
        });
    }

    /**
     * Operation 0 decrements and any other value increments. A decrement starts from the lower of
     * quantity and stock, so quantity 7 with stock 4 gives 3. An increment adds one, so 3 becomes
     * 4 with stock 4, while 4 to 5 is refused with a toast. A result of 0 or below posts nothing,
     * so this path never takes the quantity under 1.
     */
    private void updateGoodsNum(int operation, int groupPosition, int childPosition, ChildViewHolder childGoodViewHolder) {
        // Drops the event when the view now carries another row's packed tag, for example tag 2005
        // against positions 1 and 3, which pack to 1003.
        int tag = (int) childGoodViewHolder.mGoodNumView.getTag();
        if (tag == (groupPosition * 1000 + childPosition)) {
            SaleCartBean.DataBean.CartsBean.ItemsBean.SkusBean bean = items.get(groupPosition).getSkus().get(childPosition);
            if (bean != null) {
                int goods_num = Integer.parseInt(bean.getGoods_num());
                int surplus_stock = Integer.parseInt(bean.getSurplus_stock());
                int goodsNum = (0 == operation) ? Math.min(goods_num, surplus_stock) - 1 : goods_num + 1;
                // Sold-out or invalid SKUs are rejected before the range check, so they always get
                // this message rather than the over-stock one.
                if (surplus_stock <= 0 || TextUtils.equals(bean.getStatusX(), "0")) {
                    ToastUtils.showShortToast(context, "库存不足或失效商品无法修改商品数量！");
                    return;
                }
                if (goodsNum > surplus_stock) {
                    ToastUtils.showShortToast(context, "添加数量不得超过库存！");
                    return;
                }
                if (goodsNum > 0) {
                    if (Integer.parseInt(bean.getStatusX()) == 1 && Integer.parseInt(bean.getSurplus_stock()) > 0) {
                        // The bean is changed in place before posting, so the list data already
                        // holds the new quantity when subscribers receive it.
                        bean.setGoods_num(String.valueOf(goodsNum));
                        bean.setTag("GoodsNum");
                        bean.setIs_checked(bean.getIs_checked());
                        EventBus.getDefault().post(bean);
                    }
                }
            }
        }
    }

    /**
     * Handles a typed quantity with the same tag guard as updateGoodsNum, but shows toasts through
     * the application instance instead of the captured context. Typing 3 with stock 5 and quantity
     * 2 posts 3; typing 2 in that case, or any value of 0 or less, posts nothing.
     */
    private void updateInputGoodsNum(int goodNum, int groupPosition, int childPosition, ChildViewHolder childGoodViewHolder) {
        int tag = (int) childGoodViewHolder.mGoodNumView.getTag();
        Logger.e("tag相等asasdsad");
        if (tag == (groupPosition * 1000 + childPosition)) {
            Logger.e("tag相等");
            SaleCartBean.DataBean.CartsBean.ItemsBean.SkusBean bean = items.get(groupPosition).getSkus().get(childPosition);
            if (bean != null) {
                int goods_num = Integer.parseInt(bean.getGoods_num());
                int surplus_stock = Integer.parseInt(bean.getSurplus_stock());
                if (surplus_stock < 0 || Integer.parseInt(bean.getGoods_status()) == 0) {
                    ToastUtils.showShortToast(ZinTaoApplication.getInstance(), "库存不足或失效商品无法修改商品数量！");
                    return;
                }
                // A value over stock is refused, for example 6 with stock 5.
                if (goodNum > surplus_stock) {
                    ToastUtils.showShortToast(ZinTaoApplication.getInstance(), "输入的商品数量不得超过库存！");
                    return;
                }
                if (goodNum > 0 && goodNum != goods_num) {
                    if (Integer.parseInt(bean.getStatusX()) == 1 && Integer.parseInt(bean.getSurplus_stock()) > 0) {
                        bean.setGoods_num(String.valueOf(goodNum));
                        bean.setTag("GoodsNum");
                        bean.setIs_checked(bean.getIs_checked());
                        EventBus.getDefault().post(bean);
                    }
                }
            }
        }
    }

    /**
     * The check icon gets the packed position tag, and its click posts the bean captured at bind
     * time without setting a tag on it.
     */
    private void registerChildCheckListner(final int groupPosition, final int childPosition, final ChildViewHolder childGoodViewHolder, final SaleCartBean.DataBean.CartsBean.ItemsBean.SkusBean skusBean) {
        childGoodViewHolder.mChildCheck.setTag(groupPosition * 1000 + childPosition);
        childGoodViewHolder.mChildCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skusBean != null) {
                    // only valid goods that are in stock can be toggled
                    if (Integer.parseInt(skusBean.getStatusX()) == 1 && Integer.parseInt(skusBean.getSurplus_stock()) > 0) {
                        EventBus.getDefault().post(skusBean);
                    }
                }
            }
        });
    }

    /**
     * Holds the promotion banner views of a group row; the banner starts hidden until getGroupView
     * decides to show it.
     */
    private static class GroupViewHolder {

        private LinearLayout mLinearLayout;
        private ImageView mCouponType;
        private TextView mCouponTips;

        public GroupViewHolder(View view) {
            mLinearLayout = (LinearLayout) view.findViewById(R.id.cart_coupon_layout);
            mCouponType = (ImageView) view.findViewById(R.id.coupont_type);
            mCouponTips = (TextView) view.findViewById(R.id.coupon_tips);
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the SKU row views so a recycled row skips repeated view lookups; it is stored as the
     * plain view tag of each inflated child row.
     */
    private static class ChildViewHolder {
        private ImageView mGoodsLogo;
        private TextView mGoodsName;
        private TextView mGoodsSku;
        private TextView mGoodsPrice;
        private TextView mGoodsStock;
        private TextView mOutOfStock;
        private TextView mOutOfDate;
        private ImageView mChildCheck;
        private GoodNumView mGoodNumView;
        private RelativeLayout mItemLayout;

        public ChildViewHolder(View view) {
            mGoodsLogo = (ImageView) view.findViewById(R.id.activity_shopping_cart_child_thumbnail);
            mGoodsName = (TextView) view.findViewById(R.id.activity_shopping_cart_child_good_name);
            mGoodsSku = (TextView) view.findViewById(R.id.activity_shopping_cart_child_sku_one);
            mGoodsPrice = (TextView) view.findViewById(R.id.activity_shopping_cart_child_good_price);
            mGoodsStock = (TextView) view.findViewById(R.id.activity_shopping_cart_child_good_stock);
            mOutOfStock = (TextView) view.findViewById(R.id.shopping_cart_out_of_stock);
            mOutOfDate = (TextView) view.findViewById(R.id.shopping_cart_out_of_date);
            mChildCheck = (ImageView) view.findViewById(R.id.activity_shopping_cart_child_check);
            mGoodNumView = (GoodNumView) view.findViewById(R.id.activity_shopping_cart_child_goods_num);
            mItemLayout = (RelativeLayout) view.findViewById(R.id.shopping_cart_good_item);
        }
    }
}
