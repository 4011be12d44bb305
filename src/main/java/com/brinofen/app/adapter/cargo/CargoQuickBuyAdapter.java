/*
 * An expandable list where each group is a shop and each child is one of its goods, with a select
 * toggle on both and a quantity stepper on each good. Selection and quantity are stored on the
 * SaleShopInfo and GoodsInfo objects themselves. Each change refreshes the list and then calls
 * callbackCheckAction, which sums every shop's prices and tells the listener whether all shops are
 * selected. resetDatas loads the shops and expands every group in the ExpandableListView given to
 * the constructor.
 */
package com.brinofen.app.adapter.cargo;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.cargo.sale.SaleShopInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.sale.shoppingcart.GoodNumOperateView;

import java.util.List;

public class CargoQuickBuyAdapter extends BaseExpandableListAdapter {

    /**
     * Receives whether every shop is selected, the summed original price and the summed sale
     * price.
     */
    public interface IonCheckActionListener{
        public void onCheckAction(boolean isAllChecked,float orginTotalPrice,float saleTotlaPrice);
    }


    private LayoutInflater mLayoutInflater;
    private IonCheckActionListener mCheckActionListener;
    private List<SaleShopInfo> mSaleShopInfos;
    private String mAttachmentPath;
    /**
     * Used only by resetDatas to expand each group after new data arrives.
     */
    private ExpandableListView mExpandableListView;

    public CargoQuickBuyAdapter(ExpandableListView mExpandableListView) {
        super();
        this.mExpandableListView = mExpandableListView;
    }

    @Override
    public int getGroupCount() {
        return mSaleShopInfos == null ? 0 : mSaleShopInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getGroupCount, this reads the list without a null check, so it relies on being
        // called only while groups exist.
        SaleShopInfo info = mSaleShopInfos.get(groupPosition);
        if(info != null && info.getGoodsInfos() != null){
            return info.getGoodsInfos().size();
        }
        return 0;
    }

    @Override
    public SaleShopInfo getGroup(int groupPosition) {
        return mSaleShopInfos.get(groupPosition);
    }

