/*
 * Drives an expandable shopping-cart list in which each group row is a store and its children are
 * that store's cart items, followed by one shipping summary row. Rows are bound from the
 * ShoppingCartStoreData list passed to resetDatas. Each tap on a store check mark, an item check
 * mark or a quantity control edits that shared list in place. The tap handler then calls
 * callbackCheckAction to recount totals for CheckIconActionListener, and notifyDataSetChanged to
 * redraw. Rows are recycled, so click handlers act only when a position code of groupPosition *
 * 1000 + childPosition, kept in a view tag, still matches the position they were registered with.
 * Items that are not status 1 with stock above zero are left out of the selected quantity and cart
 * ids.
 */
package com.brinofen.app.adapter.sale.shoppingcartnew;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartStoreData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;
import com.brinofen.app.widget.logic.sale.shoppingcartnew.GoodNumView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车的适配器,包含店铺标题和商品内容的展示.
 */
public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    /**
     * Child view types returned by getChildType: 0 is a cart item row and 1 is the single summary
     * row that closes each store's children. The list keeps one recycle pool per type, so both
     * values must stay between 0 and getChildTypeCount() - 1.
     */
    private static final int CHILD_LAYOUT_TYPE_GOOD          = 0;
    private static final int CHILD_LAYOUT_TYPE_BONDED        = 1;


    /**
     * Serves as the context for inflating, image loading, string resources, toasts and starting
     * the store screen.
     */
    private Activity                                          mActivity;
    /**
     * Prefix joined to store logos and item photos to form image URLs. Only resetDatas sets it, so
     * it should be set before any row is bound.
     */
    private String                                            mAttachmentPath;
    /**
     * Created lazily from mActivity on the first group or child bind, then reused.
     */
    private LayoutInflater                                    mLayoutInflater;
    /**
     * The shared cart model. A null value is treated as zero stores by getGroupCount, and the
     * check and quantity handlers edit the list in place.
     */
    private List<ShoppingCartStoreData>                       mShoppingCartStoreDatas;

    /**
     * 选中状态的回调
     */
    private CheckIconActionListener                           mCheckActionListener;


    /**
     * Total quantity of selected, valid items, recomputed in callbackCheckAction. Example:
     * selected lines with quantities 2 and 3 give 5.
     */
    private int                                               mSelectedGoodNum;
    /**
     * Kept so that resetDatas can expand every store after new data arrives.
     */
    private DirectionPullExpandableListview                   mExpandableListview;

    // --------各种状态的商品的数量------------

    private int                                               mOutOfStockGoodNum;
    /**
     * Counters of status-0 items and of zero-stock items. callbackCheckAction resets and recounts
     * both, and bindChildGoodDatas also increments them while binding rows.
     */
    private int                                               mOutOfDateGoodNum;
    /**
     * Selected cart ids, each keyed by itself, in insertion order. getSelectedCartIds clears and
     * refills this same map instance, so a listener that holds it sees later changes.
     */
    private Map<String, String>                               mCartIds;

    private String tag;

    /**
     * The list view is kept only for expanding groups; no rows have data until resetDatas is
     * called.
     */
    public ShoppingCartAdapter(Activity activity, DirectionPullExpandableListview expandableListview) {
        super();
        mActivity = activity;
        mExpandableListview = expandableListview;
    }

    @Override
    public int getGroupCount() {
        return mShoppingCartStoreDatas == null ? 0 : mShoppingCartStoreDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        ShoppingCartStoreData storeData = mShoppingCartStoreDatas.get(groupPosition);
        // Each store has its items plus one trailing summary row. Example: 3 items give 4
        // children, with positions 0 to 2 as items and 3 as the summary. A null store or a null
        // item list gives no children.
        return (storeData == null || storeData.getCarts() == null) ? 0 : 1 + storeData.getCarts().size();
    }

    @Override
    public ShoppingCartStoreData getGroup(int groupPosition) {
        return mShoppingCartStoreDatas.get(groupPosition);
    }

    @Override
    public CartGoods getChild(int groupPosition, int childPosition) {

        // The summary row has no CartGoods, so its position returns null and every caller checks
        // for null.
        if (getChildType(groupPosition, childPosition) != CHILD_LAYOUT_TYPE_GOOD) {
            return null;
        }

        ShoppingCartStoreData storeData = getGroup(groupPosition);
        if (storeData != null && storeData.getCarts() != null) {
            return storeData.getCarts().get(childPosition);
        }
        return null;

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id follows the position,
        // not the store or item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildTypeCount() {
        // Must equal the number of distinct values getChildType can return, here the two constants
        // above.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        ShoppingCartStoreData group = mShoppingCartStoreDatas.get(groupPosition);

        // Positions below the item count are items; the one position past them is the summary row.
        if (childPosition < group.getCarts().size()) {
            // 商品数据
            return CHILD_LAYOUT_TYPE_GOOD;
        } else {
            // 保税区展示数据
            return CHILD_LAYOUT_TYPE_BONDED;

        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;

        // The holder is stored with the layout id as its key. A recycled view inflated from
        // another layout therefore has nothing under that key and is inflated afresh.
        if (convertView == null || convertView.getTag(R.layout.activity_shopping_cart_group_layout) == null) {
            if (mLayoutInflater == null)
                mLayoutInflater = LayoutInflater.from(mActivity);
            convertView = mLayoutInflater.inflate(R.layout.activity_shopping_cart_group_layout, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(R.layout.activity_shopping_cart_group_layout, groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag(R.layout.activity_shopping_cart_group_layout);
        }

        // 记录视图所在的位置
        convertView.setTag(R.id.activity_shopping_cart_group_store_icon, groupPosition);
        // Group rows store their store index and -1 in the child slot. Item and summary rows store
        // their child index in that slot, so the view tags tell a header apart from a child row.
        convertView.setTag(R.id.activity_shopping_cart_group_store_name, -1);
        // 赋值数据,注册点击选中和跳转
        bindGroupDatas(groupPosition, parent, groupViewHolder);
        return convertView;
    }
    
    /**
     * 绑定店铺数据,注册选中和跳转事件.
     */
    private void bindGroupDatas(final int groupPosition, ViewGroup parent, final GroupViewHolder groupViewHolder) {
        //单个店铺的相关信息
        ShoppingCartStoreData storeData = getGroup(groupPosition);

        if (storeData != null) {
            // This loop can only clear the store flag, never set it. One item that is unselected,
            // has status 0 or has stock below 1 turns the whole store off; if every item passes,
            // the existing flag is kept.
            for (CartGoods cartGoods : storeData.getCarts()) {
                // 有商品没选中,或者非正常商品,就不能算选中了.
                if (!cartGoods.isSelect() || cartGoods.getStatus() == 0 || cartGoods.getSurplusStock() < 1) {
                    storeData.setSelect(false);
                }
            }
            // 注册选中点击事件
            registerGroupCheckListener(groupPosition, groupViewHolder);
            // 店铺图片地址
            String url = mAttachmentPath + storeData.getLogo();

            // 赋值选中状态
            groupViewHolder.mSelect.setSelected(storeData.isSelect());
            // 注册图片和文字的点击事件
            registerGroupClickListener(groupPosition, groupViewHolder);
            
            groupViewHolder.mStoreName.setText(storeData.getStoreName());
            // The logo URL is mAttachmentPath followed by the store's logo path.
            GlideImageLoader.loadImageWithString(mActivity, url, groupViewHolder.mStoreIcon);
        }
    }

    /**
     * 注册点击信息.跳转店铺.
     */
    private void registerGroupClickListener(final int groupPosition, final GroupViewHolder groupViewHolder) {
        // One listener serves both the logo and the name. Each bind replaces the previous
        // listener, so a recycled header opens the store it currently shows.
        View.OnClickListener forwardNextActivityListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                forward2Store(groupPosition);
            }

        };
        groupViewHolder.mStoreIcon.setOnClickListener(forwardNextActivityListener);
        groupViewHolder.mStoreName.setOnClickListener(forwardNextActivityListener);
    }

    /**
     * 注册选中点击事件
     */
    private void registerGroupCheckListener(final int groupPosition, final GroupViewHolder groupViewHolder) {
        // The group index goes into the check view's tag so that dealGroupCheck can compare it
        // with the index this listener captured.
        groupViewHolder.mSelect.setTag(groupPosition);
        groupViewHolder.mSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dealGroupCheck(view, groupPosition);
            }

        });
    }

    /**
     * 切换店铺的全选状态并刷新
     */
    private synchronized void dealGroupCheck(View view, int groupPosition) {

        // The tag is rewritten on every bind, so a click acts only when the tag still matches the
        // captured index. The method is synchronized on the adapter.
        int pos = (Integer) view.getTag();
        if (pos == groupPosition) {
            ShoppingCartStoreData group = getGroup(pos);
            if (group != null) {
                // checkAll is called with the inverse of the store's current flag. Totals are then
                // recounted before the redraw, so the listener and the rows agree.
                group.checkAll(!group.isSelect());

                // 数据选中后回调统计
                callbackCheckAction();
                // 刷新
                notifyDataSetChanged();
             
            }
        }
    }

    /**
     * 判断所有商品的选中情况,通过CheckIconActionListener回调显示
     */
    private void callbackCheckAction() {

        // With no stores or no listener this returns at once, leaving the previous totals,
        // counters and ids as they were.
        int groupCount = getGroupCount();
        if (groupCount > 0 && mCheckActionListener != null) {
            boolean isAllSelect = false;

            // 统计店铺数量和全选状态
            double sumPrice = 0;
            int selectGroupCount = 0;
            // The counters restart at zero on each call. A status-0 item counts as out of date
            // even if its stock is also 0. Only items of another status with stock exactly 0 count
            // as out of stock.
            mOutOfDateGoodNum = 0;
            mOutOfStockGoodNum = 0;

            for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
                ShoppingCartStoreData group = getGroup(groupPosition);
                if (group != null) {

                    if (group.isSelect()) {
                        selectGroupCount++;
                    }
                    for (CartGoods cartGoods : group.getCarts()) {
                        if (cartGoods.getStatus() == 0) {
                            mOutOfDateGoodNum++;
                        } else if (cartGoods.getSurplusStock() == 0) {
                            mOutOfStockGoodNum++;
                        }
                    }
                }
                // The sum adds each store's getStorePrice value rather than adding up item prices
                // here.
                sumPrice    = sumPrice + group.getStorePrice();
            }

            // 全选状态查找
            isAllSelect = selectGroupCount != 0 && selectGroupCount == groupCount;
            // 获取选中
            mSelectedGoodNum    = countSelectedGoodsNum(mShoppingCartStoreDatas); // 选中的商品数量.
            // Quantity and ids use the same rule (selected, status 1, stock above 0), so they
            // describe the same items. onCheckAction receives the ids as the map values' toString,
            // for example "[11, 12]".
            mCartIds            = getSelectedCartIds(mShoppingCartStoreDatas);// 选中的商品项id
            // 展示购物车信息
            mCheckActionListener.onCheckAction(isAllSelect, sumPrice, mSelectedGoodNum, mCartIds.values().toString());
            //回调全局购物车信息
            mCheckActionListener.onCallBackCartMsg(mOutOfDateGoodNum, mOutOfStockGoodNum, mCartIds);
        }
    }

    private Map<String, String> getSelectedCartIds(List<ShoppingCartStoreData> datas) {
        // 收集选中商品的id
        if (mCartIds == null) {
            // One map is reused for the adapter's whole life. clear empties the previous result,
            // so every call returns the same field.
            mCartIds = new LinkedHashMap<String, String>();
        }
        mCartIds.clear();
        for (int i = 0, size = datas.size(); i < size; i++) {
            ShoppingCartStoreData group = datas.get(i);
            List<CartGoods> carts = group.getCarts();
            for (CartGoods cartGoods : carts) {
                // 正常商品没失效并且是选中状态的,就是能统计数量的
                if (cartGoods.isSelect() && cartGoods.getStatus() == 1 && cartGoods.getSurplusStock() > 0) {
                    // Keying by the id itself merges duplicate cart ids into one entry and keeps
                    // the order in which stores and items were visited.
                    mCartIds.put(cartGoods.getCartId(), cartGoods.getCartId());
                }
            }
        }
        return mCartIds;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Created here as well, because a child row can be bound before any group row has been.
        if (mLayoutInflater == null)
            mLayoutInflater = LayoutInflater.from(mActivity);
        // Dispatches on the same type the list used to pick a recycled view. Each helper therefore
        // gets a view from its own layout, or null.
        switch (getChildType(groupPosition, childPosition)) {
            case CHILD_LAYOUT_TYPE_GOOD:
                // 商品展示数据
                convertView = getChildGoodView(groupPosition, childPosition, convertView, parent);
                break;

            case CHILD_LAYOUT_TYPE_BONDED:
                // 保税区展示数据
                convertView = getChildBondedView(groupPosition, childPosition, convertView, parent);

                break;
            default:
                break;
        }
        return convertView;
    }

    private View getChildGoodView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {

        ChildGoodViewHolder childGoodViewHolder;

        // Same per-layout holder lookup as the group row, keyed by the item layout.
        if (convertView == null || convertView.getTag(R.layout.activity_shopping_cart_child_layout) == null) {
            convertView = mLayoutInflater.inflate(R.layout.activity_shopping_cart_child_layout, parent, false);
            childGoodViewHolder = new ChildGoodViewHolder(convertView);
            convertView.setTag(R.layout.activity_shopping_cart_child_layout, childGoodViewHolder);
        } else {

            childGoodViewHolder = (ChildGoodViewHolder) convertView.getTag(R.layout.activity_shopping_cart_child_layout);
        }

        convertView.setTag(R.id.activity_shopping_cart_group_store_icon, groupPosition);
        // Records the group and child index on the row, in the same tag slots the group row uses.
        convertView.setTag(R.id.activity_shopping_cart_group_store_name, childPosition);

        bindChildGoodDatas(groupPosition, childPosition, parent, childGoodViewHolder);

        return convertView;

    }
    
    //保税区信息视图
    private View getChildBondedView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {

        ChildBondedViewHolder childBondedViewHolder;

        if (convertView == null || convertView.getTag(R.layout.activity_shopping_cart_child_bonded_layout) == null) {
            convertView = mLayoutInflater.inflate(R.layout.activity_shopping_cart_child_bonded_layout, parent, false);
            childBondedViewHolder = new ChildBondedViewHolder(convertView);
            convertView.setTag(R.layout.activity_shopping_cart_child_bonded_layout, childBondedViewHolder);
        } else {
            childBondedViewHolder = (ChildBondedViewHolder) convertView.getTag(R.layout.activity_shopping_cart_child_bonded_layout);
        }

        convertView.setTag(R.id.activity_shopping_cart_group_store_icon, groupPosition);
        convertView.setTag(R.id.activity_shopping_cart_group_store_name, childPosition);

        bindChildBondedDatas(groupPosition, childPosition, parent, childBondedViewHolder);
        return convertView;

    }

    /**
     * 更新普通商品的条目和按钮事件. 1.更新数据后需要回调主界面更新提交订单信息 2.数据显示要区分哪个店铺的数据<就是tag>
     */
    private void bindChildGoodDatas(final int groupPosition, final int childPosition, ViewGroup parent, final ChildGoodViewHolder childGoodViewHolder) {

        // Returns null for the summary row position, and then nothing is bound.
        CartGoods cartGoodsInfo = getChild(groupPosition, childPosition);
        if (cartGoodsInfo != null) {

            String thumbnailUrl = mAttachmentPath + cartGoodsInfo.getPhoto();
            // Only isBonded == 1 shows the bonded badge. Any other value hides it, because the
            // view may have been recycled from a bonded item.
            if (cartGoodsInfo.getIsBonded() == 1) {
                // 保税区商品处理
                childGoodViewHolder.mGoodBondedFlag.setVisibility(View.VISIBLE);
            } else {
                childGoodViewHolder.mGoodBondedFlag.setVisibility(View.GONE);
            }

            int surplusStock = cartGoodsInfo.getSurplusStock();
            // Binding also edits the model. A status-0 item, or an item of another status with
            // stock exactly 0, is forced to unselected, so the next recount leaves it out.
            if (cartGoodsInfo.getStatus() == 0) {
                childGoodViewHolder.mOutOfDate.setVisibility(View.VISIBLE);
                childGoodViewHolder.mOutOfStock.setVisibility(View.GONE);

                cartGoodsInfo.setSelect(false);
                childGoodViewHolder.mGoodCheck.setSelected(false);
                mOutOfDateGoodNum++;
            } else {
                childGoodViewHolder.mOutOfDate.setVisibility(View.GONE);

                if (surplusStock == 0) {
                    childGoodViewHolder.mOutOfStock.setVisibility(View.VISIBLE);
                    cartGoodsInfo.setSelect(false);
                    childGoodViewHolder.mGoodCheck.setSelected(false);
                    mOutOfStockGoodNum++;
                } else {
                    childGoodViewHolder.mOutOfStock.setVisibility(View.GONE);
                    childGoodViewHolder.mGoodCheck.setSelected(cartGoodsInfo.isSelect());
                }
            }

            registerChildCheckListner(groupPosition, childPosition, childGoodViewHolder);
            
            // Stock below 5, including 0 and negative values, shows the stock tip with the number
            // formatted in. Otherwise the tip is INVISIBLE, which keeps its space in the layout.
            if (surplusStock < 5) {
                childGoodViewHolder.mGoodStock.setVisibility(View.VISIBLE);
                childGoodViewHolder.mGoodStock.setText(Html.fromHtml(mActivity.getResources().getString(R.string.shopping_cart_stock_tip, surplusStock)));
            } else {
                childGoodViewHolder.mGoodStock.setVisibility(View.INVISIBLE);
            }

            childGoodViewHolder.mGoodName.setText(cartGoodsInfo.getGoodsName());

            // The attribute row is hidden when the attribute string is null or empty, but the text
            // is still assigned just below.
            if (TextUtils.isEmpty(cartGoodsInfo.getAttrString())) {
                childGoodViewHolder.mGoodCategory.setVisibility(View.GONE);
            } else {
                childGoodViewHolder.mGoodCategory.setVisibility(View.VISIBLE);
            }
            childGoodViewHolder.mGoodSkuOne.setText(cartGoodsInfo.getAttrString());
            // The price is appended after a yuan sign with String.valueOf, so no rounding or fixed
            // decimals are applied.
            childGoodViewHolder.mGoodPrice.setText("¥" + String.valueOf(cartGoodsInfo.getPrice()));

            // When stock has fallen below the cart quantity, the widget shows the stock and the
            // listener is told; the model's goodsNum is not changed here. Example: quantity 5 with
            // stock 2 shows 2 and reports 2. The listener is called without a null check, so it
            // must be set before such rows are bound.
            if (cartGoodsInfo.getSurplusStock() < cartGoodsInfo.getGoodsNum()) {
                childGoodViewHolder.mGoodNumView.setGoodNumData(cartGoodsInfo.getSurplusStock());
                mCheckActionListener.upDateGoodNum(cartGoodsInfo.getSurplusStock(), groupPosition, childPosition);
            } else {
                childGoodViewHolder.mGoodNumView.setGoodNumData(cartGoodsInfo.getGoodsNum());
            }

            childGoodViewHolder.mGoodNumView.setGoodStock(cartGoodsInfo.getSurplusStock());
            childGoodViewHolder.mGoodNumView.setPositionTag(groupPosition, childPosition);

            // Same position code as the check mark. updateGoodsNum and updateInputGoodsNum read it
            // back to drop callbacks from a row that has since been rebound elsewhere.
            childGoodViewHolder.mGoodNumView.setTag(groupPosition * 1000 + childPosition);

            // The callback is replaced on every bind. Its positions come from the values given to
            // setPositionTag just above.
            registerOperatClickListener(childGoodViewHolder);
            GlideImageLoader.loadImageWithString(mActivity, thumbnailUrl, childGoodViewHolder.mGoodThumbnail);

            if (cartGoodsInfo.getGoodType() == 3) {

            } else {
                cartGoodsInfo.getGoodType();
            }

        }

    }

    /**
     * 注册加加减减的事件回调 主要用来处理 购物车商品数量更新的.
     */
    private void registerOperatClickListener(final ChildGoodViewHolder childGoodViewHolder) {
        // Each callback passes the positions the widget reports, plus this holder, so the handler
        // can compare them with the holder's current tag.
        childGoodViewHolder.mGoodNumView.setGoodNumOperateEventCallBack(new GoodNumView.CallBackGoodNumOperateEvent() {

                    @Override
                    public void callBackGoodNumOperateEvent(int operateType, int groupPosition, int childPosition) {
                        updateGoodsNum(operateType, groupPosition, childPosition, childGoodViewHolder);
                    }

                    @Override
                    public void callBackInputGoodNum(int num, int groupPosition, int childPosition) {
                        updateInputGoodsNum(num, groupPosition, childPosition, childGoodViewHolder);
                    }

                });
    }
    /**
     * 输入直接更新数量的
     */
    private void updateInputGoodsNum(int num, final int groupPosition, final int childPosition, final ChildGoodViewHolder childGoodViewHolder) {
        // 视图会被复用,这里必须验证位置.
        int tag = groupPosition * 1000 + childPosition;
        // A stale callback, whose positions no longer match the row's tag, is dropped without any
        // message.
        int currentTag = (Integer) childGoodViewHolder.mGoodNumView.getTag();
        if (currentTag == tag) {
            CartGoods cartGoodsInfo = getChild(groupPosition, childPosition);
            if (cartGoodsInfo != null) {
                int existStock = cartGoodsInfo.getSurplusStock();
                // Negative stock or status 0 blocks any change with a toast. Stock 0 is not
                // blocked here, but any positive input then fails the stock check below.
                if (existStock < 0 || cartGoodsInfo.getStatus() == 0) {
                    ToastUtils.showShortToast(mActivity, "库存不足或失效商品无法修改商品数量！");
                    return;
                }

                if (num > existStock) {
                    ToastUtils.showShortToast(mActivity, "输入的商品数量不得超过库存！");
                    return;
                }

                // Zero, negative or unchanged input is ignored. Example: stock 3 and quantity 1.
                // Input 5 shows the over-stock toast; input 3 sets 3, recounts totals, redraws and
                // reports 3 to the listener.
                if (num > 0 && (num != cartGoodsInfo.getGoodsNum())) {
                    // 更新后就是当前的数
                    cartGoodsInfo.setGoodsNum(num);
                    // 同步更新购物车消息
                    callbackCheckAction();
                    // The new quantity is stored before the recount above, so totals already
                    // include it when rows redraw. The listener is then called without a null
                    // check.
                    notifyDataSetChanged();
                    // 更新完成后回调商品数量
                    mCheckActionListener.upDateGoodNum(num, groupPosition, childPosition);
                }
            }
        }
    }
    
    private void updateGoodsNum(int operateType, final int groupPosition, final int childPosition, final ChildGoodViewHolder childGoodViewHolder) {
        // 视图会被复用,这里必须验证位置.
        int tag = groupPosition * 1000 + childPosition;
        int currentTag = (Integer) childGoodViewHolder.mGoodNumView.getTag();
        if (currentTag == tag) {
            CartGoods cartGoodsInfo = getChild(groupPosition, childPosition);
            if (cartGoodsInfo != null) {
                int oldNum  = cartGoodsInfo.getGoodsNum();
                // An operateType of 0 subtracts one; any other value adds one.
                int newNum  = operateType == 0 ? (oldNum - 1) : (oldNum + 1);

                int existStock = cartGoodsInfo.getSurplusStock();
                if (existStock < 0 || cartGoodsInfo.getStatus() == 0) {
                    ToastUtils.showShortToast(mActivity, "库存不足或失效商品无法修改商品数量！");
                    return;
                }

                // Example: quantity 3 with stock 3, a plus gives 4 and shows the toast. Quantity 1
                // with a minus gives 0, which the check below ignores, so this path never takes
                // the count below 1.
                if (newNum > existStock) {
                    ToastUtils.showShortToast(mActivity, "添加数量不得超过库存！");
                    return;
                }

                if (newNum > 0) {
                    // 更新后就是当前的数
                    cartGoodsInfo.setGoodsNum(newNum);
                    // 同步更新购物车消息
                    callbackCheckAction();
                    notifyDataSetChanged();
                    // 更新完成后回调商品数量
                    mCheckActionListener.upDateGoodNum(newNum, groupPosition, childPosition);
                }
            }
        }
    }
    
    /**
     * 商品选中的时候 1.需要更新店铺的选中情况 2.更新总的选中数显示
     */
    private void registerChildCheckListner(final int groupPosition, final int childPosition, final ChildGoodViewHolder childGoodViewHolder) {
        // The position code is group * 1000 + child. It stays distinct only while each store has
        // fewer than 1000 children: group 0 child 1000 would equal group 1 child 0.
        childGoodViewHolder.mGoodCheck.setTag(groupPosition * 1000 + childPosition);
        childGoodViewHolder.mGoodCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dealChildCheck(groupPosition, childPosition, v);
            }

        });

    }

    /**
     * Acts only when the tapped view still carries this row's code.
     */
    private void dealChildCheck(int groupPosition, int childPosition, View v) {
        int tag = groupPosition * 1000 + childPosition;
        int currentTag = (Integer) v.getTag();
        if (currentTag == tag) {
            CartGoods cartGoodsInfo = getChild(groupPosition, childPosition);
            // 只有正常且有库存的商品可以切换选中
            if (cartGoodsInfo != null && cartGoodsInfo.getStatus() == 1 && cartGoodsInfo.getSurplusStock() > 0) {

                // Only status-1 items with stock above 0 toggle, the same rule used for counts and
                // ids. Any other item ignores the tap.
                cartGoodsInfo.setSelect(!cartGoodsInfo.isSelect());

                ShoppingCartStoreData group = getGroup(groupPosition);
                if (group != null) {
                    // The store's updateCheckAll runs before the recount, so callbackCheckAction
                    // reads the store flag after this toggle.
                    group.updateCheckAll();
                }

                callbackCheckAction();

                notifyDataSetChanged();


            }

        }
    }

    /**
     * 保税区的数据解析
     */
    private void bindChildBondedDatas(final int groupPosition, final int childPosition, ViewGroup parent, final ChildBondedViewHolder childBondedViewHolder) {

        ShoppingCartStoreData shoppingCartStoreDatas = getGroup(groupPosition);
        // Index 0 is the normal-goods amount left and index 1 the bonded amount left. Zero or
        // below means the selected subtotal has reached the store's figure.
        double[] shipSpace = countStoreShipSpace(shoppingCartStoreDatas);
        double normalSpace = shipSpace[0];
        double bondedSpace = shipSpace[1];
        
        // Both messages are shown first, because a recycled summary row may have been hidden. The
        // case where both sides are reached hides them again below.
        if (normalSpace > 0 || bondedSpace > 0) {
            childBondedViewHolder.mNormalMessage.setVisibility(View.VISIBLE);
            childBondedViewHolder.mBondedMessage.setVisibility(View.VISIBLE);
        }
        
        if (normalSpace <= 0 && bondedSpace <= 0) {
            // 商品都超了
            childBondedViewHolder.mNormalMessage.setText(mActivity.getResources().getString(R.string.shopping_cart_all_good_ship_free));
            childBondedViewHolder.mNormalMessage.setVisibility(View.GONE);
            childBondedViewHolder.mBondedMessage.setVisibility(View.GONE);
        } else {
            // Each tip formats the remaining amount into its string resource. Example: a normal
            // figure of 99 with selected normal items of 30 × 2 leaves 39 for the normal tip. A
            // bonded side at or below zero gets the free text instead.
            if (normalSpace <= 0 && bondedSpace > 0) {
                // 只有保税区还欠费
                childBondedViewHolder.mNormalMessage.setText(mActivity.getResources().getString(R.string.shopping_cart_normal_good_ship_free));
                childBondedViewHolder.mBondedMessage.setText(Html.fromHtml(mActivity.getResources()
                        .getString(R.string.shopping_cart_bonded_good_ship_tip, bondedSpace)));
            } else if (normalSpace > 0 && bondedSpace <= 0) {

                // 普通商品要多花钱
                childBondedViewHolder.mNormalMessage.setText(Html.fromHtml(mActivity.getResources()
                        .getString(R.string.shopping_cart_normal_good_ship_tip, normalSpace)));
                childBondedViewHolder.mBondedMessage.setText(mActivity.getResources().getString(
                        R.string.shopping_cart_bonded_good_ship_free));

            } else if (normalSpace > 0 && bondedSpace > 0) {
                // 两者都多花钱
                childBondedViewHolder.mNormalMessage.setText(Html.fromHtml(mActivity.getResources()
                        .getString(R.string.shopping_cart_normal_good_ship_tip, normalSpace)));
                childBondedViewHolder.mBondedMessage.setText(Html.fromHtml(mActivity.getResources()
                        .getString(R.string.shopping_cart_bonded_good_ship_tip, bondedSpace)));

            }
        }
        // The position code lets forward2Sale ignore a click from a row rebound to another
        // position.
        childBondedViewHolder.mForward2Sale.setTag(groupPosition * 1000 + childPosition);
        childBondedViewHolder.mForward2Sale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                forward2Sale(groupPosition, childPosition, v);
            }

        });
    }

    /**
     * Only selected items count. isBonded 2 adds price × quantity to the normal subtotal and
     * isBonded 1 adds it to the bonded subtotal; other values are skipped. Unlike the counts,
     * status and stock are not checked here.
     */
    private double[] countStoreShipSpace(ShoppingCartStoreData shoppingCartStoreDatas) {
        
        double[] shipSpace              = new double[2];
        double normalSpace              = shoppingCartStoreDatas.getNormalFree();
        double bondedSpace              = shoppingCartStoreDatas.getBondedFree();
        List<CartGoods> cartGoodsList   = shoppingCartStoreDatas.getCarts();
        double normalTotal = 0, bondTotal = 0;
        for (CartGoods cartGoodsInfo : cartGoodsList) {
            if (cartGoodsInfo.isSelect()) {
                if (cartGoodsInfo.getIsBonded() == 2) {
                    normalTotal = normalTotal + cartGoodsInfo.getPrice() * cartGoodsInfo.getGoodsNum();
                } else if (cartGoodsInfo.getIsBonded() == 1) {
                    bondTotal = bondTotal + cartGoodsInfo.getPrice() * cartGoodsInfo.getGoodsNum();

                }
            }

        }
        // Each result is the store's own figure minus the selected subtotal. Example: a bonded
        // figure of 200 and one selected bonded item of 80 × 2 leave 40.
        shipSpace[0] = normalSpace - normalTotal;
        shipSpace[1] = bondedSpace - bondTotal;
        return shipSpace;

    }
    /**
     * 计算选中的商品的数量
     */
    private int countSelectedGoodsNum(List<ShoppingCartStoreData> datas) {
        int totalNum = 0;
        // Sums quantities, not lines, of selected status-1 items with stock above 0.
        for (int groupPosition = 0, size = datas.size(); groupPosition < size; groupPosition++) {
            ShoppingCartStoreData group = datas.get(groupPosition);
            List<CartGoods> carts = group.getCarts();
            for (CartGoods cartGoodsInfo : carts) {
                if (cartGoodsInfo.isSelect() && cartGoodsInfo.getStatus() == 1 && cartGoodsInfo.getSurplusStock() > 0) {
                    totalNum = totalNum + cartGoodsInfo.getGoodsNum();
                }
            }
        }

        return totalNum;
    }

    /**
     * Caches an item row's views, found once at inflation, so rebinding avoids repeated lookups.
     */
    private class ChildGoodViewHolder {

        private ImageView mGoodCheck;
        private ImageView mGoodThumbnail;
        private ImageView mGoodBondedFlag;

        private TextView  mGoodName;
        private TextView  mGoodCategory;
        private TextView  mGoodSkuOne;
        private TextView  mGoodStock;
        private TextView  mGoodPrice;
        
        private TextView  mOutOfStock;
        private TextView  mOutOfDate;

        private GoodNumView mGoodNumView;

        public ChildGoodViewHolder(View view) {
            mGoodCheck          = (ImageView) view.findViewById(R.id.activity_shopping_cart_child_check);
            mGoodThumbnail      = (ImageView) view.findViewById(R.id.activity_shopping_cart_child_thumbnail);
            mGoodBondedFlag     = (ImageView) view.findViewById(R.id.activity_shopping_cart_child_bonded_flag);

            mGoodName           = (TextView) view.findViewById(R.id.activity_shopping_cart_child_good_name);
            mGoodCategory       = (TextView) view.findViewById(R.id.activity_shopping_cart_child_sku_title);
            mGoodSkuOne         = (TextView) view.findViewById(R.id.activity_shopping_cart_child_sku_one);
            mGoodStock          = (TextView) view.findViewById(R.id.activity_shopping_cart_child_good_stock);
            mGoodPrice          = (TextView) view.findViewById(R.id.activity_shopping_cart_child_good_price);
            mOutOfDate          = (TextView) view.findViewById(R.id.shopping_cart_out_of_date);
            mOutOfStock         = (TextView) view.findViewById(R.id.shopping_cart_out_of_stock);
            mGoodNumView        = (GoodNumView) view.findViewById(R.id.activity_shopping_cart_child_goods_num);

        }
    }

    /**
     * Holds the store row's check mark, logo, name and coupon button.
     */
    private class GroupViewHolder {

        private ImageView mSelect;
        private ImageView mStoreIcon;
        private TextView  mStoreName;
        private Button    mStoreCoupon;

        public GroupViewHolder(View view) {
            //选中,商铺logo,商铺名称,优惠券
            mSelect         = (ImageView) view.findViewById(R.id.activity_shopping_cart_group_check);
            mStoreIcon      = (ImageView) view.findViewById(R.id.activity_shopping_cart_group_store_icon);
            mStoreName      = (TextView) view.findViewById(R.id.activity_shopping_cart_group_store_name);
            mStoreCoupon    = (Button) view.findViewById(R.id.activity_shopping_cart_group_store_coupon);
        }
    }

    /**
     * Holds the summary row's two shipping messages and the link that opens the store.
     */
    private class ChildBondedViewHolder {

        private TextView mNormalMessage;
        private TextView mBondedMessage;
        private TextView mForward2Sale;

        public ChildBondedViewHolder(View view) {
            mNormalMessage   = (TextView) view.findViewById(R.id.shopping_cart_normal_goods_message);
            mBondedMessage   = (TextView) view.findViewById(R.id.shopping_cart_bonded_goods_message);
            mForward2Sale    = (TextView) view.findViewById(R.id.shopping_cart_forward_to_sale);
        }

    }

    /**
     * 判断所有商品的选中情况,更新下面条的title
     */
    public interface CheckIconActionListener {

        /**
         * 对全选的回调计算
         */
        void onCheckAction(boolean isAllCheck, double sumMoney, int selectGoodsNum, String cartIds);
        /**
         * 全局购物车信息
         * invalidNum 失效的数
         * stockNum 库存不足的
         * cartids  cartid的集合
         */
        void onCallBackCartMsg(int invalidNum, int stockNum, Map<String,String> cartids);
        /**
         * 更新商品数量,方便提交订单的同步处理.
         */
        void upDateGoodNum(int num, int groupPosition, int childPosition);

    }

    /**
     * Replaces any earlier listener. callbackCheckAction skips reporting while it is null, but
     * item binding and quantity handling call it directly.
     */
    public void setOnCheckActionListener(CheckIconActionListener listener) {

        mCheckActionListener = listener;

    }

    /**
     * 重设数据,刷新列表
     */
    public void resetDatas(List<ShoppingCartStoreData> datas, String attachmentPath, String tag) {
        this.tag = tag;
        mAttachmentPath = attachmentPath;
        mShoppingCartStoreDatas = datas;
        // Totals are reported before the redraw. The list is kept by reference, so the handlers'
        // later edits also change the caller's list.
        callbackCheckAction();
        notifyDataSetChanged();

        // Every store is expanded so its items show without a tap. With a null list the count is 0
        // and nothing expands.
        for (int groupPosition = 0; groupPosition < getGroupCount() ; groupPosition++) {
            mExpandableListview.expandGroup(groupPosition);
        }
    }


    /**
     * 编辑以后重设数据
     */
    public void resetDatasStatus(boolean isAllSelect, boolean invalid) {
        // checkAll sets every store to the given value. When invalid is true the totals are not
        // recounted and only the rows redraw; with no stores nothing happens.
        int groupCount = getGroupCount();
        if (groupCount > 0) {
            for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
                ShoppingCartStoreData group = getGroup(groupPosition);
                if (group != null) {

                    group.checkAll(isAllSelect);

                }
            }
            if (!invalid) {
                callbackCheckAction();
            }

            notifyDataSetChanged();
        }
    }

    /**
     * 点击的时候跳转店铺
     */
    private void forward2Store(int groupPosition) {
        ShoppingCartStoreData storeData = getGroup(groupPosition);
        // Opens KouBeiShopActivity with the store id under the extra key koubei_store_id.
        Intent intent = new Intent(mActivity, KouBeiShopActivity.class);
        intent.putExtra("koubei_store_id", storeData.getStoreId());
        mActivity.startActivity(intent);
    }

    /**
     * 用来控制跳转店铺的点击
     */
    private void forward2Sale(int groupPosition, int childPosition, View v) {

        // The summary row's link opens the same store screen as the header, but only if the tapped
        // view still carries this row's code.
        int tag = groupPosition * 1000 + childPosition;
        int currentTag = (Integer) v.getTag();
        if (currentTag == tag) {
            forward2Store(groupPosition);
        }

    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
       
        // Every child row, the summary row included, reports itself as selectable.
        return true;
    }
}
