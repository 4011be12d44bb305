/*
 * Shows the payment-success screen: a list with two header views and three recommended-goods slots
 * filled from a server request. initHeaderView builds both headers and the three
 * CargoGoodsImageItem slots. loadPayRecommendGoods requests the data, and displayCommData writes
 * up to three entries into those slots, so the slots must exist before a response arrives. The
 * back key, the browse button and the check-order button all lead either to the main tab screen or
 * to the order list.
 */
package com.brinofen.app.activity.cargo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.bean.cargo.pay.PaySucceedCommInfo;
import com.brinofen.app.bean.cargo.pay.PaySucceedCommListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.pay.PaySucceedFinishManager;
import com.brinofen.app.widget.logic.cargo.CargoGoodsImageItem;

public class CargoPaySucceedActivity extends BaseActivity{
	
	private ListView mListView;
	
	/**推荐商品*/
	private LinearLayout mRecommendLayout;
	
	/**
	 * Holds exactly three slots, created in initHeaderView; displayCommData indexes into this
	 * array and would fail if it ran before the array was built.
	 */
	private CargoGoodsImageItem[] mCargoGoodsImageItem;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_pay_succeed;
	}
	
	@Override
	protected void clearRequestTask() {
		PaySucceedFinishManager.clearLoadCommTask();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mListView = (ListView) findViewById(R.id.pay_succeed_list);
		// Headers are added before setAdapter because older ListView versions reject header views
		// added after an adapter is set.
		initHeaderView();
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// ListView draws header views through its adapter, so an empty adapter is still needed for
		// the two headers to appear; the list has no rows of its own.
		String[] emptyArr = new String[]{};
		mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, emptyArr));
	}
	
	@Override
	protected void requestRelativeDatas() {
		loadPayRecommendGoods();
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event) {
		// Back does not return to the previous screen; it goes to the main tab screen, and
		// returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			forward2Finish(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 加载推荐数据
	 */
	private void loadPayRecommendGoods(){
		PaySucceedFinishManager.loadPaySucceedComm(this, new GsonHttpRequestProxy.IHttpResponseCallback<PaySucceedCommInfo>() {

			@Override
			public void httpResponseSuccess(int code, PaySucceedCommInfo commInfo) {
				if(commInfo != null){
					// Data is shown only when code is 0 and status is exactly 1; any other
					// successful response is ignored without a message, leaving the slots empty.
					if(code == 0 && 1 == commInfo.getStatus()){
						displayCommData(commInfo);
					}
				}
			}
			
			@Override
			public void httpResponseEror(int code, String message) {
				ToastUtils.showLongToast(CargoPaySucceedActivity.this, message);
			}
		});
		
	}
	
	/**
	 * 显示推荐数据
	 */
	private void displayCommData(PaySucceedCommInfo commInfo){
		if(commInfo.getmPaySucceedCommListInfo()!= null){
			// The loop stops at three entries or the list size, whichever is smaller. For example,
			// five entries fill slots 0 to 2, and two entries fill slots 0 and 1 and leave slot 2
			// untouched. A null entry skips its slot.
			for (int i = 0; i < 3 && i < commInfo.getmPaySucceedCommListInfo().size(); i++) {
				PaySucceedCommListInfo paySucceedCommListInfo = commInfo.getmPaySucceedCommListInfo().get(i);
				if(paySucceedCommListInfo != null){
					mCargoGoodsImageItem[i].setData(this, commInfo.getAttachmentPath(), paySucceedCommListInfo);
				}
			}
		}
		
	}
	
	/**
	 * 跳转到主界面去随便逛逛
	 */
	public void forward2Finish(View view) {
		Intent intent = new Intent(this, TabMainActivity.class);
		// Opens tab 1; CLEAR_TOP removes any activities above an existing TabMainActivity in the
		// task, and finish() drops this screen as well.
		intent.putExtra("tab", 1);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 跳转去查看订单/去随便逛逛
	 */
	public void forword2Order(View view) {
		// Both buttons can share this handler; any view other than the check-order button falls
		// through to the main-screen path.
		if(view.getId() == R.id.activity_pay_succeed_check_order){
			startActivity(new Intent(this, ProfileOrderActivity.class));
		}else{
			forward2Finish(null);
		}
	}
	
	/**
	 * 初始化header
	 */
	@SuppressLint("InflateParams")
	private void initHeaderView(){
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with a null root so the view takes layout params from the ListView when added
		// as a header.
		View pagerView = inflater.inflate(R.layout.activity_pay_succeed_first, null,false);
		mListView.addHeaderView(pagerView);
		
		inflater = LayoutInflater.from(this);
		View foundContent = inflater.inflate(R.layout.activity_pay_succeed_second, null,false);
		mListView.addHeaderView(foundContent);
		
		mRecommendLayout= (LinearLayout) foundContent.findViewById(R.id.pay_recommend_layout);
		// Clears any children the layout already has, so only the three slots created below are
		// shown.
		mRecommendLayout.removeAllViews();
		mCargoGoodsImageItem = new CargoGoodsImageItem[3];
		for (int i = 0; i < 3; i++) {
			mCargoGoodsImageItem[i] = new CargoGoodsImageItem(this);
			mRecommendLayout.addView(mCargoGoodsImageItem[i]);
		}
		
		
	}
	
}