    @Override
    public GoodsInfo getChild(int groupPosition, int childPosition) {
        SaleShopInfo group = getGroup(groupPosition);
        if(group != null && group.getGoodsInfos() != null){
            return group.getGoodsInfos().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, and hasStableIds returns false to match.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if (convertView == null) {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }
            convertView = mLayoutInflater.inflate(R.layout.activity_cargo_quick_buy_group_layout, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        bindGroupDatas(groupPosition,parent,holder);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }
            convertView = mLayoutInflater.inflate(R.layout.activity_cargo_quick_buy_chind_layout, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        bindChindDatas(groupPosition,childPosition,parent,holder);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnCheckActionListener(IonCheckActionListener mCheckActionListener){
    	this.mCheckActionListener = mCheckActionListener;
    }

    /**
     * 重置选择状态回调
     * @param isCheck
     */
    public void resetDatasStatus(boolean isCheck){
        // With no groups nothing changes, and the listener is not called.
        int groupCount = getGroupCount();
        if(groupCount > 0){

            for(int index = 0; index < groupCount; index++){
               SaleShopInfo group = getGroup(index);
               if(group != null){
                   group.checkAll(isCheck);
               }
            }

            callbackCheckAction();

            // The listener is called before the refresh, so the totals it gets already reflect the
            // new selection.
            notifyDataSetChanged();
        }
    }

    public void resetDatas(List<SaleShopInfo> saleShopInfo,String mAttachment){
        this.mAttachmentPath = mAttachment;
        this.mSaleShopInfos = saleShopInfo;
        notifyDataSetChanged();
        // The loop runs after the list is swapped, so it expands the new groups. A null list gives
        // a count of 0, so no group is expanded.
        for(int index = 0; index<getGroupCount(); index++){
            mExpandableListView.expandGroup(index);
        }
    }

    private void bindGroupDatas(final int groupPosition, ViewGroup parent, GroupViewHolder holder) {

        // Cleared first so a recycled view does not keep the old selection when the group at this
        // position is null.
        holder.mSelect.setSelected(false);

        SaleShopInfo current = getGroup(groupPosition);

        if(current != null){

            // Binding replaces the click listener on the reused view, so each click acts on the
            // position shown now.
            registerCheckListener(groupPosition,holder);

            String shopIconPath = mAttachmentPath + current.getLogo();
            holder.mShopName.setText(current.getStoreName());
            holder.mWangName.setText(current.getWangwang());
            holder.mSelect.setSelected(current.isSelected());

            GlideImageLoader.loadImageWithString((Activity)parent.getContext(),shopIconPath,holder.mShopIcon);

        }
    }

    private void bindChindDatas(final int groupPosition, final int childPosition, ViewGroup parent, ChildViewHolder holder) {

        GoodsInfo current = getChild(groupPosition, childPosition);

        if(current != null){

            String sourcePicturePath = mAttachmentPath + current.getPhoto();

            holder.mGoodsName.setText(current.getName());
            holder.mSelect.setSelected(current.isSelected());
            // Both prices are shown with the yuan sign in front. The original price is struck
            // through by ChildViewHolder.
            holder.mOrginPrice.setText("￥" + current.getPrice());
            holder.mSalePrice.setText("￥" + current.getSalePrice());

            registerCheckListener(groupPosition, childPosition, holder);

            holder.mOperateView.setGoodNumData(current.getDefaultNum());
            holder.mOperateView.setPositionTag(groupPosition, childPosition);

            // Type 2 shows the bonded flag. Any other type removes it from the layout with GONE.
            if(current.getType() == 2){
                holder.mBondedFlag.setVisibility(View.VISIBLE);
            }else {
                holder.mBondedFlag.setVisibility(View.GONE);
            }

            // The stepper's callback is replaced on each bind. It reports back the group and child
            // positions stored by setPositionTag.
            registerOperatClickListener(holder);

            GlideImageLoader.loadImageWithString((Activity)parent.getContext(),sourcePicturePath,holder.mGoodsThumbnail);

        }
    }

    private void registerOperatClickListener(ChildViewHolder holder) {
        holder.mOperateView.setGoodNumOperateEventCallBack(new GoodNumOperateView.CallBackGoodNumOperateEvent() {
            @Override
            public void callBackGoodNumOperateEvent(int operate, int groupPosition,int childPosition) {
                updateGoodsNum(operate,groupPosition,childPosition);
            }
        });
    }

    private void updateGoodsNum(int operate, int groupPosition,int childPosition) {
        GoodsInfo current = getChild(groupPosition, childPosition);
        if(current != null){

            int currentNum = 0;
            // An operate value of 0 decrements, and any other value increments.
            if(operate == 0){
                currentNum = current.getDefaultNum() -1;
            }else {
                currentNum = current.getDefaultNum() + 1;
            }

            // Quantities stay between 1 and the surplus stock. With stock 3, raising 3 to 4 is
            // ignored, as is lowering 1 to 0. An ignored change skips both the refresh and the
            // listener.
            if(currentNum > 0 && currentNum <= current.getSurplusStock()){
                current.setDefaultNum(currentNum);
                notifyDataSetChanged();
                callbackCheckAction();
            }
        }
    }

    private void registerCheckListener(final int groupPosition, final int childPosition, ChildViewHolder holder) {
        // Encodes both positions in one number. For example, group 2, child 5 gives 2005. The code
        // stays distinct only while child positions are below 1000.
        holder.mSelect.setTag(groupPosition * 1000 + childPosition);
        holder.mSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dealChildCheck(groupPosition, childPosition, v);
            }
        });
    }

