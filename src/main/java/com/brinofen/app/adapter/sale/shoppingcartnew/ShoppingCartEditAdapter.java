/*
 * Drives an expandable cart list in edit mode. Each group is a store and each child is a cart
 * item, plus one extra trailing child per store that shows free-shipping messages and links to the
 * store page. Tapping a store or item check icon, or changing a quantity in GoodNumView, updates
 * the model objects in place. It then calls callbackCheckAction, which recounts totals and
 * selections for the CheckIconActionListener, and then redraws with notifyDataSetChanged.
 * resetDatas must supply data first, and setOnCheckActionListener and setCartCoupon should be set
 * before rows are bound or tapped, because those paths call the listeners directly.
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
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.listview.ext.DirectionPullExpandableListview;
import com.brinofen.app.widget.logic.sale.shoppingcartnew.GoodNumView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车编辑状态适配器
 */
public class ShoppingCartEditAdapter extends BaseExpandableListAdapter
{
	/**
	 * Child view types: indices inside a store's carts list use the goods layout, and the single
	 * index just past the list uses the shipping-message layout.
	 */
	private static final int CHILD_LAYOUT_TYPE_GOOD = 0;
	private static final int CHILD_LAYOUT_TYPE_BONDED = 1;
	
	/**
	 * Sum of quantities of selected items with status 1 and stock above zero, recomputed by
	 * countSelectedGoodsNum inside callbackCheckAction.
	 */
	private int mSelectedGoodNum;//已选中商品数量统计
	/**
	 * Recounted from the cart data in callbackCheckAction and passed to onCallBackCartMsg.
	 */
	private int mOutOfStockGoodNum;//缺货商品数量统计
	/**
	 * Recounted from the cart data in callbackCheckAction and passed to onCallBackCartMsg.
	 */
	private int mOutOfDateGoodNum;//过期失效商品数量统计
	
	/**
	 * Host activity used to inflate layouts, load images, read string resources, show toasts and
	 * start the store page.
	 */
	private Activity mActivity;
	/**
	 * Created lazily on the first getGroupView or getChildView call.
	 */
	private LayoutInflater mLayoutInflater;
	
	/** 小图路径 */
	private String mAttachmentPath;
	
	/**
	 * Store list supplied by resetDatas; until then it is null and getGroupCount reports 0 groups.
	 */
	private List<ShoppingCartStoreData> mShoppingCartStoreDatas;
	/**
	 * Ids of selected cart items, used as both key and value so duplicates collapse; the same map
	 * instance is cleared and refilled on every recount.
	 */
	private Map<String, String> mCartIds;
	
	/**
	 * Receives the store id when a store's coupon button is tapped; set through setCartCoupon.
	 */
	private ToCarCoupon toCarCoupon;
	private CheckIconActionListener mCheckActionListener;
	/**
	 * Used only by resetDatas to expand every group after new data arrives.
	 */
	private DirectionPullExpandableListview mExpandableListview;
	
	public ShoppingCartEditAdapter(Activity mActivity, DirectionPullExpandableListview mExpandableListview)
	{
		this.mActivity = mActivity;
		this.mExpandableListview = mExpandableListview;
	}
	@Override
	public int getGroupCount()
	{
		return mShoppingCartStoreDatas == null ? 0 : mShoppingCartStoreDatas.size();
	}
	
	@Override
	public int getChildrenCount(int groupPosition)
	{
		// Child count is the item count plus one for the trailing shipping row, e.g. 3 items give
		// 4 children with index 3 as the shipping row; a store with no carts list gets no
		// children.
		ShoppingCartStoreData storeDatas = mShoppingCartStoreDatas.get(groupPosition);
		if (storeDatas != null && storeDatas.getCarts() != null)
		{
			return storeDatas.getCarts().size() + 1;
		}
		
		return 0;
	}
	
	@Override
	public ShoppingCartStoreData getGroup(int groupPosition)
	{
		return mShoppingCartStoreDatas.get(groupPosition);
	}
	
