/*
 * Feeds an ExpandableListView with one group per store entry and, under each group, one row per
 * cart good plus one trailing row whose view each subclass builds. Callers pass the list with
 * setData and then call refreshData, which notifies the list and expands every group. Row views
 * are reused through holders kept in view tags, and each clickable child view stores its group and
 * child positions under group_position_tag and child_position_tag so listeners can map a click
 * back to the data. Subclasses choose which controls to hide through the isReset hooks, which run
 * when a holder is created, and fill price text and visibility through the abstract reset methods,
 * which run on every bind. Quantity changes from GoodNumOperateView are relayed to the listener
 * set with setGoodNumOperateEventCallBack.
 */
package com.brinofen.app.adapter.sale.confirmorder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.sale.BaseStoreDatas;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Store;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.sale.shoppingcart.GoodNumOperateView;

import java.util.List;

public abstract class BaseSaleAdapter<T extends BaseStoreDatas> extends BaseExpandableListAdapter implements View.OnLongClickListener, View.OnClickListener, GoodNumOperateView.CallBackGoodNumOperateEvent {

	/**
	 * Child view types; the list recycles convertView per type, so a good row is never handed to
	 * the trailing-row builder.
	 */
	private final static int CHILD_LAYOUT_TYPE_GOOD = 0;
	private final static int CHILD_LAYOUT_TYPE_BONDED = 1;
	
	/**
	 * One entry per group; each entry's carts list gives that group's good rows.
	 */
	protected List<T> storeDatas;
	protected Activity mActivity;
	protected LayoutInflater mLayoutInflater;

	/**
	 * Listener for store and good actions; subclasses invoke it directly and may leave it unset,
	 * so calls here check it for null.
	 */
	protected CallBackGoodOperateEvent callBackGoodOperateEvent;
	private GoodNumOperateView.CallBackGoodNumOperateEvent callBackGoodNumOperateEvent;
	
	private ExpandableListView mExpandableListView;
	private String attachmentPath;

	public BaseSaleAdapter(Activity mActivity, ExpandableListView mExpandableListView) {
		super();
		this.mActivity = mActivity;
		this.mExpandableListView = mExpandableListView;
	}

	public void setData(List<T> storeDatas) {
		this.storeDatas = storeDatas;
	}
	
	public void setAttachmentPath(String attachmentPath) {
		this.attachmentPath = attachmentPath;
	}
	
	public void setGoodNumOperateEventCallBack(GoodNumOperateView.CallBackGoodNumOperateEvent callBackGoodNumOperateEvent) {
		this.callBackGoodNumOperateEvent = callBackGoodNumOperateEvent;
	}
	
	public void setGoodOperateEventCallBack(CallBackGoodOperateEvent callBackGoodOperateEvent) {
		this.callBackGoodOperateEvent = callBackGoodOperateEvent;
	}
	
