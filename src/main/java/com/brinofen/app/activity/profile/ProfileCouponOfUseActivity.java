/*
 * Lets the user pick a coupon for an order from a list passed in by the caller and returns the
 * choice as an activity result. prepareData reads the list from the intent, initVariable wires the
 * back button, the cancel button and the list's item clicks, and initContent fills the list.
 * Picking a coupon, cancelling and backing out each end the screen with a different result.
 */
package com.brinofen.app.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.sale.order.ConformOrderForGoodsActivity;
import com.brinofen.app.adapter.profile.coupon.CouponAdapter;
import com.brinofen.app.bean.CouponData;
import com.brinofen.app.view.CustomProgressDialog;

import java.util.List;

/**
 * 可使用的优惠券的界面
 *
 */
public class ProfileCouponOfUseActivity extends BasicActivity implements View.OnClickListener {

	private Button btnCancerCoupon;
	private ListView lvCouponOfUse;
	private CouponAdapter couponAdapter;
	private List<CouponData> couponDatas;
	private ImageButton imageTitleBack;
	/**
	 * The two result codes let the caller tell a dropped coupon from a chosen one; only the
	 * chosen-coupon result carries an extra.
	 */
	public static final int RESULT_CODE_CANCER_COUPON = 0x138;
	public static final String KEY_RESULT_TO_CANCER_COUPON = "cancerCoupon";
	public static final String KEY_RESULT_TO_CONFORMORDER = "resultForConformOrder";
	public static final int RESULT_CODE_FRO_COUPON = 0x14d;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_of_use);
		init();
	}

	@Override
	protected void prepareData() {
		// Unchecked cast of the serialized extra; it is null when the caller put no list under
		// this key.
		couponDatas = (List<CouponData>) getIntent().getSerializableExtra("couponOfCanUse");
	}

	@Override
	protected void initVariable() {
		titleTV = (TextView) findViewById(R.id.title);
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		imageTitleBack.setOnClickListener(this);
		btnCancerCoupon = (Button) findViewById(R.id.btn_cancer_coupon);
		btnCancerCoupon.setOnClickListener(this);
		lvCouponOfUse = (ListView) findViewById(R.id.lv_coupon_of_use);
		lvCouponOfUse.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list has no header views, so the clicked position maps straight to the
				// adapter's coupon.
				CouponData couponData = (CouponData) lvCouponOfUse.getItemAtPosition(position);
				Intent data = new Intent(ProfileCouponOfUseActivity.this, ConformOrderForGoodsActivity.class);
				data.putExtra(KEY_RESULT_TO_CONFORMORDER, couponData);
				ProfileCouponOfUseActivity.this.setResult(RESULT_CODE_FRO_COUPON, data);
				ProfileCouponOfUseActivity.this.finish();
			}
			
		});
	}

	@Override
	protected void initContent() {
		titleTV.setText("优惠券");
		imageTitleBack.setVisibility(View.VISIBLE);
		getCouponDetail();
	}
	
	/**
	 * The coupons arrive with the intent, so the adapter is built synchronously and the dialog is
	 * shown and dismissed within this one call.
	 */
	private void getCouponDetail(){
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
		progress.show();
		couponAdapter = new CouponAdapter(couponDatas, getActivity(), "1");
		lvCouponOfUse.setAdapter(couponAdapter);
		progress.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancer_coupon:
				Intent data = new Intent(this, ConformOrderForGoodsActivity.class);
				this.setResult(RESULT_CODE_CANCER_COUPON, data);
				finish();
			break;
		// Finishing without setResult leaves the default cancelled result, which matches neither
		// code above.
		case R.id.title_back:
				finish();
			break;
		}
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

}
