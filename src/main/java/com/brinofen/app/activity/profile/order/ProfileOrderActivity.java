/*
 * Hosts five order-list activities in a TabHost: all, unpaid, unsent, unreceived and after-sales.
 * A RadioGroup switches between them. On each check change, an indicator line slides from the
 * previously selected slot to the new one. mCurentIndex remembers that slot, so it serves as the
 * start point of the next animation and as the tab index. Intent extras choose the starting tab,
 * and finish always returns to TabMainActivity.
 */
package com.brinofen.app.activity.profile.order;

import android.content.Intent;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseTabActivity;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;

public class ProfileOrderActivity extends BaseTabActivity implements RadioGroup.OnCheckedChangeListener {
	
	private ImageView mLine;
	private RadioGroup mRadioGroup;
	/**
	 * Slot index 0 to 4, matching both the TabHost tab order and the radio buttons; each
	 * create*Animation reads it as the slide's starting slot.
	 */
	private int mCurentIndex = 0;
	/**
	 * Half the free space around one indicator: (screen width − 5 × mScrollWidth) / 10.
	 */
	private float mScrollOffest;
	private float mScrollWidth;
	
	
	private TabHost mTabHost;

	
	@Override
	public int getCurrentLayoutId() {
		return R.layout.activity_profile_order_tab_layout;
	}

	@Override
	public void initializeViews() {
		
		// The tabs must exist before any intent handling below calls setCurrentTab.
		setUpTabHost();
		
		mLine = (ImageView) findViewById(R.id.activity_profile_order_scroll_line);
		mRadioGroup = (RadioGroup) findViewById(R.id.activity_profile_order_operation_bar);
		initializeLinePosition();
		
		Intent intent = getIntent();
		if (intent != null) {
			// A non-empty "TAG" extra selects a radio button by name; without one, the int extra
			// "tab" (default 0) picks the tab directly.
			String tag = intent.getStringExtra("TAG");
			if (!TextUtils.isEmpty(tag)) {
				
				if (TextUtils.equals(tag, "order_unplay")) {
					// 未付款
					mTabHost.setCurrentTab(0);
					// Calling the handler directly moves the line and updates mCurentIndex even if
					// the listener is not registered yet. check() then updates the button state;
					// if the listener is already attached, that second pass finds the index
					// unchanged and makes no animation.
					onCheckedChanged(mRadioGroup, R.id.activity_profile_order_no_pay);
					mRadioGroup.check(R.id.activity_profile_order_no_pay);
				}
				
				if (TextUtils.equals(tag, "order_wait_deliver")) {
					// 待发货
					mTabHost.setCurrentTab(1);
					onCheckedChanged(mRadioGroup, R.id.activity_profile_order_no_send);
					mRadioGroup.check(R.id.activity_profile_order_no_send);
				}
				
				if (TextUtils.equals(tag, "order_wait_receive")) {
					// 待收货
					mTabHost.setCurrentTab(2);
					onCheckedChanged(mRadioGroup, R.id.activity_profile_order_no_receive);
					mRadioGroup.check(R.id.activity_profile_order_no_receive);
				}
				
				if (TextUtils.equals(tag, "order_refund")) {
					// 已退款
					mTabHost.setCurrentTab(3);
					onCheckedChanged(mRadioGroup, R.id.activity_profile_order_after_sales);
					mRadioGroup.check(R.id.activity_profile_order_after_sales);
				}
				
			} else {
				int tab = intent.getIntExtra("tab", 0);
				mTabHost.setCurrentTab(tab);
				// Only tab 1 also moves the radio selection and the line; any other value switches
				// the page alone and leaves mCurentIndex at 0.
				if (tab == 1) {
					onCheckedChanged(mRadioGroup, R.id.activity_profile_order_no_pay);
					mRadioGroup.check(R.id.activity_profile_order_no_pay);
				}
			}
		}
	}

	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected void registerListener() {
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// Each create call runs before mCurentIndex is reassigned, so it still sees the old slot
		// as the start. If the old and new slots are the same, it returns null and no animation
		// plays.
		Animation aln = null;
		switch (checkedId) {
		case R.id.activity_profile_order_all:
			aln = createAllAnimation(aln);
			mCurentIndex = 0;
			break;
			
		case R.id.activity_profile_order_no_pay:
			aln = createUnPayAnimation(aln);
			mCurentIndex = 1;
			break;
			
		case R.id.activity_profile_order_no_send:
			aln = createUnSendAnimation(aln);
			mCurentIndex = 2;
			break;
			
		case R.id.activity_profile_order_no_receive:
			aln = createUnReceiveAnimation(aln);
			mCurentIndex = 3;
			break;
			
		case R.id.activity_profile_order_after_sales:
			aln = createAfterSalesAnimation(aln);
			mCurentIndex = 4;
			break;
		}
		
		// The tab switch happens even when no animation was built, for example when the same
		// button is checked again.
		mTabHost.setCurrentTab(mCurentIndex);
		if (aln != null) {
			aln.setFillEnabled(true);
			// Fill-after keeps the line at its end position once the 300 ms slide stops. The next
			// animation therefore has to start from the same absolute offset, which is why each
			// slide begins at the old slot's position.
			aln.setFillAfter(true);
			aln.setDuration(300);
			mLine.startAnimation(aln);
		}
	}
	
