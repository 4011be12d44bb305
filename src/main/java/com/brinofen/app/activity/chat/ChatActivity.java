/*
 * Holds a single ChatFragment, created with the caller's extras as its arguments, and forwards
 * picker results and the back key to it.
 */
package com.brinofen.app.activity.chat;

import android.content.Intent;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;

/**
 * 聊天界面：放 ChatFragment，调用方的 extras（userId、chatType、storeName、storeLogo、from_goods、
 * koubei_store_id、sendorder、detailInfo）作为它的参数
 */
public class ChatActivity extends BaseActivity {

	private ChatFragment chatFragment;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_chat;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		// After recreation the FragmentManager has already restored the fragment into the
		// container, so it is looked up first and no second copy is added.
		chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		if (chatFragment == null) {
			chatFragment = new ChatFragment();
			chatFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		}
	}

	@Override
	protected void requestRelativeDatas() {

	}

	@Override
	protected void clearRequestTask() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ChatFragment 通过本界面选商品(520)、随笔(522)、优惠券(524)
		if (data == null) {
			return;
		}
		// Dispatch is by resultCode, not requestCode: 521, 523 and 525 send a product, share or
		// coupon message. Any other code, or a null data intent, is ignored.
		switch (resultCode) {
		case 521:
			chatFragment.sendPictureTxtProductMessage(data);
			break;
		case 523:
			chatFragment.sendPictureTxtShareMessage(data);
			break;
		case 525:
			chatFragment.sendPictureTxtCouponMessage(data);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to the fragment instead of the default handling.
		chatFragment.onBackPressed();
	}
}
