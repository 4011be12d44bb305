/*
 * Hosts the refund order detail layout as its single child.
 */
package com.brinofen.app.widget.logic.profile.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinofen.app.R;

public class OrderRefundDetialView extends LinearLayout{

	public OrderRefundDetialView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public OrderRefundDetialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public OrderRefundDetialView(Context context) {
		// This constructor and the two-argument one inflate. Instances created through the
		// three-argument constructor stay empty.
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		// Clears any children first so that the inflated layout ends up as the only child.
		removeAllViews();
		// Inflated with attachToRoot false and then added explicitly, so addView attaches the
		// returned layout root once.
		addView(LayoutInflater.from(context).inflate(R.layout.refund_order_detail_layout, this, false));
	}

}