	@Override
	public void finish() {
		
		// Every exit through finish, including back(View), launches TabMainActivity with extra
		// "tab" 3. CLEAR_TOP removes any activities above an existing TabMainActivity in the task.
		Intent intent = new Intent(this, TabMainActivity.class);
		intent.putExtra("tab", 3);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(intent);
		
		super.finish();
	}
	
	
	public void back(View v) {
		finish();
	}
	
	// 售后列表, 一共4个动画效果
	private Animation createAfterSalesAnimation(Animation aln) {
		
		// Slot k sits at k × mScrollWidth + 2k × mScrollOffest from the line's rest position. This
		// and the chain below cover starting slots 0 to 3, all ending at slot 4.
		if (mCurentIndex == 3) {
			aln = new TranslateAnimation(mScrollWidth * 3 + mScrollOffest * 6, mScrollWidth * 4 + mScrollOffest * 8, 0, 0);
		}
		
		if (mCurentIndex == 2) {
			aln = new TranslateAnimation(mScrollWidth * 2 + mScrollOffest * 4, mScrollWidth * 4 + mScrollOffest * 8, 0, 0);
		} else if (mCurentIndex == 1) {
			aln = new TranslateAnimation(mScrollWidth + mScrollOffest * 2, mScrollWidth * 4 + mScrollOffest * 8, 0, 0);
		} else if (mCurentIndex == 0) {
			aln = new TranslateAnimation(0, mScrollWidth * 4 + mScrollOffest * 8, 0, 0);
		}
		
		return aln;
	}
	

