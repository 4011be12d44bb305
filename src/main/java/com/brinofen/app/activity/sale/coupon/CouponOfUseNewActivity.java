/*
 * Lets the user pick a coupon from a list passed in the intent's "coupon" extra. The choice goes
 * back by posting it on the default EventBus, after which the screen closes. The cancel button
 * posts a new empty Coupon instead, telling subscribers that no listed coupon was chosen. The
 * whole list arrives at once, so pull-to-refresh and load-more are turned off, and the progress
 * view gives way to the content as soon as the adapter is set.
 */
package com.brinofen.app.activity.sale.coupon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.profile.coupon.CouponAdapter;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class CouponOfUseNewActivity extends BaseActivity implements View.OnClickListener{

	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private Button btnCancerCoupon;

	private CouponAdapter mCouponAdapter;
	private List<Coupon> coupons;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_coupon_of_use_new;
	}

	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();

		mProgressLayout = (ProgressLayout)findViewById(R.id.progress_layout_coupon_of_use);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.lv_coupon_of_use);

		btnCancerCoupon = (Button) findViewById(R.id.btn_coupon_of_use_cancer_coupon);
	}


	@Override
	protected void registerListener() {
		super.registerListener();

		btnCancerCoupon.setOnClickListener(this);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				// getItemAtPosition is used rather than an adapter index, so any header rows the
				// list adds are counted in the position.
				syncCouponUseData((Coupon) mPullRefreshListView.getItemAtPosition(position));
			}
		});
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnPullEnable(false);
	}

	/* 同步使用代金券数据及通知 */
	protected synchronized void  syncCouponUseData(Coupon coupon) {

		// The coupon is posted before finish, so subscribers get the chosen object while this
		// screen is still closing.
		EventBus.getDefault().post(coupon);
		finish();
	}

	@Override
	protected void requestRelativeDatas() {

		mProgressLayout.showProgress();
		prepareData();//准备数据
		setAdapter();//设置适配器
		mProgressLayout.showContent();
	}

	@SuppressWarnings("unchecked")
	private void prepareData(){
		// The cast is unchecked, and a missing extra gives null, which is passed on to the adapter
		// unchanged.
		coupons = (List<Coupon>) getIntent().getSerializableExtra("coupon");
	}

	private void setAdapter(){

		mCouponAdapter = new CouponAdapter(this, "1");
		mCouponAdapter.setData(coupons);
		mPullRefreshListView.setAdapter(mCouponAdapter);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_coupon_of_use_cancer_coupon: {

			// The empty Coupon is the cancel signal, so subscribers can tell it apart from a
			// coupon picked from the list.
			Coupon cancelCoupon = new Coupon();
			syncCouponUseData(cancelCoupon);
			break;
		}
		default:
			break;
		}
	}
}
