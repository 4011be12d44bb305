/*
 * Shows the consignee block at the top of the order page. When resetData gets hasAddress "1" and a
 * consignee, it shows name, phone, area and street address, plus the postcode when one exists;
 * otherwise it shows a no-address tip. resetData stores both arguments, and a tap on the block
 * uses them to open either the address list or the edit page in add mode.
 */
package com.brinofen.app.widget.logic.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.address.AddressActivity;
import com.brinofen.app.activity.address.AddressConstants;
import com.brinofen.app.activity.address.EditAddressActivity;
import com.brinofen.app.bean.sale.confirmorder.Consignees;

/**
 * @ClassName FillOutOrderHeaderView
 * @Description 收货人地址自定义view
 */
public class FillOutOrderHeaderView extends LinearLayout implements
		View.OnClickListener {
	// 收货人地址布局
	private RelativeLayout mAddressLayout;
	// 无地址的提示
	private TextView mAddressTips;
	// 邮编
	private TextView mAddressPostCode;
	// 收货人名字
	private TextView mRecipientsName;
	// 收货人电话
	private TextView mRecipientsPhone;
	// 收货人地址
	private TextView mRecipientAddress;
	// 整个布局的点击跳转
	private LinearLayout mLinearLayout;
	/**
	 * Context from construction, used to start the address screens.
	 */
	private Context context;
	// 地址列表的实体类
	private Consignees mConsignees;
	//动态设置点击跳转界面的特殊标识
	private String mHasAddress;

	public FillOutOrderHeaderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public FillOutOrderHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);

	}

	public FillOutOrderHeaderView(Context context) {
		super(context);
		initLayout(context);

	}

	@SuppressLint("InflateParams")
	private void initLayout(Context context) {
		// The layout is inflated without a parent, so its root's layout parameters are dropped and
		// the view is added with this LinearLayout's defaults.
		removeAllViews();
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.header_fillout_order_view, null);
		initView(view);
		addView(view);
	}

	private void initView(View view) {
		mAddressPostCode = (TextView) view.findViewById(R.id.address_postcode);
		mAddressTips = (TextView) view.findViewById(R.id.no_address_tips);
		mAddressLayout = (RelativeLayout) view
				.findViewById(R.id.show_recipients_address_layout);
		mLinearLayout = (LinearLayout) view.findViewById(R.id.to_address_layout);
		// Only this wrapper is clickable, and onClick matches its id.
		mLinearLayout.setOnClickListener(this);
		mRecipientsName = (TextView) view
				.findViewById(R.id.filloutorder_recipients_name);
		mRecipientsPhone = (TextView) view.findViewById(R.id.recipients_phone);
		mRecipientAddress = (TextView) view.findViewById(R.id.recipients_address);
	}

	/**
	 * 对数据填充和一些逻辑的判断
	 */
	public void resetData(String hasAddress,Consignees consignees) {
		this.mConsignees=consignees;
		this.mHasAddress=hasAddress;
		// hasAddress must not be null here. With "1" and a null consignee nothing is changed, so
		// the block keeps its previous state.
		if (hasAddress.equals("1")) {
			if (consignees != null) {
				mAddressTips.setVisibility(View.INVISIBLE);
				mAddressLayout.setVisibility(View.VISIBLE);
				mRecipientsName.setText(consignees.getConsignee());
				mRecipientsPhone.setText(consignees.getMobile());
				// The address line is the resource prefix followed by the area name and then the
				// street address, with nothing inserted between them.
				mRecipientAddress.setText(getContext().getResources()
						.getString(R.string.fillout_order_address)
						+ consignees.getAreaName() + consignees.getAddress());
				// 邮编
				if (!TextUtils.isEmpty(consignees.getPostcode())) {
					mAddressPostCode.setVisibility(View.VISIBLE);
					mAddressPostCode.setText(" 收货地址邮编：" + consignees.getPostcode());
				} else {
					// INVISIBLE, not GONE, keeps the postcode's space in the layout; the same
					// holds for the block below.
					mAddressPostCode.setVisibility(View.INVISIBLE);
				}
			} 
		} else {// -------------------没有地址
			mAddressLayout.setVisibility(View.INVISIBLE);
			mAddressTips.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.to_address_layout:
			// 地址列表
			Intent intent = new Intent();
			// An address id opens the address list. Without one, hasAddress "1" also opens the
			// list, and any other value opens the edit page with toEditAddressEvent 0. Before
			// resetData runs, the edit page opens.
			if(mConsignees!=null){
				//如果有地址
				if(mConsignees.getAddressId()!=null){
					intent.setClass(context, AddressActivity.class);
				}else if(mConsignees.getAddressId()==null){
					//添加地址
					if(mHasAddress.equals("1")){
						intent.setClass(context, AddressActivity.class);
					}else{
						//添加地址页面
						intent.setClass(context, EditAddressActivity.class);
						intent.putExtra(AddressConstants.KEY_INTENT_PUT_TO_EDIT_ADDRESS_EVENT,AddressConstants.FLAGS_ADDRESS_EVENT_ADD_ADDRESS);
					}
				}
			}else if("1".equals(mHasAddress)){
				intent.setClass(context, AddressActivity.class);
			}else{
				//添加地址页面
				intent.setClass(context, EditAddressActivity.class);
				intent.putExtra(AddressConstants.KEY_INTENT_PUT_TO_EDIT_ADDRESS_EVENT,AddressConstants.FLAGS_ADDRESS_EVENT_ADD_ADDRESS);
			}
			// The activity is started without waiting for a result, and this view changes only
			// when resetData is called again.
			context.startActivity(intent);
			break;

		default:
			break;
		}
	}
}