    private void registerCheckListener(final int groupPosition, GroupViewHolder holder) {
        holder.mSelect.setTag(groupPosition);
        holder.mSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dealGroupCheck(v, groupPosition);
            }
        });
    }

    /**
     * 处理Child Item 选择回调事件
     * @param groupPosition 组 position
     * @param childPosition 组 childPosition
     * @param v
     */
    private void dealChildCheck(int groupPosition, int childPosition, View v) {

        // The click is ignored unless the view's tag still encodes the positions this listener
        // captured. The tag must be an Integer, because it is unboxed here.
        if((Integer)v.getTag() != groupPosition * 1000 + childPosition){
            return;
        }

        GoodsInfo currentChild = getChild(groupPosition, childPosition);
        if(currentChild != null){
            // Toggles the good, then lets the shop recompute its own selected state from its
            // goods.
            currentChild.setSelected(!currentChild.isSelected());
            SaleShopInfo group = getGroup(groupPosition);
            if(group != null){
                group.updateCheckAll();
            }
            notifyDataSetChanged();
            callbackCheckAction();
        }
    }

    /**
     * 处理Group Item 选择回调事件
     * @param v
     * @param groupPosition 组 position
     */
    private synchronized void dealGroupCheck(View v, int groupPosition) {

        // The tag must hold an Integer group position, set by registerCheckListener.
        int tagPosition = (Integer) v.getTag();

        if(tagPosition != groupPosition){
            return;
        }

        SaleShopInfo group = getGroup(tagPosition);
        if(group != null){
            // The new state for the whole shop is the opposite of the shop's current state.
            group.checkAll(!group.isSelected());
            notifyDataSetChanged();
            callbackCheckAction();
        }
    }

    public void callbackCheckAction(){

        int groupCount = getGroupCount();
        // With no listener or no groups, no callback fires at all, so an empty list never reports
        // zero totals.
        if(groupCount > 0 && mCheckActionListener != null){
            int selectedCount = 0;
            float orginTotalPrice = 0 ;
            float saleTotlaPrice = 0;
            for(int index = 0; index < groupCount; index++){

                SaleShopInfo group = getGroup(index);
                if(group == null) continue;
                if(group.isSelected())selectedCount++;

                // Index 0 is added to the original total and index 1 to the sale total. Every
                // non-null shop contributes, whether selected or not, and getRelativePrice decides
                // which goods count.
                float[] relativePrice = group.getRelativePrice();
                orginTotalPrice += relativePrice[0];
                saleTotlaPrice += relativePrice[1];
            }
            // For example, with 3 shops, 3 selected reports true and 2 selected reports false.
            boolean isAllChecked = (selectedCount != 0 && (selectedCount == groupCount));
            mCheckActionListener.onCheckAction(isAllChecked,orginTotalPrice,saleTotlaPrice);
        }
    }


    private class GroupViewHolder{
        private ImageView mSelect,mShopIcon;
        private TextView mShopName, mWangName;

        public GroupViewHolder(View itemView){
            mSelect = (ImageView) itemView.findViewById(R.id.activity_cargo_quike_buy_group_check);
            mShopName = (TextView) itemView.findViewById(R.id.activity_cargo_quike_buy_group_store_name);
            mShopIcon = (ImageView) itemView.findViewById(R.id.activity_cargo_quike_buy_group_store_icon);
            mWangName = (TextView) itemView.findViewById(R.id.activity_cargo_quike_buy_group_store_wangwang);
        }
    }

    private class ChildViewHolder{

        private ImageView mSelect,mGoodsThumbnail,mBondedFlag;
        private TextView mGoodsName,mSalePrice,mOrginPrice;
        private GoodNumOperateView mOperateView;

        public ChildViewHolder(View childView) {
            mSelect = (ImageView) childView.findViewById(R.id.activity_cargo_quike_buy_child_check);
            mGoodsName = (TextView) childView.findViewById(R.id.activity_cargo_quike_buy_child_goods_name);
            mSalePrice = (TextView) childView.findViewById(R.id.activity_cargo_quike_buy_child_sale_price);
            mOrginPrice = (TextView) childView.findViewById(R.id.activity_cargo_quike_buy_child_orgin_price);
            mGoodsThumbnail = (ImageView) childView.findViewById(R.id.activity_cargo_quike_buy_child_thumbnail);
            mBondedFlag = (ImageView) childView.findViewById(R.id.activity_cargo_quike_buy_child_bonded_flag);
            mOperateView = (GoodNumOperateView) childView.findViewById(R.id.activity_cargo_quike_buy_child_goods_num);
            // setFlags replaces the paint's flags with strike-through and anti-aliasing, which
            // crosses out the original price.
            mOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }
    }



}
