/*
 * Shows one store's coupons in a window pinned to the bottom of the screen, full screen width and
 * 60% of screen height. initializeViews reads the store id from the "cart_coupon" intent extra and
 * attaches the adapter to the list. requestRelativeDatas uses that id to show progress and request
 * coupons for the current user. Both callbacks restore the content view and list refresh state
 * before either filling the adapter or showing a toast.
 */
package com.brinofen.app.activity.sale.shoppingcartnew;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.sale.shoppingcartnew.CartCouponAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.koubei.shop.ShopCouponBaseBean;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.ShopCouponManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.PullRefreshListView;

public class CartCouponActivity extends BaseActivity {

	/**
	 * 优惠券适配器
	 */
	private CartCouponAdapter mCartCouponAdapter;
	
	/**
	 * ListView
	 */
	private PullRefreshListView mPullRefreshListView;
	
	/**
	 * 加载效果
	 */
	private ProgressLayout mProgressLayout;
	
	/**
	 * 店铺id
	 */
	private String mStoreId;
	
	@Override
	protected void clearRequestTask() {
		// Cancels the cart coupon request that loadCartCoupon starts.
		ShopCouponManager.cancelTaskCart();
	}
	
	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}
	
	@Override
	protected void requestRelativeDatas() {
		// An empty or absent store id sends no request and never calls showProgress.
		if (!TextUtils.isEmpty(mStoreId)) {
			mProgressLayout.showProgress();
			loadCartCoupon();
		}
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Sizing is applied to the window before the views are looked up.
		resetSize();
		mStoreId = getIntent().getStringExtra("cart_coupon");
		mCartCouponAdapter = new CartCouponAdapter();
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.cart_coupon_listview);
		mProgressLayout = (ProgressLayout) findViewById(R.id.cart_coupon_progress);
		mPullRefreshListView.setAdapter(mCartCouponAdapter);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_cart_coupon_layout;
	}
	
	/**
	 * 调整尺寸
	 */
	private void resetSize() {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		int screenWidth = ScreenUtils.getScreenWidth(this);
		int screenHeight = ScreenUtils.getScreenHeight(this);
		layoutParams.width = screenWidth;
		// For example, a screen height of 1920 gives 1152; the cast drops any fraction.
		layoutParams.height = (int) (screenHeight * 0.6);
		getWindow().setAttributes(layoutParams);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	/**
	 * 加载优惠券
	 */
	private void loadCartCoupon() {
		ShopCouponManager.loadCartCoupon(this, mStoreId,ZinTaoApplication.getUserId_2(),
				new GsonHttpRequestProxy.IHttpResponseCallback<ShopCouponBaseBean>() {

			@Override
			public void httpResponseSuccess(int reqCode, ShopCouponBaseBean entity) {
				
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				
				// A null entity leaves the list unchanged and shows no toast.
				if (entity != null) displayCoupon(reqCode, entity);
			}

			@Override
			public void httpResponseEror(int errCode, String errMsg) {
				
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				
				ToastUtils.showLongToast(CartCouponActivity.this, errMsg);
			}
		});
	}
	
	/**
	 * 显示优惠券
	 * @param reqCode
	 * @param entity
	 */
	private void displayCoupon(int reqCode, ShopCouponBaseBean entity) {
		
		// Only status 1 together with request code 0 counts as success; any other pair shows the
		// server message instead. A null data list keeps the adapter's current rows.
		if (entity.getStatus() == 1 && reqCode == 0) {
			
			if (entity.getData() != null)
				mCartCouponAdapter.setData(entity.getData());
				
		} else {
			ToastUtils.showLongToast(CartCouponActivity.this, entity.getMessage());
		}
	}
	
	/**
	 * 关闭窗口
	 * @param view
	 */
	public void forwardToFinish(View view) {
		finished();
	}

	/**
	 * 结束当前Activity
	 */
	private void finished() {
		super.finish();
		// No enter animation is used, and the window leaves with tab_bar_out.
		overridePendingTransition(0, R.anim.tab_bar_out);
	}
}