	/**
	 * Groups start collapsed in an ExpandableListView, so every group is expanded after notifying,
	 * showing all rows at once.
	 */
	public void refreshData() {
		this.notifyDataSetChanged();
		for (int i = 0; i < getGroupCount(); i++) {
			mExpandableListView.expandGroup(i);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Positions below the cart count are goods and the one extra position is the trailing row;
	 * with 3 carts, children 0 to 2 return CHILD_LAYOUT_TYPE_GOOD and child 3 returns
	 * CHILD_LAYOUT_TYPE_BONDED.
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		if (childPosition < storeDatas.get(groupPosition).getCarts().size()) {
			return CHILD_LAYOUT_TYPE_GOOD;
		}
		return CHILD_LAYOUT_TYPE_BONDED;
	}

	/**
	 * Must equal the number of type constants, because the list keeps one recycling pool per type.
	 */
	@Override
	public int getChildTypeCount() {
		return 2;
	}

	/**
	 * The inflater is created here, before dispatch, so subclasses building the trailing row can
	 * use mLayoutInflater.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}

		switch (getChildType(groupPosition, childPosition)) {
			case CHILD_LAYOUT_TYPE_GOOD:
				convertView = getChildGoodView(groupPosition, childPosition, convertView, parent);
				break;
			case CHILD_LAYOUT_TYPE_BONDED:
				convertView = getChildBondedView(groupPosition, childPosition, convertView, parent);
				break;
		}

		return convertView;
	}

	/**
	 * The +1 adds the trailing row after the goods, so a store with no carts still shows one
	 * child.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return storeDatas.get(groupPosition).getCarts().size() + 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return storeDatas.get(groupPosition);
	}

	/**
	 * With no data set yet the list has zero groups, so the per-group methods that index
	 * storeDatas are not reached.
	 */
	@Override
	public int getGroupCount() {
		return storeDatas == null ? 0 : storeDatas.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Reuses the holder stored in the plain tag when the list passes back a recycled group view.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}

		ViewHolderGroup viewHolderGroup;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.expandable_list_view_shopping_cart_group_view, parent, false);
			viewHolderGroup = new ViewHolderGroup(convertView);
			convertView.setTag(viewHolderGroup);
		} else {
			viewHolderGroup = (ViewHolderGroup) convertView.getTag();
		}

		initGroupDatas(viewHolderGroup, groupPosition);

		return convertView;
	}
	
	/**
	 * The group position is stored on the views themselves because a recycled view may now belong
	 * to a different group.
	 */
	private void initGroupDatas(ViewHolderGroup viewHolderGroup, int groupPosition) {
		Store mStore = storeDatas.get(groupPosition).getStore();
		viewHolderGroup.txStoreWangwang.setTag(R.id.group_position_tag, groupPosition);
		viewHolderGroup.txStoreWangwang.setOnLongClickListener(this);
		
		viewHolderGroup.cbGroupSelect.setTag(R.id.group_position_tag, groupPosition);
		
		// attachmentPath must be set before binding, since it is prefixed to the store's logo path
		// to form the image address.
		GlideImageLoader.loadImageWithString(mActivity, attachmentPath + mStore.getLogo(), viewHolderGroup.imageStoreIcon);
		viewHolderGroup.txStoreName.setText(mStore.getStoreName());
		viewHolderGroup.txStoreWangwang.setText(mStore.getWangwang());
		
		// Clicks go to onClick, which does nothing here; subclasses override it to act on the
		// tagged group position.
		viewHolderGroup.cbGroupSelect.setOnClickListener(this);
		if (storeDatas.get(groupPosition).isSelect()) {
			viewHolderGroup.cbGroupSelect.setChecked(true);
		} else {
			viewHolderGroup.cbGroupSelect.setChecked(false);
		}
	}

	private View getChildGoodView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		ViewHolderChildGood viewHolderChildGood;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.expandable_list_view_shopping_cart_child_good_view, parent, false);
			viewHolderChildGood = new ViewHolderChildGood(convertView);
			convertView.setTag(viewHolderChildGood);
		} else {
			viewHolderChildGood = (ViewHolderChildGood) convertView.getTag();
		}
		initChildGoodDatas(viewHolderChildGood, groupPosition, childPosition);
		
		return convertView;
	}
	
	/**
	 * Order matters at the end: price text first, then subclass listeners, then subclass
	 * visibility, so a subclass can override the visibility set when the holder was created.
	 */
	private void initChildGoodDatas(ViewHolderChildGood viewHolderChildGood, int groupPosition, int childPosition) {

		viewHolderChildGood.goodNumOperateView.setPositionTag(groupPosition, childPosition);

		viewHolderChildGood.btnGoodDelete.setTag(R.id.group_position_tag, groupPosition);
		viewHolderChildGood.btnGoodDelete.setTag(R.id.child_position_tag, childPosition);
		
		viewHolderChildGood.cbChildSelect.setTag(R.id.group_position_tag, groupPosition);
		viewHolderChildGood.cbChildSelect.setTag(R.id.child_position_tag, childPosition);
		
		viewHolderChildGood.flGoodIcon.setTag(R.id.group_position_tag, groupPosition);
		viewHolderChildGood.flGoodIcon.setTag(R.id.child_position_tag, childPosition);
		
		CartGoods mCartGoods = storeDatas.get(groupPosition).getCarts().get(childPosition);
		GlideImageLoader.loadImageWithString(mActivity, attachmentPath + mCartGoods.getPhoto(), viewHolderChildGood.imageGoodIcon);
		viewHolderChildGood.txGoodName.setText(mCartGoods.getGoodsName());
		
		// Only an isBonded value of 1 shows the bonded icon; any other value hides it.
		if (mCartGoods.getIsBonded() == 1) {
			viewHolderChildGood.imageBondedIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolderChildGood.imageBondedIcon.setVisibility(View.GONE);
		}
		
		// A status other than 1 shows the out-of-date label.
		if (mCartGoods.getStatus() == 1) {
			viewHolderChildGood.txOutofDate.setVisibility(View.GONE);
		} else {
			viewHolderChildGood.txOutofDate.setVisibility(View.VISIBLE);
		}
		
		// The out-of-stock label shows only for status 1 with zero surplus stock, so it and the
		// out-of-date label are never shown together.
		if (mCartGoods.getStatus() == 1) {
			if (mCartGoods.getSurplusStock() == 0) {
				viewHolderChildGood.txOutofStock.setVisibility(View.VISIBLE);
			} else {
				viewHolderChildGood.txOutofStock.setVisibility(View.GONE);
			}
		} else {
			viewHolderChildGood.txOutofStock.setVisibility(View.GONE);
		}

		resetChildGoodViewData(viewHolderChildGood, mCartGoods);
		registerChildGoodListener(viewHolderChildGood);
		resetChildGoodViewShow(viewHolderChildGood, mCartGoods);
	}

	/**
	 * Returns false, so the long click is reported as not consumed.
	 */
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
			case R.id.tx_shopping_cart_store_wangwang:
				int groupPositionWangwang = (Integer) v.getTag(R.id.group_position_tag);
				if (callBackGoodOperateEvent != null) {
					callBackGoodOperateEvent.callBackStoreWangwangLongClickEvent(groupPositionWangwang);
				}
				break;

			default:
				break;
		}
		return false;
	}

	protected abstract View getChildBondedView(int groupPosition, int childPosition, View convertView, ViewGroup parent);
	
	/**
	 * Read from the ViewHolderGroup constructor, so returning true hides the group checkbox once
	 * per inflated view, not on each bind.
	 */
	protected boolean isResetViewHolderGroupShow() {
		return false;
	}

	/**
	 * Read from the ViewHolderChildGood constructor; returning true hides the quantity and delete
	 * controls for every inflated good row.
	 */
	protected boolean isResetViewHolderChildGoodViewShow() {
		return false;
	}
	
	protected void registerChildGoodListener(ViewHolderChildGood viewHolderChildGood) {

	}

	protected abstract void resetChildGoodViewShow(ViewHolderChildGood viewHolderChildGood, CartGoods mItem);

	protected abstract void resetChildGoodViewData(ViewHolderChildGood viewHolderChildGood, CartGoods mItem);

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public void onClick(View v) {
	}
	
	protected void resetViewHolderGroupShow(ViewHolderGroup mHolder) {
		if (isResetViewHolderGroupShow()) {
			mHolder.cbGroupSelect.setVisibility(View.GONE);
		} else {
			mHolder.cbGroupSelect.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The adapter registers itself as the quantity callback only when the controls are shown, and
	 * only once per inflated view, since this runs from the holder constructor.
	 */
	protected void resetViewHolderChildGoodViewShow(ViewHolderChildGood mHolder) {
		if (isResetViewHolderChildGoodViewShow()) {
			mHolder.goodNumOperateView.setVisibility(View.GONE);
			mHolder.btnGoodDelete.setVisibility(View.GONE);
		} else {
			mHolder.goodNumOperateView.setVisibility(View.VISIBLE);
			mHolder.btnGoodDelete.setVisibility(View.VISIBLE);
			mHolder.goodNumOperateView.setGoodNumOperateEventCallBack(BaseSaleAdapter.this);
		}
	}
	
	
	/**
	 * Relays the positions and quantity reported by GoodNumOperateView; nothing happens when no
	 * listener was set.
	 */
	@Override
	public void callBackGoodNumOperateEvent(int groupPosition, int childPosition, int goodNum) {
		if (callBackGoodNumOperateEvent != null) {
			callBackGoodNumOperateEvent.callBackGoodNumOperateEvent(groupPosition, childPosition, goodNum);
		}
	}
	

	/**
	 * In this file only the long-click method is invoked; ConformOrderAdapter also calls the
	 * leave-message and coupon methods.
	 */
	public interface CallBackGoodOperateEvent {
		public void callBackGoodSelectEvent(int groupPositionSelected, int childPositionSelected, View view);
		public void callBackGroupSelectEvent(int groupPositionSelected, View view);
		public void callBackForward2SaleEvent(int groupPositionForward2Sale);
		public void callBackGoodDeleteEvent(int groupPositionForDelete, int childPositionForDelete);
		public void callBackGoodIconClickEvent(int groupPositionForClickIcon, int childPotionForClickIcon);
		public void callBackStoreWangwangLongClickEvent(int groupPositionForWangwangLongCick);

		public void callBackLeaveMessages(int groupPositionForLeaveMessage, String leavemessage);
		public void callBack2CouponClickEvent(int groupPositionForClickCoupon, View view);
	}

	/**
	 * Not static because its constructor calls resetViewHolderGroupShow on the enclosing adapter.
	 */
	class ViewHolderGroup {
		public CheckBox cbGroupSelect;
		public ImageView imageStoreIcon;
		public TextView txStoreName, txStoreWangwang;

		ViewHolderGroup(View convertView) {
			cbGroupSelect = (CheckBox) convertView.findViewById(R.id.cb_shopping_cart_group_select);
			imageStoreIcon = (ImageView) convertView.findViewById(R.id.image_shopping_cart_store_icon);
			txStoreName = (TextView) convertView.findViewById(R.id.tx_shopping_cart_store_name);
			txStoreWangwang = (TextView) convertView.findViewById(R.id.tx_shopping_cart_store_wangwang);
			
			resetViewHolderGroupShow(this);
		}
	}

	/**
	 * Not static because its constructor calls resetViewHolderChildGoodViewShow on the enclosing
	 * adapter.
	 */
	public class ViewHolderChildGood {
		public CheckBox cbChildSelect;
		public ImageView imageGoodIcon;
		public FrameLayout flGoodIcon;
		public TextView txGoodName, txGoodPrice;
		public Button btnGoodDelete;
		public TextView txOutofDate;
		public ImageView imageBondedIcon;
		public GoodNumOperateView goodNumOperateView;
		public TextView txOutofStock;

		public ViewHolderChildGood(View convertView) {
			cbChildSelect = (CheckBox) convertView.findViewById(R.id.cb_shopping_cart_child_select);
			imageGoodIcon = (ImageView) convertView.findViewById(R.id.image_shopping_cart_good_icon);
			flGoodIcon = (FrameLayout) convertView.findViewById(R.id.fl_good_icon);
			txGoodName = (TextView) convertView.findViewById(R.id.tx_shopping_cart_good_name);
			txGoodPrice = (TextView) convertView.findViewById(R.id.tx_shopping_cart_good_price);
			btnGoodDelete = (Button) convertView.findViewById(R.id.btn_shopping_cart_good_delete);
			txOutofDate = (TextView) convertView.findViewById(R.id.tx_shopping_cart_good_out_of_date);
			imageBondedIcon = (ImageView) convertView.findViewById(R.id.image_shopping_cart_good_bonded_icon);
			goodNumOperateView = (GoodNumOperateView) convertView.findViewById(R.id.good_num_operate_view);
			txOutofStock = (TextView) convertView.findViewById(R.id.tx_shopping_cart_good_out_of_stock);
			
			resetViewHolderChildGoodViewShow(this);
		}
	}
	
	/**
	 * Holds only the two trailing-row text views and needs no adapter state.
	 */
	public static class ViewHolderChildBonded {
		public TextView txBondedMessage, txForward2Sale;

		public ViewHolderChildBonded(View convertView) {
			txBondedMessage = (TextView) convertView.findViewById(R.id.tx_bonded_message);
			txForward2Sale = (TextView) convertView.findViewById(R.id.tx_right_arraw_forward_sale);
		}
	}
}
