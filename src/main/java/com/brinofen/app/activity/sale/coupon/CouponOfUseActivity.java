/*
 * Lets the user pick one coupon for an order being filled out, or choose none. The choice is
 * posted on the default EventBus and the screen then closes. The coupon list comes from a
 * serialized object in the launching Intent, and the "FromQuckBuy" extra decides which wrapper
 * type that object is read as. requestRelativeDatas shows the progress view, reads the list,
 * builds the adapter and shows the content. Pull-to-refresh and load-more are both disabled, so
 * the list is shown exactly as delivered.
 */
package com.brinofen.app.activity.sale.coupon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromBuyPromptlyActivity;
import com.brinofen.app.adapter.sale.coupon.CouponAdapter;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromQuckBuyData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderStoreDatas;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 选择优惠券界面
 */
public class CouponOfUseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/** 进度条父视图*/
	private ProgressLayout mProgressLayout;
	/** 刷新列表*/
	private PullRefreshListView mPullRefreshListView;
	/** 选择优惠上是不使用的button*/
	private Button btnCancerCoupon;
	private CouponAdapter mCouponAdapter;
	private List<Coupon> coupons;

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout_coupon_of_use);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.lv_coupon_of_use);
		btnCancerCoupon = (Button) findViewById(R.id.btn_coupon_of_use_cancer_coupon);
	}
	@Override
	protected void registerListener() {
		super.registerListener();
		btnCancerCoupon.setOnClickListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnPullEnable(false);
	}
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_coupon_of_use_new;
	}
	@Override
	protected void clearRequestTask() {}
	
	/**
	 * Stamps the coupon with the number of coupons offered, posts it to EventBus subscribers and
	 * closes the screen. Both a tapped coupon and the "no coupon" choice pass through here.
	 */
	protected synchronized void syncCouponUseData(Coupon coupon) {
		coupon.setSize(String.valueOf(coupons.size()));
		coupon.setWorthAmount(coupon.getWorthAmount());
		coupon.setUcId(coupon.getUcId());
		EventBus.getDefault().post(coupon);
		finish();
	}
	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		prepareData();
		setAdapter();
		mProgressLayout.showContent();
	}
	
	private void prepareData() {
		// When the screen is launched from the buy-promptly order screen, the coupons sit inside
		// the quick-buy wrapper's nested data. Otherwise the extra is read as one store's order
		// data.
		if (getIntent().getStringExtra("FromQuckBuy").equals(FillOutOrderFromBuyPromptlyActivity.TAG)) {
			coupons=((ConfirmOrderFromQuckBuyData)getIntent()
					.getSerializableExtra(CouponConstants.KEY_INTENT_PUT_COUPON)).getConfirmOrderFromQuckBuyDatas().getCoupon();
		}else {
			coupons=((ConfirmOrderStoreDatas)getIntent().
					getSerializableExtra(CouponConstants.KEY_INTENT_PUT_COUPON)).getCoupon();
		}
	}
	
	private void setAdapter() {
		mCouponAdapter = new CouponAdapter(this, "1");
		mCouponAdapter.setData(coupons);
		mPullRefreshListView.setAdapter(mCouponAdapter);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_coupon_of_use_cancer_coupon) {
			// A newly created Coupon, carrying only the size set in syncCouponUseData, is the
			// signal that no coupon is used.
			syncCouponUseData(new Coupon());
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Posts the coupon at the tapped row as the selection.
		syncCouponUseData((Coupon)mPullRefreshListView.getItemAtPosition(position));
	}
	
}
