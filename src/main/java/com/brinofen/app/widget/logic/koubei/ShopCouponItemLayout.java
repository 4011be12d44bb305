/*
 * Shows one shop coupon as a card and claims it on tap. setData fills the amount and condition
 * text and stores the coupon id. A tap opens ProfileLoginActivity when no user is logged in;
 * otherwise it calls ShopGetCouponManager.getCouponData with that id. A successful claim gives the
 * card the same claimed look that setData applies for draw status "-1".
 */
package com.brinofen.app.widget.logic.koubei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.koubei.shop.ShopCouponListBase;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.ShopGetCouponManager;

public class ShopCouponItemLayout extends RelativeLayout implements View.OnClickListener {

	private Context mContext;
	private RelativeLayout mRelativeLayout;
	private TextView mCouponAcount;
	private TextView mCouponCondition;
	private ImageView mCouponGet;
	private ImageView mCouponBg;
	private String mCouponId;

	public ShopCouponItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public ShopCouponItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public ShopCouponItemLayout(Context context) {
		super(context);
		initLayout(context);
	}

	@SuppressLint("InflateParams")
	private void initLayout(Context context) {
		this.mContext = context;
		// The layout is inflated straight into this RelativeLayout (attachToRoot true), so the
		// findViewById calls in initView can find its child views.
		LayoutInflater.from(this.mContext).inflate(R.layout.view_shop_item_layout, this, true);
		initView();
	}

	private void initView() {
		mRelativeLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
		mCouponAcount = (TextView) findViewById(R.id.coupon_acount);
		mCouponCondition = (TextView) findViewById(R.id.coupon_condition);
		mCouponBg = (ImageView) findViewById(R.id.coupon_bg);
		mCouponGet = (ImageView) findViewById(R.id.conpon_get);

		// Only the coupon_layout area listens for clicks, and onClick acts only on that id.
		mRelativeLayout.setOnClickListener(this);
		mCouponAcount.getPaint().setFakeBoldText(true);
	}

	public void setData(ShopCouponListBase shopCouponListBase) {
		// Amounts arrive as strings and are rounded to whole numbers, e.g. a worth of "29.5" shows
		// as "￥30". Double.parseDouble throws on null or non-numeric text.
		mCouponAcount.setText("￥" + Math.round(Double.parseDouble(shopCouponListBase.getWorthAmout())));
		// A minimum order that rounds to 0, such as "0.4", selects the no-threshold text; "99.6"
		// instead shows a threshold of 100. The scope goes on the second line either way.
		if (Math.round(Double.parseDouble(shopCouponListBase.getMinOrderAmount())) == 0) {
			mCouponCondition.setText("无门槛\n" + shopCouponListBase.getScope());
		} else {
			mCouponCondition.setText("满" + Math.round(Double.parseDouble(shopCouponListBase.getMinOrderAmount())) + "元可用\n" + shopCouponListBase.getScope());
		}
		// Draw status "-1" shows the claimed badge and puts the background in its selected state.
		if (TextUtils.equals(shopCouponListBase.getDrawStatus(), "-1")) {
			mCouponGet.setVisibility(View.VISIBLE);
			mCouponBg.setSelected(true);
		}
		mCouponId = shopCouponListBase.getCouponId();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coupon_layout:
			if(ZinTaoApplication.isLogin()) {
				getCoupon();
			} else {
				Intent loginIntent = new Intent(mContext, ProfileLoginActivity.class);
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(loginIntent);
			}
			break;

		default:
			break;
		}
	}
	
	private void getCoupon() {
		ShopGetCouponManager.getCouponData(mContext, mCouponId, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int taskId, BaseBean bean) {
				if(null != bean) {
					dealWith(taskId, bean);
				}
			}
			
			@Override
			public void httpResponseEror(int taskId, String message) {
				ToastUtils.showLongToast(mContext, message);
			}
		});
	}
	
	private void dealWith(int taskId, BaseBean baseBean) {
		// A claim succeeds only when the status is 1 and the task id is 0. Any other pair shows
		// the server message as a long toast and leaves the card unchanged.
		if(baseBean.getStatus() == 1 && taskId == 0) {
			ToastUtils.showShortToast(mContext, baseBean.getMessage());
			mCouponGet.setVisibility(View.VISIBLE);
			mCouponBg.setSelected(true);
		} else {
			ToastUtils.showLongToast(mContext, baseBean.getMessage());
		}
	}
}