	// 待收货列表, 一共4个动画效果
	private Animation createUnReceiveAnimation(Animation aln) {
		
		if (mCurentIndex == 2) {
			aln = new TranslateAnimation(mScrollWidth * 2 + mScrollOffest * 4, mScrollWidth * 3 + mScrollOffest * 6, 0, 0);
		} else if (mCurentIndex == 1) {
			aln = new TranslateAnimation(mScrollWidth + mScrollOffest * 2, mScrollWidth * 3 + mScrollOffest * 6, 0, 0);
		} else if (mCurentIndex == 0) {
			aln = new TranslateAnimation(0, mScrollWidth * 3 + mScrollOffest * 6, 0, 0);
		} else if (mCurentIndex == 4) {
			aln = new TranslateAnimation(mScrollWidth * 4 + mScrollOffest * 8, mScrollWidth * 3 + mScrollOffest * 6, 0, 0);
		}
		
		return aln;
	}
	
	
	// 待发货列表, 一共4个动画效果
	private Animation createUnSendAnimation(Animation aln) {
		
		if (mCurentIndex == 3) {
			aln = new TranslateAnimation(mScrollWidth * 3 + mScrollOffest * 6, mScrollWidth * 2 + mScrollOffest * 4, 0, 0);
		} else if (mCurentIndex == 1) {
			aln = new TranslateAnimation(mScrollWidth + mScrollOffest * 2, mScrollWidth * 2 + mScrollOffest * 4, 0, 0);
		} else if (mCurentIndex == 0) {
			aln = new TranslateAnimation(0, mScrollWidth * 2 + mScrollOffest * 4, 0, 0);
		} else if (mCurentIndex == 4) {
			aln = new TranslateAnimation(mScrollWidth * 4 + mScrollOffest * 8, mScrollWidth * 2 + mScrollOffest * 4, 0, 0);
		}
		
		return aln;
	}
	
	
	// 待付款列表, 一共4个动画效果
	private Animation createUnPayAnimation(Animation aln) {
		
		if (mCurentIndex == 3) {
			aln = new TranslateAnimation(mScrollWidth * 3 + mScrollOffest * 6, mScrollWidth + mScrollOffest * 2, 0, 0);
		} else if (mCurentIndex == 2) {
			aln = new TranslateAnimation(mScrollWidth * 2 + mScrollOffest * 4, mScrollWidth + mScrollOffest * 2, 0, 0);
		} else if (mCurentIndex == 0) {
			aln = new TranslateAnimation(0, mScrollWidth + mScrollOffest * 2, 0, 0);
		} else if (mCurentIndex == 4) {
			aln = new TranslateAnimation(mScrollWidth * 4 + mScrollOffest * 8, mScrollWidth + mScrollOffest * 2, 0, 0);
		}
		
		return aln;
	}
	
	
	// 全部列表, 一共4个动画效果
	private Animation createAllAnimation(Animation aln) {
		
		if (mCurentIndex == 3) {
			aln = new TranslateAnimation(mScrollWidth * 3 + mScrollOffest * 6, 0, 0, 0);
		} else if (mCurentIndex == 2) {
			aln = new TranslateAnimation(mScrollWidth * 2 + mScrollOffest * 4, 0, 0, 0);
		} else if (mCurentIndex == 1) {
			aln = new TranslateAnimation(mScrollWidth + mScrollOffest * 2, 0, 0, 0);
		} else if (mCurentIndex == 4) {
			aln = new TranslateAnimation(mScrollWidth * 4 + mScrollOffest * 8, 0, 0, 0);
		}
		
		return aln;
	}
	private void initializeLinePosition() {
		mScrollWidth = DensityUtils.dp2px(this, 64);
		mScrollOffest = (ScreenUtils.getScreenWidth(this) - mScrollWidth * 5) / 10;
		
		Matrix mtx = new Matrix();
		mtx.postTranslate(mScrollOffest, 0);
		mLine.setImageMatrix(mtx);
	}
	
	@SuppressWarnings("deprecation")
	private void setUpTabHost() {
		mTabHost = getTabHost();
		// The order of addTab defines tab indexes 0 to 4, which must match the mCurentIndex values
		// assigned in onCheckedChanged.
		mTabHost.addTab(mTabHost.newTabSpec("all").setIndicator("all").setContent(new Intent(this, ProfileOrderAllActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec("unpay").setIndicator("unpay").setContent(new Intent(this, ProfileOrderUnPayActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec("unsend").setIndicator("unsend").setContent(new Intent(this, ProfileOrderUnSendActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec("unreceive").setIndicator("unreceive").setContent(new Intent(this, ProfileOrderUnReceiveActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec("afterasles").setIndicator("afterasles").setContent(new Intent(this, ProfileOrderAfterSalesActivity.class)));
        mTabHost.setCurrentTab(0);
	}
	
	/**
	 * 订单搜索页面 / Order Search Activity
	 */
	public void searchOrder(View v) {
		Intent intent = new Intent(this, ProfileOrderSearchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
