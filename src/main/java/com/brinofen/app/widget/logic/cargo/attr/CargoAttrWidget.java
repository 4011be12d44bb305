/*
 * One product attribute row: a title plus a FlowLayout of checkboxes, one per value, which behave
 * as a single-choice group. A click marks the value checked in the model, reports it with the
 * event given in setAttrClickCallBack, then clears the previous choice in both the model and the
 * view. A broadcast with action "default_selected" simulates a click on the first value.
 * setAttrClickCallBack must come before any click or broadcast, and initDatas fills the values.
 */
package com.brinofen.app.widget.logic.cargo.attr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.attr.AttrValueItem;
import com.brinofen.app.bean.cargo.attr.ProductAttr;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.view.FlowLayout;

/**
 * 商品属性：颜色 尺码
 * 
 */
public class CargoAttrWidget extends LinearLayout implements android.view.View.OnClickListener
{

	/**
	 * These equal the row index the popup passes as the event, and the popup uses them as attrIds
	 * keys.
	 */
	public static final int EVENT_ATTR_COLOR = 0;
	public static final int EVENT_ATTR_SIZE = 1;
	public static final int EVENT_ATTR_STANDARD = 2;

	/**
	 * 属性标题
	 */
	private TextView mTxAttrName;

	/**
	 * 属性值列表
	 */
	private FlowLayout mFlowLayout;

	/**
	 * 属性实体类
	 */
	private ProductAttr mProductAttr;

	/**
	 * 上一次被点击的属性值的位置
	 */
	private int lastClickPosition = -1;

	/**
	 * EVENT_ATTR_COLOR, EVENT_ATTR_SIZE or EVENT_ATTR_STANDARD
	 */
	private int mEvent;

	/**
	 * 上一次被选中的属性CheckBox
	 */
	private CheckBox lastCheckedCheckBox;

	public CargoAttrWidget(Context context)
	{
		this(context, null);

	}

	/**
	 * 设置回调监听
	 * 
	 * @param attrClickCallBack
	 * @param event
	 */
	public void setAttrClickCallBack(AttrClickCallBack attrClickCallBack, int event)
	{
		this.mAttrClickCallBack = attrClickCallBack;
		this.mEvent = event;
	}

	public CargoAttrWidget(Context context, AttributeSet attrs)
	{
		this(context, attrs, -1);
	}

	/**
	 * The two-argument constructor passes -1 as defStyle.
	 */
	public CargoAttrWidget(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setOrientation(LinearLayout.VERTICAL);
		initViews(context);
	}

	private void initViews(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.view_cargo_attr_widget, this, true);
		mTxAttrName = (TextView) findViewById(R.id.cargo_attr_name);
		mFlowLayout = (FlowLayout) findViewById(R.id.cargo_attr);
		// Registered on the widget's context at inflation; onDetachedFromWindow unregisters it,
		// and onAttachedToWindow registers again only after that.
		receiver =new SelectAttrReceiver();
		IntentFilter intentFilter =new IntentFilter("default_selected");
		intentFilter.addAction("default_selected");
		getContext().registerReceiver(receiver, intentFilter);
	}
	
	/**
	 * 初始化数据
	 * 
	 * @param productAttr
	 */
	public void initDatas(ProductAttr productAttr)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		this.mProductAttr = productAttr;
		if (mProductAttr != null)
		{
			if (!TextUtils.isEmpty(mProductAttr.getAttrName()))
			{
				mTxAttrName.setText(mProductAttr.getAttrName());
			}
			
			 // One margin object is shared by every checkbox in the row.
			 ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT,

	                   LayoutParams.WRAP_CONTENT);

	                   layoutParams.leftMargin=5;

	                   layoutParams.rightMargin=25;

	                   layoutParams.topMargin=26;
	                   layoutParams.bottomMargin=5;
			for (int i = 0; i < productAttr.getAttrValueList().size(); i++)
			{
				CheckBox checkBox = (CheckBox) layoutInflater.inflate(R.layout.checkbox_sku_tab_item, null);
				
				AttrValueItem attrValueItem = productAttr.getAttrValueList().get(i);
				// The value and its index travel as view tags, and onClick reads both back.
				checkBox.setTag(R.id.cargo_attr_content, attrValueItem);
				checkBox.setTag(R.id.cargo_attr_position, i);
				checkBox.setText(attrValueItem.getAttrValue());
				checkBox.setGravity(Gravity.CENTER);
				checkBox.setOnClickListener(this);
				mFlowLayout.addView(checkBox,layoutParams);
			}
		}
	}

	private AttrClickCallBack mAttrClickCallBack;
	SelectAttrReceiver receiver;

	@Override
	public void onClick(View v)
	{
		if (v == null)
		{
			return;
		}
		CheckBox checkBox = (CheckBox) v;
		AttrValueItem attrValueItem = (AttrValueItem) v.getTag(R.id.cargo_attr_content);
		int position = (Integer) v.getTag(R.id.cargo_attr_position);
		// If the model already marks this value checked, the box is re-checked (the click would
		// have unchecked it) and no callback fires.
		if(attrValueItem.isChecked()){//已选中，保持选中
			checkBox.setChecked(true);
			return;
		}
		// Repeating the same position gives no callback.
		if (lastClickPosition == position)
		{
			return;
		}
		checkBox.setChecked(true);
		mProductAttr.getAttrValueList().get(position).setChecked(true);
		// The callback fires before the previous choice is cleared, so the listener sees the new
		// value first.
		mAttrClickCallBack.attrClickCallBack(attrValueItem, mProductAttr.getAttrId(), mEvent);
		if (lastClickPosition != -1)
		{
			mProductAttr.getAttrValueList().get(lastClickPosition).setChecked(false);
		}
		if (lastCheckedCheckBox != null)
		{
			lastCheckedCheckBox.setChecked(false);
		}
		lastClickPosition = position;
		lastCheckedCheckBox = checkBox;

	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (receiver == null)
		{
			receiver = new SelectAttrReceiver();
			getContext().registerReceiver(receiver, new IntentFilter("default_selected"));
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		Logger.e("onDetachedFromWindow>>>onDetachedFromWindow");
		if (receiver != null)
		{
			getContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}
	
	private  class SelectAttrReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.e("SelectAttrReceiver卧槽碉堡了啊>>>"+intent.getAction());	
			if(intent.getAction().equals("default_selected")) {
				// Clicks the first value; an empty FlowLayout yields null, which onClick ignores.
				CargoAttrWidget.this.onClick(mFlowLayout.getChildAt(0));
			}
		}
	}
	
	public interface AttrClickCallBack
	{

		public void attrClickCallBack(AttrValueItem attrItem, String attrId, int event);
	}
}