	@Override
	public CartGoods getChild(int groupPosition, int childPosition)
	{
		// Only goods rows map to a CartGoods; the shipping row falls through and returns null,
		// which the callers check.
		int childType = getChildType(groupPosition, childPosition);
		switch (childType)
		{
			case CHILD_LAYOUT_TYPE_GOOD :
				ShoppingCartStoreData group = getGroup(groupPosition);
				if (group != null && group.getCarts() != null)
				{
					return group.getCarts().get(childPosition);
				}
				break;

			default :
				break;
		}
		
		return null;
	}
	
	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}
	
	@Override
	public boolean hasStableIds()
	{
		// Ids are plain positions, so they change whenever data is reset and cannot be stable.
		return false;
	}
	
	@Override
	public int getChildTypeCount()
	{
		// 购物车列表项布局有两种，一种是普通商品，一种是保税商品转发至销售页
		return 2;
	}
	
	@Override
	public int getChildType(int groupPosition, int childPosition)
	{
		// With 3 items, child positions 0 to 2 are goods rows and position 3 is the shipping row.
		List<CartGoods> carts = mShoppingCartStoreDatas.get(groupPosition).getCarts();
		if (childPosition < carts.size())
		{
			return CHILD_LAYOUT_TYPE_GOOD;
		}
		
		return CHILD_LAYOUT_TYPE_BONDED;
	}
	
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View v, ViewGroup parent)
	{
		GroupViewHolder groupViewHolder = null;
		// The holder is stored under the layout resource id as tag key, so a recycled view without
		// that tag gets a freshly inflated header.
		if (v != null && v.getTag(R.layout.activity_shopping_cart_group_layout) != null)
		{
			groupViewHolder = (GroupViewHolder) v.getTag(R.layout.activity_shopping_cart_group_layout);
		}
		else
		{
			if (mLayoutInflater == null)
				mLayoutInflater = LayoutInflater.from(mActivity);
			v = mLayoutInflater.inflate(R.layout.activity_shopping_cart_group_layout, parent, false);
			groupViewHolder = new GroupViewHolder(v);
			v.setTag(R.layout.activity_shopping_cart_group_layout, groupViewHolder);
		}
		
		// Records the row's group position under one key and a child index of -1 under another to
		// mark this view as a group header; child rows store their real child index under the same
		// keys.
		v.setTag(R.id.activity_shopping_cart_group_store_icon, groupPosition);
		v.setTag(R.id.activity_shopping_cart_group_store_name, -1);
		
		bindGroupDatas(groupPosition, parent, groupViewHolder);
		
		return v;
	}
	
	/**
	 * 绑定店铺数据
	 * @param groupPosition
	 * @param parent
	 * @param groupViewHolder
	 */
	private void bindGroupDatas(int groupPosition, ViewGroup parent, GroupViewHolder groupViewHolder)
	{
		final ShoppingCartStoreData storeDatas = getGroup(groupPosition);
		if (storeDatas != null)
		{
			//店铺选中状态监听处理
			registerGroupCheckListener(groupPosition, groupViewHolder);
			
			// The logo URL is the small-image path from resetDatas with the store's logo appended.
			String icon = mAttachmentPath + storeDatas.getLogo();
			
			groupViewHolder.mSelect.setSelected(storeDatas.isSelect());
			
			//店铺标题点击事件监听
			registerGroupClickListener(groupPosition, groupViewHolder);
			
			groupViewHolder.mStoreName.setText(storeDatas.getStoreName());
			
			GlideImageLoader.loadImageWithString(mActivity, icon, groupViewHolder.mStoreIcon);
			// INVISIBLE keeps the button's space in the layout; the button is shown only when
			// have_coupon equals the string "1".
			groupViewHolder.mCartCoupon.setVisibility(View.INVISIBLE);
			Logger.e("haha" + storeDatas.getHave_coupon());
			if(TextUtils.equals(storeDatas.getHave_coupon(), "1")) {
				
				groupViewHolder.mCartCoupon.setVisibility(View.VISIBLE);
			}
			// The listener is rebound on every bind so it captures the current store's data.
			groupViewHolder.mCartCoupon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					toCarCoupon.toCartCoupon(storeDatas.getStoreId());
				}
			});
			
		}
	}
	
	/**
	 * 注册店铺标题点击事件监听
	 * @param groupPosition
	 * @param groupViewHolder
	 */
	private void registerGroupClickListener(final int groupPosition, GroupViewHolder groupViewHolder)
	{
		// Both the store icon and the store name open the store page for this group.
		groupViewHolder.mStoreIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				forward2Store(groupPosition);
			}
		});
		groupViewHolder.mStoreName.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				forward2Store(groupPosition);
			}
		});
	}

	/**
	 * 注册组CheckBox选中状态监听
	 * @param groupPosition
	 * @param groupViewHolder
	 */
	private void registerGroupCheckListener(final int groupPosition, GroupViewHolder groupViewHolder)
	{
		// The group position stored as the view tag is compared with the captured position in
		// dealGroupCheck before acting.
		groupViewHolder.mSelect.setTag(groupPosition);
		groupViewHolder.mSelect.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dealGroupCheck(v, groupPosition);
			}
		});
	}
	
	/**
	 * 处理选择状态事件
	 * @param v
	 * @param groupPosition
	 */
	private synchronized void dealGroupCheck(View v, int groupPosition)
	{
		// Toggles the whole store: every item is set to the opposite of the store's current select
		// state. Then totals are recounted and the list is redrawn. synchronized serialises calls
		// on this adapter instance.
		int position = (int) v.getTag();
		if (position == groupPosition)
		{
			ShoppingCartStoreData storeDatas = getGroup(position);
			if (storeDatas != null)
			{
				storeDatas.checkAll(!storeDatas.isSelect());
				callbackCheckAction();
				notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 总店铺选择回调
	 */
	private void callbackCheckAction()
	{
		// Runs only when there is at least one store and a listener. It counts selected stores and
		// sums getStorePrice over every store, selected or not. It then recomputes the selected
		// quantity, the cart ids and the invalid-item counts, and sends them in two listener
		// calls.
		int groupSize = getGroupCount();
		if (groupSize > 0 && mCheckActionListener != null)
		{
			int selectedNum = 0;
			double totalCost = 0;
			for (int i = 0; i < groupSize; i++)
			{
				ShoppingCartStoreData datas = getGroup(i);
				if (datas != null && datas.isSelect())
				{
					selectedNum++;
				}
				
				totalCost += datas.getStorePrice();
			}
			
			// All-selected is true only when every store is selected; for example 2 of 3 selected
			// gives false, and 0 selected also gives false.
			boolean isAllSelect = selectedNum == 0 ? false : selectedNum == groupSize ? true : false;
			mSelectedGoodNum = countSelectedGoodsNum(mShoppingCartStoreDatas);
			
			// Assigned before onCheckAction so that the id list passed there and the map passed to
			// onCallBackCartMsg are the same refreshed instance.
			mCartIds = getSelectedCartIds(mShoppingCartStoreDatas);
			
			// The id list is sent as the collection's toString, a bracketed, comma-separated list
			// in insertion order.
			mCheckActionListener.onCheckAction(isAllSelect, totalCost, mSelectedGoodNum, mCartIds.values().toString());
			// Must run before onCallBackCartMsg so that the out-of-date and out-of-stock counts
			// reflect the current data rather than earlier values.
			countInvalidGoods();
			mCheckActionListener.onCallBackCartMsg(mOutOfDateGoodNum, mOutOfStockGoodNum, mCartIds);
		}
	}
	
	/**
	 * Walks the stores, then their items, in list order and puts each selected item's cart id into
	 * the reused LinkedHashMap. Because the method returns that same instance, a map held by the
	 * listener is cleared and refilled on the next recount.
	 */
	private Map<String, String> getSelectedCartIds(List<ShoppingCartStoreData> shoppingCartStoreDatas)
	{
		if (mCartIds == null)
		{
			mCartIds = new LinkedHashMap<String, String>();
		}
		
		mCartIds.clear();
		
		int size = shoppingCartStoreDatas.size();
		for (int i = 0; i < size; i++)
		{
			List<CartGoods> carts = shoppingCartStoreDatas.get(i).getCarts();
			for (CartGoods cartGoods : carts)
			{
				if (cartGoods.isSelect())
				{
					mCartIds.put(cartGoods.getCartId(), cartGoods.getCartId());
				}
			}
		}
		
		return mCartIds;
		
	}
	
	private void countInvalidGoods()
	{
		// Both counters restart at zero; an item with status 0 counts only as out of date, even
		// when its stock is also 0, and negative stock is not counted.
		mOutOfDateGoodNum = 0;
		mOutOfStockGoodNum = 0;
		for (ShoppingCartStoreData datas : mShoppingCartStoreDatas)
		{
			for (CartGoods cartGoods : datas.getCarts())
			{
				if (cartGoods.getStatus() == 0)
					mOutOfDateGoodNum++;
				else if (cartGoods.getSurplusStock() == 0)
					mOutOfStockGoodNum++;
			}
		}
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent)
	{
		if (mLayoutInflater == null)
			mLayoutInflater = LayoutInflater.from(mActivity);
		
		// Dispatches on getChildType so that goods rows and the trailing shipping row build their
		// own layouts.
		int childType = getChildType(groupPosition, childPosition);
		switch (childType)
		{
			case CHILD_LAYOUT_TYPE_GOOD : //商品数量等
				v = getChildGoodView(groupPosition, childPosition, v, parent);
				break;
			case CHILD_LAYOUT_TYPE_BONDED : //保税转发至销售页
				v = getChildBondedView(groupPosition, childPosition, v, parent);
				break;
			default :
				break;
		}
		
		return v;
	}
	
	/**
	 * 获取商品列表模块数据
	 * @param groupPosition
	 * @param childPosition
	 * @param v
	 * @param parent
	 * @see com.brinofen.app.adapter.sale.shoppingcartnew.ShoppingCartEditAdapter#getChildBondedView(int, int, View, ViewGroup)
	 * @return
	 */
	private View getChildGoodView(int groupPosition, int childPosition, View v, ViewGroup parent)
	{
		ChildGoodViewHolder childGoodViewHolder = null;
		// A recycled view is reused only if it carries the goods-layout holder tag; otherwise the
		// goods layout is inflated and tagged.
		if (v != null && v.getTag(R.layout.activity_shopping_cart_child_layout) != null)
		{
			childGoodViewHolder = (ChildGoodViewHolder) v.getTag(R.layout.activity_shopping_cart_child_layout);
		}
		else
		{
			v = mLayoutInflater.inflate(R.layout.activity_shopping_cart_child_layout, parent, false);
			childGoodViewHolder = new ChildGoodViewHolder(v);
			v.setTag(R.layout.activity_shopping_cart_child_layout, childGoodViewHolder);
		}
		
		// Stores group and child positions under the same tag keys that group headers use.
		v.setTag(R.id.activity_shopping_cart_group_store_icon, groupPosition);
		v.setTag(R.id.activity_shopping_cart_group_store_name, childPosition);
		
		bindChildGoodDatas(groupPosition, childPosition, parent, childGoodViewHolder);
		
		return v;
	}
	
	/**
	 * 购物车列表类型以保税商品
	 * @param groupPosition
	 * @param childPosition
	 * @param v
	 * @param parent
	 * @see com.brinofen.app.adapter.sale.shoppingcartnew.ShoppingCartEditAdapter#getChildGoodView(int, int, View, ViewGroup)
	 * @return
	 */
	private View getChildBondedView(int groupPosition, int childPosition, View v, ViewGroup parent)
	{
		ChildBondedViewHolder childBondedViewHolder = null;
		if (v != null && v.getTag(R.layout.activity_shopping_cart_child_bonded_layout) != null)
		{
			childBondedViewHolder = (ChildBondedViewHolder) v.getTag(R.layout.activity_shopping_cart_child_bonded_layout);
		}
		else
		{
			v = mLayoutInflater.inflate(R.layout.activity_shopping_cart_child_bonded_layout, parent, false);
			childBondedViewHolder = new ChildBondedViewHolder(v);
			v.setTag(R.layout.activity_shopping_cart_child_bonded_layout, childBondedViewHolder);
		}
		
		v.setTag(R.id.activity_shopping_cart_group_store_icon, groupPosition);
		v.setTag(R.id.activity_shopping_cart_group_store_name, childPosition);
		
		bindChildBondedDatas(groupPosition, childPosition, parent, childBondedViewHolder);
		
		return v;
	}
	
	/**
	 * 绑定商品列表数据
	 * @param groupPosition
	 * @param childPosition
	 * @param parent
	 * @param childViewHolder
	 */
	private void bindChildGoodDatas(final int groupPosition, final int childPosition, ViewGroup parent, final ChildGoodViewHolder childViewHolder)
	{
		// Null for the trailing shipping row, in which case nothing is bound.
		final CartGoods goods = getChild(groupPosition, childPosition);
		
		if (goods != null)
		{
			String icon = mAttachmentPath + goods.getPhoto();
			//保税商品标识
			if (goods.getIsBonded() == 1)
			{
				childViewHolder.mGoodBondedFlag.setVisibility(View.VISIBLE);
			}
			else
			{
				childViewHolder.mGoodBondedFlag.setVisibility(View.GONE);
			}
			
			int surplusStock = goods.getSurplusStock();
			
			// An item with status 0 shows the out-of-date label and hides the out-of-stock label;
			// its check icon still mirrors its stored selection.
			if (goods.getStatus() == 0)
			{
				//失效商品标题隐藏库存提示
				childViewHolder.mOutOfDate.setVisibility(View.VISIBLE);
				childViewHolder.mOutOfStock.setVisibility(View.GONE);
				
				goods.setSelect(goods.isSelect());
				childViewHolder.mGoodCheck.setSelected(goods.isSelect());
				
				mOutOfDateGoodNum++;
			}
			else
			{
				//隐藏失效商品标题
				childViewHolder.mOutOfDate.setVisibility(View.GONE);
				
				// Only in-date items reach this check; zero stock shows the out-of-stock label
				// while the selection is left as stored.
				if (surplusStock == 0)
				{
					//库存提示
					childViewHolder.mOutOfStock.setVisibility(View.VISIBLE);
					
					goods.setSelect(goods.isSelect());
					childViewHolder.mGoodCheck.setSelected(goods.isSelect());
					
					mOutOfStockGoodNum++;
				}
				else
				{
					//隐藏库存提示
					childViewHolder.mOutOfStock.setVisibility(View.GONE);
					
					childViewHolder.mGoodCheck.setSelected(goods.isSelect());
				}
			}
			
			//注册商品选中状态监听
			registerChildCheckListner(groupPosition, childPosition, childViewHolder);
			
			//判断库存提示是否显示
			if (surplusStock < 5)
			{
				// Reached when remaining stock is below 5, including 0 or negatives. The tip
				// string is formatted with the stock count and parsed as HTML. Otherwise the label
				// is INVISIBLE so the row keeps its height.
				childViewHolder.mGoodStock.setVisibility(View.VISIBLE);
				childViewHolder.mGoodStock.setText(Html.fromHtml(mActivity.getResources().getString(R.string.shopping_cart_stock_tip, surplusStock)));
			}
			else
			{
				childViewHolder.mGoodStock.setVisibility(View.INVISIBLE);
			}
			
			childViewHolder.mGoodName.setText(goods.getGoodsName());
			
			if (TextUtils.isEmpty(goods.getAttrString()))
			{
				// The category label is hidden when the attribute string is null or empty, but the
				// attribute text itself is still set below.
				childViewHolder.mGoodCategory.setVisibility(View.GONE);
			}
			else
			{
				childViewHolder.mGoodCategory.setVisibility(View.VISIBLE);
			}
			
			childViewHolder.mGoodSkuOne.setText(goods.getAttrString());
			// The price is shown as the yuan sign followed by String.valueOf of the double, e.g.
			// 12.5 becomes "¥12.5".
			childViewHolder.mGoodPrice.setText("¥" + String.valueOf(goods.getPrice()));
			
			//更新商品数量
			if (goods.getSurplusStock() < goods.getGoodsNum())
			{
				// When the quantity exceeds stock, the view shows the stock instead and the
				// listener is told the capped number. For example, quantity 5 with stock 3 shows 3
				// and calls upDateGoodNum(3, ...). The CartGoods quantity itself is not changed
				// here.
				childViewHolder.mGoodNumView.setGoodNumData(goods.getSurplusStock());
				//回调更新后的商品数量
				mCheckActionListener.upDateGoodNum(goods.getSurplusStock(), groupPosition, childPosition);
				
			}
			else
			{
				childViewHolder.mGoodNumView.setGoodNumData(goods.getGoodsNum());
			}
			
			childViewHolder.mGoodNumView.setGoodStock(goods.getSurplusStock());
			childViewHolder.mGoodNumView.setPositionTag(groupPosition, childPosition);
			// Encodes the row as group * 1000 + child, e.g. group 2, child 7 gives 2007. The
			// update methods compare this tag with the callback positions, and it stays unique
			// only while child indices are below 1000.
			childViewHolder.mGoodNumView.setTag(Integer.valueOf(groupPosition * 1000 + childPosition));
			
			// Re-registered on every bind so the callbacks use the holder currently attached to
			// this row.
			registerOperatClickListener(childViewHolder);
			
			GlideImageLoader.loadImageWithString(mActivity, icon, childViewHolder.mGoodThumbnail);
			
			if (goods.getGoodType() != 3)
			{
				goods.getGoodType();
			}
			
		}
	}
	
	/**
	 * 注册商品数量操作回调监听
	 * @param childGoodViewHolder
	 */
	private void registerOperatClickListener(final ChildGoodViewHolder childGoodViewHolder)
	{
		// GoodNumView reports the positions it was given through setPositionTag; both callbacks
		// pass the holder through so the position tag can be checked.
		childGoodViewHolder.mGoodNumView.setGoodNumOperateEventCallBack(new GoodNumView.CallBackGoodNumOperateEvent()
		{
			@Override
			public void callBackGoodNumOperateEvent(int operateType, int groupPosition, int childPosition)
			{
				//商品增加减少操作
				updateGoodsNum(operateType, groupPosition, childPosition, childGoodViewHolder);
				
			}
			
			@Override
			public void callBackInputGoodNum(int inputNum, int groupPosition, int childPosition)
			{
				//点击输入法确定操作
				updateInputGoodsNum(inputNum, groupPosition, childPosition, childGoodViewHolder);
			}
		});
	}
	
	/**
	 * 输入更改商品数量
	 * @param num
	 * @param groupPosition
	 * @param childPosition
	 * @param childViewHolder
	 */
	private void updateInputGoodsNum(int num, int groupPosition, int childPosition, ChildGoodViewHolder childViewHolder)
	{
		// The view tag must equal group * 1000 + child from the callback, so a recycled number
		// view cannot edit another item.
		int position = (Integer) (childViewHolder.mGoodNumView.getTag());
		if (position == (Integer) groupPosition * 1000 + childPosition)
		{
			CartGoods cartGoods = getChild(groupPosition, childPosition);
			if (cartGoods != null)
			{
				int surplusStock = cartGoods.getSurplusStock();
				
				// Negative stock or status 0 blocks editing with a toast; typed values above stock
				// are also rejected, e.g. stock 10 and input 12.
				if (surplusStock < 0 || cartGoods.getStatus() == 0)
				{
					ToastUtils.showShortToast(mActivity, "库存不足或失效商品无法修改商品数量！");
					return;
				}
				
				if (num > surplusStock)
				{
					ToastUtils.showShortToast(mActivity, "输入的商品数量不得超过库存！");
					return;
				}
				
				// Zero, negative or unchanged input does not alter the model; recounting and
				// redrawing makes the view show the stored quantity again.
				if (num <= 0 || num == cartGoods.getGoodsNum())
				{
					callbackCheckAction();
					notifyDataSetChanged();
					return;
				}
				
				cartGoods.setGoodsNum(num);
				
				callbackCheckAction();
				notifyDataSetChanged();
				
				// The listener hears the new quantity only after the model, the totals and the
				// redraw are updated.
				mCheckActionListener.upDateGoodNum(num, groupPosition, childPosition);
			}
		}
		
	}
	
	/**
	 * 更新商品数量
	 * @param operateType 0 为减少，其他为增加
	 * @param groupPosition
	 * @param childPosition
	 * @param childViewHolder
	 */
	private void updateGoodsNum(int operateType, int groupPosition, int childPosition, ChildGoodViewHolder childViewHolder)
	{
		// Same recycled-view guard as updateInputGoodsNum, using the number view's tag.
		int position = (Integer) (childViewHolder.mGoodNumView.getTag());
		if (position == (Integer) groupPosition * 1000 + childPosition)
		{
			CartGoods cartGoods = getChild(groupPosition, childPosition);
			if (cartGoods != null)
			{
				int currentNum = 0;
				
				// operateType 0 decrements and any other value increments by one before the checks
				// below.
				if (operateType == 0)
				{
					currentNum = cartGoods.getGoodsNum() - 1;
				}
				else
				{
					currentNum = cartGoods.getGoodsNum() + 1;
				}
				
				int surplusStock = cartGoods.getSurplusStock();
				
				if (surplusStock < 0 || cartGoods.getStatus() == 0)
				{
					ToastUtils.showShortToast(mActivity, "库存不足或失效商品无法修改商品数量！");
					return;
				}
				
				// The stock check applies to decrements too: quantity 5 with stock 3 decremented
				// to 4 is still above 3 and is refused with the toast.
				if (currentNum > surplusStock)
				{
					ToastUtils.showShortToast(mActivity, "添加数量不得超过库存！");
					return;
				}
				
				// A decrement from 1 gives 0 and is dropped silently, so the quantity never goes
				// below 1 through the buttons.
				if (currentNum <= 0)
				{
					return;
				}
				
				cartGoods.setGoodsNum(currentNum);
				
				callbackCheckAction();
				notifyDataSetChanged();
				
				mCheckActionListener.upDateGoodNum(currentNum, groupPosition, childPosition);
			}
		}
	}
	
	/**
	 * 注册商品选中状态监听事件
	 * @param groupPosition
	 * @param childPosition
	 * @param childViewHolder
	 */
	private void registerChildCheckListner(final int groupPosition, final int childPosition, ChildGoodViewHolder childViewHolder)
	{
		// Same group * 1000 + child encoding, checked again in dealChildCheck before toggling.
		childViewHolder.mGoodCheck.setTag(Integer.valueOf(groupPosition * 1000 + childPosition));
		childViewHolder.mGoodCheck.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dealChildCheck(groupPosition, childPosition, v);
			}
		});
	}
	
	/**
	 * 处理商品选中状态事件
	 * @param groupPosition
	 * @param childPosition
	 * @param v
	 */
	private void dealChildCheck(int groupPosition, int childPosition, View v)
	{
		// Flips one item's selection. The store's updateCheckAll then runs before
		// callbackCheckAction, which reads each store's isSelect to decide whether all stores are
		// selected.
		int position = (Integer) v.getTag();
		if (position == (Integer) groupPosition * 1000 + childPosition)
		{
			CartGoods goods = getChild(groupPosition, childPosition);
			if (goods != null)
			{
				goods.setSelect(!goods.isSelect());
				ShoppingCartStoreData groupNode = getGroup(groupPosition);
				
				//更新组状态
				if (groupNode != null)
				{
					groupNode.updateCheckAll();
				}
				
				callbackCheckAction();
				notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 绑定转发至销售页数据
	 * @param groupPosition
	 * @param childPosition
	 * @param parent
	 * @param childBondedViewHolder
	 */
	private void bindChildBondedDatas(final int groupPosition, final int childPosition, ViewGroup parent, ChildBondedViewHolder childBondedViewHolder)
	{
		// Builds the trailing row from the two gaps returned by countStoreShipSpace. A gap of zero
		// or below means that threshold is reached. Both reached shows only the all-free text;
		// otherwise both lines are shown with per-type free text or a formatted remaining amount.
		ShoppingCartStoreData group = getGroup(groupPosition);
		double[] shipSpaces = countStoreShipSpace(group);
		double normalShipSpace = shipSpaces[0];
		
		double bondedShipSpace = shipSpaces[1];
		
		// 普通商品和保税商品均已达到包邮金额
		if (normalShipSpace <= 0 && bondedShipSpace <= 0)
		{
			// When both thresholds are met, only the all-free message is shown.
			childBondedViewHolder.mNormalMessage.setText(mActivity.getResources().getString(R.string.shopping_cart_all_good_ship_free));
			childBondedViewHolder.mNormalMessage.setVisibility(View.VISIBLE);
			childBondedViewHolder.mBondedMessage.setVisibility(View.GONE);
		}
		else
		{
			// Reached when at least one threshold is unmet; the branches below choose each line's
			// text.
			childBondedViewHolder.mNormalMessage.setVisibility(View.VISIBLE);
			childBondedViewHolder.mBondedMessage.setVisibility(View.VISIBLE);
		}
		
		// For example, normal gap -21 and bonded gap 50 show the normal free-shipping text and the
		// bonded tip formatted with 50.
		if (normalShipSpace <= 0 && bondedShipSpace > 0)
		{
			childBondedViewHolder.mNormalMessage.setText(mActivity.getResources().getString(R.string.shopping_cart_normal_good_ship_free));
			childBondedViewHolder.mBondedMessage.setText(Html.fromHtml(mActivity.getResources().getString(R.string.shopping_cart_bonded_good_ship_tip, bondedShipSpace)));
		}
		else if (normalShipSpace > 0 && bondedShipSpace <= 0)
		{
			childBondedViewHolder.mNormalMessage.setText(Html.fromHtml(mActivity.getResources().getString(R.string.shopping_cart_normal_good_ship_tip, normalShipSpace)));
			childBondedViewHolder.mBondedMessage.setText(mActivity.getResources().getString(R.string.shopping_cart_bonded_good_ship_free));
		}
		else if (normalShipSpace > 0 && bondedShipSpace > 0)
		{
			childBondedViewHolder.mNormalMessage.setText(Html.fromHtml(mActivity.getResources().getString(R.string.shopping_cart_normal_good_ship_tip, normalShipSpace)));
			childBondedViewHolder.mBondedMessage.setText(Html.fromHtml(mActivity.getResources().getString(R.string.shopping_cart_bonded_good_ship_tip, bondedShipSpace)));
		}
		
		// The forward label gets the same position encoding, checked in forward2Sale before
		// navigating.
		childBondedViewHolder.mForward2Sale.setTag(Integer.valueOf(groupPosition * 1000 + childPosition));
		childBondedViewHolder.mForward2Sale.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				forward2Sale(groupPosition, childPosition, v);
			}
		});
	}
	
	/**
	 * 计算当前店铺已选普通商品和保税商品距包邮金额的差额
	 * @param group
	 * @return
	 */
	private double[] countStoreShipSpace(ShoppingCartStoreData group)
	{
		// Only selected items count. Per the existing comments, isBonded 2 is normal and 1 is
		// bonded, and any other value is ignored. Each item adds price times quantity. Index 0 is
		// the normal threshold minus the normal total and index 1 the bonded equivalent; e.g.
		// threshold 99 minus 120 gives -21.
		double[] shipSpaces = new double[2];
		
		double normalShipFree = group.getNormalFree();
		double bondedShipFree = group.getBondedFree();
		
		double normalTotalCost = 0;
		double bondedTotalCost = 0;
		
		List<CartGoods> mSaleGoodsInfos = group.getCarts();
		for (CartGoods cartGoods : mSaleGoodsInfos)
		{
			if (cartGoods.isSelect())
			{
				//普通商品
				if (cartGoods.getIsBonded() == 2)
				{
					normalTotalCost += cartGoods.getPrice() * cartGoods.getGoodsNum();
				}
				else if (cartGoods.getIsBonded() == 1) //保税商品
				{
					bondedTotalCost += cartGoods.getPrice() * cartGoods.getGoodsNum();
				}
			}
		}
		
		shipSpaces[0] = normalShipFree - normalTotalCost;
		shipSpaces[1] = bondedShipFree - bondedTotalCost;
		
		return shipSpaces;
	}
	
	/**
	 * 统计已选商品数量
	 * @param mShoppingCartStoreDatas
	 * @return
	 */
	private int countSelectedGoodsNum(List<ShoppingCartStoreData> mShoppingCartStoreDatas)
	{
		// Sums quantities, not rows: two selected valid items with quantities 2 and 3 give 5.
		// Items with status other than 1 or stock of 0 or less are skipped.
		int groupSize = mShoppingCartStoreDatas.size();
		int selectedGoodNum = 0;
		for (int i = 0; i < groupSize; i++)
		{
			List<CartGoods> carts = mShoppingCartStoreDatas.get(i).getCarts();
			for (CartGoods cartGoods : carts)
			{
				//库存和商品状态OK的才统计
				if (cartGoods.isSelect() && cartGoods.getStatus() == 1 && cartGoods.getSurplusStock() > 0)
				{
					selectedGoodNum = selectedGoodNum + cartGoods.getGoodsNum();
				}
			}
		}
		
		return selectedGoodNum;
	}
	
	/**
	 * 处理转发至销售页事件
	 * @param groupPosition
	 * @param childPosition
	 * @param v
	 */
	private void forward2Sale(int groupPosition, int childPosition, View v)
	{
		// After the tag check, the shipping row's link opens the same store page as the store
		// header.
		int position = (Integer) v.getTag();
		if (position == (Integer) groupPosition * 1000 + childPosition)
		{
			forward2Store(groupPosition);
		}
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
	
	/**
	 * 分组列表项ViewHolder
	 */
	private class GroupViewHolder
	{
		private ImageView mSelect;
		private ImageView mStoreIcon;
		private TextView mStoreName;
		private Button mStoreCoupon;
		private Button mCartCoupon;
		
		/**
		 * Looks up the header views once per inflated header; getGroupView caches the holder in
		 * the view's tag.
		 */
		public GroupViewHolder(View mGroupLayout)
		{
			this.mSelect = (ImageView) mGroupLayout.findViewById(R.id.activity_shopping_cart_group_check);
			this.mStoreIcon = (ImageView) mGroupLayout.findViewById(R.id.activity_shopping_cart_group_store_icon);
			this.mStoreName = (TextView) mGroupLayout.findViewById(R.id.activity_shopping_cart_group_store_name);
			this.mStoreCoupon = (Button) mGroupLayout.findViewById(R.id.activity_shopping_cart_group_store_coupon);
			this.mCartCoupon = (Button) mGroupLayout.findViewById(R.id.cart_coupon);
		}
	}
	
	/**
	 * 购物车列表项商品ViewHolder
	 */
	private class ChildGoodViewHolder
	{
		private ImageView mGoodCheck;
		private ImageView mGoodThumbnail;
		private ImageView mGoodBondedFlag;
		private TextView mGoodName;
		private TextView mGoodCategory;
		private TextView mGoodSkuOne;
		private TextView mGoodStock;
		private TextView mGoodPrice;
		private TextView mOutOfDate;
		private TextView mOutOfStock;
		private GoodNumView mGoodNumView;
		
		/**
		 * Looks up the goods-row views once per inflated row; getChildGoodView caches the holder
		 * in the view's tag.
		 */
		public ChildGoodViewHolder(View mChildGoodLayout)
		{
			this.mGoodCheck = (ImageView) mChildGoodLayout.findViewById(R.id.activity_shopping_cart_child_check);
			this.mGoodThumbnail = (ImageView) mChildGoodLayout.findViewById(R.id.activity_shopping_cart_child_thumbnail);
			this.mGoodBondedFlag = (ImageView) mChildGoodLayout.findViewById(R.id.activity_shopping_cart_child_bonded_flag);
			this.mGoodName = (TextView) mChildGoodLayout.findViewById(R.id.activity_shopping_cart_child_good_name);
			this.mGoodCategory = (TextView) mChildGoodLayout.findViewById(R.id.activity_shopping_cart_child_sku_title);
			this.mGoodSkuOne = (TextView) mChildGoodLayout.findViewById(R.id.activity_shopping_cart_child_sku_one);
			this.mGoodStock = (TextView) mChildGoodLayout.findViewById(R.id.activity_shopping_cart_child_good_stock);
			this.mGoodPrice = (TextView) mChildGoodLayout.findViewById(R.id.activity_shopping_cart_child_good_price);
			this.mOutOfDate = (TextView) mChildGoodLayout.findViewById(R.id.shopping_cart_out_of_date);
			this.mOutOfStock = (TextView) mChildGoodLayout.findViewById(R.id.shopping_cart_out_of_stock);
			this.mGoodNumView = (GoodNumView) mChildGoodLayout.findViewById(R.id.activity_shopping_cart_child_goods_num);
		}
	}
	
	/**
	 * 转发至销售页ViewHolder
	 */
	private class ChildBondedViewHolder
	{
		private TextView mNormalMessage;
		private TextView mBondedMessage;
		private TextView mForward2Sale;
		
		/**
		 * Looks up the shipping-row views once per inflated row; getChildBondedView caches the
		 * holder in the view's tag.
		 */
		public ChildBondedViewHolder(View mChildBondedGoodLayout)
		{
			this.mNormalMessage = (TextView) mChildBondedGoodLayout.findViewById(R.id.shopping_cart_normal_goods_message);
			this.mBondedMessage = (TextView) mChildBondedGoodLayout.findViewById(R.id.shopping_cart_bonded_goods_message);
			this.mForward2Sale = (TextView) mChildBondedGoodLayout.findViewById(R.id.shopping_cart_forward_to_sale);
		}
	}
	
	/**
	 * 
	 * 更新商品数量回调
	 *
	 */
	public interface CheckIconActionListener
	{
		/**
		 * Receives whether every store is selected, the summed store prices, the selected valid
		 * quantity and the bracketed id list.
		 */
		public void onCheckAction(boolean isAllSelect, double totalCost, int goodNum, String cartIds);
		
		/**
		 * 回调更新商品数量
		 * @param num
		 * @param groupPosition
		 * @param childPosition
		 */
		public void upDateGoodNum(int num, int groupPosition, int childPosition);
		
		/**
		 * Receives the out-of-date and out-of-stock counts and the live cart-id map, which is
		 * reused on the next recount.
		 */
		public void onCallBackCartMsg(int mOutDateNum, int mOutStockNum, Map<String, String> mCartIds);
		
	}
	
	/**
	 * 跳转店铺页
	 */
	private void forward2Store(int groupPosition)
	{
		// Opens KouBeiShopActivity with the group's store id under the extra key
		// "koubei_store_id".
		ShoppingCartStoreData groupData = getGroup(groupPosition);
		Intent intent = new Intent(mActivity, KouBeiShopActivity.class);
		intent.putExtra("koubei_store_id", groupData.getStoreId());
		mActivity.startActivity(intent);
	}
	
	/**
	 * 设置监听回调返回
	 * @param mCheckActionListener
	 */
	public void setOnCheckActionListener(CheckIconActionListener mCheckActionListener)
	{
		// Must be set for callbackCheckAction to report anything; quantity paths also call it
		// directly.
		this.mCheckActionListener = mCheckActionListener;
	}
	
	/**
	 * 更新数据
	 * @param mShopDatas
	 * @param mSmallPicPath
	 * @param mBigPicPath
	 */
	public void resetDatas(List<ShoppingCartStoreData> mShopDatas, String mSmallPicPath, String mBigPicPath)
	{
		// Only the small-image path is kept; it prefixes store logos and item photos. The order
		// matters: data is installed, totals are reported, the list is redrawn, then every group
		// is expanded so all items are visible.
		this.mAttachmentPath = mSmallPicPath;
		this.mShoppingCartStoreDatas = mShopDatas;
		
		callbackCheckAction();
		
		notifyDataSetChanged();
		
		int groupCount = getGroupCount();
		
		for (int i = 0; i < groupCount; i++)
		{
			mExpandableListview.expandGroup(i);
		}
	}
	
	/**
	 * 重置商品相关属性
	 * @param skipCallback 
	 */
	public void resetDatasStatus(boolean mIsRevertAction, boolean skipCallback)
	{
		// Sets every store's selection to mIsRevertAction through checkAll. With skipCallback true
		// the listener is not told but the list still redraws; with no stores nothing happens.
		int groupSize = getGroupCount();
		if (groupSize > 0)
		{
			for (int i = 0; i < groupSize; i++)
			{
				ShoppingCartStoreData datas = getGroup(i);
				if (datas != null)
				{
					datas.checkAll(mIsRevertAction);
				}
			}
			if (!skipCallback) {
				callbackCheckAction();
				
			}
			
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Registers the receiver for coupon-button taps; bindGroupDatas calls it without a null check.
	 */
	public void setCartCoupon(ToCarCoupon toCartCoupon) {
		this.toCarCoupon = toCartCoupon;
	}
	
	/**
	 * Callback for a store's coupon button, given that store's id.
	 */
	public interface ToCarCoupon {
		
		public void toCartCoupon(String id);
	}

}
